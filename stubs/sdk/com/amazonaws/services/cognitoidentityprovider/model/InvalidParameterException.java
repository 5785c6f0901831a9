package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the Cognito user pool service error InvalidParameterException (a sign-in service): a
 * request the pool cannot serve, such as a password reset for an unconfirmed user.
 */
public class InvalidParameterException extends AmazonServiceException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
