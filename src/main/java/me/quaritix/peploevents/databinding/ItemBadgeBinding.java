/*
 * Binds one badge tile: a RelativeLayout holding an ImageView whose picture comes from the badge
 * item. setItem stores the item, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings reads the picture and the placeholder_badge drawable and hands both to
 * BindingAdapters.loadImage. The layout has no includes, so there are no child bindings to
 * invalidate, run or give a lifecycle owner.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelBadge;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class ItemBadgeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings needs only the two tagged views, the
        // root and the image.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private ModelBadge mItem;

    public ItemBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout and slot 1 is the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit, and it matches the 0x3 mask used in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, the pending state rests on this mask alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false.
        if (BR.item == variableId) {
            // A value of any type other than ModelBadge fails this cast with a ClassCastException.
            setItem((ModelBadge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Calling setItem with the same item still sets the bit and reloads the image.
     */
    public void setItem(@Nullable ModelBadge Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ModelBadge getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the setters' lock, so a setItem call made during
            // binding triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ModelBadge item = mItem;
        java.lang.String valueItemPicture = null;
        android.graphics.drawable.Drawable mboundView1AndroidDrawablePlaceholderBadge = null;

        // 0x3 covers both the item bit 0x1 and the everything bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the picture stays null, but the placeholder is still read, so
                // loadImage always gets a fallback drawable.
                if (item != null) {
                    // read item.picture
                    valueItemPicture = item.getPicture();
                }


                // read @drawable/placeholder_badge
                mboundView1AndroidDrawablePlaceholderBadge = getDrawableFromResource(mboundView1, R.drawable.placeholder_badge);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is loaded from the picture value, with the placeholder drawable passed
            // alongside it.
            BindingAdapters.loadImage(this.mboundView1, valueItemPicture, mboundView1AndroidDrawablePlaceholderBadge);
        }
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBadgeBinding>inflate(inflater, R.layout.item_badge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_badge, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBadgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBadgeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without the tag "layout/item_badge_0" throws a RuntimeException instead of
        // being bound.
        if (!"layout/item_badge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBadgeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
