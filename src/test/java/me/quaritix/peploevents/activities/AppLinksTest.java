package me.quaritix.peploevents.activities;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;

/**
 * Each app link, opened from outside the app, ends on its screen (the selected item, the
 * tab shown and its page, or the screen on top). The linkdetail path is in LinkTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {
    private static final String[][] LINKS = {
            {"planning", "planning PlanningContainerFragment 0"},
            {"gaming", "gaming GamingContainerFragment 0"},
            {"gaming/badges", "gaming GamingContainerFragment 1"},
            {"gaming/livescore", "gaming GamingContainerFragment 2"},
            {"gaming/games/quizdetail/q-apertura", "QuizDetailActivity Quiz sul keynote di apertura"},
            {"materials", "materials AttachmentListFragment"},
            {"info", "info InfoContainerFragment 0"},
            {"chat", "info InfoContainerFragment 0"},
            {"sessiondetail/s-101", "SessionDetailActivity Giovedì 18 marzo, 9:00"},
            {"myplanning", "planning MyPlanningContainerFragment 0"},
    };

    @Test
    public void eachAppLinkEndsOnItsScreen() throws Exception {
        Users.boot();
        Users.signedIn("Irene", "Rinaldi");
        for (String[] link : LINKS) {
            Host.launch(Uri.parse(Ui.APP + link[0]));
            Ui.reach(link[1]);
        }
    }
}
