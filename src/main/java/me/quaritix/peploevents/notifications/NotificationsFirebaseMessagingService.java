/*
 * Turns incoming Firebase data messages into system notifications. Each message takes one of two
 * paths, chosen by whether its data holds a "sendbird" entry: a chat notification that opens
 * ChatActivity, or a plain one that opens BottomNavigationActivity, possibly carrying a deep link.
 * The chosen helper fills the shared notificationBuilder and intent fields. appMessage then wraps
 * the intent in a PendingIntent and posts the notification, so the helper must run first. On
 * Android O and later, all notifications go to one channel, created when the class loads.
 */
package me.quaritix.peploevents.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.quaritix.peploevents.QuaritixEventsApplication;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.chat.ChatActivity;
import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;
import me.quaritix.peploevents.utilities.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "NotificationsFirebaseMessagingService";
    /**
     * Channel id shared by the channel created below and by every notification built here.
     */
    private static final String MAIN_CHANNEL_ID = "mainChannel";
    /**
     * Group key set on chat notifications only.
     */
    private static final String GROUP_KEY_NOT = "GROUP_KEY";

    static {
        // Runs once when the class is loaded. Channels exist only from Android O, and creating a
        // channel whose id already exists does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The application context is used because no service instance exists while the class
            // is being initialized.
            Context context = QuaritixEventsApplication.getContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = context.getString(R.string.notifications_channel_name);
            NotificationChannel channel = new NotificationChannel(MAIN_CHANNEL_ID, name,NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Written by messageNotification or deepLinkNotification and read by appMessage right
     * afterwards; each message overwrites both before they are read.
     */
    NotificationCompat.Builder notificationBuilder = null;
    Intent intent = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        appMessage(remoteMessage);
    }

    private void appMessage(RemoteMessage remoteMessage) {
        // Only the data payload is read. A missing title falls back to the app name.
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        if (title == null) {
            title = getString(R.string.app_name);
        }
        String msgBody = data.get("message");
        String sendBird = data.get("sendbird");
        // Example: data {title: "Hi", message: "See you"} has no sendbird key, so it takes the
        // deep link path with the title "Hi".
        if (sendBird != null) {
            messageNotification(data, title, msgBody);
        } else {
            deepLinkNotification(data, title, msgBody);
        }


        // The id comes from the current time cut to int, so each notification gets its own id
        // instead of replacing the previous one. As the request code it also gives each
        // notification its own PendingIntent, so a later one does not overwrite its extras.
        int id = (int) System.currentTimeMillis();
        PendingIntent pIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Set the intent to pending intent
        notificationBuilder.setContentIntent(pIntent);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Builds a chat notification from the SendBird JSON; the title and msgBody arguments are not
     * used here.
     */
    private void messageNotification(Map data, String title, String msgBody) {
        // The payload is the JSON text under the "sendbird" key.
        String payload = (String) data.get("sendbird");
        String channelUrl = "";
        String nickname = "";
        int unreadCount = 0;
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(payload);
            message = jsonObject.getString("message");
            channelUrl = jsonObject.getJSONObject("channel").getString("channel_url");
            nickname = jsonObject.getJSONObject("sender").getString("name");
            unreadCount = jsonObject.getInt("unread_message_count");
            Log.e(TAG, "appMessage: " + channelUrl);
        } catch (JSONException e) {
            Log.e(TAG, "Error: " + e.toString());
        }
        // Titled with the sender's name rather than the message title. The unread count becomes
        // the notification number, so 3 unread messages shows 3.
        notificationBuilder = new NotificationCompat.Builder(this, MAIN_CHANNEL_ID)
                .setContentTitle(nickname)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notifications_white_48dp)
                .setColor(ContextCompat.getColor(this, R.color.secondary))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setGroup(GROUP_KEY_NOT)
                .setDefaults(Notification.DEFAULT_ALL)
                .setGroupSummary(true)
                .setNumber(unreadCount)
                .setAutoCancel(true);

        // Carries the channel URL and sender name, with IS_FROM_NOT set to true.
        intent = new Intent(this, ChatActivity.class)
                .putExtra("URL_CHANNEL", channelUrl)
                .putExtra("NICKNAME_OTHER", nickname)
                .putExtra("IS_FROM_NOT", true);
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK makes
        // the activity open on a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private void deepLinkNotification(Map data, String title, String msgBody) {
        // Plain notification with the message's own title and body; unlike the chat path, it sets
        // no group, priority or defaults.
        notificationBuilder = new NotificationCompat.Builder(this, MAIN_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(msgBody)
                .setSmallIcon(R.drawable.ic_notifications_white_48dp)
                .setColor(ContextCompat.getColor(this, R.color.secondary))
                .setAutoCancel(true);

        String deepLinkUri = (String) data.get("deepLink");
        DeepLink deepLink = null;
        // The deepLink value is parsed only when present.
        if (deepLinkUri != null) {
            deepLink = DeepLinkHelper.getDeepLink(deepLinkUri);
        }

        // link_text may be null; only link_url is checked for validity.
        String linkText = (String) data.get("link_text");
        String linkUrl = (String) data.get("link_url");

        Log.e(TAG, "deepLinkNotification: " + linkText);

        // A valid link_url replaces any deep link parsed from the "deepLink" value.
        if (StringUtils.isValidString(linkUrl)) {
            deepLink = DeepLink.createShowLinkDeepLink(linkText, linkUrl);
        }

        intent = new Intent(this, BottomNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // With no link at all, the notification simply opens BottomNavigationActivity on a fresh
        // task.
        if (deepLink != null) {
            DeepLinkHelper.putDeepLink(intent, deepLink);
        }
    }
}
