/*
 * List-only adapter that places each ModelBadge in a BadgeViewHolder, with no header, footer or
 * pagination row.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelBadge;
import me.quaritix.peploevents.viewholders.BadgeViewHolder;

public class BadgeAdapter extends BaseAdapter<BadgeViewHolder, ModelBadge> {

    @Override
    public BadgeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BadgeViewHolder(parent);
    }

}
