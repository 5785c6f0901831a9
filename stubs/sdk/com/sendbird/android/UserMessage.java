package com.sendbird.android;

/**
 * Stand-in for SendBird's UserMessage (see SendBird): a text message.
 */
public class UserMessage extends BaseMessage {
    private final String mMessage;

    UserMessage(User sender, String message) {
        super(sender);
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
