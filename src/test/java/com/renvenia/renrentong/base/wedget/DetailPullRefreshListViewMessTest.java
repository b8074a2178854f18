/*
 * Drives the loading state of DetailPullRefreshListViewMess directly, without touches. Load-more
 * is refused while the refresh pending since construction is still open, runs only once until
 * onLoadMoreComplete, and after that can run again. triggerRefresh reaches onRefresh.
 */
package com.renvenia.renrentong.base.wedget;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailPullRefreshListViewMessTest {

	private int refreshes, loads;

	@Test
	public void loadMoreWaitsForTheRefreshAndRunsOnceAtATime() {
		DetailPullRefreshListViewMess list = new DetailPullRefreshListViewMess(RuntimeEnvironment.getApplication());
		list.setPullRefreshListener(new DetailPullRefreshListViewMess.PullRefreshListener() {
			public void onRefresh() { refreshes++; }
			public void onLoadMore() { loads++; }
		});
		list.setCanLoadMore(true);
		list.tryLoadMore(); // still refreshing since it was built
		assertEquals(0, loads);

		list.onRefreshComplete(new Date());
		list.tryLoadMore();
		list.tryLoadMore(); // already loading
		// Only the first tryLoadMore after the refresh completes calls onLoadMore.
		assertEquals(1, loads);

		list.onLoadMoreComplete();
		list.tryLoadMore();
		assertEquals(2, loads);

		list.onLoadMoreComplete();
		// With loading finished, triggerRefresh reaches onRefresh once.
		list.triggerRefresh(false);
		assertEquals(1, refreshes);
	}
}
