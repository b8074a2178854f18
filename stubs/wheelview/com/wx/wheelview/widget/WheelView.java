/*
 * Stand-in for WheelView of the com.wx.wheelview library (not served by any registry here).
 * Written from its one caller's use (NewLabelStatActivity); only the members it calls.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A wheel built on ListView: three rows show, the middle one is the current item. Scrolling
 * stops with a row snapped into the middle.
 */
public class WheelView<T> extends ListView implements AbsListView.OnScrollListener {
	static final int WHEEL_SIZE = 3;

	public enum Skin {
		Holo
	}

	/** Colours and sizes of the wheel; -1 keeps the default. */
	public static class WheelViewStyle {
		public int backgroundColor = -1;
		public int holoBorderColor = -1;
		public int textColor = -1;
		public int selectedTextColor = -1;
		public int textSize = -1;
		public float selectedTextZoom = -1;
	}

	private ArrayWheelAdapter<T> mAdapter;
	private Skin mSkin;
	private WheelViewStyle mStyle = new WheelViewStyle();
	private int mCurrentPosition;
	private final int mItemHeight;
	private final Paint mBorderPaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		setVerticalScrollBarEnabled(false);
		setDivider(null);
		setDividerHeight(0);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		setOnScrollListener(this);
	}

	public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
		mAdapter = adapter;
		adapter.attach(this);
		setAdapter(adapter);
	}

	public void setSkin(Skin skin) {
		mSkin = skin;
		invalidate();
	}

	public void setStyle(WheelViewStyle style) {
		mStyle = style;
		if (style.backgroundColor != -1) {
			setBackgroundColor(style.backgroundColor);
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public WheelViewStyle getStyle() {
		return mStyle;
	}

	public int getItemHeight() {
		return mItemHeight;
	}

	public void setWheelData(List<T> data) {
		mAdapter.setData(data);
		setSelection(Math.min(mCurrentPosition, Math.max(data.size() - 1, 0)));
	}

	/** Puts item position in the middle row. */
	@Override
	public void setSelection(int position) {
		mCurrentPosition = position;
		// Redraws the rows for the new middle item first: a data change after the move would
		// put the list back on its old first row.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		// Row position of the adapter is the padding row above item position, so it goes on top.
		setSelectionFromTop(position, 0);
	}

	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
			View first = getChildAt(0);
			int top = getFirstVisiblePosition();
			if (-first.getTop() > mItemHeight / 2) {
				top++;
			}
			int count = mAdapter == null ? 0 : mAdapter.getItemCount();
			setSelection(Math.max(0, Math.min(top, count - 1)));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mSkin == Skin.Holo) {
			mBorderPaint.setColor(mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : 0xff83cde6);
			mBorderPaint.setStrokeWidth(2);
			canvas.drawLine(0, mItemHeight, getWidth(), mItemHeight, mBorderPaint);
			canvas.drawLine(0, mItemHeight * 2, getWidth(), mItemHeight * 2, mBorderPaint);
		}
	}
}
