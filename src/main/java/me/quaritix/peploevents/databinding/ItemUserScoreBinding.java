/*
 * Binds one ranking row from a ModelUserScore and a flag for the row's bottom separator. The root
 * in slot 0 holds three text views in slots 1 to 3 and an included separator layout whose child
 * binding sits in slot 4. setItem and setBottomSeparatorHidden each set their own bit and request
 * a rebind. executeBindings copies and clears the bits under the lock. It redoes the texts and
 * name colour only when the item changed or a full refresh is pending, and updates the separator
 * only when its flag changed or a full refresh is pending. It then runs the separator's binding in
 * the same pass.
 */
package me.quaritix.peploevents.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelUserScore;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * One ranking row: position, name (in the secondary colour for the user's own row) and score,
 * over an included horizontal separator that bottomSeparatorHidden hides.
 */
public class ItemUserScoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The separator is included in the root (slot 0) and takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Five slots in all: 0 to 3 for the root and views, and 4 for the separator included in
        // the root.
        sIncludes.setIncludes(0, new String[] {"layout_horizontal_separator"}, new int[] {4}, new int[] {R.layout.layout_horizontal_separator});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView01;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private ModelUserScore mItem;
    @Nullable
    private boolean mBottomSeparatorHidden;

    public ItemUserScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 5 matches sIncludes. The plain views are found without an id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The field named 01 takes slot 4, the slot declared for the include.
        this.mboundView01 = (LayoutHorizontalSeparatorBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The flags start with every bit set. This narrows them to the full-refresh bit 0x4 and
        // invalidates the separator as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full refresh; 0x1 is item and 0x2 bottomSeparatorHidden.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the separator binding too makes a full refresh reach the include.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the separator counts as pending work for the row.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. Any id other than the two handled returns false and changes
        // nothing.
        if (BR.item == variableId) {
            setItem((ModelUserScore) variable);
        }
        else if (BR.bottomSeparatorHidden == variableId) {
            // The cast unboxes, so a null value or a value that is not a Boolean throws.
            setBottomSeparatorHidden((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ModelUserScore Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. It is set under the lock executeBindings also
            // takes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public ModelUserScore getItem() {
        return mItem;
    }
    public void setBottomSeparatorHidden(boolean BottomSeparatorHidden) {
        this.mBottomSeparatorHidden = BottomSeparatorHidden;
        synchronized(this) {
            // Bit 0x2 marks bottomSeparatorHidden as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bottomSeparatorHidden);
        super.requestRebind();
    }
    public boolean getBottomSeparatorHidden() {
        return mBottomSeparatorHidden;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included separator binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        final ModelUserScore item = mItem;
        // Both values are read after the flags are cleared. A setter that runs meanwhile sets a
        // new bit and causes another pass.
        final boolean bottomSeparatorHidden = mBottomSeparatorHidden;
        int itemPosition = 0;
        boolean itemMe = false;
        String itemDisplayName = null;
        String itemScoreString = null;
        String positionText = null;
        int nameColor = 0;

        // Mask 0x5 means item changed or a full refresh is pending. With a null item the defaults
        // remain: position 0 becomes the text "0", the name is null, isMe is false, and so the
        // colour is contrast.
        if ((dirtyFlags & 0x5L) != 0) {
            // Position, name, score string and isMe come from the item only when it is non-null.
            // For example, position 3 becomes "3".
            if (item != null) {
                // read item.position
                itemPosition = item.getPosition();
                // read item.displayName
                itemDisplayName = item.getDisplayName();
                // read item.scoreString
                itemScoreString = item.getScoreString();
                // read item.me
                itemMe = item.isMe();
            }
            // read String.valueOf(item.position)
            positionText = String.valueOf(itemPosition);
            // read item.me ? @color/secondary : @color/contrast
            nameColor = itemMe ? getColorFromResource(mboundView2, R.color.secondary) : getColorFromResource(mboundView2, R.color.contrast);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, positionText);
            TextViewBindingAdapter.setText(this.mboundView2, itemDisplayName);
            // Applies the colour resolved from the name view's resources: secondary when isMe is
            // true, contrast otherwise.
            this.mboundView2.setTextColor(nameColor);
            // The score line receives the item's score string together with the ranking_score
            // string, which is read from the view's resources on every pass.
            BindingAdapters.setBoldRegularText(this.mboundView3, itemScoreString, mboundView3.getResources().getString(R.string.ranking_score));
        }
        // Mask 0x6 means bottomSeparatorHidden changed or a full refresh is pending. After only
        // setBottomSeparatorHidden(true) the flags are 0x2. Since 0x2 & 0x5 is zero, the texts
        // stay as they are. Since 0x2 & 0x6 is nonzero, the separator is hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setHidden(bottomSeparatorHidden);
        }
        // Runs the separator's own binding now, so the hidden value reaches its views within this
        // pass.
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static ItemUserScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUserScoreBinding>inflate(inflater, R.layout.item_user_score, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUserScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_user_score, null, false), bindingComponent);
    }
    @NonNull
    public static ItemUserScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view without this layout's root tag, which includes a view this class has
        // already bound.
        if (!"layout/item_user_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserScoreBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): bottomSeparatorHidden
        flag 2 (0x4L): null
    flag mapping end*/
}
