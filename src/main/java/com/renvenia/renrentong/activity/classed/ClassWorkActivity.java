/*
 * Shows which students have submitted a homework. The homework id and class name come from the
 * intent. initWork requests the submission list through APIClient, and the response handler sorts
 * submitted entries ahead of missing ones, fills the grid and shows a "submitted/total" count.
 * Tapping a submitted entry downloads its first attachment when a particular office-app package is
 * installed. The handler field tracks the request in flight, so starting a new one cancels the old
 * one.
 */
package com.renvenia.renrentong.activity.classed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.WorkGridView;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.RequestWorkBean;
import com.renvenia.renrentong.http.response.AttchResponse;
import com.renvenia.renrentong.http.response.ClassWorkData;
import com.renvenia.renrentong.http.response.ClassWorkResponse;
import com.renvenia.renrentong.utils.InstallAppTask;
import com.renvenia.renrentong.utils.IsAppInstalled;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassWorkActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.grid_view)
    MGridViews grid_view;
    @InjectView(R.id.teasText)
    TextView teasText;
    @InjectView(R.id.text_page)
    TextView text_page;
    @InjectView(R.id.text_paged)
    TextView text_paged;
    @InjectView(R.id.work_scroll)
    ScrollView work_scroll;
    /**
     * Runs gotoMainRunnable once on the main thread, posted one second after initView.
     */
    private Handler handlers = new Handler();
    private Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
            // Scroll the list back to the top once the layout has settled
            work_scroll.scrollTo(0,0);
        }
    };
    private String stringExtra;
    private SharePMananger manager;
    private WorkGridView customAdapter;
    private AsyncHttpResponseHandler handler;
    /**
     * Holds the homework id. It defaults to 0 when the "id" extra is absent and is sent as the
     * request's homework id.
     */
    private int flags;
    /**
     * Counts submitted entries while a response is processed. It is reset to 0 afterwards, so each
     * response starts from zero.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        nav_titil_text.setText("作业提交名单");
        rel_imag.setVisibility(View.GONE);
        nav_back_lin.setOnClickListener(this);
        // The homework id comes as the "id" extra.
        flags = getIntent().getIntExtra("id", 0);
        stringExtra = getIntent().getStringExtra("class_name");

        // 1000 ms is the delay before the scroll-to-top runs.
        handlers.postDelayed(gotoMainRunnable, 1000);
    }

    private void initData() {
        customAdapter = new WorkGridView(this);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries with is_submit other than 1 ignore taps.
                if (customAdapter.getItem(i).getIs_submit() == 1) {
                    if (IsAppInstalled.isAppInstall(ClassWorkActivity.this, "cn.wps.moffice_eng")) {
                        // A submitted entry sent without a file has nothing to open. Only the
                        // first attachment of the first reply is downloaded.
                        ArrayList<AttchResponse> attachments = customAdapter.getItem(i).getReply_data().get(0).getAttachment();
                        if (attachments.isEmpty()) {
                            return;
                        }
                        AttchResponse attachment = attachments.get(0);
                        // The task gets the attachment's source and its original file name. The
                        // first argument string is the progress text, "Downloading...".
                        new InstallAppTask(mContext, "正在下载...", attachment.getSrc(), attachment.getOri_name(), 2).execute();
                    } else {
                        // Shown when the required app package is not installed, telling the user
                        // no app can open the file type.
                        ToastShowUtil.showLog(("没有找到应用打开该类型的文件！"));
                    }
                }
            }
        });
        initWork();
    }


    private void initWork() {
        RequestWorkBean homeworkBean = new RequestWorkBean();
        homeworkBean.setHomeworkId(flags);
        manager = SharePMananger.getInstance(this);

        // onPreExecute cancels any earlier request still held in handler before storing this one.
        // onFinish clears it again and calls onStops, so only one request is tracked at a time.
        APIClient.initClassWork(homeworkBean, new AsyncHttpResponseHandler() {
            private ArrayList<ClassWorkData> data;

            @Override
            public void onFinish() {
                handler = null;
                onStops();
            }

            @Override
            protected void onPreExecute() {
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody);
                    // Any err_no other than 0 leaves the grid and counts unchanged, and nothing is
                    // reported.
                    if (object.getInt("err_no") == 0) {
                        Gson gson = new Gson();
                        ClassWorkResponse classWordBean = gson.fromJson(responseBody, ClassWorkResponse.class);
                        data = classWordBean.getData();
                        if (stringExtra != null) {
                            teasText.setText(stringExtra);
                        }
                        // Submitted entries first, then the ones still missing
                        ArrayList<ClassWorkData> nopost = new ArrayList<>();
                        ArrayList<ClassWorkData> post = new ArrayList<>();
                        ArrayList<ClassWorkData> allpost = new ArrayList<>();
                        // For example, is_submit values [0,1,0,1] give post = [1,3] and nopost =
                        // [0,2], so the grid order is 1,3,0,2 and num is 2.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getIs_submit() == 1) {
                                post.add(data.get(i));
                                num++;
                            } else {
                                nopost.add(data.get(i));
                            }
                        }
                        allpost.addAll(post);
                        allpost.addAll(nopost);
                        customAdapter.addAllData(allpost);
                        grid_view.setAdapter(customAdapter);
                        // The count is split over two views. With the example above, text_page
                        // shows "2/" and text_paged shows "4".
                        text_page.setText(num + "/");
                        text_paged.setText("" + data.size());
                        num = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Throwable error, String content) {
                // Failures are only reported when the device has no connection and content is not
                // null. With a connection, a failure shows nothing.
                if (!NetworkUtil.isNetworkConnected(ClassWorkActivity.this)) {
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                    return;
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
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_work;
    }
}
