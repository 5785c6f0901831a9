package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

/**
 * Stand-in for the generic handler of the Cognito user pool of the AWS Mobile SDK (a sign-in
 * service), called back on the main thread.
 */
public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
