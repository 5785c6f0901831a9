package com.sendbird.android;

/**
 * Stand-in for SendBird's User (see SendBird): a chat user of the in-process service.
 */
public class User {
    private final String mUserId;
    private String mNickname;
    private String mProfileUrl;

    User(String userId, String nickname, String profileUrl) {
        mUserId = userId;
        mNickname = nickname;
        mProfileUrl = profileUrl;
    }

    void update(String nickname, String profileUrl) {
        mNickname = nickname;
        if (profileUrl != null) {
            mProfileUrl = profileUrl;
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    /** False once the service has deactivated the user. */
    public boolean isActive() {
        return SendBird.isActive(mUserId);
    }
}
