/*
 * Tracks whether a tab fragment is selected through TabFragment's notify methods; subclasses that
 * override them call super to keep the flag current.
 */
package me.quaritix.peploevents.fragments;

import android.support.v4.app.Fragment;

/**
 * base class for Tab fragments
 */
public abstract class BaseTabFragment extends Fragment
        implements TabFragment {
    /**
     * Starts as true, so before any notify call the fragment counts as selected.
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
}
