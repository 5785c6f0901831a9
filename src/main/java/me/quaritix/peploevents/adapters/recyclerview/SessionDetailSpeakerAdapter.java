/*
 * List-only adapter showing each ModelSpeaker in a SessionDetailSpeakerViewHolder. BaseAdapter
 * disables the header, footer and pagination rows.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelSpeaker;
import me.quaritix.peploevents.viewholders.SessionDetailSpeakerViewHolder;

public class SessionDetailSpeakerAdapter extends BaseAdapter<SessionDetailSpeakerViewHolder, ModelSpeaker> {

    @Override
    public SessionDetailSpeakerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SessionDetailSpeakerViewHolder(parent);
    }
}
