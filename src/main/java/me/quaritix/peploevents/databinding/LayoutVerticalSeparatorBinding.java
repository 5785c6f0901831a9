/*
 * Drives the visibility of a single separator view, the layout's root, from a boolean invisible
 * flag. setInvisible, or setVariable with BR.invisible, stores the flag, sets dirty bit 0x1,
 * notifies observers of BR.invisible and requests a rebind. executeBindings swaps the flags to
 * zero under the lock and, when bit 0x1 or 0x2 is set, hands the stored flag to the app's
 * BindingAdapters.setInvisible for the root view. The constructor maps the root, registers the
 * binding and calls invalidateAll, so the first pass applies the flag even if it was never set.
 * The inflate and bind factories check the root's layout tag first.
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

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * Makes a single vertical separator invisible (keeping its space) from the invisible flag.
 */
public class LayoutVerticalSeparatorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View mboundView0;
    // variables
    @Nullable
    private boolean mInvisible;

    public LayoutVerticalSeparatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps one view; bindings[0] is the root, kept as a plain View.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag that mapping matched on.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full refresh, 0x1 the invisible flag; the 0x3 mask covers both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (BR.invisible == variableId) {
            // The cast unboxes the Object: null throws NullPointerException and a value that is
            // not a Boolean throws ClassCastException.
            setInvisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvisible(boolean Invisible) {
        this.mInvisible = Invisible;
        synchronized(this) {
            // Or-ing keeps any bits already pending, such as 0x2 from invalidateAll, so both are
            // handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invisible);
        super.requestRebind();
    }
    public boolean getInvisible() {
        return mInvisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping inside the lock lets a setInvisible call made during the rest of the pass
            // set a new bit and schedule another pass.
            mDirtyFlags = 0;
        }
        final boolean invisible = mInvisible;
        // Example: after setInvisible(true) the flags are 0x1, and 0x1 & 0x3 is 1, so the adapter
        // gets true; after invalidateAll they are 0x2, which also passes; with flags 0 the view is
        // left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setInvisible(this.mboundView0, invisible);
        }
    }

    @NonNull
    public static LayoutVerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutVerticalSeparatorBinding>inflate(inflater, R.layout.layout_vertical_separator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutVerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_vertical_separator, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutVerticalSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVerticalSeparatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, is refused with a RuntimeException that
        // names the tag found.
        if (!"layout/layout_vertical_separator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutVerticalSeparatorBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invisible
        flag 1 (0x2L): null
    flag mapping end*/
}
