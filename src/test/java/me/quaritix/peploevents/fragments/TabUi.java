package me.quaritix.peploevents.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.Host;
import me.quaritix.peploevents.R;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the tab tests: reads what a screen shows and acts on it as a user or the web view would. */
final class TabUi {
    static final String APP = "f8-event-ddf22c35-3ec1-4d91-84b2-22a8ce2230b6://host/";

    private TabUi() {
    }

    /** Waits until the screen on top shows the text, and returns its view. */
    static TextView waitText(String text) throws Exception {
        return Host.waitFor(() -> find(Host.top().getWindow().getDecorView(), text));
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view: the nearest view that takes clicks gets it, as with a finger; then follows the app. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Host.settle();
    }

    /** Rows of the list with this id, or -1 before it has an adapter. */
    static int rows(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static String selectedTab(Activity activity) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout_toolbar);
        return tabs.getSelectedTabPosition() < 0 ? null : String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    /** Waits for the page the screen's web view was told to load. */
    static String loaded(Activity activity) throws Exception {
        return Host.waitFor(() -> shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /** What the web view does when its page goes to the url: it asks the app's client, then starts the page. */
    static void navigate(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (!client.shouldOverrideUrlLoading(view, url)) client.onPageStarted(view, url, null);
    }

    /** Finishes the quiz of the page as its form does (POST with the player's names); returns where it redirects. */
    static String finishQuiz(String page) throws Exception {
        Uri uri = Uri.parse(page);
        HttpURLConnection post = (HttpURLConnection) new URL(page.substring(0, page.indexOf('?')) + "/finish").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("given_name=" + uri.getQueryParameter("given_name") + "&family_name="
                + uri.getQueryParameter("family_name")).getBytes(StandardCharsets.UTF_8));
        if (post.getResponseCode() != 302) throw new AssertionError("quiz not finished: " + post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** Waits for a message dialog and returns it. */
    static AlertDialog dialog() throws Exception {
        return Host.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && dialog.getClass() == AlertDialog.class ? dialog : null;
        });
    }
}
