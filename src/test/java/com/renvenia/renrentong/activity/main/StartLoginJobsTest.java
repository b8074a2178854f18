/*
 * Covers start-up and login through AppHost. The cases are: the guide on first start, student and
 * teacher logins, the automatic login on the next start, the double back press to leave, logging
 * out, a splash paused before its delay runs, a very small screen, and refused logins. typeLogin
 * marks the guide version as seen so that AppHost.start lands on the login screen, then fills both
 * fields and taps the login button.
 */
package com.renvenia.renrentong.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.App;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartLoginJobsTest {

	@Test
	public void firstStartShowsTheGuideThenLoginAndLaterStartsSkipIt() throws Exception {
		AppHost.serve();
		Activity guide = AppHost.start();
		assertTrue(guide instanceof GuideActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_contains);
		// The last page, at count minus one, is where go_home should appear; the button is awaited
		// because pages are built as they come near the current item.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		AppHost.until(() -> guide.findViewById(R.id.go_home) != null);
		guide.findViewById(R.id.go_home).performClick();
		assertTrue(AppHost.next(guide) instanceof LoginMainActivity);

		// A second start skips the guide because the first run recorded it.
		assertTrue(AppHost.start() instanceof LoginMainActivity);
	}

	@Test
	public void studentLogsInToThreeTabsTheNextStartLogsInByItselfAndBackTwiceLeaves() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_sort);
		int[] buttons = { R.id.home, R.id.service, R.id.message };
		for (int i = 0; i < buttons.length; i++) {
			tabs.check(buttons[i]);
			shadowOf(main.getMainLooper()).idle();
			for (int j = 0; j < buttons.length; j++) {
				Fragment tab = main.fragments.get(j);
				// For each button checked, only the fragment with the same index is both added and
				// visible, so i == j is the expected value.
				assertEquals(i == j, tab.isAdded() && tab.isVisible());
			}
		}

		Activity login = AppHost.start();
		// With the login kept from before, the login screen finishes at once and hands over to the
		// main screen.
		assertTrue(login.isFinishing());
		Activity again = AppHost.next(login);
		assertTrue(again instanceof MainActivity);
		// The main screen's intent flags are compared as raw numbers: 2 after this automatic
		// student login, 1 after the teacher's login below.
		assertEquals(2, again.getIntent().getFlags());

		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the R.string.back toast and leaves the activity running;
		// the second press finishes it.
		assertEquals(again.getString(R.string.back), ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void teacherLogsInAndLogsOutToLoginWithTheUsernameKept() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("teacher", "123456");
		assertEquals(1, main.getIntent().getFlags());
		((RadioGroup) main.findViewById(R.id.rg_sort)).check(R.id.message);
		shadowOf(main.getMainLooper()).idle();
		View self = main.fragments.get(2).getView();
		// The teacher's self tab hides the credits row.
		assertEquals(View.GONE, self.findViewById(R.id.rl_my_xuedou).getVisibility());
		self.findViewById(R.id.login_out_rela).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_sure).performClick();

		assertTrue(main.isFinishing());
		Activity login = AppHost.next(main);
		assertTrue(login instanceof LoginMainActivity);
		// After logging out, the education ID stays filled in on the login screen.
		assertEquals("teacher", ((EditText) login.findViewById(R.id.education_ids)).getText().toString());
		assertFalse(login.isFinishing());
		// After logout, the next start does not log in again by itself.
		assertNull(shadowOf(AppHost.start()).getNextStartedActivity());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothingUntilItIsBack() throws Exception {
		AppHost.serve();
		// With the guide version marked as seen, the splash heads to login.
		App.getPreferenceManager().setGuideVersion(GuideActivity.GUIDE_VERSION);
		ActivityController<WelcomActivity> splash = Robolectric.buildActivity(WelcomActivity.class).setup();
		// The splash is paused and stopped before its delay runs, so advancing three seconds must
		// start nothing.
		splash.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.restart().resume();
		// Restarted and resumed, the splash carries on, and AppHost.handOver returns the screen it
		// then opens.
		assertTrue(AppHost.handOver(splash.get()) instanceof LoginMainActivity);
	}

	@Test
	@Config(qualifiers = "w100dp-h200dp-mdpi")
	public void aScreenUnderAnInchWideStillOpensTheMainScreen() throws Exception {
		AppHost.serve();
		assertTrue(AppHost.login("student", "123456") instanceof MainActivity);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		AppHost.serve();
		Activity login = typeLogin("student", "654321");
		AppHost.until(() -> "教育ID或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login opens no other screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void anEmptyFieldIsRefused() throws Exception {
		AppHost.serve();
		Activity login = typeLogin("student", "");
		// The toast is checked without waiting, so the empty-field refusal happens at once on the
		// click.
		assertEquals("ID或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	private static Activity typeLogin(String user, String password) {
		App.getPreferenceManager().setGuideVersion(GuideActivity.GUIDE_VERSION);
		Activity login = AppHost.start();
		((EditText) login.findViewById(R.id.education_ids)).setText(user);
		((EditText) login.findViewById(R.id.education_passwords)).setText(password);
		login.findViewById(R.id.login_lay).performClick();
		return login;
	}
}
