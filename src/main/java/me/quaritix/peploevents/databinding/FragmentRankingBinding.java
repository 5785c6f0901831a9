/*
 * Wraps the ranking layout, keeping the LinearLayout root and publishing the users ranking
 * RecyclerView found by id. The constructor maps the tree, stores both views and requests one
 * pass. The layout has no variables, so the pass only clears the dirty flag, which ends the
 * pending state. The inflate overloads without a parent go through bind, which throws unless the
 * view's tag names this layout; the others pass the layout id to DataBindingUtil.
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
import android.widget.LinearLayout;

import me.quaritix.peploevents.R;

/**
 * The layout binds no variables; it exposes the users ranking list.
 */
public class FragmentRankingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView usersRankingRecyclerView;
    /**
     * Every bit starts set, so the binding reports pending work until its first pass runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.users_ranking_recyclerView, 1);
    }

    public FragmentRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: root at 0 and the id-mapped RecyclerView at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.usersRankingRecyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag bind checked, then setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Comes after both fields are assigned so the pass it requests finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Changed under the binding's own lock, the same lock executeBindings holds when it zeroes
        // the flag.
        synchronized(this) {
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
        // Returns true for every id while storing nothing, since there are no variables to hold.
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
        // No observable fields exist here, so no change ever triggers a rebind.
        return false;
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRankingBinding>inflate(inflater, R.layout.fragment_ranking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the root through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.fragment_ranking, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRankingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is missing or names another layout throws before a binding is built.
        if (!"layout/fragment_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRankingBinding(bindingComponent, view);
    }
}
