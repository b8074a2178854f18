/*
 * Shows the logged-in user's own screen: name, account, avatar, credit count, sign-in button,
 * new-message badge and self-declaration state, plus rows that open other screens or log out.
 * Setup in onActivityCreated fills the views from SharePMananger and registers a local receiver
 * for avatar changes. onResume then sends three requests (credits, new-message flag,
 * self-declaration), and their callbacks update the views. Every request here treats err_no 2 by
 * calling initStart, which clears the stored login and may return to the login screen. The sign-in
 * and message requests each keep their pending handler in a field, so a newer request calls cancle
 * on the older one. The credit result is also broadcast and passed to an optional SignCallback.
 */
package com.renvenia.renrentong.activity.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.PersonSelfActivity;
import com.renvenia.renrentong.activity.circle.SelfCircleActivity;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.activity.self.ChangeActivity;
import com.renvenia.renrentong.activity.self.ClassEssaysListActivity;
import com.renvenia.renrentong.activity.self.CommonproblemsActivity;
import com.renvenia.renrentong.activity.self.FriendActivity;
import com.renvenia.renrentong.activity.self.LeaveMessageActivity;
import com.renvenia.renrentong.activity.self.MessActivity;
import com.renvenia.renrentong.activity.self.PlatformIntroductionActivity;
import com.renvenia.renrentong.activity.self.ReplyListActivity;
import com.renvenia.renrentong.activity.self.SelfDelcareActivity;
import com.renvenia.renrentong.activity.self.VersionActivity;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseFragment;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.HasMess;
import com.renvenia.renrentong.http.request.NewTagBean;
import com.renvenia.renrentong.http.request.SinginBean;
import com.renvenia.renrentong.http.response.SinginreBean;
import com.renvenia.renrentong.utils.ActUtil;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.TimeUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//个人信息界面
public class SelfFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.right_str)
    TextView right_str;
    @InjectView(R.id.friend_rel)
    RelativeLayout friend_rel;
    @InjectView(R.id.mess_relat)
    RelativeLayout mess_relat;
    @InjectView(R.id.platform_ntroduction)
    RelativeLayout platform_ntroduction;
    @InjectView(R.id.change_relat)
    RelativeLayout change_relat;
    @InjectView(R.id.common_problems)
    RelativeLayout common_problems;
    @InjectView(R.id.replay)
    RelativeLayout replay;
    @InjectView(R.id.tv_wirte)
    TextView tv_wirte;
    @InjectView(R.id.leave_message)
    RelativeLayout leave_message;
    @InjectView(R.id.class_essays)
    LinearLayout class_essays;
    @InjectView(R.id.login_out_rela)
    RelativeLayout login_out_rela;
    // 签到按钮
    @InjectView(R.id.singin_lin)
    LinearLayout singin_lin;
    @InjectView(R.id.aidou)
    TextView aidou;
    @InjectView(R.id.rl_self_delcare)
    RelativeLayout rl_self_delcare;
    @InjectView(R.id.rl_my_xuedou)
    RelativeLayout rlXuedou;

    /**
     * Holds the stored profile. It is assigned in initView. Every method here except initmess
     * reads it without a null check, so those methods must run after onActivityCreated.
     */
    private SharePMananger manager;
    /**
     * Shared by the click branches and the logout confirm button. It only holds the most recent
     * Intent built, and nothing reads it back later.
     */
    private Intent intent;

    @InjectView(R.id.self_imag)
    ImageView self_imag;
    @InjectView(R.id.user_name)
    TextView user_name;
    @InjectView(R.id.user_id)
    TextView user_id;
    @InjectView(R.id.my_zom)
    RelativeLayout my_zom;
    @InjectView(R.id.my)
    RelativeLayout my;
    @InjectView(R.id.version_rel)
    RelativeLayout version_rel;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.mess_has_img)
    ImageView mess_has_img;
    @InjectView(R.id.singin)
    TextView singin;
    /**
     * Obtained once in initView and reused by MessReceiver, which relies on initView having set
     * it.
     */
    private ImageLoader mImageLoader;
    /**
     * Kept so that onDestroy can unregister the same instance that initView registered.
     */
    private MessReceiver mReceiver;

    /**
     * Self-declaration text from the last err_no 0 response of initSelfDelcare. It is handed to
     * SelfDelcareActivity when that row is tapped.
     */
    protected String writeContent;
    protected boolean isWiteSuccess; // 标志自我声明服务器返回的数据 初始值为false

    /**
     * Slot for the pending sign-in request. A new sign-in cancels the one still held here.
     */
    private AsyncHttpResponseHandler handler;

    /**
     * Slot for the pending message check, kept apart from the sign-in slot.
     */
    private AsyncHttpResponseHandler messHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must run before initData, because initView assigns manager and initData reads
        // the uid from it.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Fetches the user's credits and last sign-in time. On err_no 0 it shows the credits, stores
     * them as xuedou, broadcasts action_xuedou_picture to any local receiver, and passes the value
     * to signCallback. Then it sets the sign-in button from last_signin_at: done and untappable
     * when that date is today, active otherwise. An exception anywhere in onSuccess, such as
     * Integer.parseInt on a non-numeric credits string, stops the remaining steps and shows no
     * message.
     */
    private void initData() {
        SinginBean bean = new SinginBean();
        bean.setUid(manager.getUid());
        APIClient.getcreditsinfo(bean, new AsyncHttpResponseHandler() {
            private SinginreBean singinBean;

            @Override
            public void onFinish() {
                onStops();
            }

            @Override
            protected void onPreExecute() {
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getInt throws when err_no is missing. That falls into the catch below and
                    // leaves every view as it was.
                    int err_no = jsonObject.getInt("err_no");
                    if (err_no == 0) {
                        singinBean = new Gson().fromJson(content, SinginreBean.class);
                        if (singinBean != null) {
                            if (singinBean.getErr_no() == 0) {
                                // The view can already be null here after the bindings were reset.
                                // In that case only the text update is skipped; storing the value
                                // and broadcasting still happen.
                                if (aidou != null) {
                                    aidou.setText(singinBean.getdata().getCredits());
                                }

                                // 记录学豆
                                manager.setXuedou(Integer.parseInt(singinBean.getdata().getCredits()));
                                // 发送广播，更新学豆数量
                                Intent intent = new Intent();
                                intent.setAction("com.renvenia.renrentong.action_xuedou_picture");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                if (signCallback != null) {
                                    signCallback.signResult(singinBean.getdata().getCredits());
                                }
                            }
                            // The button is shown as done (已签到) only when TimeUtil.getCreateTime
                            // of the timestamp yields exactly today's yyyy/MM/dd text. A sign-in
                            // from any earlier day, or a date string in another format, leaves the
                            // button tappable.
                            if (isYesterday(singinBean.getdata().getLast_signin_at())) {
                                if (singin_lin != null && singin != null) {
                                    singin_lin.setBackgroundResource(R.drawable.xdchange);
                                    singin.setText("已签到");
                                    singin_lin.setClickable(false);
                                }

                            } else {
                                if (singin_lin != null && singin != null) {
                                    singin_lin.setBackgroundResource(R.drawable.xdbution);
                                    singin.setText("签到");
                                    singin_lin.setClickable(true);
                                }
                            }
                        }

                    } else if (err_no == 2) {
                        initStart();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                // The network toast shows only when the device reports no connection and the
                // failure carried content. Any other failure passes silently.
                if (!NetworkUtil.isNetworkConnected(getActivity()) && content != null) {
                    showToast(R.string.network_error);
                }
            }
        });
    }

    private void initView() {
        // MessReceiver reads manager only when a broadcast arrives, so registering it before
        // manager is assigned on the next line does not touch manager.
        initReceiver();
        manager = SharePMananger.getInstance(getActivity());
        // An identify of "1" hides both the xuedou row and the self-declaration row. Any other
        // stored value shows both. All the rows below send their taps to onClick.
        if ("1".equals(manager.getIdentify())) {
            //隐藏学豆
            rlXuedou.setVisibility(View.GONE);
            rl_self_delcare.setVisibility(View.GONE);
        } else {
            rlXuedou.setVisibility(View.VISIBLE);
            rl_self_delcare.setVisibility(View.VISIBLE);
        }
        nav_titil_text.setText("我的");
        // INVISIBLE keeps the back area's space in the header while hiding it. rel_imag uses GONE
        // and so takes no space.
        nav_back_lin.setVisibility(View.INVISIBLE);
        rel_imag.setVisibility(View.GONE);
        user_name.setText(manager.getTrueName());
        user_id.setText(manager.getUsername() + "");
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
        }
        // When no avatar URL is stored, self_imag keeps whatever image it already shows.
        if (manager.getHead_img() != null) {
            mImageLoader.displayImage(manager.getHead_img(), self_imag, ApplicationUtil.getRoundImageNoCacheOptions());
        }
        version_rel.setOnClickListener(this);
        friend_rel.setOnClickListener(this);
        mess_relat.setOnClickListener(this);
        rl_self_delcare.setOnClickListener(this);
        platform_ntroduction.setOnClickListener(this);
        common_problems.setOnClickListener(this);
        replay.setOnClickListener(this);
        leave_message.setOnClickListener(this);
        class_essays.setOnClickListener(this);
        change_relat.setOnClickListener(this);
        login_out_rela.setOnClickListener(this);
        my_zom.setOnClickListener(this);
        my.setOnClickListener(this);
        nav_back_lin.setOnClickListener(this);
        right_str.setVisibility(View.INVISIBLE);
        singin_lin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Most branches just open a screen. The self-declaration, sign-in, logout and "my"
        // branches do more than that.
        switch (v.getId()) {
            case R.id.version_rel:
                startActivity(new Intent(getActivity(), VersionActivity.class));
                break;

            case R.id.friend_rel:
                intent = new Intent(getActivity(), FriendActivity.class);

                getActivity().startActivity(intent);
                break;
            case R.id.mess_relat:
                intent = new Intent(getActivity(),MessActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.platform_ntroduction:
                intent = new Intent(getActivity(), PlatformIntroductionActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.change_relat:
                intent = new Intent(getActivity(), ChangeActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.common_problems:
                intent = new Intent(getActivity(), CommonproblemsActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.replay:
                intent = new Intent(getActivity(),ReplyListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.leave_message:
                intent = new Intent(getActivity(), LeaveMessageActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.class_essays:
                intent = new Intent(getActivity(), ClassEssaysListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_self_delcare:
                // Until a self-declaration fetch has returned err_no 0, tapping this row requests
                // it again instead of opening the screen. Once isWiteSuccess is true it stays true
                // for this fragment instance, and the row opens SelfDelcareActivity with the last
                // fetched text.
                if (!isWiteSuccess) {
                    initSelfDelcare();
                } else {
                    SelfDelcareActivity.actionStart(getActivity(), writeContent);
                }
                break;

            case R.id.singin_lin:
                singin();//签到
                break;
            case R.id.login_out_rela:
                // Nothing is cleared here. Logging out happens only from the dialog's confirm
                // button.
                initDialog("退出登录", "您确定退出登录吗");

                break;
            case R.id.my:
                intent = new Intent(getActivity(), PersonSelfActivity.class);
                intent.putExtra("person_id", manager.getUid());
                // Integer.parseInt throws NumberFormatException when the stored identify is not a
                // number.
                intent.putExtra("ident_id", Integer.parseInt(manager.getIdentify()));
                intent.setFlags(2);
                getActivity().startActivity(intent);
                break;
            case R.id.my_zom:
                intent = new Intent(getActivity(), SelfCircleActivity.class);
                intent.setFlags(4);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the sign-in request. err_no 0 shows the server message and calls initData, so the
     * credits and button state are taken from the server. err_no 2 resets the login. Any other
     * code shows the message and marks the button as signed in, with no refetch. A body that is
     * not JSON is only logged and changes nothing.
     */
    private void singin() {
        SinginBean singinBean = new SinginBean();
        singinBean.setUid(manager.getUid());
        APIClient.singin(singinBean, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                // Empties the slot when this request ends, so a later sign-in does not call cancle
                // on a request that has already finished.
                handler = null;
                onStops();
            }

            @Override
            protected void onPreExecute() {
                // Cancels the sign-in request the slot still holds, if any.
                if (handler != null) {
                    handler.cancle();
                }
                // Takes the slot, so a sign-in started while this one is still pending will cancel
                // this one.
                handler = this;
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // optInt returns 0 when err_no is missing, so a JSON body without err_no takes
                    // the success branch.
                    if (jsonObject.optInt("err_no") == 0) {
                        Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        initData();
                    } else if (jsonObject.optInt("err_no") == 2) {
                        initStart();
                    } else {
                        Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        singin_lin.setBackgroundResource(R.drawable.xdchange);
                        singin.setText("已签到");
                        singin_lin.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (!NetworkUtil.isNetworkConnected(getActivity()) && content != null) {
                    showToast(R.string.network_error);
                }
            }
        });
    }


    // 判断时间戳的日期是否与当天日期相同
    public static boolean isYesterday(String timestap) {
        // The calendar starts at the current time, and set(DATE, day) writes back the same day, so
        // yesterday holds today's date. The method therefore returns true only when
        // TimeUtil.getCreateTime(timestap) gives the same yyyy/MM/dd text as today.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day);
        Date yesterday = calendar.getTime();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        System.out.println(TimeUtil.getCreateTime(timestap) + sf.format(yesterday));
        return TimeUtil.getCreateTime(timestap).equals(sf.format(yesterday));
    }

    /**
     * 签到接口
     */
    public interface SignCallback {
        /**
         * Receives the credits string after each initData response with err_no 0. A successful
         * sign-in reaches it only through the initData call it makes.
         */
        void signResult(String data);
    }

    /**
     * A single optional listener. When it is null, no one is notified.
     */
    private SignCallback signCallback;

    /**
     * Replaces any earlier callback. Passing null turns notification off.
     */
    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    /**
     * 头像修改广播
     */
    private void initReceiver() {
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // with action_label_imag reach it.
        mReceiver = new MessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvenia.renrentong.action_label_imag");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, intentFilter);
    }

    class MessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads the stored avatar. It is skipped when self_imag has been reset to null or
            // when no avatar URL is stored.
            if (intent.getAction().equals("com.renvenia.renrentong.action_label_imag")) {
                if (self_imag != null) {
                    if(manager.getHead_img()!=null)
                        mImageLoader.displayImage(manager.getHead_img(), self_imag, ApplicationUtil.getRoundImageNoCacheOptions());
                }
            }
        }
    }

    /**
     * 提示框
     */
    private void initDialog(String main_title, String content) {
        // 加载布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        final Dialog selectorDialog = new Dialog(getContext(), R.style.selectorDialog);
        selectorDialog.setContentView(view);

        // 找到布局中的每个控件
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.dialog_sure);
        LinearLayout dialog_cancel = (LinearLayout) view.findViewById(R.id.dialog_cancel);
        TextView main_titles = (TextView) view.findViewById(R.id.find_education_id);
        TextView titles = (TextView) view.findViewById(R.id.find_education_id_str);

        // 设置标题的文字
        main_titles.setText(main_title);
        titles.setText(content);


        // Confirm clears the stored profile fields and the login, sets start to 0, opens the login
        // screen with manager.getUsername() as the "id" extra, and finishes the current activity.
        // Unlike initStart, this path navigates no matter what the start value was.
        dialog_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectorDialog.dismiss();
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
                manager.setStart(0);
                intent = new Intent(getActivity(), LoginMainActivity.class);
                intent.putExtra("id", manager.getUsername());
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏提示框
                selectorDialog.dismiss();
            }
        });

        // 设置提示框和显示
        selectorDialog.show();
        // Tapping outside the dialog dismisses it, the same as the cancel button.
        selectorDialog.setCanceledOnTouchOutside(true);
        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = selectorDialog.getWindow().getAttributes(); // 获取对话框当前的参值
        // An alpha of 1.0 keeps the dialog window fully opaque.
        p.alpha = 1.0f; // 设置透明度
        selectorDialog.getWindow().setAttributes(p);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver is null only if initView never ran. In that case there is nothing to
        // unregister.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onResume() {
        // Runs each time the screen returns, refreshing the credits, the message badge and the
        // self-declaration. On the first display onResume follows onActivityCreated, so its credit
        // request is followed by another one from here.
        super.onResume();
        initData();
        initmess();
        initSelfDelcare();
    }

    /**
     * 初始化自我声明
     */
    private void initSelfDelcare() {
        // Fetches the self-declaration, and only processes responses with HTTP status 200. err_no
        // 0 sets isWiteSuccess, keeps the data in writeContent, and shows un_write for empty text
        // or have_write otherwise. err_no 2 resets the login, and other codes show the message as
        // a toast. A missing "message" key throws before the err_no branches, so nothing changes;
        // failures show nothing at all.
        NewTagBean newTagBean = new NewTagBean();
        newTagBean.setUid(manager.getUid());
        APIClient.getSelfStatement(newTagBean, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        int err_no = jsonObject.getInt("err_no");
                        String message = jsonObject.getString("message");
                        if (err_no == 0) {
                            isWiteSuccess = true;
                            String data = jsonObject.getString("data");
                            writeContent = data;
                            if (TextUtils.isEmpty(data)) {
                                tv_wirte.setText(R.string.un_write);
                            } else {
                                tv_wirte.setText(R.string.have_write);
                            }
                        } else if (err_no == 2) {
                            initStart();
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onStops();
            }
        });
    }

    /**
     * 判断有无消息提醒
     */
    private void initmess() {

        HasMess hasMess = new HasMess();
        // Returns before sending anything when initView has not yet assigned manager.
        if (manager == null) {
            return;
        }
        hasMess.setUid(manager.getUid());
        // Unlike the other requests, this one does not call onStarts or onStops.
        APIClient.initHasMess(hasMess, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                messHandler = null;
            }

            @Override
            protected void onPreExecute() {
                // Calls cancle on a message check that is still pending before this one takes the
                // slot. The slot is separate from the sign-in one.
                if (messHandler != null) {
                    messHandler.cancle();
                }
                messHandler = this;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int err_no = jsonObject.getInt("err_no");
                    if (err_no == 0) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Only isHasNew 0 hides the badge. Any other number, for example 1 or 5,
                        // shows it.
                        if (dataObject.getInt("isHasNew") == 0) {
                            if (mess_has_img != null) {
                                mess_has_img.setVisibility(View.GONE);
                            }
                        } else {
                            if (mess_has_img != null) {
                                mess_has_img.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (err_no == 2) {
                       initStart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, String content) {
                if (!NetworkUtil.isNetworkConnected(getActivity()) && content != null) {
                    showToast(R.string.network_error);
                }
            }
        });
    }
    /**
     * 重新登陆
     */
    public void initStart() {
        // Always clears the stored profile and the login, but navigates only when start is
        // non-zero, and resets start to 0 before opening the login screen. So when several
        // requests return err_no 2 together, the first one opens the login screen and the later
        // ones only clear the data again.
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
        getActivity().startActivity(intent);
        ActUtil.finishAll();
    }

    @Override
    protected int getContentViewResId() {
        // The layout id given to BaseFragment. The injector needs each bound id to be present in
        // the view it searches.
        return R.layout.fragment_self;
    }
}
