/*
 * Checks where the launcher sends a user. An invite deep link reaches the access screen, and its
 * sign-up button passes the invite's query values on as intent extras. A launch with no link and
 * nobody signed in ends on the access screen in a fresh task.
 */
package me.quaritix.peploevents.activities;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The launcher routes an invite link to the access screen, and a guest to the access gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void anInviteLinkOpensAccessAndSignUpGetsTheInvite() throws Exception {
        Users.boot();
        Host.launch(Uri.parse(Ui.APP + "invite?inviteId=INV-7&team=squadra-blu"));
        AccessActivity access = Ui.reach(AccessActivity.class);
        Ui.waitText(access.getString(R.string.access_sign_up)).performClick();
        Intent signUp = Ui.reach(SignUpActivity.class).getIntent();
        assertEquals("INV-7", signUp.getStringExtra("inviteId"));
        assertEquals("squadra-blu", signUp.getStringExtra("team"));

        // An invite without a team keeps its id.
        Host.launch(Uri.parse(Ui.APP + "invite?inviteId=INV-8"));
        Ui.reach(AccessActivity.class);
        // The earlier activity serves only as a Context for the string resource, which gives the
        // same label on the new access screen.
        Ui.waitText(access.getString(R.string.access_sign_up)).performClick();
        signUp = Ui.reach(SignUpActivity.class).getIntent();
        assertEquals("INV-8", signUp.getStringExtra("inviteId"));
        assertNull(signUp.getStringExtra("team"));
    }

    @Test
    public void withoutASignedInUserTheAppEndsOnTheAccessScreenAlone() throws Exception {
        Users.boot();
        Host.launch(null);
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking the flags with the pair before comparing needs both bits set and ignores any
        // other flag the intent carries.
        assertEquals(cleared, Ui.reach(AccessActivity.class).getIntent().getFlags() & cleared);
    }
}
