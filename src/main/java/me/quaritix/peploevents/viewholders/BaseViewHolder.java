/*
 * Generic RecyclerView holder for data-binding layouts. Subclasses inflate their layout and
 * implement updateView. Callers use bind, which records the item and its position flags, makes the
 * root view clickable through this holder, pushes values via updateView, and flushes the binding.
 * A root click forwards the holder and its current item to the listener, if one is set.
 */
package me.quaritix.peploevents.viewholders;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<Model> extends RecyclerView.ViewHolder implements View.OnClickListener{

    public interface BaseViewHolderListener<Model> {
        void onViewHolderClick(BaseViewHolder<Model> viewHolder, Model item);
    }

    protected BaseViewHolderListener<Model> listener;
    protected View view;
    protected ViewDataBinding dataBinding;
    protected Model item;
    protected boolean isFirstItem;
    protected boolean isLastItem;

    public BaseViewHolder(View view) {
        super(view);
        this.view = view;
        // The binding is created once per view and reused on every rebind of this holder.
        dataBinding = DataBindingUtil.bind(view);
    }

    public Model getItem() {
        return item;
    }

    /**
     * Must be called for each position the holder is reused for. The item is stored before
     * updateView so that getItem and click handling see the new item.
     */
    public void bind(Model item, boolean isFirstItem, boolean isLastItem){
        this.item = item;
        this.isFirstItem = isFirstItem;
        this.isLastItem = isLastItem;
        dataBinding.getRoot().setOnClickListener(this);
        updateView(item, isFirstItem, isLastItem);
        // Applies the variables set in updateView now, so a recycled row does not show its
        // previous item until the next binding pass.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        // Clicks before setListener is called, or after it is set to null, are ignored.
        if (listener != null){
            listener.onViewHolderClick(this, item);
        }
    }

    public View getView() {
        return view;
    }

    public ViewDataBinding getDataBinding() {
        return dataBinding;
    }

    public BaseViewHolderListener<Model> getListener() {
        return listener;
    }

    public void setListener(BaseViewHolderListener<Model> listener) {
        this.listener = listener;
    }

    /**
     * Pushes the item's values into the binding. It is called from bind, which flushes the binding
     * right after.
     */
    public abstract void updateView(Model item, boolean isFirstItem, boolean isLastItem);
}
