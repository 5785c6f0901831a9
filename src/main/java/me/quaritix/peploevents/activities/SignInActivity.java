/*
 * Sign-in screen that hides the toolbar, hosts SignInFragment and reacts to its callbacks. A
 * successful sign-in shows a prepared visible-chat dialog. The dialog's answer is stored in
 * CacheData, then the bottom navigation screen is started with a cleared stack and this screen
 * closes.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.SignInFragment;
import me.quaritix.peploevents.popup.GenericDialogFragment;
import me.quaritix.peploevents.utilities.CacheData;

public class SignInActivity extends BaseActivity implements SignInFragment.SignInFragmentListener,
        GenericDialogFragment.OnFragmentInteractionListener {
	private static final String TAG = "SignInActivity";

	private GenericDialogFragment genericDialogFragment;

	public static void start(Context context) {
		Intent starter = new Intent(context, SignInActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolBarVisibility(View.GONE);

		// Built up front so onSignInSuccess only has to show it. VISIBLE_CHAT is the dialog's
		// key.
		genericDialogFragment = GenericDialogFragment.newInstance(this,
				GenericDialogFragment.VISIBLE_CHAT,
				getResources().getString(R.string.title_visible_chat),
				getResources().getString(R.string.message_visible_chat),
				getResources().getString(R.string.pos_but_visible_chat),
				getResources().getString(R.string.neg_but_visible_chat));

	}

	@Override
	public void getIntentExtras(Bundle extras, Intent intent) {
	}

	@Override
	public Fragment instantiateFragment(Bundle extras) {
		return SignInFragment.newInstance();
	}

	/**
	 * Relies on onCreate having run, since genericDialogFragment is only assigned there.
	 */
	@Override
	public void onSignInSuccess() {
		genericDialogFragment.show(getFragmentManager(), GenericDialogFragment.TAG);
	}


	@Override
	public void showForgotPassword() {
		ForgotPasswordActivity.start(this);
	}

	/**
	 * Dialog answer callback: a positive answer stores true under KEY_VISIBLE_CHAT and a negative
	 * one stores false, so the flag mirrors value. finish() then closes this screen once the
	 * bottom navigation screen is launched.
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
