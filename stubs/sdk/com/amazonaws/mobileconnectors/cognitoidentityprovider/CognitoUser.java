/*
 * Each call works on the pool's locally stored users instead of the Cognito service, and the
 * handlers are called back on the main thread.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a user of the Cognito user pool of the AWS Mobile SDK (a sign-in service): the
 * user pool stand-in does the work for the user named here.
 */
public class CognitoUser {
    private final CognitoUserPool mPool;
    private final String mUserId;

    CognitoUser(CognitoUserPool pool, String userId) {
        mPool = pool;
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserPoolId() {
        return mPool.mUserPoolId;
    }

    /**
     * forcedAliasCreation is ignored in this stub, whereas the SDK sends it with the confirmation
     * request to the service.
     */
    public void confirmSignUpInBackground(final String confirmationCode, boolean forcedAliasCreation,
                                          final GenericHandler callback) {
        mPool.inBackground(() -> {
            mPool.useCode(mUserId, "code", confirmationCode, "confirmed", true);
            return callback::onSuccess;
        }, callback::onFailure);
    }

    public void resendConfirmationCodeInBackground(final VerificationHandler callback) {
        mPool.inBackground(() -> {
            synchronized (mPool) {
                mPool.save(mUserId, mPool.user(mUserId).put("code", mPool.newCode("Confirmation", mUserId)));
            }
            // The delivery details are empty in this stub, unlike the SDK's, which tell where and
            // by what medium the code was sent.
            return () -> callback.onSuccess(new CognitoUserCodeDeliveryDetails());
        }, callback::onFailure);
    }

    /**
     * Uses the session while it lasts; otherwise asks the handler for authentication details and
     * signs in with them when it continues.
     */
    public void getSessionInBackground(final AuthenticationHandler callback) {
        mPool.inBackground(() -> {
            final CognitoUserSession session = mPool.session(mUserId);
            if (session != null) {
                return () -> callback.onSuccess(session, null);
            }
            final AuthenticationContinuation continuation = new AuthenticationContinuation() {
                @Override
                public void continueTask() {
                    mPool.inBackground(() -> {
                        if (mAuthenticationDetails == null) {
                            throw new IllegalStateException("No authentication details");
                        }
                        CognitoUserSession newSession = mPool.signIn(mAuthenticationDetails.getUserId(),
                                mAuthenticationDetails.getPassword());
                        return () -> callback.onSuccess(newSession, null);
                    }, callback::onFailure);
                }
            };
            return () -> callback.getAuthenticationDetails(continuation, mUserId);
        }, callback::onFailure);
    }

    /** Ends the user's session on this device. */
    public void signOut() {
        try {
            mPool.signOut(mUserId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a reset code; a confirmed user then sets a new password with it through the continuation. */
    public void forgotPasswordInBackground(final ForgotPasswordHandler callback) {
        mPool.inBackground(() -> {
            synchronized (mPool) {
                JSONObject user = mPool.user(mUserId);
                if (!user.getBoolean("confirmed")) {
                    throw CognitoUserPool.fail(new InvalidParameterException(
                            "Cannot reset password for the user as there is no registered/verified email"));
                }
                mPool.save(mUserId, user.put("resetCode", mPool.newCode("Password reset", mUserId)));
            }
            final ForgotPasswordContinuation continuation = new ForgotPasswordContinuation() {
                @Override
                public void continueTask() {
                    mPool.inBackground(() -> {
                        mPool.useCode(mUserId, "resetCode", mVerificationCode, "password", mPassword);
                        return callback::onSuccess;
                    }, callback::onFailure);
                }
            };
            return () -> callback.getResetCode(continuation);
        }, callback::onFailure);
    }

    public void getDetailsInBackground(final GetDetailsHandler callback) {
        mPool.inBackground(() -> {
            final CognitoUserDetails details = mPool.details(mUserId);
            return () -> callback.onSuccess(details);
        }, callback::onFailure);
    }

    /** Answers the stored attributes on the calling thread. */
    public void getDetails(GetDetailsHandler callback) {
        CognitoUserDetails details;
        try {
            details = mPool.details(mUserId);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(details);
    }
}
