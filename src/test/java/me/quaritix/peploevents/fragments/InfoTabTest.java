/*
 * Checks the info tab's contents for a signed-in user and where notification links lead. A web
 * link opens the link detail screen, and an app link reached from that page returns to the main
 * screen on the planning fragment. A chat link shown from the main activity stays on the info tab
 * without starting anything.
 */
package me.quaritix.peploevents.fragments;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.LinkDetailActivity;
import me.quaritix.peploevents.fragment.LinkFields;
import me.quaritix.peploevents.fragment.NotificationFields;
import me.quaritix.peploevents.models.ModelNotification;

import static me.quaritix.peploevents.Ui.tap;
import static me.quaritix.peploevents.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {

    @Test
    public void infoTabShowsProfileAboutAndNotificationsWhoseLinkOpensInLinkDetail() throws Exception {
        Users.boot();
        String email = Users.signedIn("Elisa", "Fontana");
        Activity main = Host.launch(null);
        tap(main.findViewById(R.id.info));
        waitText("Elisa Fontana");
        // The email is the value returned by Users.signedIn, so the profile shows the account that
        // call set up.
        waitText(email);
        waitText("Via Tortona 27, 20144 Milano MI, Italia");
        waitText("Innovazione2027");
        waitText("benvenuti2027");
        // The FAQ list is checked by its row count, three for this event.
        Host.waitFor(() -> Ui.rows(main, R.id.faq_list_recyclerView) == 3);
        waitText("Le slide del keynote di apertura sono disponibili.");

        tap(waitText("Scarica le slide"));
        Activity link = Host.top();
        assertTrue(link instanceof LinkDetailActivity);
        assertEquals("Scarica le slide", link.getTitle());
        assertEquals("https://materiali.eventi.example/keynote-apertura.pdf", Ui.loaded(link));
    }

    @Test
    public void aNotificationAppLinkEndsOnItsScreenAndAChatLinkOnTheInfoTab() throws Exception {
        Users.boot();
        Users.signedIn("Paolo", "Villa");
        Activity info = Host.launch(Uri.parse(Ui.APP + "info"));
        // There are four notifications; scrolling to the last index binds the row the tap needs.
        Host.waitFor(() -> Ui.rows(info, R.id.notification_list_recyclerView) == 4);
        ((RecyclerView) info.findViewById(R.id.notification_list_recyclerView)).scrollToPosition(3); // the user scrolls down
        tap(waitText("La mia agenda"));
        Activity link = Host.top();
        assertTrue(link instanceof LinkDetailActivity);
        // The page starts on the app link, as the web view reports it.
        shadowOf(Ui.webView(link)).getWebViewClient().onPageStarted(Ui.webView(link), Ui.loaded(link), null);
        Host.settle();
        // The page's app link closes the link screen and brings the main activity back on top.
        BottomNavigationActivity main = (BottomNavigationActivity) Host.top();
        // The fragment tag shows that the my-planning screen is the one on show.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("myPlanningFragment").isVisible());

        LinkFields chat = new LinkFields("Link", null, "Scrivici", "https://eventi.example/chat");
        // The notification is built directly around a chat link, with a null last field.
        main.showNotificationLink(new ModelNotification(new NotificationFields("Notification", "n", "Chat aperta",
                new NotificationFields.Link("Link", new NotificationFields.Link.Fragments(chat)), null)));
        Host.settle();
        assertSame(main, Host.top());
        // No activity was started, so the chat link is handled inside the main screen.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        // The bottom navigation ends with the info item selected.
        assertEquals(R.id.info, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }
}
