/*
 * Wraps a layout whose FrameLayout root holds a LinearLayout and a RecyclerView, and exposes those
 * two views as public fields for callers to fill. There are no binding variables: setVariable
 * stores nothing and executeBindings only clears the dirty flags. The binding therefore serves to
 * find the views after inflate or bind. mDirtyFlags is read and written only under
 * synchronized(this).
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import me.quaritix.peploevents.R;

public class LayoutInfographicBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.infographic_lane_linearLayout, 1);
        sViewsWithIds.put(R.id.infographic_line_list_recylerView, 2);
    }

    @NonNull
    public final RecyclerView infographicLineListRecylerView;
    @NonNull
    public final LinearLayout infographicLaneLinearLayout;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutInfographicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the LinearLayout from slot 1 and the RecyclerView from slot 2.
        // Only the root's tag is cleared here, because the other two are located through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.infographicLaneLinearLayout = (LinearLayout) bindings[1];
        this.infographicLineListRecylerView = (RecyclerView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutInfographicBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this tag, including one with no tag, throws before any binding is
        // built.
        if (!"layout/layout_infographic_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LayoutInfographicBinding(bindingComponent, root);
    }

    @NonNull
    public static LayoutInfographicBinding bind(@NonNull View root) {
        return LayoutInfographicBinding.bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfographicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return LayoutInfographicBinding.bind(inflater.inflate(R.layout.layout_infographic, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutInfographicBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutInfographicBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfographicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutInfographicBinding>inflate(inflater, R.layout.layout_infographic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutInfographicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutInfographicBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. It keeps hasPendingBindings true until the next executeBindings
            // pass clears it.
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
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
        // Nothing is bound, so this pass only takes and zeroes the flags, and hasPendingBindings
        // returns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}
