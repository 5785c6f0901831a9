/*
 * Tests of the session detail screen, reached by its app link. One test adds the session to my
 * planning and then removes it. Removal must first show a dialog naming the session, and each
 * reopening shows the state the backend returns. The other opens an attachment as a view intent
 * for another app and expects an Answers log line with the user's email. open() relaunches the
 * link and returns only once the session title is shown, so each call gives a fresh screen with
 * its data loaded.
 */
package me.quaritix.peploevents.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A session's detail adds to and removes from my planning, and opens its attachments. */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailTest {
    private static final String TITLE = "Keynote di chiusura e premiazioni";

    @Test
    public void addAndRemoveReachTheBackendAndRemovingAsksFirst() throws Exception {
        Users.boot();
        Users.signedIn("Paolo", "Neri");
        SessionDetailActivity detail = open();
        String add = detail.getString(R.string.session_detail_add_to_my_planning);
        String remove = detail.getString(R.string.session_detail_remove_from_my_planning);
        // After the add, the button must turn into remove.
        Ui.waitText(add).performClick();
        Ui.waitText(remove);

        // Opened again, the session comes from the backend as the user's.
        open();
        Ui.waitText(remove).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message must name the session being removed.
        assertTrue(shadowOf(confirm).getMessage().toString().contains(TITLE));
        // Only after the positive button does the removal happen and the add button return.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitText(add);

        // A third opening shows the removal persisted: add is shown and remove is not.
        open();
        Ui.waitText(add);
        assertFalse(Ui.shows(remove));
    }

    @Test
    public void anAttachmentOpensByItsUrlOnceTheUserIsKnown() throws Exception {
        Users.boot();
        String email = Users.signedIn("Sara", "Galli");
        open();
        Ui.row(Ui.waitText("Highlights delle Giornate dell'Innovazione")).performClick();
        Intent view = Ui.nextForAnotherApp();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The attachment opens at its own URL in another app.
        assertEquals("https://materiali.eventi.example/highlights.mp4", view.getDataString());
        // A log line under the Answers tag with the user's email shows the opening was recorded
        // with the user known.
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(item -> item.msg.contains("email=" + email)));
    }

    /** Opens the session by its app link, as a link from outside the app would. */
    private static SessionDetailActivity open() throws Exception {
        Host.launch(Uri.parse(Ui.APP + "sessiondetail/s-203"));
        SessionDetailActivity detail = Ui.reach(SessionDetailActivity.class);
        Ui.waitText(TITLE);
        return detail;
    }
}
