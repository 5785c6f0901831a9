/*
 * Binds one attachment row, a LinearLayout that includes an attachment layout and a horizontal
 * separator. The item is handed to the included attachment binding, and lastItem decides whether
 * the separator is hidden. firstItem is only stored. Setters OR a bit into mDirtyFlags (0x1 item,
 * 0x2 lastItem) and request a rebind, invalidateAll sets 0x8, and executeBindings forwards the
 * changed values and then runs both included bindings.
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

public class ItemAttachmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit in the root (slot 0) and occupy slots 1 and 2, giving the three slots
        // that mapBindings is asked for.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_attachment", "layout_horizontal_separator"},
            new int[] {1, 2},
            new int[] {R.layout.layout_attachment, R.layout.layout_horizontal_separator});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final LayoutAttachmentBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView02;
    // variables
    @Nullable
    private boolean mFirstItem;
    @Nullable
    private ModelAttachment mItem;
    @Nullable
    private boolean mLastItem;

    public ItemAttachmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array order comes from sIncludes, so slot 1 is the attachment layout and slot 2 is
        // the separator.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView01 = (LayoutAttachmentBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView02 = (LayoutHorizontalSeparatorBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // This first rebind passes the initial item and lastItem values into the included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both masks in executeBindings (0x9 and 0xa), so this one bit
                // refreshes the attachment and the separator.
                mDirtyFlags = 0x8L;
        }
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
        // The row stays pending while either included binding still has unapplied values.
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
        // firstItem is still accepted here even though it drives no view. Ids other than these
        // three return false.
        if (BR.item == variableId) {
            setItem((ModelAttachment) variable);
        }
        else if (BR.lastItem == variableId) {
            // A null value fails on unboxing to boolean with a NullPointerException.
            setLastItem((boolean) variable);
        }
        else if (BR.firstItem == variableId) {
            setFirstItem((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is the only one that triggers setAttachment in executeBindings.
     */
    public void setItem(@Nullable ModelAttachment Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ModelAttachment getItem() {
        return mItem;
    }
    public void setLastItem(boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }
    public boolean getLastItem() {
        return mLastItem;
    }
    public void setFirstItem(boolean FirstItem) {
        // not used by the layout, so no rebind is requested
        this.mFirstItem = FirstItem;
    }
    public boolean getFirstItem() {
        return mFirstItem;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the setters' lock, so bits set during binding
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ModelAttachment item = mItem;
        boolean lastItem = mLastItem;
        // A null item is passed on to the included attachment binding unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView01.setAttachment(item);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The last row hides its separator, so no line follows the final attachment.
            this.mboundView02.setHidden(lastItem);
        }
        // The children run after setAttachment and setHidden, so the new values reach their views
        // in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAttachmentBinding>inflate(inflater, R.layout.item_attachment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_attachment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without the tag "layout/item_attachment_0" throws a RuntimeException instead
        // of being bound.
        if (!"layout/item_attachment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAttachmentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
