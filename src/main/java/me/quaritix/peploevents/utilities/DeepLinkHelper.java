/*
 * Recognises URIs with the app's own scheme and wraps them in DeepLink. It also stores or reads a
 * DeepLink as a Parcelable, either as an Intent extra or as a Bundle argument.
 */
package me.quaritix.peploevents.utilities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DeepLinkHelper {
    private static final String EXTRA_DEEPLINK = "deepLink";
    private static final String ARGUMENT_DEEPLINK = "deepLink";

    public static boolean isAppDeepLink(Uri uri) {
        // The scheme comparison ignores case.
        return uri.getScheme().equalsIgnoreCase("f8-event-ddf22c35-3ec1-4d91-84b2-22a8ce2230b6");
    }

    public static boolean isAppDeepLink(String uri) {
        return isAppDeepLink(Uri.parse(uri));
    }

    public static DeepLink getDeepLink(String uri) {
        // Returns null for a null string or for a URI with any other scheme.
        if(uri == null || !DeepLinkHelper.isAppDeepLink(uri))
            return null;
        return new DeepLink(uri);
    }

    /* Intent related functions */
    public static void putDeepLink(Intent intent, DeepLink deepLink) {
        intent.putExtra(EXTRA_DEEPLINK, deepLink);
    }

    public static DeepLink getDeepLink(Intent intent) {
        // Returns null when the extra is absent.
        return intent.getParcelableExtra(EXTRA_DEEPLINK);
    }

    /* Bundle related functions */
    public static void putDeepLink(Bundle arguments, DeepLink deepLink) {
        arguments.putParcelable(ARGUMENT_DEEPLINK, deepLink);
    }

    public static DeepLink getDeepLink(Bundle arguments) {
        return arguments.getParcelable(ARGUMENT_DEEPLINK);
    }
}
