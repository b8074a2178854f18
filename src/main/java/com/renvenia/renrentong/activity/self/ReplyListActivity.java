/*
 * Lists the current user's feedback entries page by page and opens ReplyDetailActivity for a
 * tapped entry. onCreate wires the views and then requests page 1. Pull-to-refresh requests page 1
 * again, and load-more requests the page number saved by an earlier response. Each request goes
 * through APIClient.getfeedbacklist with the user's uid. Its handler cancels any request still in
 * flight, clears the adapter for page 1, appends the parsed list, toggles the empty-state view and
 * records the next page, with the fields num and handler shared between the call and its
 * callbacks.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.SelfReplayAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.SinginBean;
import com.renvenia.renrentong.http.response.FeedbackListBean;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;

import org.json.JSONObject;

public class ReplyListActivity extends BaseActivity implements DetailPullRefreshListViewMess.PullRefreshListener, View.OnClickListener{
	/**
	 * Page of the latest request. onSuccess reads it to decide whether to clear the adapter first,
	 * so it is set before the request is sent.
	 */
	private int num;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;// 标题
	@InjectView(R.id.right_str)
	TextView right_str;// 右侧文字
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;// 返回按钮
	@InjectView(R.id.self_replay_list)
	DetailPullRefreshListViewMess self_replay_list;
	@InjectView(R.id.seach_lin)
	LinearLayout seach_lin;
	private SelfReplayAdapter selfReplayAdapter;
	private FeedbackListBean feedbackListBean;
	private SharePMananger manager;
	/**
	 * Handler of the request in flight, or null. It is set in onPreExecute and cleared in
	 * onFinish.
	 */
	private AsyncHttpResponseHandler handler;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_self_replay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
		initData();

	}

	private void initview() {
		nav_back_lin.setOnClickListener(this);
		self_replay_list.setPullRefreshListener(this);
		nav_titil_text.setText("查看回复");
		right_str.setVisibility(View.GONE);
		self_replay_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ReplyListActivity.this,
						ReplyDetailActivity.class);
				// The adapter index is taken as position minus one, so the list's positions run
				// one ahead of the adapter's data. The entry must be Serializable to travel as the
				// "data" extra that ReplyDetailActivity reads.
				intent.putExtra("data", (Serializable) selfReplayAdapter.getData().get(
						position - 1));
				startActivity(intent);
			}
		});
		manager = SharePMananger.getInstance(this);
		selfReplayAdapter = new SelfReplayAdapter(this);
		self_replay_list.setAdapter(selfReplayAdapter);
		if (self_replay_list != null) {
			// Resets both the load-more and refresh indicators, labelling the refresh with the
			// text from DateUtils.getFomatDated.
			self_replay_list.onLoadMoreComplete();
			String labelmore = DateUtils.getFomatDated();
			self_replay_list.onRefreshComplete(labelmore);
		}
	}

	private void initData() {
		initReplayList(1);
	}

	private void initReplayList(int page) {
		num = page;// 记录当前请求页码
		SinginBean singnbean = new SinginBean();
		singnbean.setUid(manager.getUid());
		singnbean.setCurrentPage(page);
		APIClient.getfeedbacklist(singnbean, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				// Runs after success or failure, so the in-flight marker is cleared and the list
				// indicators are reset whatever the outcome.
				handler = null;
				if(self_replay_list != null){
					self_replay_list.onLoadMoreComplete();
					String labelmore = DateUtils.getFomatDated();
					self_replay_list.onRefreshComplete(labelmore);
				}
				onStops();
			}

			@Override
			protected void onPreExecute() {
				if (handler != null) {// 每次请求之前，先判断是否有请求，有的话，停掉所有请求，
					handler.cancle();
				}
				// Storing this handler lets the next request cancel it, so only the newest page's
				// response is expected to update the list.
				handler = this;// 记录请求
				onStarts();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LogUtil.log_tex(content);
					JSONObject jsonObject = new JSONObject(content);
					// A nonzero err_no takes the else branch and shows the empty-state block. A
					// body that is not JSON, or that lacks err_no, lands in the catch and changes
					// nothing.
					int errcode = jsonObject.getInt("err_no");
					if (errcode == 0) {// 获取消息成功

						if (num == 1) {// 如果是第一页
							selfReplayAdapter.clearData();// 清理数据
						}
						Gson gson = new Gson();
						feedbackListBean = gson.fromJson(content,
								FeedbackListBean.class);
						selfReplayAdapter.addAllData(feedbackListBean.getData()
								.getList());
						selfReplayAdapter.notifyDataSetChanged();

						// Visibility follows the adapter's total count, not this page's size, so a
						// later empty page keeps earlier entries on screen.
						if (selfReplayAdapter.getCount() == 0) {// 如果回复列表为空
							seach_lin.setVisibility(View.VISIBLE);
							self_replay_list.setVisibility(View.GONE);
						} else {
							seach_lin.setVisibility(View.GONE);
							self_replay_list.setVisibility(View.VISIBLE);
						}
						// nextPage 0 means there are no more pages.
						if(feedbackListBean.getData().getPage().getNextPage() == 0){
								// Load-more is switched off and the method returns early, leaving
								// the page number saved by an earlier response unchanged.
								self_replay_list.setCanLoadMore(false);
								return;
						}else{
							self_replay_list.setCanLoadMore(true);
							// The next page number is saved through the manager, and onLoadMore
							// reads it back for the following request.
							manager.setReplayPage(feedbackListBean.getData().getPage().getNextPage());
							self_replay_list.setCanRefresh(true);
							if (self_replay_list != null) {
								self_replay_list.onLoadMoreComplete();
								String labelmore = DateUtils.getFomatDated();
								self_replay_list.onRefreshComplete(labelmore);
							}
						}
					} else {
						seach_lin.setVisibility(View.VISIBLE);
						self_replay_list.setVisibility(View.GONE);
					}
				} catch (Exception e) {// json error
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A toast appears only when the device reports no network and the response body is
				// not null. Other failures show nothing, and onFinish still resets the list.
				if (!NetworkUtil.isNetworkConnected(ReplyListActivity.this)
						&& content != null) {
					Toast.makeText(ReplyListActivity.this, "无法连接服务器，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_lin:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		System.out.println("1111111111");
		initReplayList(1);
	}

	@Override
	public void onLoadMore() {
		System.out.println("22222222222");
		// Requests the page saved by the last successful response that reported a nonzero next
		// page.
		initReplayList(manager.getReplayPage());
	}

}
