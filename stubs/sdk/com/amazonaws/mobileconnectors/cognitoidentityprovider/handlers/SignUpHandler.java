package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;

/**
 * Stand-in for the sign-up handler of the Cognito user pool of the AWS Mobile SDK (a sign-in
 * service), called back on the main thread.
 */
public interface SignUpHandler {
    void onSuccess(CognitoUser user, boolean signUpConfirmationState,
                   CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails);

    void onFailure(Exception exception);
}
