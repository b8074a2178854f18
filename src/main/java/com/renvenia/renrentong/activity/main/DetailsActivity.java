/*
 * Shows one homework item's details and lets the user open its attachment or move on to a class
 * work screen. onCreate runs initView, which sets up the header, the click listeners and the
 * preferences manager. It then runs initData, which reads the item passed under "detail", chooses
 * the visible panels from the stored identity and requests the details from the server. A
 * successful reply fills the title, content, class name and dated publish and deadline lines; on
 * the identity "2" path initSeed then reports the item as seen and sends a local broadcast. Both
 * requests share the handler field, and the click handlers depend on detailsClass, which stays
 * null until a reply is parsed.
 */
package com.renvenia.renrentong.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.classed.ClassWorkActivity;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.ClassHome;
import com.renvenia.renrentong.http.request.DetailClassBean;
import com.renvenia.renrentong.http.response.DetailsClassBean;
import com.renvenia.renrentong.http.response.StudentList;
import com.renvenia.renrentong.http.response.StudentResponseBean;
import com.renvenia.renrentong.http.response.TeacherList;
import com.renvenia.renrentong.utils.InstallAppTask;
import com.renvenia.renrentong.utils.IsAppInstalled;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.TimeUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view fields below are assigned by DetailsActivity$$ViewInjector and must be bound before
     * initView uses them.
     */
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.right_str)
    TextView right_str;
    @InjectView(R.id.detail_tex)
    TextView detail_tex;
    @InjectView(R.id.start_time)
    TextView start_time;
    @InjectView(R.id.close_time)
    TextView close_time;
    @InjectView(R.id.details_content)
    TextView details_content;
    @InjectView(R.id.class_name_tex)
    TextView class_name_tex;
    @InjectView(R.id.des_look_lin)
    LinearLayout des_look_lin;
    @InjectView(R.id.des_lin)
    LinearLayout des_lin;
    @InjectView(R.id.des_tj_lin)
    LinearLayout des_tj_lin;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.des_ac_lin)
    LinearLayout des_ac_lin;
    /**
     * Flags of the launching Intent, read in initView. The value 1 selects the des_tj_lin
     * background and is also required before a des_tj_lin click opens ClassWorkActivity.
     */
    private int flags;
    /**
     * The request handler currently in progress, shared by initData and initSeed. Each request's
     * onPreExecute calls cancle on any handler still stored and then stores itself; onFinish
     * clears the field.
     */
    private AsyncHttpResponseHandler handler;
    /**
     * Parsed server reply. It stays null until initData's request succeeds with err_no 0, so
     * onClick checks it before use.
     */
    private DetailsClassBean detailsClass;
    private SharePMananger manager;
    private StudentResponseBean fromJson;
    /**
     * Only one of studentList and teacherList is set, depending on the identity branch taken in
     * initData.
     */
    private StudentList studentList;
    private TeacherList teacherList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it assigns manager, which initData dereferences at once;
        // reversing the two calls would throw a NullPointerException.
        initView();
        initData();
    }

    private void initData() {
        DetailClassBean bean = new DetailClassBean();
        // Identity "2" expects a StudentList under "detail" and shows only des_look_lin; any other
        // identity expects a TeacherList and shows des_lin and des_tj_lin. If the extra is
        // missing, the cast yields null and getId throws.
        if (manager.getIdentify().equals("2")) {
            des_look_lin.setVisibility(View.VISIBLE);
            des_lin.setVisibility(View.GONE);
            des_tj_lin.setVisibility(View.GONE);
            studentList = (StudentList) getIntent().getSerializableExtra("detail");
            bean.setHomeworkId(studentList.getId());
        } else {
            des_look_lin.setVisibility(View.GONE);
            des_lin.setVisibility(View.VISIBLE);
            des_tj_lin.setVisibility(View.VISIBLE);
            teacherList = (TeacherList) getIntent().getSerializableExtra("detail");
            bean.setHomeworkId(teacherList.getId());
        }
        // This listener is attached for every identity, although des_tj_lin is hidden on the
        // identity "2" path.
        des_tj_lin.setOnClickListener(this);
        APIClient.initDetailsList(bean, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                handler = null;
            }

            @Override
            protected void onPreExecute() {
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject obj;
                try {
                    obj = new JSONObject(content);
                    // getInt throws JSONException when the reply is not JSON or lacks err_no; the
                    // catch only prints it, leaving the screen unfilled. err_no 0 fills the
                    // screen, 2 calls initStart, and any other value is ignored.
                    int errCode = obj.getInt("err_no");
                    if (errCode == 0) {
                        LogUtil.log_tex(content);
                        detailsClass = new Gson().fromJson(content, DetailsClassBean.class);
                        // A non-null, non-empty attachment list gives both attachment panels the
                        // corners_bg background; an absent or empty list gives them corner_bg.
                        if(detailsClass.getData().getAttachment()!=null&&detailsClass.getData().getAttachment().size()!=0) {
                            des_look_lin.setBackgroundResource(R.drawable.corners_bg);
                            des_lin.setBackgroundResource(R.drawable.corners_bg);
                        } else {
                            des_look_lin.setBackgroundResource(R.drawable.corner_bg);
                            des_lin.setBackgroundResource(R.drawable.corner_bg);
                        }
                        detail_tex.setText(detailsClass.getData().getTitle());
                        details_content.setText(detailsClass.getData().getContent());
                        class_name_tex.setText(detailsClass.getData().getClass_name());
                        String start = TimeUtil.getyyyyddmmCreateTime(detailsClass.getData().getCreate_at());
                        String close = TimeUtil.getyyyyddmmCreateTime(detailsClass.getData().getDeadline());
                        String start_week=TimeUtil.changeweek(detailsClass.getData().getCreate_at());
                        String close_week=TimeUtil.changeweek(detailsClass.getData().getDeadline());
                        // Each date line is a label, the formatted date, three spaces and then the
                        // weekday. For example, a formatted deadline D with weekday W gives
                        // "截至时间：D   W".
                        start_time.setText("发布时间：" + start + "   " + start_week);
                        close_time.setText("截至时间：" + close +"   "+ close_week);
                        // The seen report goes out only on the identity "2" path with its
                        // StudentList, as a second request started after the details are shown.
                        if (manager.getIdentify().equals("2") && studentList != null) {
                            initSeed(studentList.getId());
                        }
                    } else if (errCode == 2) {
                        initStart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable error, String content) {
                // The toast appears only when the device reports no network and the failure
                // carried a non-null body; other failures show nothing.
                if (!NetworkUtil.isNetworkConnected(DetailsActivity.this) && content != null)
                    Toast.makeText(DetailsActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 学生查看消失小红点
    private void initSeed(int id) {
        // Builds the report from the stored uid, the homework id passed in and status 1. The
        // request uses the same shared handler field as initData's request.
        ClassHome home = new ClassHome();
        home.setUid(manager.getUid());
        home.setHomeworkId(id);
        home.setStatus(1);
        APIClient.initSeeds(home, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                handler = null;
            }

            @Override
            protected void onPreExecute() {
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject obj;
                try {
                    obj = new JSONObject(content);
                    // As in initData, err_no 0 succeeds and 2 calls initStart. Any other value, or
                    // a reply that is not valid JSON, leads to no further action.
                    int errCode = obj.getInt("err_no");
                    // The action string must match the receiver registered for
                    // "com.renvenia.renrentong.action_details_message".
                    if (errCode == 0) {
                        // 学生查看后发送广播，使小红点消失
                        if (manager.getIdentify().equals("2")) {
                            Intent intent = new Intent();
                            intent.setAction("com.renvenia.renrentong.action_details_message");
                            LocalBroadcastManager.getInstance(DetailsActivity.this)
                                    .sendBroadcast(intent);
                        }
                    } else if (errCode == 2) {
                        initStart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Uses the same condition as initData's failure handler, but takes its message
                // from the network_error string resource.
                if (!NetworkUtil.isNetworkConnected(DetailsActivity.this) && content != null)
                    showToast(R.string.network_error);
            }
        });
    }

    private void initView() {
        // Sets the header title and hides its right text. des_tj_lin gets its listener later, in
        // initData.
        nav_titil_text.setText("作业详情");
        right_str.setVisibility(View.GONE);
        nav_back_lin.setOnClickListener(this);
        des_lin.setOnClickListener(this);
        des_look_lin.setOnClickListener(this);
        manager = SharePMananger.getInstance(this);
        flags=getIntent().getFlags();
        if(flags==1){
            des_tj_lin.setBackgroundResource(R.drawable.corners_bg);
        }else{
            des_tj_lin.setBackgroundResource(R.drawable.corner_bg);
        }
        // des_ac_lin follows the same identity split as the panels in initData: hidden for "2",
        // shown otherwise.
        if (manager.getIdentify().equals("2")) {
            des_ac_lin.setVisibility(View.GONE);
        } else {
            des_ac_lin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_details;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.nav_back_lin:
                finish();
                break;
            case R.id.des_look_lin:
                // Nothing happens until the details have loaded with at least one attachment. With
                // them, the download starts only if the package checked by isAppInstall is
                // present; otherwise a message says no app was found to open this file type.
                if(detailsClass!=null&&detailsClass.getData().getAttachment()!=null&&detailsClass.getData().getAttachment().size()!=0) {
                    if (IsAppInstalled.isAppInstall(this, "cn.wps.moffice_eng")) {
                        // Only the first attachment is downloaded.
                        new InstallAppTask(mContext, "正在下载...", detailsClass.getData().getAttachment().get(0).getSrc(), detailsClass.getData().getAttachment().get(0).getOri_name(), 2).execute();
                    } else {
                        ToastShowUtil.showLog("没有找到应用打开该类型的文件！");
                    }
                }else{
                    return;
                }
                break;
            case R.id.des_lin:
                // Behaves exactly like des_look_lin: the first attachment's src and original name
                // go to InstallAppTask together with the argument 2.
                if(detailsClass!=null&&detailsClass.getData().getAttachment()!=null&&detailsClass.getData().getAttachment().size()!=0) {
                    if (IsAppInstalled.isAppInstall(this, "cn.wps.moffice_eng")) {
                        new InstallAppTask(mContext, "正在下载...", detailsClass.getData().getAttachment().get(0).getSrc(), detailsClass.getData().getAttachment().get(0).getOri_name(), 2).execute();
                    } else {
                        ToastShowUtil.showLog("没有找到应用打开该类型的文件！");
                    }
                }else{
                    return;
                }
                break;
            case R.id.des_tj_lin:
                // Opens ClassWorkActivity only when launched with flags 1 and after the details
                // have loaded; otherwise the click does nothing.
                if(flags==1&&detailsClass!=null){
                    Intent intent=new Intent(this, ClassWorkActivity.class);
                    // The homework id goes as the "id" extra: in the flags slot it would be read as
                    // launch flags.
                    intent.putExtra("id", detailsClass.getData().getId());
                    // The class name is taken from the same parsed reply as the id.
                    intent.putExtra("class_name", detailsClass.getData().getClass_name());
                    startActivity(intent);
                }
                break;
        }
    }
}
