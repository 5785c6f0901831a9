package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the Cognito user pool service error UserNotFoundException (a sign-in service): no
 * user has the name.
 */
public class UserNotFoundException extends AmazonServiceException {
    public UserNotFoundException(String message) {
        super(message);
    }
}
