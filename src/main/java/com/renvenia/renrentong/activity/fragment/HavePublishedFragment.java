/*
 * Shows the current user's published items in a ListView. The list is loaded either as a student
 * list or as a teacher list filtered by a student or a tag. On view creation it reads the "flags"
 * and "lab_name_flag" arguments and picks a path from the stored identify value. A local broadcast
 * with new filter values reloads the teacher list. Teacher results go to the list and, on
 * unfiltered loads, to the LabListener. A student-list err_no of 2 clears the stored login.
 */
package com.renvenia.renrentong.activity.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.adapter.HaveAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.wedget.LabListener;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.request.StudentCBean;
import com.renvenia.renrentong.http.request.TeacherCBean;
import com.renvenia.renrentong.http.response.Bean;
import com.renvenia.renrentong.http.response.HaveBean;
import com.renvenia.renrentong.http.response.TBean;
import com.renvenia.renrentong.http.response.TeaStuListBean;
import com.renvenia.renrentong.utils.ActUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HavePublishedFragment extends Fragment{
	private View view;
	/**
	 * Filter value: a student uid in student mode, a tag id in tag mode; 0 means no filter.
	 */
	private int flags = 0;
	private ListView haveLv;
	private List<HaveBean> list;
	private HaveAdapter stuAdapter;
	private HaveAdapter haveAdapter;
	private HaveReceiver mReceiver;
	private MyHintDialog dialog;
	private List<TeaStuListBean> tList;
	private List<TeaStuListBean> studentList;
	private List<TeaStuListBean> tagList;
	private LabListener lab_lih;
	private RelativeLayout label_relative;
	private TextView label_name_text;
	private TextView tex;
	/**
	 * 0 selects student mode (request type 0); any other value selects tag mode (request type 1).
	 */
	private int lab_name_flag;


	public LabListener getLab_lih() {
		return lab_lih;
	}

	/**
	 * Must be set before a teacher load succeeds with id 0 and a non-empty student or tag list,
	 * because onSuccess calls it directly.
	 */
	public void setLab_lih(LabListener lab_lih) {
		this.lab_lih = lab_lih;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_have_published, null);
		haveLv =(ListView)view.findViewById(R.id.haveLv);
		dialog = MyHintDialog.newInstance(getActivity());
		dialog.setCanShow(true);
		// Assigned before initData because initData reads the stored identify to choose which list
		// to load.
		manager = SharePMananger.getInstance(getActivity());
		initData();
		return view;
	}

	private SharePMananger manager;
	private void initData() {
		Bundle bundle=getArguments();
		if(bundle!=null){
			flags =bundle.getInt("flags");
			lab_name_flag = bundle.getInt("lab_name_flag");

		}
		// Identify "2" takes the student-list path; every other value loads the teacher list with
		// the current filter.
		if(manager.getIdentify().equals("2")){
			loadTaskList();
		}else{
			loadTeacherList(flags);
		}
		// Registered after the first load starts, so later broadcasts reload the teacher list with
		// new filter values.
		initReceiver();
	}


	/**
	 * id is the filter value at call time; 0 marks an unfiltered load, the only case that reports
	 * the server's selection to lab_lih.
	 */
	private void loadTeacherList(final int id){
		TeacherCBean bean = new TeacherCBean();
		manager = SharePMananger.getInstance(getActivity());
		bean.setUid(manager.getUid());
		bean.setIdentify(manager.getIdentify());
		bean.setClassId(manager.getUclassId()+"");
		// For example, lab_name_flag 0 and flags 15 send type 0 with studentUid 15, while
		// lab_name_flag 1 and flags 4 send type 1 with tagId 4.
		if(lab_name_flag ==0){
			bean.setType(0);
			if(flags != 0){
				bean.setStudentUid(flags);
			}
		}else{
			bean.setType(1);
			if(flags != 0){
				bean.setTagId(flags);
			}
		}

		System.out.println(bean.toString() + "---");
		APIClient.initTeatag(bean, new AsyncHttpResponseHandler(){

			@Override
			public void onFinish() {
				onStops();
			}

			@Override
			protected void onPreExecute() {
				onStarts();
			}

			@Override
			public void onSuccess(String arg0) {
				Gson gson =new Gson();
				TBean bean = gson.fromJson(arg0, TBean.class);
				tList = bean.data.list;
				if(lab_name_flag ==0){
					studentList = bean.data.studentList;
					if (studentList != null && studentList.size() != 0){
						if(id == 0) {
							// Passes the studentUid returned by the server together with the whole
							// response to the listener.
							lab_lih.clickAudata(bean.data.studentUid, bean);
						}
					}
					// The adapter is replaced for a non-empty list, and an empty result clears
					// the previous rows from the screen.
					if(tList != null && tList.size() != 0){
						haveAdapter = new HaveAdapter(getActivity(), tList, 1);
						haveLv.setAdapter(haveAdapter);

					}else{
						haveLv.setAdapter(null);
					}
				}else{
					tagList = bean.data.tagList;
					if (tagList != null && tagList.size() != 0){
						if(id == 0) {
							lab_lih.clickAudata(bean.data.tagId, bean);
						}
					}
					if(tList != null && tList.size() != 0){
						// Tag mode builds the adapter with mode 3; student mode uses 1.
						haveAdapter = new HaveAdapter(getActivity(), tList, 3);
						haveLv.setAdapter(haveAdapter);

					}else{
						haveLv.setAdapter(null);
					}
				}

				super.onSuccess(arg0);
			}
		});
	}

	/**
	 * Student path: no loading dialog is shown, and only a JSON err_no of 0 fills the list.
	 */
	private void loadTaskList(){
		StudentCBean bean = new StudentCBean();
		manager = SharePMananger.getInstance(getActivity());
		bean.setUid(manager.getUid());
		bean.setIdentify(manager.getIdentify());
		bean.setClassId(manager.getUclassId()+"");

		APIClient.initStutag(bean, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					int errno = obj.getInt("err_no");
					if (errno==0) {
						Gson gson =new Gson();
						Bean bean = gson.fromJson(arg0, Bean.class);
						if(bean.data!=null){
							list =new ArrayList<HaveBean>();
							// When data is null, list keeps whatever the previous load left in it.
							list = bean.data;
						}
						if(list != null && list.size() != 0){
							stuAdapter = new HaveAdapter(getActivity(), list, 1);
							haveLv.setAdapter(stuAdapter);
						}
						// Refreshes the adapter even when this response built none, so an adapter
						// from an earlier load is refreshed too.
						if(stuAdapter != null){
							stuAdapter.notifyDataSetChanged();
						}
					}else if(errno ==2){
						// err_no 2 clears the stored session through initStart.
						initStart();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}


				super.onSuccess(statusCode, arg0);
			}

			@Override
			public void onFailure(Throwable arg0) {
				super.onFailure(arg0);
			}

		});
	}



	//注册广播
	private void initReceiver() {
		mReceiver =new HaveReceiver();
		IntentFilter filter=new IntentFilter();
		// The sender must use this exact action string for the reload to run.
		filter.addAction("com.renvenia.renrentong.action_have");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mReceiver != null){
			// Pairs with the registration in initReceiver.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
	}

	public void onStarts() {
		// Shows only when a dialog exists and allows showing; onStops dismisses it from onFinish.
		if(dialog !=null && dialog.isCanShow()){
			dialog.show();
			dialog.setContent("正在加载中");
		}
	}

	public void onStops() {
		dialog.dismiss();
	}
	class HaveReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.renvenia.renrentong.action_have")){
				flags = intent.getIntExtra("flags", 0);
				// Missing extras default to 0, so a bare broadcast reloads unfiltered in student
				// mode and triggers the listener callback.
				lab_name_flag = intent.getIntExtra("lab_name_flag", 0);
				loadTeacherList(flags);
			}
		}

	}

	/**
	 * Wipes the stored user fields and login. If the start flag is already 0 it stops there;
	 * otherwise it resets the flag and opens the login screen. The login screen receives the kept
	 * username as "id", and every tracked activity is then finished.
	 */
	public void initStart() {
		SharePMananger manager = SharePMananger.getInstance(getActivity());
		manager.setUid(0);
		manager.setEdu_id("");
		manager.setMobile("");
		manager.setEmaile("");
		manager.setHead_img("");
		manager.setPassword("");
		manager.setSalt("");
		manager.setIdentify("");
		manager.setTrueName("");
		manager.setClassId("");
		manager.setChange("");
		manager.setXuedou(0);
		manager.clearLogin();
		if (manager.getStart() == 0) {
			return;
		}
		manager.setStart(0);
		Intent intent = new Intent(getActivity(), LoginMainActivity.class);
		intent.putExtra("id", manager.getUsername());
		startActivity(intent);
		ActUtil.finishAll();
	}

}
