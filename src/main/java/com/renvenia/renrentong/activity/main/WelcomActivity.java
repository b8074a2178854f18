/*
 * Shows a full-screen splash for two seconds, then opens GuideActivity when the stored guide
 * version is 0 and LoginMainActivity otherwise, and finishes. The delayed runnable is removed in
 * onStop and posted again in onRestart, so leaving and returning restarts the two-second wait.
 */
package com.renvenia.renrentong.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.App;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class WelcomActivity extends Activity {
	private AsyncHttpResponseHandler handler1;
	private Handler handler=new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; the platform rejects it once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		setContentView(R.layout.activity_welcoms);
		handler.postDelayed(gotoMainRunnable, 2000);//延时2秒
	}
	private Runnable gotoMainRunnable = new Runnable() {
		public void run() {
			// Guide version 0 routes to the guide screen, and any other value skips it. Both
			// targets start with FLAG_ACTIVITY_NEW_TASK, and this activity finishes so that back
			// does not return to the splash.
			if(App.getPreferenceManager().getGuideVersion()==0){
				startActivity(new Intent(WelcomActivity.this,GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				finish(); 
			}else{
				startActivity(new Intent(WelcomActivity.this,LoginMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				finish();
			}
		}
	};
	@Override
	protected void onRestart() {
		super.onRestart();
		handler.postDelayed(gotoMainRunnable, 2000);
	}
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(gotoMainRunnable);
	}
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		finish();
	}

}
