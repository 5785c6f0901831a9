/*
 * Builds Cognito credential providers that exchange a user pool ID token for AWS credentials, and
 * reads from them. Each call creates a new CognitoCachingCredentialsProvider in EU_CENTRAL_1, with
 * the token registered as a login for the given user pool. getCredentials asks that provider
 * synchronously, fetchCredentials runs the same request through AWSCredentialsAsyncTask, and
 * getCachedIdentityId reads the identity the provider has already stored.
 */
package me.quaritix.peploevents.managers;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import me.quaritix.peploevents.QuaritixEventsApplication;

public class AWSCredentialsHelper
{

    public static void fetchCredentials(final String idToken, final String userPoolId,
                                        @Nullable AWSCredentialsAsyncTask.AWSCredentialsAsyncTaskHandler awsCredentialsAsyncTaskHandler)
    {
        AWSCredentialsAsyncTask awsCredentialsAsyncTask = new AWSCredentialsAsyncTask(idToken, userPoolId,
            awsCredentialsAsyncTaskHandler);
        // Not on the serial executor: a task there (device registration) may wait for this one.
        awsCredentialsAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * May make network calls, so it belongs on a background thread. Any exception is logged to
     * Crashlytics and null is returned instead.
     */
    public static AWSSessionCredentials getCredentials(final String idToken, final String userPoolId)
    {
        CognitoCachingCredentialsProvider credentialsProvider = getCredentialsProvider(idToken, userPoolId);
        AWSSessionCredentials awsSessionCredentials = null;
        try
        {
            awsSessionCredentials = credentialsProvider.getCredentials();
        }
        catch (Exception e)
        {
            Crashlytics.getInstance();
            Crashlytics.logException(e);
        }
        return awsSessionCredentials;
    }

    public static String getCachedIdentityId(String idToken, String userPoolId)
    {
        CognitoCachingCredentialsProvider credentialsProvider = getCredentialsProvider(idToken, userPoolId);
        // Reads only the locally cached identity and can return null when none has been stored.
        return credentialsProvider.getCachedIdentityId();
    }

    public static CognitoCachingCredentialsProvider getCredentialsProvider(final String idToken, final String userPoolId)
    {
        Context context = QuaritixEventsApplication.getContext();
        String poolID = "YOUR_IDENTITY_POOL_ID";
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context,
                poolID, Regions.EU_CENTRAL_1);
        final Map<String, String> logins = new HashMap<>();
        // The key is the user pool provider prefix for eu-central-1 followed by the pool ID,
        // matching the region the provider is built with.
        logins.put("cognito-idp.eu-central-1.amazonaws.com/"+userPoolId, idToken);
        credentialsProvider.setLogins(logins);
        return credentialsProvider;
    }
}
