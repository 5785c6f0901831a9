package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * Stand-in for the challenge continuation of the Cognito user pool of the AWS Mobile SDK (a
 * sign-in service). The pool sets no sign-in challenges, so none is ever made.
 */
public class ChallengeContinuation {
}
