/*
 * Checks what the application class has set up by the time a Robolectric test runs. ImageLoader
 * must already be initialized, and a guide version set through App's preference manager must land
 * under GUIDE_VERSION in the preferences that BasePerferencesManager reads.
 */
package com.renvenia.renrentong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvenia.renrentong.utils.BasePerferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launchReadiesImagesAndKeepsTheGuideVersion() {
		// every screen shows pictures through ImageLoader.getInstance(), which throws until init
		assertTrue(ImageLoader.getInstance().isInited());

		App.getPreferenceManager().setGuideVersion(1);
		// A separate manager reads the value back, so it must have reached the stored preferences.
		assertEquals(1, new BasePerferencesManager(App.getAppContext()).getInt("GUIDE_VERSION", 0));
	}
}
