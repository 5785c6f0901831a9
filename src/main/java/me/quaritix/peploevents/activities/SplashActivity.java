/*
 * Launch screen that waits for a Branch session to decide where to go. The referral parameters are
 * checked in order. An inviteId sends the user to AccessActivity. Otherwise a deepLink or
 * +non_branch_link value is turned into a DeepLink for the bottom navigation screen. An error or
 * an unusable link opens that screen plainly. Each route starts after a one-second delay.
 */
package me.quaritix.peploevents.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;
import me.quaritix.peploevents.utilities.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The intent's data is passed so that a link which opened the app can be matched.
		// onNewIntent keeps this data current.
		Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
			@Override
			public void onInitFinished(JSONObject referringParams, BranchError error) {
				if (error == null) {
					String inviteId = null;
					String teamId = null;
					// getString throws when a key is absent, which leaves the variable null. For
					// example, an inviteId with no team still takes the invite route, with a null
					// teamId.
					try {
						inviteId = referringParams.getString("inviteId");
						teamId = referringParams.getString("team");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (inviteId != null) {
						startAccessActivity(inviteId, teamId);
						return;
					}
					String deepLink = null;
					try {
						deepLink = referringParams.getString("deepLink");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Falls back to +non_branch_link only when deepLink is missing or fails
					// isValidString.
					if (!StringUtils.isValidString(deepLink)) {
						try {
							deepLink = referringParams.getString("+non_branch_link");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					DeepLink branchDeepLink = DeepLinkHelper.getDeepLink(deepLink);
					if (branchDeepLink != null) {
						startMainActivity(branchDeepLink);
					} else{
						startMainActivity(null);
					}
				} else {
					startMainActivity(null);
				}
			}
		}, this.getIntent().getData(), this);
	}

	private void startMainActivity(final DeepLink branchDeepLink) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(branchDeepLink != null){
					BottomNavigationActivity.startAndClearStack(SplashActivity.this, branchDeepLink);
				}else{
					BottomNavigationActivity.startAndClearStack(SplashActivity.this);
				}
				// Finishing after the start means the back button does not return to the splash.
				SplashActivity.this.finish();
			}
		}, 1000);
	}

	private void startAccessActivity(final String inviteId, @Nullable final String teamId) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AccessActivity.startAndClearStack(SplashActivity.this, inviteId, teamId);
			}
		}, 1000);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Replaces the stored intent so that getIntent().getData() in the next onStart reads the
		// new link.
		this.setIntent(intent);
	}
}
