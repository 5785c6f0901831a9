package com.sendbird.android;

/**
 * Stand-in for SendBird's SendBirdException (see SendBird): an error answered by the service.
 */
public class SendBirdException extends Exception {
    SendBirdException(String message) {
        super(message);
    }
}
