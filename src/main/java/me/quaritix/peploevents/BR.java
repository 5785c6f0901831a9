/*
 * Gives each binding variable name a fixed int id, which generated bindings and callers pass to
 * the data-binding library, for example in setVariable or in change notifications, instead of a
 * string.
 */
package me.quaritix.peploevents;

/**
 * Ids of the layouts' binding variables, in alphabetical order of their names; 0 stands for all.
 */
public class BR {
    public static final int _all = 0;
    /**
     * The ids run densely from 1 to 28, so inserting a name shifts every later id. Code must use
     * these constants, never the raw numbers.
     */
    public static final int addToMyAgendaEnabled = 1;
    public static final int attachment = 2;
    public static final int bottomSeparatorHidden = 3;
    public static final int color = 4;
    public static final int event = 5;
    public static final int firstItem = 6;
    public static final int handler = 7;
    public static final int hidden = 8;
    public static final int invisible = 9;
    public static final int inviteFieldHidden = 10;
    public static final int inviteId = 11;
    public static final int item = 12;
    public static final int lastItem = 13;
    public static final int linkedinEmail = 14;
    public static final int linkedinEnabled = 15;
    public static final int linkedinFamilyName = 16;
    public static final int linkedinGivenName = 17;
    public static final int linkedinPassword = 18;
    public static final int linkedinSignUp = 19;
    public static final int rankingLabelHidden = 20;
    public static final int session = 21;
    public static final int sessionDetailsFetched = 22;
    public static final int speaker = 23;
    public static final int team = 24;
    public static final int teamPickerHidden = 25;
    public static final int teamSelectionEnabled = 26;
    public static final int title = 27;
    public static final int userDetails = 28;
}
