package me.quaritix.peploevents.chat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

import java.util.List;

import me.quaritix.peploevents.QuaritixEventsApplication;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.fragments.InfoContainerFragment;
import me.quaritix.peploevents.utilities.CacheData;

/**
 * The signed-in user's chat connection, and the chat calls shared by the chat screens.
 */
public class ConnectionManager {
    private static final String APP_ID = "YOUR_SENDBIRD_APP_ID";

    /**
     * True once the user's chat is on and connected; false after it is turned off.
     */
    public static boolean isChatVisibile = false;

    /**
     * Connects the signed-in user when the chat is on and gives the chat user the cached name; the
     * info tab has its chat page only while the chat is on.
     * @param context the main screen, rebuilt on success when running, or any context for errors
     * @param isActivityRunning true when context is a running screen that can show errors
     */
    public static void loginToSendBird(final Context context, final boolean isActivityRunning) {
        if (!CacheData.getInstance().readFromShared(CacheData.KEY_VISIBLE_CHAT)) {
            isChatVisibile = false;
            InfoContainerFragment.NUM_TABS = 3;
            return;
        }
        connect(new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {
                if (e != null) {
                    if (isActivityRunning) createToastError(context, e);
                    return;
                }
                isChatVisibile = true;
                // The info tab shows the chat page from now on; a running main screen rebuilds it.
                InfoContainerFragment.NUM_TABS = 4;
                if (isActivityRunning) BottomNavigationActivity.reloadInfoFragment((BottomNavigationActivity) context);
                String nickname = CacheData.getInstance().readFromSharedStr(CacheData.KEY_USERNAME);
                if (!nickname.isEmpty() && !nickname.equals(user.getNickname())) {
                    updateUserProfile(context, nickname, isActivityRunning);
                }
            }
        });
    }

    /**
     * Initialises SendBird and connects the user whose id the app cached at sign-in, keeping the
     * chat user's id under the same key. Runs from any thread (the main screen calls it while it
     * is being built), so the application context is used.
     */
    static void connect(final SendBird.ConnectHandler handler) {
        SendBird.init(APP_ID, QuaritixEventsApplication.getContext());
        SendBird.connect(CacheData.getInstance().readFromSharedStr(CacheData.KEY_USER_ID), new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {
                if (e == null) CacheData.getInstance().writeToShared(CacheData.KEY_USER_ID, user.getUserId());
                handler.onConnected(user, e);
            }
        });
    }

    public static void logout(SendBird.DisconnectHandler handler) {
        SendBird.disconnect(handler);
    }

    /**
     * Sets the connected chat user's nickname; the profile image is kept.
     */
    public static void updateUserProfile(final Context context, String nickname, final boolean isActivityRunning) {
        SendBird.updateCurrentUserInfo(nickname, null, new SendBird.UserInfoUpdateHandler() {
            @Override
            public void onUpdated(SendBirdException e) {
                if (e != null && isActivityRunning) createToastError(context, e);
            }
        });
    }

    /**
     * The chat visibility switch: the user is activated in the chat service, and so listed to the
     * others, only while the chat is visible.
     */
    public static void changeActivationUser(final Activity activity, boolean visible) {
        isChatVisibile = visible;
        SendBird.updateUserActivation(CacheData.getInstance().readFromSharedStr(CacheData.KEY_USER_ID), visible, new SendBird.UserInfoUpdateHandler() {
            @Override
            public void onUpdated(SendBirdException e) {
                if (e != null) createToastError(activity, e);
            }
        });
    }

    /**
     * Creates the one channel of these users, or answers the one they already share.
     */
    public static void createGroupChannel(Context context, List<String> userIds, GroupChannel.GroupChannelCreateHandler handler) {
        GroupChannel.createChannelWithUserIds(userIds, true, handler);
    }

    public static void inviteMember(GroupChannel groupChannel, List<String> userIds, GroupChannel.GroupChannelInviteHandler handler) {
        groupChannel.inviteWithUserIds(userIds, handler);
    }

    public static void createToastError(Context context, SendBirdException e) {
        Toast.makeText(context, context.getString(R.string.chat_error, e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
