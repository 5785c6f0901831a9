package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.viewholders.AttachmentViewHolder;

public class SessionDetailAttachmentAdapter extends AttachmentAdapter {

    @Override
    public AttachmentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Same list as AttachmentAdapter, but each row uses the session-detail attachment layout.
        return new AttachmentViewHolder(parent, true);
    }
}
