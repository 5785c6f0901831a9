/*
 * Entry screen with sign-in, sign-up and an optional LinkedIn option, which hands each button
 * click to the hosting activity. onAttach requires the host to implement AccessFragmentListener.
 * onCreateView binds this fragment as the layout's handler, so clicks in the layout arrive at the
 * on*Click methods, which forward them to the host. A build-config flag passed to the binding
 * decides whether the LinkedIn option is enabled.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.BuildConfig;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.databinding.FragmentAccessBinding;

/**
 * Use the {@link AccessFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccessFragment extends Fragment {

    /**
     * Contract that the hosting activity must implement; each method matches one button on this
     * screen.
     */
    public interface AccessFragmentListener {
        /**
         * Called when the sign in button is clicked
         */
        void showSignIn();
        /**
         * Called when the sign up button is clicked
         */
        void showSignUp();
        /**
         * Called when the linkedin button is clicked
         */
        void linkedinSignIn();
    }

    private AccessFragmentListener mListener;
    private FragmentAccessBinding mBinding;

    public AccessFragment() {
        super();
    }

    /**
     * static factory method for creating an instance of this fragment
     * @return instance of this class
     */
    public static AccessFragment newInstance() {
        AccessFragment fragment = new AccessFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast: attaching to a context that lacks the listener throws a RuntimeException
        // that names the context.
        if (context instanceof AccessFragmentListener) {
            mListener = (AccessFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AccessFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_access, container, false);
        // Gives the layout this fragment as its handler; the click methods take a single View so
        // the layout can wire them as click listeners.
        mBinding.setHandler(this);
        // Passes the build-time flag to the binding, which controls the LinkedIn option's state in
        // the layout.
        mBinding.setLinkedinEnabled(BuildConfig.LINKEDIN_LOGIN_ENABLED);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    public void onSignInClick(View v) {
        // Guards against a click arriving while no listener is stored; once onAttach returns,
        // mListener is set.
        if (mListener != null) {
            mListener.showSignIn();
        }
    }

    public void onSignUpClick(View v) {
        if (mListener != null) {
            mListener.showSignUp();
        }
    }

    public void onLinkedinClick(View v) {
        if (mListener != null) {
            mListener.linkedinSignIn();
        }
    }

    public void updateView() {

    }
}
