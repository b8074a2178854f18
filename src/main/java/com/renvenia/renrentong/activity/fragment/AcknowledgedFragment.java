/*
 * Shows a list of labelled items for the signed-in account, choosing a student or a teacher
 * request by the stored identity. For identity "2" it loads once through loadTaskList. Otherwise
 * loadTeacherList sends the selection held in flags and lab_name_flag, which are read from the
 * fragment arguments and later replaced by each local broadcast that AckReceiver handles. Teacher
 * responses fill the list, may pass the response to the LabListener, or clear the stored login
 * when err_no is 2. A loading dialog wraps each teacher request, and the receiver is registered
 * after the first load and unregistered in onDestroy.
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

public class AcknowledgedFragment extends Fragment {
   
    private ListView ackLv;
    /**
     * Selection id sent with teacher requests: a student uid when lab_name_flag is 0, otherwise a
     * tag id. A value of 0 means no id is added to the request.
     */
    private int flags;
    private HaveAdapter haveAdapter;
    /**
     * Rows of the student view; they are replaced only when a response carries non-null data.
     */
    private List<HaveBean> list;
    private HaveAdapter shAdapter;
    private SharePMananger manager;
    private AckReceiver mReceiver;
    private MyHintDialog dialog;
    /**
     * Rows shown in the teacher view, taken from the response's list field.
     */
    private List<TeaStuListBean> tList;
    private RelativeLayout label_relativea;
    private TextView label_name_texta;
    private View view;
    /**
     * Chooses the teacher request type: 0 sends type 0 with a student uid, and any other value
     * sends type 1 with a tag id.
     */
    private int lab_name_flag;
    private List<TeaStuListBean> studentList;
    private LabListener lab_lia;
    private List<TeaStuListBean> tagList;
    
    public AcknowledgedFragment() {
        
    }   
    public LabListener getLab_lia() {
        return lab_lia;
    }
    
    /**
     * Must be called before a teacher load made with id 0 returns a non-empty student or tag list,
     * because the success handler calls this listener without a null check.
     */
    public void setLab_lih(LabListener lab_lih) {
        this.lab_lia = lab_lih;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_acknowledged, null);
        
       
        ackLv = (ListView) view.findViewById(R.id.ackLv);
        manager = SharePMananger.getInstance(getActivity());
        dialog = MyHintDialog.newInstance(getActivity());
        dialog.setCanShow(true);
       
        
        
        // initData runs after manager and dialog are set, because the request builders and
        // onStarts read them.
        initData();
        
        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        // getArguments() must be non-null here. Missing keys read as 0, which selects student mode
        // with no id.
        flags = arguments.getInt("flags");
        lab_name_flag = arguments.getInt("lab_name_flag");
        // Identity "2" takes the student path, which loads once and shows no loading dialog; any
        // other identity takes the teacher path.
        if (manager.getIdentify().equals("2")) {
           
            loadTaskList();
        } else {
            loadTeacherList(flags);
        }
        
        // The receiver is registered only after the first request is sent, and from then on
        // broadcasts can start further teacher loads.
        initReceiver();
    }

    /**
     * 教师标签账户标签
     */
    private void loadTeacherList(final int id) {
        TeacherCBean bean = new TeacherCBean();
        manager = SharePMananger.getInstance(getActivity());
        bean.setUid(manager.getUid());
        bean.setIdentify(manager.getIdentify());
        bean.setClassId(manager.getUclassId()+"");
        // Example: lab_name_flag 0 with flags 15 sends type 0 and studentUid 15, while
        // lab_name_flag 3 with flags 0 sends type 1 and no tag id.
        if (lab_name_flag==0) {            
            bean.setType(0);
            if (flags!=0) {
                bean.setStudentUid(flags);
            }
        } else {
            bean.setType(1);
            if (flags!=0) {
                bean.setTagId(flags);
            }
            
        }
        APIClient.initTeatag(bean, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                onStarts();
                
            };

            @Override
            public void onFinish() {
                
                onStops();
            }
        
            @Override
            public void onSuccess(String content) {
                int err_no;
                try {
                    
                    // A body without an int err_no throws JSONException, which is caught below and
                    // leaves the list unchanged.
                    err_no = new JSONObject(content).getInt("err_no");
                    if (err_no == 0) {
                        Gson gson = new Gson();
                        TBean tBean = gson.fromJson(content, TBean.class);
                        tList = tBean.data.list;
                        if (lab_name_flag==0) {
                            studentList = tBean.data.studentList;
                            if (studentList!=null&&studentList.size()!=0) {
                                // id is the value this load was started with. A broadcast carrying
                                // flags 0 also passes this check, so the listener is called again
                                // with the response's studentUid and the whole TBean.
                                if (id==0) {
                                    lab_lia.clickAudata(tBean.data.studentUid,tBean);
                                }
                                
                            }
                            // An empty or null list clears the rows set before.
                            if (tList!=null&&tList.size()!=0) {
                                // Adapter mode 2 is used for student rows here, and mode 4 for tag
                                // rows below.
                                haveAdapter = new HaveAdapter(getActivity(), tList,2);
                                ackLv.setAdapter(haveAdapter);
                            }else{
                                ackLv.setAdapter(null);
                            }
                        } else {
                            tagList = tBean.data.tagList;
                            if (tagList!=null&&tagList.size()!=0) {
                                if (id==0) {
                                    lab_lia.clickAudata(tBean.data.tagId,tBean);
                                } 
                            }
                            if (tList!=null&&tList.size()!=0) {
                                haveAdapter = new HaveAdapter(getActivity(), tList,4);
                                ackLv.setAdapter(haveAdapter);
                            }else{
                                ackLv.setAdapter(null);
                            }
                        }
                        
                    }  else if (err_no == 2) {
                        // Code 2 clears the stored login; any other non-zero code leaves the view
                        // as it was.
                        initStart();
                    }  
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        });
       
    }

    /**
     * 学生标签列表
     */
    private void loadTaskList() {
        StudentCBean bean = new StudentCBean();
        manager = SharePMananger.getInstance(getActivity());
        bean.setUid(manager.getUid());
        bean.setIdentify(manager.getIdentify());
        bean.setClassId(manager.getClassId());
        
        APIClient.initStutag(bean, new AsyncHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, String content) {
                Gson gson = new Gson();
                // This handler has no err_no check and no loading dialog, and it reads the whole
                // body as a Bean.
                Bean bean = gson.fromJson(content, Bean.class);
                // When data is null, list keeps its previous value, so the rows from an earlier
                // load are shown again through a new adapter.
                if (bean.data != null) {
                    list = new ArrayList<HaveBean>();
                    list = bean.data;
                }
                // An empty list leaves the existing adapter in place instead of clearing it.
                if (list != null && list.size() != 0) {
                    shAdapter = new HaveAdapter(getActivity(), list,2);
                    ackLv.setAdapter(shAdapter);
                } 
                
                if (shAdapter != null) {
                    shAdapter.notifyDataSetChanged();
                }
                super.onSuccess(statusCode, content);
            }

           
        
        });
       
    }
    
    private void initReceiver(){
        mReceiver = new  AckReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvenia.renrentong.action_have");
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
    
    
    public void onStarts() {
        // The dialog is shown only when its flag allows it; onCreateView sets that flag to true.
        if (dialog != null && dialog.isCanShow()) {
            dialog.show();
            dialog.setContent("正在加载中");
        }
    }

    public void onStops() {
        // dialog is dismissed without a null check, so it must be created first, which
        // onCreateView does before any request.
        dialog.dismiss();
    }
    /**
     * 清除本地登陆数据
     */
    public void initStart(){
        // Every stored account field is reset and clearLogin is called, whether or not the login
        // screen is opened.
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
        // A start value of 0 ends here without navigation. Otherwise start is set to 0 first, so a
        // later expired-session response only clears data and does not open the login screen
        // again.
        if(start == 0){
            return;
        }
        manger.setStart(0);
        Intent inte = new Intent(getActivity(), LoginMainActivity.class);
        // The stored username is passed as the "id" extra, and ActUtil.finishAll then closes the
        // open activities.
        inte.putExtra("id", manger.getUsername());
        startActivity(inte);
        ActUtil.finishAll();
    }
    
    
class AckReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {            
                if (intent.getAction().equals("com.renvenia.renrentong.action_have")) {
                    if (intent.getAction().equals("com.renvenia.renrentong.action_have")) {
                        // Missing extras default to 0. Because flags is passed on as id, a
                        // broadcast without a selection also notifies the listener.
                        flags = intent.getIntExtra("flags", 0);
                        lab_name_flag = intent.getIntExtra("lab_name_flag", 0);
                        loadTeacherList(flags);
                    }
                   
                }

            }
        }
   }
