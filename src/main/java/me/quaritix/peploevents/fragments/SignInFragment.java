/*
 * Collects an email and password, checks them locally, and signs in through UserManager while a
 * loading dialog is shown. On success it stores the user id in a static field and in CacheData,
 * requests the Cognito user details to cache a display name, and tells the host through
 * SignInFragmentListener. On failure it shows the exception in an error dialog. The host must
 * implement the listener or onAttach throws, and the layout reaches onConfirmClick and
 * onForgotPasswordClick through the handler bound in onCreateView.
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

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.custom.views.LoadingProgressDialog;
import me.quaritix.peploevents.databinding.FragmentSignInBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.utilities.CacheData;
import me.quaritix.peploevents.utilities.DialogUtils;
import me.quaritix.peploevents.utilities.StringUtils;

public class SignInFragment extends Fragment {

    /**
     * Implemented by the hosting context, which onAttach requires; sign-in success and the
     * forgot-password request are reported here.
     */
    public interface SignInFragmentListener {
        void showForgotPassword();
        void onSignInSuccess();
    }

    public static String emailAsUsername = "";
    /**
     * Set from the Cognito user on each successful sign-in and shared by all instances because it
     * is static; the same value is also persisted under CacheData.KEY_USER_ID.
     */
    public static String userId = "";
    private SignInFragmentListener mListener;
    private FragmentSignInBinding mBinding;
    /**
     * Created lazily by showLoadingDialog and reused for later sign-in attempts.
     */
    private LoadingProgressDialog mLoadingProgressDialog;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    public SignInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SignInFragmentListener) {
            mListener = (SignInFragmentListener) context;
        } else {
            // A host that does not implement the listener is treated as a programming error and
            // stops with an unchecked exception.
            throw new RuntimeException(context.toString()
                    + " must implement " + SignInFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        // Binding this fragment as the layout's handler lets the layout call the public click
        // methods below.
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    /**
     * Empty; onViewCreated still calls it once the view exists.
     */
    public void updateView() {

    }

    // Dialogs

    private void showMissingFieldError() {
        DialogUtils.showErrorDialog(getContext(), R.string.sign_in_missing_field_error);
    }

    private void showEmailFormatError() {
        DialogUtils.showErrorDialog(getContext(), R.string.sign_in_email_format_error);
    }

    private void showLoadingDialog() {
        if(mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(getContext());
        }
        mLoadingProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // Dismissing before any dialog was ever shown does nothing.
        if(mLoadingProgressDialog == null) {
            return;
        }
        mLoadingProgressDialog.dismiss();
    }

    // Listeners

    public void onConfirmClick(View view) {
        // Checks run in order and stop at the first failure, so only one error dialog appears. An
        // empty email with an empty password produces just the missing-field dialog, and a
        // malformed email is reported before the password is even read.
        String emailAddress = mBinding.emailEditText.getText().toString();
        if(!StringUtils.isValidString(emailAddress)) {
            showMissingFieldError();
            return;
        }

        if (!StringUtils.isValidEmail(emailAddress))
        {
            showEmailFormatError();
            return;
        }

        String password = mBinding.passwordEditText.getText().toString();
        if(!StringUtils.isValidString(password)) {
            showMissingFieldError();
            return;
        }

        // Sign in phase, user must be confirmed and he exists
        showLoadingDialog();
        // Each callback closes the loading dialog first, so it does not stay up after the request
        // reports back.
        UserManager.getInstance().signIn(emailAddress, password, new UserManager.AWSCredentialsHandler() {
            @Override
            public void onSuccess(CognitoUser cognitoUser, AWSSessionCredentials credentials) {
                dismissProgressDialog();
                SignInFragment.userId = cognitoUser.getUserId();
                CacheData.getInstance().writeToShared(CacheData.KEY_USER_ID, SignInFragment.userId);

                // Obtain details
                cognitoUser.getDetails(new GetDetailsHandler() {
                    @Override
                    public void onSuccess(CognitoUserDetails cognitoUserDetails) {
                        String givenName = cognitoUserDetails.getAttributes().getAttributes().get("given_name");
                        String familyName = cognitoUserDetails.getAttributes().getAttributes().get("family_name");
                        CacheData.getInstance().writeToShared(CacheData.KEY_USERNAME, givenName + " " + familyName);
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });

                // The host is notified here, after the details request has been started but
                // regardless of its outcome.
                if(mListener != null) {
                    mListener.onSignInSuccess();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                dismissProgressDialog();
                DialogUtils.showErrorDialog(getContext(), exception);
            }
        });
    }

    public void onForgotPasswordClick(View view) {
        // The typed password is cleared before switching to the forgot-password screen.
        mBinding.passwordEditText.setText("");
        if(mListener != null) {
            mListener.showForgotPassword();
        }
    }
}
