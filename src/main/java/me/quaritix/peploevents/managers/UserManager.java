/*
 * Wraps a Cognito user pool to sign users up, confirm or resend sign-up codes, sign in with a
 * password or a LinkedIn-derived password, start password resets, read profile attributes and sign
 * out. Sign-in and credential reads share one path: fetchSessionAndCredentials asks the SDK for
 * the current user's session and supplies email and password only when the SDK requests them.
 * fetchCredentials then exchanges the session's ID token for AWS session credentials and stores
 * them, with a 30-minute expiry, in instance fields. getAwsSessionCredentials reuses those fields
 * while they are fresh and otherwise waits on a latch until that chain reports back.
 */
package me.quaritix.peploevents.managers;

import android.support.annotation.Nullable;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.regions.Regions;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.sendbird.android.SendBird;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import me.quaritix.peploevents.QuaritixEventsApplication;
import me.quaritix.peploevents.chat.ConnectionManager;
import me.quaritix.peploevents.notifications.NotificationsManager;
import me.quaritix.peploevents.utilities.CacheData;
import me.quaritix.peploevents.utilities.StringUtils;

public class UserManager {
    public static final String INTENT_ACTION = "me.quaritix.events.AWS_CREDENTIALS_FETCHED";
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static UserManager sInstance;
    /**
     * Credential cache, written only in fetchCredentials' callback and cleared by signOut;
     * getAwsSessionCredentials trusts it only when both fields are set and the expiry has not
     * passed.
     */
    private AWSSessionCredentials mAwsSessionCredentials;
    private Date mCredentialsExpirationDate;

    private CognitoUserPool mCognitoUserPool;

    /**
     * Each instance builds its own pool client from the application context, and the credential
     * cache lives per instance, so code that constructs its own UserManager does not share the
     * cache held by getInstance's instance.
     */
    public UserManager() {

        mCognitoUserPool = new CognitoUserPool(
                QuaritixEventsApplication.getContext(),
                "YOUR_USER_POOL_ID",
                "YOUR_USER_POOL_CLIENT_ID",
                "YOUR_USER_POOL_CLIENT_SECRET",
                Regions.EU_CENTRAL_1
        );

    }

    /**
     * Creates the instance when none exists yet and returns that same object on later calls.
     */
    public static UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    /**
     * Deterministic: the same LinkedIn id always yields the same MD5 digest, so an account signed
     * up with this value as its password can later be opened by signInWithLinkedin from the id
     * alone.
     */
    public static String generateLinkedinPassword(String linkedinId) {
        return StringUtils.md5(linkedinId+ "YOUR_LINKEDIN_PASSWORD_SALT");
    }

