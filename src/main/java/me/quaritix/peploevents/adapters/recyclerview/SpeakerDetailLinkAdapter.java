/*
 * List-only adapter showing each ModelLink in a SpeakerDetailLinkViewHolder, with the header,
 * footer and pagination rows disabled by BaseAdapter.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.viewholders.SpeakerDetailLinkViewHolder;

public class SpeakerDetailLinkAdapter extends BaseAdapter<SpeakerDetailLinkViewHolder, ModelLink> {

    @Override
    public SpeakerDetailLinkViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SpeakerDetailLinkViewHolder(parent);
    }
}
