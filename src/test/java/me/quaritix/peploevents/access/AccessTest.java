/*
 * Robolectric tests of the access screen's two ways in and one way out. The first test covers a
 * LinkedIn sign-up. The form must arrive prefilled with the email locked, and after sign-out the
 * same LinkedIn account signs straight in. The second test covers sign-out. It must empty the
 * cached user name and id, and a different user then signs in with email and password. The private
 * linkedin helper fills the dialog the LinkedIn button opens. servedAs asks the backend which name
 * it puts on a signed request, so the final identity check rests on the server's answer and not on
 * the local cache.
 */
package me.quaritix.peploevents.access;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.RankingByEventIdQuery;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.AccessActivity;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.SignInActivity;
import me.quaritix.peploevents.activities.SignUpActivity;
import me.quaritix.peploevents.databinding.FragmentSignUpBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.utilities.CacheData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    @Test
    public void linkedinUserSignsUpPrefilledThenSignsInWithLinkedin() throws Exception {
        Users.boot();
        Host.launch(null);
        Ui.reach(AccessActivity.class);
        String email = Users.newEmail();
        // The names and email typed into the LinkedIn dialog here are the values the sign-up form
        // below must show.
        linkedin(email, "Marco", "Galli");

        FragmentSignUpBinding form = Ui.binding(Ui.reach(SignUpActivity.class));
        assertEquals("Marco", form.givenNameEditText.getText().toString());
        assertEquals("Galli", form.familyNameEditText.getText().toString());
        assertEquals(email, form.emailEditText.getText().toString());
        // Because the email comes from LinkedIn, the field must be disabled and the password
        // container gone, so the user cannot change or add credentials.
        assertFalse(form.emailEditText.isEnabled());
        assertEquals(View.GONE, form.passwordContainer.getVisibility());
        // The picker's displayed values arrive later; picking a team by index before they are
        // non-null would have nothing to pick.
        Host.waitFor(() -> form.teamNumberPicker.getDisplayedValues() != null);
        Ui.pickTeam(form.teamNumberPicker, 1);
        form.inviteEditText.setText("INVITO");
        Ui.press(R.string.access_sign_up);
        // The chat question is answered false here and true on the second entry, so both answers
        // are shown to lead to the main screen.
        Ui.answerChatQuestion(false);
        Ui.reach(BottomNavigationActivity.class);
        // The main screen counts as loaded once its title equals the event name.
        Host.waitFor(() -> Ui.EVENT_NAME.contentEquals(Host.top().getTitle()));

        // Signed out, the same LinkedIn account signs in from the access screen.
        UserManager.getInstance().signOut();
        Host.start(new Intent(RuntimeEnvironment.getApplication(), AccessActivity.class));
        // The same email and names as at sign-up. The account now exists, so no sign-up form is
        // expected before the main screen.
        linkedin(email, "Marco", "Galli");
        Ui.answerChatQuestion(true);
        Ui.reach(BottomNavigationActivity.class);
        Host.waitFor(() -> Ui.EVENT_NAME.contentEquals(Host.top().getTitle()));
    }

    @Test
    public void signOutClearsTheUserAndTheNextUserIsServedAsThemselves() throws Exception {
        Users.boot();
        // Bruno Serra is only created here, while Anna Verdi is the user the app starts signed in
        // as.
        String next = Users.create("Bruno", "Serra");
        Users.signedIn("Anna", "Verdi");
        Host.launch(null);
        BottomNavigationActivity main = Ui.reach(BottomNavigationActivity.class);
        Host.waitFor(() -> Ui.EVENT_NAME.contentEquals(main.getTitle()));
        main.findViewById(R.id.info).performClick();
        // The test waits until CacheData holds Anna's name, so the empty values asserted after
        // sign-out show the value was cleared and not merely never written.
        Host.waitFor(() -> "Anna Verdi".equals(CacheData.getInstance().readFromSharedStr(CacheData.KEY_USERNAME)));
        Ui.press(R.string.profile_sign_out);
        AccessActivity access = Ui.reach(AccessActivity.class);
        // Sign-out must open the access screen as a new task that clears the old one, so Back
        // cannot return to the signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, access.getIntent().getFlags());
        assertEquals("", CacheData.getInstance().readFromSharedStr(CacheData.KEY_USERNAME));
        assertEquals("", CacheData.getInstance().readFromSharedStr(CacheData.KEY_USER_ID));

        // The next start has no credentials: the main screen's requests are answered 403 and the
        // access screen opens alone; there the next user signs in.
        Host.launch(null);
        access = Ui.reach(AccessActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, access.getIntent().getFlags());
        Ui.press(R.string.access_sign_in);
        Ui.signIn(Ui.reach(SignInActivity.class), next, Users.PASSWORD);
        Ui.answerChatQuestion(true);
        Ui.reach(BottomNavigationActivity.class);
        // Checked against the backend: the request must be served as Bruno, not as the signed-out
        // Anna.
        assertEquals("Bruno Serra", servedAs());
    }

    /** The name the backend gives the caller of a request the app signs. */
    private static String servedAs() throws Exception {
        // The name is taken from myScore, the ranking's entry for the caller, reached through the
        // generated fragment chain of the ranking query for the test event.
        return Ui.run(QuaritixEventsApolloClient.getClient().query(RankingByEventIdQuery.builder().eventId(Ui.EVENT_ID).build()))
                .ranking().fragments().rankingFields().users().fragments().userRankingFields().myScore().fragments()
                .userScoreFields().displayName();
    }

    /** Taps the LinkedIn button and fills the LinkedIn sign-in form. */
    private static void linkedin(String email, String givenName, String familyName) {
        Ui.press(R.string.access_linkedin);
        // ShadowAlertDialog returns the most recently shown dialog, which is the one the LinkedIn
        // button has just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Ui.findHint(dialog.getWindow().getDecorView(), "Email")).setText(email);
        ((EditText) Ui.findHint(dialog.getWindow().getDecorView(), "Nome")).setText(givenName);
        ((EditText) Ui.findHint(dialog.getWindow().getDecorView(), "Cognome")).setText(familyName);
        // The positive button submits the three fields.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
