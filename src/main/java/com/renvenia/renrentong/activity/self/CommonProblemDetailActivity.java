/*
 * Shows one common question in full under a fixed 详情 header, with a back button that closes the
 * screen. The title and content come from the "title" and "content" extras of the launching
 * intent.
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

/**
 * 常见问题
 */
public class CommonProblemDetailActivity extends BaseActivity {
	
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	
	@InjectView(R.id.right_str)
	TextView right_str;
	
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	
	@InjectView(R.id.problem_title)
	TextView problem_title;
	
	@InjectView(R.id.problem_content)
	TextView problem_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hides the right-hand header action, since this screen only displays text.
		rel_imag.setVisibility(View.GONE);
		
		nav_back_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		nav_titil_text.setText("详情");
		
		Intent intent = getIntent();
		// Both keys match the ones the question list puts in its intent; a missing extra yields
		// null.
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		
		
		problem_title.setText(title);
		problem_content.setText(content);
		
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_common_problems_detail;
	}

}
