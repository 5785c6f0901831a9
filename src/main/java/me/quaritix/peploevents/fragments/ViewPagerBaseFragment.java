/*
 * Hosts a ViewPager of child fragments that subclasses supply through getFragmentAtPosition,
 * getFragmentsCount and getPageTitleAtPosition, and ties it to the TabLayout owned by the hosting
 * TabActivity. onAttach stores the activity and posts the tab setup. onCreateView builds the pager
 * and adapter, and the posted runnable reads mViewPager only when it runs. The adapter records
 * each instantiated page by position, so that page selection can tell TabFragment pages whether
 * they are selected. Each count query also hides the tab strip when there is a single page.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.activities.TabActivity;
import me.quaritix.peploevents.utilities.CacheData;

public abstract class ViewPagerBaseFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = ViewPagerBaseFragment.class.getSimpleName();

    protected BasePagerAdapter mBasePagerAdapter;

    protected ViewPager mViewPager;
    protected int VIEWPAGER_BASE_FRAGMENT = R.layout.fragment_base_viewpager;

    protected TabActivity tabActivity;

    protected int VIEWPAGER_ID = R.id.viewpager_fragment_base;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // VIEWPAGER_BASE_FRAGMENT and VIEWPAGER_ID are protected fields, so a subclass can point
        // them at another layout and pager id before this runs.
        View v = inflater.inflate(VIEWPAGER_BASE_FRAGMENT, container, false);
        Log.e(TAG, "onCreateView: ");
        mViewPager = v.findViewById(VIEWPAGER_ID);
        // Keeps three pages on each side of the current one alive instead of the ViewPager default
        // of one.
        mViewPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        mBasePagerAdapter = new BasePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mBasePagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        return v;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with a RuntimeException when the host is not a TabActivity, because the tab layout
        // is taken from it.
        if (!(context instanceof TabActivity)) {
            throw new RuntimeException(context.toString()
                    + " must implement TabActivity");
        }
        tabActivity = (TabActivity) context;
        // This runs before onCreateView has created mViewPager, which is why setupTabLayout defers
        // its work with post.
        setupTabLayout();
    }

    protected void setupTabLayout() {
        CacheData.getInstance().readFromSharedBoolean(CacheData.KEY_VISIBLE_CHAT);
        final TabLayout tabLayout = tabActivity.getTabLayout();
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The tabs take their labels from the adapter's getPageTitle.
                tabLayout.setupWithViewPager(mViewPager);
                Log.e("TabLaoyout",InfoContainerFragment.isDeepLink+"");
                // isDeepLink is a static flag. When it is set, the pager moves to page 1 with
                // animation and the flag is cleared, so only one tab setup acts on it.
                if(InfoContainerFragment.isDeepLink){
                    mViewPager.setCurrentItem(1, true);
                    InfoContainerFragment.isDeepLink=false;
                }
            }
        });
    }

    protected void updateTabLayoutVisibility(int pagesCount) {
        // A count of zero or one hides the strip: 1 gives GONE, while 2 gives VISIBLE.
        boolean hideTabs = pagesCount <= 1;
        tabActivity.getTabLayout().setVisibility(hideTabs ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    abstract Fragment getFragmentAtPosition(int position);

    abstract int getFragmentsCount();

    abstract CharSequence getPageTitleAtPosition(int position);

    protected void notifyViewPagerAdapterDataSetChanged() {
        // The adapter is null until onCreateView runs, and these helpers then do nothing or return
        // null or -1.
        if (mBasePagerAdapter == null) {
            return;
        }
        mBasePagerAdapter.notifyDataSetChanged();
    }

    protected Fragment findFragmentAtPosition(int position) {
        if (mBasePagerAdapter == null) {
            return null;
        }
        return mBasePagerAdapter.findFragmentAtPosition(position);
    }

    protected int findFragmentPosition(Fragment fragment) {
        if (mBasePagerAdapter == null) {
            return -1;
        }
        return mBasePagerAdapter.getFragmentPosition(fragment);
    }

    protected void setCurrentItem(int position, boolean smoothScroll) {
        // Positions past the last page are ignored.
        if (position >= mBasePagerAdapter.getCount()) {
            return;
        }
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    protected void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    /**
     * Every other instantiated TabFragment page is deselected. The selected page is notified only
     * if it has already been instantiated and is a TabFragment.
     */
    @Override
    public void onPageSelected(int position) {
        // Pages not yet instantiated are null here, which fails the instanceof test, so they are
        // skipped.
        for (int i = 0; i < getFragmentsCount(); i++) {
            Fragment other = findFragmentAtPosition(i);
            if (i != position && other instanceof TabFragment) {
                ((TabFragment) other).notifyFragmentIsDeselected();
            }
        }
        Fragment fragment = findFragmentAtPosition(position);
        if (fragment == null) {
            return;
        }

        if (fragment instanceof TabFragment) {
            ((TabFragment) fragment).notifyFragmentIsSelected();
        }
    }

    private class BasePagerAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by page position and filled in by instantiateItem. getCount replaces it with an
         * empty array whenever the page count changes.
         */
        private Fragment[] mFragments;

        public BasePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // based on the current position you can return the correct Fragment
            return ViewPagerBaseFragment.this.getFragmentAtPosition(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment already held by the FragmentManager or else creates
            // one through getItem, so the array keeps the live instance.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = f;
            return f;
        }

        @Override
        public int getCount() {
            // The ViewPager calls getCount often, so the resize and the tab visibility refresh
            // happen here. For example, going from 3 to 4 pages gives a 4-slot array that stays
            // empty until the pages are instantiated again.
            int count = ViewPagerBaseFragment.this.getFragmentsCount();
            if (mFragments == null || mFragments.length != count) {
                mFragments = new Fragment[count];
                for (int i=0; i<count; ++i) {
                    mFragments[i] = null;
                }
            }

            updateTabLayoutVisibility(count);
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ViewPagerBaseFragment.this.getPageTitleAtPosition(position);
        }

        public Fragment findFragmentAtPosition(int position) {
            // A position beyond the array returns null rather than throwing.
            if (position >= mFragments.length) {
                return null;
            }
            return mFragments[position];
        }

        public int getFragmentPosition(Fragment fragment) {
            for (int i=0; i<mFragments.length; ++i) {
                // Compares by identity, not by equals.
                if (fragment == mFragments[i]) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so each one is
            // destroyed and instantiated again, which refreshes the array entries.
            return POSITION_NONE;
        }

    }


}
