/*
 * Binds one badge row, passing only the badge as the layout's item.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelBadge;

/**
 * Position flags are ignored, so every badge row looks the same wherever it sits in the list.
 */
public class BadgeViewHolder extends BaseViewHolder<ModelBadge> {

    public BadgeViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_badge));
    }

    @Override
    public void updateView(ModelBadge badge, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, badge);
    }
}
