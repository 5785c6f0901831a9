/*
 * Shows a RecyclerView list of users, each paired with its group chat channel if there is one, and
 * lets the list be searched by nickname. The adapter keeps two list references: the full list, set
 * by the constructor or setList, and the shown list, which the filter replaces and which binding
 * and item counting read. Each row shows the nickname and a round avatar. When a channel exists,
 * the row also shows the last message text or file name and an unread marker. Tapping a row builds
 * a two-id list from the cached own user id and the row's user id. It then either creates a
 * channel and opens ChatActivity once creation succeeds, or invites to the existing channel and
 * opens ChatActivity at once, and finally reports the row to the click listener.
 */
package me.quaritix.peploevents.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.utilities.CacheData;

/**
 * Lists other users with their group channel, if any; tapping a row opens or creates the
 * one-to-one chat. The filter narrows the list last set and swaps the shown list in place.
 */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = "UserListAdapter";

    private Context mContext;
    private final OnItemClickListener listener;
    /**
     * Shown list, read by getItemCount and onBindViewHolder; publishResults replaces it with each
     * filter result.
     */
    private List<ModelUserWithGroup> modelUserWithGroups;
    /**
     * Source list the filter searches. Only the constructor and setList change it, so each query
     * starts from the full list rather than from the previous result.
     */
    private List<ModelUserWithGroup> allUserWithGroups;

    /**
     * Points both lists at the same object, which drops any earlier filter result. Nothing is
     * notified here, so the shown rows update only on a later notify call.
     */
    public void setList(List<ModelUserWithGroup> modelUserWithGroups) {
        this.modelUserWithGroups = modelUserWithGroups;
        this.allUserWithGroups = modelUserWithGroups;
    }

    @Override
    public Filter getFilter() {

        // Each call returns a new Filter. Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ModelUserWithGroup> allUsers = allUserWithGroups;
                FilterResults results = new FilterResults();
                // A null or empty query returns the full list object itself, not a copy, so
                // afterwards the shown and source lists are the same object.
                if (constraint == null || constraint.length() == 0) {
                    results.values =allUserWithGroups;
                    results.count = allUserWithGroups.size();
                } else {
                    List<ModelUserWithGroup> filterResultsData = new ArrayList<>();
                    for (ModelUserWithGroup data : allUsers) {
                        // Case-insensitive substring match on the other user's nickname. For
                        // example, the query "an" keeps "Anna" and "Joan" but drops "Bob".
                        if (data.getOtherUser().getNickname().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filterResultsData.add(data);
                        }
                    }
                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the shown list wholesale, then redraws every row; results.values always
                // holds a List built in performFiltering.
                modelUserWithGroups = (List<ModelUserWithGroup>) results.values;

                notifyDataSetChanged();
            }
        };
    }



    public interface OnItemClickListener {
        void itemClickInfo(ModelUserWithGroup modelUserWithGroup);
    }

    /**
     * The given list becomes both the shown list and the source list until setList or the filter
     * changes them.
     */
    public UserListAdapter(Context context, List<ModelUserWithGroup> modelUserWithGroups, OnItemClickListener listener) {
        this.mContext = context;
        this.modelUserWithGroups = modelUserWithGroups;
        this.allUserWithGroups = modelUserWithGroups;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_user, parent, false);

        return new UserHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserHolder userHolder = (UserHolder) holder;
        // The position indexes the shown list, which after filtering can differ from the source
        // list.
        userHolder.bind(mContext,userHolder, modelUserWithGroups.get(position));
    }

    @Override
    public int getItemCount() {
        return modelUserWithGroups.size();
    }

    /**
     * Creates a new group channel with the given users, invites them and opens the chat.
     * @param context The context used for the channel and the chat screen.
     * @param userIds The users to be included in the new channel.
     * @param otherUser The user the chat is opened with.
     */
    private void createNewChannel(final Context context, final List<String> userIds, final User otherUser) {
        // The callback runs after the server replies. The channel URL is known only on success, so
        // the chat screen opens only in that case.
        ConnectionManager.createGroupChannel(context, userIds, new GroupChannel.GroupChannelCreateHandler() {
            @Override
            public void onResult(GroupChannel groupChannel, SendBirdException e) {
                if (e != null) {
                    ConnectionManager.createToastError(context, e);
                } else {
                    // Passes the channel object, so inviteMember invites directly and skips the
                    // fetch by URL.
                    inviteMember(context, groupChannel, null, userIds);
                    openActivity(context, otherUser, groupChannel.getUrl());
                }
            }
        });
    }

    /**
     * Invites the given users to an existing group channel.
     * @param context The context used to show errors.
     * @param userIds The users to be included in the existing channel.
     */
    private void inviteMember(final Context context, GroupChannel groupChannel, String channelUrl, final List<String> userIds) {
        // The fetched channel is passed back into this same method, so the second pass takes the
        // invite branch. Fetch failures are only printed, with no toast.
        if (groupChannel == null) {
            // If the group channel is not specified,
            // get the GroupChannel object by ChannelUrl.
            GroupChannel.getChannel(channelUrl, new GroupChannel.GroupChannelGetHandler() {
                @Override
                public void onResult(GroupChannel groupChannel, SendBirdException e) {
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }

                    // Invite members from the invitation list.
                    inviteMember(context, groupChannel, null, userIds);
                }
            });
        } else {
            // Invite members from the invitation list.
            ConnectionManager.inviteMember(groupChannel, userIds, new GroupChannel.GroupChannelInviteHandler() {
                @Override
                public void onResult(SendBirdException e) {
                    // An invite failure shows a toast but does not stop the chat screen, since
                    // callers open it without waiting for this result.
                    if (e != null) {
                        ConnectionManager.createToastError(context, e);
                    }
                }
            });
        }
    }

    private void openActivity(final Context context, final User otherUser, String channelUrl) {
        // Go to ChatActivity
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("NICKNAME_OTHER", otherUser.getNickname());
        intent.putExtra("URL_CHANNEL", channelUrl);
        // The flag is always false for chats opened from this list.
        intent.putExtra("IS_FROM_NOT", false);
        context.startActivity(intent);
    }

    /**
     * Holds a row's views, looked up once per inflated row, so rebinding on scroll reuses them.
     */
    private class UserHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView nameText,txtLastMessage,txtUnreadMessage;
        private ImageView profileImage;

        UserHolder(View itemView) {
            super(itemView);
            view = itemView;
            nameText = itemView.findViewById(R.id.text_user_list_nickname);
            profileImage = itemView.findViewById(R.id.image_user_list_profile);
            txtLastMessage = itemView.findViewById(R.id.txtLastMessage);
            txtUnreadMessage = itemView.findViewById(R.id.txtUnreadMessage);
        }

        /**
         * Every branch sets both message views' visibility and the name weight, because recycled
         * rows keep the values of their previous user.
         */
        private void bind(final Context context,final UserHolder holder, final ModelUserWithGroup modelUserWithGroup) {
            final User user = modelUserWithGroup.getOtherUser();
            GroupChannel groupChannel = modelUserWithGroup.getGroupChannel();
            // The name's layout weight is 1.0 when the last-message view shows and 2.0 when it is
            // hidden.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nameText.getLayoutParams();

            nameText.setText(user.getNickname());
            ImageUtils.displayRoundImageFromUrl(context, user.getProfileUrl(), profileImage);

            if (groupChannel != null){

                txtLastMessage.setVisibility(View.VISIBLE);
                // Shows the file name for a file message and the text for a user message, and
                // clears the view for any other message type or none.
                if (groupChannel.getLastMessage() instanceof FileMessage) {
                    FileMessage fileMessage = (FileMessage) groupChannel.getLastMessage();
                    txtLastMessage.setText(fileMessage.getName());
                    Log.e(TAG, "bind file: " + fileMessage.getName());

                } else if (groupChannel.getLastMessage() instanceof UserMessage) {
                    UserMessage userMessage = (UserMessage) groupChannel.getLastMessage();
                    txtLastMessage.setText(userMessage.getMessage());
                    Log.e(TAG, "bind message: " + userMessage.getMessage());
                } else {
                    txtLastMessage.setText("");
                }
                params.weight = 1.0f;
                nameText.setLayoutParams(params);
                // The unread view is only shown or hidden here, never given text, so it acts as a
                // marker rather than a count.
                if (groupChannel.getUnreadMessageCount() > 0) {
                    txtUnreadMessage.setVisibility(View.VISIBLE);
                } else {
                    txtUnreadMessage.setVisibility(View.GONE);
                }
            }else{
                Log.e(TAG, "bind: nullo" );
                params.weight = 2.0f;
                nameText.setLayoutParams(params);
                txtLastMessage.setVisibility(View.GONE);
                txtUnreadMessage.setVisibility(View.GONE);
            }

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The own id is read from the shared-preferences cache on every tap.
                    String userId = CacheData.getInstance().readFromSharedStr(CacheData.KEY_USER_ID);
                    // An empty list, need to add userId and otherUserId
                    final List<String> userIds = new ArrayList<>();
                    userIds.add(userId);
                    userIds.add(user.getUserId());
                    // groupChannel was captured when the row was bound, so a tap acts on the
                    // channel state as of that bind.
                    if (groupChannel == null) {
                        // No channel yet: create one with both users.
                        createNewChannel(context, userIds, user);
                    } else {

                        // Channel exists: invite both users to it.
                        String channelUrl = groupChannel.getUrl();
                        // The channel object is non-null here, so the URL is not used to fetch it
                        // again.
                        inviteMember(context, groupChannel, channelUrl, userIds);

                        // Go to ChatActivity
                        openActivity(context, user, channelUrl);
                    }


                    // The listener is called in both branches right after the chat is started,
                    // before any channel creation has finished.
                    listener.itemClickInfo(modelUserWithGroup);
                }
            });
        }
    }
}
