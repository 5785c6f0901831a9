/*
 * Lets callers reach the TabLayout that an activity hosts.
 */
package me.quaritix.peploevents.activities;

import android.support.design.widget.TabLayout;

public interface TabActivity {

	TabLayout getTabLayout();
}
