package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.ClassWorkData;

/**
 * The grid of a homework's submission list: one cell a student, by name, blue for handed in
 * (is_submit 1), grey for not yet.
 */
public class WorkGridView extends BaseAdapter<ClassWorkData> {

	public WorkGridView(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_gridview, parent, false);
		}
		TextView cell = (TextView) convertView.findViewById(R.id.grad_view);
		cell.setText(getItem(position).getTruename());
		if (getItem(position).getIs_submit() == 1) {
			cell.setBackgroundColor(0xff3fa9f5);
			cell.setTextColor(0xffffffff);
		} else {
			cell.setBackgroundColor(0xffe5e5e5);
			cell.setTextColor(0xff666666);
		}
		return convertView;
	}
}
