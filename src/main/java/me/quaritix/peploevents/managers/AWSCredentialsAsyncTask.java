/*
 * Fetches AWS session credentials off the main thread and passes them to an optional handler on
 * the main thread. doInBackground stores the result of AWSCredentialsHelper.getCredentials in a
 * field, and onPostExecute reads it. The value passed on is null when the helper fails.
 */
package me.quaritix.peploevents.managers;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.amazonaws.auth.AWSSessionCredentials;

public class AWSCredentialsAsyncTask extends AsyncTask
{

    private String mIdToken;
    private String mUserPoolId;
    private AWSCredentialsAsyncTaskHandler mAwsCredentialsAsyncTaskHandler;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground.
     */
    private AWSSessionCredentials mAwsSessionCredentials;

    public AWSCredentialsAsyncTask(String idToken,
                                   String userPoolId,
                                   @Nullable AWSCredentialsAsyncTaskHandler awsCredentialsAsyncTaskHandler)
    {
        mIdToken = idToken;
        mUserPoolId = userPoolId;
        mAwsCredentialsAsyncTaskHandler = awsCredentialsAsyncTaskHandler;
    }


    @Override
    protected Object doInBackground(Object[] params)
    {
        mAwsSessionCredentials = AWSCredentialsHelper.getCredentials(mIdToken, mUserPoolId);
        return null;
    }

    @Override
    protected void onPostExecute(Object o)
    {
        super.onPostExecute(o);
        // With no handler the fetch still runs, but its result is discarded.
        if(mAwsCredentialsAsyncTaskHandler != null)
            mAwsCredentialsAsyncTaskHandler.onFinish(mAwsSessionCredentials);
    }

    public interface AWSCredentialsAsyncTaskHandler{
        void onFinish(AWSSessionCredentials awsSessionCredentials);
    }
}
