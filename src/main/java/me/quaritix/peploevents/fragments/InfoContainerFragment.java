/*
 * Supplies the pages of the info tab view pager, choosing the layout from the static NUM_TABS. A
 * value of 3 gives Profile, About and Notifications. Any other value inserts the chat list at
 * position 1 and shifts About and Notifications to 2 and 3. getFragmentAtPosition and
 * getPageTitleAtPosition must keep the same mapping, and any position not covered yields null.
 */
package me.quaritix.peploevents.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.chat.ListUserChatFragment;

public class InfoContainerFragment extends ViewPagerBaseTabFragment {
    public static boolean isDeepLink = false;
    private static final String TAG = InfoContainerFragment.class.getSimpleName();
    /**
     * Static and public, so a change applies to every instance; it takes effect the next time the
     * adapter is refreshed, as in notifyFragmentIsSelected.
     */
    public static int NUM_TABS = 3;

    public static InfoContainerFragment newInstance() {
        Log.e(TAG, "newInstance: " );
        return new InfoContainerFragment();
    }

    @Override
    Fragment getFragmentAtPosition(int position) {
        Log.e(TAG, "getFragmentAtPosition: "+NUM_TABS );

        // With NUM_TABS set to 4, position 2 resolves to AboutFragment; with 3, the same position
        // gives NotificationListFragment.
        if (NUM_TABS == 3) {
            switch (position) {
                case 0:
                    return ProfileFragment.newInstance();
                case 1:
                    return AboutFragment.newInstance();
                case 2:
                    return NotificationListFragment.newInstance();
            }
        } else {
            switch (position) {
                case 0:
                    return ProfileFragment.newInstance();
                case 1:
                    return ListUserChatFragment.newInstance();
                case 2:
                    return AboutFragment.newInstance();
                case 3:
                    return NotificationListFragment.newInstance();

            }
        }
        return null;
    }

    @Override
    int getFragmentsCount() {
        return NUM_TABS;
    }

    @Override
    CharSequence getPageTitleAtPosition(int position) {
        Log.e(TAG, "getPageTitleAtPosition: "+NUM_TABS );

        // Mirrors the page mapping above, so each title lines up with the page at the same
        // position.
        if (NUM_TABS == 3) {
            switch (position) {
                case 0:
                    return getString(R.string.info_tab_profilo_title);
                case 1:
                    return getString(R.string.info_tab_about_title);
                case 2:
                    return getString(R.string.info_tab_notification_title);
            }
        } else {
            switch (position) {
                case 0:
                    return getString(R.string.info_tab_profilo_title);
                case 1:
                    return getString(R.string.info_tab_chat_title);

                case 2:
                    return getString(R.string.info_tab_about_title);
                case 3:
                    return getString(R.string.info_tab_notification_title);
            }
        }
        return null;
    }

    //region protected methods

    @Override
    protected void notifyViewPagerAdapterDataSetChanged() {
        // Update view pager adapter.
        super.notifyViewPagerAdapterDataSetChanged();
    }
    //endregion

    //region ViewPagerBaseTabFragment

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();
        // Refreshes the adapter so it re-reads NUM_TABS, then rebuilds the tab layout.
        notifyViewPagerAdapterDataSetChanged();
        setupTabLayout();
    }
    //endregion
}
