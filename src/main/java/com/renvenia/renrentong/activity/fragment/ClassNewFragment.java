/*
 * Shows a paged, pull-to-refresh list of class tasks, choosing its data source by the stored
 * identify. Identify "2" uses APIClient.initClassList with a StudentClassAdapter, and any other
 * value uses APIClient.initTeacherList with a ClassAdapter. onCreateView finds the views and
 * manager, initView builds the dialog, adapter and item click, and initData then loads page 1.
 * Refresh requests page 1 and clears the adapter. Load more requests the page stored by
 * manager.setClassPage from the previous response's nextPage. The shared handler field holds the
 * request in flight, and a loading dialog is shown and dismissed around each request.
 */
package com.renvenia.renrentong.activity.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.DetailsActivity;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.adapter.ClassAdapter;
import com.renvenia.renrentong.adapter.StudentClassAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.response.StudentResponseBean;
import com.renvenia.renrentong.http.response.TeacherClassBean;
import com.renvenia.renrentong.http.response.TeacherList;
import com.renvenia.renrentong.http.response.TeacherResponseBean;
import com.renvenia.renrentong.utils.ActUtil;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class ClassNewFragment extends Fragment implements DetailPullRefreshListViewMess.PullRefreshListener{
	private DetailPullRefreshListViewMess classListView;
	private ClassAdapter teaAdatper;
	private StudentClassAdapter classAdatper;
	private MyHintDialog dialog;
	private AsyncHttpResponseHandler handler;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so it gets no layout params from the container.
		view = inflater.inflate(R.layout.fragment_class_new, null);
		classListView = (DetailPullRefreshListViewMess) view.findViewById(R.id.class_new_list);
		seach_lin = (LinearLayout) view.findViewById(R.id.seach_lin);
		seach_tex = (TextView) view.findViewById(R.id.seach_tex);
		// manager must be set before initView and initData, because both read the identify from
		// it.
		manager = SharePMananger.getInstance(getActivity());
		initView();
		initData();
	
		return view;
	}
	
	private void initData() {
		if (manager.getIdentify().equals("2")) {
			loadTaskList(1);
		}else {
			loadTeacherList(1);
		}
	}
	private int num;
	private SharePMananger manager;
	private LinearLayout seach_lin;
	private TextView seach_tex;
	/**
	 * number is the page to request; page 1 also replaces the list instead of appending to it.
	 */
	private void loadTeacherList(final int number) {
		TeacherClassBean teacherClassBean = new TeacherClassBean();
		teacherClassBean.setUid(manager.getUid());
		teacherClassBean.setCurrentPage(number);
		
		APIClient.initTeacherList(teacherClassBean, new AsyncHttpResponseHandler() {
			
			private int err_no;
			private StudentResponseBean fromJson;
			private JSONObject jsonObject;
			
			@Override
			protected void onPreExecute() {
				
				// Before a request starts, the previous request still in flight is cancelled and
				// this one takes its place. A slower, older response therefore cannot add items
				// after a newer one.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				onStarts();
			}
			
			@Override
			public void onFinish() {
				// Clearing the handler when a request ends stops the next request from cancelling
				// a finished one.
				handler = null;
				if (classListView != null) {
					classListView.onLoadMoreComplete();
					classListView.onRefreshComplete(DateUtils
							.getFomatDated());
				}
				onStops();
			}
			@Override
			public void onSuccess(int arg0, String str) {
				try {
					
					jsonObject = new JSONObject(str);
					// err_no is read from the raw JSON before Gson parsing. 0 fills the list, 2
					// clears the stored login through initStart, and any other value leaves the
					// list untouched.
					err_no = jsonObject.getInt("err_no");
					if (err_no == 0) {
						// For example, if 10 items are shown and a refresh returns 10 more on page
						// 1, the list ends with 10, not 20.
						if (number == 1){
							teaAdatper.clearData();
						}
						TeacherResponseBean  fromJson = new Gson().fromJson(str, TeacherResponseBean.class);
						teaAdatper.addAllData(fromJson.getData().getList());
						teaAdatper.notifyDataSetChanged();
						if (teaAdatper.getCount() == 0) {
							seach_lin.setVisibility(View.VISIBLE);
							seach_tex.setText("您还没有新作业哦...");
							classListView.setVisibility(View.GONE);
						}else {
							seach_lin.setVisibility(View.GONE);
							classListView.setVisibility(View.VISIBLE);
						}
						// A nextPage of 0 ends paging. Otherwise it is stored; for example,
						// nextPage 3 makes the next onLoadMore request page 3.
						if (fromJson.getData().getPage().getNextPage() == 0) {
							classListView.setCanLoadMore(false);
						}else {
							classListView.setCanLoadMore(true);
							
							manager.setClassPage(fromJson.getData().getPage().getNextPage());
						}
						classListView.setCanRefresh(true);
						if (classListView != null) {
							classListView.onLoadMoreComplete();
							classListView.onRefreshComplete(DateUtils
									.getFomatDated());
						}
					}else if (err_no == 2) {
						initStart();
					}
				}catch (Exception e) {
				}
			}
			
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				System.out.println(arg1);
				// The toast appears only when the device is offline and a message was given; other
				// failures are just printed.
				if (!NetworkUtil.isNetworkConnected(getActivity())) {
					if (arg1 != null) {
						Toast.makeText(getActivity(), "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	/**
	 * This is the student variant. It always sends status 1 and does not check err_no. The
	 * nextPage value arrives as a string, so it is compared with "0" and parsed with
	 * Integer.parseInt before being stored.
	 */
	private void loadTaskList(final int number) {
		StudentClassBean studentClassBean = new StudentClassBean();
		manager = SharePMananger.getInstance(getActivity());
		studentClassBean.setUid(manager.getUid());
		studentClassBean.setCurrentPage(number);
		studentClassBean.setStatus(1);
		System.out.println(studentClassBean.toString());
		APIClient.initClassList(studentClassBean, new AsyncHttpResponseHandler() {

			private StudentResponseBean fromJson;
			
			@Override
			protected void onPreExecute() {
				
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				onStarts();
			}
			
			@Override
			public void onFinish() {
				handler = null;
				if (classListView != null) {
					classListView.onLoadMoreComplete();
					classListView.onRefreshComplete(DateUtils
							.getFomatDated());
				}
				onStops();
			}
			
			@Override
			public void onSuccess(int arg0, String str) {
				try {
					LogUtil.log_tex(str);
					if (number == 1){
						classAdatper.clearData();
					}
					fromJson = new Gson().fromJson(str, StudentResponseBean.class);
					classAdatper.addAllData(fromJson.getData().getList());
					classAdatper.notifyDataSetChanged();
					if (classAdatper.getCount() == 0) {
						seach_lin.setVisibility(View.VISIBLE);
						classListView.setVisibility(View.GONE);
					}else {
						seach_lin.setVisibility(View.GONE);
						classListView.setVisibility(View.VISIBLE);
					}
					if (fromJson.getData().getPage().getNextPage().equals("0")) {
						classListView.setCanLoadMore(false);
						// This return skips the calls below; the list is still marked complete
						// because onFinish repeats them.
						return;
					}else {
						classListView.setCanLoadMore(true);
						manager.setClassPage(Integer.parseInt(fromJson.getData().getPage().getNextPage()));
					}
					classListView.setCanRefresh(true);
					if (classListView != null) {
						classListView.onLoadMoreComplete();
						classListView.onRefreshComplete(DateUtils
								.getFomatDated());
					}
				}catch (Exception e) {
				}
			}
			
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				System.out.println(arg1);
				if (!NetworkUtil.isNetworkConnected(getActivity())) {
					if (arg1 != null) {
						Toast.makeText(getActivity(), "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	private void initView() {

		dialog = MyHintDialog.newInstance(getActivity());
		dialog.setCanShow(true);
		classListView.setPullRefreshListener(this);
		// The clicked position is reduced by one to index the adapter's data list.
		classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(), DetailsActivity.class);
				Bundle bundle = new Bundle();
				if (manager.getIdentify().equals("2")) {
					bundle.putSerializable("detail", classAdatper.getData().get(arg2-1));
					intent.setFlags(0);
				}else {
					TeacherList teacherList = teaAdatper.getData().get(arg2-1);
					// For teachers, a reply count of "0" sends flag 0 and any other count sends
					// flag 1. Students always send flag 0.
					if (teacherList.getReply_count().equals("0")) {
						intent.setFlags(0);
					}else {
						intent.setFlags(1);
					}
					bundle.putSerializable("detail", teacherList);
				}
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
		});
		// Only the adapter that matches the identify is created, and the other stays null. Each
		// later use therefore sits behind the same identify check.
		if (manager.getIdentify().equals("2")) {
			classAdatper = new  StudentClassAdapter(getActivity());
			classListView.setAdapter(classAdatper);
		}else {
			teaAdatper = new  ClassAdapter(getActivity());
			classListView.setAdapter(teaAdatper);
		}
		
		classListView.setCanRefresh(true);
		classListView.setCanLoadMore(true);
		if (classListView != null) {
			classListView.onLoadMoreComplete();
			classListView.onRefreshComplete(DateUtils
					.getFomatDated());
		}
	}

	public void onStarts() {

		// The dialog shows only while its canShow flag is set, which initView turns on.
		if (dialog != null && dialog.isCanShow()) {
			dialog.show();
			dialog.setContent("正在加载中");
		}

	}

	public void onStops() {
		dialog.dismiss();

	}

	@Override
	public void onRefresh() {
		if (manager.getIdentify().equals("2")) {
			loadTaskList(1);
		}else {
			loadTeacherList(1);
		}
		
	}

	@Override
	public void onLoadMore() {
		// The page number comes from the value stored by the last response that had more pages,
		// and it is shared by both variants.
		if (manager.getIdentify().equals("2")) {
			loadTaskList(manager.getClassPage());
		}else {
			loadTeacherList(manager.getClassPage());
		}
		
	}
	
	/**
	 * Resets the stored account fields and login state, then opens the login screen and finishes
	 * all tracked activities. The stored username is left as it is, so it can be passed to the
	 * login screen.
	 */
	public void initStart() {
		SharePMananger instance = SharePMananger.getInstance(getActivity());
		instance.setUid(0);
		instance.setEdu_id("");
		instance.setMobile("");
		instance.setEmaile("");
		instance.setHead_img("");
		instance.setPassword("");
		instance.setSalt("");
		instance.setIdentify("");
		instance.setTrueName("");
		instance.setClassId("");
		instance.setChange("");
		instance.setXuedou(0);
		instance.clearLogin();
		Intent intent = new Intent(getActivity(), LoginMainActivity.class);
		intent.putExtra("id", instance.getUsername());
		startActivity(intent);
		ActUtil.finishAll();
	}

}
