/*
 * Robolectric tests of email sign-in and password recovery. One test signs a registered user in.
 * It checks the main screen, the cached chat flag, the AWS session credentials and the stored
 * notifications token. Another test feeds the sign-in form one bad input after another and expects
 * the matching message each time, with the screen never left. Two tests cover the forgot-password
 * screen: a full reset tried first with a wrong code and then the mailed code, and each of its
 * input checks in turn. openSignIn, visible to the package, reaches SignInActivity from a fresh
 * launch. unconfirmedUser registers through UserManager and never confirms.
 */
package me.quaritix.peploevents.access;

import android.app.Activity;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.AccessActivity;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.ForgotPasswordActivity;
import me.quaritix.peploevents.activities.SignInActivity;
import me.quaritix.peploevents.databinding.FragmentForgotPasswordBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.notifications.NotificationsManager;
import me.quaritix.peploevents.utilities.CacheData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void registeredUserSignsInAndTheMainScreenIsServed() throws Exception {
        Users.boot();
        String email = Users.create("Sara", "Neri");
        // The flag is set true before sign-in, so the false read after it shows that answering
        // false wrote the flag.
        CacheData.getInstance().writeToShared(CacheData.KEY_VISIBLE_CHAT, true);
        Ui.signIn(openSignIn(), email, Users.PASSWORD);
        Ui.answerChatQuestion(false);
        Ui.reach(BottomNavigationActivity.class);
        Host.waitFor(() -> Ui.EVENT_NAME.contentEquals(Host.top().getTitle()));
        assertFalse(CacheData.getInstance().readFromSharedBoolean(CacheData.KEY_VISIBLE_CHAT));
        assertNotNull(UserManager.getInstance().getAwsSessionCredentials());
        // The Firebase token is read up front. The wait passes once NotificationsManager holds
        // that same token after sign-in.
        String token = FirebaseInstanceId.getInstance().getToken();
        Host.waitFor(() -> token.equals(NotificationsManager.getInstance(Host.top()).getNotificationsToken()));
    }

    @Test
    public void signInErrorsAreShownAsDialogUtilsMapsThem() throws Exception {
        Users.boot();
        // Both accounts exist before the screen opens, so every error case below has its user
        // ready.
        String unconfirmed = unconfirmedUser();
        String email = Users.create("Elena", "Costa");
        SignInActivity screen = openSignIn();

        // Missing email, malformed email and missing password come first. Then come the backend's
        // answers for an unknown user, a wrong password and an unconfirmed account.
        Ui.signIn(screen, "", Users.PASSWORD);
        Ui.dismissMessage(screen.getString(R.string.sign_in_missing_field_error));
        Ui.signIn(screen, "elena.costa", Users.PASSWORD);
        Ui.dismissMessage(screen.getString(R.string.sign_in_email_format_error));
        Ui.signIn(screen, email, "");
        Ui.dismissMessage(screen.getString(R.string.sign_in_missing_field_error));
        // A fresh address that was never created, so the expected answer is user not found.
        Ui.signIn(screen, Users.newEmail(), Users.PASSWORD);
        Ui.dismissMessage(screen.getString(R.string.aws_error_user_not_found));
        Ui.signIn(screen, email, "sbagliata1");
        Ui.dismissMessage(screen.getString(R.string.aws_error_not_authorized));
        Ui.signIn(screen, unconfirmed, Users.PASSWORD);
        Ui.dismissMessage(screen.getString(R.string.aws_error_user_not_confirmed));
        // None of the errors moved the app off the sign-in screen.
        assertEquals(screen, Host.top());
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheMailedCode() throws Exception {
        Users.boot();
        String email = Users.create("Paolo", "Fontana");
        SignInActivity signIn = openSignIn();
        Ui.press(R.string.sign_in_forgot_password);
        FragmentForgotPasswordBinding form = Ui.binding(Ui.reach(ForgotPasswordActivity.class));
        form.emailEditText.setText(email);
        Ui.press(R.string.forgot_password_send_code);
        Ui.dismissMessage(signIn.getString(R.string.forgot_password_verification_code_email_dialog));
        // Picks a code certain to differ from the mailed one. If the mailed code is 000000 the
        // field gets 111111; otherwise it gets 000000.
        form.verificationCodeEditText.setText("000000".equals(Users.loggedCode("Password reset", email)) ? "111111" : "000000");
        form.newPasswordEditText.setText("nuova4567");
        Ui.press(R.string.forgot_password_confirm);
        Ui.dismissMessage(signIn.getString(R.string.aws_error_code_mismatch));
        // Now the mailed code itself, so the second confirm succeeds.
        form.verificationCodeEditText.setText(Users.loggedCode("Password reset", email));
        Ui.press(R.string.forgot_password_confirm);
        Activity forgot = Host.top();
        // The forgot-password screen finishing marks the reset as done, leaving the earlier
        // sign-in screen in use.
        Host.waitFor(forgot::isFinishing);

        // The old password now fails and the new one works, showing the change reached the
        // backend.
        Ui.signIn(signIn, email, Users.PASSWORD);
        Ui.dismissMessage(signIn.getString(R.string.aws_error_not_authorized));
        Ui.signIn(signIn, email, "nuova4567");
        Ui.answerChatQuestion(true);
        Ui.reach(BottomNavigationActivity.class);
    }

    @Test
    public void forgotPasswordChecksAreShown() throws Exception {
        Users.boot();
        String unconfirmed = unconfirmedUser();
        String email = Users.create("Marta", "Leone");
        Ui.press(openSignIn(), R.string.sign_in_forgot_password);
        Activity screen = Ui.reach(ForgotPasswordActivity.class);
        FragmentForgotPasswordBinding form = Ui.binding(screen);
        // Each press is answered by exactly one message, dismissed before the next input is set.
        // The order is no email, bad format, unverified address, then the code-sent dialog.
        Ui.press(R.string.forgot_password_send_code);
        Ui.dismissMessage(screen.getString(R.string.forgot_password_missing_email_error));
        form.emailEditText.setText("marta.leone");
        Ui.press(R.string.forgot_password_send_code);
        Ui.dismissMessage(screen.getString(R.string.forgot_password_email_format_error));
        form.emailEditText.setText(unconfirmed);
        Ui.press(R.string.forgot_password_send_code);
        Ui.dismissMessage(screen.getString(R.string.forgot_password_email_not_verified_error));
        form.emailEditText.setText(email);
        Ui.press(R.string.forgot_password_send_code);
        Ui.dismissMessage(screen.getString(R.string.forgot_password_verification_code_email_dialog));
        // Confirm is pressed with no code entered, which gives the missing-code message.
        Ui.press(R.string.forgot_password_confirm);
        Ui.dismissMessage(screen.getString(R.string.forgot_password_missing_verification_code_error));
        form.verificationCodeEditText.setText(Users.loggedCode("Password reset", email));
        // abc12 has five characters, one short of the six the message asks for. This message is
        // matched as a literal string and not as a resource.
        form.newPasswordEditText.setText("abc12");
        Ui.press(R.string.forgot_password_confirm);
        Ui.dismissMessage("La password deve contenere almeno 6 caratteri.");
        // abc 1234 is long enough, so only the space check can fail.
        form.newPasswordEditText.setText("abc 1234");
        Ui.press(R.string.forgot_password_confirm);
        Ui.dismissMessage(screen.getString(R.string.forgot_password_password_contain_spaces_error));
    }

    /** A user signed up through UserManager who never confirmed the mailed code. */
    private static String unconfirmedUser() throws Exception {
        String email = Users.newEmail();
        AtomicBoolean signedUp = new AtomicBoolean();
        // Signs up with the INVITO invite used across these tests. Nothing confirms the mailed
        // code afterwards, so the account stays unconfirmed.
        UserManager.getInstance().signUp(email, Users.PASSWORD, "Luca", "Riva", "INVITO", "it", null, null,
                new UserManager.SignUpHandler() {
                    @Override public void onSuccess(CognitoUser user, boolean confirmed) { signedUp.set(true); }
                    // A failure leaves signedUp false, so the wait below never sees true.
                    @Override public void onFailure(Exception exception) { }
                });
        Host.waitFor(signedUp::get);
        return email;
    }

    /** From the launcher, a new install reaches the access screen and taps sign-in. */
    static SignInActivity openSignIn() throws Exception {
        // A null link launches the app as a plain start, with no deep link.
        Host.launch(null);
        Ui.reach(AccessActivity.class);
        Ui.press(R.string.access_sign_in);
        return Ui.reach(SignInActivity.class);
    }
}
