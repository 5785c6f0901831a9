/*
 * Base activity that swaps in a tabbed layout, looks up its TabLayout and exposes it through
 * TabActivity.
 */
package me.quaritix.peploevents.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import me.quaritix.peploevents.R;

public abstract class TabBaseActivity extends BaseActivity implements TabActivity {

	protected int TABS_ACTIVITY_LAYOUT = R.layout.layout_coordinator_tabs;
	protected int TABLAYOUT_ID = R.id.tablayout_toolbar;

	// widgets
	private TabLayout mTabLayout;

	public TabBaseActivity() {
		// Field initializers run before this body, so the tabs layout value is already set here. A
		// subclass that changes TABS_ACTIVITY_LAYOUT in its own initializer would do so too late.
		ACTIVITY_LAYOUT = TABS_ACTIVITY_LAYOUT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTabLayout = findViewById(TABLAYOUT_ID);
	}


	@Override
	public TabLayout getTabLayout() {
		return mTabLayout;
	}
}
