/*
 * Shows one ModelLink. start stores the link in the intent as a parcelable, getIntentExtras reads
 * it back into mLink, and onCreate and instantiateFragment use it for the title and for a
 * LinkDetailFragment. When the fragment reports a deep link, the main screen is restarted in a
 * fresh task carrying that link.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.quaritix.peploevents.fragments.LinkDetailFragment;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.utilities.DeepLink;

/**
 * Link detail activity. Can handle deep links.
 */
public class LinkDetailActivity extends BaseActivity
        implements LinkDetailFragment.LinkDetailFragmentListener {

    private static final String EXTRA_LINK = "link";

    private ModelLink mLink;

    /**
     * Start
     * @param context context activity
     * @param link link
     */
    public static void start(Context context, ModelLink link) {
        Intent intent = new Intent(context, LinkDetailActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mLink is dereferenced right after super.onCreate, so getIntentExtras must already have
        // stored a non-null link by this point.
        setTitle(mLink.getText());
    }

    //region BaseActivity

    @Override
    public void getIntentExtras(Bundle extras, Intent intent) {
        mLink = intent.getParcelableExtra(EXTRA_LINK);
    }

    @Override
    public Fragment instantiateFragment(Bundle extras) {
        return LinkDetailFragment.newInstance(mLink);
    }

    //endregion

    //region LinkDetailFragmentListener

    @Override
    public void onDeepLink(DeepLink deepLink) {
        // Clearing the stack drops this screen; BottomNavigationActivity reads the link from its
        // intent and handles it on resume.
        BottomNavigationActivity.startAndClearStack(this, deepLink);
    }

    @Override
    public void dismiss() {
        finish();
    }

    //endregion
}
