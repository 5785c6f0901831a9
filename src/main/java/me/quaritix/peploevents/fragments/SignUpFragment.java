/*
 * Registration form that loads the app configuration to offer an optional team list, validates the
 * typed fields, and signs up through UserManager. Creation arguments carry an invite id, a
 * preselected team and LinkedIn profile data. onCreate copies them into fields, and updateView
 * pushes the fields into the data binding, rerunning whenever the team, team list or picker
 * visibility changes. A NumberPicker shows a hint followed by the teams and writes the choice back
 * through setTeam. After sign-up, a LinkedIn registration signs in at once, while an email
 * registration shows a verification dialog; both end by calling the host's onSignUpSuccess.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;

import java.util.List;
import java.util.Locale;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.custom.views.LoadingProgressDialog;
import me.quaritix.peploevents.databinding.FragmentSignUpBinding;
import me.quaritix.peploevents.managers.AppManager;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelApp;
import me.quaritix.peploevents.models.ModelTeams;
import me.quaritix.peploevents.utilities.BindingAdapters;
import me.quaritix.peploevents.utilities.CacheData;
import me.quaritix.peploevents.utilities.DialogUtils;
import me.quaritix.peploevents.utilities.StringUtils;

import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SignUpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignUpFragment extends Fragment implements NumberPicker.OnValueChangeListener, View.OnFocusChangeListener {

    /**
     * Implemented by the hosting context, as onAttach requires; dismissSignUp is called when the
     * app configuration cannot be loaded.
     */
    public interface SignUpFragmentListener {
        void dismissSignUp();
        void onSignUpSuccess();
        void showPrivacyCondition();
    }

    private static final String ARGUMENT_INVITE_ID = "inviteId";
    private static final String ARGUMENT_TEAM = "team";
    private static final String ARGUMENT_LINKEDIN_ID = "linkedinId";
    private static final String ARGUMENT_LINKEDIN_GIVEN_NAME = "linkedinGivenName";
    private static final String ARGUMENT_LINKEDIN_FAMILY_NAME = "linkedinFamilyName";
    private static final String ARGUMENT_LINKEDIN_EMAIL = "linkedinEmail";

    private FragmentSignUpBinding mBinding;
    private SignUpFragmentListener mListener;
    private String mInviteId;
    /**
     * True when an invite id was passed as an argument; updateView then binds that id and this
     * flag into the layout.
     */
    private boolean mInviteFieldHidden = false;
    private String mTeam;
    /**
     * Team names from the app configuration; null until the fetch succeeds, and team selection is
     * only offered when it holds at least one name.
     */
    private List<String> mTeams;
    /**
     * Starts hidden; opened by a team click and closed by a root click, a picker click or any of
     * the five edit texts gaining focus.
     */
    private boolean mTeamPickerHidden = true;
    private String mLinkedinId;
    private String mLinkedinGivenName;
    private String mLinkedinFamilyName;
    private String mLinkedinEmail;
    private LoadingProgressDialog mLoadingProgressDialog;

    /**
     * All six values go into the argument bundle and are read back in onCreate, so they survive
     * the system recreating the fragment; a null linkedinId marks a normal email sign-up.
     */
    public static SignUpFragment newInstance(String inviteId, String team, String linkedinId, String linkedinGivenName, String linkedinFamilyName, String linkedinEmail) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_INVITE_ID, inviteId);
        args.putString(ARGUMENT_TEAM, team);
        args.putString(ARGUMENT_LINKEDIN_ID, linkedinId);
        args.putString(ARGUMENT_LINKEDIN_GIVEN_NAME, linkedinGivenName);
        args.putString(ARGUMENT_LINKEDIN_FAMILY_NAME, linkedinFamilyName);
        args.putString(ARGUMENT_LINKEDIN_EMAIL, linkedinEmail);
        fragment.setArguments(args);
        return fragment;
    }

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SignUpFragmentListener) {
            mListener = (SignUpFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + SignUpFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInviteId = getArguments().getString(ARGUMENT_INVITE_ID);
        mTeam = getArguments().getString(ARGUMENT_TEAM);
        mLinkedinId = getArguments().getString(ARGUMENT_LINKEDIN_ID);
        mLinkedinGivenName = getArguments().getString(ARGUMENT_LINKEDIN_GIVEN_NAME);
        mLinkedinFamilyName = getArguments().getString(ARGUMENT_LINKEDIN_FAMILY_NAME);
        mLinkedinEmail = getArguments().getString(ARGUMENT_LINKEDIN_EMAIL);
        // Computed once from the argument, so an invite id typed by the user never changes it.
        mInviteFieldHidden = StringUtils.isValidString(mInviteId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);
        mBinding.setHandler(this);
        // Focusing any of these text fields closes the team picker through onFocusChange.
        mBinding.givenNameEditText.setOnFocusChangeListener(this);
        mBinding.familyNameEditText.setOnFocusChangeListener(this);
        mBinding.emailEditText.setOnFocusChangeListener(this);
        mBinding.passwordEditText.setOnFocusChangeListener(this);
        mBinding.inviteEditText.setOnFocusChangeListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog stays up until the configuration fetch reports back in either callback.
        showLoadingDialog();
        AppManager.getInstance().fetchApp(getContext(), new AppManager.AppCallback() {
            @Override
            public void onSuccess(ModelApp app, boolean fromCache) {
                dismissLoadingDialog();
                ModelTeams teams = app.getTeams();
                // With no teams in the configuration, mTeams stays null and the team requirement
                // in onConfirmClick is skipped.
                if(teams != null) {
                    setTeams(teams.getValues());
                }
            }

            @Override
            public void onFailure(Call<ModelApp> call, Throwable exception) {
                dismissLoadingDialog();
                // Closing this error dialog asks the host to dismiss the sign-up screen.
                DialogUtils.showErrorDialog(getContext(), R.string.fetch_app_error, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(mListener != null) {
                            mListener.dismissSignUp();
                        }
                    }
                });
            }
        });

        // Runs without waiting for the fetch, so the form is bound at once; team selection stays
        // disabled until setTeams supplies a non-empty list.
        updateView();
    }

    /**
     * Rebuilds every binding value from the fields, so it can be called repeatedly; setTeam,
     * setTeams and setTeamPickerHidden all route through it.
     */
    public void updateView() {
        if(mInviteFieldHidden) {
            mBinding.setInviteId(mInviteId);
        }
        mBinding.setInviteFieldHidden(mInviteFieldHidden);
        mBinding.setTeam(mTeam);

        boolean teamSelectionEnabled = isTeamSelectionEnabled();
        mBinding.setTeamSelectionEnabled(teamSelectionEnabled);

        mBinding.setTeamPickerHidden(mTeamPickerHidden);
        if(teamSelectionEnabled) {
            // Index 0 is reserved for the hint, so the range is one longer than the list. For
            // teams Red and Blue, the maximum is 2 and the displayed values are the hint, Red,
            // Blue.
            mBinding.teamNumberPicker.setMinValue(0);
            mBinding.teamNumberPicker.setMaxValue(mTeams.size());
            String[] displayedValues = new String[mTeams.size() + 1];
            displayedValues[0] = getString(R.string.sign_up_team_hint);
            for (int i = 1; i <= mTeams.size(); ++i) {
                displayedValues[i] = mTeams.get(i - 1);
            }
            mBinding.teamNumberPicker.setDisplayedValues(displayedValues);
            mBinding.teamNumberPicker.setOnValueChangedListener(this);
        }

        // LinkedIn data is bound into the layout, with a password derived from the LinkedIn id by
        // UserManager.generateLinkedinPassword instead of typed; otherwise the LinkedIn flag is
        // cleared.
        if(mLinkedinId != null) {
            mBinding.setLinkedinSignUp(true);
            mBinding.setLinkedinGivenName(mLinkedinGivenName);
            mBinding.setLinkedinFamilyName(mLinkedinFamilyName);
            mBinding.setLinkedinEmail(mLinkedinEmail);
            String linkedinPassword = UserManager.generateLinkedinPassword(mLinkedinId);
            mBinding.setLinkedinPassword(linkedinPassword);
        } else {
            mBinding.setLinkedinSignUp(false);
        }
    }

    public void setTeam(String team) {
        mTeam = team;
        updateView();
    }

    public void setTeams(List<String> teams) {
        mTeams = teams;
        updateView();
    }

    public void setTeamPickerHidden(boolean teamPickerHidden) {
        mTeamPickerHidden = teamPickerHidden;
        updateView();
        // The keyboard is hidden only when the picker opens.
        if(!teamPickerHidden) {
            BindingAdapters.hideKeyboard(getActivity());
        }
    }

    private boolean isTeamSelectionEnabled() {
        return mTeams != null && !mTeams.isEmpty();
    }

    private void hideKeyboardAndTeamPicker() {
        BindingAdapters.hideKeyboard(getActivity());
        setTeamPickerHidden(true);
    }

    // Dialogs

    private void showMissingFieldError() {
        DialogUtils.showErrorDialog(getContext(), R.string.sign_up_missing_field_error);
    }

    private void showEmailFormatError() {
        DialogUtils.showErrorDialog(getContext(), R.string.sign_up_email_format_error);
    }

    private void showShortPasswordError() {
        // The minimum length 6 is formatted into the message and matches the length check in
        // onConfirmClick.
        DialogUtils.showErrorDialog(getContext(), String.format(getString(R.string.sign_up_short_password_error), 6));
    }

    private void showPasswordContainsSpacesError() {
        DialogUtils.showErrorDialog(getContext(), R.string.sign_up_password_contain_spaces_error);
    }

    /**
     * For email sign-ups, dismissing this message, not showing it, is what reports success to the
     * host.
     */
    private void showVerifyEmailDialog() {
        DialogUtils.showDialog(getContext(), null, getString(R.string.sign_up_verify_email_dialog), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(mListener != null) {
                    mListener.onSignUpSuccess();
                }
            }
        });
    }

    private void showLoadingDialog() {
        // One dialog is created lazily and reused across the configuration fetch and the sign-up
        // request.
        if(mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(getContext());
        }
        mLoadingProgressDialog.show();
    }

    private void dismissLoadingDialog() {
        if(mLoadingProgressDialog == null) {
            return;
        }
        mLoadingProgressDialog.dismiss();
    }

    // Listeners

    public void onRootViewClick(View view) {
        hideKeyboardAndTeamPicker();
    }

    public void onTeamClick(View view) {
        setTeamPickerHidden(false);
    }

    public void onTeamPickerClick(View view) {
        setTeamPickerHidden(true);
    }

    public void onPrivacyConditionClick(View view) {
        if(mListener != null) {
            mListener.showPrivacyCondition();
        }
    }

    public void onConfirmClick(View view) {
        // Checks run top to bottom and stop at the first failure: given name, family name, team
        // when teams exist, email presence, email format, password length, spaces, invite id. For
        // example, the password abc de passes the six-character check but fails the space check,
        // while abcde is rejected as too short.
        final String firstName = mBinding.givenNameEditText.getText().toString();
        if(!StringUtils.isValidString(firstName)) {
            showMissingFieldError();
            return;
        }

        final String lastName = mBinding.familyNameEditText.getText().toString();
        if(!StringUtils.isValidString(lastName)) {
            showMissingFieldError();
            return;
        }

        // A team is required only when a non-empty team list was loaded; choosing the picker's
        // hint entry sets mTeam to null and fails this check.
        if(isTeamSelectionEnabled() && !StringUtils.isValidString(mTeam)) {
            showMissingFieldError();
            return;
        }

        String emailAddress = mBinding.emailEditText.getText().toString();
        if(!StringUtils.isValidString(emailAddress)) {
            showMissingFieldError();
            return;
        }

        if (!StringUtils.isValidEmail(emailAddress)) {
            showEmailFormatError();
            return;
        }

        String password = mBinding.passwordEditText.getText().toString();
        if (!StringUtils.isValidString(password) || password.length() < 6) {
            showShortPasswordError();
            return;
        }

        if (password.contains(" ")) {
            showPasswordContainsSpacesError();
            return;
        }

        // The invite id is read from its text field and is required like the other fields.
        String inviteId = mBinding.inviteEditText.getText().toString();
        if(!StringUtils.isValidString(inviteId)) {
            showMissingFieldError();
            return;
        }

        // Sign up phase
        showLoadingDialog();
        // The default locale's string form, for example en_US, is sent as the user's language.
        String language = Locale.getDefault().toString();
        // mTeam may be null when no teams were offered, and mLinkedinId is null for an email
        // sign-up.
        UserManager.getInstance().signUp(emailAddress, password, firstName, lastName, inviteId, language, mTeam, mLinkedinId, new UserManager.SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser cognitoUser, boolean userConfirmed) {
                // Sign up for Linked In signup
                if(mLinkedinId != null) {
                    // Automatic sign in for Linked In signup
                    UserManager.getInstance().signInWithLinkedin(mLinkedinEmail, mLinkedinId, new UserManager.AWSCredentialsHandler() {
                        @Override
                        public void onSuccess(CognitoUser cognitoUser, AWSSessionCredentials credentials) {
                            dismissLoadingDialog();

                            // Caches the display name as family name, a space, then given name,
                            // using the values captured when confirm was pressed.
                            CacheData.getInstance().writeToShared(CacheData.KEY_USERNAME, lastName + " " + firstName);

                            if(mListener != null) {
                                mListener.onSignUpSuccess();
                            }
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            dismissLoadingDialog();
                            // The sign-up itself succeeded at this point and only the automatic
                            // sign-in failed; a generic message is shown instead of the exception.
                            DialogUtils.showErrorDialog(getContext(), R.string.generic_error_message);
                        }
                    });
                } else {
                    dismissLoadingDialog();
                    showVerifyEmailDialog();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                dismissLoadingDialog();
                DialogUtils.showErrorDialog(getContext(), exception);
            }
        });
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // Maps the picker index back to a team: 0 is the hint and clears the team, and index n
        // selects the team at list position n minus 1.
        if(newValue == 0) {
            setTeam(null);
        } else {
            setTeam(mTeams.get(newValue - 1));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing; gaining focus closes the picker.
        if(hasFocus) {
            setTeamPickerHidden(true);
        }
    }
}
