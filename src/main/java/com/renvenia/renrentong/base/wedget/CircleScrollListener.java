package com.renvenia.renrentong.base.wedget;

/**
 * Scroll callbacks of DetailPullRefreshListViewMess: A gets the scroll state, B the first visible
 * list position (0 is the refresh header, 1 the first adapter row).
 */
public interface CircleScrollListener {
	public abstract void scrollAupdata(int scrollState);

	public abstract void scrollBupdata(int firstVisibleItem);
}
