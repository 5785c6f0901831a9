/*
 * Runs the GraphQL queries and mutations the app uses, plus the apps REST call, through the app's
 * own Apollo client and AppManager against the backend in package backend. It then checks the
 * models built from each answer against the seed data. Each test calls Users.boot first, and most
 * then sign a user in; the forbidden-request and apps tests do not. Planning, quiz and badge state
 * is kept per caller, so the signed-in user decides what the per-user answers hold. The Ui helpers
 * run, event, myPlanning and finishQuiz carry out the calls. Fixed indices follow the order of the
 * seed lists.
 */
package me.quaritix.peploevents.network;

import com.apollographql.apollo.exception.ApolloHttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;
import me.quaritix.peploevents.AttachmentsByEventIdQuery;
import me.quaritix.peploevents.BadgesByEventIdQuery;
import me.quaritix.peploevents.EventAboutByIdQuery;
import me.quaritix.peploevents.NotificationsByEventIdQuery;
import me.quaritix.peploevents.QuizzesByEventIdQuery;
import me.quaritix.peploevents.RankingByEventIdQuery;
import me.quaritix.peploevents.SessionByIdQuery;
import me.quaritix.peploevents.SubscribeSessionMutation;
import me.quaritix.peploevents.UnsubscribeSessionMutation;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.managers.AppManager;
import me.quaritix.peploevents.models.ModelApp;
import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.models.ModelBadge;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.models.ModelNotification;
import me.quaritix.peploevents.models.ModelPlanning;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.models.ModelRanking;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.type.AttachmentType;
import me.quaritix.peploevents.type.QuizState;

import retrofit2.Call;

