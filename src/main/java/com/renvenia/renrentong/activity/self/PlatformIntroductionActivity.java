/*
 * Shows a fixed platform introduction layout under a titled navigation bar whose only active
 * control is the back area.
 */
package com.renvenia.renrentong.activity.self;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;

/**
 * 平台介绍
 */
public class PlatformIntroductionActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_titil_text.setText("平台介绍");
		// The right-hand button area is hidden because the screen has no action for it.
		rel_imag.setVisibility(View.GONE);
		nav_back_lin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back is the only handled click; any other id falls through to default and does nothing.
		case R.id.nav_back_lin:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_platform_introduction;
	}

}
