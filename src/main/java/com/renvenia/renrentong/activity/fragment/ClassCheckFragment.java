/*
 * Shows the signed-in user's course list with pull-to-refresh and paging, choosing the student or
 * teacher request and adapter by the stored identity. initView builds the one adapter that matches
 * the identity before initData sends page 1. The success handlers fill that adapter: page 1
 * replaces the rows, and later pages append to them. The next page number from each response is
 * kept in SharePMananger and read back by onLoadMore, while a nextPage of 0 turns paging off. The
 * shared handler field keeps one request in flight, a local broadcast reloads page 1, and tapping
 * a row opens a details screen with that row's object.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.classed.TeaDetailsActivity;
import com.renvenia.renrentong.activity.main.DetailsActivity;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.adapter.StuClassAdapter;
import com.renvenia.renrentong.adapter.TeacClassAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.request.ClassTeacherRequest;
import com.renvenia.renrentong.http.response.StudentList;
import com.renvenia.renrentong.http.response.StudentResponseBean;
import com.renvenia.renrentong.http.response.TeacherClassList;
import com.renvenia.renrentong.http.response.TeacherNewsBean;
import com.renvenia.renrentong.utils.ActUtil;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * 课程列表
 */

public class ClassCheckFragment extends Fragment implements
        DetailPullRefreshListViewMess.PullRefreshListener {

    /**
     * Pull list that calls back onRefresh and onLoadMore; it is hidden when there are no rows.
     */
    private DetailPullRefreshListViewMess classListView;
    /**
     * The request currently in flight. It is set in onPreExecute and cleared in onFinish.
     */
    private AsyncHttpResponseHandler handler;
    /**
     * Only one of the two adapters is created, depending on identity, and the other stays null.
     */
    private TeacClassAdapter teacAdatper;
    private SharePMananger manager;
    private StuClassAdapter classAdatper;
    private MessReceiver mReceiver;
    /**
     * Empty-state view shown in place of the list when the adapter has no rows.
     */
    private LinearLayout seach_lin;
    private MyHintDialog dialog;
    private View view;
    private TeacherNewsBean teacherCont;
	private StudentResponseBean fromJson;

    public ClassCheckFragment() {
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_lay, null);
        classListView = (DetailPullRefreshListViewMess) view.findViewById(R.id.class_stu_list);
        seach_lin = (LinearLayout) view.findViewById(R.id.seach_lin);
        manager = SharePMananger.getInstance(getActivity());
        
        // initView must run before initData, because the success handlers write into the adapter
        // it creates.
        initView();
        initData();
        
        initReceiver();
        
        return view;
    }

    private void initData() {
        if (manager.getIdentify().equals("2")) {
            loadTaskList(1);
        } else {
            loadTeacherList(1);
        }
    }
    
    /**
     * 老师个人课程列表
     */
    private void loadTeacherList(final int num) {
        ClassTeacherRequest guabao = new ClassTeacherRequest();
        manager = SharePMananger.getInstance(getActivity());
        guabao.setUid(manager.getUid());
        // Page numbers start at 1, and page 1 also tells the success handler to clear the old
        // rows.
        guabao.setPage(num);
        APIClient.initTeacherList(guabao,new AsyncHttpResponseHandler(){
            @Override
            protected void onPreExecute() {
                // Starting a new request cancels the previous one, so a refresh during a load-more
                // keeps only the latest response.
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
                onStarts();
            }
            @Override
            public void onFinish() {
                // Both stop calls also run here, so the pull list leaves its refreshing state even
                // when the request fails.
                handler = null;
                if (classListView != null) {
                    classListView.onLoadMoreComplete();// 关闭加载更多
                    classListView.onRefreshComplete(DateUtils
                            .getFomatDated());
                 }
                onStops();
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                int err_no;
                // Any exception while reading the body is caught and dropped, leaving the list as
                // it was updated so far.
                try {
                    err_no = new JSONObject(content).getInt("err_no");
                    if (err_no == 0) {
                        Gson gson = new Gson();
                        teacherCont = gson.fromJson(content, TeacherNewsBean.class);
                        // Page 1 replaces the rows; any other page appends to them.
                        if (num == 1) {
                            teacAdatper.clearData();
                        }
                        teacAdatper.addAllData(teacherCont.getData().getList());
                        teacAdatper.notifyDataSetChanged();
                        System.out.println(teacherCont.getData().getList().size());
                        // Visibility follows the adapter's total row count.
                        if (teacAdatper.getCount() == 0) {
                            //为空时的显示界面
                            seach_lin.setVisibility(View.VISIBLE);
                            classListView.setVisibility(View.GONE);
                        } else {
                            
                            seach_lin.setVisibility(View.GONE);
                            classListView.setVisibility(View.VISIBLE);
                        }
                        // Example: page 1 returns nextPage 2, which is stored, so the next pull-up
                        // loads page 2. When that returns nextPage 0, load-more is turned off and
                        // the stored page stays 2 until a refresh.
                        if (teacherCont.getData().getPage().getNextPage() == 0) {
                            classListView.setCanLoadMore(false);
                        } else {
                            classListView.setCanLoadMore(true);
                            manager.setClassPage(teacherCont.getData().getPage().getNextPage());
                            classListView.setCanRefresh(true);
                            if (classListView != null) {
                                classListView.onLoadMoreComplete();// 关闭加载更多
                                classListView.onRefreshComplete(DateUtils
                                        .getFomatDated());
                            }
                        }
                    } else if (err_no == 2) {
                        // Code 2 clears the stored login; other non-zero codes are ignored.
                        initStart();
                    }
                 } catch (Exception e) {
                     
                 }
               
            }
            
             @Override
             public void onFailure(Throwable arg0, String arg1) {
                // A toast appears only when the device has no network and a failure message is
                // present; other failures show nothing.
                if (!NetworkUtil.isNetworkConnected(getActivity())
                        && null != arg1) {
                    Toast.makeText(getActivity(), "无法连接服务器，请稍后重试",
                            Toast.LENGTH_SHORT).show();
                }
             }
        });
        
     }

    /**
     * 学生个人课程列表
     */
    private void loadTaskList(final int num) {
        // Student requests send a current page and a fixed status of 2.
        StudentClassBean guabao = new StudentClassBean();
       
        manager = SharePMananger.getInstance(getActivity());
        guabao.setUid(manager.getUid());
        guabao.setCurrentPage(num);
        guabao.setStatus(2);
        APIClient.initClassList(guabao, new AsyncHttpResponseHandler(){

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
                    classListView.onLoadMoreComplete();// 关闭加载更多
                    classListView.onRefreshComplete(DateUtils
                            .getFomatDated());
                 }
                onStops();
            }
            
            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    // Unlike the teacher handler, this one reads no err_no and never clears the
                    // login.
                    if (manager.getIdentify().equals("2")) {
                        if (num == 1) {
                            classAdatper.clearData();
                        }
                        Gson gson = new Gson();
                        fromJson = gson.fromJson(content, StudentResponseBean.class);
                        classAdatper.addAllData(fromJson.getData().getList());
                        classAdatper.notifyDataSetChanged();
                        if (classAdatper.getCount() == 0) {
                            //为空时的显示界面
                            seach_lin.setVisibility(View.VISIBLE);
                            classListView.setVisibility(View.GONE);
                        } else {
                            
                            seach_lin.setVisibility(View.GONE);
                            classListView.setVisibility(View.VISIBLE);
                        }
                        // Here nextPage is a string: "0" ends paging, and any other value is
                        // parsed as the next page. A non-numeric value throws into the catch below
                        // after the rows have already been added.
                        if (fromJson.getData().getPage().getNextPage().equals("0")) {
                            classListView.setCanLoadMore(false);
                        } else {
                            classListView.setCanLoadMore(true);
                            manager.setClassPage(Integer.parseInt(fromJson.getData().getPage().getNextPage()));
                            classListView.setCanRefresh(true);
                            if (classListView != null) {
                                classListView.onLoadMoreComplete();// 关闭加载更多
                                classListView.onRefreshComplete(DateUtils.getFomatDated());
                            }
                        }
                    }
                    
                   
                 } catch (Exception e) {
                     
                 }
            }
            
             @Override
             public void onFailure(Throwable arg0, String arg1) {
                if (!NetworkUtil.isNetworkConnected(getActivity())
                        && null != arg1) {
                    Toast.makeText(getActivity(), "无法连接服务器，请稍后重试",
                            Toast.LENGTH_SHORT).show();
                }
            }
        
        });
        
        
    }
    
    private void initView() {
        dialog = MyHintDialog.newInstance(getActivity());
        dialog.setCanShow(true);
        // This fragment receives the pull list's refresh and load-more callbacks.
        classListView.setPullRefreshListener(ClassCheckFragment.this);
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (manager.getIdentify().equals("2")) {
                    
                    Intent intent = new Intent(getActivity(),
                            DetailsActivity.class);
                    // The tapped position is shifted down by one before indexing, so position 1
                    // opens the first course.
                    StudentList detail = classAdatper.getData().get(position-1);
                    Bundle bundle = new Bundle();
                    // The course object is passed whole as a Serializable extra under "detail";
                    // the teacher branch uses "teaDetail".
                    bundle.putSerializable("detail", detail);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(),
                            TeaDetailsActivity.class);
                    TeacherClassList teaDetail = teacAdatper.getData().get(position-1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teaDetail", teaDetail);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        });
        
        // The adapter is chosen by the same identity check the requests use, so each success
        // handler finds the adapter it fills as long as the stored identity is unchanged.
        if (manager.getIdentify().equals("2")) {
            classAdatper = new StuClassAdapter(getActivity());
            
            classListView.setAdapter(classAdatper);
        } else {
            teacAdatper = new TeacClassAdapter(getActivity());
            classListView.setAdapter(teacAdatper);
        }
        
        // Refresh and load-more start enabled, and the first response turns load-more off if there
        // is no next page.
        classListView.setCanRefresh(true);
        classListView.setCanLoadMore(true);
        if (classListView != null) {
            classListView.onLoadMoreComplete();// 关闭加载更多
            classListView.onRefreshComplete(DateUtils
                    .getFomatDated());
         }
    }

    @Override
    public void onRefresh() {
        if (manager.getIdentify().equals("2")) {
            loadTaskList(1);
        } else {
            loadTeacherList(1);
        }
    }

    @Override
    public void onLoadMore() {
        if (manager.getIdentify().equals("2")) {
            // Load-more uses the page saved by the last successful response, not a counter kept in
            // this fragment.
            loadTaskList(manager.getClassPage());
        } else {
            loadTeacherList(manager.getClassPage());
        }
    }
    
    public void onStarts() {
        if (dialog != null && dialog.isCanShow()) {
            dialog.show();
            dialog.setContent("正在加载中");
        }
    }

    public void onStops() {
        // dialog is dismissed without a null check; initView creates it before any request is
        // sent.
        dialog.dismiss();
    }
    
    private void initReceiver(){
    
        mReceiver = new  MessReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads page 1 for the current identity.
        filter.addAction("com.renvenia.renrentong.action_label_message");
        LocalBroadcastManager lb = LocalBroadcastManager.getInstance(
                this.getActivity());
        lb.registerReceiver(mReceiver, filter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mReceiver != null){
            LocalBroadcastManager lb = LocalBroadcastManager.getInstance(this.getActivity());
            lb.unregisterReceiver(mReceiver);
        }
        
    }
    /**
     * 清除本地登陆数据
     */
    public void initStart(){
        // Clears the stored login the same way as AcknowledgedFragment.initStart. The login screen
        // opens only when the stored start value is non-zero, and that value is set to 0 before
        // navigating.
        int start = 0;
        SharePMananger manger = SharePMananger.getInstance(getActivity());

        manger.setUid(0);
        manger.setEdu_id("");
        manger.setMobile("");
        manger.setEmaile("");
        manger.setHead_img("");
        manger.setPassword("");
        manger.setSalt("");
        manger.setIdentify("");
        manger.setTrueName("");
        manger.setClassId("");
        manger.setChange("");
        manger.setXuedou(0);
        manger.clearLogin();
        start = manger.getStart();
        if(start == 0){
            return;
        }
        manger.setStart(0);
        Intent inte = new Intent(getActivity(), LoginMainActivity.class);
        inte.putExtra("id", manger.getUsername());
        startActivity(inte);
        ActUtil.finishAll();
    }
    
    class MessReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads are skipped once the fragment is no longer attached, since getActivity()
            // would be null.
            if (ClassCheckFragment.this.getActivity()!=null) {                
                // manager is filled here if needed, because the identity check below reads it.
                if (manager==null) {
                    manager = SharePMananger.getInstance(getActivity());
                }
                if (manager.getIdentify().equals("2")) {
                   
                    loadTaskList(1);
                } else {
                    loadTeacherList(1);
                }
            }
        }
        
    }
}
