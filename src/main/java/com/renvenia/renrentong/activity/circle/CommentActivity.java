/*
 * Shows one class-circle moment in full and lets the user like it, toggle feedback, comment or
 * reply to a comment, and delete it. onCreate reads the intent extras, registers a local
 * label-change receiver and calls initData. initData fetches the moment and passes it to
 * initComent, which fills every view from the ClassTagBean. initComent runs again whenever item
 * changes: after a like, a label broadcast, or a reload that follows a sent reply. The item field
 * is shared state that all these paths replace or mutate. onDestroy broadcasts it back with the
 * list position positiond, unless a delete was confirmed. The handler field lets initData and
 * askReply cancel whichever of their own requests is still running.
 */
package com.renvenia.renrentong.activity.circle;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.ImagesFragment;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.activity.main.ReleaseBitmap;
import com.renvenia.renrentong.activity.main.VideoActivity;
import com.renvenia.renrentong.adapter.CirclefjAdapter;
import com.renvenia.renrentong.adapter.TalkAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.ChangeListener;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.base.wedget.MainListView;
import com.renvenia.renrentong.base.wedget.MyGridViewAdapter;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.DetailCreatBean;
import com.renvenia.renrentong.http.request.RemoveMoment;
import com.renvenia.renrentong.http.request.RequestFriendBean;
import com.renvenia.renrentong.http.request.RequestReplyBean;
import com.renvenia.renrentong.http.request.RequestZanBean;
import com.renvenia.renrentong.http.request.SureCirBean;
import com.renvenia.renrentong.http.response.ClassAtsBean;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.http.response.ClassLisksBean;
import com.renvenia.renrentong.http.response.ClassRepliesBean;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.CommentBean;
import com.renvenia.renrentong.http.response.CommentResponseBean;
import com.renvenia.renrentong.http.response.ReplyedResponse;
import com.renvenia.renrentong.http.response.ToreplyBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.TimeUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.renvenia.renrentong.zchat.FaceRelativeLayout;
import com.renvenia.renrentong.zchat.MyTextViewEx;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 班级圈详情界面
 */
