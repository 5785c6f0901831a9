/*
 * Covers the gaming tab from end to end. It checks the quiz, badge and ranking lists after a
 * gaming deep link, the ranking screen behind the more row, and a quiz page in a web view whose
 * navigations are fed to its client. It also checks the badge dialog, the app link that follows
 * it, and the quiz adapter's header choice. navigate plays the web view's own navigation by
 * calling the client in that order, dialog waits for a plain message dialog, and quizzes builds
 * adapter input with one quiz per given state.
 */
package me.quaritix.peploevents.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.QuizDetailActivity;
import me.quaritix.peploevents.activities.UserRankingActivity;
import me.quaritix.peploevents.adapters.recyclerview.QuizAdapter;
import me.quaritix.peploevents.fragment.LinkFields;
import me.quaritix.peploevents.fragment.QuizFields;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.type.QuizState;

import static me.quaritix.peploevents.Ui.APP;
import static me.quaritix.peploevents.Ui.tap;
import static me.quaritix.peploevents.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamingTabTest {

    @Test
    public void gamingTabListsQuizzesBadgesAndRankingWhoseMoreRowOpensTheUserRanking() throws Exception {
        Users.boot();
        Users.signedIn("Giada", "Riva");
        Activity main = Host.launch(Uri.parse(APP + "gaming"));
        waitText("Quiz aperti");
        waitText("Quiz sul keynote di apertura");
        assertEquals(5, Ui.rows(main, R.id.quiz_list_recyclerView)); // the header and four quizzes
        waitText("Badge");
        // The badge list is waited on until it has zero rows, since this user has won none yet.
        Host.waitFor(() -> Ui.rows(main, R.id.badge_list_recyclerView) == 0);
        waitText("Classifica generale");
        waitText("Il tuo punteggio");
        assertEquals(5, Ui.rows(main, R.id.users_ranking_recyclerView)); // my score, the best three, more
        ((RecyclerView) main.findViewById(R.id.users_ranking_recyclerView)).scrollToPosition(4);
        tap(waitText("Mostra altro"));
        Activity ranking = Host.top();
        assertTrue(ranking instanceof UserRankingActivity);
        assertEquals("Classifica generale", ranking.getTitle());
        waitText("Il tuo punteggio");
        assertTrue(Ui.rows(ranking, R.id.ranking_recyclerView) >= 7); // my score, every participant and me
    }

    @Test
    public void aFinishedQuizAnnouncesItsBadgeThenOpensItsAppLink() throws Exception {
        Users.boot();
        Users.signedIn("Lucia", "De Ferri");
        Host.launch(Uri.parse(APP + "gaming"));
        tap(waitText("Quiz sul keynote di apertura"));
        Activity quiz = Host.top();
        assertTrue(quiz instanceof QuizDetailActivity);
        assertEquals("Quiz sul keynote di apertura", quiz.getTitle());
        String page = Ui.loaded(quiz);
        // The page URL carries the user's names as query values, with the space percent-encoded as
        // %20.
        assertEquals("http://localhost:8089/quiz/q-apertura?given_name=Lucia&family_name=De%20Ferri", page);

        // The test expects navigating to the URL from Ui.finishQuiz to raise the badge dialog.
        navigate(Ui.webView(quiz), Ui.finishQuiz(page));
        AlertDialog dialog = dialog();
        assertEquals("Hai vinto il badge \"Pioniere\"!", shadowOf(dialog).getMessage().toString());
        // The neutral button closes the dialog and follows the quiz's link back into the main
        // screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.settle();
        Activity main = Host.top();
        assertTrue(main instanceof BottomNavigationActivity);
        Host.waitFor(() -> "Badge".equals(selectedTab(main))); // the quiz's link: .../gaming/badges
        // After the finish, the badge list holds the one badge just won.
        Host.waitFor(() -> Ui.rows(main, R.id.badge_list_recyclerView) == 1);
        waitText("30 punti");
    }

    @Test
    public void onlyPlayableQuizzesOpenAndBadgesWonMeanwhileAreAnnouncedTogether() throws Exception {
        Users.boot();
        Users.signedIn("Bruno", "Testa");
        Activity main = Host.launch(Uri.parse(APP + "gaming"));
        tap(waitText("Quiz sull'accessibilità")); // closed
        // A closed quiz does not open, so the main activity stays on top.
        assertSame(main, Host.top());
        Host.launch(Uri.parse(APP + "gaming/games/quizdetail/q-chiusura")); // offline
        // A deep link to an offline quiz ends on the main screen instead of the quiz page.
        assertTrue(Host.top() instanceof BottomNavigationActivity);

        // Leaving the page for the app unfinished completes at once: no badge, no dialog to wait for.
        tap(waitText("Quiz sul keynote di apertura"));
        Activity left = Host.top();
        Ui.loaded(left);
        navigate(Ui.webView(left), APP + "gaming/livescore");
        // Settling inside each poll runs pending work between checks; the lambda yields the new
        // top activity once it differs from the quiz page.
        Activity ranked = Host.waitFor(() -> {
            Host.settle();
            return Host.top() != left ? Host.top() : null;
        });
        Host.waitFor(() -> "Classifica".equals(selectedTab(ranked)));

        tap(waitText("Quanto conosci GraphQL?"));
        Activity quiz = Host.top();
        String page = Ui.loaded(quiz);
        // This call finishes a different quiz through its own URL, only for its side effect; its
        // result is never navigated to.
        Ui.finishQuiz(page.replace("q-graphql", "q-apertura")); // finished on another page meanwhile
        navigate(Ui.webView(quiz), Ui.finishQuiz(page));
        // Both badges, the one won on the other page and this quiz's own, come in one message.
        assertEquals("Hai vinto i badge \"Pioniere\" e \"Esperto di GraphQL\"!",
                shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void quizListHeaderTellsWhetherQuizzesAreOpenClosedOrOffline() {
        QuizAdapter adapter = new QuizAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(quizzes(QuizState.CLOSE, QuizState.OPEN, QuizState.OFFLINE));
        // One open quiz among closed and offline ones is enough for the open header.
        assertEquals("Quiz aperti", adapter.getHeaderModel());
        adapter.setList(quizzes(QuizState.CLOSE, QuizState.CLOSE));
        // A list of only closed quizzes gives the closed header.
        assertEquals("Quiz chiusi", adapter.getHeaderModel());
        adapter.setList(quizzes(QuizState.OFFLINE));
        // A list of only offline quizzes and an empty list both give the unavailable header.
        assertEquals("Quiz non disponibili", adapter.getHeaderModel());
        adapter.setList(quizzes());
        assertEquals("Quiz non disponibili", adapter.getHeaderModel());
    }

    private static String selectedTab(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tablayout_toolbar);
        // A selected position below zero means no tab is selected; it is returned as null so
        // waitFor keeps polling.
        return tabs.getSelectedTabPosition() < 0 ? null : String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    /** What the web view does when its page goes to the url: it asks the app's client, then starts the page. */
    private static void navigate(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // When the client claims the URL the page never starts, just as the web view skips loading
        // an overridden URL.
        if (!client.shouldOverrideUrlLoading(view, url)) client.onPageStarted(view, url, null);
    }

    /** Waits for a message dialog and returns it. */
    private static AlertDialog dialog() throws Exception {
        return Host.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Comparing the exact class accepts only a plain AlertDialog, not a subclass, and only
            // while it is showing.
            return dialog != null && dialog.isShowing() && dialog.getClass() == AlertDialog.class ? dialog : null;
        });
    }

    private static List<ModelQuiz> quizzes(QuizState... states) {
        List<ModelQuiz> quizzes = new ArrayList<>();
        for (QuizState state : states) {
            // The current list size numbers each quiz's id and link, so every quiz built in one
            // call is distinct.
            LinkFields link = new LinkFields("Link", null, "Quiz", "https://quiz.example/" + quizzes.size());
            quizzes.add(new ModelQuiz(new QuizFields("Quiz", "q" + quizzes.size(),
                    new QuizFields.Link("Link", new QuizFields.Link.Fragments(link)), false, state)));
        }
        return quizzes;
    }
}
