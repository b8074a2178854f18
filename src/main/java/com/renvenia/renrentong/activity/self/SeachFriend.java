/*
 * Searches other users by keyword and lists the matches. Seven hundred milliseconds after creation
 * the soft keyboard is opened for the keyword box, and tapping tv_cancel sends the typed text to
 * the search API. The request callbacks drive a status panel (seach_lin_im, its text and a frame
 * animation) and refill the adapter. A row tap opens the person page for that row's user. The
 * handler field records the request in flight so that a newer search can cancel it.
 */
package com.renvenia.renrentong.activity.self;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.PersonSelfActivity;
import com.renvenia.renrentong.adapter.SearchAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.RequestFriendBean;
import com.renvenia.renrentong.http.request.SeachBean;
import com.renvenia.renrentong.http.response.SeachData;
import com.renvenia.renrentong.http.response.SeachResponse;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SeachFriend extends BaseActivity {
    @InjectView(R.id.friend_list)
    ListView friend_list;
    @InjectView(R.id.et_keyWord)
    EditText et_keyWord;
    @InjectView(R.id.tv_cancel)
    TextView tv_cancel;
    @InjectView(R.id.seach_lin_im)
    LinearLayout seach_lin_im;
    @InjectView(R.id.seach_img)
    ImageView seach_img;
    @InjectView(R.id.seach_tex)
    TextView seach_tex;

    /**
     * Holds the result rows for the last search; it is emptied when a request starts and refilled
     * on success.
     */
    private SearchAdapter friendAdapter;
    /**
     * Used only to post and remove the delayed keyboard runnable.
     */
    private Handler handlers = new Handler();
    private String keyWord = "";
    /**
     * Handler of the search request in flight, or null when none. onPreExecute cancels any earlier
     * one before taking its place, and onFinish clears it.
     */
    private AsyncHttpResponseHandler handler;
    private SeachResponse fromJson;
    /**
     * Supplies the signed-in user's uid and identity for requests and for the own-row check.
     */
    private SharePMananger manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the injected views straight away, so it relies on super.onCreate having
        // set the layout and bound them.
        initView();
        initData();
    }

    /**
     * Posted by initView with a 700 ms delay. onDestroy removes it so it cannot run against a
     * destroyed activity.
     */
    private Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
            /** 显示软件盘 */
            showSoft();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlers.removeCallbacks(gotoMainRunnable);
    }

    /**
     * 显示键盘
     * */
    private void showSoft() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_keyWord, 0);
    }

    private void initView() {
        //显示软键盘
        handlers.postDelayed(gotoMainRunnable, 700);
        manager = SharePMananger.getInstance(this);
        friendAdapter = new SearchAdapter(this);
        friend_list.setAdapter(friendAdapter);
        //好友的详情页面
        friend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with the signed-in user's uid opens the person page with the stored uid
                // and identity and flag value 2. Any other row uses that row's uid and identity
                // with flag value 1. Each identity string must parse as an integer, or parseInt
                // throws NumberFormatException.
                if (friendAdapter.getItem(position).getUid() == manager.getUid()) {
                    Intent intent = new Intent(SeachFriend.this, PersonSelfActivity.class);
                    intent.putExtra("person_id", manager.getUid());
                    intent.putExtra("ident_id", Integer.parseInt(manager.getIdentify()));
                    intent.setFlags(2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SeachFriend.this, PersonSelfActivity.class);
                    intent.putExtra("person_id", friendAdapter.getItem(position).getUid());
                    intent.putExtra("ident_id", Integer.parseInt(friendAdapter.getItem(position).getIdentify()));
                    intent.setFlags(1);
                    startActivity(intent);
                }

            }
        });
        // The raw field text is sent as typed, untrimmed, even when empty.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索好友
                initSeach(et_keyWord.getText().toString());

            }
        });
    }

    /**
     * Sends the signed-in uid plus the key. Callbacks update the status panel, the animation and
     * the adapter as the request starts, succeeds or fails, and ends.
     */
    private void initSeach(String searchKey) {
        SeachBean seachBean = new SeachBean();
        seachBean.setUid(manager.getUid());
        seachBean.setSearchContent(searchKey);
        APIClient.initSearchCircle(seachBean, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                // Clearing the reference tells the next onPreExecute there is nothing to cancel.
                // The text set here is what the panel shows when it stays visible, as after an
                // empty result.
                handler = null;
                seach_tex.setText("该用户不存在");
                stopAnimal();
            }

            @Override
            protected void onPreExecute() {
                // Cancelling the older handler means only the newest search fills the list when
                // several are sent quickly.
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
                seach_lin_im.setVisibility(View.VISIBLE);
                seach_tex.setText("读取中...");
                // Old rows are dropped at once so stale results are not shown beside the loading
                // text.
                friendAdapter.clearData();
                friendAdapter.notifyDataSetChanged();
                startAnimal();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject contentJSon = null;
                try {
                    contentJSon = new JSONObject(content);
                    // err_no 0 fills the list, 2 calls initStart, and any other value leaves the
                    // panel as onPreExecute set it.
                    int err_no = contentJSon.getInt("err_no");
                    if (err_no == 0) {
                        // Cleared again so the result replaces the rows rather than appending to
                        // them.
                        friendAdapter.clearData();
                        fromJson = new Gson().fromJson(content, SeachResponse.class);
                        ArrayList<SeachData> list = fromJson.getData();
                        // An empty data list keeps the panel and hides the list. For example,
                        // three matches hide the panel, show the list, and leave the adapter
                        // holding three rows.
                        if (list.size() == 0) {
                            if (seach_lin_im != null && friend_list != null) {
                                seach_lin_im.setVisibility(View.VISIBLE);
                                friend_list.setVisibility(View.GONE);
                            }
                        } else {
                            if (seach_lin_im != null && friend_list != null) {
                                seach_lin_im.setVisibility(View.GONE);
                                friend_list.setVisibility(View.VISIBLE);
                            }
                        }
                        friendAdapter.addAllData(list);
                        friendAdapter.notifyDataSetChanged();
                    } else if (err_no == 2){

                        initStart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // The panel is hidden, so a failed search does not claim that the user does not
                // exist. A toast appears only when there is no network and content is non-null.
                if (seach_lin_im != null) {
                    seach_lin_im.setVisibility(View.GONE);
                }
                if (!NetworkUtil.isNetworkConnected(SeachFriend.this) && content != null) {
                    showToast(R.string.network_error);
                    return;
                }
            }
        });
    }

    /**
     * 好友申请的弹出框
     * title,message,uid,iden
     * */
    private void initDialog(String title, String message, final int uid, final int iden) {
        View view = LayoutInflater.from(this).inflate(R.layout.add_friend, null);
        final Dialog selectorDialog = new Dialog(this, R.style.selectorDialog);
        //设置selectorDialog的view
        selectorDialog.setContentView(view);
        LinearLayout task_lins = (LinearLayout) view.findViewById(R.id.task_lins);
        LinearLayout close_lins = (LinearLayout) view.findViewById(R.id.close_lins);
        TextView find_education_id = (TextView) view.findViewById(R.id.find_education_id);
        TextView find_education_id_str = (TextView) view.findViewById(R.id.find_education_id_str);
        find_education_id.setText(title);
        find_education_id_str.setText(message);
        task_lins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
                Intent intent = new Intent(SeachFriend.this, PersonSelfActivity.class);
                intent.putExtra("person_id", uid);
                intent.putExtra("ident_id", iden);
                intent.setFlags(1);
                startActivity(intent);
            }
        });
        close_lins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
            }
        });
        selectorDialog.show();
        selectorDialog.setCanceledOnTouchOutside(true);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = selectorDialog.getWindow().getAttributes();

        // An alpha of 1 keeps the dialog window fully opaque.
        lp.alpha = 1f;
        selectorDialog.getWindow().setAttributes(lp);
    }

    /**
     * 给好友发送好友申请
     * */
    private void initFriend(final int toUid) {

        RequestFriendBean requestFriendBean = new RequestFriendBean();
        manager = SharePMananger.getInstance(this);
        requestFriendBean.setFromUid(manager.getUid());
        requestFriendBean.setToUid(toUid);
        APIClient.requestFreindList(requestFriendBean, new AsyncHttpResponseHandler() {
            private String sex = "";

            @Override
            public void onFinish() {
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject contentJSon = null;
                try {
                    contentJSon = new JSONObject(content);
                    int err_no = contentJSon.getInt("err_no");
                    contentJSon.getString("message");
                    if (err_no == 0) {
                        ToastShowUtil.showLog("好友申请已发送，请耐心等待");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (!NetworkUtil.isNetworkConnected(SeachFriend.this) && content != null) {
                    Toast.makeText(SeachFriend.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
    }
    /**
     * Builds the frame animation through initAnimal and getFrameAnim, sets it as seach_img's
     * background, and starts it.
     */
    private void startAnimal() {
        initAnimal();
        AnimationDrawable frameAnim = getFrameAnim();
        seach_img.setBackgroundDrawable(frameAnim);
        frameAnim.start();
    }

    /**
     * Takes the animation from getFrameAnim again, sets it as the background, and stops it.
     */
    private void stopAnimal() {
        initAnimal();
        AnimationDrawable frameAnim = getFrameAnim();
        seach_img.setBackgroundDrawable(frameAnim);
        frameAnim.stop();
    }
    private void initData() {}

    @Override
    public int getContentViewResId(){
        return R.layout.activity_seach;
    }

}
