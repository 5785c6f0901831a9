package com.crashlytics.android.answers;

/**
 * Stand-in for the login event of Answers analytics of Crashlytics.
 */
public class LoginEvent extends AnswersEvent {

    public void putMethod(String method) {
        mAttributes.put("method", method);
    }

    public void putSuccess(boolean success) {
        mAttributes.put("success", success);
    }
}
