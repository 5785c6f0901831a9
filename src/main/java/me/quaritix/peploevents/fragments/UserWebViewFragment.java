/*
 * Loads a URL into the web view, first swapping placeholder query values for the signed-in user's
 * names when the URL asks for them. loadUrl looks for either placeholder pair. If it finds one, a
 * loading dialog is shown while UserManager fetches the user details asynchronously, and the
 * parent's loadUrl then receives the rewritten URL. If the fetch fails, the subclass decides
 * through onFetchUserDetailsFailureShouldContinue whether the unchanged URL is still loaded.
 */
package me.quaritix.peploevents.fragments;

import android.net.Uri;

import me.quaritix.peploevents.managers.UserManager;

public abstract class UserWebViewFragment
        extends BaseWebViewFragment
{
    /* Placeholder query parameters can be added to a url. When the url is resolved is going to be replaced with the
     * current user's real values. */
    private static final String GIVEN_NAME_QUERY_PARAMETER_KEY = "given_name";
    /**
     * The match is on the whole "key=xxxxx" text, so a URL such as one holding "given_name=Ann" is
     * loaded as it is, with no fetch.
     */
    private static final String PLACEHOLDER_QUERY_PARAMETER_VALUE = "xxxxx";
    private static final String GIVEN_NAME_QUERY_STRING = "given_name=" + PLACEHOLDER_QUERY_PARAMETER_VALUE;
    private static final String FAMILY_NAME_QUERY_PARAMETER_KEY = "family_name";
    private static final String FAMILY_NAME_QUERY_STRING = "family_name=" + PLACEHOLDER_QUERY_PARAMETER_VALUE;



    @Override
    protected void loadUrl(String url)
    {
        // Either placeholder alone triggers the fetch, and afterwards each one that is present
        // gets replaced.
        if (url.contains(FAMILY_NAME_QUERY_STRING) ||
            url.contains(GIVEN_NAME_QUERY_STRING))
        {
            loadUrlWithUserDetails(url);
        }
        else
        {
            super.loadUrl(url);
        }
    }

    private void loadUrlWithUserDetails(final String url)
    {
        showLoadingDialog(getContext());
        UserManager.getInstance().fetchUserDetails(new UserManager.UserDetailsHandler()
        {
            @Override
            public void onSuccess(UserManager.UserDetails userDetails)
            {
                dismissProgressDialog();
                String familyName = userDetails.getFamilyName();
                String givenName = userDetails.getGivenName();

                // replace() swaps every occurrence, and the names go in URL-encoded. For example,
                // "family_name=xxxxx" with family name "De Luca" becomes "family_name=De%20Luca".
                String resultUrl = url.replace(FAMILY_NAME_QUERY_STRING,
                    FAMILY_NAME_QUERY_PARAMETER_KEY + "=" + Uri.encode(familyName));
                resultUrl = resultUrl.replace(GIVEN_NAME_QUERY_STRING, GIVEN_NAME_QUERY_PARAMETER_KEY + "=" + Uri.encode(givenName));

                // The qualified super call skips this class's override, so the placeholder check
                // is not run again on the rewritten URL.
                UserWebViewFragment.super.loadUrl(resultUrl);
            }
            @Override
            public void onFailure(Exception e)
            {
                dismissProgressDialog();
                // The url still holds the placeholders here, so if this returns true the page
                // loads with "xxxxx" where the names would be.
                boolean shouldContinue = onFetchUserDetailsFailureShouldContinue(e, url);
                if (shouldContinue)
                {
                    UserWebViewFragment.super.loadUrl(url);
                }
            }
        });
    }

    public abstract boolean onFetchUserDetailsFailureShouldContinue(Exception e, String url);

}
