/*
 * Small string helpers: a null-or-empty check, an email check built on that check plus Android's
 * email pattern, and an MD5 digest rendered as lowercase hex.
 */
package me.quaritix.peploevents.utilities;

import android.util.Patterns;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * Returns false only for null or "". A string of spaces counts as valid.
     */
    public static boolean isValidString(String input){
        return (input == null || input.isEmpty()) ? false : true;
    }

    public static boolean isValidEmail(String input){
        // The isValidString check runs first, so a null input never reaches the matcher.
        return isValidString(input)
                && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    /**
     * Hashes the bytes of s in the platform default charset and builds a 32-character hex string.
     * A null s throws from getBytes. If MD5 is unavailable, the method logs the error and returns
     * "".
     */
    public final static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF makes the byte unsigned. Byte -1 becomes 255, which is "ff".
                // Byte 10 becomes "a", which the loop pads to "0a" so every byte takes two
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
