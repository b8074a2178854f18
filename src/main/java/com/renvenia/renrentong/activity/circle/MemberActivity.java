/*
 * Loads a member list from one of two server endpoints and lets the user tick members, while a
 * count on the confirm button follows along. onCreate runs initView first, which reads the intent,
 * fills the preselected uid set and attaches the adapter. It then runs initData, which sends the
 * request whose handler marks the loaded members against that set. chosenNum is shared by the load
 * handler, which recounts it, and by the MemberListener callbacks from the adapter, which step it
 * by one.
 */
package com.renvenia.renrentong.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.MemberListAdapter;
import com.renvenia.renrentong.base.wedget.MemberListener;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.FriendBean;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.http.response.FriendMemberBean;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * 选择成员。"memb" 1: the user's friends, for EditActivity's circle members; 2: the members of the
 * class (change_id 1) or circle (change_id 2) "tre_memb", for TrendsActivity's @members. Intent
 * flags 1 preselect the members flagged 1 in "memberstar". 确定 answers result code 1 with every
 * listed member in "memberFri", flag 1 = chosen, 0 = not chosen.
 */
public class MemberActivity extends BaseActivity implements View.OnClickListener, MemberListener {

	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.right_str)
	TextView right_str;
	@InjectView(R.id.member_list)
	ListView member_list;
	@InjectView(R.id.friend_memb)
	TextView friend_memb;

	private MemberListAdapter memberAdapter;
	private SharePMananger manager;
	/**
	 * Holds the handler of the request in flight so a newer request can cancel it; onFinish sets
	 * it back to null.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Screen mode read from the "memb" extra. 2 selects the trends member endpoint and the 活动成员
	 * title; any other value selects the friend list and 圈子成员.
	 */
	private int memb;
	/** uids chosen before this screen opened **/
	private HashSet<Integer> chosen = new HashSet<Integer>();
	/**
	 * Number of members shown as chosen, used only for the button label. Each load recomputes it,
	 * and each adapter callback changes it by one.
	 */
	private int chosenNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		manager = SharePMananger.getInstance(this);
		Intent intent = getIntent();
		// A missing extra counts as 1, the friend list.
		memb = intent.getIntExtra("memb", 1);
		// Preselection needs the flags to equal exactly 1. With any other value, chosen stays
		// empty and every member loads unticked.
		if (intent.getFlags() == 1) {
			FriendMemberBean memberstar = (FriendMemberBean) intent.getSerializableExtra("memberstar");
			if (memberstar != null && memberstar.getData() != null) {
				for (FreindData data : memberstar.getData()) {
					if (data.getFlag() == 1) {
						chosen.add(data.getUid());
					}
				}
			}
		}
		nav_titil_text.setText(memb == 2 ? "活动成员" : "圈子成员");
		nav_back_lin.setOnClickListener(this);
		rel_imag.setOnClickListener(this);
		memberAdapter = new MemberListAdapter(this, this);
		memberAdapter.setMemNum(memb);
		member_list.setAdapter(memberAdapter);
		// Shows 确定(0) until the list arrives, since nothing has been counted yet.
		showChosenNum();
	}

	private void initData() {
		FriendBean bean = new FriendBean();
		bean.setUid(manager.getUid());
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// Cancels a request this screen still has running before this one takes the
				// handler slot, so only the latest response fills the list.
				if (handler != null)
					handler.cancle();
				handler = this;
				onStarts();
			}

			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// err_no 0 fills the list and 2 goes to initStart; any other value leaves the
					// screen unchanged. A parse error is only printed.
					int err_no = new JSONObject(content).getInt("err_no");
					if (err_no == 0) {
						FriendMemberBean memberBean = new Gson().fromJson(content, FriendMemberBean.class);
						ArrayList<FreindData> data = memberBean.getData();
						// A null list is treated as empty, so the loop runs zero times and the
						// empty-state text appears.
						if (data == null) {
							data = new ArrayList<FreindData>();
						}
						// The count is rebuilt from zero, so a second load never adds to an old
						// total. Example: chosen {3, 7} with loaded uids 3, 5, 7 gives flags 1, 0,
						// 1 and the label 确定(2). A chosen uid missing from the list is not
						// counted.
						chosenNum = 0;
						for (FreindData item : data) {
							if (chosen.contains(item.getUid())) {
								item.setFlag(1);
								chosenNum++;
							} else {
								item.setFlag(0);
							}
						}
						memberAdapter.clearData();
						memberAdapter.addAllData(data);
						memberAdapter.notifyDataSetChanged();
						showChosenNum();
						// The visibility switch is skipped if the injector's reset has already
						// cleared these views.
						if (friend_memb != null && member_list != null) {
							// An empty list hides the ListView and shows friend_memb in its place.
							if (data.size() == 0) {
								friend_memb.setVisibility(View.VISIBLE);
								member_list.setVisibility(View.GONE);
							} else {
								friend_memb.setVisibility(View.GONE);
								member_list.setVisibility(View.VISIBLE);
							}
						}
					} else if (err_no == 2) {
						initStart();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A toast appears only when the device is offline and content is non-null; other
				// failures stay silent.
				if (!NetworkUtil.isNetworkConnected(MemberActivity.this) && content != null) {
					showToast(R.string.network_error);
				}
			}
		};
		// Example: with tre_memb 12, change_id 1 asks for class 12's members. change_id 2, or a
		// missing change_id (read as 0), asks for circle 12's members.
		if (memb == 2) {
			// 动态圈成员：班级(change_id 1)或圈子(change_id 2)
			int tre_memb = getIntent().getIntExtra("tre_memb", 0);
			if (getIntent().getIntExtra("change_id", 0) == 1) {
				bean.setClass_id(tre_memb);
			} else {
				bean.setCircle_id(tre_memb);
			}
			APIClient.initTrendsMemb(bean, responseHandler);
		} else {
			APIClient.initFriendCircle(bean, responseHandler);
		}
	}

	private void showChosenNum() {
		if (right_str != null) {
			right_str.setText("确定(" + chosenNum + ")");
		}
	}

	/**
	 * Raises the count by one and relabels the button; position is not used.
	 */
	@Override
	public void clickAudata(int position) {
		chosenNum++;
		showChosenNum();
	}

	@Override
	public void clickBudata(int position) {
		// Lowers the count by one and relabels the button; like clickAudata it ignores position.
		chosenNum--;
		showChosenNum();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_imag:
			// Wraps the adapter's current list in a new FriendMemberBean, so the returned flags
			// are whatever the adapter holds at the moment of the tap.
			FriendMemberBean bean = new FriendMemberBean();
			bean.setData(memberAdapter.getData());
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("memberFri", bean);
			data.putExtras(bundle);
			setResult(1, data);
			finish();
			break;
		case R.id.nav_back_lin:
			// Finishing without setResult gives the caller RESULT_CANCELED and no data.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_member;
	}

}
