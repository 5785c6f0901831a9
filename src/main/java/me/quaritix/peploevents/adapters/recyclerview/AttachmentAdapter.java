/*
 * List-only adapter that shows each ModelAttachment in its own AttachmentViewHolder. BaseAdapter
 * turns off the header, footer and pagination rows.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.viewholders.AttachmentViewHolder;

public class AttachmentAdapter extends BaseAdapter<AttachmentViewHolder, ModelAttachment> {

    @Override
    public AttachmentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(parent);
    }
}
