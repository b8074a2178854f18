/*
 * Stand-in for ArrayWheelAdapter of the com.wx.wheelview library (not served by any registry here).
 * Written from its one caller's use (NewLabelStatActivity); only the members it and the stand-in
 * WheelView call.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item's String.valueOf as one text row of the wheel, with an empty row before the
 * first and after the last, so every item can stand in the middle row.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {
	private static final int PAD = 1;

	private final Context mContext;
	private List<T> mList = new ArrayList<T>();
	private WheelView<T> mWheel;

	public ArrayWheelAdapter(Context context) {
		mContext = context;
	}

	public void attach(WheelView<T> wheel) {
		mWheel = wheel;
	}

	public void setData(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	public int getItemCount() {
		return mList.size();
	}

	@Override
	public int getCount() {
		return mList.size() + 2 * PAD;
	}

	@Override
	public Object getItem(int position) {
		int index = position - PAD;
		return index >= 0 && index < mList.size() ? mList.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(mContext);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
		}
		tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mWheel.getItemHeight()));
		Object item = getItem(position);
		tv.setText(item == null ? "" : String.valueOf(item));
		WheelView.WheelViewStyle style = mWheel.getStyle();
		boolean selected = position - PAD == mWheel.getCurrentPosition();
		float size = style.textSize != -1 ? style.textSize : 16;
		if (selected && style.selectedTextZoom != -1) {
			size *= style.selectedTextZoom;
		}
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		int normal = style.textColor != -1 ? style.textColor : 0xff999999;
		int chosen = style.selectedTextColor != -1 ? style.selectedTextColor : 0xff333333;
		tv.setTextColor(selected ? chosen : normal);
		return tv;
	}
}
