/*
 * Holds an app deep link URI split into path segments that callers consume one at a time. The ids
 * that follow a session or quiz detail segment are pulled out once, on construction. Navigation
 * code checks canContinue, then takes the front segment with getAndConsumePathSegment. Links built
 * by createShowLinkDeepLink also carry a ModelLink. The object is Parcelable so it can travel in
 * Intents and Bundles, keeping how far its segments have been consumed.
 */
package me.quaritix.peploevents.utilities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.models.ModelLink;

public class DeepLink implements Parcelable {
    private Uri mUri;
    private List<String> mPathSegments;
    private String mSessionId;
    private String mQuizId;
    private ModelLink mLink;

    public static final String MATERIALS_PATH = "materials";
    public static final String PLANNING_PATH =  "planning";
    public static final String CHAT_PATH = "chat";
    public static final String INFO_PATH = "info";
    public static final String QUIZ_DETAIL_PATH = "quizdetail";
    public static final String SESSION_DETAIL_PATH = "sessiondetail";
    public static final String MY_PLANNING_PATH = "myplanning";
    public static final String LINK_DETAIL_PATH = "linkdetail";
    public static final String LIVESCORE_DETAIL_PATH = "livescore";
    public static final String GAMES_DETAIL_PATH = "games";
    public static final String GAMING_PATH = "gaming";
    public static final String BADGES_DETAIL_PATH = "badges";

    /**
     * Builds a URI with the app scheme and the link detail path, which DeepLinkHelper.getDeepLink
     * accepts, then attaches the label and URL as a ModelLink.
     */
    public static DeepLink createShowLinkDeepLink(String label, String url) {
        ModelLink link = new ModelLink(label, url);
        DeepLink deeplink = DeepLinkHelper.getDeepLink("f8-event-ddf22c35-3ec1-4d91-84b2-22a8ce2230b6" + "://host/" + LINK_DETAIL_PATH);
        deeplink.mLink = link;
        return deeplink;
    }

    public DeepLink(Uri uri) {
        mUri = uri;
        parsePathSegments();
    }

    public DeepLink(String url) {
        this(Uri.parse(url));
    }

    /**
     * Call before getAndConsumePathSegment, which throws IndexOutOfBoundsException on an empty
     * list.
     */
    public boolean canContinue() {
        return ! mPathSegments.isEmpty();
    }

    /**
     * Removes from the front, so segments come out in path order.
     */
    public String getAndConsumePathSegment() {
        String segment = mPathSegments.get(0);
        mPathSegments.remove(0);
        return segment;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getQuizId() {
        return mQuizId;
    }

    public ModelLink getLink() {
        return mLink;
    }

    /**
     * Example: /sessiondetail/42/chat gives segments [sessiondetail, chat] and session id "42". A
     * detail path as the last segment leaves its id null.
     */
    private void parsePathSegments() {
        ArrayList<String> pathSegments = new ArrayList<>();
        List<String> uriPathSegments = mUri.getPathSegments();
        for(int i = 0; i < uriPathSegments.size(); i++) {
            String path = uriPathSegments.get(i);
            // the segment following a detail path holds its id and is not kept as a path segment
            switch(path) {
                case SESSION_DETAIL_PATH:
                    if (i + 1 < uriPathSegments.size()) mSessionId = uriPathSegments.get(++i);
                    break;

                case QUIZ_DETAIL_PATH:
                    if (i + 1 < uriPathSegments.size()) mQuizId = uriPathSegments.get(++i);
                    break;
            }
            pathSegments.add(path);
        }
        mPathSegments = pathSegments;
    }

    /* Parcelable */

    public static final Creator<DeepLink> CREATOR = new Creator<DeepLink>() {
        @Override
        public DeepLink createFromParcel(Parcel in) {
            return new DeepLink(in);
        }

        @Override
        public DeepLink[] newArray(int size) {
            return new DeepLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order: URI, segments, session id, quiz
        // id, link.
        dest.writeParcelable(mUri, flags);
        // The current list is written, so segments already consumed stay consumed after
        // unparceling.
        dest.writeStringList(mPathSegments);
        dest.writeString(mSessionId);
        dest.writeString(mQuizId);
        dest.writeParcelable(mLink, flags);
    }

    /**
     * Restores the fields directly without parsing the URI again.
     */
    protected DeepLink(Parcel in) {
        mUri = in.readParcelable(Uri.class.getClassLoader());
        mPathSegments = in.createStringArrayList();
        mSessionId = in.readString();
        mQuizId = in.readString();
        mLink = in.readParcelable(ModelLink.class.getClassLoader());
    }
}
