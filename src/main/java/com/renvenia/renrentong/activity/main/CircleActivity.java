/*
 * Shows a circle's card (name, creator, intro and member grid) loaded from the server, and lets
 * the user edit it, leave it or dissolve it. onCreate wires the listeners in initview, then
 * initData requests the card; its success callback fills the views and keeps the parsed
 * CircleCardBean in fromJson, which the edit, leave and dissolve paths read later. The user's role
 * comes from SharePMananger: getUclass chooses the request field and whether the exit row shows,
 * and comparing getUid with the creator uid chooses the labels, the edit entry and which dialog
 * appears. All three requests share the handler field, so starting one cancels any still running.
 */
package com.renvenia.renrentong.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.EditActivity;
import com.renvenia.renrentong.activity.circle.PersonSelfActivity;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.adapter.FriendGridAdapter;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.EditAskBean;
import com.renvenia.renrentong.http.request.RequestOutBean;
import com.renvenia.renrentong.http.response.CircleCardBean;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.circle_intr)
    TextView circle_intr;
    @InjectView(R.id.grid_view)
    MGridViews grid_view;
    @InjectView(R.id.teacher)
    TextView teacher;
    @InjectView(R.id.class_text)
    TextView class_text;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.scroll_view)
    ScrollView scroll_view;
    @InjectView(R.id.cir_out)
    LinearLayout cir_out;
    @InjectView(R.id.class_tex)
    TextView class_tex;
    @InjectView(R.id.teacher_name)
    TextView teacher_name;
    @InjectView(R.id.out_tex)
    TextView out_tex;
    /**
     * Last parsed card. It stays null until the first successful load, which is why the exit click
     * checks it before reading the creator uid.
     */
    private CircleCardBean fromJson;
    private FriendGridAdapter customAdapter;
    private ArrayList<FreindData> circleMomberList;
    private Intent intent;
    private SharePMananger manager;
    /**
     * In-flight callback shared by initData, circleOut and circleGoed. Each onPreExecute cancels
     * whatever is stored here before taking its place, and each onFinish clears it.
     */
    private AsyncHttpResponseHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: initview dereferences the injected view fields, so they
        // have to be bound by the time it returns.
        super.onCreate(savedInstanceState);
        initview();
        initData();
    }


    private void initview() {
        nav_back_lin.setOnClickListener(this);
        cir_out.setOnClickListener(this);
        manager = SharePMananger.getInstance(this);
        rel_imag.setOnClickListener(this);
        customAdapter = new FriendGridAdapter(this);
        // A getUclass of 1 hides the exit row and uses the head-teacher label. Any other value
        // shows the exit row with the creator label.
        if (manager.getUclass() == 1) {
            cir_out.setVisibility(View.GONE);
            teacher_name.setText("班主任：");
        } else {
            cir_out.setVisibility(View.VISIBLE);
            teacher_name.setText("创建者：");
        }
        // Both branches open PersonSelfActivity with the member's uid and identity. Tapping your
        // own entry sets flags 2; tapping anyone else sets flags 1 and adds last_id 8.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FreindData item = customAdapter.getItem(position);
                if (manager.getUid() == item.getUid()) {
                    Intent intent = new Intent(CircleActivity.this, PersonSelfActivity.class);
                    intent.putExtra("person_id", item.getUid());
                    intent.putExtra("ident_id", item.getIdentify());
                    intent.setFlags(2);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(CircleActivity.this, PersonSelfActivity.class);
                    intent.putExtra("person_id", item.getUid());
                    intent.putExtra("ident_id", item.getIdentify());
                    intent.putExtra("last_id", 8);
                    intent.setFlags(1);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        nav_titil_text.setText("圈子名片");
        // Only getUclass values 1 and 2 set an id on the request. Value 1 sends the stored id as a
        // class id string, value 2 sends it as a circle id, and any other value sends the bean
        // with neither set. This method also runs again from onActivityResult, so repeated calls
        // must be allowed.
        EditAskBean editAskB = new EditAskBean();
        if (manager.getUclass() == 1) {
            editAskB.setClassId("" + manager.getUclassId());
        } else if (manager.getUclass() == 2) {
            editAskB.setCircleId(manager.getUclassId());
        }
        APIClient.initEdit(editAskB, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                handler = null;
                onStops();
            }

            @Override
            protected void onPreExecute() {
                // Cancelling the stored handler first keeps at most one of this screen's requests
                // active. A reload after editing replaces a request that is still pending.
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
                onStarts();
            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                // The body is parsed twice: first as a JSONObject to read err_no, then by Gson
                // into CircleCardBean. An err_no of 0 fills the card, 2 calls initStart, and any
                // other value is ignored. A malformed body is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(arg1);
                    int err_no = jsonObject.getInt("err_no");
                    if (err_no == 0) {
                        Gson gson = new Gson();
                        fromJson = gson.fromJson(arg1, CircleCardBean.class);
                        circleMomberList = fromJson.getData().getCircleMomberList();
                        teacher.setText(fromJson.getData().getFound_truename());
                        class_tex.setText(fromJson.getData().getName());
                        circle_intr.setText(fromJson.getData().getIntro());
                        // Shows the member count; for example, a list of 5 members produces
                        // 圈子成员(5)人.
                        class_text.setText("圈子成员(" + circleMomberList.size() + ")人");
                        System.out.println(manager.getUid() + "=====" + fromJson.getData().getId());
                        // Here the creator test parses Found_uid as an int, while the edit check
                        // below compares it as a string. Both agree for plain decimal ids, such as
                        // uid 42 and "42".
                        if (manager.getUid() == Integer.parseInt(fromJson.getData().getFound_uid())) {
                            out_tex.setText("解散圈子");
                        } else {
                            out_tex.setText("退出圈子");
                        }
                        // only the creator may edit the circle card
                        if (fromJson.getData().getFound_uid().equals("" + manager.getUid())) {
                            rel_imag.setVisibility(View.VISIBLE);
                        } else {
                            rel_imag.setVisibility(View.GONE);
                        }
                        // Clearing before adding keeps a reload from appending the members twice.
                        // Each load reattaches the adapter and scrolls back to the top.
                        customAdapter.clearData();
                        customAdapter.addAllData(circleMomberList);
                        grid_view.setAdapter(customAdapter);
                        scroll_view.smoothScrollTo(0, 0);
                    } else if (err_no == 2) {
                        initStart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
                // A toast appears only when the device reports no network and the response text is
                // non-null. Every other failure ends silently after onFinish.
                if (!NetworkUtil.isNetworkConnected(CircleActivity.this)) {
                    if (arg1 != null) {
                        showToast(R.string.network_error);
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_circle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back_lin:
                finish();
                break;
            // Passes the whole parsed card as a Serializable extra under circlemp and waits on
            // request code 1. onActivityResult answers that code by reloading the card.
            case R.id.rel_imag:
                intent = new Intent(CircleActivity.this, EditActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("circlemp", fromJson);
                Intent re_intent = new Intent(this, EditActivity.class);
                re_intent.setFlags(1);
                re_intent.putExtras(mBundle);
                startActivityForResult(re_intent, 1);
                break;
            case R.id.cir_out:
                // Without a loaded card the creator is unknown, so the click does nothing. The
                // creator gets confirmation kind 1 and everyone else gets kind 2.
                if (fromJson == null) {
                    break;
                }
                if (manager.getUid() == Integer.parseInt(fromJson.getData().getFound_uid())) {
                    initDialog("解散圈子", "您确定解散圈子吗", 1);
                } else {
                    initDialog("退出圈子", "您确定退出圈子吗", 2);
                }

                break;
            default:
                break;
        }

    }

    private void circleOut() {
        // Runs when the kind-1 dialog is confirmed and sends only the circle id. It goes through
        // the same shared handler sequence as initData.
        RequestOutBean mbean = new RequestOutBean();
        manager = SharePMananger.getInstance(this);
        mbean.setCircleId(manager.getUclassId());
        APIClient.intOutCircle(mbean, new AsyncHttpResponseHandler() {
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
            public void onSuccess(int arg0, String arg1) {
                try {
                    JSONObject jsonObject = new JSONObject(arg1);
                    int err_no = jsonObject.getInt("err_no");
                    if (err_no == 0) {
                        // The creator check is repeated here using fromJson, which is non-null
                        // because the dialog could only open after a load. The local broadcast
                        // goes out only for the creator, but the screen finishes in either case.
                        if (manager.getUid() == Integer.parseInt(fromJson.getData().getFound_uid())) {
                            Intent intent = new Intent();
                            intent.setAction("com.renvenia.renrentong.action_jesan_picture");
                            LocalBroadcastManager.getInstance(CircleActivity.this).sendBroadcast(intent);
                        }
                        finish();
                    } else if (err_no == 2) {
                        // An err_no of 2 calls initStart, as initData does. Any other nonzero code
                        // is only logged, and the screen stays open.
                        initStart();
                    } else {
                        ToastShowUtil.showLog("解散圈子失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
                if (!NetworkUtil.isNetworkConnected(CircleActivity.this)) {
                    if (arg1 != null) {
                        showToast(R.string.network_error);
                    }
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datad) {
        super.onActivityResult(requestCode, resultCode, datad);
        // Any result for request 1 triggers a reload regardless of resultCode, so a cancelled edit
        // also refetches the card.
        if (requestCode == 1) {
            initData();
        }

    }

    /**
     * left fills the title view and right fills the message view. On confirm, a changeNum of 1
     * runs circleOut and any other value runs circleGoed; the dialog is dismissed before the
     * request starts.
     */
    private void initDialog(String left, String right, final int changeNum) {
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        final Dialog selectorDialog = new Dialog(this, R.style.selectorDialog);
        selectorDialog.setContentView(dialog);
        LinearLayout dialog_sure = (LinearLayout) dialog.findViewById(R.id.dialog_sure);
        LinearLayout dialog_cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        TextView left_text = (TextView) dialog.findViewById(R.id.find_education_id);
        TextView right_text = (TextView) dialog.findViewById(R.id.find_education_id_str);
        left_text.setText(left);
        right_text.setText(right);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
                if (changeNum == 1) {
                    circleOut();
                } else {
                    circleGoed();
                }

            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
            }
        });
        selectorDialog.show();
        // Tapping outside the dialog dismisses it like the cancel button does, and runs no
        // request.
        selectorDialog.setCanceledOnTouchOutside(true);// 触摸屏幕取消
        getWindowManager().getDefaultDisplay();
        // Sets the dialog window fully opaque, whatever alpha the selectorDialog style would give.
        WindowManager.LayoutParams par = selectorDialog.getWindow().getAttributes();
        par.alpha = 1.0f;
        selectorDialog.getWindow().setAttributes(par);
    }

    private void circleGoed() {
        // Unlike circleOut, this request sends the user's uid along with the circle id.
        RequestOutBean mbean = new RequestOutBean();
        manager = SharePMananger.getInstance(this);
        mbean.setCircleId(manager.getUclassId());
        mbean.setUid(manager.getUid());
        APIClient.initOutCir(mbean, new AsyncHttpResponseHandler() {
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
            public void onSuccess(int arg0, String arg1) {
                try {
                    JSONObject jsonObject = new JSONObject(arg1);
                    int err_no = jsonObject.getInt("err_no");
                    if (err_no == 0) {
                        // On success it always sends the same local action as circleOut before
                        // finishing. circleOut sends it only when the current user is the creator.
                        Intent intent = new Intent();
                        intent.setAction("com.renvenia.renrentong.action_jesan_picture");
                        LocalBroadcastManager.getInstance(CircleActivity.this).sendBroadcast(intent);
                        finish();
                    } else if (err_no == 2) {
                        initStart();
                    } else {
                        ToastShowUtil.showLog("退出圈子失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
                if (!NetworkUtil.isNetworkConnected(CircleActivity.this)) {
                    if (arg1 != null) {
                        showToast(R.string.network_error);
                    }
                }

            }
        });

    }
}
