package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.linkedin.signin.LinkedinSignIn;

import me.quaritix.peploevents.fragments.AccessFragment;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.utilities.CacheData;
import me.quaritix.peploevents.utilities.DialogUtils;

/**
 * Access screen: sign-in, sign-up and LinkedIn sign-in. An invite link opens it with its invite id
 * and team, which sign-up receives. A known LinkedIn user ends as a sign-in does (chat-visibility
 * question, then the main screen), hence the sign-in screen as base.
 */
public class AccessActivity extends SignInActivity implements AccessFragment.AccessFragmentListener {

    private static final String EXTRA_INVITE_ID = "inviteId";
    private static final String EXTRA_TEAM = "team";

    private String mInviteId;
    private String mTeam;

    /**
     * Starts the access screen as the only activity of a new task.
     * @param context context
     */
    public static void startAndClearStack(Context context) {
        startAndClearStack(context, null, null);
    }

    /**
     * Starts the access screen as the only activity of a new task.
     * @param context context
     * @param inviteId invite id, or null
     * @param teamId team of the invite, or null
     */
    public static void startAndClearStack(Context context, String inviteId, String teamId) {
        Intent intent = new Intent(context, AccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_INVITE_ID, inviteId);
        intent.putExtra(EXTRA_TEAM, teamId);
        context.startActivity(intent);
    }

    //region BaseActivity

    @Override
    public void getIntentExtras(Bundle extras, Intent intent) {
        mInviteId = intent.getStringExtra(EXTRA_INVITE_ID);
        mTeam = intent.getStringExtra(EXTRA_TEAM);
    }

    @Override
    public Fragment instantiateFragment(Bundle extras) {
        return AccessFragment.newInstance();
    }

    //endregion

    //region AccessFragmentListener

    @Override
    public void showSignIn() {
        SignInActivity.start(this);
    }

    @Override
    public void showSignUp() {
        SignUpActivity.start(this, mInviteId, mTeam, null, null, null, null);
    }

    /**
     * Signs in with the LinkedIn profile; a user the pool does not know goes to sign-up prefilled
     * with it.
     */
    @Override
    public void linkedinSignIn() {
        LinkedinSignIn.show(this, new LinkedinSignIn.Listener() {
            @Override
            public void onProfile(final String linkedinId, final String email, final String givenName,
                                  final String familyName) {
                showProgressDialog(AccessActivity.this);
                UserManager.getInstance().signInWithLinkedin(email, linkedinId, new UserManager.AWSCredentialsHandler() {
                    @Override
                    public void onSuccess(CognitoUser signedInUser, AWSSessionCredentials awsSessionCredentials) {
                        dismissProgressDialog();
                        // Kept as the sign-in screen keeps it, for the chat to connect this user.
                        CacheData.getInstance().writeToShared(CacheData.KEY_USER_ID, signedInUser.getUserId());
                        onSignInSuccess();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        dismissProgressDialog();
                        if (exception instanceof UserNotFoundException) {
                            SignUpActivity.start(AccessActivity.this, mInviteId, mTeam, linkedinId, givenName,
                                    familyName, email);
                        } else {
                            DialogUtils.showErrorDialog(AccessActivity.this, exception);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //endregion
}
