/*
 * Lets a user write a new essay note or edit one already published, and sends it to the server.
 * onCreate keeps the launching intent, then initview fills the date and weekday header, wires the
 * back and publish buttons, preloads title and content when a "data" extra is present, caps the
 * title at 40 characters and schedules the soft keyboard for the title. A publish click rejects
 * blank fields and then calls published. Its response handler opens the list screen or closes this
 * one, depending on the server's answer.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.PublishedBean;
import com.renvenia.renrentong.http.response.NotData_data;
import com.renvenia.renrentong.http.response.PublishedData;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.TimeUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Calendar;

public class ClassEssaysWriteActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.titil_text_time)
	TextView titil_text_time;

	@InjectView(R.id.titil_text_day)
	TextView titil_text_day;

	@InjectView(R.id.rel_imag_class)
	RelativeLayout rel_imag_class;

	@InjectView(R.id.back_lin_class)
	LinearLayout back_lin_class;

	@InjectView(R.id.class_eassey_title)
	EditText class_eassey_title;

	@InjectView(R.id.class_eassey_content)
	EditText class_eassey_content;

	private Intent intent;

	/**
	 * The response handler of the request in flight. It is set in onPreExecute and cleared in
	 * onFinish, so a second publish can cancel the first.
	 */
	private AsyncHttpResponseHandler handler;

	/**
	 * Assigned in initview and read by published for the user id, so published depends on initview
	 * having run.
	 */
	private SharePMananger manager;

	// 点击已经修改过的笔记带修改已经发布过的笔记的id进来
	private NotData_data notData_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored before initview runs, because initview reads the "data" extra from it.
		intent = getIntent();
		initview();
	}

	// 发布
	private void published() {
		PublishedBean reqBean = new PublishedBean();
		reqBean.setUid(manager.getUid() + "");
		reqBean.setTitle(class_eassey_title.getText().toString().trim());
		reqBean.setContent(class_eassey_content.getText().toString().trim());
		// 编辑已经发布过的笔记带进来的id
		if (notData_data != null) {
			// Only an edit carries a note id; a new note goes out without one.
			reqBean.setNotesId(notData_data.getId());
		}
		APIClient.insertandupdatenotes(reqBean, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// Cancels a request still pending from an earlier tap, so only the newest request
				// drives the screen.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				// 启动请求前加载
				ClassEssaysWriteActivity.this.onStarts();
			}

			@Override
			public void onFinish() {
				handler = null;
				// 启动请求完后触发的操作
				onStops();
			}

			@Override
			public void onSuccess(int statusCode, String result) {
				// 成功返回数据解析

				try {
					// A null parse result or any exception is ignored, which leaves the screen
					// open with no message.
					Gson gson = new Gson();
					PublishedData info = gson.fromJson(result, PublishedData.class);
					if (info != null) {
						// An err_no of 1 opens the list screen before closing. Any other value
						// shows the server's message and closes this screen anyway.
						if(info.getErr_no()==1){
							Toast.makeText(ClassEssaysWriteActivity.this, info.getMessage(),Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(ClassEssaysWriteActivity.this,
									ClassEssaysListActivity.class);
							startActivity(intent);
							finish();
						}else{
							Toast.makeText(ClassEssaysWriteActivity.this, info.getMessage(),Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				} catch (Exception e) {

				}

			}

			@Override
			public void onFailure(Throwable error, String arg1) {

				// 网络不给力
				if (!NetworkUtil.isNetworkConnected(ClassEssaysWriteActivity.this)
						&& arg1 != null) {
					Toast.makeText(ClassEssaysWriteActivity.this, "无法连接服务器，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void initview() {
		// The keyboard opens 700 ms after setup. onDestroy removes this callback if the screen
		// closes first.
		handlers.postDelayed(gotoMainRunnable, 700);
		manager = SharePMananger.getInstance(ClassEssaysWriteActivity.this);
		String timer = "yyyy年MM月dd日";
		// 格式化日期
		String currentTime = TimeUtil.getCurrentTime(timer);
		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. On a Wednesday it is 4, which
		// becomes 三 and shows as 星期三.
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			week = "天";
		} else if ("2".equals(week)) {
			week = "一";
		} else if ("3".equals(week)) {
			week = "二";
		} else if ("4".equals(week)) {
			week = "三";
		} else if ("5".equals(week)) {
			week = "四";
		} else if ("6".equals(week)) {
			week = "五";
		} else if ("7".equals(week)) {
			week = "六";
		}
		titil_text_time.setText(currentTime);
		titil_text_day.setText("星期" + week);

		back_lin_class.setOnClickListener(this);
		rel_imag_class.setOnClickListener(this);

		// A non-null "data" extra means edit mode, and published later sends its id.
		notData_data = (NotData_data) intent.getSerializableExtra("data");
		// 如果已经发布的笔记带过来id就是编辑修改状态 反之是写文章状态
		if (notData_data != null) {
			class_eassey_title.setText(notData_data.getTitle());
			class_eassey_content.setText(notData_data.getContent());
		}

		// 限制标题长度
		titleListener();
	}

	/**
	 * 标题只能输入40个字
	 */
	private void titleListener() {
		class_eassey_title.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the whole field rather than s. Example: pasting text that makes the title
				// 45 characters long keeps the first 40, puts the cursor at position 40 and shows
				// a warning. The setText call fires this listener again, but at 40 characters the
				// check fails, so it does not loop.
				String editable = class_eassey_title.getText().toString();
				if (editable.length() > 40) {
					String str = editable.substring(0, 40);
					class_eassey_title.setText(str);
					class_eassey_title.setSelection(str.length());
					showToast("标题不可超过40个字");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/*
		 * 返回按钮
		 */
		case R.id.back_lin_class:
			finish();
			break;
		case R.id.rel_imag_class:
			// 标题和内容都不能为空
			if (TextUtils.isEmpty(class_eassey_title.getText().toString().trim()) || TextUtils.isEmpty(class_eassey_content.getText().toString().trim())) {
				showToast("内容或标题不可为空");
				return;
			}
			published();
			break;
		default:
			break;
		}

	}

	/**
	 * Field initialisers run before onCreate, so both fields exist by the time initview posts the
	 * runnable.
	 */
	private Handler handlers = new Handler();
	private Runnable gotoMainRunnable = new Runnable() {
		@Override
		public void run() {
			showSoft();//加载完毕后，弹出软键盘
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handlers.removeCallbacks(gotoMainRunnable);
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_write_essay;
	}

	private void showSoft() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(ClassEssaysWriteActivity.this.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(class_eassey_title, 0);
	}

}
