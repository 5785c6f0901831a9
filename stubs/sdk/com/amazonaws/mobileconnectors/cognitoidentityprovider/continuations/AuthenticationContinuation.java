package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * Stand-in for the authentication continuation of the Cognito user pool of the AWS Mobile SDK (a
 * sign-in service): the handler sets the details, then continuing signs in with them.
 */
public abstract class AuthenticationContinuation {
    protected AuthenticationDetails mAuthenticationDetails;

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        mAuthenticationDetails = authenticationDetails;
    }

    public abstract void continueTask();
}
