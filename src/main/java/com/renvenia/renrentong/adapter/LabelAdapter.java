/*
 * Renders LabelData rows as a text beside a colored marker image. getView inflates label_list only
 * when no recycled view is offered, and keeps the helper in the view's tag. The row's flag picks
 * the colors, which are read from the Activity's resources.
 */
package com.renvenia.renrentong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.LabelData;

public class LabelAdapter extends BaseAdapter<LabelData> {

	class ViewHelper {
		@InjectView(R.id.label_text)
		TextView label_text;
		@InjectView(R.id.lab_imag)
		ImageView lab_imag;

		public ViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}

	/**
	 * mContext supplies the resources for the colors in getView, and setmContext can replace it
	 * after construction.
	 */
	private Activity mContext;

	public Activity getmContext() {
		return mContext;
	}

	public void setmContext(Activity mContext) {
		this.mContext = mContext;
	}

	public int getChange_bg() {
		return change_bg;
	}

	private int change_bg;

	public void setChange_bg(int change_bg) {
		this.change_bg = change_bg;
	}

	public LabelAdapter(Context context) {
		super(context);
		// The cast requires the context passed in to be an Activity; any other Context throws
		// ClassCastException here.
		mContext = (Activity) context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.label_list, null);

			helper = new ViewHelper(convertView);

			helper.label_text = (TextView) convertView
					.findViewById(R.id.label_text);
			helper.lab_imag = (ImageView) convertView
					.findViewById(R.id.lab_imag);
			convertView.setTag(helper);
		} else {
			helper = (ViewHelper) convertView.getTag();
		}
		LabelData item = getItem(position);
		// Flag 0 gives the marker the class_des_color background and the text black. Any other
		// flag colors both marker and text with hong_color. Both branches set both views, so a
		// recycled row never keeps an old color.
		if (item.getFlag() == 0) {
			helper.lab_imag.setBackgroundColor(mContext.getResources().getColor(R.color.class_des_color));
			helper.label_text.setTextColor(mContext.getResources().getColor(R.color.black));
		}else{
			helper.lab_imag.setBackgroundColor(mContext.getResources().getColor(R.color.hong_color));
			helper.label_text.setTextColor(mContext.getResources().getColor(R.color.hong_color));
		}
		
		helper.label_text.setText(item.getName());

		return convertView;
	}

}
