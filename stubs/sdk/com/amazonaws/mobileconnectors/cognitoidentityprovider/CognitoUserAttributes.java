package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the user attributes of the Cognito user pool of the AWS Mobile SDK (a sign-in
 * service): attribute names and values.
 */
public class CognitoUserAttributes {
    private final Map<String, String> mAttributes = new HashMap<>();

    public void addAttribute(String attributeName, String attributeValue) {
        mAttributes.put(attributeName, attributeValue);
    }

    public Map<String, String> getAttributes() {
        return mAttributes;
    }
}
