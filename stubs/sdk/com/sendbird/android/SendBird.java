package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Stand-in for the SendBird chat SDK (com.sendbird.android) and its service: users, one-to-one
 * group channels, messages and unread counts live in this process. The service's other users are
 * seeded from users.json next to this class. User activation, which the app changes in the service
 * directly, is kept here too. Every callback runs on the main thread, after the work is done.
 */
public class SendBird {

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    /** PENDING: no user is connected yet; the token is registered when one connects. */
    public enum PushTokenRegistrationStatus { SUCCESS, PENDING }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static final Map<String, User> sUsers = new LinkedHashMap<>();
    static final Map<String, GroupChannel> sChannels = new LinkedHashMap<>();
    private static final Set<String> sInactiveUserIds = new HashSet<>();
    private static final Map<String, String> sPushTokens = new HashMap<>();
    private static String sAppId;
    private static String sPendingPushToken;
    private static User sCurrentUser;

    static {
        try (InputStream in = SendBird.class.getResourceAsStream("users.json")) {
            JSONArray users = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                User seeded = new User(user.getString("user_id"), user.getString("nickname"), user.getString("profile_url"));
                sUsers.put(seeded.getUserId(), seeded);
            }
        } catch (Exception e) {
            throw new IllegalStateException("SendBird stand-in: cannot read users.json", e);
        }
    }

    /** Runs the work on the main thread, where the SDK answers. */
    static void post(Runnable work) {
        sMainHandler.post(work);
    }

    /** The error the service gives to calls made with no connected user. */
    static SendBirdException notConnected() {
        return new SendBirdException("Connection must be made before this call.");
    }

    public static boolean init(String appId, Context context) {
        sAppId = appId;
        return true;
    }

    /** Connects as the given user, creating it on first connection (with an empty nickname). */
    public static void connect(final String userId, final ConnectHandler handler) {
        post(() -> {
            if (sAppId == null) {
                handler.onConnected(null, new SendBirdException("SendBird instance hasn't been initialized."));
                return;
            }
            if (userId == null || userId.isEmpty()) {
                handler.onConnected(null, new SendBirdException("Invalid user id."));
                return;
            }
            User user = sUsers.get(userId);
            if (user == null) {
                user = new User(userId, "", "");
                sUsers.put(userId, user);
            }
            sCurrentUser = user;
            if (sPendingPushToken != null) {
                sPushTokens.put(userId, sPendingPushToken);
                sPendingPushToken = null;
            }
            handler.onConnected(user, null);
        });
    }

    public static void disconnect(final DisconnectHandler handler) {
        post(() -> {
            sCurrentUser = null;
            handler.onDisconnected();
        });
    }

    public static User getCurrentUser() {
        return sCurrentUser;
    }

    /** A null profile URL keeps the current one. */
    public static void updateCurrentUserInfo(final String nickname, final String profileUrl, final UserInfoUpdateHandler handler) {
        post(() -> {
            if (sCurrentUser == null) {
                handler.onUpdated(notConnected());
                return;
            }
            sCurrentUser.update(nickname, profileUrl);
            handler.onUpdated(null);
        });
    }

    /** Marks a user active or inactive in the service; inactive users are not listed as active. */
    public static void updateUserActivation(final String userId, final boolean isActive, final UserInfoUpdateHandler handler) {
        post(() -> {
            if (isActive) {
                sInactiveUserIds.remove(userId);
            } else {
                sInactiveUserIds.add(userId);
            }
            handler.onUpdated(null);
        });
    }

    static boolean isActive(String userId) {
        return !sInactiveUserIds.contains(userId);
    }

    public static void registerPushTokenForCurrentUser(final String token, final RegisterPushTokenWithStatusHandler handler) {
        post(() -> {
            if (sCurrentUser == null) {
                sPendingPushToken = token;
                handler.onRegistered(PushTokenRegistrationStatus.PENDING, null);
                return;
            }
            sPushTokens.put(sCurrentUser.getUserId(), token);
            handler.onRegistered(PushTokenRegistrationStatus.SUCCESS, null);
        });
    }

    public static ApplicationUserListQuery createApplicationUserListQuery() {
        return new ApplicationUserListQuery();
    }

    /** Lists every user of the service. */
    public static class ApplicationUserListQuery {

        public interface UserListQueryResultHandler {
            void onResult(List<User> list, SendBirdException e);
        }

        public void next(final UserListQueryResultHandler handler) {
            post(() -> {
                if (sCurrentUser == null) {
                    handler.onResult(null, notConnected());
                } else {
                    handler.onResult(new ArrayList<>(sUsers.values()), null);
                }
            });
        }
    }
}
