package me.quaritix.peploevents.chat;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.User;

/**
 * Another chat user and the group channel shared with them, null when there is none yet.
 */
public class ModelUserWithGroup {
    private final User mOtherUser;
    private final GroupChannel mGroupChannel;

    public ModelUserWithGroup(User otherUser, GroupChannel groupChannel) {
        mOtherUser = otherUser;
        mGroupChannel = groupChannel;
    }

    public User getOtherUser() {
        return mOtherUser;
    }

    public GroupChannel getGroupChannel() {
        return mGroupChannel;
    }
}
