/*
 * Binds a notification row with its position flags and makes this holder the layout's handler. A
 * link click in the layout reaches onLinkClick, which forwards the holder and its current item to
 * the listener passed in at construction.
 */
package me.quaritix.peploevents.viewholders;

import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelNotification;

public class NotificationViewHolder extends BaseViewHolder<ModelNotification> {

    public interface NotificationViewHolderListener{
        void onLinkClick(NotificationViewHolder viewHolder, ModelNotification notification);
    }

    private NotificationViewHolderListener mNotificationViewHolderListener;

    /**
     * The listener is fixed at construction and may be null, in which case link clicks do nothing.
     */
    public NotificationViewHolder(ViewGroup parent, NotificationViewHolderListener notificationViewHolderListener) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_notification));
        mNotificationViewHolderListener = notificationViewHolderListener;
    }

    @Override
    public void updateView(ModelNotification notification, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, notification);
        getDataBinding().setVariable(BR.firstItem, isFirstItem);
        getDataBinding().setVariable(BR.lastItem, isLastItem);
        // Set on every bind along with the item, so the layout's handler always refers to this
        // holder.
        getDataBinding().setVariable(BR.handler, this);
    }

    public void onLinkClick(View view){
        if (mNotificationViewHolderListener != null){
            // getItem returns whichever notification was last bound, so the callback gets the row
            // currently on screen.
            mNotificationViewHolderListener.onLinkClick(this, getItem());
        }
    }
}
