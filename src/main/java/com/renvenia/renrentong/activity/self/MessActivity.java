/*
 * Shows five message categories with their latest message and an unread dot, refreshing them from
 * the server each time the screen resumes. onCreate wires the row clicks. onResume calls initMess,
 * whose handler passes each response entry to showRow according to its category_id. onClick opens
 * the matching list through openList. The handler field links consecutive requests, so a newer one
 * cancels the older.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.SinginBean;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息中心。Each category opens MassDetailListActivity with "flog" 0 circle, 1 friend, 2 school,
 * 3 system, 4 other. On every resume myMessageMain fetches one entry per category (category_id as
 * in MassDetailListActivity: 4 circle, 5 friend, 2 school, 1 system, 0 other) with its unread count
 * and latest content; the row shows the content, and a dot while count is above 0.
 */
public class MessActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.mess_circle)
	RelativeLayout mess_circle;
	@InjectView(R.id.mess_firend)
	RelativeLayout mess_firend;
	@InjectView(R.id.mess_class)
	RelativeLayout mess_class;
	@InjectView(R.id.mess_system)
	RelativeLayout mess_system;
	@InjectView(R.id.mess_other)
	RelativeLayout mess_other;
	@InjectView(R.id.mess_circle_img)
	ImageView mess_circle_img;
	@InjectView(R.id.mess_firend_img)
	ImageView mess_firend_img;
	@InjectView(R.id.mess_class_img)
	ImageView mess_class_img;
	@InjectView(R.id.mess_system_img)
	ImageView mess_system_img;
	@InjectView(R.id.mess_other_img)
	ImageView mess_other_img;
	@InjectView(R.id.mess_circle_text)
	TextView mess_circle_text;
	@InjectView(R.id.mess_firend_text)
	TextView mess_firend_text;
	@InjectView(R.id.mess_class_text)
	TextView mess_class_text;
	@InjectView(R.id.mess_system_text)
	TextView mess_system_text;
	@InjectView(R.id.mess_other_text)
	TextView mess_other_text;

	private SharePMananger manager;
	/**
	 * The request in flight, or null; set in onPreExecute and cleared in onFinish.
	 */
	private AsyncHttpResponseHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = SharePMananger.getInstance(this);
		nav_titil_text.setText("消息中心");
		// The right-hand button area is hidden because this screen has no action for it.
		rel_imag.setVisibility(View.GONE);
		nav_back_lin.setOnClickListener(this);
		mess_circle.setOnClickListener(this);
		mess_firend.setOnClickListener(this);
		mess_class.setOnClickListener(this);
		mess_system.setOnClickListener(this);
		mess_other.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts change after a category has been read, so they are fetched again on return.
		initMess();
	}

	private void initMess() {
		SinginBean bean = new SinginBean();
		bean.setUid(manager.getUid());
		APIClient.myMessageMain(bean, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// A refresh still running from an earlier resume is cancelled before this one
				// takes the slot, so an older response cannot overwrite newer counts.
				if (handler != null)
					handler.cancle();
				handler = this;
			}

			@Override
			public void onFinish() {
				handler = null;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					int err_no = jsonObject.getInt("err_no");
					if (err_no == 0) {
						// A missing data array throws and ends in the catch. A category absent
						// from data is not touched, so its row keeps the text and dot it had
						// before.
						JSONArray data = jsonObject.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject item = data.getJSONObject(i);
							// optInt yields 0 when count is absent, which hides the dot.
							int count = item.optInt("count");
							String latest = item.optString("content");
							// A missing category_id becomes -1 and, like any unknown id, matches
							// no row. Example: {"category_id":4,"count":3,"content":"hi"} sets the
							// circle row text to "hi" and shows its dot.
							switch (item.optInt("category_id", -1)) {
							case 4:// 圈子消息
								showRow(mess_circle_img, mess_circle_text, count, latest);
								break;
							case 5:// 好友消息
								showRow(mess_firend_img, mess_firend_text, count, latest);
								break;
							case 2:// 学堂消息
								showRow(mess_class_img, mess_class_text, count, latest);
								break;
							case 1:// 系统消息
								showRow(mess_system_img, mess_system_text, count, latest);
								break;
							case 0:// 其他消息
								showRow(mess_other_img, mess_other_text, count, latest);
								break;
							default:
								break;
							}
						}
					} else if (err_no == 2) {
						// err_no 2 hands over to initStart; any other non-zero code leaves the
						// rows as they are.
						initStart();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// The toast appears only when the device is offline and content is non-null; other
				// failures stay silent.
				if (!NetworkUtil.isNetworkConnected(MessActivity.this) && content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	/** 显示最新一条消息，有未读时显示红点 **/
	private void showRow(ImageView img, TextView text, int count, String content) {
		// Skips the row if its views have already been cleared by reset.
		if (img == null || text == null) {
			return;
		}
		text.setText(content);
		// A count of 1 or more shows the dot; 0 or below hides it.
		img.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_lin:
			finish();
			break;
		case R.id.mess_circle:
			openList(0);
			break;
		case R.id.mess_firend:
			openList(1);
			break;
		case R.id.mess_class:
			openList(2);
			break;
		case R.id.mess_system:
			openList(3);
			break;
		case R.id.mess_other:
			openList(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the list screen with flog as its only extra. Nothing is returned here; the counts
	 * refresh through onResume when the user comes back.
	 */
	private void openList(int flog) {
		Intent intent = new Intent(MessActivity.this, MassDetailListActivity.class);
		intent.putExtra("flog", flog);
		startActivity(intent);
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_mess;
	}

}
