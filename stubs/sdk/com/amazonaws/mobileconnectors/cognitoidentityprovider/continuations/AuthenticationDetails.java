package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

/**
 * Stand-in for the authentication details of the Cognito user pool of the AWS Mobile SDK (a
 * sign-in service): the user name and password of a sign-in.
 */
public class AuthenticationDetails {
    private final String mUserId;
    private final String mPassword;

    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
        mUserId = userId;
        mPassword = password;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getPassword() {
        return mPassword;
    }
}