import static me.quaritix.peploevents.Ui.APP;
import static me.quaritix.peploevents.Ui.EVENT_ID;
import static me.quaritix.peploevents.Ui.EVENT_NAME;
import static me.quaritix.peploevents.Ui.event;
import static me.quaritix.peploevents.Ui.finishQuiz;
import static me.quaritix.peploevents.Ui.myPlanning;
import static me.quaritix.peploevents.Ui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's GraphQL operations and apps endpoint, sent through its own clients to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendQueriesTest {
    @Test
    public void eventAboutAndSessionComeFromTheSeed() throws Exception {
        Users.boot();
        Users.signedIn("Ada", "Negri");
        // event() reads the full event for EVENT_ID. Its plannings come back in seed order when my
        // is not requested, so fixed indices pick a day, an agenda inside it and a session inside
        // that.
        ModelEvent event = event();
        assertEquals(EVENT_NAME, event.getName());
        assertEquals(2, event.getPlannings().size());
        ModelPlanning day1 = event.getPlannings().get(0);
        assertEquals("Giovedì 18 marzo", day1.getDisplayDay());
        assertEquals("Ore 10:00", day1.getAgendas().get(1).getDisplayStartAt());
        ModelSession agendaSession = day1.getAgendas().get(1).getSessions().get(1);
        assertEquals("Dati in tempo reale con GraphQL", agendaSession.getTitle());
        assertEquals("Sala Volta", agendaSession.getRoom().getName());
        assertEquals(2, event.getInfographics().size());

        // The about fields come from their own query, EventAboutByIdQuery, so a second ModelEvent
        // is built from that answer instead of reading them off the event above.
        ModelEvent about = new ModelEvent(run(QuaritixEventsApolloClient.getClient()
                .query(EventAboutByIdQuery.builder().eventId(EVENT_ID).build())).event());
        assertEquals("18 e 19 marzo 2027", about.getWhen());
        assertEquals("Via Tortona 27, 20144 Milano MI, Italia", about.getWhere().getFormattedAddress());
        assertEquals("benvenuti2027", about.getConfig().getWifiPassword());
        assertEquals("Le sessioni vengono registrate?", about.getFaqs().get(1).getQuestion());

        // s-104 is fetched alone by id. The backend computes my from the caller's own set of
        // subscribed sessions, and this user has not subscribed to it here, so isMy is false.
        ModelSession session = new ModelSession(run(QuaritixEventsApolloClient.getClient()
                .query(SessionByIdQuery.builder().sessionId("s-104").build())).session());
        assertEquals("11:30 - 12:30", session.getDisplayDuration());
        assertEquals("Luca Ferrari", session.getSpeakers().get(1).getName());
        assertEquals("https://profili.eventi.example/giulia-bianchi", session.getSpeakers().get(0).getLinks().get(0).getUrl());
        assertTrue(session.getAttachments().isEmpty());
        assertFalse(session.isMy());
    }

    @Test
    public void subscribeAndUnsubscribeChangeMyPlanning() throws Exception {
        Users.boot();
        Users.signedIn("Bruno", "Pace");
        // With my: true the backend keeps only the days and agendas that hold a session the caller
        // subscribed to, so a user with no subscriptions gets an empty list.
        assertTrue(myPlanning().getPlannings().isEmpty());

        // subscribeSession answers the result of adding the id to the caller's session set, so
        // true means the id was not there yet; a second subscribe would answer false.
        assertEquals(true, run(QuaritixEventsApolloClient.getClient()
                .mutate(SubscribeSessionMutation.builder().sessionId("s-202").build())).subscribeSession());
        // The filtered planning holds a single day, agenda and session, so index 0 reaches s-202
        // at every level.
        List<ModelPlanning> days = myPlanning().getPlannings();
        assertEquals(1, days.size());
        assertEquals("Venerdì 19 marzo", days.get(0).getDisplayDay());
        ModelSession mine = days.get(0).getAgendas().get(0).getSessions().get(0);
        assertEquals("s-202", mine.getId());
        assertTrue(mine.isMy());
        // The flag also shows when s-202 is queried on its own, because the backend reads my from
        // the caller's set for any session it returns.
        assertTrue(new ModelSession(run(QuaritixEventsApolloClient.getClient()
                .query(SessionByIdQuery.builder().sessionId("s-202").build())).session()).isMy());

        // Removing the id leaves no session in that agenda, so the agenda and then the day drop
        // out and the planning is empty again.
        run(QuaritixEventsApolloClient.getClient()
                .mutate(UnsubscribeSessionMutation.builder().sessionId("s-202").build()));
        assertTrue(myPlanning().getPlannings().isEmpty());
    }

    @Test
    public void gamingHoldsQuizzesBadgesAndRanking() throws Exception {
        Users.boot();
        // System.nanoTime makes the family name, and so the display name expected in the ranking,
        // new on each run.
        String family = "Gara" + System.nanoTime();
        Users.signedIn("Carla", family);
        // Finishing a quiz as its page does records its points and badge for the player.
        finishQuiz(System.getProperty("quaritix.backend") + "/quiz/q-graphql?given_name=Carla&family_name=" + family);

        // Quiz.done is true when the caller has points recorded for that quiz id, so the quiz just
        // finished, at index 1, reports done.
        List<ModelQuiz> quizzes = ModelQuiz.createModelQuizzes(run(QuaritixEventsApolloClient.getClient()
                .query(QuizzesByEventIdQuery.builder().eventId(EVENT_ID).build())).quizzes());
        assertEquals(4, quizzes.size());
        assertEquals("Quanto conosci GraphQL?", quizzes.get(1).getLink().getText());
        assertTrue(quizzes.get(1).isDone());
        assertEquals(QuizState.OFFLINE, quizzes.get(3).getQuizState());
        // The query returns quiz links as stored, with xxxxx in both name parameters; it fills in
        // no user's name.
        assertTrue(quizzes.get(0).getLink().getUrl().endsWith("/quiz/q-apertura?given_name=xxxxx&family_name=xxxxx"));

        // The backend returns only those event badges whose id is in the caller's won set, so the
        // one badge from the finished quiz is all this user has.
        List<ModelBadge> badges = ModelBadge.createModelBadges(run(QuaritixEventsApolloClient.getClient()
                .query(BadgesByEventIdQuery.builder().eventId(EVENT_ID).build())).badges());
        assertEquals(1, badges.size());
        assertEquals("Esperto di GraphQL", badges.get(0).getName());

        // Seed participants are ranked together with every signed-in user, whose score is the sum
        // of their quiz points. myScore is the entry built for the caller, so "20" is the points
        // of the one quiz finished. myTeam is null because the backend gives null when the caller
        // has no team.
        ModelRanking ranking = new ModelRanking(run(QuaritixEventsApolloClient.getClient()
                .query(RankingByEventIdQuery.builder().eventId(EVENT_ID).build())).ranking());
        assertEquals("Classifica generale", ranking.getUsers().getLabel());
        assertEquals("Il tuo punteggio", ranking.getUsers().getMyScoreLabel());
        assertEquals("Carla " + family, ranking.getUsers().getMyScore().getDisplayName());
        assertEquals("20", ranking.getUsers().getMyScore().getScoreString());
        assertEquals("Classifica squadre", ranking.getTeams().getLabel());
        assertNull(ranking.getMyTeam());
    }

    @Test
    public void materialsAndNotificationsComeFromTheSeed() throws Exception {
        Users.boot();
        Users.signedIn("Dora", "Villa");
        // The event lists attachment ids, and the backend resolves them one by one into seed
        // attachments in list order.
        List<ModelAttachment> attachments = ModelAttachment.createModelAttachments(run(QuaritixEventsApolloClient.getClient()
                .query(AttachmentsByEventIdQuery.builder().eventId(EVENT_ID).build())).attachments());
        assertEquals(4, attachments.size());
        assertEquals("Slide del keynote di apertura", attachments.get(0).getName());
        assertEquals(AttachmentType.VIDEO, attachments.get(1).getType());
        assertEquals("https://materiali.eventi.example/app-accessibili.mp4", attachments.get(1).getUrl());

        List<ModelNotification> notifications = ModelNotification.createModelNotifications(run(QuaritixEventsApolloClient.getClient()
                .query(NotificationsByEventIdQuery.builder().eventId(EVENT_ID).build())).notifications());
        // Notifications come straight from the event's list, and the third one carries no link.
        // The time is compared as epoch milliseconds, which does not depend on the test's time
        // zone.
        assertEquals(4, notifications.size());
        assertEquals(APP + "sessiondetail/s-103", notifications.get(0).getLink().getUrl());
        assertNull(notifications.get(2).getLink());
        assertEquals(1805364000000L, notifications.get(1).getTime().getTime());
    }

    @Test
    public void unsignedRequestIsForbidden() throws Exception {
        Users.boot();
        // AssertionError is not an ApolloHttpException, so if the request is answered it escapes
        // the catch and fails the test. Only an HTTP error with code 403 passes.
        try {
            event();
            throw new AssertionError("answered without credentials");
        } catch (ApolloHttpException e) {
            assertEquals(403, e.code());
        }
    }

    @Test
    public void appsEndpointListsTheTeams() throws Exception {
        Users.boot();
        // The anonymous callback cannot assign a local variable, so this reference lets it hand
        // back either the app or the failure.
        AtomicReference<Object> result = new AtomicReference<>();
        AppManager.getInstance().fetchApp(RuntimeEnvironment.getApplication(), new AppManager.AppCallback() {
            @Override public void onSuccess(ModelApp app, boolean isCachedResponse) { result.set(app); }
            @Override public void onFailure(Call<ModelApp> call, Throwable throwable) { result.set(throwable); }
        });
        // If fetchApp failed, the value is a Throwable and the cast below throws
        // ClassCastException, which fails the test.
        Object app = Host.waitFor(result::get);
        assertEquals("Squadra Rossa", ((ModelApp) app).getTeams().getValues().get(1));
    }
}
