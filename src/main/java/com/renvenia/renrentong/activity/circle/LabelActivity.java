/*
 * Loads the label list for the user's class from the server, shows it in a list, and lets the user
 * mark one row as the chosen label. The launching intent's flags pick the mode. In mode 1, saving
 * broadcasts the chosen label back to the caller. In modes 2 and 3, saving sends a tag change for
 * the passed-in item to the server, and on success it broadcasts the updated item. Both requests
 * share one handler field, so a new request cancels the one still running. Row clicks update the
 * shared selection index that the save button reads.
 */
package com.renvenia.renrentong.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.LabelAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.LabBean;
import com.renvenia.renrentong.http.request.LabelCreatBean;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.LabelBean;
import com.renvenia.renrentong.http.response.LabelChangeBean;
import com.renvenia.renrentong.http.response.LabelData;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.label_list_com)
	ListView label_list_com;
	@InjectView(R.id.right_str)
	TextView right_str;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;

	/**
	 * Labels from the last successful load, also fed to the adapter; their flag values mark which
	 * row is selected.
	 */
	private ArrayList<LabelData> data;

	/**
	 * The request that is running now: onPreExecute cancels any earlier one before taking its
	 * place, and onFinish clears it.
	 */
	private AsyncHttpResponseHandler handler;
	private LabelBean fromJson;
	private LabelAdapter labelAdapter;
	/**
	 * Index of the selected row, or -1 until a row is clicked; every save path checks it before
	 * reading the adapter.
	 */
	private int num = -1;
	private SharePMananger manager;
	private ClassTagBean item;
	/**
	 * The mode number, read from the launching intent's flags: 1 returns a label, while 2 and 3
	 * change the tag of item.
	 */
	private int flags;
	private Intent intent;
	private String positions;// 点击条目的位置
	/**
	 * Name of a label to preselect; it is cleared after the first successful load, while change_fh
	 * keeps the value for the save logic.
	 */
	private String change_position = "";
	private String change_fh = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		labelCircle();
	}

	private void initView() {
		right_str.setText("保存");
		flags = this.getIntent().getFlags();
		// 获得点击的条目
		item = (ClassTagBean) this.getIntent().getSerializableExtra("lab_item");
		if (flags == 2)
			positions = getIntent().getIntExtra("lab_position", 0) + "";
		change_position = this.getIntent().getStringExtra("change_position");
		change_fh = change_position;

		rel_imag.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
		// 点击事件获取条目的数据
		label_list_com.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 1. 点击事件  修改 标签
				
				LabelData label=labelAdapter.getItem(position);
				// 获取条目
				label.setFlag(1);
				
				// The clicked label is copied into the item straight away, so changeLab later
				// reads the new tag id from it; item is null when no lab_item extra was passed.
				if(item!=null){
					item.setTag_id(label.getId());
					item.setTag(label.getName());
				}
				
				// Only the clicked row gets flag 1 and all others get 0; for example, clicking row
				// 2 of 4 gives flags 0,0,1,0 and sets num to 2.
				for (int i = 0; i < data.size(); i++) {
					if (i == position) {
						num = i;
						data.get(i).setFlag(1);
					} else {
						data.get(i).setFlag(0);
					}
				}
				// The adapter is refilled from data so the list redraws with the new flags.
				labelAdapter.clearData();
				labelAdapter.addAllData(data);
				labelAdapter.notifyDataSetChanged();
			}
		});
	}

	private void labelCircle() {
		labelAdapter = new LabelAdapter(mContext);
		LabBean setRequest = new LabBean();
		manager = SharePMananger.getInstance(this);
		int uclassId = manager.getUclassId();
		// The class id is only set on the request when the stored value is non-zero.
		if (uclassId != 0) {
			setRequest.setClassId(uclassId);
		}
		APIClient.initLabelCircle(setRequest,
				new AsyncHttpResponseHandler() {
					private LabelData labelData;

					@Override
					public void onFinish() {
						handler = null;
						LabelActivity.this.onStops();
					}

					
					@Override
					protected void onPreExecute() {
						if (handler != null) {
							handler.cancle();
						}
						handler = this;
						LabelActivity.this.onStarts();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							JSONObject jo = new JSONObject(content);
							int err_no = jo.getInt("err_no");
							if (err_no == 0) {
								Gson gson = new Gson();
								fromJson = gson.fromJson(content,
										LabelBean.class);
								data = fromJson.getData();
								//判断分组传递过来的change_position
								if(!change_position.equals("")){
									for (int i = 0; i < data.size(); i++) {
										String name = data.get(i).getName();
										if(name.equals(change_position)){
											data.get(i).setFlag(1);
											labelData = data.get(i);
										}
									}
								}
								labelAdapter.addAllData(data);
								// 设置adapter
								label_list_com.setAdapter(labelAdapter);
								
								change_position="";
							} else if (err_no == 2) {
								// An err_no of 2 is handed to initStart; other non-zero codes
								// change nothing.
								LabelActivity.this.initStart();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// The network error toast appears only when the device is offline and the
						// failure came with content.
						if (!NetworkUtil.isNetworkConnected(LabelActivity.this)) {
							if (content != null) {
								showToast(R.string.network_error);
							}
						}

					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_lin:
			this.finish();
			break;
		case R.id.rel_imag:
			// 当flag为1的时候
			if (flags == 1) {

				// Taken when a preset name was passed in and it differs from the placeholder text
				// compared here.
				if (!change_fh.equals("")
						&& !change_fh.equals("选择分类标签")) {
					//传递change_position
					if(!change_position.equals("")){
						// The broadcast label carries only the preset name.
						Intent intent=	new Intent();
						intent.setAction("com.renvenia.renrentong.action_label_list");
						LabelData label =new LabelData();
						label.setName(change_fh);
						intent.putExtra("label", label);
						LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
						LabelActivity.this.finish();
					}else{
						// With a preset but no row picked, the screen just closes, whereas the
						// branch below asks the user to choose.
						if (num < 0) {
							LabelActivity.this.finish();
							return;
						}
						intent = new Intent();
						if (flags == 1) {
							intent.setAction("com.renvenia.renrentong.action_label_list");
							LabelData label = labelAdapter.getItem(num);
							intent.putExtra("label", label);
							LocalBroadcastManager.getInstance(mContext)
									.sendBroadcast(intent);
							LabelActivity.this.finish();
						}
					}
				} else {

					// With no preset and no row picked, a toast is shown and the screen stays
					// open.
					if (num < 0) {
						Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
						return;
					}
					intent = new Intent();
					if (flags == 1) {
						intent.setAction("com.renvenia.renrentong.action_label_list");
						LabelData label = labelAdapter.getItem(num);
						intent.putExtra("label", label);
						LocalBroadcastManager.getInstance(mContext)
								.sendBroadcast(intent);
						LabelActivity.this.finish();
					}
				}
			} else {// 当flag为 2 或者 3
				// In modes 2 and 3, saving with no row picked closes without sending a request.
				if (num < 0) {
					LabelActivity.this.finish();
					return;
				}
				intent = new Intent();
				if (flags == 1) {
					intent.setAction("com.renvenia.renrentong.action_label_list");
					LabelData label = labelAdapter.getItem(num);
					intent.putExtra("label", label);
					LocalBroadcastManager.getInstance(mContext)
							.sendBroadcast(intent);
					LabelActivity.this.finish();
				} else if (flags == 2) {
					changeLab();
				} else if (flags == 3) {
					changeLab();
				}
			}
			break;
		default:
			break;
		}

	}

	// 标签修改
	private void changeLab() {
		LabelCreatBean labelCreatBean = new LabelCreatBean();
		// Needs item from the intent and a valid num, which onClick checks first; the tag id read
		// here is the one the row click already copied into item.
		labelCreatBean.setMomentsId(item.getId());
		labelCreatBean.setTag(labelAdapter.getItem(num).getName());
		labelCreatBean.setTagId(item.getTag_id());
		// manager was set in labelCircle during onCreate, so it is ready before this call.
		labelCreatBean.setUid(manager.getUid());
		manager = SharePMananger.getInstance(this);
		System.out.println(labelCreatBean.toString());

		APIClient.initLabelChange(labelCreatBean,
				new AsyncHttpResponseHandler() {
					private LabelChangeBean labResponse;

					@Override
					public void onFinish() {
						handler = null;
						LabelActivity.this.onStops();
					}

					@Override
					protected void onPreExecute() {
						if (handler != null) {
							handler.cancle();
						}
						handler = this;
						LabelActivity.this.onStarts();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							JSONObject jo = new JSONObject(content);
							int err_no = jo.getInt("err_no");
							if (err_no == 0) {
								ToastShowUtil.showLog("修改标签成功");
								Gson gson = new Gson();
								labResponse = gson.fromJson(content,
										LabelChangeBean.class);

								// The server's tag fields are copied into item, and item is marked
								// as edited before it is broadcast.
								item.setTag(labResponse.getData().getTag());
								item.setEdit_tag_at(labResponse.getData()
										.getEdit_tag_at());
								item.setEdit_tag_uid(labResponse.getData()
										.getEdit_tag_uid());
								item.setTag_id(labResponse.getData().getTag_id());
								item.setIs_edited_tag("1");
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.setAction("com.renvenia.renrentong.action_label_changes");
								// The list position is only added in mode 2, where it came from
								// the lab_position extra.
								if (flags==2) {
									intent.putExtra("position", positions);
								}
								bundle.putSerializable("lab_change_item", item);
								intent.putExtras(bundle);
								LocalBroadcastManager.getInstance(
										LabelActivity.this).sendBroadcast(
										intent);
								// The screen only closes when err_no is 0; on any other code it
								// stays open.
								LabelActivity.this.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (!NetworkUtil.isNetworkConnected(LabelActivity.this)) {
							if (content != null) {
								showToast(R.string.network_error);
							}
						}
					}

				});
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_label;
	}

}
