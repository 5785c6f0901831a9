package me.quaritix.peploevents.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.TabFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: what a user sees on the screen on top, and waiting for the app to reach a screen.
 */
final class Screen {
    static final String APP = "f8-event-ddf22c35-3ec1-4d91-84b2-22a8ce2230b6://host/";

    private Screen() {
    }

    /** Follows the app until the screen on top is of the given type. */
    static <T extends Activity> T reach(Class<T> type) throws Exception {
        return type.cast(Host.waitFor(() -> {
            if (!type.isInstance(Host.top())) Host.settle();
            return type.isInstance(Host.top()) ? Host.top() : null;
        }));
    }

    /** Follows the app until where() answers the place given; fails telling where the user is. */
    static void reach(String place) throws Exception {
        try {
            Host.waitFor(() -> {
                if (!place.equals(where())) Host.settle();
                return place.equals(where());
            });
        } catch (AssertionError e) {
            assertEquals(place, where());
        }
    }

    /** Waits until the screen on top shows the text; answers its view. */
    static View text(String text) throws Exception {
        return Host.waitFor(() -> find(Host.top().getWindow().getDecorView(), text));
    }

    /** Whether the screen on top shows the text now. */
    static boolean shows(String text) {
        return find(Host.top().getWindow().getDecorView(), text) != null;
    }

    /** The list row that holds the view, the one a tap on it would reach. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Waits for the next intent the app hands to another app (a web page, a file). */
    static Intent nextForAnotherApp() throws Exception {
        return Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Where the user is: the selected item, the tab shown and its page on the main screen, or the
     * type and title of another screen.
     */
    static String where() {
        Activity top = Host.top();
        if (top == null) return "nothing";
        if (!(top instanceof BottomNavigationActivity)) return top.getClass().getSimpleName() + " " + top.getTitle();
        BottomNavigationActivity main = (BottomNavigationActivity) top;
        String where = top.getResources().getResourceEntryName(main.bottomNavigationView.getSelectedItemId());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof TabFragment) || tab.isHidden()) continue;
            ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewpager_fragment_base);
            where += " " + tab.getClass().getSimpleName() + (pager == null ? "" : " " + pager.getCurrentItem());
        }
        return where;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
