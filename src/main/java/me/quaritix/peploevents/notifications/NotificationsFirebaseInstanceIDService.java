/*
 * Reacts to a new Firebase messaging token by registering it in two places: the app's backend,
 * through NotificationsManager, and SendBird, for the current chat user. Both registrations run
 * asynchronously, and their outcomes are not acted on here.
 */
package me.quaritix.peploevents.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;

public class NotificationsFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "NotificationsFirebaseInstanceIDService";

    @Override
    public void onTokenRefresh() {

        super.onTokenRefresh();

        Log.e(TAG, "onTokenRefresh: ");

        // The two calls are independent; the SendBird one starts without waiting for the server
        // task.
        registerServerToken();
        registerSendBirdToken();
    }

    private void registerServerToken() {
        // NotificationsManager fetches the token on its own background task, creates the push
        // endpoint, and saves the token on success; these listeners ignore the outcome.
        NotificationsManager.getInstance(getApplicationContext())
                .registerDeviceToken(new NotificationsManager.RegisterTokenListener() {
                    @Override
                    public void onSuccess(String token) {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Send Bird registration
     */
    private void registerSendBirdToken() {
        // The token is read here from FirebaseInstanceId, the same source that
        // NotificationsManager uses.
        SendBird.registerPushTokenForCurrentUser(FirebaseInstanceId.getInstance().getToken(),
                new SendBird.RegisterPushTokenWithStatusHandler() {
                    @Override
                    public void onRegistered(SendBird.PushTokenRegistrationStatus status, SendBirdException e) {
                        if (e != null) {
                            // Error!
                            return;
                        }
                        if (status == SendBird.PushTokenRegistrationStatus.PENDING) {

                        }
                    }
                });
    }
}
