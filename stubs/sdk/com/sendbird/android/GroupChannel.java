package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for SendBird's GroupChannel (see SendBird): a channel of the in-process service with
 * its members, its messages and each member's unread count.
 */
public class GroupChannel {

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelInviteHandler {
        void onResult(SendBirdException e);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage userMessage, SendBirdException e);
    }

    private final String mUrl = "sendbird_group_channel_" + UUID.randomUUID();
    private final List<User> mMembers = new ArrayList<>();
    private final List<BaseMessage> mMessages = new ArrayList<>();
    private final Map<String, Integer> mUnreadCounts = new HashMap<>();

    /** The users of the given ids, or null when one is unknown to the service. */
    private static List<User> findUsers(List<String> userIds) {
        List<User> users = new ArrayList<>();
        for (String userId : userIds) {
            User user = SendBird.sUsers.get(userId);
            if (user == null) return null;
            users.add(user);
        }
        return users;
    }

    /** A distinct channel is the existing one with exactly these members, if there is one. */
    public static void createChannelWithUserIds(final List<String> userIds, final boolean isDistinct, final GroupChannelCreateHandler handler) {
        SendBird.post(() -> {
            List<User> users = findUsers(userIds);
            if (SendBird.getCurrentUser() == null) {
                handler.onResult(null, SendBird.notConnected());
                return;
            }
            if (users == null) {
                handler.onResult(null, new SendBirdException("User not found."));
                return;
            }
            if (isDistinct) {
                for (GroupChannel channel : SendBird.sChannels.values()) {
                    if (channel.memberIds().equals(new HashSet<>(userIds))) {
                        handler.onResult(channel, null);
                        return;
                    }
                }
            }
            GroupChannel channel = new GroupChannel();
            channel.addMembers(users);
            SendBird.sChannels.put(channel.mUrl, channel);
            handler.onResult(channel, null);
        });
    }

    public static void getChannel(final String channelUrl, final GroupChannelGetHandler handler) {
        SendBird.post(() -> {
            GroupChannel channel = SendBird.sChannels.get(channelUrl);
            if (SendBird.getCurrentUser() == null) {
                handler.onResult(null, SendBird.notConnected());
            } else if (channel == null) {
                handler.onResult(null, new SendBirdException("Channel not found."));
            } else {
                handler.onResult(channel, null);
            }
        });
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    private HashSet<String> memberIds() {
        HashSet<String> ids = new HashSet<>();
        for (User member : mMembers) ids.add(member.getUserId());
        return ids;
    }

    private void addMembers(List<User> users) {
        for (User user : users) {
            if (!memberIds().contains(user.getUserId())) {
                mMembers.add(user);
                mUnreadCounts.put(user.getUserId(), 0);
            }
        }
    }

    /** Adds the users not yet members; existing members are left as they are. */
    public void inviteWithUserIds(final List<String> userIds, final GroupChannelInviteHandler handler) {
        SendBird.post(() -> {
            List<User> users = findUsers(userIds);
            if (SendBird.getCurrentUser() == null) {
                handler.onResult(SendBird.notConnected());
            } else if (users == null) {
                handler.onResult(new SendBirdException("User not found."));
            } else {
                addMembers(users);
                handler.onResult(null);
            }
        });
    }

    public String getUrl() {
        return mUrl;
    }

    public List<User> getMembers() {
        return new ArrayList<>(mMembers);
    }

    public BaseMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /** The connected user's unread count. */
    public int getUnreadMessageCount() {
        User user = SendBird.getCurrentUser();
        Integer count = user == null ? null : mUnreadCounts.get(user.getUserId());
        return count == null ? 0 : count;
    }

    /** Sets the connected user's unread count to zero. */
    public void markAsRead() {
        User user = SendBird.getCurrentUser();
        if (user != null && mUnreadCounts.containsKey(user.getUserId())) {
            mUnreadCounts.put(user.getUserId(), 0);
        }
    }

    /** Sent by the connected user; it is unread for every other member. */
    public void sendUserMessage(final String message, final SendUserMessageHandler handler) {
        SendBird.post(() -> {
            User sender = SendBird.getCurrentUser();
            if (sender == null) {
                handler.onSent(null, SendBird.notConnected());
                return;
            }
            if (!memberIds().contains(sender.getUserId())) {
                handler.onSent(null, new SendBirdException("Not a member of the channel."));
                return;
            }
            UserMessage userMessage = new UserMessage(sender, message);
            mMessages.add(userMessage);
            for (String memberId : memberIds()) {
                if (!memberId.equals(sender.getUserId())) {
                    mUnreadCounts.put(memberId, mUnreadCounts.get(memberId) + 1);
                }
            }
            handler.onSent(userMessage, null);
        });
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery();
    }

    /** The channels the connected user is a member of. */
    public static class GroupChannelListQuery {

        public interface GroupChannelListQueryResultHandler {
            void onResult(List<GroupChannel> list, SendBirdException e);
        }

        public void next(final GroupChannelListQueryResultHandler handler) {
            SendBird.post(() -> {
                User user = SendBird.getCurrentUser();
                if (user == null) {
                    handler.onResult(null, SendBird.notConnected());
                    return;
                }
                List<GroupChannel> channels = new ArrayList<>();
                for (GroupChannel channel : SendBird.sChannels.values()) {
                    if (channel.memberIds().contains(user.getUserId())) channels.add(channel);
                }
                handler.onResult(channels, null);
            });
        }
    }

    /** The channel's messages, oldest first. */
    public class PreviousMessageListQuery {

        public interface MessageListQueryResult {
            void onResult(List<BaseMessage> list, SendBirdException e);
        }

        /** Answers the last {@code limit} messages. */
        public void load(final int limit, final MessageListQueryResult handler) {
            SendBird.post(() -> {
                if (SendBird.getCurrentUser() == null) {
                    handler.onResult(null, SendBird.notConnected());
                } else {
                    handler.onResult(new ArrayList<>(mMessages.subList(Math.max(0, mMessages.size() - limit), mMessages.size())), null);
                }
            });
        }
    }
}
