/*
 * Lists the current user's notes from the server and opens either a note's detail or a blank
 * editor. The list is reloaded from page 1 in every onResume, so notes added or edited in the
 * other screens appear on return. Gson parses the response into notListData, which both fills
 * SelfNotAdapter and backs item taps.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.SelfNotAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.ClassListView;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.NotListBean;
import com.renvenia.renrentong.http.response.NotListData;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;

import org.json.JSONObject;

public class ClassEssaysListActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.right_str)
	TextView right_str;// 新建
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;// 返回
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.common_problems_list)
	ClassListView common_problems_list;
	@InjectView(R.id.seach_lin)
	LinearLayout seach_lin;
	private SharePMananger manager;
	private SelfNotAdapter selfNotAdapter;
	private NotListData notListData;
	/**
	 * The request in flight, if any; a new request calls cancle on it before taking its place.
	 */
	private AsyncHttpResponseHandler handler;
	private int num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
	}

	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only after onCreate.
		initData();
	}

	private void initview() {

		rel_imag.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
		nav_titil_text.setText("写点什么");
		right_str.setText("新建");
		common_problems_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the list from the latest response. This matches the adapter
				// rows because each load is page 1 and clears the adapter first.
				if (notListData != null && notListData.getData() != null && notListData.getData().getList() != null
						&& notListData.getData().getList().get(position) != null) {
					Intent intent = new Intent(ClassEssaysListActivity.this, ClassEssaysDetailActivity.class);
					intent.putExtra("data", (Serializable) notListData.getData().getList().get(position));
					startActivity(intent);
				}
			}
		});
		manager = SharePMananger.getInstance(this);
		selfNotAdapter = new SelfNotAdapter(this);
		common_problems_list.setAdapter(selfNotAdapter);
	}

	private void initData() {
		initNotList(1);
	}

	// 获取笔记列表
	private void initNotList(final int page) {
		NotListBean bean = new NotListBean();
		// The uid is sent as text, and the request always asks for page 1; page only decides below
		// whether the adapter is cleared.
		bean.setUid(manager.getUid() + "");
		bean.setCurrentPage(1);
		APIClient.getnoteslist(bean, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			@Override
			protected void onPreExecute() {
				// Any earlier handler is cancelled before this one is recorded; onFinish clears
				// the record and calls onStops.
				if (handler != null)
					handler.cancle();
				handler = this;
				onStarts();
			}

			@Override
			public void onSuccess(int arg0, String arg1) {
				try {
					// err_no 0 means there is data to show and 2 leads to initStart; any other
					// value changes nothing.
					int err = new JSONObject(arg1).getInt("err_no");
					if (err == 0) {
						if (page == 1) {
							selfNotAdapter.clearData();
						}
						notListData = new Gson().fromJson(arg1, NotListData.class);
						// An empty first list shows the seach_lin placeholder in place of the list view.
						if(selfNotAdapter.getCount()==0&&notListData.getData().getList().size()==0){
							seach_lin.setVisibility(View.VISIBLE);
							common_problems_list.setVisibility(View.GONE);
						}else{
							seach_lin.setVisibility(View.GONE);
							common_problems_list.setVisibility(View.VISIBLE);
						}
						// The empty check above runs before this add, so getCount is the row count
						// from before it, which is 0 after a page-1 clear. For example, 0 items
						// from the server show the placeholder and 3 items show the list.
						selfNotAdapter.addAllData(notListData.getData().getList());
						selfNotAdapter.notifyDataSetChanged();
					} else if (err == 2) {
						initStart();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable arg0, String error_msg) {
				// A toast appears only when the device is offline and an error message came back;
				// other failures leave the list as it was.
				if (!NetworkUtil.isNetworkConnected(ClassEssaysListActivity.this) && error_msg != null) {
					Toast.makeText(ClassEssaysListActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_imag:
			// No extra is passed, unlike the detail screen's edit action, so the editor starts
			// without an existing note.
			startActivity(new Intent(this, ClassEssaysWriteActivity.class));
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
		return R.layout.activity_common;
	}

}
