package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the Cognito user pool service error CodeMismatchException (a sign-in service): the
 * code is not the one sent.
 */
public class CodeMismatchException extends AmazonServiceException {
    public CodeMismatchException(String message) {
        super(message);
    }
}
