package com.crashlytics.android.answers;

/**
 * Stand-in for the content view event of Answers analytics of Crashlytics.
 */
public class ContentViewEvent extends AnswersEvent {

    public void putContentId(String contentId) {
        mAttributes.put("contentId", contentId);
    }

    public void putContentName(String contentName) {
        mAttributes.put("contentName", contentName);
    }

    public void putContentType(String contentType) {
        mAttributes.put("contentType", contentType);
    }
}
