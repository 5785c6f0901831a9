/*
 * Detail screen for one speaker. The speaker arrives as a Parcelable extra and is passed to
 * SpeakerDetailFragment. The screen's title is the speaker's name, and speaker links open in an
 * external viewer.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.quaritix.peploevents.fragments.SpeakerDetailFragment;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.models.ModelSpeaker;

public class SpeakerDetailActivity extends BaseActivity implements SpeakerDetailFragment.SpeakerDetailFragmentListener {

	private static final String EXTRA_SPEAKER = "speaker";

	private ModelSpeaker mSpeaker;

	public static void start(Context context, ModelSpeaker modelSpeaker) {
		Intent starter = new Intent(context, SpeakerDetailActivity.class);
		starter.putExtra(EXTRA_SPEAKER, modelSpeaker);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setTitle below reads mSpeaker, so getIntentExtras must already have filled it during
		// super.onCreate. A missing extra would make getName throw NullPointerException.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setTitle(mSpeaker.getName());
	}

	@Override
	public void getIntentExtras(Bundle extras, Intent intent) {
		mSpeaker = intent.getParcelableExtra(EXTRA_SPEAKER);
	}

	@Override
	public Fragment instantiateFragment(Bundle extras) {
		return SpeakerDetailFragment.newInstance(mSpeaker);
	}

	@Override
	public void showSpeakerLink(ModelLink website) {
		// The link's URL is parsed as is and offered to any app that can view it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website.getUrl()));
		startActivity(intent);
	}


}
