/*
 * Shows feedback entries, each with a category label, its content and an update time. The label
 * comes from category_id, and the time from update_at in seconds. Views are cached in a ViewHelper
 * set as the tag of each row.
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
import com.renvenia.renrentong.http.response.FeedbackListData_data;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class SelfReplayAdapter extends BaseAdapter<FeedbackListData_data> {
	/**
	 * Overwritten on every getView call with the row being bound.
	 */
	private FeedbackListData_data feedbackListData_data;

	public SelfReplayAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		// A null convertView gets a fresh layout and a tagged helper. A recycled one returns its
		// existing helper.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_replay_items, null);
			helper = new ViewHelper(convertView);
			helper.replay_flag = (TextView) convertView.findViewById(R.id.replay_flag);
			helper.replay_item_content = (TextView) convertView.findViewById(R.id.replay_item_content);
			helper.replay_item_time = (TextView) convertView.findViewById(R.id.replay_item_time);
			convertView.setTag(helper);
		} else {
			helper = (ViewHelper) convertView.getTag();
		}

		feedbackListData_data = getData().get(position);
		// Categories "1" and "2" set their labels; any other value clears the label.
		if ("1".equals(feedbackListData_data.getCategory_id())){
			helper.replay_flag.setText("使用问题");
		} else if("2".equals(feedbackListData_data.getCategory_id())) {
			helper.replay_flag.setText("改进意见");
		} else {
			helper.replay_flag.setText("");
		}
		helper.replay_item_content.setText(feedbackListData_data.getContent());
		// update_at plus "000" gives milliseconds: "1500000000" becomes 1500000000000, formatted
		// in the default time zone. A null update_at becomes "null000" and parseLong throws.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(Long.parseLong(feedbackListData_data.getUpdate_at() + "000"));
		String dateString = formatter.format(date);
		helper.replay_item_time.setText(dateString);
		return convertView;
	}

	/**
	 * Its constructor fills the three annotated fields from the row view.
	 */
	class ViewHelper {
		@InjectView(R.id.replay_flag)
		TextView replay_flag;
		@InjectView(R.id.replay_item_content)
		TextView replay_item_content;
		@InjectView(R.id.replay_item_time)
		TextView replay_item_time;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
