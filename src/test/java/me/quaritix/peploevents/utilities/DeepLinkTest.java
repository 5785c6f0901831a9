/*
 * Checks how DeepLinkHelper turns app links into DeepLink objects: path segments are handed out in
 * order, and the id after a detail segment is taken out as an id instead of a segment. Only the
 * app scheme is accepted. A DeepLink, including how far it has been consumed, comes back intact
 * from an Intent written to and read from a Parcel.
 */
package me.quaritix.peploevents.utilities;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static me.quaritix.peploevents.Ui.APP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void segmentsAreConsumedInOrderAndDetailIdsAreKeptOut() {
        // q7 follows quizdetail, so it becomes the quiz id and is skipped as a segment. The
        // segments left are gaming, quizdetail and badges, after which canContinue is false.
        DeepLink link = DeepLinkHelper.getDeepLink(APP + "gaming/quizdetail/q7/badges");
        assertEquals("q7", link.getQuizId());
        assertEquals("gaming", link.getAndConsumePathSegment());
        assertEquals("quizdetail", link.getAndConsumePathSegment());
        assertEquals("badges", link.getAndConsumePathSegment());
        assertFalse(link.canContinue());

        DeepLink session = DeepLinkHelper.getDeepLink(APP + "sessiondetail/42");
        assertEquals("42", session.getSessionId());
        assertEquals("sessiondetail", session.getAndConsumePathSegment());
        assertFalse(session.canContinue());
        // A detail path with no id after it gives no id.
        assertNull(DeepLinkHelper.getDeepLink(APP + "gaming/quizdetail").getQuizId());
    }

    @Test
    public void onlyTheAppSchemeGivesALink() {
        assertNull(DeepLinkHelper.getDeepLink((String) null));
        assertNull(DeepLinkHelper.getDeepLink("https://host/planning"));
        // The scheme check ignores case, so an upper-cased app prefix still counts as an app link.
        assertTrue(DeepLinkHelper.isAppDeepLink(APP.toUpperCase() + "INFO"));
    }

    @Test
    public void linkSurvivesATripThroughAnIntent() {
        // One segment is consumed before the trip, so canContinue being false afterwards shows
        // that the read position travels with the link.
        DeepLink link = DeepLink.createShowLinkDeepLink("Sito", "https://events.example/f8");
        link.getAndConsumePathSegment();
        Intent intent = new Intent();
        DeepLinkHelper.putDeepLink(intent, link);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unmarshalled only when first read, and this class loader is what lets the
        // Bundle find the DeepLink Parcelable class at that point.
        received.setExtrasClassLoader(DeepLink.class.getClassLoader());

        DeepLink read = DeepLinkHelper.getDeepLink(received);
        assertFalse(read.canContinue());
        assertEquals("Sito", read.getLink().getText());
        assertEquals("https://events.example/f8", read.getLink().getUrl());
    }
}
