/*
 * Binds a user ranking row and keeps a flag for hiding the ranking label, which is pushed on every
 * bind and again whenever it changes.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelUserRanking;

public class MyScoreViewHolder extends BaseViewHolder<ModelUserRanking> {

    /**
     * Lives on the holder, not on the item, so it carries over when the holder is rebound to
     * another ranking.
     */
    private boolean mRakingLabelHidden = false;

    public MyScoreViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_my_score));
    }

    @Override
    public void updateView(ModelUserRanking ranking, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, ranking);
        getDataBinding().setVariable(BR.rankingLabelHidden, mRakingLabelHidden);
    }

    public boolean isRakingLabelHidden() {
        return mRakingLabelHidden;
    }

    /**
     * Pushes the value straight to the binding, so the change shows without calling bind again.
     */
    public void setRakingLabelHidden(boolean value) {
        this.mRakingLabelHidden = value;
        getDataBinding().setVariable(BR.rankingLabelHidden, mRakingLabelHidden);
    }
}
