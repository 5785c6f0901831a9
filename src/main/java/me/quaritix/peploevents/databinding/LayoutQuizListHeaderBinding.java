/*
 * Shows a title string in the single TextView that is the header layout's root. setTitle, or
 * setVariable with BR.title, stores the value, sets dirty bit 0x1, notifies observers of BR.title
 * and requests a rebind. executeBindings later swaps the flags to zero under the lock and writes
 * the stored title into the view when bit 0x1 or 0x2 is set. The constructor maps the root,
 * registers the binding on it and calls invalidateAll, so the first pass writes the title even if
 * none was set, passing null in that case. The inflate and bind factories check the root's layout
 * tag before construction.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;

/**
 * The quiz list header: a single text showing the title string.
 */
public class LayoutQuizListHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private String mTitle;

    public LayoutQuizListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps one view; bindings[0] is the root TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // Clears the layout tag used to find the view during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full refresh, 0x1 the title; the 0x3 mask covers both.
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
        // Any other id leaves the binding unchanged and returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (BR.title == variableId) {
            // The cast throws ClassCastException when the value is not a String; null passes
            // through as a null title.
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Or-ing keeps bits already pending, such as 0x2 from invalidateAll, until
            // executeBindings clears them together.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.title are told before the rebind is requested; the view itself changes
        // only when executeBindings runs.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping inside the lock means a setTitle call during the rest of this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String title = mTitle;
        // Example: after setTitle("Quiz") the flags are 0x1, and 0x1 & 0x3 is 1, so the text
        // becomes "Quiz"; after invalidateAll they are 0x2, which also passes; a pass with flags 0
        // writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }

    @NonNull
    public static LayoutQuizListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutQuizListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutQuizListHeaderBinding>inflate(inflater, R.layout.layout_quiz_list_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutQuizListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutQuizListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_quiz_list_header, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutQuizListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutQuizListHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, is refused with a RuntimeException that
        // names the tag found.
        if (!"layout/layout_quiz_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutQuizListHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
