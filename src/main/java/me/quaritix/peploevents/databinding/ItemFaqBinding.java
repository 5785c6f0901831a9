/*
 * Binds one FAQ entry to a LinearLayout row that holds a single TextView. setItem stores the
 * model, sets dirty bit 0x1 and asks for a rebind. The later executeBindings pass takes the dirty
 * bits under the lock, reads the question and answer, and hands both to
 * BindingAdapters.setBoldRegularText. Instances come from the static inflate and bind methods,
 * which check the root view's tag before constructing. mDirtyFlags is shared between the setter
 * and the binding pass and is guarded by synchronizing on this.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelFaq;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class ItemFaqBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // item
    @Nullable
    private ModelFaq mItem;
    // triggers
    private long mDirtyFlags = -1;

    public ItemFaqBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 2 tagged views, with slot 0 the root LinearLayout and slot 1 the TextView;
        // both static tables are null, so there are no includes and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate the view, which leaves the view's
        // tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Forces a first binding pass even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x2 is the full-refresh bit, and it already covers
            // any pending item bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted, and any other id returns false; a value that is not a ModelFaq
        // throws ClassCastException here.
        if (BR.item == variableId) {
            setItem((ModelFaq) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ModelFaq Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORs the bit so a pending full-refresh bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame end up in one pass.
        super.requestRebind();
    }

    @Nullable
    public ModelFaq getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setter that runs during the pass
            // marks the next pass instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemAnswer = null;
        String itemQuestion = null;
        ModelFaq item = mItem;
        // The mask 0x3 matches either the item bit or the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, the question and answer are left null before the concatenation
            // below.
            if (item != null) {
                // read item.answer
                itemAnswer = item.getAnswer();
                // read item.question
                itemQuestion = item.getQuestion();
            }
            // read (" ") + (item.answer)
            itemAnswer = (" ") + (itemAnswer);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The question is the first text and the space-prefixed answer the second; for
            // example, a question "Q?" with answer "A" passes "Q?" and " A".
            BindingAdapters.setBoldRegularText(this.mboundView1, itemQuestion, itemAnswer);
        }
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFaqBinding>inflate(inflater, R.layout.item_faq, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_faq, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFaqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFaqBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from item_faq, so the slot casts in the constructor
        // cannot hit a foreign layout.
        if (!"layout/item_faq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFaqBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
