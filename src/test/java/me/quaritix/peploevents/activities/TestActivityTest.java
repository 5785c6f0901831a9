/*
 * Starts the test activity directly with an explicit intent. It checks the title, that the first
 * attached fragment is the test fragment, and that the fragment's title text appears.
 */
package me.quaritix.peploevents.activities;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.Ui;
import me.quaritix.peploevents.fragments.TestFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The test screen opens with its fragment. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theTestScreenShowsFragmentTest() throws Exception {
        TestActivity screen = (TestActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        assertEquals("Test Activity", screen.getTitle().toString());
        // Index 0 needs the fragment list to be non-empty; otherwise get throws and the test
        // fails.
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof TestFragment);
        Ui.waitText(screen.getString(R.string.test_title));
    }
}
