package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the Cognito user pool service error NotAuthorizedException (a sign-in service): the
 * password is wrong or the user is not signed in.
 */
public class NotAuthorizedException extends AmazonServiceException {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
