/*
 * Runs the app against a local HTTP server that fails every request. It checks that each tab and
 * the planning deep link still end up showing, and that sign-up ends with the app-data error
 * message. The server is started once and shared by all tests in the class; it records every
 * request body, which answered() searches for the GraphQL operation names each screen sends.
 */
package me.quaritix.peploevents.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.AccessActivity;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.SignUpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A backend that fails: its GraphQL answers hold only errors and its apps endpoint answers an HTTP
 * error. The screens that asked stay as they are; sign-up tells it cannot load the event's data.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendErrorsTest {
    /**
     * Null until the first setUp, then kept so that later tests reuse the same server.
     */
    private static HttpServer sFailing;
    /**
     * Written on the server's handler thread and read from the test thread, hence a copy-on-write
     * list.
     */
    private static final List<String> sAsked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Users.boot();
        // Users.boot runs before this return, so every test is booted even when the server already
        // exists.
        if (sFailing != null) return;
        // Port 0 lets the system pick a free port on the loopback address.
        sFailing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        sFailing.createContext("/", exchange -> {
            sAsked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // GraphQL paths get a 200 whose body holds only errors, so the failure shows up inside
            // a successful HTTP answer; any other path gets 503 with plain text.
            boolean graphql = exchange.getRequestURI().getPath().endsWith("/graphql");
            byte[] body = (graphql ? "{\"errors\":[{\"message\":\"Servizio non disponibile\"}]}" : "Servizio non disponibile")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(graphql ? 200 : 503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sFailing.start();
        // The property holds a base URL built from the port the server actually bound.
        System.setProperty("quaritix.backend", "http://localhost:" + sFailing.getAddress().getPort());
    }

    @Test
    public void answersWithOnlyErrorsLeaveEveryTabStanding() throws Exception {
        Activity main = Host.launch(null);
        answered("EventById");
        assertEquals("planning PlanningContainerFragment 0", Ui.where());
        Ui.tap(main.findViewById(R.id.gaming));
        answered("QuizzesByEventId", "BadgesByEventId", "RankingByEventId");
        assertEquals("gaming GamingContainerFragment 0", Ui.where());
        Ui.tap(main.findViewById(R.id.info));
        answered("EventAboutById", "NotificationsByEventId");
        assertEquals("info InfoContainerFragment 0", Ui.where());
        Host.launch(Uri.parse(Ui.APP + "myplanning"));
        answered("EventMyPlanningById");
        assertTrue(((BottomNavigationActivity) Host.top()).getSupportFragmentManager().findFragmentByTag("myPlanningFragment").isVisible());
    }

    @Test
    public void anAppsEndpointErrorEndsSignUpWithItsMessage() throws Exception {
        Host.start(new Intent(RuntimeEnvironment.getApplication(), AccessActivity.class));
        Ui.press(R.string.access_sign_up);
        SignUpActivity signUp = Ui.reach(SignUpActivity.class);
        Ui.dismissMessage(signUp.getString(R.string.fetch_app_error));
        // Dismissing the message leaves the sign-up screen finishing.
        assertTrue(signUp.isFinishing());
    }

    /** Waits until the app has sent each of these operations, then lets it handle the answers. */
    private static void answered(String... operations) throws Exception {
        for (String operation : operations) {
            // Matching "query " followed by the name checks that the operation itself was sent.
            Host.waitFor(() -> sAsked.stream().anyMatch(body -> body.contains("query " + operation)));
        }
        // Settling afterwards lets the app handle the failed answers before the caller checks the
        // screen.
        Host.settle();
    }
}
