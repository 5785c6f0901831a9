package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the Cognito user pool of the AWS Mobile SDK (a sign-in service). The pool's users
 * live in the app's private preferences; the codes the service would mail are written to the log
 * (tag "CognitoUserPool"); a sign-in issues an unsigned JWT id token. Work runs on a background
 * thread and the handlers are called back on the main thread.
 */
public class CognitoUserPool {
    static final String TAG = "CognitoUserPool";
    private static final String LAST_AUTH_USER = "lastAuthUser";
    /** Id tokens last one hour, a sign-in (its refresh token) thirty days. */
    private static final long TOKEN_SECONDS = 3600, REFRESH_SECONDS = 30L * 24 * 3600;

    final String mUserPoolId;
    private final SharedPreferences mPreferences;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom mRandom = new SecureRandom();

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        mUserPoolId = userPoolId;
        mPreferences = context.getSharedPreferences(TAG + "." + userPoolId, Context.MODE_PRIVATE);
    }

    /** The last user who signed in, or a user with no name when none did. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, mPreferences.getString(LAST_AUTH_USER, null));
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /**
     * Stores an unconfirmed user with a new "sub" and logs the confirmation code. A user signing up
     * with a LinkedIn id is confirmed at once, LinkedIn having verified the email.
     */
    public void signUpInBackground(final String userId, final String password, final CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, final SignUpHandler callback) {
        inBackground(() -> {
            synchronized (this) {
                if (mPreferences.contains("user:" + userId)) {
                    throw fail(new UsernameExistsException("User already exists"));
                }
                JSONObject attributes = new JSONObject(userAttributes.getAttributes());
                attributes.put("sub", UUID.randomUUID().toString());
                boolean confirmed = attributes.has("custom:linkedinId");
                JSONObject user = new JSONObject().put("password", password).put("confirmed", confirmed)
                        .put("attributes", attributes);
                if (!confirmed) {
                    user.put("code", newCode("Confirmation", userId));
                }
                save(userId, user);
                return () -> callback.onSuccess(getUser(userId), confirmed, new CognitoUserCodeDeliveryDetails());
            }
        }, callback::onFailure);
    }

    // Work of CognitoUser and the continuations

    /** A result computed off the main thread: the callback to run on the main thread. */
    interface Work {
        Runnable run() throws Exception;
    }

    void inBackground(final Work work, final Consumer<Exception> onFailure) {
        new Thread(() -> {
            Runnable callback;
            try {
                callback = work.run();
            } catch (Exception e) {
                callback = () -> onFailure.accept(e);
            }
            mMainHandler.post(callback);
        }).start();
    }

    synchronized JSONObject user(String userId) throws JSONException {
        String user = userId == null ? null : mPreferences.getString("user:" + userId, null);
        if (user == null) {
            throw fail(new UserNotFoundException("User does not exist."));
        }
        return new JSONObject(user);
    }

    synchronized void save(String userId, JSONObject user) {
        mPreferences.edit().putString("user:" + userId, user.toString()).commit();
    }

    String newCode(String kind, String userId) {
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        Log.i(TAG, kind + " code for " + userId + ": " + code);
        return code;
    }

    /** Checks the code the user was sent under the given key, then stores the user with the change made. */
    synchronized void useCode(String userId, String key, String code, String changedKey, Object changedValue)
            throws JSONException {
        JSONObject user = user(userId);
        if (!user.optString(key).equals(code)) {
            throw fail(new CodeMismatchException("Invalid verification code provided, please try again."));
        }
        user.remove(key);
        save(userId, user.put(changedKey, changedValue));
    }

    synchronized CognitoUserSession signIn(String userId, String password) throws JSONException {
        JSONObject user = user(userId);
        if (!user.getString("password").equals(password)) {
            throw fail(new NotAuthorizedException("Incorrect username or password."));
        }
        if (!user.getBoolean("confirmed")) {
            throw fail(new UserNotConfirmedException("User is not confirmed."));
        }
        long now = System.currentTimeMillis() / 1000;
        save(userId, user.put("authTime", now).put("iat", now));
        mPreferences.edit().putString(LAST_AUTH_USER, userId).commit();
        return session(userId);
    }

    /** The user's session while the sign-in lasts (with a new id token once the last one expired), else null. */
    synchronized CognitoUserSession session(String userId) throws JSONException {
        String stored = userId == null ? null : mPreferences.getString("user:" + userId, null);
        long now = System.currentTimeMillis() / 1000;
        JSONObject user = stored == null ? null : new JSONObject(stored);
        if (user == null || now >= user.optLong("authTime") + REFRESH_SECONDS) {
            return null;
        }
        if (now >= user.getLong("iat") + TOKEN_SECONDS) {
            save(userId, user.put("iat", now));
        }
        JSONObject claims = new JSONObject(user.getJSONObject("attributes").toString())
                .put("cognito:username", userId).put("iat", user.getLong("iat"))
                .put("exp", user.getLong("iat") + TOKEN_SECONDS);
        return new CognitoUserSession(new CognitoIdToken(base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}")
                + "." + base64Url(claims.toString()) + "."));
    }

    synchronized void signOut(String userId) throws JSONException {
        if (session(userId) != null) {
            JSONObject user = user(userId);
            user.remove("authTime");
            save(userId, user);
        }
    }

    synchronized CognitoUserDetails details(String userId) throws JSONException {
        if (session(userId) == null) {
            throw fail(new NotAuthorizedException("User is not authenticated."));
        }
        JSONObject attributes = user(userId).getJSONObject("attributes");
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();
        for (Iterator<String> names = attributes.keys(); names.hasNext(); ) {
            String name = names.next();
            userAttributes.addAttribute(name, attributes.getString(name));
        }
        return new CognitoUserDetails(userAttributes);
    }

    /** Gives a service error the error code, status and service name the service would. */
    static <T extends AmazonServiceException> T fail(T exception) {
        exception.setErrorCode(exception.getClass().getSimpleName());
        exception.setErrorType(AmazonServiceException.ErrorType.Client);
        exception.setStatusCode(400);
        exception.setServiceName("AmazonCognitoIdentityProvider");
        return exception;
    }

    private static String base64Url(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
