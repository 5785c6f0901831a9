/*
 * Feeds push data maps to the app's Firebase messaging service and checks three things: the
 * notification it posts, the intent behind that notification and the screens the intent opens.
 * Chat pushes carry a SendBird JSON payload under the sendbird key, while other pushes use the
 * title, message, deepLink and link_* keys. Another test checks that signing in and a token
 * refresh register the device token with the backend and with SendBird. It reads both through
 * reflection on their static fields. setUp boots the users before every test.
 */
package me.quaritix.peploevents.notifications;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.chat.ChatActivity;
import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;

import static me.quaritix.peploevents.Ui.APP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Chat-service user id of the other member of the channel the chat test creates.
     */
    private static final String ANNA = "3c660e7b-6425-4992-a3dc-5d0677e02057";

    /**
     * Robolectric's application, used for the notification manager, the preferences and the string
     * resources.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Users.boot();
    }

    @Test
    public void chatPushOpensTheChatOnItsChannelAndBackLeadsToTheChatPage() throws Exception {
        // Sign-in must come first, because SendBird.getCurrentUser is read just below.
        Ui.signInWithChat(Users.create("Elena", "Fabbri"));
        // The user's channel with Anna, as the chat service holds it, with one message in it.
        AtomicReference<GroupChannel> channel = new AtomicReference<>();
        // The reference is set only inside the send callback, so waiting on it also waits until
        // the message exists. The distinct flag makes the service reuse the one channel between
        // these two users.
        GroupChannel.createChannelWithUserIds(Arrays.asList(SendBird.getCurrentUser().getUserId(), ANNA), true,
                (created, e) -> created.sendUserMessage("A dopo", (message, e2) -> channel.set(created)));
        String url = Host.waitFor(channel::get).getUrl();

        // The title comes from the payload's sender name and the text from its message field, not
        // from the message key of the data map, which holds the longer "name: text" form.
        Notification notification = deliver("message", "Anna Colombo: Ciao!", "sendbird", "{\"message\": \"Ciao!\", "
                + "\"channel\": {\"channel_url\": \"" + url + "\"}, \"sender\": {\"name\": \"Anna Colombo\"}, \"unread_message_count\": 1}");
        assertEquals("Anna Colombo", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ciao!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Robolectric keeps the intent wrapped by the PendingIntent, so the test can read the
        // extras a tap would deliver and start the activity with them.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(url, tap.getStringExtra("URL_CHANNEL"));
        assertEquals("Anna Colombo", tap.getStringExtra("NICKNAME_OTHER"));

        ChatActivity chat = (ChatActivity) Host.start(tap);
        ListView messages = chat.findViewById(R.id.list_chat_messages);
        // The test waits for the one message sent earlier to appear. The list shows it as the
        // sender's nickname, a colon and the text.
        Host.waitFor(() -> messages.getCount() == 1);
        assertEquals("Elena Fabbri: A dopo", messages.getItemAtPosition(0));

        // Going back from a chat opened by a push leads to the main screen. There the Info item is
        // selected and its chat tab, index 1, is waited for.
        chat.onBackPressed();
        Host.settle();
        BottomNavigationActivity main = (BottomNavigationActivity) Host.top();
        assertEquals(R.id.info, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        Host.waitFor(() -> main.getTabLayout().getSelectedTabPosition() == 1);
        assertEquals(main.getString(R.string.info_tab_chat_title), main.getTabLayout().getTabAt(1).getText());
    }

    @Test
    public void deepLinkPushOpensTheMainScreenOnItsLink() throws Exception {
        Users.signedIn("Davide", "Greco");
        // deepLink holds an app link. Starting the tap intent opens the main screen with the
        // gaming item selected.
        Notification notification = deliver("title", "Quiz aperto", "message", "Gioca ora", "deepLink", APP + "gaming");
        assertEquals("Quiz aperto", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Gioca ora", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Activity main = Host.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(R.id.gaming, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void payloadRules() {
        // No title: the app name. A link_url wins over the deepLink, as a link detail.
        Notification notification = deliver("message", "Wifi", "deepLink", APP + "gaming", "link_text", "Rete", "link_url", "https://events.example/wifi");
        // The link extra is read back as a DeepLink. Its first segment is consumed here to see
        // where a tap would lead.
        assertEquals(mApp.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        DeepLink link = DeepLinkHelper.getDeepLink(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(DeepLink.LINK_DETAIL_PATH, link.getAndConsumePathSegment());
        assertEquals("https://events.example/wifi", link.getLink().getUrl());

        // The chat payload is read whole, "=" and all; each chat notification keeps its own channel.
        Notification first = deliver("message", "?", "sendbird", "{\"message\": \"2+2=4\", \"channel\": {\"channel_url\": \"c1\"}, "
                + "\"sender\": {\"name\": \"Anna Colombo\"}, \"unread_message_count\": 1}");
        // Robolectric's SystemClock.sleep moves the clock on by a second without a real wait, so
        // the two chat notifications are posted at different times.
        SystemClock.sleep(1000);
        deliver("message", "?", "sendbird", "{\"message\": \"Ciao\", \"channel\": {\"channel_url\": \"c2\"}, "
                + "\"sender\": {\"name\": \"Marco Bianchi\"}, \"unread_message_count\": 1}");
        // first is checked only after the second delivery, so these asserts show the later
        // notification left its text and channel unchanged.
        assertEquals("2+2=4", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("c1", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("URL_CHANNEL"));

        // A sendbird payload that is no JSON still gives a chat notification, on no channel.
        Intent tap = shadowOf(deliver("message", "?", "sendbird", "{\"channel\": ").contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("", tap.getStringExtra("URL_CHANNEL"));
    }

    @Test
    public void signInAndTokenRefreshRegisterTheDeviceToken() throws Exception {
        String email = Users.create("Rita", "Gallo");
        Ui.signInWithChat(email);
        // Sign-in registers the token asynchronously, so the test waits until NotificationsManager
        // holds it before it looks at the backend.
        String first = FirebaseInstanceId.getInstance().getToken();
        Host.waitFor(() -> first.equals(NotificationsManager.getInstance(mApp).getNotificationsToken()));
        assertTrue(registered(email, first));

        // The host is given a new token and tells the service.
        String second = "nuovo-" + first;
        // commit, unlike apply, writes before it returns, so the new token is stored before the
        // Robolectric-built service runs onTokenRefresh.
        mApp.getSharedPreferences("FirebaseInstanceId", Context.MODE_PRIVATE).edit().putString("token", second).commit();
        Robolectric.buildService(NotificationsFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Host.waitFor(() -> second.equals(NotificationsManager.getInstance(mApp).getNotificationsToken()));
        assertTrue(registered(email, second));
        // SendBird keeps registered push tokens in a private static map keyed by user id. Passing
        // a null owner reads that static field.
        assertEquals(second, ((Map<?, ?>) field(SendBird.class, null, "sPushTokens")).get(SendBird.getCurrentUser().getUserId()));
    }

    /** Delivers a push message with these data pairs to the service, as the host does; answers the notification shown. */
    private Notification deliver(String... pairs) {
        // Pairs alternate key and value, and LinkedHashMap keeps their order. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        Robolectric.buildService(NotificationsFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Notifications that were already shown are removed from the later list, so exactly one
        // new one must remain. A delivery that posts none, or more than one, fails here.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        shown.removeAll(before);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Whether the backend stand-in made an endpoint for the token that the user then reported as Android's. */
    private static boolean registered(String email, String token) throws Exception {
        // Walks the backend's static user map to the user with this email. It finds an endpoint
        // whose platform token equals the token, then checks that the SNS entry under the same key
        // was added with platform Android. It answers on the first endpoint holding the token, so
        // any later one is never examined.
        for (Object user : ((Map<?, ?>) field(BackendServer.class, null, "sUsers")).values()) {
            if (!email.equals(field(user.getClass(), user, "mEmail"))) continue;
            for (Map.Entry<?, ?> endpoint : ((Map<?, ?>) field(user.getClass(), user, "mPlatformEndpoints")).entrySet()) {
                if (token.equals(endpoint.getValue())) return "Android".equals(((Map<?, ?>) field(user.getClass(), user, "mSnsEndpoints")).get(endpoint.getKey()));
            }
        }
        return false;
    }

    /**
     * Reads a field by name whether it is private or not, with a null owner for a static field.
     * getDeclaredField finds only fields declared on type itself, not inherited ones.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
