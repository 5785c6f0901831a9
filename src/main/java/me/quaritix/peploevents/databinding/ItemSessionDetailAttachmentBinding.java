/*
 * Binds one attachment row of a session detail. The row's root holds two included layouts, a
 * horizontal separator and an attachment view, and each has its own child binding. setItem and
 * setFirstItem each set a bit in mDirtyFlags and request a rebind. executeBindings copies and
 * clears those bits under the lock, pushes only the changed values into the children, then runs
 * the children's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on both children, so the row and its includes stay in step.
 */
package me.quaritix.peploevents.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import me.quaritix.peploevents.models.ModelAttachment;

/**
 * One attachment row of the session detail: an included horizontal separator above, hidden on the
 * first row, and the included attachment layout receiving item. lastItem has no bit.
 */
public class ItemSessionDetailAttachmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit in the root (slot 0): the separator takes slot 1, the attachment slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The arrays line up by position: the separator layout goes to slot 1, and the attachment
        // layout goes to slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_horizontal_separator", "layout_attachment"},
            new int[] {1, 2},
            new int[] {R.layout.layout_horizontal_separator, R.layout.layout_attachment});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView01;
    @Nullable
    private final LayoutAttachmentBinding mboundView02;
    // variables
    @Nullable
    private ModelAttachment mItem;
    @Nullable
    private boolean mFirstItem;
    @Nullable
    private boolean mLastItem;

    public ItemSessionDetailAttachmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two child bindings at 1 and 2, as sIncludes declares.
        // No views are looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutHorizontalSeparatorBinding) bindings[1];
        // Registers the separator binding as a child of this one. The next call does the same for
        // the attachment binding.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (LayoutAttachmentBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // The flags start with every bit set from their initializer. This call replaces them with
        // the full-refresh bit 0x4 and invalidates both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full refresh; 0x1 is item and 0x2 firstItem.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the children as well means a full refresh also redraws the included
        // layouts.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work for the whole row.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. An id that matches none of the three leaves every value
        // untouched and returns false.
        if (BR.item == variableId) {
            setItem((ModelAttachment) variable);
        }
        else if (BR.firstItem == variableId) {
            // The cast unboxes, so a null value or a value that is not a Boolean throws here.
            setFirstItem((boolean) variable);
        }
        else if (BR.lastItem == variableId) {
            setLastItem((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ModelAttachment Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks item as changed. It is set under the same lock executeBindings takes,
            // so a change made while a pass copies and clears the flags is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ModelAttachment getItem() {
        return mItem;
    }
    public void setFirstItem(boolean FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized(this) {
            // Bit 0x2 marks firstItem as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.firstItem);
        super.requestRebind();
    }
    public boolean getFirstItem() {
        return mFirstItem;
    }
    public void setLastItem(boolean LastItem) {
        // not used by the layout, so no rebind is requested
        this.mLastItem = LastItem;
    }
    public boolean getLastItem() {
        return mLastItem;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both includes use the same lifecycle as the row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // The values are read after the flags are cleared. A setter that runs in between sets a
        // new bit and schedules another pass.
        final ModelAttachment item = mItem;
        final boolean firstItem = mFirstItem;
        // Mask 0x6 means firstItem changed or a full refresh is pending. For example, after only
        // setFirstItem(true) the flags are 0x2. Since 0x2 & 0x6 is nonzero, the separator is
        // hidden. Since 0x2 & 0x5 is zero, the attachment is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setHidden(firstItem);
        }
        // Mask 0x5 means item changed or a full refresh is pending. The first pass after
        // construction has flags 0x4, so it sets both children.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView02.setAttachment(item);
        }
        // Runs the children's bindings now, inside this pass, so the values just handed to them
        // reach their views together with the row.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }

    @NonNull
    public static ItemSessionDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSessionDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSessionDetailAttachmentBinding>inflate(inflater, R.layout.item_session_detail_attachment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSessionDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSessionDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_session_detail_attachment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSessionDetailAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSessionDetailAttachmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted. Any other tag, or a view whose tag the
        // constructor has already cleared, causes an exception that shows the tag.
        if (!"layout/item_session_detail_attachment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSessionDetailAttachmentBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): firstItem
        flag 2 (0x4L): null
    flag mapping end*/
}
