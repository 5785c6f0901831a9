package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.custom.views.LoadingProgressDialog;

/**
 * Base of the app's screens: a toolbar used as the support action bar over a fragment container.
 * Subclasses read their intent in getIntentExtras and give their content fragment in
 * instantiateFragment; fragments are added, shown, hidden and removed by tag.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String CONTENT_FRAGMENT_TAG = "contentFragment";

    /**
     * Layout set as content view in onCreate. Subclasses change it in their constructor. It must
     * hold a Toolbar with id toolbar and a container with id fragment_container.
     */
    protected int ACTIVITY_LAYOUT = R.layout.layout_coordinator;

    private Toolbar mToolbar;
    private LoadingProgressDialog mLoadingProgressDialog;

    /**
     * Reads what the screen needs from its intent. Called in onCreate before instantiateFragment.
     */
    public abstract void getIntentExtras(Bundle extras, Intent intent);

    /**
     * The content fragment, or null for none. Called only when there is no saved state.
     */
    public abstract Fragment instantiateFragment(Bundle extras);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ACTIVITY_LAYOUT);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        Intent intent = getIntent();
        getIntentExtras(intent.getExtras(), intent);
        if (savedInstanceState == null) {
            Fragment fragment = instantiateFragment(intent.getExtras());
            if (fragment != null) addFragment(fragment, CONTENT_FRAGMENT_TAG);
        }
    }

    /**
     * The up arrow that the detail screens show closes the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setToolBarVisibility(int visibility) {
        mToolbar.setVisibility(visibility);
    }

    //region Fragments by tag; each transaction is committed at once, so findFragment sees it.

    protected void addFragment(Fragment fragment, String fragmentTag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, fragmentTag).commitNow();
    }

    protected Fragment findFragment(String fragmentTag) {
        return getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    protected void showFragment(String fragmentTag) {
        Fragment fragment = findFragment(fragmentTag);
        if (fragment != null) getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
    }

    protected void hideFragment(String fragmentTag) {
        Fragment fragment = findFragment(fragmentTag);
        if (fragment != null) getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
    }

    protected void removeFragment(String fragmentTag) {
        Fragment fragment = findFragment(fragmentTag);
        if (fragment != null) getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    //endregion

    /**
     * Shows the app's loading dialog until dismissProgressDialog is called.
     */
    public void showProgressDialog(Context context) {
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(context);
        }
        mLoadingProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mLoadingProgressDialog != null) mLoadingProgressDialog.dismiss();
    }
}
