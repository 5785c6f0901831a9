package me.quaritix.peploevents;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.regions.Regions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;
import me.quaritix.peploevents.managers.UserManager;

/**
 * Test support: boots the host for a test and makes users through the app's own sign-up and
 * sign-in, confirming them with the code the user pool stand-in logs, as a user would from the mail.
 */
public final class Users {
    public static final String PASSWORD = "segreta123";
    private static final AtomicInteger sCount = new AtomicInteger();

    private Users() {
    }

    /** Boots the host; the app's user manager is made anew for this test's application. */
    public static void boot() throws Exception {
        Field instance = UserManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Host.boot();
    }

    public static String newEmail() {
        return "utente" + System.nanoTime() + "." + sCount.incrementAndGet() + "@example.com";
    }

    /** The last code the user pool stand-in logged for the user ("Confirmation" or "Password reset"). */
    public static String loggedCode(String kind, String email) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(kind + " code for " + email + ": ")) code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    /** Signs a user up through UserManager and confirms the address with the mailed code. */
    public static String create(String givenName, String familyName) throws Exception {
        String email = newEmail();
        AtomicReference<Object> result = new AtomicReference<>();
        UserManager.getInstance().signUp(email, PASSWORD, givenName, familyName, "INVITO", "it", null, null,
                new UserManager.SignUpHandler() {
                    @Override public void onSuccess(CognitoUser user, boolean confirmed) { result.set(user); }
                    @Override public void onFailure(Exception exception) { result.set(exception); }
                });
        checked(Host.waitFor(result::get));
        result.set(null);
        new CognitoUserPool(RuntimeEnvironment.getApplication(), "YOUR_USER_POOL_ID", "", "", Regions.EU_CENTRAL_1)
                .getUser(email).confirmSignUpInBackground(loggedCode("Confirmation", email), false, new GenericHandler() {
                    @Override public void onSuccess() { result.set(true); }
                    @Override public void onFailure(Exception exception) { result.set(exception); }
                });
        checked(Host.waitFor(result::get));
        return email;
    }

    /** Signs in through UserManager, so later backend calls are signed with the user's credentials. */
    public static void signIn(String email) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        UserManager.getInstance().signIn(email, PASSWORD, new UserManager.AWSCredentialsHandler() {
            @Override public void onSuccess(CognitoUser user, AWSSessionCredentials credentials) { result.set(credentials); }
            @Override public void onFailure(Exception exception) { result.set(exception); }
        });
        checked(Host.waitFor(result::get));
    }

    /** A new confirmed user, signed in. */
    public static String signedIn(String givenName, String familyName) throws Exception {
        String email = create(givenName, familyName);
        signIn(email);
        return email;
    }

    private static void checked(Object result) throws Exception {
        if (result instanceof Exception) throw (Exception) result;
    }
}
