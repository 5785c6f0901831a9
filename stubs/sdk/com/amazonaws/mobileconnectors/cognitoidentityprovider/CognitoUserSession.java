package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;

/**
 * Stand-in for a session of the Cognito user pool of the AWS Mobile SDK (a sign-in service): the
 * id token the sign-in issued.
 */
public class CognitoUserSession {
    private final CognitoIdToken mIdToken;

    CognitoUserSession(CognitoIdToken idToken) {
        mIdToken = idToken;
    }

    public CognitoIdToken getIdToken() {
        return mIdToken;
    }
}
