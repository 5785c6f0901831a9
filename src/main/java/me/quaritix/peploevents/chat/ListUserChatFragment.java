/*
 * Each onResume runs loadUsers, which chains two queries: first the application's users, then the
 * connected user's group channels, the second starting only after the first succeeds. Every member
 * id of every channel is mapped to that channel, and each active user other than the current one
 * is paired with the channel found for them, or with null. The new list replaces mUsers and the
 * adapter's list, and filter() reapplies the current search text, as the text watcher also does
 * after each edit. A failed query shows a toast and leaves the shown list as it was.
 */
package me.quaritix.peploevents.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.quaritix.peploevents.R;

/**
 * The info tab's chat page: the other chat users, each with the channel shared with them, and a
 * search box that narrows the list by nickname.
 */
public class ListUserChatFragment extends Fragment {
    /**
     * Starts empty for the adapter built in onCreateView; loadUsers swaps in a new list instead of
     * changing this one.
     */
    private List<ModelUserWithGroup> mUsers = new ArrayList<>();
    private UserListAdapter mAdapter;
    private EditText mSearchEditText;

    /**
     * Takes no arguments; the fragment loads everything itself once resumed.
     */
    public static ListUserChatFragment newInstance() {
        return new ListUserChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_user_chat, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UserListAdapter(getContext(), mUsers, new UserListAdapter.OnItemClickListener() {
            @Override
            public void itemClickInfo(ModelUserWithGroup modelUserWithGroup) {
                // The adapter itself opens the chat.
            }
        });
        recyclerView.setAdapter(mAdapter);
        mSearchEditText = view.findViewById(R.id.edit_search_user);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the list narrows as the user types.
                filter();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, e.g. from the chat screen, for the last messages and unread marks.
        loadUsers();
    }

    /**
     * The adapter's filter narrows the whole list it was last given to the search text.
     */
    private void filter() {
        // Android filters run asynchronously, so the narrowed list appears after this call
        // returns.
        mAdapter.getFilter().filter(mSearchEditText.getText());
    }

    /**
     * Lists the other active chat users, each with the channel the connected user shares with them.
     */
    private void loadUsers() {
        // next() returns one page of the query, and only that page is listed.
        SendBird.createApplicationUserListQuery().next(new SendBird.ApplicationUserListQuery.UserListQueryResultHandler() {
            @Override
            public void onResult(final List<User> users, SendBirdException e) {
                if (e != null) {
                    ConnectionManager.createToastError(getContext(), e);
                    return;
                }
                // Nested inside the user callback so that both the users and the channels are at
                // hand when the list is built.
                GroupChannel.createMyGroupChannelListQuery().next(new GroupChannel.GroupChannelListQuery.GroupChannelListQueryResultHandler() {
                    @Override
                    public void onResult(List<GroupChannel> channels, SendBirdException e) {
                        if (e != null) {
                            ConnectionManager.createToastError(getContext(), e);
                            return;
                        }
                        // Needs a connected user; it is read only after both queries have
                        // answered.
                        String myUserId = SendBird.getCurrentUser().getUserId();
                        // A user found in several channels maps to the last one listed, e.g. B in
                        // X and then Y maps to Y. The current user's own id is stored too but is
                        // never looked up.
                        Map<String, GroupChannel> channelByUserId = new HashMap<>();
                        for (GroupChannel channel : channels) {
                            for (User member : channel.getMembers()) {
                                channelByUserId.put(member.getUserId(), channel);
                            }
                        }
                        mUsers = new ArrayList<>();
                        for (User user : users) {
                            // Users whose chat switch deactivated them report isActive false and
                            // are left out, as is the current user.
                            if (!user.getUserId().equals(myUserId) && user.isActive()) {
                                // get gives null for a user who shares no channel yet.
                                mUsers.add(new ModelUserWithGroup(user, channelByUserId.get(user.getUserId())));
                            }
                        }
                        mAdapter.setList(mUsers);
                        // Reapplies the search so that a typed query still holds after a reload.
                        filter();
                    }
                });
            }
        });
    }
}
