/*
 * Sets the visibility of a single root view from two booleans, invisible and hidden. setInvisible,
 * setHidden or setVariable stores the value, sets that value's dirty bit under the lock and
 * requests a rebind. executeBindings then takes and clears the bits and writes one combined
 * visibility to the view. hidden takes precedence: the view is GONE when hidden is set, and
 * otherwise INVISIBLE or VISIBLE according to invisible.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;

public class LayoutHorizontalSeparatorBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables
    @Nullable
    private boolean mInvisible;
    @Nullable
    private boolean mHidden;

    public LayoutHorizontalSeparatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There is a single slot: index 0 is the root view, the only view bound here.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and the 0x7 mask in executeBindings includes it.
                // The first pass therefore uses the stored booleans, which start false, and gives
                // VISIBLE.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. Unboxing a null throws NullPointerException, and a non-Boolean
        // throws ClassCastException.
        if (BR.invisible == variableId) {
            // Primitive casts unbox the argument, so a Boolean object is expected here.
            setInvisible((boolean) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvisible(boolean Invisible) {
        this.mInvisible = Invisible;
        synchronized(this) {
            // Bit 0x1 marks invisible as changed. The view update is left to executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invisible);
        super.requestRebind();
    }
    public boolean getInvisible() {
        return mInvisible;
    }
    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            // Bit 0x2 marks hidden as changed. Like setInvisible, it only records the change and
            // requests a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }
    public boolean getHidden() {
        return mHidden;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the same lock the setters use, so a bit set
            // after this point waits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final boolean invisible = mInvisible;
        final boolean hidden = mHidden;
        int invisibleViewINVISIBLEViewVISIBLE = 0;
        int hiddenViewGONEInvisibleViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x7 joins invisible (0x1), hidden (0x2) and full refresh (0x4). Any one of them
        // recomputes the whole value, because both booleans feed it.
        if (((dirtyFlags & 0x7L) != 0)) {
            invisibleViewINVISIBLEViewVISIBLE = ((invisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // hidden=true gives GONE whatever invisible is. hidden=false with invisible=true gives
            // INVISIBLE. Both false gives VISIBLE. A change to invisible while hidden is true
            // therefore has no visible effect until hidden is cleared.
            hiddenViewGONEInvisibleViewINVISIBLEViewVISIBLE = ((hidden) ? (android.view.View.GONE) : (invisibleViewINVISIBLEViewVISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setVisibility(hiddenViewGONEInvisibleViewINVISIBLEViewVISIBLE);
        }
    }

    @NonNull
    public static LayoutHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutHorizontalSeparatorBinding>inflate(inflater, R.layout.layout_horizontal_separator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.layout_horizontal_separator, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutHorizontalSeparatorBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHorizontalSeparatorBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different root tag throws, and the message shows the tag that was found.
        if (!"layout/layout_horizontal_separator_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LayoutHorizontalSeparatorBinding(bindingComponent, root);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invisible
        flag 1 (0x2L): hidden
        flag 2 (0x4L): null
    flag mapping end*/
}
