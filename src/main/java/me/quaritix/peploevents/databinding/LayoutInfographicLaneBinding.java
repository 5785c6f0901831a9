/*
 * Wraps a lane layout whose LinearLayout root holds one TextView, exposed as laneTextView for
 * callers to set. The binding declares no variables. setVariable accepts any id without storing
 * anything, and executeBindings only clears the dirty flags. Its use is to find the text view
 * after inflate or bind. mDirtyFlags is accessed only under synchronized(this), which is what
 * hasPendingBindings relies on.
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
import android.widget.TextView;

import me.quaritix.peploevents.R;

public class LayoutInfographicLaneBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lane_textView, 1);
    }

    @NonNull
    public final TextView laneTextView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first; invalidateAll in the constructor reduces this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutInfographicLaneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the TextView. Only the root's tag is cleared, because the text
        // view is found through its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.laneTextView = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutInfographicLaneBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws, and the message shows what was found.
        if (!"layout/layout_infographic_lane_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LayoutInfographicLaneBinding(bindingComponent, root);
    }

    @NonNull
    public static LayoutInfographicLaneBinding bind(@NonNull View root) {
        return LayoutInfographicLaneBinding.bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfographicLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the same tag check through
        // bind.
        return LayoutInfographicLaneBinding.bind(inflater.inflate(R.layout.layout_infographic_lane, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutInfographicLaneBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutInfographicLaneBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInfographicLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutInfographicLaneBinding>inflate(inflater, R.layout.layout_infographic_lane, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutInfographicLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutInfographicLaneBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit so that hasPendingBindings stays true until executeBindings runs.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; the pass only takes and zeroes the flags.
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
