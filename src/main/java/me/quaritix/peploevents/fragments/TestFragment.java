/*
 * Placeholder tab page that inflates the fragment_test layout and implements TabFragment with no
 * behaviour: isFragmentSelected always returns false and both selection notifications are empty.
 */
package me.quaritix.peploevents.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.databinding.FragmentTestBinding;

public class TestFragment extends Fragment implements TabFragment {

    private FragmentTestBinding mBinding;

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    public TestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_test, container, false);
        return mBinding.getRoot();
    }

    @Override
    public boolean isFragmentSelected() {
        // Reports not selected regardless of notifications, since no selection state is kept.
        return false;
    }

    @Override
    public void notifyFragmentIsSelected() {

    }

    @Override
    public void notifyFragmentIsDeselected() {

    }
}