public class CommentActivity extends BaseActivity implements OnClickListener {
    @InjectView(R.id.mess_linear)
    LinearLayout mess_linear;//划动面板
    @InjectView(R.id.mess_text)
    TextView mess_text;//划动内容显示
    @InjectView(R.id.mess_text_invis)
    TextView mess_text_invis;//划动隐藏内容显示
    @InjectView(R.id.mess_lay)
    LinearLayout mess_lay;//滑动整个面板
    @InjectView(R.id.mess_rel)
    RelativeLayout mess_rel;
    @InjectView(R.id.user_text)
    TextView user_text;//at用户的名字
    @InjectView(R.id.user_name)
    TextView user_name;
    @InjectView(R.id.time_str)
    TextView time_str;
    @InjectView(R.id.gridview)
    MGridViews gridview;
    @InjectView(R.id.video)
    RelativeLayout video;
    @InjectView(R.id.user_imag)
    ImageView user_imag;
    @InjectView(R.id.class_text)
    MyTextViewEx class_text;
    @InjectView(R.id.comment)
    TextView comment;
    @InjectView(R.id.zan)
    TextView zan;
    @InjectView(R.id.zan_person)
    TextView zan_person;
    @InjectView(R.id.talk_list)
    MainListView talk_list;
    @InjectView(R.id.video_img_view)
    ImageView video_img_view;
    @InjectView(R.id.pl_lin)
    LinearLayout pl_lin;//评论
    @InjectView(R.id.zan_imag)
    ImageView zan_imag;//赞
    @InjectView(R.id.zan_imag_sure)
    ImageView zan_imag_sure;
    @InjectView(R.id.change_sure_not)
    ImageView change_sure_not;
    @InjectView(R.id.change_sure)
    ImageView change_sure;
    @InjectView(R.id.fj_list)
    MainListView fj_list;
    @InjectView(R.id.sing_img)
    ImageView sing_img;
    @InjectView(R.id.zan_line)
    LinearLayout zan_line;
    @InjectView(R.id.sure_tex)
    TextView sure_tex;//反馈
    @InjectView(R.id.mes_zan)
    RelativeLayout mes_zan;//赞
    @InjectView(R.id.mes_sure)
    RelativeLayout mes_sure;//反馈
    @InjectView(R.id.fir_tag_imag)
    ImageView fir_tag_imag;
    @InjectView(R.id.sed_tag_imag)
    ImageView sed_tag_imag;//标签图片
    @InjectView(R.id.mess_tag_tex)
    LinearLayout mess_tag_tex;//标签
    @InjectView(R.id.mess_tag_cha)
    LinearLayout mess_tag_cha;//标签
    @InjectView(R.id.change_data)
    LinearLayout change_data;//更多
    @InjectView(R.id.change_tag_data)
    LinearLayout change_tag_data;//标签更多
    @InjectView(R.id.tuan_la_lin)
    LinearLayout tuan_la_lin;//团委面板
    @InjectView(R.id.tuan_lin)
    LinearLayout tuan_lin;//内容
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.et_sendmessage)
    EditText et_sendmessage;
    @InjectView(R.id.btn_send)
    Button btn_send;
    @InjectView(R.id.class_bjq)
    LinearLayout class_bjq;
    @InjectView(R.id.lin_bj)
    LinearLayout lin_bj;
    @InjectView(R.id.talk_imag)
    ImageView talk_imag;
    @InjectView(R.id.clears_imag)
    ImageView clears_imag;//删除
    @InjectView(R.id.FaceRelativeLayout)
    FaceRelativeLayout faceRelativeLayout;
    private SharePMananger manager;
    /**
     * At-mentioned users shown in user_text. initComent takes them from getGroupAts when is_group
     * is 1 and from getAts otherwise.
     */
    private ArrayList<ClassAtsBean> ats;
    /**
     * The request from initData or askReply that is still running. Its onPreExecute calls cancle()
     * on the previous one and stores itself here, and its onFinish clears the field.
     */
    private AsyncHttpResponseHandler handler;
    /**
     * The logged-in user's id, read once in onCreate. The delete dialog receives it as its last
     * argument, and it reaches RemoveMoment as the uid.
     */
    private int uid;
    /**
     * The last parsed detail response. Only its data part is kept in use, through item.
     */
    private CommentBean classbean;
    /**
     * The moment being shown. It starts from the "comment" extra and is replaced by the server
     * copy in initData or by the label broadcast. Like and feedback responses mutate it in place
     * before re-rendering.
     */
    private ClassTagBean item;
    /**
     * The moment id from the "circle_id" extra, default 0. It is used for the detail, reply and
     * delete requests and is given to the comment adapter.
     */
    private int intExtra;
    /**
     * The "change_window" extra. Only the value 1 triggers the delayed keyboard in onCreate.
     */
    private int change_extra;
    ImageLoader mImageLoader;
    /**
     * The publisher uid of the loaded moment. Under identity "2" it decides whether the delete
     * icon is shown.
     */
    private int uid_cla;
    /**
     * The user a new comment replies to. initData resets it to the publisher after each load, and
     * the comment adapter's callback overwrites it. askReply sends it only when replyId is also
     * non-zero.
     */
    private int toUid = 0;
    /**
     * The id of the comment being replied to. 0 means a plain comment on the moment, and askReply
     * resets it to 0 after a successful send.
     */
    private int replyId = 0;
    /**
     * The name shown in the input hint as the reply target. It starts from the "circle_reply"
     * extra.
     */
    private String replyName = "";
    private int circle_uid = 0;//动态发布人的id
    private MessReceiver mReceiver;//消息广播接收器
    /**
     * The "flag_id" extra. It selects which broadcast action onDestroy and initWork use, and it
     * changes the icon rules in initComent.
     */
    private int flag_id = 0;//从哪里来的
    private ReleaseBitmap releaseBitmap;//图片回收器
    /**
     * The running character offset while clickable spans are placed. Both span loops in initComent
     * share it and reset it to 0 afterwards, so the next render starts at offset 0 again.
     */
    private int num = 0;//当前span的起始位置
    /**
     * The list position from the "chan_num" extra. It is sent in the intent flags of the onDestroy
     * broadcast and carried into a delete.
     */
    private int positiond = 0;//当前的position
    /**
     * Posts gotoMainRunnable on the main thread. onDestroy removes the callback, so showSoft is
     * not called after the screen is gone.
     */
    private Handler handlers = new Handler();//延迟弹出键盘
    private Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
            showSoft();
        }
    };
    /**
     * Set to 1 by the like response just before initComent. initComent then keeps the image grid's
     * existing adapter and listener, and resets this field to 0.
     */
    private int cha_num = 0;//判断是否修改过
    /**
     * Set to 1 once a delete is confirmed. While it is 1, onDestroy skips the update broadcast.
     */
    private int clear_flag = 0;//删除标示

    @Override public int getContentViewResId() {
        return R.layout.activity_comment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared-preferences singleton. It supplies the uid, identity and class flag that
        // decide visibility throughout initComent.
        manager = SharePMananger.getInstance(mContext);
        uid = manager.getUid();
        item = (ClassTagBean) getIntent().getSerializableExtra("comment");
        intExtra = getIntent().getIntExtra("circle_id", 0);
        change_extra = getIntent().getIntExtra("change_window", 0);
        positiond = getIntent().getIntExtra("chan_num", 0);
        replyName = getIntent().getStringExtra("circle_reply");
        flag_id = getIntent().getIntExtra("flag_id", 0);
        // The check skips both a missing extra and the literal text "null". In either case the
        // input keeps its default hint.
        if (replyName != null && !replyName.equals("null")) {
            et_sendmessage.setHint("回复" + replyName);
        }
        if (change_extra == 1) {//如果点击评论过来的,延迟弹出
            // Runs showSoft once, 1000 ms later, only when the screen was opened with
            // change_window 1.
            handlers.postDelayed(gotoMainRunnable, 1000);
        }
        // The publisher id from the "uid" extra, default 0. initData uses it in the request and
        // falls back to the logged-in uid when it is 0.
        circle_uid = getIntent().getIntExtra("uid", 0);
        nav_back_lin.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        talk_imag.setOnClickListener(this);
        pl_lin.setOnClickListener(this);
        clears_imag.setOnClickListener(this);
        nav_titil_text.setText("动态详情");
        rel_imag.setVisibility(View.GONE);
        // Registered before the first load, so a label edit that arrives while this screen is open
        // re-renders it. onDestroy unregisters it.
        initReceiver();
        mImageLoader = ImageLoader.getInstance();
        et_sendmessage.clearFocus();
        releaseBitmap = new ReleaseBitmap();
        // Called last because its success path runs initComent, which needs manager, mImageLoader
        // and the click listeners set up above.
        initData();
    }

    //请求网络数据刷新页面
    private void initData() {
        //显示详情列表
        DetailCreatBean creatBean = new DetailCreatBean();
        // Requests the moment by the id from the intent. With a missing extra this is 0.
        creatBean.setMomentsId(intExtra);
        if (circle_uid != 0) {
            creatBean.setUid(circle_uid);
        } else {
            creatBean.setUid(manager.getUid());
        }
        // Uses the shared handler field, so starting a new detail load cancels a running one, and
        // onStarts/onStops bracket the request.
        APIClient.initDetaList(creatBean, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                CommentActivity.this.handler = null;
                onStops();
            }

            @Override
            protected void onPreExecute() {
                if (CommentActivity.this.handler != null) {
                    CommentActivity.this.handler.cancle();
                }
                CommentActivity.this.handler = this;
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    // Only err_no 0 renders data and 2 calls initStart. Any other value leaves the
                    // screen as it was.
                    int err_no = object.getInt("err_no");
                    if (err_no == 0) {
                        Gson gson = new Gson();
                        classbean = gson.fromJson(content, CommentBean.class);
                        // The server copy replaces whatever item arrived in the intent, so the
                        // intent data only matters until this point.
                        item = classbean.getData();
                        // Resets the reply target to the publisher. Since replyId stays as it is
                        // (0 after a send), askReply still posts a plain comment.
                        toUid = item.getUid();
                        faceRelativeLayout.changeFace();
                        initComent(item);//显示班级圈详情
                    } else if (err_no == 2) {
                        initStart();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks err_no, is only printed, and the screen
                    // keeps its previous content.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A toast appears only when the device reports no connection and the failure
                // carried a body. Other failures stay silent.
                boolean netWorkErr = NetworkUtil.isNetworkConnected(CommentActivity.this);
                if (!netWorkErr && content != null) {
                    showToast(R.string.network_error);
                }
            }
        });
    }

    //处理数据数据，填充布局
    private void initComent(final ClassTagBean item) {
        uid_cla = item.getUid();
        // Identity "2" (marked as parent in the code) sees the delete icon only on its own
        // moments. Every other identity always sees it.
        if (manager.getIdentify().equals("2")) {//家长身份
            if (uid_cla == manager.getUid()) {
                clears_imag.setVisibility(View.VISIBLE);
            } else {
                clears_imag.setVisibility(View.GONE);
            }
        } else {//老师身份
            clears_imag.setVisibility(View.VISIBLE);
        }
        // Returns before any view is touched if the views were cleared by the injector's reset.
        if (zan == null) {
            return;
        }
        // The format puts spaces around the count, so 5 likes shows as "赞( 5 )" while zero shows
        // as "赞(0)" without spaces. The comment count below works the same way.
        if (item.getLikeCount() != 0) {
            zan.setText(String.format("%s %s %s", "赞(", item.getLikeCount() + "", ")"));
        } else {
            zan.setText("赞(0)");
        }
        if (item.getReply_total() != 0) {
            comment.setText(String.format("%s %s %s", "评论(", item.getReply_total() + "", ")"));
        } else {
            comment.setText("评论(0)");
        }
        // class_bjq and lin_bj appear only when the user's class flag is 1 and the moment is a
        // group send.
        if (manager.getUclass() == 1) {
            if (item.getIs_group() == 1) {//是否是群发
                class_bjq.setVisibility(View.VISIBLE);
                lin_bj.setVisibility(View.VISIBLE);
            } else {
                class_bjq.setVisibility(View.GONE);
                lin_bj.setVisibility(View.GONE);
            }
        } else {
            class_bjq.setVisibility(View.GONE);
            lin_bj.setVisibility(View.GONE);
        }
        //显示团委或者标签面板
        if (!manager.getIdentify().equals("2")) {
            // Only identities other than "2", and only for moments whose isHeaderTeacher is
            // non-zero, get the label and "more" panels.
            if (item.getIsHeaderTeacher() == 0) {
                change_data.setVisibility(View.GONE);//团委内容的显示
                change_tag_data.setVisibility(View.GONE);//标签显示
                tuan_lin.setVisibility(View.GONE);//团委内容面板
                tuan_la_lin.setVisibility(View.GONE);//标签面板
            } else {
                change_data.setVisibility(View.VISIBLE);
                change_tag_data.setVisibility(View.VISIBLE);
                tuan_lin.setVisibility(View.VISIBLE);//团委内容面板
                tuan_la_lin.setVisibility(View.VISIBLE);//标签面板
            }
        } else {
            change_data.setVisibility(View.GONE);
            change_tag_data.setVisibility(View.GONE);
            tuan_lin.setVisibility(View.GONE);//团委内容面板
            tuan_la_lin.setVisibility(View.GONE);//标签面板
        }
        // An empty tag hides the whole tag row. getTag must not be null here, since equals is
        // called on it.
        if (item.getTag().equals("")) {
            mess_rel.setVisibility(View.GONE);
        } else {
            // is_edited_tag equal to "0" picks the _fir drawables, grey text and back_grad_color
            // backgrounds. Any other value, null included, picks the _sed drawables, hong_color
            // text and tag_bg_color backgrounds.
            mess_rel.setVisibility(View.VISIBLE);
            //标签实现切换
            if (item.getIs_edited_tag() != null && item.getIs_edited_tag().equals("0")) {
                fir_tag_imag.setImageResource(R.drawable.left_fir);
                sed_tag_imag.setImageResource(R.drawable.right_fir);
                mess_text.setText(item.getTag());
                mess_text_invis.setText(item.getTag());
                mess_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mess_text_invis.setTextColor(getResources().getColor(R.color.gray_text_color));
                mess_tag_tex.setBackgroundResource(R.color.back_grad_color);
                mess_tag_cha.setBackgroundResource(R.color.back_grad_color);
                change_data.setBackgroundResource(R.color.back_grad_color);
                change_tag_data.setBackgroundResource(R.color.back_grad_color);
            } else {
                fir_tag_imag.setImageResource(R.drawable.left_sed);
                sed_tag_imag.setImageResource(R.drawable.right_sed);
                mess_text.setText(item.getTag());
                mess_text_invis.setText(item.getTag());
                mess_text.setTextColor(getResources().getColor(R.color.hong_color));
                mess_text_invis.setTextColor(getResources().getColor(R.color.hong_color));
                mess_tag_tex.setBackgroundResource(R.color.tag_bg_color);
                mess_tag_cha.setBackgroundResource(R.color.tag_bg_color);
                change_data.setBackgroundResource(R.color.tag_bg_color);
                change_tag_data.setBackgroundResource(R.color.tag_bg_color);
            }
        }
        // Both label panels open LabelActivity with the same extras. Listeners are set again on
        // each render, so they always carry the latest item.
        change_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentActivity.this, LabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lab_item", item);
                intent.putExtra("change_position", item.getTag());
                intent.putExtras(bundle);
                intent.setFlags(3);
                startActivity(intent);
            }
        });
        change_tag_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentActivity.this, LabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lab_item", item);
                intent.putExtra("change_position", item.getTag());
                intent.putExtras(bundle);
                intent.setFlags(3);
                startActivity(intent);
            }
        });
        // The content goes through insertGif rather than setText, so the emoji markup in it is
        // drawn.
        class_text.insertGif(item.getContent());//传入表情文字
        // Of the four icons zan_imag, zan_imag_sure, change_sure_not and change_sure, each branch
        // below makes exactly one visible. Like icons follow isLike (0 = not liked), and feedback
        // icons follow group_confirm ("0" = not confirmed).
        if (manager.getUclass() == 1) {
            if (manager.getIdentify().equals("2")) {//身份信息
                if (item.getIsLike() == 0) {
                    zan_imag.setVisibility(View.VISIBLE);
                    zan_imag_sure.setVisibility(View.GONE);
                    change_sure_not.setVisibility(View.GONE);
                    change_sure.setVisibility(View.GONE);
                } else {
                    zan_imag.setVisibility(View.GONE);
                    zan_imag_sure.setVisibility(View.VISIBLE);
                    change_sure_not.setVisibility(View.GONE);
                    change_sure.setVisibility(View.GONE);
                }
            } else {//老师身份
                // For identities other than "2" with class flag 1, the feedback pair is used when
                // flag_id is 1 or class_id is not "0". Otherwise the like pair is used.
                if (flag_id == 1) {
                    if (manager.getUclass() == 1) {
                        if (item.getGroup_confirm().equals("0")) {//是否是家长反馈
                            zan_imag.setVisibility(View.GONE);
                            zan_imag_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.VISIBLE);
                            change_sure.setVisibility(View.GONE);
                        } else {
                            zan_imag.setVisibility(View.GONE);
                            zan_imag_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.GONE);
                            change_sure.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (item.getIsLike() == 0) {
                            zan_imag.setVisibility(View.VISIBLE);
                            zan_imag_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.GONE);
                            change_sure.setVisibility(View.GONE);
                        } else {
                            zan_imag.setVisibility(View.GONE);
                            zan_imag_sure.setVisibility(View.VISIBLE);
                            change_sure_not.setVisibility(View.GONE);
                            change_sure.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (!item.getClass_id().equals("0")) {
                        if (item.getGroup_confirm().equals("0")) {//是否是家长反馈
                            zan_imag.setVisibility(View.GONE);
                            zan_imag_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.VISIBLE);
                            change_sure.setVisibility(View.GONE);
                        } else {
                            zan_imag.setVisibility(View.GONE);
                            zan_imag_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.GONE);
                            change_sure.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (item.getIsLike() == 0) {
                            zan_imag.setVisibility(View.VISIBLE);
                            zan_imag_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.GONE);
                            change_sure.setVisibility(View.GONE);
                        } else {
                            zan_imag.setVisibility(View.GONE);
                            zan_imag_sure.setVisibility(View.VISIBLE);
                            change_sure_not.setVisibility(View.GONE);
                            change_sure.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The feedback label sure_tex follows group_confirm only when the class flag is 1. In
            // the other branch it is always hidden.
            if (item.getGroup_confirm().equals("0")) {
                sure_tex.setVisibility(View.GONE);
            } else {
                sure_tex.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getIsLike() == 0) {
                zan_imag.setVisibility(View.VISIBLE);
                zan_imag_sure.setVisibility(View.GONE);
                change_sure_not.setVisibility(View.GONE);
                change_sure.setVisibility(View.GONE);
            } else {
                zan_imag.setVisibility(View.GONE);
                zan_imag_sure.setVisibility(View.VISIBLE);
                change_sure_not.setVisibility(View.GONE);
                change_sure.setVisibility(View.GONE);
            }
            sure_tex.setVisibility(View.GONE);
        }
        // Tapping the like area toggles the like on the server, and tapping the feedback area
        // toggles the confirmation. Each response updates item and the icons.
        mes_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initZan(item.getId());
            }
        });
        mes_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initSure();
            }
        });
        // The avatar is loaded only for a non-empty URL, so an avatar left over from an earlier
        // render stays in place otherwise.
        if (item.getHeadImage() != null && !item.getHeadImage().equals("")) {
            mImageLoader.displayImage(item.getHeadImage(), user_imag,
                    ApplicationUtil.getRoundImageNoCacheOptions());
        }
        // Tapping the avatar goes one of three ways. The user's own moment opens
        // SelfCircleActivity with flags 4, a friend's opens it with flags 2 and the author packed
        // as a ClassAtsBean, and anyone else gets the add-friend dialog.
        user_imag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager.getUid() == item.getUid()) {
                    Intent intent = new Intent(CommentActivity.this, SelfCircleActivity.class);
                    intent.setFlags(4);
                    startActivity(intent);
                } else {
                    if (item.getIs_friends() == 1) {
                        Intent intent = new Intent(CommentActivity.this, SelfCircleActivity.class);
                        Bundle bundle = new Bundle();
                        ClassAtsBean bean = new ClassAtsBean();
                        bean.setHead_img(item.getHeadImage());
                        bean.setTruename(item.getTruename());
                        bean.setUid(item.getUid());
                        bundle.putSerializable("loginResponse", bean);
                        intent.setFlags(2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // getIdentify must be numeric text, because parseInt throws on anything
                        // else.
                        initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！", item.getUid(), Integer.parseInt(item.getIdentify()),
                                0);
                    }
                }
            }
        });
        // getFlag stores the expanded state on item itself, so it survives the re-renders after a
        // like or a label change.
        if (item.getFlag() == 0) {
            mess_linear.setVisibility(View.GONE);
        } else {
            mess_linear.setVisibility(View.VISIBLE);
        }
        mess_lay.setVisibility(View.VISIBLE);
        user_name.setText(item.getTruename());
        time_str.setText(TimeUtil.getyyyyddmmsCreateTime(item.getCreate_at() + ""));
        //评论list列表
        ArrayList<ClassRepliesBean> replies = item.getReplies();
        // Flattens the thread into one list: each top-level reply gets num_id 1 and is followed by
        // its nested replies with num_id 2. For example, reply A with sub-replies a1 and a2
        // becomes [A(1), a1(2), a2(2)].
        ArrayList<ToreplyBean> toreplies = new ArrayList<ToreplyBean>();
        for (int i = 0; i < replies.size(); i++) {
            ClassRepliesBean repliesBean = replies.get(i);
            ToreplyBean bean = new ToreplyBean();
            bean.setContent(repliesBean.getContent());
            bean.setFrom_truename(repliesBean.getFrom_truename());
            bean.setFrom_uid(repliesBean.getFrom_uid());
            bean.setTo_reply_id(repliesBean.getTo_reply_id());
            bean.setId(repliesBean.getId());
            bean.setNum_id(1);
            toreplies.add(bean);
            for (int j = 0; j < repliesBean.getToReply().size(); j++) {
                ToreplyBean bean_replie = repliesBean.getToReply().get(j);
                // The nested beans are the ones inside item and are modified in place rather than
                // copied.
                bean_replie.setNum_id(2);
                toreplies.add(bean_replie);
            }
        }
        // Tapping a comment in the list makes it the reply target. The hint changes to its author
        // and the keyboard opens, so the next send carries toUid and replyId.
        TalkAdapter talkAdapter = new TalkAdapter(mContext, new ChangeListener() {
            @Override public void clickAupdata(int toUid, int replyId, String replyName) {
                CommentActivity.this.toUid = toUid;
                CommentActivity.this.replyId = replyId;
                CommentActivity.this.replyName = replyName;
                et_sendmessage.setHint("回复" + CommentActivity.this.replyName);
                showSoft();//开启键盘弹出层
            }
        });
        talkAdapter.setMomentsId(intExtra);
        talkAdapter.addAllData(toreplies);
        talk_list.setAdapter(talkAdapter);
        // The panel and its inner part toggle the same flag, so a tap on either one expands or
        // collapses the content.
        mess_lay.setOnClickListener(new OnClickListener() {//划动整个面板点击事件
            @Override
            public void onClick(View v) {
                if (item.getFlag() == 0) {
                    mess_linear.setVisibility(View.VISIBLE);
                    item.setFlag(1);
                } else {
                    mess_linear.setVisibility(View.GONE);
                    item.setFlag(0);
                }
            }
        });
        mess_linear.setOnClickListener(new OnClickListener() {//划动面板点击事件
            @Override
            public void onClick(View v) {
                if (item.getFlag() == 0) {
                    mess_linear.setVisibility(View.VISIBLE);
                    item.setFlag(1);
                } else {
                    mess_linear.setVisibility(View.GONE);
                    item.setFlag(0);
                }
            }
        });
        //at用户集合
        if (item.getIs_group() == 1) {
            ats = item.getGroupAts();
        } else {
            ats = item.getAts();
        }
        if (ats.size() != 0) {
            user_text.setVisibility(View.VISIBLE);
            // Builds the mention text "@name1@name2…", with no separator between names. The spans
            // created in this first loop are not attached to anything.
            String s = "";
            for (int i = 0; i < ats.size(); i++) {
                s = s + "@" + ats.get(i).getTruename();
                Intent intent = new Intent(this, SelfCircleActivity.class);
                IntentSpan uptest = new IntentSpan(intent);
                uptest.setStr(i + "");
                if (item.getIs_group() == 1) {
                    uptest.setMess(item.getGroupAts().get(i));
                } else {
                    uptest.setMess(item.getAts().get(i));
                }
            }
            // The second pass places one clickable span per mention. With names "Li" and "Wang", s
            // is "@Li@Wang", span 0 covers [0,3) and span 1 covers [3,8).
            SpannableString spannables = new SpannableString(s);
            for (int k = 0; k < ats.size(); k++) {
                Intent intent = new Intent(this, SelfCircleActivity.class);
                IntentSpan uptest = new IntentSpan(intent);
                int length = ats.get(k).getTruename().length();
                uptest.setStr(k + "");
                if (item.getIs_group() == 1) {
                    uptest.setMess(item.getGroupAts().get(k));
                } else {
                    uptest.setMess(item.getAts().get(k));
                }
                // The span length is the name length plus one, to include the leading '@'.
                spannables.setSpan(uptest, num, num + length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                num = num + length + 1;
            }
            user_text.setText(spannables);
            user_text.setMovementMethod(LinkMovementMethod.getInstance());
            // num is reset here, so the like spans below start counting from 0.
            num = 0;
        } else {
            user_text.setVisibility(View.GONE);
        }
        ArrayList<ClassLisksBean> lisks = item.getLikes();//赞集合
        if (lisks.size() != 0) {
            zan_line.setVisibility(View.VISIBLE);
            String s = "";
            for (int i = 0; i < lisks.size(); i++) {
                // The separator "、" goes only between names. "Li" and "Wang" give "Li、Wang".
                if (lisks.size() == i + 1) {
                    s = s + lisks.get(i).getTruename();
                } else {
                    s = s + lisks.get(i).getTruename() + "、";
                }
                Intent intent = new Intent(this, LoginMainActivity.class);
                IntentSpaned uptests = new IntentSpaned(intent);
                uptests.setStr(i + "");
                uptests.setMess(item.getLikes().get(i));
            }
            // Spans for likes cover each name plus its trailing separator, except the last name.
            // For "Li、Wang", span 0 is [0,3) and span 1 is [3,7).
            SpannableString spannables = new SpannableString(s);
            for (int k = 0; k < lisks.size(); k++) {
                Intent intent = new Intent(this, SelfCircleActivity.class);
                IntentSpaned uptest = new IntentSpaned(intent);
                // An entry with a null truename gets no span, but num still moves past its text.
                if (lisks.get(k).getTruename() != null) {
                    int length = lisks.get(k).getTruename().length();
                    uptest.setStr(k + "");
                    uptest.setMess(item.getLikes().get(k));
                    if (lisks.size() == k + 1) {
                        // The last name has no separator after it, so its span ends right at the
                        // name.
                        spannables.setSpan(uptest, num, num + length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        num = num + length;
                    } else {
                        spannables.setSpan(uptest, num, num + length + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        num = num + length + 1;
                    }
                } else {
                    // String concatenation wrote a null name as the text "null", and
                    // String.valueOf gives the same 4 characters. So a null name that is not last
                    // moves num by 5, which keeps later spans aligned.
                    num = num + String.valueOf(lisks.get(k).getTruename()).length() + (lisks.size() == k + 1 ? 0 : 1);
                }
            }
            zan_person.setText(spannables);
            zan_person.setMovementMethod(LinkMovementMethod.getInstance());
            num = 0;
        } else {
            zan_line.setVisibility(View.GONE);
        }
        //图片相关集合
        final ArrayList<ClassAttachBean> attachs = item.getAttachments();
        // Splits attachments by type: 1 goes to images, 3 to videos, 2 to files. Any other type is
        // dropped.
        final ArrayList<ClassAttachBean> arrayList_imag = new ArrayList<ClassAttachBean>();
        final ArrayList<ClassAttachBean> arrayList_video = new ArrayList<ClassAttachBean>();
        final ArrayList<ClassAttachBean> arrayList_other = new ArrayList<ClassAttachBean>();
        for (int i = 0; i < attachs.size(); i++) {
            if (attachs.get(i).getAttachment_type() == 1) {
                arrayList_imag.add(attachs.get(i));
            } else if (attachs.get(i).getAttachment_type() == 3) {
                arrayList_video.add(attachs.get(i));
            } else if (attachs.get(i).getAttachment_type() == 2) {
                arrayList_other.add(attachs.get(i));
            }
        }
        // Exactly one image uses the large single view loaded by Picasso. Any other count, zero
        // included, shows the grid.
        if (arrayList_imag.size() == 1) {
            sing_img.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
            String s_orc = arrayList_imag.get(0).getAttachmentInfo().getAttachment_src();
            Picasso.with(mContext).load(s_orc).fit().placeholder(R.drawable.bg_imag_size).tag(mContext)
                    .into(sing_img);
            sing_img.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    ImagesFragment.show(CommentActivity.this, arrayList_imag, 0);
                }
            });
        } else {
            sing_img.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
            MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(this);
            gridViewAdapter.addAllData(arrayList_imag);
            // After a like (cha_num 1), the grid keeps its old adapter and the newly built one is
            // discarded. Only other renders install it.
            if (cha_num == 0) {
                gridview.setAdapter(gridViewAdapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        ImagesFragment.show(CommentActivity.this, arrayList_imag, i);
                    }
                });
            }
            cha_num = 0;
        }
        //附件集合
        final ArrayList<ClassAttachBean> arrayList_file = arrayList_other;
        // The file list is rebuilt on every render from the type-2 attachments.
        CirclefjAdapter fileAdapter = new CirclefjAdapter(mContext);
        fileAdapter.addAllData(arrayList_file);
        fj_list.setAdapter(fileAdapter);
        // Only the first video's preview image is shown, and a tap plays that first video's
        // source.
        if (arrayList_video.size() != 0) {
            video.setVisibility(View.VISIBLE);
            String video_orc = arrayList_video.get(0).getAttachmentInfo().getAttachment_src_image();
            mImageLoader.displayImage(video_orc, video_img_view,
                    ApplicationUtil.getImageCacheOptionss());
        } else {
            video.setVisibility(View.GONE);
        }
        // The listener is set even with no video. The view is GONE then, so it receives no taps
        // and the get(0) is not reached.
        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentActivity.this, VideoActivity.class);
                intent.putExtra("video", arrayList_video.get(0).getAttachmentInfo().getAttachment_src());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_up_in, R.anim.activity_done);
            }
        });
    }

    /**
     * With flag 1 the confirm button opens PersonSelfActivity for person_id and ident_id. With
     * flag 2 it deletes: the delete path passes position, moment id and uid, which initWork
     * receives in that order.
     */
    private void initDialog(final int flag, final String text, final String mess, final int person_id,
                            final int ident_id, final int item_position) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.add_friend, null);
        final Dialog selectorDialog = new Dialog(this, R.style.selectorDialog);
        selectorDialog.setContentView(dialogView);
        LinearLayout task_lin = (LinearLayout) dialogView.findViewById(R.id.task_lins);
        LinearLayout close_lin = (LinearLayout) dialogView.findViewById(R.id.close_lins);
        TextView tex = (TextView) dialogView.findViewById(R.id.find_education_id);
        TextView textView = (TextView) dialogView.findViewById(R.id.find_education_id_str);
        tex.setText(text);
        textView.setText(mess);
        task_lin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
                if (flag == 1) {
                    Intent intent = new Intent(CommentActivity.this, PersonSelfActivity.class);
                    intent.putExtra("person_id", person_id);
                    intent.putExtra("ident_id", ident_id);
                    intent.setFlags(1);
                    startActivity(intent);
                } else if (flag == 2) {
                    // clear_flag is set before the request is sent, so a failed delete still
                    // suppresses the onDestroy broadcast.
                    clear_flag = 1;
                    initWork(person_id, ident_id, item_position);
                }
            }
        });
        close_lin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
            }
        });
        selectorDialog.show();
        // Tapping outside also dismisses it, with no action taken.
        selectorDialog.setCanceledOnTouchOutside(true);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = selectorDialog.getWindow().getAttributes();
        // Sets the dialog window to fully opaque.
        p.alpha = 1.0f;
        selectorDialog.getWindow().setAttributes(p);
    }

    /**
     * Sends a friend request from the logged-in user to personId. Success only logs a message, and
     * no view changes.
     */
    private void initFriend(final int personId) {
        RequestFriendBean requestFriendBean = new RequestFriendBean();
        manager = SharePMananger.getInstance(this);
        requestFriendBean.setFromUid(manager.getUid());
        requestFriendBean.setToUid(personId);
        APIClient.requestFreindList(requestFriendBean, new AsyncHttpResponseHandler() {
            private String sex = "";

            @Override
            protected void onPreExecute() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int err_no = object.getInt("err_no");
                    String mess = object.getString("message");
                    if (err_no == 0) {
                        ToastShowUtil.showLog("好友申请已发送，请耐心等待");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(Throwable error, String content) {
                boolean netWorkErr = NetworkUtil.isNetworkConnected(CommentActivity.this);
                if (!netWorkErr && content != null) {
                    Toast.makeText(CommentActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //处理反馈的请求
    private void initSure() {
        // Toggles the feedback confirmation for the current moment on the server. The response
        // flips the local state.
        SureCirBean sureCirBean = new SureCirBean();
        manager = SharePMananger.getInstance(this);
        sureCirBean.setUid(manager.getUid());
        sureCirBean.setMomentsId(item.getId());
        APIClient.SureMessList(sureCirBean, new AsyncHttpResponseHandler() {
            private String sex = "";

            @Override
            protected void onPreExecute() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int err_no = object.getInt("err_no");
                    String mess = object.getString("message");
                    if (err_no == 0) {
                        // On success, group_confirm swaps between "0" and "1" together with the
                        // two icons and sure_tex. item therefore stays consistent with the screen
                        // without a reload.
                        if (item.getGroup_confirm().equals("0")) {
                            change_sure.setVisibility(View.VISIBLE);
                            change_sure_not.setVisibility(View.GONE);
                            sure_tex.setVisibility(View.VISIBLE);//反馈的情况下
                            item.setGroup_confirm("1");
                        } else {
                            change_sure.setVisibility(View.GONE);
                            change_sure_not.setVisibility(View.VISIBLE);
                            item.setGroup_confirm("0");
                            sure_tex.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero err_no only logs the server message. The icons stay as they
                        // were.
                        ToastShowUtil.showLog(mess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(Throwable error, String content) {
                boolean netWorkErr = NetworkUtil.isNetworkConnected(CommentActivity.this);
                if (!netWorkErr && content != null) {
                    Toast.makeText(CommentActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //处理点赞的请求
    private void initZan(int momentsId) {
        RequestZanBean zanBean = new RequestZanBean();
        zanBean.setMomentsId(momentsId);
        zanBean.setUid(manager.getUid());
        APIClient.requestZanList(zanBean, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // The like area is not clickable while the request runs, so repeated taps cannot
                // send overlapping toggles. onFinish turns it back on.
                mes_zan.setClickable(false);
            }

            @Override public void onFinish() {
                mes_zan.setClickable(true);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int err_no = object.getInt("err_no");
                    String mess = object.getString("message");
                    if (err_no == 0) {
                        Gson gson = new Gson();
                        CommentResponseBean bean = gson.fromJson(content, CommentResponseBean.class);
                        // The server decides the direction: is_cancel "0" means the like was
                        // added, and any other value means it was removed.
                        if (bean.getData().getIs_cancel().equals("0")) {
                            ToastShowUtil.showLog("点赞成功");
                            item.setLikeCount(item.getLikeCount() + 1);
                            item.setIsLike(1);
                            ArrayList<ClassLisksBean> lisksBeanArrayList = item.getLikes();
                            ClassLisksBean lisksBean = new ClassLisksBean();
                            lisksBean.setUid(bean.getData().getUid());
                            lisksBean.setMoments_id(bean.getData().getMoments_id());
                            lisksBean.setUsername(bean.getData().getUsername());
                            lisksBean.setTruename(bean.getData().getTruename());
                            lisksBean.setHead_img(bean.getData().getHead_img());
                            // The new liker is appended to item's own list, so the like text shows
                            // the new name at the end after the re-render.
                            lisksBeanArrayList.add(lisksBean);
                            item.setLikes(lisksBeanArrayList);
                            // cha_num 1 makes initComent skip resetting the image grid.
                            cha_num = 1;
                            initComent(item);
                        } else {
                            ToastShowUtil.showLog("取消赞成功");
                            item.setLikeCount(item.getLikeCount() - 1);
                            item.setIsLike(0);
                            ArrayList<ClassLisksBean> lisksBeanArrayList = item.getLikes();
                            // Removes the liker entry whose uid is the logged-in user.
                            for (int i = 0; i < lisksBeanArrayList.size(); i++) {
                                if (lisksBeanArrayList.get(i).getUid() == manager.getUid()) {
                                    lisksBeanArrayList.remove(i);
                                }
                            }
                            item.setLikes(lisksBeanArrayList);
                            cha_num = 1;
                            initComent(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                boolean netWorkErr = NetworkUtil.isNetworkConnected(CommentActivity.this);
                if (!netWorkErr && content != null) {
                    Toast.makeText(CommentActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach
     * MessReceiver.
     */
    private void initReceiver() {
        mReceiver = new MessReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.renvenia.renrentong.action_label_changes");//改变没修改过的为已修改过的
        LocalBroadcastManager.getInstance(CommentActivity.this).registerReceiver(mReceiver, iFilter);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back_lin://点击nav导航返回事件
                finish();
                break;
            case R.id.talk_imag:
            case R.id.pl_lin://评论消息
                showSoft();
                break;
            case R.id.btn_send://发送评论消息
                askReply();//请求回复的数据
                break;
            case R.id.clears_imag:
                // The three ints become person_id, ident_id and item_position in initDialog, and
                // then position, momentsid and uid in initWork.
                initDialog(2, "删除", "确认要删除该条动态？", positiond, intExtra, uid);
                break;
        }
    }

    //标签修改广播接收器
    class MessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // item is replaced even when the extra is missing. A null item then skips the
            // re-render here and the broadcast in onDestroy.
            item = (ClassTagBean) intent.getSerializableExtra("lab_change_item");
            if (item != null) {
                initComent(item);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed keyboard request from onCreate.
        handlers.removeCallbacks(gotoMainRunnable);
        // positiond defaults to 0, so this check holds unless a negative position was passed.
        if (positiond >= 0 && item != null) {
            if (clear_flag != 1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // flag_id 1, 2 and 3 each pick their own action, so the broadcast reaches the
                // screen type this one was opened from.
                if (flag_id == 1) {
                    intent.setAction("com.renvenia.renrentong.action_comment_picture");//点击评论或者赞回来监听的广播
                } else if (flag_id == 2) {
                    intent.setAction("com.renvenia.renrentong.action_comment_picture_mess");//点击评论或者赞回来监听的广播
                } else if (flag_id == 3) {
                    intent.setAction("com.renvenia.renrentong.action_clears_tag");//清理标签去掉提示
                }
                // The list position travels in the intent's flags field, with the possibly changed
                // item in the extras.
                intent.setFlags(positiond);
                bundle.putSerializable("comment_item", item);//老师评论或者点赞更改的气泡
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CommentActivity.this).sendBroadcast(intent);
            }
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(CommentActivity.this).unregisterReceiver(mReceiver);
        }
        // Resets clear_flag, which matters only for this instance's next onDestroy.
        clear_flag = 0;
    }

    //弹出键盘
    private void showSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard with flag 0 and does not request focus on the field first.
        inputMethodManager.showSoftInput(et_sendmessage, 0);
    }

    //发送评论的请求
    private void askReply() {
        RequestReplyBean replyBean = new RequestReplyBean();
        manager = SharePMananger.getInstance(this);
        replyBean.setMomentsId(intExtra);
        // The text is sent as typed. Nothing here rejects an empty comment.
        replyBean.setContent(et_sendmessage.getText().toString());
        replyBean.setFromUid(manager.getUid());
        // Only when both are set does the request become a reply to a comment. Otherwise it is a
        // comment on the moment.
        if (toUid != 0 && replyId != 0) {
            replyBean.setToUid(toUid);
            replyBean.setToReplyId(replyId);
        }
        APIClient.initReply(replyBean, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                CommentActivity.this.handler = null;
                onStops();
            }

            @Override
            protected void onPreExecute() {
                if (CommentActivity.this.handler != null) {
                    CommentActivity.this.handler.cancle();
                }
                CommentActivity.this.handler = this;
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int err_no = object.getInt("err_no");
                    if (err_no == 0) {
                        Gson gson = new Gson();
                        ReplyedResponse replyres = gson.fromJson(content, ReplyedResponse.class);
                        replyres.getData();
                        // Clears the reply target and input before reloading, so the next send is
                        // a plain comment again.
                        toUid = 0;
                        replyId = 0;
                        replyName = "";
                        et_sendmessage.setText("");
                        et_sendmessage.setHint("回复");
                        // Reloads the whole moment so the new comment and counts come from the
                        // server.
                        initData();//更新数据
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                boolean netWorkErr = NetworkUtil.isNetworkConnected(CommentActivity.this);
                if (!netWorkErr && content != null) {
                    showToast(R.string.network_error);
                }
            }
        });
    }

    //清理的接口请求
    private void initWork(final int position, final int momentsid, int uid) {
        RemoveMoment removeMoment = new RemoveMoment();
        // getIdentify must be numeric text, because parseInt throws on anything else.
        int iden_id = Integer.parseInt(manager.getIdentify());
        removeMoment.setMomentsId(momentsid);
        removeMoment.setUid(uid);
        removeMoment.setIdentify(iden_id);
        System.out.println(position + "+++" + momentsid + "+++" + uid);
        APIClient.initClearMoment(removeMoment, new AsyncHttpResponseHandler() {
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
                    JSONObject object = new JSONObject(content);
                    final int err_no = object.getInt("err_no");
                    final String mess = object.getString("message");
                    if (err_no == 0) {
                        // finish is called first. The local broadcasts below are still sent
                        // because they do not depend on the activity being active.
                        CommentActivity.this.finish();
                        Intent intent = new Intent();
                        intent.setAction("com.renvenia.renrentong.action_clears_circle");//点击删除的广播
                        intent.putExtra("moments_id", momentsid);
                        // When opened with flag_id 3, a different action is used and the position
                        // is sent plus one. A second broadcast with no extras is also sent for the
                        // label list.
                        if (flag_id == 3) {
                            intent.setFlags(position + 1);
                            intent.setAction("com.renvenia.renrentong.action_clears_circle_tag");
                            Intent intent1 = new Intent();
                            intent1.setAction("com.renvenia.renrentong.action_label_changeed");
                            LocalBroadcastManager.getInstance(CommentActivity.this).sendBroadcast(intent1);
                        } else {
                            intent.setFlags(position);
                        }
                        LocalBroadcastManager.getInstance(CommentActivity.this).sendBroadcast(intent);
                    } else if (err_no == 1) {
                        Toast.makeText(CommentActivity.this, mess, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                boolean netWorkErr = NetworkUtil.isNetworkConnected(CommentActivity.this);
                if (!netWorkErr && content != null) {
                    Toast.makeText(CommentActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //跳转个人界面
    public class IntentSpan extends ClickableSpan {
        /**
         * The mention's index as text, set while spans are built.
         */
        private String str;
        /**
         * A prebuilt intent to SelfCircleActivity. It is used only when the mentioned user is a
         * friend.
         */
        private Intent mIntent;
        private ClassAtsBean mess;

        public Intent getIntent() {
            return mIntent;
        }

        public IntentSpan(Intent intent) {
            this.mIntent = intent;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public ClassAtsBean getMess() {
            return mess;
        }

        public void setMess(ClassAtsBean mess) {
            this.mess = mess;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Both methods return fixed values, 0 and 100.
         */
        public int getSpanTypeId() {
            return 100;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Mention text is drawn in a fixed colour without the usual link underline.
            ds.setColor(Color.parseColor("#f8a699"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            String str = getStr();
            ClassAtsBean mess = getMess();
            if (manager.getUid() == mess.getUid()) {
                Intent intent = new Intent(CommentActivity.this, SelfCircleActivity.class);
                intent.setFlags(4);
                startActivity(intent);
            } else {
                if (mess.getIs_friends() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loginResponse", mess);
                    mIntent.setFlags(2);
                    mIntent.putExtras(bundle);
                    context.startActivity(mIntent);
                } else {
                    initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！", mess.getUid(), mess.getIdentify(), 0);
                }
            }
        }
    }

    /**
     * The clickable span for a name in the like line. It behaves like IntentSpan but holds a
     * ClassLisksBean, and it starts mIntent from the activity with flags 3 instead of 2.
     */
    public class IntentSpaned extends ClickableSpan {
        private String str;
        private Intent mIntent;
        private ClassLisksBean mess;

        public Intent getIntent() {
            return mIntent;
        }

        public IntentSpaned(Intent intent) {
            this.mIntent = intent;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public ClassLisksBean getMess() {
            return mess;
        }

        public void setMess(ClassLisksBean mess) {
            this.mess = mess;
        }

        public int describeContents() {
            return 0;
        }

        public int getSpanTypeId() {
            return 100;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Same fixed colour and no underline as the mention spans, so both lines look alike.
            ds.setColor(Color.parseColor("#f8a699"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            widget.getContext();
            String str = getStr();
            ClassLisksBean mess = getMess();
            // A tap on the user's own name opens their own circle with flags 4, whatever the
            // friend state.
            if (manager.getUid() == mess.getUid()) {
                Intent intent = new Intent(CommentActivity.this, SelfCircleActivity.class);
                intent.setFlags(4);
                startActivity(intent);
            } else {
                if (mess.getIs_friends() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loginResponse", mess);
                    mIntent.setFlags(3);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } else {
                    initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！",
                            mess.getUid(), mess.getIdentify(), 0);
                }
            }
        }
    }
}
