/*
 * List-only adapter that puts each InfographicLineDrawer model into an
 * InfographicLineDrawerViewHolder. BaseAdapter disables the header, footer and pagination rows.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.InfographicLineDrawer;
import me.quaritix.peploevents.viewholders.InfographicLineDrawerViewHolder;

public class InfographicLineDrawerAdapter extends BaseAdapter<InfographicLineDrawerViewHolder, InfographicLineDrawer> {

    @Override
    public InfographicLineDrawerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new InfographicLineDrawerViewHolder(parent);
    }
}