    /**
     * Turns the asynchronous fetch into a blocking call, so the calling thread waits until the
     * handler fires. On failure the fields are left as they were, so the caller gets their
     * previous value, which is null after signOut or before any successful fetch.
     */
    public AWSSessionCredentials getAwsSessionCredentials() {
        // Block this thread until we get data
        final CountDownLatch fetchCountDownLatch = new CountDownLatch(1);
        Date now = new Date();

        // Check if credentials already fetched and still valid
        if (mAwsSessionCredentials != null && mCredentialsExpirationDate != null && !now.after(mCredentialsExpirationDate)) {
            // Counting down before await makes the await below return at once, so fresh cached
            // credentials are returned without any network call.
            fetchCountDownLatch.countDown();
        }else {
            // No email or password is passed here, so this refresh can only reuse a session the
            // SDK already holds.
            fetchSessionAndCredentials(new AWSCredentialsHandler() {
                @Override
                public void onSuccess(CognitoUser signedInUser, AWSSessionCredentials awsSessionCredentials) {
                    fetchCountDownLatch.countDown();
                }

                @Override
                public void onFailure(Exception exception) {
                    fetchCountDownLatch.countDown();
                }
            });
        }

        try {
            // If the thread is interrupted, the stack trace is printed and the current field value
            // is returned without further waiting.
            fetchCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return mAwsSessionCredentials;
    }

    /**
     * The lowercased email becomes both the Cognito username and the email attribute; team and
     * LinkedIn id are added as custom attributes only when non-null. Results are forwarded to the
     * optional handler, and failures are also reported to Answers.
     */
    public void signUp(final String email, String password, String givenName, String familyName, String inviteId, String locale, @Nullable String team, @Nullable String linkedinId, @Nullable final SignUpHandler signUpHandler) {

        String lowerCaseEmail = email.toLowerCase();
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();
        userAttributes.addAttribute("given_name", givenName);
        userAttributes.addAttribute("family_name", familyName);
        userAttributes.addAttribute("custom:inviteId", inviteId);
        // Every sign-up carries this same fixed custom:eventId value.
        userAttributes.addAttribute("custom:eventId", "ddf22c35-3ec1-4d91-84b2-22a8ce2230b6");
        userAttributes.addAttribute("email", lowerCaseEmail);
        userAttributes.addAttribute("locale", locale);

        if (team != null) {
            userAttributes.addAttribute("custom:team", team);
        }
        if (linkedinId != null) {
            userAttributes.addAttribute("custom:linkedinId", linkedinId);
        }

        com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler handler = new com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler() {

            @Override
            public void onSuccess(CognitoUser user, boolean signUpConfirmationState, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {

                if (signUpHandler != null) {
                    signUpHandler.onSuccess(user, signUpConfirmationState);
                }
            }

            @Override
            public void onFailure(Exception exception) {

                if (signUpHandler != null) {
                    signUpHandler.onFailure(exception);
                }
                // Tracking receives the email exactly as passed in, not the lowercased username.
                trackSignUpFailed(email, exception);
            }
        };
        // No validation data is sent, hence the null.
        mCognitoUserPool.signUpInBackground(lowerCaseEmail, password, userAttributes, null, handler);
    }

    /**
     * Acts on the pool's current user rather than on a given email.
     */
    public void resendConfirmationCode(VerificationHandler verificationHandler) {

        mCognitoUserPool.getCurrentUser().resendConfirmationCodeInBackground(verificationHandler);
    }

    public void confirmSignUp(String confirmationCode, GenericHandler handler) {

        mCognitoUserPool.getCurrentUser().confirmSignUpInBackground(confirmationCode, true, handler);
    }

    /**
     * The email and password are used only if the SDK calls getAuthenticationDetails; otherwise an
     * existing session is reused as is.
     */
    public void signIn(String email, String password, @Nullable AWSCredentialsHandler handler) {

        fetchSessionAndCredentials(email, password, handler);
    }

    /**
     * Uses the same derived password as generateLinkedinPassword, so it matches a sign-up made
     * with that value.
     */
    public void signInWithLinkedin(String email, String linkedinId, @Nullable AWSCredentialsHandler handler) {

        fetchSessionAndCredentials(email, generateLinkedinPassword(linkedinId), handler);
    }

    /**
     * The email is passed as given, while signUp and sign-in lowercase it first.
     */
    public void forgotPassword(String email, ForgotPasswordHandler forgotPasswordHandler) {
        mCognitoUserPool.getUser(email).forgotPasswordInBackground(forgotPasswordHandler);
    }

    /**
     * Building UserDetails also updates the cached user name and possibly the SendBird nickname,
     * so every successful call has those side effects even when the handler is null.
     */
    public void fetchUserDetails(final UserDetailsHandler userDetailsHandler) {

        mCognitoUserPool.getCurrentUser().getDetailsInBackground(new GetDetailsHandler() {
            @Override
            public void onSuccess(CognitoUserDetails cognitoUserDetails) {

                CognitoUserAttributes userAttributes = cognitoUserDetails.getAttributes();
                UserDetails userDetails = new UserDetails(userAttributes);

                if (userDetailsHandler != null) {
                    userDetailsHandler.onSuccess(userDetails);
                }
            }

            @Override
            public void onFailure(Exception exception) {

                if (userDetailsHandler != null) {
                    userDetailsHandler.onFailure(exception);
                }
            }
        });
    }

    /**
     * Signs out the pool's current user, drops the in-memory credentials so the next
     * getAwsSessionCredentials call fetches again, then clears the provider and the
     * shared-preference user data.
     */
    public void signOut() {
        mCognitoUserPool.getCurrentUser().signOut();
        mAwsSessionCredentials = null;
        mCredentialsExpirationDate = null;
        // forget the cached AWS identity too, or the next user to sign in would get it
        AWSCredentialsHelper.getCredentialsProvider(null, null).clear();

        // clear cached user id and name
        CacheData.getInstance().writeToShared(CacheData.KEY_USER_ID, null);
        CacheData.getInstance().writeToShared(CacheData.KEY_USERNAME, "");
    }

    /**
     * onFailure receives either the SDK's exception or a "null credentials" exception from
     * fetchCredentials.
     */
    public interface AWSCredentialsHandler {
        void onSuccess(CognitoUser signedInUser, AWSSessionCredentials awsSessionCredentials);
        void onFailure(Exception exception);
    }

    /**
     * Refresh-only variant used by getAwsSessionCredentials, with no credentials to offer the SDK.
     */
    private void fetchSessionAndCredentials(@Nullable final AWSCredentialsHandler credentialsHandler) {
        fetchSessionAndCredentials(null, null, credentialsHandler);
    }

    /**
     * Both sign-in and refresh go through here; the handler may be null, and every callback to it
     * is guarded.
     */
    private void fetchSessionAndCredentials(@Nullable final String email, @Nullable final String password, @Nullable final AWSCredentialsHandler credentialsHandler) {

        mCognitoUserPool.getCurrentUser().getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {
                fetchCredentials(cognitoUserSession, credentialsHandler);

            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                // When either value is null, the task continues without authentication details,
                // which leaves the SDK to fail the request unless it can proceed without them.
                if (email != null && password != null) {
                    // Lowercased to match the username used by signUp.
                    String lowerCaseEmail = email.toLowerCase();
                    AuthenticationDetails authenticationDetails = new AuthenticationDetails(lowerCaseEmail, password, null);
                    authenticationContinuation.setAuthenticationDetails(authenticationDetails);
                }
                authenticationContinuation.continueTask();
            }

            @Override
            public void onFailure(Exception e) {
                if(credentialsHandler != null) {
                    credentialsHandler.onFailure(e);
                }
                // Only attempts made with an email or password are logged, so silent refreshes
                // from getAwsSessionCredentials do not produce login-failure events.
                if(email != null || password != null) {
                    trackLoginFailed(email, e);
                }
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation challengeContinuation) {

            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

            }
        });
    }

