package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.custom.views.LoadingProgressDialog;
import me.quaritix.peploevents.databinding.FragmentWebviewBinding;

/**
 * A simple {@link Fragment} subclass hosting a web view.
 */
public abstract class BaseWebViewFragment extends Fragment {

    private FragmentWebviewBinding mBinding;
    private boolean mShowLoading = true;
    private LoadingProgressDialog mLoadingProgressDialog;
    private WebView mWebView;

    public BaseWebViewFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every new instance. CookieManager and WebStorage are process-wide, so this
        // clears cookies and storage for all web views in the app, not just this one.
        clearCookiesAndStorage(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        // getWebView and loadUrl depend on this; mWebView is null until the view is created.
        setWebView(mBinding.webView);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the dialog so it does not outlive the fragment.
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.cancel();
            mLoadingProgressDialog = null;
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
        // Pages need JavaScript and DOM storage enabled. The storage is cleared on every onCreate
        // anyway.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Forwards page events to the overridable hooks below. The framework default runs first.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BaseWebViewFragment.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebViewFragment.this.onPageFinished(view, url);
            }
        };
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * tell the web view to load a URL
     * @param urlString url string to load
     */
    protected void loadUrl(String urlString) {
        getWebView().loadUrl(urlString);
    }

    /**
     * called when a web page starts loading
     * @param view the web view instance
     * @param url the url being loaded
     * @param favicon the favicon image of the website
     */
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        showLoadingDialog(getActivity());
    }

    /**
     * called when a web page is finished loading
     * @param view the web view instance
     * @param url the url that finished loading.
     */
    protected void onPageFinished(WebView view, String url) {
        dismissProgressDialog();
    }

    /**
     * clear the cookies and the web storage of the web view.
     * From API 22 on all cookies are removed through the CookieManager and flushed;
     * on earlier versions both removeAllCookie and removeSessionCookie are called
     * inside a CookieSyncManager sync.
     * @param context context used to create the cookie sync manager
     */
    public static void clearCookiesAndStorage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Removal runs asynchronously with no callback, and flush writes the cookie state to
            // storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // On these versions, CookieSyncManager must be created with a context before cookie
            // changes are synced.
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
        // Runs on both branches.
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();
    }

    /**
     * show the loading dialog
     * @param context context to use to create the dialog
     */
    protected void showLoadingDialog(Context context) {
        // When loading is disabled, no dialog is created or shown.
        if (!mShowLoading) {
            return;
        }
        // A single dialog is reused. It keeps the context from the first call.
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(context);
        }
        mLoadingProgressDialog.show();
    }

    /**
     * dismiss the dialog if it was previously shown
     */
    protected void dismissProgressDialog() {
        // Does nothing if the dialog was never created. An existing dialog is dismissed but kept
        // for reuse.
        if (mLoadingProgressDialog == null) {
            return;
        }
        mLoadingProgressDialog.dismiss();
    }

    /**
     * get the show loading boolean value
     * @return true if loading is supposed to be shown
     */
    public boolean isShowLoading() {
        return mShowLoading;
    }

    /**
     * set show loading boolean value
     * @param showLoading true if loading is supposed to be shown
     */
    public void setShowLoading(boolean showLoading) {
        mShowLoading = showLoading;
    }
}
