/*
 * Sign-up screen that carries an invite, a team and LinkedIn profile fields from its caller into
 * SignUpFragment. start packs the six strings as intent extras, getIntentExtras copies them into
 * fields, and instantiateFragment hands those fields to the fragment, so the extras must be read
 * before the fragment is built. After a successful sign-up the visible-chat dialog is shown, and
 * its answer is saved before moving on to the bottom navigation screen.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.SignUpFragment;
import me.quaritix.peploevents.popup.GenericDialogFragment;
import me.quaritix.peploevents.utilities.CacheData;

public class SignUpActivity extends BaseActivity implements SignUpFragment.SignUpFragmentListener,
		GenericDialogFragment.OnFragmentInteractionListener {

	/**
	 * Extra keys shared by start and getIntentExtras. Renaming a key on only one side would make
	 * the read return null.
	 */
	private static final String EXTRA_INVITE_ID = "inviteId";
	private static final String EXTRA_TEAM = "team";
	private static final String EXTRA_LINKEDIN_ID = "linkedinId";
	private static final String EXTRA_LINKEDIN_GIVEN_NAME = "linkedinGivenName";
	private static final String EXTRA_LINKEDIN_FAMILY_NAME = "linkedinFamilyName";
	private static final String EXTRA_LINKEDIN_EMAIL = "linkedinEmail";

	private GenericDialogFragment genericDialogFragment;

	private String mInviteId;
	private String mTeam;
	// linkedInModel
	private String mLinkedinId;
	private String mLinkedinGivenName;
	private String mLinkedinFamilyName;
	private String mLinkedinEmail;

	/**
	 * Any argument may be null. A null extra is read back as null by getStringExtra.
	 */
	public static void start(Context context, String inviteId, String team, String linkedinId,
							 String linkedinGivenName, String linkedinFamilyName, String linkedinEmail) {
		Intent starter = new Intent(context, SignUpActivity.class);
		starter.putExtra(EXTRA_INVITE_ID, inviteId);
		starter.putExtra(EXTRA_TEAM, team);
		starter.putExtra(EXTRA_LINKEDIN_ID, linkedinId);
		starter.putExtra(EXTRA_LINKEDIN_GIVEN_NAME, linkedinGivenName);
		starter.putExtra(EXTRA_LINKEDIN_FAMILY_NAME, linkedinFamilyName);
		starter.putExtra(EXTRA_LINKEDIN_EMAIL, linkedinEmail);

		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Prepared here so that onSignUpSuccess only has to show it.
		genericDialogFragment = GenericDialogFragment.newInstance(this,
				GenericDialogFragment.VISIBLE_CHAT,
				getResources().getString(R.string.title_visible_chat),
				getResources().getString(R.string.message_visible_chat),
				getResources().getString(R.string.pos_but_visible_chat),
				getResources().getString(R.string.neg_but_visible_chat));
		setToolBarVisibility(View.GONE);
	}

	@Override
	public void getIntentExtras(Bundle extras, Intent intent) {
		// A missing extra leaves its field null, and that null is passed unchanged to
		// SignUpFragment.newInstance.
		mInviteId = intent.getStringExtra(EXTRA_INVITE_ID);
		mTeam = intent.getStringExtra(EXTRA_TEAM);
		mLinkedinId = intent.getStringExtra(EXTRA_LINKEDIN_ID);
		mLinkedinGivenName = intent.getStringExtra(EXTRA_LINKEDIN_GIVEN_NAME);
		mLinkedinFamilyName = intent.getStringExtra(EXTRA_LINKEDIN_FAMILY_NAME);
		mLinkedinEmail = intent.getStringExtra(EXTRA_LINKEDIN_EMAIL);
	}

	@Override
	public Fragment instantiateFragment(Bundle extras) {
		return SignUpFragment.newInstance(mInviteId, mTeam, mLinkedinId, mLinkedinGivenName, mLinkedinFamilyName, mLinkedinEmail);
	}

	@Override
	public void onSignUpSuccess() {
		genericDialogFragment.show(getFragmentManager(), GenericDialogFragment.TAG);
	}

	@Override
	public void showPrivacyCondition() {
		// Hands the privacy policy address to whichever app handles ACTION_VIEW for it.
		// startActivity throws ActivityNotFoundException if no app does.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://app.example/privacy-policy"));
		startActivity(intent);
	}

	@Override
	public void dismissSignUp() {
		finish();
	}

	/**
	 * Same flow as sign-in: true stores true under KEY_VISIBLE_CHAT and false stores false. Then
	 * the bottom navigation screen opens with a cleared stack and this screen finishes.
	 */
	@Override
	public void update(String key, boolean value) {
		if (value) {
			CacheData.getInstance().writeToShared(CacheData.KEY_VISIBLE_CHAT, true);
		} else {
			CacheData.getInstance().writeToShared(CacheData.KEY_VISIBLE_CHAT, false);
		}
		BottomNavigationActivity.startAndClearStack(this);
		finish();
	}
}
