/*
 * Screen for one user ranking passed as a Parcelable extra. start packs the ranking,
 * getIntentExtras unpacks it and UserRankingFragment receives it. The ranking's label becomes the
 * screen title.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.quaritix.peploevents.fragments.UserRankingFragment;
import me.quaritix.peploevents.models.ModelUserRanking;

public class UserRankingActivity extends BaseActivity {

	private static final String EXTRA_USER_RANKING = "userRanking";

	private ModelUserRanking mUserRanking;

	public static void start(Context context, ModelUserRanking userRanking) {
		Intent starter = new Intent(context, UserRankingActivity.class);
		starter.putExtra(EXTRA_USER_RANKING, userRanking);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Depends on getIntentExtras having set mUserRanking during super.onCreate. Without the
		// extra, getLabel throws NullPointerException.
		setTitle(mUserRanking.getLabel());
	}

	@Override
	public void getIntentExtras(Bundle extras, Intent intent) {
		mUserRanking = intent.getParcelableExtra(EXTRA_USER_RANKING);
	}

	@Override
	public Fragment instantiateFragment(Bundle extras) {
		return UserRankingFragment.newInstance(mUserRanking);
	}

}
