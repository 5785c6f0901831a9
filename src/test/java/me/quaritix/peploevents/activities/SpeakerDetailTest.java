/*
 * Opens a session through its deep link, taps the speaker row to reach the speaker screen, and
 * checks that screen's title and two text lines. It then taps the site row and checks the view
 * intent that row sends out.
 */
package me.quaritix.peploevents.activities;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;

import static org.junit.Assert.assertEquals;

/** A session's speaker row opens the speaker, whose links are handed on by URL. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerDetailTest {

    @Test
    public void aSpeakerRowOpensTheSpeakerAndItsLinks() throws Exception {
        Users.boot();
        Users.signedIn("Elena", "Conti");
        Host.launch(Uri.parse(Ui.APP + "sessiondetail/s-203"));
        Ui.reach(SessionDetailActivity.class);
        Ui.row(Ui.waitText("Chiara Esposito")).performClick();

        assertEquals("Chiara Esposito", Ui.reach(SpeakerDetailActivity.class).getTitle().toString());
        Ui.waitText("Architetta software, Dati Vivi");
        Ui.waitText("Progetta API per servizi con milioni di utenti e contribuisce a progetti open source.");
        Ui.row(Ui.waitText("Sito personale")).performClick();
        // The site row's tap is checked through the next intent meant for another app: its action
        // and its data string.
        Intent view = Ui.nextForAnotherApp();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chiaraesposito.eventi.example", view.getDataString());
    }
}
