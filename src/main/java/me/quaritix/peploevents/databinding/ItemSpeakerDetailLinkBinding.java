/*
 * Binds one link of a speaker detail from a ModelLink. The icon image sits in slot 1 and the link
 * text in slot 2, under the root in slot 0. setItem sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, reads icon and text from the item,
 * loads the icon, hides the icon view when there is no icon, and sets the text. Nothing inside the
 * item is observed, so edits to it show only after setItem or invalidateAll.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * One link of the speaker detail: its icon (hidden when the link has none) and its text.
 */
public class ItemSpeakerDetailLinkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ModelLink mItem;

    public ItemSpeakerDetailLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the icon at 1 and the text at 2, found without an id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial flags with the full-refresh bit 0x2, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full refresh, 0x1 the item; the 0x3 mask covers both.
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
        // Only item is handled. Other ids return false and leave the binding unchanged.
        if (BR.item == variableId) {
            setItem((ModelLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ModelLink Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1 under the lock shared with executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ModelLink getItem() {
        return mItem;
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
        final ModelLink item = mItem;
        String itemIcon = null;
        String itemText = null;
        // True whenever the icon is null, including when the item itself is null.
        boolean itemIconNull = false;

        // Mask 0x3 is set by an item change or a full refresh, and either one refreshes both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves icon and text null, so the icon view is hidden and the text is
            // set to null.
            if (item != null) {
                // read item.icon
                itemIcon = item.getIcon();
                // read item.text
                itemText = item.getText();
            }
            // read item.icon == null
            itemIconNull = itemIcon == null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon string goes to loadImage even when it is null, with null as the third
            // argument. The next line then decides whether the view is hidden.
            BindingAdapters.loadImage(this.mboundView1, itemIcon, (Drawable) null);
            // A link that has text but no icon therefore shows only its text.
            BindingAdapters.setHidden(this.mboundView1, itemIconNull);
            TextViewBindingAdapter.setText(this.mboundView2, itemText);
        }
    }

    @NonNull
    public static ItemSpeakerDetailLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpeakerDetailLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSpeakerDetailLinkBinding>inflate(inflater, R.layout.item_speaker_detail_link, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpeakerDetailLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpeakerDetailLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_speaker_detail_link, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSpeakerDetailLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpeakerDetailLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag and throws on any other, including a view that has
        // already been bound.
        if (!"layout/item_speaker_detail_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpeakerDetailLinkBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
