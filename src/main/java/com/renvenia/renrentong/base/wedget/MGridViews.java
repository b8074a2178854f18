/*
 * A GridView that, while hasScrollBar is true, measures to the full height of all its rows instead
 * of limiting itself to the space offered.
 */
package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MGridViews extends GridView {
	
	/**
	 * 是否显示滚动条
	 */
	public boolean hasScrollBar = true;
	
	
	
	public MGridViews(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		
	}

	public MGridViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public MGridViews(Context context) {
		this(context, null);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (hasScrollBar) {
			// 设置大小
			super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
