package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * Stand-in for the forgot-password continuation of the Cognito user pool of the AWS Mobile SDK (a
 * sign-in service): continuing sets the new password when the code is the one the pool sent.
 */
public abstract class ForgotPasswordContinuation {
    protected String mVerificationCode;
    protected String mPassword;

    public void setVerificationCode(String verificationCode) {
        mVerificationCode = verificationCode;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public abstract void continueTask();
}