    /**
     * Trades the session's ID token JWT and the pool id for AWS session credentials; the callback
     * runs on whatever thread AWSCredentialsAsyncTask reports on.
     */
    private void fetchCredentials(CognitoUserSession cognitoUserSession, final AWSCredentialsHandler credentialsHandler) {
        AWSCredentialsHelper.fetchCredentials(
                cognitoUserSession.getIdToken().getJWTToken(),
                mCognitoUserPool.getCurrentUser().getUserPoolId(),
                new AWSCredentialsAsyncTask.AWSCredentialsAsyncTaskHandler() {
                    @Override
                    public void onFinish(AWSSessionCredentials awsSessionCredentials) {
                        mAwsSessionCredentials = awsSessionCredentials;
                        // The expiry is set even when the result is null, but
                        // getAwsSessionCredentials also checks that the credentials are non-null,
                        // so a null result still triggers a new fetch next time.
                        mCredentialsExpirationDate = getCredentialsExpirationDate();

                        if (mAwsSessionCredentials == null) {
                            if (credentialsHandler != null) {
                                credentialsHandler.onFailure(new Exception("Error null credentials"));
                            }
                        } else {
                            if (credentialsHandler != null) {
                                credentialsHandler.onSuccess(mCognitoUserPool.getCurrentUser(), awsSessionCredentials);
                            }

                            // The device token is registered only after credentials arrive, on
                            // each successful fetch.
                            NotificationsManager.getInstance(QuaritixEventsApplication.getContext()).registerDeviceToken(null);
                        }
                    }
                }
        );
    }

    /**
     * The expiry is counted from when credentials arrive, not from any expiry sent by the server:
     * 1000*60*30 = 1,800,000 ms is added to the current time, which fits in int arithmetic before
     * it is widened to long.
     */
    private Date getCredentialsExpirationDate() {

        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();

        // Cached credentials are refetched after 30 minutes.
        return new Date(now + 1000*60*30);
    }

    /**
     * Logged with method "Native" and success false; the exception message is always attached and
     * the email only when non-null.
     */
    private void trackSignUpFailed(@Nullable String email, Exception exception) {
        SignUpEvent signUpEvent = new SignUpEvent();
        signUpEvent.putMethod("Native");
        signUpEvent.putSuccess(false);
        signUpEvent.putCustomAttribute("message", exception.getMessage());
        if (email != null) {
            signUpEvent.putCustomAttribute("email", email);
        }
        Answers.getInstance().logSignUp(signUpEvent);
    }

    /**
     * Same shape as trackSignUpFailed but logged as a login; the email can be null when only a
     * password was given.
     */
    private void trackLoginFailed(@Nullable String email, Exception exception) {

        LoginEvent loginEvent = new LoginEvent();
        loginEvent.putMethod("Native");
        loginEvent.putSuccess(false);
        loginEvent.putCustomAttribute("message", exception.getMessage());
        if (email != null) {
            loginEvent.putCustomAttribute("email", email);
        }
        Answers.getInstance().logLogin(loginEvent);
    }

    public interface SignUpHandler {
        /**
         * The boolean is the SDK's sign-up confirmation state, passed through unchanged.
         */
        void onSuccess(CognitoUser cognitoUser, boolean signUpConfirmationState);
        void onFailure(Exception exception);
    }

    public interface UserDetailsHandler {
        void onSuccess(UserDetails userDetails);
        void onFailure(Exception exception);
    }

    /**
     * Inner, non-static class, so each instance is bound to a UserManager; fetchUserDetails
     * creates it from the attributes map.
     */
    public class UserDetails {
        private String email;
        private String givenName;
        private String familyName;
        private String team;

        public UserDetails(CognitoUserAttributes attributes) {
            Map<String, String> attributesMap = attributes.getAttributes();
            email = attributesMap.get("email");
            givenName = attributesMap.get("given_name");
            familyName = attributesMap.get("family_name");
            team = attributesMap.get("custom:team");

            // update user name
            CacheData.getInstance().writeToShared(CacheData.KEY_USERNAME, givenName + " " + familyName);

            // Runs only when SendBird has a connected user whose nickname is empty, so a nickname
            // that is already set is never overwritten here.
            if(SendBird.getCurrentUser() != null && SendBird.getCurrentUser().getNickname().isEmpty()) {
                // update SendBird nickname if empty
                ConnectionManager.updateUserProfile(QuaritixEventsApplication.getContext(), givenName + " " + familyName, false);
            }
        }

        public String getEmail() {
            return email;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public String getTeam() {
            return team;
        }
    }
}
