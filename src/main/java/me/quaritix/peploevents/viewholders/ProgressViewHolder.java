/*
 * Shows a progress layout with no data to bind.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.R;

/**
 * The Void item type means bind gets null, and the empty updateView leaves the layout as inflated.
 */
public class ProgressViewHolder extends BaseViewHolder<Void> {

    public ProgressViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.layout_progress));
    }

    @Override
    public void updateView(Void item, boolean isFirstItem, boolean isLastItem) {

    }
}
