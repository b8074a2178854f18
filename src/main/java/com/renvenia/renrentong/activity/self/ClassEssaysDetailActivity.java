/*
 * Shows one note passed in the "data" extra: its title, a time line built from its update time,
 * and its content. The header's right action, labelled 编辑, opens ClassEssaysWriteActivity with the
 * same note and closes this screen. The back area just closes it.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.response.NotData_data;
import com.renvenia.renrentong.utils.TimeUtil;

public class ClassEssaysDetailActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.right_str)
	TextView right_str;// 编辑
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;// 返回
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.massage_detail_title)
	TextView massage_detail_title;
	@InjectView(R.id.massage_detail_time)
	TextView massage_detail_time;
	@InjectView(R.id.massage_detail_content)
	TextView massage_detail_content;
	private Intent intent;
	private NotData_data notData_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// This is null when the extra is missing; initview then leaves the three text views as the
		// layout sets them.
		notData_data = (NotData_data) intent.getSerializableExtra("data");
		initview();
	}

	private void initview() {

		rel_imag.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
		if (notData_data != null) {
			massage_detail_title.setText(notData_data.getTitle());
			// The time line is the label, then the value of TimeUtil.getyyyyddmmCreateTime, then
			// four spaces and TimeUtil.changeweek, both read from getUpdate_at.
			String time = "发布时间：  " + TimeUtil.getyyyyddmmCreateTime(notData_data.getUpdate_at());
			time = time + "    " + TimeUtil.changeweek(notData_data.getUpdate_at());
			massage_detail_content.setText(notData_data.getContent());
			massage_detail_time.setText(time);
		}
		right_str.setText("编辑");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_imag:
			Intent intent = new Intent(this, ClassEssaysWriteActivity.class);
			intent.putExtra("data", notData_data);
			startActivity(intent);
			// Because this screen finishes here, backing out of the editor skips it.
			finish();
			break;
		case R.id.nav_back_lin:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_class_eassay_detail;
	}

}
