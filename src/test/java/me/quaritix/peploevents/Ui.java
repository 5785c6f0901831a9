package me.quaritix.peploevents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;
import me.quaritix.peploevents.activities.BottomNavigationActivity;
import me.quaritix.peploevents.activities.SignInActivity;
import me.quaritix.peploevents.databinding.FragmentSignInBinding;
import me.quaritix.peploevents.fragments.ProfileFragment;
import me.quaritix.peploevents.fragments.TabFragment;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support shared by the test classes: what a user sees on the screen on top, their taps on it,
 * following the app to a screen, and the backend calls and quiz page the tests use.
 */
public final class Ui {
    /** The event of the seed data, and the app's links to it. */
    public static final String EVENT_ID = "ddf22c35-3ec1-4d91-84b2-22a8ce2230b6";
    public static final String APP = "f8-event-" + EVENT_ID + "://host/";
    /** The event's name, which the main screen shows once the backend answers. */
    public static final String EVENT_NAME = "Giornate dell'Innovazione 2027";

    private Ui() {
    }

    /** The first shown text view under the view whose text is the given one, or null. */
    public static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The first shown text view under the view whose hint is the given one, or null. */
    public static View findHint(View view, String hint) {
        return find(view, hint, true);
    }

    private static View find(View view, String text, boolean hint) {
        if (view instanceof TextView && view.isShown()
                && text.equals(String.valueOf(hint ? ((TextView) view).getHint() : ((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen on top shows the text; answers its view. */
    public static View waitText(String text) throws Exception {
        return Host.waitFor(() -> find(Host.top().getWindow().getDecorView(), text));
    }

    /** Whether the screen on top shows the text now. */
    public static boolean shows(String text) {
        return find(Host.top().getWindow().getDecorView(), text) != null;
    }

    /** Taps the view: the nearest view that takes clicks gets it, as with a finger; then follows the app. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Host.settle();
    }

    /**
     * Presses the shown view with the given text on the screen (by default the one on top) and runs
     * the main thread once, leaving any screen the app asks for to reach().
     */
    public static void press(int text) {
        press(Host.top(), text);
    }

    public static void press(Activity top, int text) {
        View view = find(top.getWindow().getDecorView(), top.getString(text));
        if (view == null) throw new AssertionError("no \"" + top.getString(text) + "\" on " + top);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the screens the app opens until one of the given type is on top. */
    public static <T extends Activity> T reach(Class<T> type) throws Exception {
        return type.cast(Host.waitFor(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) Host.settle();
            return type.isInstance(Host.top()) ? Host.top() : null;
        }));
    }

    /** Follows the app until where() answers the place given; fails telling where the user is. */
    public static void reach(String place) throws Exception {
        try {
            Host.waitFor(() -> {
                if (!place.equals(where())) Host.settle();
                return place.equals(where());
            });
        } catch (AssertionError e) {
            assertEquals(place, where());
        }
    }

    /**
     * Where the user is: the selected item, the tab shown and its page on the main screen, or the
     * type and title of another screen.
     */
    public static String where() {
        Activity top = Host.top();
        if (top == null) return "nothing";
        if (!(top instanceof BottomNavigationActivity)) return top.getClass().getSimpleName() + " " + top.getTitle();
        BottomNavigationActivity main = (BottomNavigationActivity) top;
        BottomNavigationView items = main.findViewById(R.id.bottomNavigationView);
        String where = top.getResources().getResourceEntryName(items.getSelectedItemId());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof TabFragment) || tab.isHidden()) continue;
            ViewPager pager = tab.getView().findViewById(R.id.viewpager_fragment_base);
            where += " " + tab.getClass().getSimpleName() + (pager == null ? "" : " " + pager.getCurrentItem());
        }
        return where;
    }

    /** The list row that holds the view, the one a tap on it would reach. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Rows of the list with this id, or -1 before it has an adapter. */
    public static int rows(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Waits for the next intent the app hands to another app (a web page, a file). */
    public static Intent nextForAnotherApp() throws Exception {
        return Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** Waits for the page the screen's web view was told to load. */
    public static String loaded(Activity activity) throws Exception {
        return Host.waitFor(() -> shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /** Finishes the quiz of the page as its form does (POST with the player's names); returns where it redirects. */
    public static String finishQuiz(String page) throws Exception {
        Uri uri = Uri.parse(page);
        HttpURLConnection post = (HttpURLConnection) new URL(page.substring(0, page.indexOf('?')) + "/finish").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("given_name=" + uri.getQueryParameter("given_name") + "&family_name="
                + uri.getQueryParameter("family_name")).getBytes(StandardCharsets.UTF_8));
        if (post.getResponseCode() != 302) throw new AssertionError("quiz not finished: " + post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** The data binding of the screen's content fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        View root = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("contentFragment").getView();
        return (T) DataBindingUtil.getBinding(root);
    }

    /** Opens the sign-up team picker and scrolls it to the value, as the picker reports a user's scroll. */
    public static void pickTeam(NumberPicker picker, int value) {
        press(R.string.sign_up_team_hint);
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, value);
    }

    /** Waits for a message dialog, checks its text and closes it with its button. */
    public static void dismissMessage(String message) throws Exception {
        AlertDialog dialog = Host.waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && message.contentEquals(shadowOf(latest).getMessage()) ? latest : null;
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the chat-visibility question (the one that ends sign-in and sign-up, or the profile's
     * chat switch asks) once it shows; returns the screen it asks for, if any.
     */
    public static Intent answerChatQuestion(boolean visible) throws Exception {
        Dialog dialog = Host.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.btnPositivePopUp) != null ? latest : null;
        });
        dialog.findViewById(visible ? R.id.btnPositivePopUp : R.id.btnNegativePopUp).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Fills the sign-in form and presses its button. */
    public static void signIn(Activity screen, String email, String password) {
        FragmentSignInBinding form = binding(screen);
        form.emailEditText.setText(email);
        form.passwordEditText.setText(password);
        press(screen, R.string.access_sign_in);
    }

    /**
     * Signs the user in through the sign-in screen, answering yes to the chat question; answers the
     * main screen it ends on. The profile page is one instance per process (ProfileFragment),
     * so the one a previous test's screen holds is dropped first.
     */
    public static BottomNavigationActivity signInWithChat(String email) throws Exception {
        Field profile = ProfileFragment.class.getDeclaredField("fragment");
        profile.setAccessible(true);
        profile.set(null, null);
        signIn(Host.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)), email, Users.PASSWORD);
        answerChatQuestion(true);
        Host.settle();
        return (BottomNavigationActivity) Host.top();
    }

    /** Runs the call as the app does (enqueue) and answers its data, or throws its failure. */
    @SuppressWarnings("unchecked")
    public static <T> T run(ApolloCall<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new ApolloCall.Callback<T>() {
            @Override public void onResponse(Response<T> response) { result.set(response); }
            @Override public void onFailure(ApolloException e) { result.set(e); }
        });
        Object value = Host.waitFor(result::get);
        if (value instanceof Exception) throw (Exception) value;
        return ((Response<T>) value).data();
    }

    public static ModelEvent event() throws Exception {
        return new ModelEvent(run(QuaritixEventsApolloClient.getClient()
                .query(EventByIdQuery.builder().eventId(EVENT_ID).build())).event());
    }

    public static ModelEvent myPlanning() throws Exception {
        return new ModelEvent(run(QuaritixEventsApolloClient.getClient()
                .query(EventMyPlanningByIdQuery.builder().eventId(EVENT_ID).build())).event());
    }
}
