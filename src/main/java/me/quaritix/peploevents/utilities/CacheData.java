/*
 * Keeps small user values, booleans and strings, in a private SharedPreferences file named after
 * the class, through one shared instance and one editor. Writes use apply, so they reach memory at
 * once and disk in the background.
 */
package me.quaritix.peploevents.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import me.quaritix.peploevents.QuaritixEventsApplication;

public class CacheData {

    /**
     * Created when the class loads, so the application object must already exist by then.
     */
    private static final CacheData ourInstance = new CacheData();

    private SharedPreferences sharedPreferences = QuaritixEventsApplication.getApplication()
                                                    .getSharedPreferences(CacheData.class.getSimpleName(), Context.MODE_PRIVATE);

    private SharedPreferences.Editor editor = sharedPreferences.edit();

    public static final String KEY_USERNAME = "username";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PROFILE_URL = "profile_url";
    public static String KEY_VISIBLE_CHAT = "visible_chat";

    public static CacheData getInstance() {
        return ourInstance;
    }

    private CacheData() {
    }

    public void writeToShared(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean readFromShared(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void writeToShared(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String readFromSharedStr(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Reads the same stored boolean as readFromShared, but a missing key reads as true instead of
     * false.
     */
    public boolean readFromSharedBoolean(String key) {
        return sharedPreferences.getBoolean(key, true);
    }
}
