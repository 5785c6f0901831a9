package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

/**
 * Stand-in for the id token of the Cognito user pool of the AWS Mobile SDK (a sign-in service):
 * an unsigned JWT whose claims are the user's attributes, "cognito:username", "iat" and "exp".
 */
public class CognitoIdToken {
    private final String mJwtToken;

    public CognitoIdToken(String jwtToken) {
        mJwtToken = jwtToken;
    }

    public String getJWTToken() {
        return mJwtToken;
    }
}
