/*
 * Edits one text value of a circle and hands it back to the caller. onCreate picks the title and
 * hint from the intent flags and fills the EditText with the current text. onClick either returns
 * the trimmed text or just closes.
 */
package com.renvenia.renrentong.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;

/**
 * 圈子名称/圈子介绍编辑。The intent flags pick the field (1 name, 2 intro) and "name" holds the
 * current text. Save answers with the same number as result code and the text as "cir_title";
 * back answers nothing.
 */
public class NameReviseActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.right_str)
	TextView right_str;
	@InjectView(R.id.names_str)
	EditText names_str;

	private int flags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field because the same value becomes the result code in onClick.
		flags = getIntent().getFlags();
		// Only 2 selects the intro; 1, 0 or any other flag value shows the name screen.
		if (flags == 2) {
			nav_titil_text.setText("圈子介绍");
			names_str.setHint("请输入圈子介绍");
		} else {
			nav_titil_text.setText("圈子名称");
			names_str.setHint("请输入圈子名称");
		}
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			names_str.setText(name);
			// Puts the cursor after the existing text, for example at index 4 for a four-character
			// name.
			names_str.setSelection(name.length());
		}
		right_str.setText("保存");
		rel_imag.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_imag:
			Intent data = new Intent();
			// trim drops the surrounding blanks, so "  abc " comes back as "abc".
			data.putExtra("cir_title", names_str.getText().toString().trim());
			setResult(flags, data);
			finish();
			break;
		case R.id.nav_back_lin:
			// Closing here sets no result, so the caller receives RESULT_CANCELED and no
			// "cir_title".
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_namerevise;
	}

}
