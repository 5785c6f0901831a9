/*
 * Runs a two-step password reset through the Cognito ForgotPasswordHandler callbacks.
 * onSendVerificationCodeClick checks the email, shows the loading dialog and passes a handler to
 * UserManager.forgotPassword. When the service asks for a reset code, the handler's getResetCode
 * stores the continuation and swaps the email field for the code and new-password fields.
 * onVerifyCodeClick checks the code and password, writes them into that stored continuation and
 * resumes it. Success reaches the host through ForgotPasswordFragmentListener. onVerifyCodeClick
 * must therefore run only after getResetCode, the one place mForgotPasswordContinuation is
 * assigned.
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

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.custom.views.LoadingProgressDialog;
import me.quaritix.peploevents.databinding.FragmentForgotPasswordBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.utilities.DialogUtils;
import me.quaritix.peploevents.utilities.StringUtils;

/**
 * Screen state lives in the binding's visible containers plus the stored continuation, so the step
 * reached depends on which Cognito callback has fired.
 */
public class ForgotPasswordFragment extends Fragment {

    private FragmentForgotPasswordBinding mBinding;

    /**
     * Set in onAttach from the host activity; it receives the final success notification.
     */
    private ForgotPasswordFragmentListener mListener;
    /**
     * Created on first use and reused for both the send and the verify requests.
     */
    private LoadingProgressDialog mLoadingProgressDialog;
    /**
     * Null until the service calls getResetCode; onVerifyCodeClick calls it directly, with no null
     * check.
     */
    private ForgotPasswordContinuation mForgotPasswordContinuation;

    public ForgotPasswordFragment() { }

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement the listener; any other host fails fast with a
        // RuntimeException at attach time.
        if (context instanceof ForgotPasswordFragmentListener) {
            mListener = (ForgotPasswordFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ForgotPasswordFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password,
                container, false);
        // Exposes this fragment to the layout as its handler, so the layout's bindings can reach
        // its public click methods.
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    public void updateView() { }

    /**
     * Shows email receiving verification code information
     */
    private void showVerificationCodeEmailDialog() {
        DialogUtils.showDialog(getContext(), R.string.forgot_password_verification_code_email_dialog);
    }

    /**
     * Shows missing email error dialog
     */
    private void showMissingEmailError() {
        DialogUtils.showErrorDialog(getContext(), R.string.forgot_password_missing_email_error);
    }

    /**
     * Shows email format error dialog
     */
    private void showEmailFormatError() {
        DialogUtils.showErrorDialog(getContext(), R.string.forgot_password_email_format_error);
    }

    /**
     * Shows missing verification code dialog
     */
    private void showMissingVerificationCodeError() {
        DialogUtils.showErrorDialog(getContext(), R.string.forgot_password_missing_verification_code_error);
    }

    /**
     * Shows short new password error
     */
    private void showShortPasswordError() {
        // The 6 is formatted into the message and equals the minimum length enforced in
        // onVerifyCodeClick, so the two must change together.
        String errorMessage = String.format(getString(R.string.forgot_password_short_password_error),
                6);
        DialogUtils.showErrorDialog(getContext(), errorMessage);
    }

    /**
     * Shows password containing spaces error
     */
    private void showPasswordContainsSpacesError() {
        DialogUtils.showErrorDialog(getContext(), R.string.forgot_password_password_contain_spaces_error);
    }

    /**
     * Shows loading dialog.
     */
    private void showLoadingDialog() {
        // Lazy creation means a single dialog instance is shown and dismissed across repeated
        // requests.
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(getContext());
        }
        mLoadingProgressDialog.show();
    }

    /**
     * Dismiss fragment progress dialog.
     */
    private void dismissProgressDialog() {
        // When no request has ever shown the dialog, there is nothing to dismiss.
        if (mLoadingProgressDialog == null) {
            return;
        }
        mLoadingProgressDialog.dismiss();
    }

    // Send verification button click.
    public void onSendVerificationCodeClick(View v) {
        // Validate email text
        String email = mBinding.emailEditText.getText().toString();
        // The emptiness check runs before the format check, so blank input gets the missing-email
        // message instead of the format error.
        if (!StringUtils.isValidString(email)) {
            showMissingEmailError();
            return;
        }
        if (!StringUtils.isValidEmail(email)) {
            showEmailFormatError();
            return;
        }
        // Send verification code.
        showLoadingDialog();

        // A local class, so its callbacks can use the fragment's binding, dialog and listener
        // fields directly.
        class QuaritixForgotPasswordHandler implements ForgotPasswordHandler {
            @Override
            public void onSuccess() {
                // Reached after the continuation has been resumed with the code and the new
                // password.
                dismissProgressDialog();
                if (mListener != null) {
                    mListener.onForgotPasswordSuccess();
                }
            }

            @Override
            public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
                // Keep reference to continuation to procced after new confirmation code
                mForgotPasswordContinuation = forgotPasswordContinuation;
                // Hide email field and display new password field
                mBinding.emailContainer.setVisibility(View.GONE);
                // From here the screen is in its second step, where the verify action uses the
                // stored continuation.
                mBinding.verificationCodePasswordContainer.setVisibility(View.VISIBLE);
                // Dismiss loading dialog
                dismissProgressDialog();
                // Show email verification code alert
                showVerificationCodeEmailDialog();
            }

            @Override
            public void onFailure(Exception exception) {
                dismissProgressDialog();

                // Only a service error whose code is exactly InvalidParameterException gets the
                // email-not-verified message. Every other exception falls through to the generic
                // dialog built from the exception.
                if (exception instanceof AmazonServiceException) {
                    AmazonServiceException amazonServiceException = (AmazonServiceException)exception;
                    if (amazonServiceException.getErrorCode().equals("InvalidParameterException")) {
                        String errorMessage = getContext().getString(R.string.forgot_password_email_not_verified_error);
                        DialogUtils.showErrorDialog(getContext(), errorMessage);
                        return;
                    }
                }

                DialogUtils.showErrorDialog(getContext(), exception);
            }
        }
        UserManager.getInstance().forgotPassword(email, new QuaritixForgotPasswordHandler());
    }

    // Verify code button click.
    public void onVerifyCodeClick(View v) {
        // Validate verification code text
        String verificationCode = mBinding.verificationCodeEditText.getText().toString();
        // An empty code is rejected before the password is read, so only one error dialog appears
        // per click.
        if (!StringUtils.isValidString(verificationCode)) {
            showMissingVerificationCodeError();
            return;
        }
        // Validate new password length
        String newPassword = mBinding.newPasswordEditText.getText().toString();
        // Both an empty password and one shorter than six characters get the short-password
        // message; for example, "abc12" has length 5 and is rejected here.
        if (!StringUtils.isValidString(newPassword) || newPassword.length() < 6) {
            showShortPasswordError();
            return;
        }
        // Validate new password doesn't contain blank spaces
        if (newPassword.contains(" ")) {
            showPasswordContainsSpacesError();
            return;
        }
        // Change password.
        showLoadingDialog();
        // The code and the password have to be set on the continuation before continueTask, which
        // sends them and ends in onSuccess or onFailure of the same handler.
        mForgotPasswordContinuation.setVerificationCode(verificationCode);
        mForgotPasswordContinuation.setPassword(newPassword);
        mForgotPasswordContinuation.continueTask();
    }

    //region forgot password listener interface
    public interface ForgotPasswordFragmentListener {
        /**
         * Called once the reset has completed on the service side.
         */
        void onForgotPasswordSuccess();
    }
    //endregion
}
