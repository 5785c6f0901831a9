/*
 * Minimal BaseActivity that sets its own title and hosts TestFragment. It reads no intent extras.
 */
package me.quaritix.peploevents.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import me.quaritix.peploevents.fragments.TestFragment;

public class TestActivity extends BaseActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title is a fixed literal, not a string resource.
		setTitle("Test Activity");
	}

	@Override
	public Fragment instantiateFragment(Bundle extras) {
		return TestFragment.newInstance();
	}

	@Override
	public void getIntentExtras(Bundle extras, Intent intent) {
	}

}
