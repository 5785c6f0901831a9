/*
 * Lays out one InfographicLineDrawer as a row of weighted LinearLayouts, Space views, a title
 * TextView and an included layout_infographic_line binding. executeBindings reads the weight sum,
 * the left, line, right and text weights, the color and the title from the item. It applies the
 * weights through BindingAdapters.setLayoutWeight and setWeightSum, sets the title text, and
 * passes the color to the nested binding. The nested binding belongs to this one, and
 * invalidation, pending checks, lifecycle owner and execution are all forwarded to it. The dirty
 * bits work as in the other item bindings: 0x1 marks the item and 0x2 a full refresh.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.InfographicLineDrawer;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class ItemInfographicLineBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table for all 9 binding slots.
        sIncludes = new IncludedLayouts(9);
        // Declares that the view at slot 6 (the FrameLayout) contains an include of
        // layout_infographic_line, whose binding goes into slot 8.
        sIncludes.setIncludes(6, new String[] {"layout_infographic_line"}, new int[] {8}, new int[] {R.layout.layout_infographic_line});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final Space mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final Space mboundView5;
    @NonNull
    private final FrameLayout mboundView6;
    @Nullable
    private final LayoutInfographicLineBinding mboundView61;
    @NonNull
    private final Space mboundView7;
    @NonNull
    public final TextView titleTextView;
    // item
    @Nullable
    private InfographicLineDrawer mItem;
    // triggers
    private long mDirtyFlags = -1;

    public ItemInfographicLineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 slots run from 0 to 8: slot 3 is the title, slots 2, 5 and 7 are Spaces, and slot
        // 8 is the included binding rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Space) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Slot 8 is a binding object, so no tag is cleared; setContainedBinding registers it as a
        // child of this binding.
        this.mboundView61 = (LayoutInfographicLineBinding) bindings[8];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (Space) bindings[7];
        this.mboundView7.setTag(null);
        // Slot 3 is the only view exposed publicly, as titleTextView.
        this.titleTextView = (TextView) bindings[3];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so it re-applies its own values in the same refresh.
        mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the child has any, even when this binding's own bits are clear.
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((InfographicLineDrawer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable InfographicLineDrawer Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public InfographicLineDrawer getItem() {
        return mItem;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child binding uses the same lifecycle as the parent.
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float itemTextWeight = 0f;
        float itemWeightSum = 0f;
        float itemLeftSpaceWeight = 0f;
        java.lang.String itemColor = null;
        float itemLineWeight = 0f;
        float itemRightSpaceWeight = 0f;
        java.lang.String itemTitle = null;
        InfographicLineDrawer item = mItem;
        // With a null item, every weight stays 0f and the color and title stay null, and these
        // defaults are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.textWeight
                itemTextWeight = item.getTextWeight();
                // read item.weightSum
                itemWeightSum = item.getWeightSum();
                // read item.leftSpaceWeight
                itemLeftSpaceWeight = item.getLeftSpaceWeight();
                // read item.color
                itemColor = item.getColor();
                // read item.lineWeight
                itemLineWeight = item.getLineWeight();
                // read item.rightSpaceWeight
                itemRightSpaceWeight = item.getRightSpaceWeight();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both LinearLayouts (slots 1 and 4) get the same weight sum, and both left Spaces
            // (slots 2 and 5) get the same left weight.
            this.mboundView1.setWeightSum(itemWeightSum);
            BindingAdapters.setLayoutWeight(this.mboundView2, itemLeftSpaceWeight);
            this.mboundView4.setWeightSum(itemWeightSum);
            BindingAdapters.setLayoutWeight(this.mboundView5, itemLeftSpaceWeight);
            // The FrameLayout holding the included line takes the line weight, and the Space in
            // slot 7 takes the right weight.
            BindingAdapters.setLayoutWeight(this.mboundView6, itemLineWeight);
            // Setting the color on the child only marks the child dirty; the child does not apply
            // it until it executes.
            this.mboundView61.setColor(itemColor);
            BindingAdapters.setLayoutWeight(this.mboundView7, itemRightSpaceWeight);
            BindingAdapters.setLayoutWeight(this.titleTextView, itemTextWeight);
            // The title TextView gets both a layout weight and its text from the same item.
            TextViewBindingAdapter.setText(this.titleTextView, itemTitle);
        }
        // Runs the child's pending bindings after its color has been set, so the new color is
        // applied in this same pass and not one frame later.
        executeBindingsOn(mboundView61);
    }

    @NonNull
    public static ItemInfographicLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInfographicLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_infographic_line through DataBindingUtil, which constructs the binding and
        // attaches it to the root if asked.
        return DataBindingUtil.<ItemInfographicLineBinding>inflate(inflater, R.layout.item_infographic_line, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemInfographicLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInfographicLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_infographic_line, null, false), bindingComponent);
    }

    @NonNull
    public static ItemInfographicLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInfographicLineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not mark it as an item_infographic_line layout.
        if (!"layout/item_infographic_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInfographicLineBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never request a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
