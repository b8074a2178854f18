/*
 * Shows a list of common problems, each row taking its number and title from a String map. Rows
 * reuse their views through a ViewHelper kept as the view tag.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;

import java.util.HashMap;

public class SelfCommonproblmAdapter extends BaseAdapter<HashMap<String, String>>{
	/**
	 * Reassigned on every getView call, so it only holds the last map bound.
	 */
	private HashMap<String, String> data;
	private Context context;
	public SelfCommonproblmAdapter(Context context) {
		super(context);
		this.context=context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		// When convertView is null, the row layout is inflated and its helper stored as the tag. A
		// recycled row gets that same helper back.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.activity_common_problems_items, null);
			helper = new ViewHelper(convertView);
			helper.problem_num=(TextView) convertView.findViewById(R.id.problem_num);
			helper.problem_title_item=(TextView) convertView.findViewById(R.id.problem_title_item);
			convertView.setTag(helper);
		}else{
			helper = (ViewHelper) convertView.getTag();
		}

		data=getData().get(position);
		// The map must use the keys "num" and "title". A missing key returns null, which TextView
		// shows as empty text.
		helper.problem_num.setText(data.get("num"));
		helper.problem_title_item.setText(data.get("title"));
		return convertView;
	}

	class ViewHelper{
		@InjectView(R.id.problem_num)TextView  problem_num;
		@InjectView(R.id.problem_title_item)TextView  problem_title_item;
		public ViewHelper(View view){
			ButterKnife.inject(this, view);
		}
	}

}
