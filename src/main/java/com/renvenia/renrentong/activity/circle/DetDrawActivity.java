/*
 * Shows a local image file, given as a path in the "task" extra, full-screen, and returns a result
 * code chosen by which control is tapped. The delete row returns the launching intent's flags as
 * the result code; the close icon returns 0. Both clear the root background before finishing.
 */
package com.renvenia.renrentong.activity.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DetDrawActivity extends Activity implements View.OnClickListener{
	private String stringExtra;
	private ImageView clear_img;
	private ImageLoader mImageLoader;
	private int flags;
	private LinearLayout del_lin;
	private RelativeLayout parentRelative;
	private ImageView trend_closed;
	private ImageView imag_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trends_popuwindow);

		mImageLoader = ImageLoader.getInstance();
		// The caller's intent flags are kept so the delete action can hand them back unchanged as
		// the result code.
		flags = getIntent().getFlags();
		stringExtra = getIntent().getStringExtra("task");
		clear_img= (ImageView) findViewById(R.id.clear_img);
		del_lin=(LinearLayout) findViewById(R.id.del_lin);
		trend_closed= (ImageView) findViewById(R.id.trend_closed);
		parentRelative= (RelativeLayout) findViewById(R.id.parentRelative);	
		del_lin.setOnClickListener(this);
		trend_closed.setOnClickListener(this);
		String imagUrl = "file://" + stringExtra;
		mImageLoader.displayImage(imagUrl, clear_img, ApplicationUtil.getDisplayImageOptions());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del_lin:
			parentRelative.setBackgroundResource(0);
			// The caller can read this code to tell which image to drop; closing returns 0
			// instead.
			setResult(flags);
			finish();
			break;
		case R.id.trend_closed:
			parentRelative.setBackgroundResource(0);
			setResult(0);
			finish();
			
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
