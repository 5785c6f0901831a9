/*
 * Binds a ModelUserRanking and a rankingLabelHidden flag to a row of four TextViews: the label,
 * the my-score label, a formatted position string, and the score with a resource suffix. Each
 * setter owns one dirty bit (0x1 for the item, 0x2 for the flag), and 0x4 is the full-refresh bit.
 * executeBindings re-reads the item and its nested ModelUserScore only under the mask 0x5, and
 * changes the label's visibility only under the mask 0x6. Because of this, a flag change alone
 * does not re-read the item, and an item change alone does not touch visibility.
 */
package me.quaritix.peploevents.databinding;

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
import me.quaritix.peploevents.models.ModelUserRanking;
import me.quaritix.peploevents.models.ModelUserScore;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class ItemMyScoreBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // item
    @Nullable
    private ModelUserRanking mItem;
    // rankingLabelHidden
    @Nullable
    private boolean mRankingLabelHidden;
    // triggers
    private long mDirtyFlags = -1;

    public ItemMyScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 5 tagged views: the root and TextViews 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, the full-refresh bit, which covers both variable bits.
            mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((ModelUserRanking) variable);
        } else if (BR.rankingLabelHidden == variableId) {
            // The value is cast to Boolean and unboxed, so a null value for this id throws
            // NullPointerException.
            setRankingLabelHidden((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ModelUserRanking Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ModelUserRanking getItem() {
        return mItem;
    }

    public void setRankingLabelHidden(boolean RankingLabelHidden) {
        this.mRankingLabelHidden = RankingLabelHidden;
        synchronized (this) {
            // Marks only the flag bit, so the next pass skips the text updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rankingLabelHidden);
        super.requestRebind();
    }

    public boolean getRankingLabelHidden() {
        return mRankingLabelHidden;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemMyScorePosition = 0;
        java.lang.String itemMyScoreScoreString = null;
        java.lang.String itemMyScoreLabel = null;
        ModelUserScore itemMyScore = null;
        java.lang.String mboundView3AndroidStringRankingPositionMBoundView3AndroidResourcesGetStringItemMyScorePosition = null;
        java.lang.String itemLabel = null;
        ModelUserRanking item = mItem;
        // The flag is a primitive and reads false until it is set.
        boolean rankingLabelHidden = mRankingLabelHidden;

        // The mask 0x5 is the item bit or the full-refresh bit; a flag-only change (0x2) skips
        // this block.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.label
                itemLabel = item.getLabel();
                // read item.myScoreLabel
                itemMyScoreLabel = item.getMyScoreLabel();
                // read item.myScore
                itemMyScore = item.getMyScore();
            }
            // A null item leaves itemMyScore null, so the position stays 0 and the score string
            // stays null.
            if (itemMyScore != null) {
                // read item.myScore.scoreString
                itemMyScoreScoreString = itemMyScore.getScoreString();
                // read item.myScore.position
                itemMyScorePosition = itemMyScore.getPosition();
            }


            // Formats R.string.ranking_position with the position; with no score object the number
            // formatted is 0, and with position 3 it is 3.
            mboundView3AndroidStringRankingPositionMBoundView3AndroidResourcesGetStringItemMyScorePosition = mboundView3.getResources().getString(R.string.ranking_position, itemMyScorePosition);

        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemLabel);
            TextViewBindingAdapter.setText(this.mboundView2, itemMyScoreLabel);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringRankingPositionMBoundView3AndroidResourcesGetStringItemMyScorePosition);
            // Passes the score string as the first text and the R.string.ranking_score resource as
            // the second.
            BindingAdapters.setBoldRegularText(this.mboundView4, itemMyScoreScoreString, mboundView4.getResources().getString(R.string.ranking_score));
        }
        // The mask 0x6 is the flag bit or the full-refresh bit; for example, after
        // setRankingLabelHidden(true) alone the bits are 0x2, so 0x2 & 0x5 is 0 and the texts are
        // skipped, while 0x2 & 0x6 is 2 and visibility is applied.
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the label view in slot 1 is hidden or shown by the flag.
            BindingAdapters.setGone(this.mboundView1, rankingLabelHidden);
        }
    }

    @NonNull
    public static ItemMyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_my_score through DataBindingUtil with the given component.
        return DataBindingUtil.<ItemMyScoreBinding>inflate(inflater, R.layout.item_my_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_my_score, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not mark it as an item_my_score layout.
        if (!"layout/item_my_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyScoreBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change triggers a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): rankingLabelHidden
        flag 2 (0x4L): null
    flag mapping end*/
}
