package me.quaritix.peploevents;

/**
 * Build settings. The feature flags are on so that every part of the app is reachable.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "me.quaritix.peploevents";
    public static final boolean LINKEDIN_LOGIN_ENABLED = true;
    public static final boolean ADD_TO_MY_AGENDA_ENABLED = true;
    public static final boolean GAMING_BADGE_TAB_ENABLED = true;
    public static final String[] TAB_LINKS = {"https://events.example/f8/links"};
}
