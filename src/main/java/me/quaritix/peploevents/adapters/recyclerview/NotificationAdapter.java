/*
 * List-only adapter for notifications that adds a link-click path beside the normal item click.
 * Each NotificationViewHolder is created with this adapter as its link listener. onLinkClick then
 * forwards the click to the listener passed to the constructor.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelNotification;
import me.quaritix.peploevents.viewholders.NotificationViewHolder;

public class NotificationAdapter extends BaseAdapter<NotificationViewHolder, ModelNotification>
        implements NotificationViewHolder.NotificationViewHolderListener {

    private NotificationAdapterListener mNotificationAdapterListener;

    public NotificationAdapter(NotificationAdapterListener notificationAdapterListener) {
        mNotificationAdapterListener = notificationAdapterListener;
    }

    @Override
    public NotificationViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(parent, this);
    }

    /**
     * With no header row, the holder's adapter position equals its list index. A null listener
     * drops the click.
     */
    @Override
    public void onLinkClick(NotificationViewHolder viewHolder, ModelNotification item) {
        if (mNotificationAdapterListener != null) {
            mNotificationAdapterListener.onNotificationLinkClick(NotificationAdapter.this, viewHolder, item, viewHolder
                    .getAdapterPosition());
        }
    }

    public interface NotificationAdapterListener {
        void onNotificationLinkClick(NotificationAdapter adapter, NotificationViewHolder viewholder, ModelNotification item, int position);
    }
}
