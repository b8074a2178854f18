/*
 * Robolectric tests for AlertView, a date-range picker built from LoopView wheels. Each test opens
 * the picker on a blank Activity and switches to the end date by tapping data_end_time. It drags
 * the year, month and day wheels by whole rows and then taps submit. The listener set up in
 * showPicker records the reported range as "start~end" text, or leaves range null if it is never
 * called. Expected dates are built from today's date, which the tests take as the picker's
 * starting value.
 */
package com.renvenia.renrentong.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvenia.renrentong.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertViewTest {

	private Activity activity;
	private String range;
	/**
	 * Taken once per test instance, and JUnit makes a new instance for each test. The expected
	 * strings use today's year, month and day, so the picker is assumed to open on today for both
	 * start and end.
	 */
	private final Calendar today = Calendar.getInstance();

	@Before
	public void showPicker() {
		activity = Robolectric.setupActivity(Activity.class);
		// Only result is expected in these tests; it joins the two strings with "~". results would
		// overwrite range with "all".
		new AlertView(activity, 1991, 2100, new OnConfirmeListener() {
			public void result(String startTime, String endTime) { range = startTime + "~" + endTime; }
			public void results(int position) { range = "all"; }
		}).show();
		// Runs the work that show queued on the main looper. turn reads the wheel's height, which
		// is only set once the wheel has been laid out.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a wheel by whole rows (positive: later items come up) and lets it settle. */
	private void turn(int viewId, int rows) {
		LoopView wheel = (LoopView) activity.findViewById(viewId);
		// Treats the wheel as five rows tall. A 500-pixel wheel gives a 100-pixel row and a start
		// point of 250; turning by 1 moves the finger up to 150, and turning by -2 moves it down
		// to 450.
		float row = wheel.getHeight() / 5f;
		float y0 = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The move comes 0.5 s after the down and the up 1.5 s after it, at the same position, so
		// the finger is still when it lifts.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y0 - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, y0 - rows * row, 0));
		// Advances Robolectric's clock by a second and runs the tasks scheduled in that time, so
		// the wheel stops on a row before the next step reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void tap(int viewId) {
		activity.findViewById(viewId).performClick();
	}

	@Test
	public void endWheelTurnedAYearOnGivesTheRange() {
		int y = today.get(Calendar.YEAR);
		int m = today.get(Calendar.MONTH) + 1;
		int d = today.get(Calendar.DAY_OF_MONTH);
		// After this tap the wheels edit the end date and the start date stays at today. On
		// 2024-03-05 the expected text is "2024年3月5日~2025年3月5日", with no zero padding.
		tap(R.id.data_end_time);
		turn(R.id.year, 1);
		tap(R.id.btnSubmit);
		assertEquals(y + "年" + m + "月" + d + "日~" + (y + 1) + "年" + m + "月" + d + "日", range);
	}

	@Test
	public void startOnThe31stAndEndInFebruaryGivesTheRange() {
		int y = today.get(Calendar.YEAR);
		int m = today.get(Calendar.MONTH) + 1;
		int d = today.get(Calendar.DAY_OF_MONTH);
		// Moves the start date from today's month to December (12 - m rows) and from today's day
		// to the 31st (31 - d rows). On March 5 this is 9 rows and 26 rows.
		turn(R.id.month, 12 - m);
		turn(R.id.day, 31 - d);
		tap(R.id.data_end_time);
		turn(R.id.year, 1);
		// A negative count drags downward, which brings earlier months up. From March this is -1
		// row, to February.
		turn(R.id.month, 2 - m);
		tap(R.id.btnSubmit);
		// The end day is not checked, since February has no 31st. Only the text up to the end
		// month must match.
		assertTrue(range.startsWith(y + "年12月31日~" + (y + 1) + "年2月"));
	}

	@Test
	public void endBeforeStartIsRefused() {
		tap(R.id.data_end_time);
		// Moves the end date back one month and one year, so it falls before the start date. For
		// example, a start of 2024-03-05 gives an end of 2023-02-05.
		turn(R.id.month, -1);
		turn(R.id.year, -1);
		tap(R.id.btnSubmit);
		// range still null shows the listener was never called. The toast and the container that
		// is still visible show that the picker stayed open.
		assertNull(range);
		assertEquals("截止时间不能小于起始时间", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.outmost_container).getVisibility());
	}
}
