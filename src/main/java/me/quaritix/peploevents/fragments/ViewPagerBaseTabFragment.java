package me.quaritix.peploevents.fragments;

public abstract class ViewPagerBaseTabFragment extends ViewPagerBaseFragment implements TabFragment {

    /**
     * Starts as selected, so a fragment shown before any notification still updates the tabs.
     */
    private boolean mSelected = true;

    @Override
    public void notifyFragmentIsSelected() {
        mSelected = true;
    }

    @Override
    public void notifyFragmentIsDeselected() {
        mSelected = false;
    }

    @Override
    public boolean isFragmentSelected() {
        return mSelected;
    }

    @Override
    protected void updateTabLayoutVisibility(int pagesCount) {
        // While deselected, the tab layout is left as it is.
        if (!isFragmentSelected()) {
            // This code will be called during the viewPager instantiation which is done when this fragment is not visible (displayed).
            return;
        }
        super.updateTabLayoutVisibility(pagesCount);
    }

}
