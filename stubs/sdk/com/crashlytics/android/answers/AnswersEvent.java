package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the base of Answers events of Crashlytics: the attributes put on an event, in
 * order.
 */
public abstract class AnswersEvent {
    final Map<String, Object> mAttributes = new LinkedHashMap<>();

    public void putCustomAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    @Override
    public String toString() {
        return mAttributes.toString();
    }
}
