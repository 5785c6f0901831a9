/*
 * Adds two sessions to my planning from their detail screens. It then opens the myplanning link
 * and checks the day tabs and that only the added sessions are listed.
 */
package me.quaritix.peploevents.activities;

import android.net.Uri;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The myplanning app link lists the sessions the user added, one page per day. */
@RunWith(RobolectricTestRunner.class)
public class MyPlanningTest {

    @Test
    public void myPlanningListsTheAddedSessionsByDay() throws Exception {
        Users.boot();
        Users.signedIn("Luca", "Moretti");
        // Each session is opened by its app link and its add button is tapped once.
        for (String session : new String[] {"s-102", "s-203"}) {
            Host.launch(Uri.parse(Ui.APP + "sessiondetail/" + session));
            SessionDetailActivity detail = Ui.reach(SessionDetailActivity.class);
            Ui.waitText(detail.getString(R.string.session_detail_add_to_my_planning)).performClick();
        }

        Host.launch(Uri.parse(Ui.APP + "myplanning"));
        BottomNavigationActivity main = Ui.reach(BottomNavigationActivity.class);
        // This title shows the list has loaded before the tabs are read.
        Ui.waitText("Progettare app mobili accessibili");
        assertEquals("planning MyPlanningContainerFragment 0", Ui.where());
        TabLayout days = main.getTabLayout();
        assertEquals(2, days.getTabCount());
        assertEquals("Giovedì 18 marzo", days.getTabAt(0).getText().toString());
        assertEquals("Venerdì 19 marzo", days.getTabAt(1).getText().toString());
        // The second added session must be listed as well.
        Ui.waitText("Keynote di chiusura e premiazioni");
        // A session that was never added must stay out of the list.
        assertFalse(Ui.shows("Dati in tempo reale con GraphQL"));
    }
}
