/*
 * Checks that tapping an attachment on the materials tab opens its URL in another app and logs a
 * content-view event. The event carries the user's email when the user details can be fetched and
 * leaves it out when they cannot. assertOpened reads the next outgoing view intent, and tracked
 * finds the logged event for one attachment.
 */
package me.quaritix.peploevents.fragments;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.managers.UserManager;

import static me.quaritix.peploevents.Ui.tap;
import static me.quaritix.peploevents.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTabTest {

    @Test
    public void tappingAnAttachmentTracksItWithTheUserAndOpensItsUrl() throws Exception {
        Users.boot();
        String email = Users.signedIn("Irene", "Costa");
        tap(Host.launch(null).findViewById(R.id.materials));
        waitText("Slide del keynote di apertura");
        waitText("Highlights delle Giornate dell'Innovazione");
        tap(waitText("Registrazione: app mobili accessibili"));

        assertOpened("https://materiali.eventi.example/app-accessibili.mp4");
        String event = tracked("contentId=a-2");
        assertTrue(event, event.contains("email=" + email));
    }

    @Test
    public void anAttachmentStillOpensWhenTheUserDetailsCannotBeFetched() throws Exception {
        Users.boot();
        Users.signedIn("Ugo", "Serra");
        Host.launch(Uri.parse(Ui.APP + "materials"));
        waitText("Guida alla sicurezza delle identità");
        // Signing out after the list has loaded leaves the attachment on screen while the details
        // lookup fails.
        UserManager.getInstance().signOut(); // the user pool no longer answers the details
        tap(waitText("Guida alla sicurezza delle identità"));

        assertOpened("https://materiali.eventi.example/sicurezza-identita.pdf");
        assertFalse(tracked("contentId=a-3").contains("email="));
    }

    private static void assertOpened(String url) throws Exception {
        Intent view = Ui.nextForAnotherApp();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Uri equality compares the whole string form, so scheme, host and path must all match.
        assertEquals(Uri.parse(url), view.getData());
    }

    /** The Answers content-view event logged for the attachment. */
    private static String tracked(String attachment) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            // Returns the first message under that tag that contains the attachment marker.
            if (item.msg.contains(attachment)) return item.msg;
        }
        // If no message matches, the test fails with the marker in the error.
        throw new AssertionError("not tracked: " + attachment);
    }
}
