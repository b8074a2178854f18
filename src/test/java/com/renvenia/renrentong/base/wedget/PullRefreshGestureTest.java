/*
 * Puts a 400-pixel-high DetailPullRefreshListViewMess with 40 rows into an activity and drives it
 * the way a user would. A downward drag and release from the top calls onRefresh. With the last
 * row selected, an idle scroll state calls onLoadMore without a second refresh. A string passed to
 * onRefreshComplete becomes the header's last-updated text, and the CircleScrollListener records
 * first-visible positions, starting at 0 and later past row 1.
 */
package com.renvenia.renrentong.base.wedget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvenia.renrentong.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshGestureTest {

	/**
	 * Listener call counts; firstVisible keeps every position that scrollBupdata reports, in
	 * order.
	 */
	private int refreshes, loads;
	private final List<Integer> firstVisible = new ArrayList<Integer>();

	@Test
	public void pullRefreshesScrollingToTheEndLoadsMoreAndTheTitleBarLearnsTheTopRow() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		DetailPullRefreshListViewMess list = new DetailPullRefreshListViewMess(activity);
		// A fixed 400 px height with 40 rows makes the list taller than its view, so reaching the
		// end takes scrolling.
		activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			rows.add("row " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		list.setPullRefreshListener(new DetailPullRefreshListViewMess.PullRefreshListener() {
			public void onRefresh() { refreshes++; }
			public void onLoadMore() { loads++; }
		});
		list.addScrollListener(new CircleScrollListener() {
			public void scrollAupdata(int scrollState) { }
			public void scrollBupdata(int first) { firstVisible.add(first); }
		});
		list.setCanRefresh(true);
		list.setCanLoadMore(true);
		// Ends the refresh pending since construction, so a pull and a load-more can both start;
		// the string becomes the header label.
		list.onRefreshComplete("2024-05-06 07:08");
		// Drains posted work so the header text has been updated before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-05-06 07:08", ((TextView) list.findViewById(R.id.head_lastUpdatedTimeView)).getText().toString());

		// A finger pulls the top of the list down by 600 px and lets go.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Moves in 50 px steps from y=60 to y=610, which is 600 px below the down point at 10, so
		// the list sees a gradual pull.
		for (int y = 60; y <= 610; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
		assertEquals(1, refreshes);
		// Ends this refresh so the load-more below is not refused.
		list.onRefreshComplete("2024-05-06 07:09");

		// The list comes to rest with its last row shown.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Reports the idle state directly; with the last row on screen, this is what calls
		// onLoadMore.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
		assertEquals(1, refreshes);
		assertEquals(Integer.valueOf(0), firstVisible.get(0));
		// After setSelection to the last row, the reported top row is past row 1.
		assertEquals(true, firstVisible.get(firstVisible.size() - 1) > 1);
	}
}
