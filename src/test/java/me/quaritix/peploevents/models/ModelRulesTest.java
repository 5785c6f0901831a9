/*
 * Tests model and utility rules directly, without driving screens. It covers session lookup and
 * start times from the loaded event, infographic line weights, relative time, score and address
 * text, attachment icons, and when a quiz can be played. Tests that need event data boot and sign
 * in first; the others build models from hand-made field objects through the score, attachment and
 * quiz helpers.
 */
package me.quaritix.peploevents.models;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.fragment.AddressFields;
import me.quaritix.peploevents.fragment.AttachmentFields;
import me.quaritix.peploevents.fragment.LinkFields;
import me.quaritix.peploevents.fragment.QuizFields;
import me.quaritix.peploevents.fragment.UserScoreFields;
import me.quaritix.peploevents.type.AttachmentType;
import me.quaritix.peploevents.type.QuizState;
import me.quaritix.peploevents.utilities.PrettyTime;

import static me.quaritix.peploevents.Ui.event;
import static me.quaritix.peploevents.Ui.myPlanning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The model rules that the planning, gaming, materials and info screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void findSessionSearchesEveryDayIgnoringCase() throws Exception {
        Users.boot();
        Users.signedIn("Elsa", "Moro");
        ModelEvent event = event();
        // The upper-case id still finds the session, so matching ignores case.
        ModelSession session = event.findSession("S-201");
        assertEquals("Sicurezza delle identità nel cloud", session.getTitle());
        assertEquals("Venerdì 19 marzo, 9:30", session.getDisplayStartAt());
        assertEquals(1805445000000L, session.getStartTime().getTime());
        // An unknown id yields null rather than throwing.
        assertNull(event.findSession("s-999"));
        // The same session is not found in the user's planning, which also gives null.
        assertNull(myPlanning().findSession("s-201"));
    }

    @Test
    public void infographicLinesArePlacedByTimeWithinTheLanes() throws Exception {
        Users.boot();
        Users.signedIn("Fabio", "Neri");
        List<ModelInfographic> infographics = event().getInfographics();
        // Day 1: lanes from 9:00 to 13:00; the keynote takes its first 45 minutes.
        List<InfographicLineDrawer> day1 = InfographicLineDrawer.createInfographicLineDrawers(infographics.get(0));
        assertEquals(4, day1.size());
        assertEquals("Keynote di apertura", day1.get(0).getTitle());
        // Weights are fractions of the lane span: 45 of the 240 minutes from 9:00 to 13:00 is
        // 0.1875, and the 0.8125 left over lies to the right.
        assertEquals(0.1875f, day1.get(0).getLineWeight(), 1e-6);
        assertEquals(0f, day1.get(0).getLeftSpaceWeight(), 1e-6);
        assertEquals(0.8125f, day1.get(0).getRightSpaceWeight(), 1e-6);
        assertEquals("#1E88E5", day1.get(1).getColor());
        // The second line starts 60 minutes in, 60/240 = 0.25, and that left space plus 0.75 of
        // text fills the lane.
        assertEquals(0.25f, day1.get(1).getLeftSpaceWeight(), 1e-6);
        assertEquals(0.75f, day1.get(1).getTextWeight(), 1e-6);
        // Day 2: lanes from 9:00 to 12:00; the closing keynote ends with them.
        InfographicLineDrawer closing = InfographicLineDrawer.createInfographicLineDrawers(infographics.get(1)).get(2);
        // A keynote of 60 minutes in the 180-minute lane weighs 60/180 = 1/3, and ending with the
        // lanes leaves no right space.
        assertEquals(1f / 3, closing.getLineWeight(), 1e-6);
        assertEquals(0f, closing.getRightSpaceWeight(), 1e-6);
        // A null infographic gives an empty list, not an exception.
        assertTrue(InfographicLineDrawer.createInfographicLineDrawers(null).isEmpty());
    }

    @Test
    public void timesScoresAndAddressesAreFormattedForDisplay() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        assertEquals("adesso", PrettyTime.getPrettyString(context, null));
        // A time a minute ahead and one 2.5 minutes back both still read as now.
        assertEquals("adesso", PrettyTime.getPrettyString(context, new Date(now + 60000)));
        assertEquals("adesso", PrettyTime.getPrettyString(context, new Date(now - 150000)));
        assertEquals("5 minuti fa", PrettyTime.getPrettyString(context, new Date(now - 5 * 60000 - 1000)));
        // Ninety minutes back reads as one hour, so the extra half hour is dropped.
        assertEquals("un'ora fa", PrettyTime.getPrettyString(context, new Date(now - 90 * 60000)));
        assertEquals("un giorno fa", PrettyTime.getPrettyString(context, new Date(now - 25 * 3600000L)));
        // 75 hours is 3.125 days, shown as three days.
        assertEquals("3 giorni fa", PrettyTime.getPrettyString(context, new Date(now - 75 * 3600000L)));

        // A null score shows as 0, a whole number loses its .0, and a fraction keeps its decimal.
        assertEquals("0", score(null).getScoreString());
        assertEquals("12", score(12.0).getScoreString());
        assertEquals("7.5", score(7.5).getScoreString());

        // The null street is left out; the rest is postal code, city and province, then a comma
        // and the country.
        assertEquals("20144 Milano MI, Italia",
                new ModelAddress(new AddressFields("Address", null, "20144", "Milano", "MI", "Italia")).getFormattedAddress());
    }

    @Test
    public void attachmentIconFollowsItsType() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow reports which drawable resource the icon was made from, one for each
        // attachment type.
        assertEquals(R.drawable.pdf, shadowOf(attachment(AttachmentType.PDF).getIcon(context)).getCreatedFromResId());
        assertEquals(R.drawable.video, shadowOf(attachment(AttachmentType.VIDEO).getIcon(context)).getCreatedFromResId());
    }

    @Test
    public void onlyAnOpenQuizNotYetDoneCanBePlayed() {
        assertTrue(quiz(false, QuizState.OPEN).canPlay());
        assertFalse(quiz(true, QuizState.OPEN).canPlay());
        assertFalse(quiz(false, QuizState.CLOSE).canPlay());
        assertFalse(quiz(false, QuizState.OFFLINE).canPlay());
        // A quiz with no state cannot be played either.
        assertFalse(quiz(false, null).canPlay());
    }

    private static ModelUserScore score(Double value) {
        return new ModelUserScore(new UserScoreFields("UserScore", "p", "Anna Conti", value, 1, false));
    }

    private static ModelAttachment attachment(AttachmentType type) {
        return new ModelAttachment(new AttachmentFields("Attachment", "a", "Slide", null, type, "https://x.example/a", null));
    }

    private static ModelQuiz quiz(boolean done, QuizState state) {
        LinkFields link = new LinkFields("Link", null, "Quiz", "http://localhost:8089/quiz/q");
        return new ModelQuiz(new QuizFields("Quiz", "q", new QuizFields.Link("Link", new QuizFields.Link.Fragments(link)), done, state));
    }
}
