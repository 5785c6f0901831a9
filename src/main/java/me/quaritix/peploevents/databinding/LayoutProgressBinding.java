/*
 * Binds the progress layout, which declares no variables, so a binding only tracks whether a
 * rebind is pending. The static inflate and bind factories create instances. Those given a parent
 * go through DataBindingUtil.inflate; the others inflate without a parent and pass the view to
 * bind, which checks the root's layout tag before calling the constructor. The constructor maps
 * the single root view, clears its tag, registers the binding on the root and calls invalidateAll,
 * so one pass of executeBindings follows.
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
import android.widget.FrameLayout;

import me.quaritix.peploevents.R;

/**
 * The progress row binds no variables; only the root is kept.
 */
public class LayoutProgressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1, every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to 0x1 in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;

    public LayoutProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 1 is the number of views mapped; index 0 is the root, which must be a
        // FrameLayout or the cast below throws.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on, so the view no longer carries it once
        // bound.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view
        // later.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value would do here, since executeBindings reads no bit and
            // hasPendingBindings only tests for zero.
            mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback ever reports a change or asks
        // for a rebind.
        return false;
    }

    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutProgressBinding>inflate(inflater, R.layout.layout_progress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_progress, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag, or none, and is refused
        // with a RuntimeException naming the tag it found.
        if (!"layout/layout_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutProgressBinding(bindingComponent, view);
    }
}
