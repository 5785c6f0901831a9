/*
 * Binds one line of an infographic, passing the drawer object as the layout's item.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.InfographicLineDrawer;

/**
 * Items come from InfographicViewHolder's inner list adapter, which fills it with drawers built
 * from one infographic.
 */
public class InfographicLineDrawerViewHolder extends BaseViewHolder<InfographicLineDrawer> {

    public InfographicLineDrawerViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_infographic_line));
    }

    @Override
    public void updateView(InfographicLineDrawer item, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, item);
    }
}
