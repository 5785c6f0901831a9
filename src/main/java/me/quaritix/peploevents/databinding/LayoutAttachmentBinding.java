/*
 * Binds one ModelAttachment to a layout whose LinearLayout root holds an image and two text views.
 * Callers get an instance from inflate or bind, then pass the attachment to setAttachment or
 * setVariable. The setter marks a dirty bit and requests a rebind. executeBindings later takes the
 * bits and copies the icon, name and abstract text into the views. mDirtyFlags is the state that
 * setters, invalidateAll, hasPendingBindings and executeBindings share, and every access to it
 * happens inside synchronized(this).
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
import me.quaritix.peploevents.models.ModelAttachment;

public class LayoutAttachmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id map, mapBindings fills its array only from the bound
     * views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private ModelAttachment mAttachment;

    public LayoutAttachmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 sizes the array. Index 0 is the root LinearLayout, 1 is the ImageView, and 2
        // and 3 are the text views. Each view's tag is cleared once the view is stored in its
        // field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view. invalidateAll then schedules the first pass, so
        // the views show the current attachment, which is still null at this point.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the full-refresh bit, instead of OR-ing it in. executeBindings
                // tests the mask 0x3, so this bit alone makes it rewrite every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.attachment is handled here; any other id returns false. A value that is not a
        // ModelAttachment throws ClassCastException.
        if (BR.attachment == variableId) {
            // A null variable is passed through and clears the attachment.
            setAttachment((ModelAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttachment(@Nullable ModelAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // Bit 0x1 marks the attachment as changed. The views are not touched here;
            // requestRebind defers that work to executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }
    @Nullable
    public ModelAttachment getAttachment() {
        return mAttachment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs after this
            // point sets a fresh bit and gets its own later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final ModelAttachment attachment = mAttachment;
        android.graphics.drawable.Drawable attachmentIcon = null;
        boolean attachmentAbstractTextNull = false;
        java.lang.String attachmentAbstractText = null;
        java.lang.String attachmentName = null;

        // Mask 0x3 covers the attachment bit and the full-refresh bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so all three values are read. With a
        // null attachment they all stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            attachmentIcon = ((attachment != null) ? attachment.getIcon(getRoot().getContext()) : null);
            attachmentAbstractText = ((attachment != null) ? attachment.getAbstractText() : null);
            attachmentName = ((attachment != null) ? attachment.getName() : null);

            // A null abstract text, including the null-attachment case, makes setHidden receive
            // true for the third view.
            attachmentAbstractTextNull = (attachmentAbstractText) == (null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, attachmentIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attachmentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, attachmentAbstractText);
            me.quaritix.peploevents.utilities.BindingAdapters.setHidden(this.mboundView3, attachmentAbstractTextNull);
        }
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attachToRoot go to DataBindingUtil, which inflates
        // R.layout.layout_attachment and returns a binding of this type.
        return DataBindingUtil.<LayoutAttachmentBinding>inflate(inflater, R.layout.layout_attachment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then still goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.layout_attachment, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutAttachmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAttachmentBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, or that has no tag, makes equals return false and throws. The
        // message shows the tag that was found.
        if (!"layout/layout_attachment_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LayoutAttachmentBinding(bindingComponent, root);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): null
    flag mapping end*/
}
