package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the Cognito user pool service error UserNotConfirmedException (a sign-in service):
 * the user has not confirmed the sign-up.
 */
public class UserNotConfirmedException extends AmazonServiceException {
    public UserNotConfirmedException(String message) {
        super(message);
    }
}
