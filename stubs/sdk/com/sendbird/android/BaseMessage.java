package com.sendbird.android;

/**
 * Stand-in for SendBird's BaseMessage (see SendBird): a message of a channel and its sender.
 */
public abstract class BaseMessage {
    private final User mSender;

    BaseMessage(User sender) {
        mSender = sender;
    }

    public User getSender() {
        return mSender;
    }
}
