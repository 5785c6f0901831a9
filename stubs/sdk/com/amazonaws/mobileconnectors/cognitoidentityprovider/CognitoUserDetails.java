package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Stand-in for the user details of the Cognito user pool of the AWS Mobile SDK (a sign-in
 * service): the attributes the pool keeps for the user.
 */
public class CognitoUserDetails {
    private final CognitoUserAttributes mAttributes;

    CognitoUserDetails(CognitoUserAttributes attributes) {
        mAttributes = attributes;
    }

    public CognitoUserAttributes getAttributes() {
        return mAttributes;
    }
}
