/*
 * Robolectric tests of the sign-up screen. The first does a full sign-up with a chosen team. It
 * then confirms the mailed code directly against the Cognito user pool and reads the team back
 * from the user's details. The second fills the form one field at a time and expects the next
 * check to fail each time. The third opens sign-up from an invite link that fills and hides the
 * invite field and preselects a team. openSignUp launches with an optional link, goes through the
 * access screen, and returns the binding only after the team picker has values. confirm presses
 * sign-up and dismisses the message expected.
 */
package me.quaritix.peploevents.access;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.regions.Regions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.AccessActivity;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.SignUpActivity;
import me.quaritix.peploevents.databinding.FragmentSignUpBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.utilities.CacheData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void newUserSignsUpWithATeamConfirmsTheMailAndSignsIn() throws Exception {
        Users.boot();
        FragmentSignUpBinding form = openSignUp(null);
        // Index 0 is the prompt, so picking index 2 below selects Squadra Rossa, the team read
        // back at the end.
        assertEquals(Arrays.asList("Scegli la tua squadra", "Squadra Blu", "Squadra Rossa", "Squadra Verde"),
                Arrays.asList(form.teamNumberPicker.getDisplayedValues()));

        String email = Users.newEmail();
        form.givenNameEditText.setText("Giulia");
        form.familyNameEditText.setText("Ferri");
        Ui.pickTeam(form.teamNumberPicker, 2);
        form.emailEditText.setText(email);
        form.passwordEditText.setText(Users.PASSWORD);
        form.inviteEditText.setText("INVITO");
        Ui.press(R.string.access_sign_up);
        Ui.dismissMessage(Host.top().getString(R.string.sign_up_verify_email_dialog));
        // The returned intent must target BottomNavigationActivity, and answering true leaves
        // KEY_VISIBLE_CHAT set.
        Intent main = Ui.answerChatQuestion(true);
        assertEquals(BottomNavigationActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(CacheData.getInstance().readFromShared(CacheData.KEY_VISIBLE_CHAT));
        // Not yet confirmed, so without credentials: the main screen's requests meet the access gate.
        Ui.reach(AccessActivity.class);

        // Confirmed from the mail, the new user signs in and has the team picked.
        AtomicBoolean confirmed = new AtomicBoolean();
        // Confirmation goes straight to Cognito with the mailed code, without going through the
        // app's screens. The false argument is the SDK's forced alias creation flag.
        new CognitoUserPool(Host.top(), "YOUR_USER_POOL_ID", "", "", Regions.EU_CENTRAL_1).getUser(email)
                .confirmSignUpInBackground(Users.loggedCode("Confirmation", email), false, new GenericHandler() {
                    @Override public void onSuccess() { confirmed.set(true); }
                    @Override public void onFailure(Exception exception) { }
                });
        Host.waitFor(confirmed::get);
        Users.signIn(email);
        AtomicReference<String> team = new AtomicReference<>();
        UserManager.getInstance().fetchUserDetails(new UserManager.UserDetailsHandler() {
            @Override public void onSuccess(UserManager.UserDetails details) { team.set(details.getTeam()); }
            @Override public void onFailure(Exception exception) { }
        });
        // Squadra Rossa, index 2 of the displayed values picked above, must come back as the
        // stored team.
        assertEquals("Squadra Rossa", Host.waitFor(team::get));
    }

    @Test
    public void formFieldsAreCheckedInScreenOrder() throws Exception {
        Users.boot();
        // Created first, so its well-formed email can reach the backend and produce the
        // username-exists error last.
        String taken = Users.create("Giulia", "Ferri");
        FragmentSignUpBinding form = openSignUp(null);
        String missing = Host.top().getString(R.string.sign_up_missing_field_error);
        // Given name, family name, team and email are added one per press, and each of the first
        // four presses still gets the missing-field message.
        confirm(missing);
        form.givenNameEditText.setText("Giulia");
        confirm(missing);
        form.familyNameEditText.setText("Ferri");
        confirm(missing);
        Ui.pickTeam(form.teamNumberPicker, 3);
        confirm(missing);
        form.emailEditText.setText("giulia.ferri");
        confirm(Host.top().getString(R.string.sign_up_email_format_error));
        // The taken email passes the local format check, so checking moves on to the password; it
        // fails only at the backend once every local check passes.
        form.emailEditText.setText(taken);
        form.passwordEditText.setText("abc12");
        confirm("La password deve contenere almeno 6 caratteri.");
        form.passwordEditText.setText("abc 1234");
        confirm(Host.top().getString(R.string.sign_up_password_contain_spaces_error));
        // abc1234 passes both the length and space checks, leaving the empty invite as the missing
        // field.
        form.passwordEditText.setText("abc1234");
        confirm(missing);
        form.inviteEditText.setText("INVITO");
        confirm(Host.top().getString(R.string.aws_error_username_exists));
    }

    @Test
    public void inviteLinkGivesSignUpItsInviteAndTeam() throws Exception {
        Users.boot();
        // The link carries invite INV-42 and team Squadra Verde, with the space URL-encoded. The
        // form must hold the invite while hiding its container, and must show the team.
        FragmentSignUpBinding form = openSignUp(Uri.parse(Ui.APP + "invite?inviteId=INV-42&team=Squadra%20Verde"));
        assertEquals(View.GONE, form.inviteContainer.getVisibility());
        assertEquals("INV-42", form.inviteEditText.getText().toString());
        assertTrue(Ui.find(form.getRoot(), "Squadra Verde").isShown());
        form.givenNameEditText.setText("Irene");
        form.familyNameEditText.setText("Sala");
        form.emailEditText.setText(Users.newEmail());
        form.passwordEditText.setText(Users.PASSWORD);
        // No team or invite is entered by hand, yet sign-up reaches the verify-email message, so
        // both values came from the link.
        confirm(Host.top().getString(R.string.sign_up_verify_email_dialog));
    }

    /** From the launcher (or the link), the access screen's sign-up, once the teams are loaded. */
    private static FragmentSignUpBinding openSignUp(Uri link) throws Exception {
        Host.launch(link);
        Ui.reach(AccessActivity.class);
        Ui.press(R.string.access_sign_up);
        FragmentSignUpBinding form = Ui.binding(Ui.reach(SignUpActivity.class));
        // The team values load later, and callers pick teams by index, so they must be present
        // before the form is returned.
        Host.waitFor(() -> form.teamNumberPicker.getDisplayedValues() != null);
        return form;
    }

    private static void confirm(String message) throws Exception {
        Ui.press(R.string.access_sign_up);
        Ui.dismissMessage(message);
    }
}
