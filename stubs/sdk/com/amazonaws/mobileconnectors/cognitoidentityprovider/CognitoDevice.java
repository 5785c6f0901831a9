package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Stand-in for a remembered device of the Cognito user pool of the AWS Mobile SDK (a sign-in
 * service). The pool remembers no devices, so a sign-in hands none (null).
 */
public class CognitoDevice {
}
