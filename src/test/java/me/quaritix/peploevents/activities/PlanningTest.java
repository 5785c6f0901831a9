package me.quaritix.peploevents.activities;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 7: the planning tab that the launcher opens, one page per day, a session opens. */
@RunWith(RobolectricTestRunner.class)
public class PlanningTest {

    @Test
    public void planningShowsADayPerPageWithItsInfographicAndOpensASession() throws Exception {
        Users.boot();
        Users.signedIn("Anna", "Verdi");
        Host.launch(null);
        BottomNavigationActivity main = Ui.reach(BottomNavigationActivity.class);
        View session = Ui.row(Ui.waitText("Benvenuto e keynote di apertura"));

        assertEquals("Giornate dell'Innovazione 2027", main.getTitle().toString());
        assertEquals("planning PlanningContainerFragment 0", Ui.where());
        TabLayout days = main.getTabLayout();
        assertEquals(2, days.getTabCount());
        assertEquals("Giovedì 18 marzo", days.getTabAt(0).getText().toString());
        assertEquals("Venerdì 19 marzo", days.getTabAt(1).getText().toString());
        RecyclerView agenda = (RecyclerView) session.getParent();
        assertNotNull(agenda.getChildAt(0).findViewById(R.id.infographic_lane_linearLayout));

        session.performClick();
        assertEquals("Giovedì 18 marzo, 9:00", Ui.reach(SessionDetailActivity.class).getTitle().toString());
        Ui.waitText("Benvenuto e keynote di apertura");
    }
}
