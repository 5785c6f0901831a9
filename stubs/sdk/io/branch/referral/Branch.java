package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Branch deep-linking SDK: a session's referring parameters are read from the
 * link that opened the app, with no Branch server.
 */
public class Branch {
    private static Branch sInstance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static Branch getAutoInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Branch();
        }
        return sInstance;
    }

    public static Branch getInstance() {
        return sInstance;
    }

    /**
     * Answers on the main thread with the link's query parameters and "+non_branch_link", the link
     * itself; no link gives empty parameters.
     */
    public void initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject referringParams = new JSONObject();
        if (data != null) {
            try {
                for (String name : data.getQueryParameterNames()) {
                    referringParams.put(name, data.getQueryParameter(name));
                }
                referringParams.put("+non_branch_link", data.toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(referringParams, null));
    }
}
