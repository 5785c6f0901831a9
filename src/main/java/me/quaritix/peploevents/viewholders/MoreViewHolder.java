/*
 * Shows a "more" row with no data. The layout's handler variable points at this holder, and the
 * layout calls onMoreClick, which forwards the click to an optional listener.
 */
package me.quaritix.peploevents.viewholders;

import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.databinding.ItemMoreBinding;

/**
 * The item type is Void, so bind is called with null and the BaseViewHolder listener receives null
 * too.
 */
public class MoreViewHolder extends BaseViewHolder<Void> {

    public interface MoreViewHolderListener{
        void onMoreClick(MoreViewHolder viewHolder);
    }

    private MoreViewHolderListener mMoreViewHolderListener;

    public MoreViewHolder(ViewGroup parent) {
        // The handler is set once here rather than in updateView, because it never changes for
        // this holder.
        super(ViewHolderUtils.inflateView(parent, R.layout.item_more));
        ((ItemMoreBinding)getDataBinding()).setHandler(this);
    }

    public MoreViewHolderListener getMoreViewHolderListener() {
        return mMoreViewHolderListener;
    }

    public void setMoreViewHolderListener(MoreViewHolderListener mMoreViewHolderListener) {
        this.mMoreViewHolderListener = mMoreViewHolderListener;
    }

    @Override
    public void updateView(Void item, boolean isFirstItem, boolean isLastItem) {

    }

    /**
     * Target for the layout's click binding. If no listener is set, the click is dropped.
     */
    public void onMoreClick(View view){
        if (mMoreViewHolderListener != null){
            mMoreViewHolderListener.onMoreClick(MoreViewHolder.this);
        }
    }
}
