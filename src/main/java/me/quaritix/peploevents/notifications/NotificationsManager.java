/*
 * Registers the device for push notifications through Amazon SNS and records the token that
 * succeeded. registerDeviceToken starts a background task that fetches the Firebase token, creates
 * an SNS platform endpoint for it with the user's AWS session credentials, and reports the
 * endpoint ARN to the backend through a GraphQL mutation. Back on the main thread, the token is
 * saved and the listener told, or the listener gets onError. The singleton's SharedPreferences
 * hold only the last token that registered successfully.
 */
package me.quaritix.peploevents.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.google.firebase.iid.FirebaseInstanceId;

import me.quaritix.peploevents.AddSNSEndpointMutation;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.type.Platform;

public class NotificationsManager {

    private static final String NOTIFICATIONS_SETTINGS_FILE_NAME = "notifications_settings";
    private static final String NOTIFICATIONS_TOKEN = "notifications_token";

    private static NotificationsManager sInstance;
    private SharedPreferences notificationPreferences;

    /**
     * Created on the first call. Later calls ignore their context, and the first context is used
     * only to open the preferences file.
     */
    public static NotificationsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationsManager(context);
        }
        return sInstance;
    }

    private NotificationsManager(Context context) {
        notificationPreferences = context.getSharedPreferences(NOTIFICATIONS_SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Save the token from firebase
     */
    public void saveNotificationsToken(String token) {
        // commit writes synchronously, so the token is stored by the time this returns.
        notificationPreferences.edit().putString(NOTIFICATIONS_TOKEN, token).commit();
    }

    /**
     * get the saved firebase token
     *
     * @return token
     */
    public String getNotificationsToken() {
        // Returns an empty string when no token has been saved.
        return notificationPreferences.getString(NOTIFICATIONS_TOKEN, "");
    }

    /**
     * register with token
     */
    public void registerDeviceToken(RegisterTokenListener listener) {
        // Returns at once. The listener may be null, and its callbacks run on the main thread
        // after the task finishes.
        new RegisterDeviceTask(listener).execute();
    }

    public interface RegisterTokenListener {
        void onSuccess(String token);

        void onError();
    }

    /**
     * Runs on the task's background thread and blocks on the network. It returns the SNS result
     * only when an endpoint ARN came back and the mutation ran without throwing; a null ARN or any
     * exception gives null.
     */
    private CreatePlatformEndpointResult createPlatformEndpoint(String token) {
        AWSSessionCredentials awsSessionCredentials = UserManager.getInstance().getAwsSessionCredentials();
        CreatePlatformEndpointRequest platformEndpointRequest = new CreatePlatformEndpointRequest();
        CreatePlatformEndpointResult result;
        platformEndpointRequest.setToken(token);
        platformEndpointRequest.setPlatformApplicationArn("YOUR_SNS_PLATFORM_APPLICATION_ARN");
        AmazonSNSClient client = new AmazonSNSClient(awsSessionCredentials);
        // The endpoint is created in eu-central-1, using the same session credentials that the
        // request signer reads.
        client.setRegion(Region.getRegion(Regions.EU_CENTRAL_1));

        try {
            result = client.createPlatformEndpoint(platformEndpointRequest);
            String endpointArn = result.getEndpointArn();
            if (endpointArn != null) {
                AddSNSEndpointMutation mutation = AddSNSEndpointMutation.builder()
                        .arn(endpointArn)
                        .platform(Platform.Android)
                        .build();
                // execute waits for the mutation on this thread. That is allowed here because this
                // method is reached only from doInBackground.
                QuaritixEventsApolloClient.getClient().mutate(mutation).execute();
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * doInBackground does the network work off the main thread, and onPostExecute delivers the
     * outcome on it; the token and result pass between the two through fields.
     */
    private class RegisterDeviceTask extends AsyncTask {
        private String mToken;
        private CreatePlatformEndpointResult mResult;
        private RegisterTokenListener mListener;

        public RegisterDeviceTask(RegisterTokenListener listener) {
            mListener = listener;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            mToken = FirebaseInstanceId.getInstance().getToken();
            mResult = createPlatformEndpoint(mToken);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (mResult == null) {
                if (mListener != null) {
                    mListener.onError();
                }
                return;
            }
            // Saved only after both the SNS call and the mutation succeeded, so a failure leaves
            // any previously saved token in place.
            saveNotificationsToken(mToken);
            if (mListener != null) {
                mListener.onSuccess(mToken);
            }
        }
    }
}
