/*
 * Two tests of the planning tab. The first launches a signed-in app and checks the screen title,
 * the two day tabs, the infographic lane in the agenda's first row, and the detail screen a
 * session row opens. The second calls the two static room-text setters directly on a bare
 * TextView. It gives them rooms whose colour is null or a plain word, and expects the text to read
 * name, dash, duration, with the span coloured in the view's own text colour.
 */
package me.quaritix.peploevents.activities;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.fragment.AgendaSessionFields;
import me.quaritix.peploevents.fragment.RoomFields;
import me.quaritix.peploevents.fragments.SessionDetailFragment;
import me.quaritix.peploevents.models.ModelRoom;
import me.quaritix.peploevents.viewholders.AgendaSessionViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The planning tab that the launcher opens, one page per day, a session opens. */
@RunWith(RobolectricTestRunner.class)
public class PlanningTest {

    @Test
    public void planningShowsADayPerPageWithItsInfographicAndOpensASession() throws Exception {
        Users.boot();
        Users.signedIn("Anna", "Verdi");
        Host.launch(null);
        BottomNavigationActivity main = Ui.reach(BottomNavigationActivity.class);
        // The session row is kept both to reach the agenda RecyclerView as its parent and to tap
        // it later.
        View session = Ui.row(Ui.waitText("Benvenuto e keynote di apertura"));

        assertEquals(Ui.EVENT_NAME, main.getTitle().toString());
        assertEquals("planning PlanningContainerFragment 0", Ui.where());
        TabLayout days = main.getTabLayout();
        assertEquals(2, days.getTabCount());
        assertEquals("Giovedì 18 marzo", days.getTabAt(0).getText().toString());
        assertEquals("Venerdì 19 marzo", days.getTabAt(1).getText().toString());
        RecyclerView agenda = (RecyclerView) session.getParent();
        // The agenda's first child must carry the infographic lane.
        assertNotNull(agenda.getChildAt(0).findViewById(R.id.infographic_lane_linearLayout));

        session.performClick();
        // The detail title joins the day and the start time.
        assertEquals("Giovedì 18 marzo, 9:00", Ui.reach(SessionDetailActivity.class).getTitle().toString());
        Ui.waitText("Benvenuto e keynote di apertura");
    }

    @Test
    public void aRoomWithNoUsableColourIsNamedInTheTextColour() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // A null colour still yields the plain text: room name, dash, duration.
        AgendaSessionViewHolder.setRoomAndDuration(text, room(null), "45 min");
        assertEquals("Sala Galilei - 45 min", text.getText().toString());
        SessionDetailFragment.setBoldRoomAndDuration(text, room("verde acqua"), "45 min");
        assertEquals("Sala Galilei - 45 min", text.getText().toString());
        // The span over the first character carries the TextView's current text colour in place of
        // the unusable one.
        ForegroundColorSpan colour = ((Spanned) text.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(text.getCurrentTextColor(), colour.getForegroundColor());
    }

    private static ModelRoom room(String colour) {
        // Builds the generated room fragments from the inside out, with only the colour varying
        // between calls.
        return new ModelRoom(new AgendaSessionFields.Room("Room", new AgendaSessionFields.Room.Fragments(
                new RoomFields("Room", "r-galilei", "Sala Galilei", colour, null))));
    }
}
