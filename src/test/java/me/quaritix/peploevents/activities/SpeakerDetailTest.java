package me.quaritix.peploevents.activities;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.Users;

import static org.junit.Assert.assertEquals;

/** Job 9: a session's speaker row opens the speaker, whose links are handed on by URL. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerDetailTest {

    @Test
    public void aSpeakerRowOpensTheSpeakerAndItsLinks() throws Exception {
        Users.boot();
        Users.signedIn("Elena", "Conti");
        Host.launch(Uri.parse(Screen.APP + "sessiondetail/s-203"));
        Screen.reach(SessionDetailActivity.class);
        Screen.row(Screen.text("Chiara Esposito")).performClick();

        assertEquals("Chiara Esposito", Screen.reach(SpeakerDetailActivity.class).getTitle().toString());
        Screen.text("Architetta software, Dati Vivi");
        Screen.text("Progetta API per servizi con milioni di utenti e contribuisce a progetti open source.");
        Screen.row(Screen.text("Sito personale")).performClick();
        Intent view = Screen.nextForAnotherApp();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chiaraesposito.eventi.example", view.getDataString());
    }
}
