/*
 * Binds one quiz row from a ModelQuiz and a last-item flag. Each setter stores its value, marks a
 * bit in mDirtyFlags and requests a rebind, and executeBindings later applies only the affected
 * parts. From the item it derives the link text shown in two text views, opposite hidden flags for
 * those views from canPlay, and a visibility for two views from isDone. From the last-item flag it
 * derives the bottom margin and whether the trailing separator is hidden. Four included separator
 * bindings are linked in the constructor and executed after each pass, and instances come from
 * inflate or bind, which checks the root view's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * There are ten binding slots: 0 to 5 hold plain views and 6 to 9 hold included separator
 * bindings.
 */
public class ItemQuizBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ModelQuiz mItem;
    @Nullable
    private boolean mLastItem;
    
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final Space mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView01;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView02;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView11;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView12;
    /**
     * Bit 0x1 marks item, 0x2 lastItem and 0x4 a full invalidation. It starts as all ones until
     * the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slot 0, the root, hosts horizontal separators in slots 6 and 9, and slot 1 hosts
        // vertical ones in 7 and 8. The size 10 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_horizontal_separator", "layout_horizontal_separator"}, new int[]{6, 9}, new int[]{R.layout.layout_horizontal_separator, R.layout.layout_horizontal_separator});
        sIncludes.setIncludes(1, new String[]{"layout_vertical_separator", "layout_vertical_separator"}, new int[]{7, 8}, new int[]{R.layout.layout_vertical_separator, R.layout.layout_vertical_separator});
        sViewsWithIds = null;
    }
    
    public ItemQuizBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and returns one object per slot: views for 0 to 5 and
        // included bindings for 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, ItemQuizBinding.sIncludes, ItemQuizBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutHorizontalSeparatorBinding)bindings[6];
        this.setContainedBinding(this.mboundView01);
        this.mboundView02 = (LayoutHorizontalSeparatorBinding)bindings[9];
        this.setContainedBinding(this.mboundView02);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutVerticalSeparatorBinding)bindings[7];
        this.setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutVerticalSeparatorBinding)bindings[8];
        this.setContainedBinding(this.mboundView12);
        this.mboundView2 = (Space)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView)bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 alone meets both masks in executeBindings (0x5 and
            // 0x6), so a full pass runs.
            this.mDirtyFlags = 4L;
        }
        this.mboundView01.invalidateAll();
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView02.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * Returns true as soon as this binding or any of the four included ones has changes not yet
     * applied.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Other ids return false. A null value for BR.lastItem throws NullPointerException on
        // unboxing.
        if (BR.item == variableId) {
            this.setItem((ModelQuiz)variable);
        }
        else if (BR.lastItem == variableId) {
            this.setLastItem((Boolean)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * The constructor registers no observable fields, so there is nothing to react to and this
     * returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    /**
     * Sets bit 0x1; every view except the root margin and the trailing separator depends on it.
     */
    public void setItem(@Nullable final ModelQuiz Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    
    @Nullable
    public ModelQuiz getItem() {
        return this.mItem;
    }
    
    /**
     * Sets bit 0x2; only the bottom margin and the trailing separator depend on it.
     */
    public void setLastItem(final boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }
    
    public boolean getLastItem() {
        return this.mLastItem;
    }
    
    /**
     * Passes the owner on to every included binding as well as this one.
     */
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Blocks run only where their mask meets the snapshot. For example, setLastItem alone leaves
     * 0x2, so only the margin block runs (0x2 & 0x6) and the item views keep their earlier values.
     */
    protected void executeBindings() {
        String text = null;
        boolean canPlay = false;
        boolean cannotPlay = false;
        int doneVisibility = 0;
        boolean notLastItem = false;
        float bottomMargin = 0.0f;
        long dirtyFlags = 0L;
        boolean lastItem;
        ModelQuiz item;
        // Reads and clears the flags under the lock, so a setter called during this pass sets a
        // fresh bit and requests another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        item = this.mItem;
        lastItem = this.mLastItem;
        // With a null item, canPlay and itemDone stay false and the text stays null. Both done
        // views become GONE, cannotPlay is true, and both text views get null.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ModelLink link = null;
            boolean itemDone = false;
            if (item != null) {
                canPlay = item.canPlay();
                link = item.getLink();
                itemDone = item.isDone();
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (itemDone) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            cannotPlay = !canPlay;
            doneVisibility = (itemDone ? View.VISIBLE : View.GONE);
            if (link != null) {
                text = link.getText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            if ((dirtyFlags & 0x6L) != 0x0L) {
                if (lastItem) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // For example, lastItem true gives a margin of spacing_huge and passes false to the
            // trailing separator. False gives a margin of 0 and passes true.
            notLastItem = !lastItem;
            if (lastItem) {
                bottomMargin = this.mboundView0.getResources().getDimension(R.dimen.spacing_huge);
            }
            else {
                // The explicit 0 makes a reused row lose an earlier huge margin.
                bottomMargin = 0.0f;
            }
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            BindingAdapters.setBottomMargin(this.mboundView0, bottomMargin);
            // Only the second horizontal separator (slot 9) depends on lastItem.
            this.mboundView02.setHidden(notLastItem);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // The Space (slot 2) and the image (slot 5) share one visibility: VISIBLE only when
            // the item is done.
            this.mboundView2.setVisibility(doneVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, text);
            // Both text views get the same link text, but slot 3 receives cannotPlay and slot 4
            // receives canPlay. Their hidden flags are therefore always opposite.
            BindingAdapters.setHidden(this.mboundView3, cannotPlay);
            TextViewBindingAdapter.setText(this.mboundView4, text);
            BindingAdapters.setHidden(this.mboundView4, canPlay);
            this.mboundView5.setVisibility(doneVisibility);
        }
        // Included bindings are executed on every pass, whatever this binding's flags are.
        this.executeBindingsOn(this.mboundView01);
        this.executeBindingsOn(this.mboundView11);
        this.executeBindingsOn(this.mboundView12);
        this.executeBindingsOn(this.mboundView02);
    }
    
    @NonNull
    public static ItemQuizBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemQuizBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns its binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_quiz, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemQuizBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemQuizBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then bind checks the tag and builds the
        // binding.
        return bind(inflater.inflate(R.layout.item_quiz, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemQuizBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemQuizBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws
        // RuntimeException naming the tag it found.
        if (!"layout/item_quiz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuizBinding(bindingComponent, view);
    }
}
