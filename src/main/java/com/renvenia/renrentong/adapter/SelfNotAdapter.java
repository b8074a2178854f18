/*
 * Lists essay items with their title, content and update time, plus an edit link on each row.
 * Tapping the link opens ClassEssaysWriteActivity with that row's NotData_data attached as the
 * "data" extra. Row views are cached in a ViewHelper set as the view tag.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.self.ClassEssaysWriteActivity;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.NotData_data;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class SelfNotAdapter extends BaseAdapter<NotData_data> {

	private NotData_data notData_data;
	private Context context;
	public SelfNotAdapter(Context context) {
		super(context);
		this.context=context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_class_eassay_items, null);
			helper = new ViewHelper(convertView);
			helper.eassey_title = (TextView) convertView.findViewById(R.id.eassey_title);
			helper.eassey_content = (TextView) convertView.findViewById(R.id.eassey_content);
			helper.eassey_time = (TextView) convertView.findViewById(R.id.eassey_time);
			helper.tvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
			convertView.setTag(helper);
		} else {
			helper = (ViewHelper) convertView.getTag();
		}

		notData_data = getData().get(position);
		helper.eassey_title.setText(notData_data.getTitle());
		helper.eassey_content.setText(notData_data.getContent());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// update_at is in seconds. Adding "000" makes milliseconds: "1500000000" becomes
		// 1500000000000, which is formatted as year-month-day hours:minutes:seconds in the default
		// time zone. A null or non-numeric value makes parseLong throw.
		Date date = new Date(Long.parseLong(notData_data.getUpdate_at() + "000"));
		String dateString = formatter.format(date);
		helper.eassey_time.setText(dateString);
		// A new listener is set on every bind and replaces the one a recycled row had. It captures
		// the final position and reads getData() at click time, so it sends whatever item sits at
		// that index when tapped.
		helper.tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ClassEssaysWriteActivity.class);
				// The cast needs NotData_data to be Serializable, otherwise it throws. putExtra
				// then carries the item to the opened activity.
				intent.putExtra("data", (Serializable) getData().get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHelper {
		@InjectView(R.id.eassey_title)
		TextView eassey_title;
		@InjectView(R.id.eassey_content)
		TextView eassey_content;
		@InjectView(R.id.eassey_time)
		TextView eassey_time;
		@InjectView(R.id.tvEdit)
		TextView tvEdit;
		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
