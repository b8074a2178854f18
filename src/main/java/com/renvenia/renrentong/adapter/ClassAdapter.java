/*
 * Lists teacher class entries with the class name, the title and a reply counter. The counter is
 * built from two views: the reply count followed by "/", then the class member count. A reply
 * count of "0" is drawn in grad_color and any other in tea_class_color. Rows are recycled through
 * a tagged ViewHelper.
 */
package com.renvenia.renrentong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.TeacherList;

public class ClassAdapter extends BaseAdapter<TeacherList>{

	private Activity context;
	private TeacherList teacherList;
	public ClassAdapter(Context context) {
		super(context);
		// The cast makes an Activity a precondition; passing any other Context throws
		// ClassCastException here.
		this.context = (Activity) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHelper helper = null;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.teacher_class_list, null);
			helper = new ViewHelper(convertView);
			helper.teasText = (TextView) convertView.findViewById(R.id.teasText);
			helper.text_content = (TextView) convertView.findViewById(R.id.text_content);
			helper.text_page = (TextView) convertView.findViewById(R.id.text_page);
			helper.text_paged = (TextView) convertView.findViewById(R.id.text_paged);
			convertView.setTag(helper);
		}else{
			helper = (ViewHelper) convertView.getTag();
		}
		teacherList = getData().get(position);
		helper.teasText.setText(teacherList.getClass_name());
		helper.text_content.setText(teacherList.getTitle());
		// Example: 3 replies and 40 members read as "3/" next to "40", so the row shows 3/40.
		helper.text_page.setText(teacherList.getReply_count()+"/");
		// getReply_count must not be null, since equals is called on it. Both branches set a color
		// because a recycled row would otherwise keep the previous row's color.
		if(teacherList.getReply_count().equals("0")){
			helper.text_page.setTextColor(context.getResources().getColor(R.color.grad_color));
		}else{
			helper.text_page.setTextColor(context.getResources().getColor(R.color.tea_class_color));
		}
		helper.text_paged.setText(teacherList.getClass_member_count());
		return convertView;
	}
	class ViewHelper {

		@InjectView(R.id.teasText)
		TextView teasText;
		@InjectView(R.id.text_content)
		TextView text_content;
		@InjectView(R.id.text_page)
		TextView text_page;
		@InjectView(R.id.text_paged)
		TextView text_paged;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
