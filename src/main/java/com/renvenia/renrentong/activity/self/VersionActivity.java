/*
 * Shows the installed app's version and asks a server whether a newer one exists. onCreate calls
 * getCode, which displays the package version name and sends it in an update request. The async
 * success callback parses the reply into apk and sets versionNum. The click listener on
 * version_fir reads both and opens the download URL only after a reply marked a new version.
 * initDialogApk builds a two-button dialog that either opens a given URL or records "1" through
 * the shared preference manager.
 */
package com.renvenia.renrentong.activity.self;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.UpData;
import com.renvenia.renrentong.http.response.ApkModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class VersionActivity extends BaseActivity{

	@InjectView(R.id.version_fir)
	LinearLayout version_fir;
	@InjectView(R.id.upData)
	TextView upData;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.version_tex)
	TextView version_tex;
	/**
	 * Stays 0 until a reply says a new version exists, so taps made before the reply arrives, or
	 * after an up-to-date reply, do nothing.
	 */
	int versionNum = 0;
	private ApkModel apk;
	private String version;
	private SharePMananger manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getCode writes to version_tex, so the views must already be bound when super.onCreate
		// returns.
		getCode(this);
		manager = SharePMananger.getInstance(mContext);
		version = manager.getVersion();
		nav_titil_text.setText("版本信息");
		version_fir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(versionNum == 0){
					return;
				}
				// The URL is handed to the system as a view intent, so whatever app handles that
				// URI opens it; an empty URL skips the tap.
				if(apk!=null && apk.getData() !=null && !apk.getData().getDownUrl().equals("")){
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_uri_browsers = Uri.parse(apk.getData().getDownUrl());
					intent.setData(content_uri_browsers);
					startActivity(intent);
				}
			}
		});
		rel_imag.setVisibility(View.GONE);
		nav_back_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_version;
	}
	
	public void getCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version_tex.setText("综合素质评价(人人通) "+ info.versionName);
			UpData data = new UpData();
			// The request carries the installed versionName as the current version, with platform
			// "android" and person key type 2.
			data.setCurrentVersion(""+info.versionName);
			data.setPlatForm("android");
			data.setPersonKeyType(2);
			// The reply arrives later through the handler's callback; until then versionNum and
			// apk keep their previous values.
			APIClient.getVseionCode(data, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
					try {
						apk = new Gson().fromJson(content, ApkModel.class);
						// Example: a reply whose data reports a new version sets versionNum to 1,
						// which switches the label to the update text and the background to
						// hong_color. Any other reply leaves 0 and shows the up-to-date text on
						// back_grad_color.
						if (apk.getData().isHaveNewVersion()) {
							versionNum = 1;
							apk.getData().getIsForce();
						}else{
							versionNum = 0;
						}
						if (versionNum == 0) {
							upData.setText("已经是最新版本");
							version_fir.setBackgroundResource(R.color.back_grad_color);
						} else {
							upData.setText("更新版本");
							version_fir.setBackgroundResource(R.color.hong_color);
						}

					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a dialog with str and str_ico in its two text views. The task_lins button dismisses it
	 * and opens url through a view intent; the close_lins button dismisses it and stores "1" as
	 * the version through manager.
	 */
	private void initDialogApk(String str,String str_ico,final String url) {
		View view = LayoutInflater.from(this).inflate(R.layout.add_friend,
				null);
		final Dialog selectorDialog = new Dialog(this, R.style.selectorDialog);
		selectorDialog.setContentView(view);

		LinearLayout task_lins = (LinearLayout) view
				.findViewById(R.id.task_lins);

		LinearLayout close_lins = (LinearLayout) view
				.findViewById(R.id.close_lins);
		
		TextView find_education_id = (TextView) view.findViewById(R.id.find_education_id);
		
		TextView find_education_id_str = (TextView) view.findViewById(R.id.find_education_id_str);
		
		find_education_id.setText(str);
		
		find_education_id_str.setText(str_ico);

		task_lins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				selectorDialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_uri_browsers = Uri.parse(url);
				intent.setData(content_uri_browsers);
				startActivity(intent);
			}
		});

		close_lins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				selectorDialog.dismiss();
				manager.setVersion("1");
			}
		});

		selectorDialog.show();
		// Tapping outside also cancels the dialog, and that path stores nothing through manager.
		selectorDialog.setCanceledOnTouchOutside(true);
		getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = selectorDialog.getWindow()
				.getAttributes();
		
		// Alpha 1.0 keeps the dialog window fully opaque.
		lp.alpha = 1.0f;
		selectorDialog.getWindow().setAttributes(lp);
	}
}
