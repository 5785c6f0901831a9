package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the Cognito user pool service error UsernameExistsException (a sign-in service): a
 * user already has the name.
 */
public class UsernameExistsException extends AmazonServiceException {
    public UsernameExistsException(String message) {
        super(message);
    }
}
