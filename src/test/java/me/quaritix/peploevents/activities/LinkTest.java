package me.quaritix.peploevents.activities;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import me.quaritix.peploevents.BuildConfig;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.utilities.DeepLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The link tab and link detail, app links inside a page, and the chat rule of links. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    @Test
    public void theLinkTabOpensItsPageAndAnAppLinkInThePageIsFollowed() throws Exception {
        Users.boot();
        Users.signedIn("Marta", "Fontana");
        Host.launch(null);
        BottomNavigationActivity main = Ui.reach(BottomNavigationActivity.class);
        main.findViewById(R.id.link_detail_0).performClick();

        LinkDetailActivity detail = Ui.reach(LinkDetailActivity.class);
        assertEquals(main.getString(R.string.bottom_navigation_title_link_detail_0), detail.getTitle().toString());
        WebView page = Ui.webView(detail);
        assertEquals(BuildConfig.TAB_LINKS[0], shadowOf(page).getLastLoadedUrl());
        assertEquals(R.id.planning, main.bottomNavigationView.getSelectedItemId());

        // The page moves on to an app link, as a tap on a link in it would.
        shadowOf(page).getWebViewClient().onPageStarted(page, Ui.APP + "gaming", null);
        assertEquals(View.INVISIBLE, page.getVisibility());
        Ui.reach("gaming GamingContainerFragment 0");
    }

    @Test
    public void aLinkOpensLinkDetailUnlessItsUrlNamesChat() throws Exception {
        Users.boot();
        Users.signedIn("Giorgio", "Greco");
        // The main screen opened with a link to show, as a push with a link_url opens it.
        BottomNavigationActivity.startAndClearStack(RuntimeEnvironment.getApplication(),
                DeepLink.createShowLinkDeepLink("Programma", "https://events.example/f8/programma"));
        Ui.reach("LinkDetailActivity Programma");

        BottomNavigationActivity.startAndClearStack(RuntimeEnvironment.getApplication(),
                DeepLink.createShowLinkDeepLink("Chat", "https://events.example/f8/chat"));
        Ui.reach("info InfoContainerFragment 0");
        BottomNavigationActivity main = (BottomNavigationActivity) Host.top();
        Host.settle();
        assertSame(main, Host.top());
    }
}
