package com.sendbird.android;

/**
 * Stand-in for SendBird's FileMessage (see SendBird): a file sent in a channel. The app only reads
 * the name of one; this stand-in's channels are sent text messages alone, so none is made here.
 */
public class FileMessage extends BaseMessage {
    private final String mName;

    FileMessage(User sender, String name) {
        super(sender);
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
