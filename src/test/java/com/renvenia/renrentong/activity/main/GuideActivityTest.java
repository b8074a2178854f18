/*
 * Checks that the splash screen leads to the guide on the first start and straight to the login
 * screen after the guide has been left. afterSplash starts the splash, advances the main looper
 * and reads which activity the splash started.
 */
package com.renvenia.renrentong.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.renvenia.renrentong.R;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	private Intent afterSplash() {
		WelcomActivity welcom = Robolectric.setupActivity(WelcomActivity.class);
		// Two seconds of main-looper time let any delayed start the splash posted run before it is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(welcom).getNextStartedActivity();
	}

	@Test
	public void guideShowsOnceThenTheSplashGoesToLogin() {
		Intent intent = afterSplash();
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		// Page 3 of the pager is selected and the looper idled so that the go_home button can be
		// clicked.
		guide.vp_contains.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.go_home).performClick();

		assertEquals(LoginMainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// Leaving the guide is remembered, so a second splash goes to login.
		assertEquals(LoginMainActivity.class.getName(), afterSplash().getComponent().getClassName());
	}
}
