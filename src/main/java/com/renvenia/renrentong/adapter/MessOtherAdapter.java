/*
 * Renders each MesData_data as a news row with its content, a date line, a time line and a
 * new-mark image. The date and time are both derived from the update_at timestamp, and the status
 * decides whether the image shows. Row views are cached in a ViewHelper kept as the view tag.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.MesData_data;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class MessOtherAdapter extends BaseAdapter<MesData_data> {
	/**
	 * Reassigned on every getView call; it holds only the row bound last.
	 */
	private MesData_data mesData_data;
	public MessOtherAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.activity_schoolnews_items, null);
			helper = new ViewHelper(convertView);
			helper.news_content= (TextView) convertView.findViewById(R.id.news_content);
			helper.news_day= (TextView) convertView.findViewById(R.id.news_day);
			helper.news_time= (TextView) convertView.findViewById(R.id.news_time);
			helper.imageView_new= (ImageView) convertView.findViewById(R.id.imageView_new);
			convertView.setTag(helper);
		}else{
			helper = (ViewHelper) convertView.getTag();
		}

		mesData_data=getData().get(position);
		helper.news_content.setText(mesData_data.getContent());

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		// update_at is taken as whole seconds in decimal text. Appending "000" turns it into
		// milliseconds: "1500000000" becomes 1500000000000. A null value becomes "null000", which
		// makes parseLong throw.
		Date date = new Date(Long.parseLong(mesData_data.getUpdate_at() + "000"));
		String dateString = formatter.format(date);
		helper.news_day.setText(dateString);

		// This is the same instant shown as time of day only. Both formatters use the default time
		// zone and locale.
		SimpleDateFormat formattertime = new SimpleDateFormat("HH:mm:ss");
		Date datetime = new Date(Long.parseLong(mesData_data.getUpdate_at()+"000"));
		String dateStringtime= formattertime.format(datetime);
		helper.news_time.setText(dateStringtime);
		// status must parse as an int. A status of 1 hides the new-mark image and any other number
		// shows it, so recycled rows are always reset.
		int status=Integer.parseInt(mesData_data.getStatus());
		if(status == 1){
			helper.imageView_new.setVisibility(View.GONE);
		}else{
			helper.imageView_new.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHelper{
		@InjectView(R.id.news_content)TextView news_content;
		@InjectView(R.id.imageView_new)ImageView  imageView_new;
		@InjectView(R.id.news_day)TextView news_day;
		@InjectView(R.id.news_time)TextView news_time;
		public ViewHelper(View view){
			ButterKnife.inject(this, view);
		}
	}

}
