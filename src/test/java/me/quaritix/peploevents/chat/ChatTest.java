/*
 * Exercises the chat page of the main screen's info tab, with a new user signed in for each test.
 * It covers listing and searching the other users, opening a channel, sending a message and seeing
 * it as the row's last message, and turning chat off and on from the profile. openChatPage leaves
 * the user list on screen, and search and rows then act on that same list view.
 */
package me.quaritix.peploevents.chat;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.Users;
import me.quaritix.peploevents.activities.BottomNavigationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        Users.boot();
    }

    @Test
    public void chatPageListsTheOthersSearchNarrowsAndATapOpensANewChannel() throws Exception {
        BottomNavigationActivity main = Ui.signInWithChat(Users.create("Paola", "Neri"));
        RecyclerView list = openChatPage(main);
        List<String> all = rows(list);
        assertTrue(all.contains("Giulia Rossi"));
        assertFalse(all.contains("Paola Neri"));

        // Any case, any part of the nickname; each search starts again from the whole list.
        search(main, "ANN");
        List<String> found = rows(list);
        assertTrue(found.contains("Anna Colombo") && found.contains("Giovanni Esposito"));
        // Every remaining name holds the lowercased query, so no row outside the match survives
        // the filter.
        for (String name : found) assertTrue(name, name.toLowerCase().contains("ann"));
        search(main, "");
        // Clearing the search gives back the same names in the same order as before filtering.
        assertEquals(all, rows(list));

        search(main, "anna colombo");
        // After searching a full name, the first child is that user's row, and tapping it opens a
        // new channel with them.
        list.getChildAt(0).performClick();
        Host.settle();
        ChatActivity chat = (ChatActivity) Host.top();
        assertEquals("Anna Colombo", ((Toolbar) chat.findViewById(R.id.toolbar_chat)).getTitle());
        assertTrue(chat.getIntent().getStringExtra("URL_CHANNEL").startsWith("sendbird_group_channel_"));
    }

    @Test
    public void aSentMessageIsListedAndBecomesTheRowsLastMessageAndChatOffRemovesThePage() throws Exception {
        BottomNavigationActivity main = Ui.signInWithChat(Users.create("Sara", "Conti"));
        RecyclerView list = openChatPage(main);
        // A channel with Anna, opened and left with no message in it.
        search(main, "anna colombo");
        list.getChildAt(0).performClick();
        Host.settle();
        ((ChatActivity) Host.top()).onBackPressed();
        search(main, "marco bianchi");
        list.getChildAt(0).performClick();
        Host.settle();
        ChatActivity chat = (ChatActivity) Host.top();
        ((EditText) chat.findViewById(R.id.edit_chat_message)).setText("Ci vediamo al bar");
        chat.findViewById(R.id.button_chat_send).performClick();
        ListView messages = chat.findViewById(R.id.list_chat_messages);
        // The send completes after the click returns, so the test waits for the list to hold
        // exactly one message before reading it.
        Host.waitFor(() -> messages.getCount() == 1);
        // Each message is shown as the sender's nickname, a colon and a space, then the text.
        assertEquals("Sara Conti: Ci vediamo al bar", messages.getItemAtPosition(0));

        // Back on the list, which reloads as the main screen resumes.
        chat.onBackPressed();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Calling pause before resume keeps the lifecycle order valid, and the resume is what
        // triggers the reload.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // The lambda returns null until the first row's last-message view becomes visible, so
        // waitFor keeps polling until the reloaded row is bound.
        TextView last = Host.waitFor(() -> {
            TextView text = list.getChildAt(0).findViewById(R.id.txtLastMessage);
            return text.getVisibility() == View.VISIBLE ? text : null;
        });
        assertEquals("Ci vediamo al bar", last.getText().toString());
        // A message the user sent themself leaves no unread count on the row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.txtUnreadMessage).getVisibility());
        // The same row, bound to Anna's channel, has no last message to show.
        search(main, "anna colombo");
        assertEquals("Anna Colombo", ((TextView) list.getChildAt(0).findViewById(R.id.text_user_list_nickname)).getText().toString());
        // The empty text shows that the reused row view does not keep the previous channel's last
        // message.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.txtLastMessage)).getText().toString());

        // Chat off in the profile, confirmed: the info tab loses its chat page; on again, it is back.
        TabLayout tabs = main.getTabLayout();
        tabs.getTabAt(0).select();
        Host.settle();
        main.findViewById(R.id.switchVisibilityChat).performClick();
        // Turning chat off asks for confirmation, answered yes here; turning it back on below
        // needs no answer from the test.
        Ui.answerChatQuestion(true);
        // With chat off the info tab drops from four tabs to three, and the about page moves into
        // slot 1.
        Host.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(main.getString(R.string.info_tab_about_title), tabs.getTabAt(1).getText());
        main.findViewById(R.id.switchVisibilityChat).performClick();
        Host.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals(main.getString(R.string.info_tab_chat_title), tabs.getTabAt(1).getText());
    }

    /** The main screen's info tab on its chat page; answers the user list once it has rows. */
    static RecyclerView openChatPage(BottomNavigationActivity main) throws Exception {
        main.findViewById(R.id.info).performClick();
        Host.settle();
        TabLayout tabs = main.getTabLayout();
        // Slot 1 holds the chat page only while chat is on, so the assertion fails early if chat
        // is off.
        assertEquals(main.getString(R.string.info_tab_chat_title), tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // A null from the lambda keeps waitFor polling; the list is returned only once at least
        // one row is attached.
        return Host.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.recycler_user_list);
            return list.getChildCount() > 0 ? list : null;
        });
    }

    private static void search(Activity main, String text) {
        ((EditText) main.findViewById(R.id.edit_search_user)).setText(text);
        // Settling lets the filtering triggered by the text change run before the caller reads
        // rows.
        Host.settle();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only attached row views, so names below the visible area are not
        // read.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_user_list_nickname)).getText().toString());
        }
        return names;
    }
}
