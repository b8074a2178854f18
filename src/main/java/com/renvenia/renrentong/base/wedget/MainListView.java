package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView for lists inside a list row or a scrolling page: like MGridViews, it takes the full
 * height of all its rows, so it never scrolls by itself.
 */
public class MainListView extends ListView {

	public MainListView(Context context) {
		super(context);
	}

	public MainListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
