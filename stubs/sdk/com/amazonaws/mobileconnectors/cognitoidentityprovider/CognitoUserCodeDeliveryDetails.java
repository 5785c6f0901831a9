package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Stand-in for the code delivery details of the Cognito user pool of the AWS Mobile SDK (a sign-in
 * service): the code it would mail is written to the log.
 */
public class CognitoUserCodeDeliveryDetails {
}
