/*
 * Hosts the gaming pages in a tabbed view pager built on ViewPagerBaseTabFragment. The mTabs list,
 * built in onCreate, fixes both the order and the count of pages. The adapter callbacks map a
 * position to a page and a title through that list. A deep link stored by setDeepLink is handled
 * on each resume: its next path segment picks the tab to select. For the games path with segments
 * still left, the link is kept and handed to the QuizListFragment when that page is created.
 */
package me.quaritix.peploevents.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.BuildConfig;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.utilities.DeepLink;

public class GamingContainerFragment extends ViewPagerBaseTabFragment {

    /**
     * The link that remains after the games segment has been consumed; getFragmentAtPosition
     * passes it on to the quiz list.
     */
    private DeepLink mGamingDeepLink;
    /**
     * Position-to-tab mapping; every position lookup goes through this list, so positions shift
     * when the badges tab is left out.
     */
    private List<GamingTab> mTabs;

    public static GamingContainerFragment newInstance() {
        return new GamingContainerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With GAMING_BADGE_TAB_ENABLED false the list is [GAMES_LIST, RANKING], so RANKING sits
        // at position 1 instead of 2.
        mTabs = new ArrayList<>();
        mTabs.add(GamingTab.GAMES_LIST);
        if (BuildConfig.GAMING_BADGE_TAB_ENABLED) {
            mTabs.add(GamingTab.BADGES_LIST);
        }
        mTabs.add(GamingTab.RANKING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so a link set while paused is acted on when the
        // fragment returns.
        handleDeepLink();
    }

    @Override
    Fragment getFragmentAtPosition(int position) {
        GamingTab tab = mTabs.get(position);
        switch (tab) {
            case GAMES_LIST:
                // The link is forwarded only while it still has segments left to consume;
                // otherwise the quiz list opens without it.
                if (mGamingDeepLink != null && mGamingDeepLink.canContinue()) {
                    return QuizListFragment.newInstance(mGamingDeepLink);
                }
                return QuizListFragment.newInstance();
            case BADGES_LIST:
                return BadgeListFragment.newInstance();
            case RANKING:
                return RankingFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    int getFragmentsCount() {
        return mTabs.size();
    }

    @Override
    CharSequence getPageTitleAtPosition(int position) {
        GamingTab tab = mTabs.get(position);
        switch (tab) {
            case GAMES_LIST:
                return getString(R.string.gaming_tab_games_title);
            case BADGES_LIST:
                return getString(R.string.gaming_tab_badges_title);
            case RANKING:
                return getString(R.string.gaming_tab_score_title);
            default:
                return null;
        }
    }

    private void updateView() {
        notifyViewPagerAdapterDataSetChanged();
    }

    //region deep linking
    private DeepLink deepLink;

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * Does nothing when no link is pending or when its path is exhausted.
     */
    private void handleDeepLink() {
        if (deepLink == null || !deepLink.canContinue()) {
            return;
        }
        String segment = deepLink.getAndConsumePathSegment();
        int tabIndex = -1;
        switch (segment) {
            case DeepLink.GAMES_DETAIL_PATH:
                if (deepLink.canContinue()) {
                    // Stored only when a further segment follows, so the quiz list receives the
                    // link only when there is something left for it to open.
                    mGamingDeepLink = deepLink;
                }
                tabIndex = mTabs.indexOf(GamingTab.GAMES_LIST);
                break;
            case DeepLink.BADGES_DETAIL_PATH:
                // indexOf gives -1 when the badges tab is disabled, and the check below then
                // leaves the current tab unchanged.
                tabIndex = mTabs.indexOf(GamingTab.BADGES_LIST);
                break;
            case DeepLink.LIVESCORE_DETAIL_PATH:
                tabIndex = mTabs.indexOf(GamingTab.RANKING);
                break;
        }
        if (tabIndex >= 0) {
            setCurrentItem(tabIndex);
        }
        // Cleared in every case that reaches this point, so a link is acted on once even when no
        // tab matched.
        deepLink = null;
    }
    //endregion

    //region view pager base tab fragment overrides
    @Override
    public void notifyFragmentIsSelected() {
        // Rebuilds the tab layout and then refreshes the pager adapter so the pages match mTabs.
        super.notifyFragmentIsSelected();
        setupTabLayout();
        updateView();
    }
    //endregion

    //region gaming tab enum
    enum GamingTab {
        GAMES_LIST,
        BADGES_LIST,
        RANKING
    }
    //endregion
}
