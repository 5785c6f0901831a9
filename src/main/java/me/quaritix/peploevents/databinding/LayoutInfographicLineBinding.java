/*
 * Binds one color string to the background of a small view inside a LinearLayout root, and exposes
 * that view as endSquareView. setColor or setVariable stores the string, sets its dirty bit under
 * the lock and requests a rebind. executeBindings then takes and clears the bits and passes the
 * stored string to BindingAdapters.setBackgroundColor. mDirtyFlags is the state that setters,
 * invalidateAll, hasPendingBindings and executeBindings share.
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
import me.quaritix.peploevents.utilities.BindingAdapters;

public class LayoutInfographicLineBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View endSquareView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mColor;

    public LayoutInfographicLineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root LinearLayout and index 1 is endSquareView. Both tags are
        // cleared once the views are stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.endSquareView = (View) bindings[1];
        this.endSquareView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. It is included in the 0x3 mask that executeBindings
            // tests, so the first pass applies the color even though it is still null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static LayoutInfographicLineBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A root with a missing or different tag throws instead of being bound.
        if (!"layout/layout_infographic_line_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LayoutInfographicLineBinding(bindingComponent, root);
    }

    @NonNull
    public static LayoutInfographicLineBinding bind(@NonNull View root) {
        return LayoutInfographicLineBinding.bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfographicLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag through bind.
        return LayoutInfographicLineBinding.bind(inflater.inflate(R.layout.layout_infographic_line, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutInfographicLineBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutInfographicLineBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfographicLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutInfographicLineBinding>inflate(inflater, R.layout.layout_infographic_line, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutInfographicLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutInfographicLineBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.color is handled; other ids return false. A value that is not a String throws
        // ClassCastException.
        if (BR.color == variableId) {
            // A null variable is passed through and clears the stored color.
            setColor((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColor(@Nullable String Color) {
        this.mColor = Color;
        synchronized (this) {
            // Bit 0x1 marks the color as changed. The view itself is updated only in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    @Nullable
    public String getColor() {
        return mColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step, so a color set after this point
            // gets its own later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final String color = mColor;

        // Mask 0x3 covers the color bit and the full-refresh bit. For example, after setColor the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the adapter runs. Flags of 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            // The stored string is passed as it is, null included, and the adapter decides how the
            // background is set.
            BindingAdapters.setBackgroundColor(this.endSquareView, color);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): color
        flag 1 (0x2L): null
    flag mapping end*/
}
