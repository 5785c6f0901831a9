/*
 * Wires a MoreViewHolder as the click handler of the inner LinearLayout in item_more. setHandler
 * stores the holder, sets dirty bit 0x1 and requests a rebind. executeBindings wraps the holder in
 * a cached OnClickListenerImpl whose onClick forwards to onMoreClick, then installs that listener
 * on the inner layout. A null holder leaves the listener null, so clicks are cleared. Bit 0x2 is
 * the full-refresh bit that invalidateAll sets.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.viewholders.MoreViewHolder;

public class ItemMoreBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // handler
    @Nullable
    private MoreViewHolder mHandler;
    // listener
    private OnClickListenerImpl mHandlerOnMoreClickAndroidViewViewOnClickListener;
    // triggers
    private long mDirtyFlags = -1;

    public ItemMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 2 tagged views: the root LinearLayout and the clickable inner one.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit replaces any pending bits because it covers them all.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.handler is recognised; other ids return false, and a value that is not a
        // MoreViewHolder throws ClassCastException.
        if (BR.handler == variableId) {
            setHandler((MoreViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable MoreViewHolder Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // ORs the bit so a pending full refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public MoreViewHolder getHandler() {
        return mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a setHandler call during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.quaritix.peploevents.viewholders.MoreViewHolder handler = mHandler;
        android.view.View.OnClickListener handlerOnMoreClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 runs this block on a handler change or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener object is created on the first non-null handler and reused after that;
            // setValue repoints it at the current holder and returns it.
            if (handler != null) {
                // read handler::onMoreClick
                handlerOnMoreClickAndroidViewViewOnClickListener = (((mHandlerOnMoreClickAndroidViewViewOnClickListener == null) ? (mHandlerOnMoreClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnMoreClickAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes click handling from the inner layout, so no onClick can
            // reach a missing holder.
            this.mboundView1.setOnClickListener(handlerOnMoreClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_more through DataBindingUtil with the given component.
        return DataBindingUtil.<ItemMoreBinding>inflate(inflater, R.layout.item_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.item_more, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from item_more.
        if (!"layout/item_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoreBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always returns false.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The holder that clicks are forwarded to, replaced on each binding pass.
         */
        private me.quaritix.peploevents.viewholders.MoreViewHolder value;
        public OnClickListenerImpl setValue(me.quaritix.peploevents.viewholders.MoreViewHolder value) {
            this.value = value;
            // Returns null for a null holder, so the caller ends up with no listener at all rather
            // than one pointing at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the holder unchanged.
            this.value.onMoreClick(arg0); 
        }
    }
}
