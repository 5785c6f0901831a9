/*
 * Wraps an Apollo callback so that results are delivered on the UI thread of the given activity,
 * and subclasses never post to the main thread themselves. onResponse treats a response without
 * data as a failure. Each failure first goes through the 403 handling here, when that is enabled,
 * and then reaches the subclass's onFailureOnUiThread.
 */
package me.quaritix.peploevents.network;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.activities.AccessActivity;

public abstract class UiThreadApolloCallback<T> extends ApolloCall.Callback<T> {
    private Activity mActivity;
    /**
     * Defaults to true. When false, showErrorDialog is skipped and the subclass handles every
     * failure alone.
     */
    private boolean mShowErrorDialog = true;

    public UiThreadApolloCallback(Activity activity) {
        mActivity = activity;
    }

    public UiThreadApolloCallback(Activity activity, boolean showErrorDialog) {
        mActivity = activity;
        mShowErrorDialog = showErrorDialog;
    }

    public UiThreadApolloCallback(Fragment fragment, boolean showErrorDialog) {
        // The fragment's activity is taken once, when the callback is constructed.
        this(fragment.getActivity(), showErrorDialog);
    }

    public UiThreadApolloCallback(Fragment fragment) {
        this(fragment.getActivity());
    }

    public abstract void onFailureOnUiThread(@Nonnull final ApolloException t, boolean shouldShowErrorDialog);

    public abstract void onResponseOnUiThread(@Nonnull final Response<T> response);

    @Override
    public void onResponse(@Nonnull Response<T> response) {
        // A response with no data (the server answered only errors) is a failure.
        if (response.data() == null) {
            onFailure(new ApolloException("No data: " + response.errors()));
            return;
        }
        // runOnUiThread runs the block at once if already on the UI thread, and queues it
        // otherwise.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResponseOnUiThread(response);
            }
        });
    }

    @Override
    public void onFailure(@Nonnull ApolloException e) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mShowErrorDialog) {
                    showErrorDialog(e);
                }
                // The flag is passed on so the subclass knows whether showErrorDialog has already
                // run for this error.
                onFailureOnUiThread(e, mShowErrorDialog);
            }
        });
    }

    private void showErrorDialog(@Nonnull ApolloException e) {
        // An HTTP 403 sends the user to AccessActivity with the back stack cleared. Any other
        // error is only printed as a stack trace, and no dialog is shown here.
        if (e instanceof ApolloHttpException && ((ApolloHttpException) e).code() == 403) {
            // Access is denied
            AccessActivity.startAndClearStack(mActivity);
            return;
        }

        e.printStackTrace();
    }
}
