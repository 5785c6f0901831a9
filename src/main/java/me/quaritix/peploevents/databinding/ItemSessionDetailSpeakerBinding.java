/*
 * Binds one speaker row of a session detail from a single ModelSpeaker. The row has an image, a
 * name line and a title line in slots 1 to 3, under the root in slot 0. setItem sets bit 0x1 and
 * requests a rebind. executeBindings copies and clears the flags under the lock, reads picture,
 * name and title from the item, and hands them to the views through BindingAdapters and the
 * TextView adapter. onFieldChange observes nothing, so later changes inside the item appear only
 * after another setItem or invalidateAll.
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
import me.quaritix.peploevents.models.ModelSpeaker;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * One speaker row of the session detail: picture, name and title (the title line is hidden when
 * the speaker has none).
 */
public class ItemSessionDetailSpeakerBinding extends ViewDataBinding {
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
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private ModelSpeaker mItem;

    public ItemSessionDetailSpeakerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three child views. mapBindings finds them without an include
        // table or id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it has been mapped. Clearing the root's tag also
        // makes a repeat bind on this view fail.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The flags start with every bit set. This call narrows them to the full-refresh bit 0x2.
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
        // The only id handled is item. Any other id changes nothing and returns false.
        if (BR.item == variableId) {
            setItem((ModelSpeaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ModelSpeaker Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1 under the lock that executeBindings also uses, so the mark cannot slip
            // between its copy and its clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ModelSpeaker getItem() {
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
        final ModelSpeaker item = mItem;
        String itemPicture = null;
        String itemName = null;
        String itemTitle = null;
        // Starts false but becomes true whenever the title is null, which includes the case of a
        // null item.
        boolean itemTitleNull = false;

        // Mask 0x3 covers both an item change and a full refresh, and either one redoes every
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, all three strings stay null. The image and both texts then receive
            // null, and the title line is hidden. A speaker with a name but a null title shows the
            // name and hides the title view.
            if (item != null) {
                // read item.picture
                itemPicture = item.getPicture();
                // read item.name
                itemName = item.getName();
                // read item.title
                itemTitle = item.getTitle();
            }
            // read item.title == null
            itemTitleNull = itemTitle == null;
        }
        // Uses the same mask as the block above, so the values read there are always applied here
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the picture string, with null as the third argument.
            BindingAdapters.loadImage(this.mboundView1, itemPicture, (Drawable) null);
            TextViewBindingAdapter.setText(this.mboundView2, itemName);
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            // Only a null title hides the line. Any non-null title leaves it visible.
            BindingAdapters.setHidden(this.mboundView3, itemTitleNull);
        }
    }

    @NonNull
    public static ItemSessionDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSessionDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSessionDetailSpeakerBinding>inflate(inflater, R.layout.item_session_detail_speaker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSessionDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSessionDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_session_detail_speaker, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSessionDetailSpeakerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSessionDetailSpeakerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that does not carry this layout's root tag.
        if (!"layout/item_session_detail_speaker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSessionDetailSpeakerBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
