/*
 * Binds one user score row and hides its bottom separator on the last row.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelUserScore;

public class UserScoreViewHolder extends BaseViewHolder<ModelUserScore> {

    public UserScoreViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_user_score));
    }

    @Override
    public void updateView(ModelUserScore modelUserScore, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, modelUserScore);
        // Ties the separator to position. With three rows, only the third hides its separator.
        getDataBinding().setVariable(BR.bottomSeparatorHidden, isLastItem);
    }
}
