/*
 * Shows a ModelLink's URL in the web view inherited from UserWebViewFragment. The link travels in
 * the arguments bundle from newInstance, is read in onCreate and loaded in onViewCreated. At each
 * page start the URL is checked with DeepLinkHelper. A URL that resolves to a deep link is handed
 * to the host, and the page is hidden and stopped. A failure to fetch user details shows an error
 * whose dismissal asks the host to close the screen.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;
import me.quaritix.peploevents.utilities.DialogUtils;

public class LinkDetailFragment extends UserWebViewFragment {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARGUMENT_LINK = "link";

    private ModelLink mLink;

    private LinkDetailFragmentListener mListener;

    public LinkDetailFragment() {
        // Required empty public constructor
    }

    public static LinkDetailFragment newInstance(ModelLink link) {
        LinkDetailFragment fragment = new LinkDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LinkDetailFragmentListener; otherwise attaching throws.
        if (context instanceof LinkDetailFragmentListener) {
            mListener = (LinkDetailFragmentListener)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement LinkDetailFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; a fragment built with the bare constructor
        // has no arguments bundle here.
        mLink = getArguments().getParcelable(ARGUMENT_LINK);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load link url
        loadUrl(mLink.getUrl());
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Checked on every page start, including redirects, so a deep link reached inside the site
        // is caught as well as the first URL.
        DeepLink deepLink = DeepLinkHelper.getDeepLink(url);
        if (deepLink != null) {
            if (mListener != null) {
                mListener.onDeepLink(deepLink);
            }
            // The web view is hidden and loading stopped, so the app, rather than the page,
            // handles the deep link.
            getWebView().setVisibility(View.INVISIBLE);
            getWebView().stopLoading();
        }
    }

    @Override
    public boolean onFetchUserDetailsFailureShouldContinue(Exception exception, String url) {
        // The host's dismiss runs only when the user closes the dialog, not at once.
        DialogUtils.showErrorDialog(getContext(), R.string.generic_error_message,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.dismiss();
                        }
                    }
                });
        // False is returned right away, while the error dialog is still showing.
        return false;
    }

    public interface LinkDetailFragmentListener {
        void dismiss();
        void onDeepLink(DeepLink deepLink);
    }
}
