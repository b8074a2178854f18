/*
 * Checks date and time formatting of epoch-second strings, the day-based check in
 * SelfFragment.isYesterday, and the refresh-time text from DateUtils. The default zone is pinned
 * to Asia/Shanghai (UTC+8) for each test and restored afterwards. For example, 1500000000 is
 * 02:40:00 UTC, which shows as 2017-07-14 10:40:00.
 */
package com.renvenia.renrentong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvenia.renrentong.activity.fragment.SelfFragment;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

	private TimeZone saved;

	@Before
	public void setUp() {
		// Saved so that tearDown can restore it; otherwise later tests in the same JVM would run
		// in Shanghai time.
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void secondsStampsShowAsLocalDatesAndWeekdays() {
		// 1500000000 falls on a Friday local date. Adding 220799 seconds (two days, 13 h 19 min 59
		// s) reaches 2017-07-16 23:59:59 local time.
		assertEquals("2017-07-14", TimeUtil.getyyyyddmmCreateTime("1500000000"));
		assertEquals("2017-07-14 10:40:00", TimeUtil.getyyyyddmmsCreateTime("1500000000"));
		assertEquals("2017-07-14", TimeUtil.getyymmdd("1500000000"));
		assertEquals("星期五", TimeUtil.changeweek("1500000000"));
		// the last second of a Sunday and the first of the Monday after it
		assertEquals("星期天", TimeUtil.changeweek("1500220799"));
		assertEquals("星期一", TimeUtil.changeweek("1500220800"));
	}

	@Test
	public void signInCountsOnlyWhenTheLastSignInIsToday() {
		long now = System.currentTimeMillis() / 1000;
		// The stamp is in seconds. The current time must give true, and a stamp 86400 seconds
		// earlier must give false.
		assertTrue(SelfFragment.isYesterday(String.valueOf(now)));
		assertFalse(SelfFragment.isYesterday(String.valueOf(now - 86400)));
	}

	@Test
	public void refreshTimeIsNowAsDateAndTime() throws Exception {
		String shown = DateUtils.getFomatDated();
		// The text must parse as yyyy-MM-dd HH:mm:ss in the pinned zone and fall within five
		// seconds of the clock.
		long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(shown).getTime();
		assertTrue(shown, Math.abs(System.currentTimeMillis() - at) < 5000);
	}
}
