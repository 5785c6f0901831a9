package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Answers analytics of Crashlytics: each event is written to the log (tag "Answers").
 */
public class Answers {
    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", "login " + event);
    }

    public void logSignUp(SignUpEvent event) {
        Log.i("Answers", "signUp " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "contentView " + event);
    }
}
