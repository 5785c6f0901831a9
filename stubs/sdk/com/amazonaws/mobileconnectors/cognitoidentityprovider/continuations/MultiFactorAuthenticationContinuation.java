package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * Stand-in for the multi-factor continuation of the Cognito user pool of the AWS Mobile SDK (a
 * sign-in service). The pool has no multi-factor sign-in, so none is ever made.
 */
public class MultiFactorAuthenticationContinuation {
}
