/*
 * Feeds a list of class-circle posts. Row 0 is a header with the signed-in user's name, avatar,
 * credits and activity, and each later row p binds post p - 1. getView builds each row's view once
 * per position and keeps it in the mess map. On every call it rebinds texts, visibilities,
 * @-mention and like spans, nested reply, photo and file adapters, and click listeners. Like and
 * confirm results go back through the LinListener given to the constructor, and deletions are
 * announced by a local broadcast. Shared counters such as talk_change, num and tu_change are reset
 * after each use, so getView calls must not overlap.
 */
package com.renvenia.renrentong.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.CommentActivity;
import com.renvenia.renrentong.activity.circle.LabelActivity;
import com.renvenia.renrentong.activity.circle.PersonSelfActivity;
import com.renvenia.renrentong.activity.circle.SelfCircleActivity;
import com.renvenia.renrentong.activity.fragment.ImagesFragment;
import com.renvenia.renrentong.activity.main.CircleActivity;
import com.renvenia.renrentong.activity.main.ReleaseBitmap;
import com.renvenia.renrentong.activity.main.VideoActivity;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.base.wedget.LinListener;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.base.wedget.MainListView;
import com.renvenia.renrentong.base.wedget.MyGridViewAdapter;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.request.RemoveMoment;
import com.renvenia.renrentong.http.request.RequestFriendBean;
import com.renvenia.renrentong.http.request.RequestZanBean;
import com.renvenia.renrentong.http.request.SureCirBean;
import com.renvenia.renrentong.http.response.ClassAtsBean;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.http.response.ClassLisksBean;
import com.renvenia.renrentong.http.response.ClassRepliesBean;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.CommentResponseBean;
import com.renvenia.renrentong.http.response.LoginBeanResponse;
import com.renvenia.renrentong.http.response.TeacherBeanResponse;
import com.renvenia.renrentong.http.response.ToreplyBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.TimeUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.renvenia.renrentong.zchat.MyTextViewEx;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级圈列表的Adapter
 */
public class MessAdapter extends BaseAdapter<ClassTagBean> {
    /**
     * Row views keyed by position as a string, with "0" being the header. Once a position is
     * stored, getView reuses that view and ignores convertView. clear() empties the map, so each
     * position is inflated again on its next getView.
     */
    private HashMap<String, View> mess = new HashMap<>();
    ImageLoader mImageLoader;
    private Activity content;
    private ReleaseBitmap releaseBitmap;
    private DetailPullRefreshListViewMess listview;
    private MyHintDialog dialog;
    private ArrayList<Integer> flagList = new ArrayList<>();
    private ArrayList<ClassAtsBean> ats;
    private ArrayList<Integer> nums = new ArrayList<>();
    /**
     * Last post delivered by the label-change broadcast, written by MessReceiver and replaced on
     * each broadcast.
     */
    private ClassTagBean mode;
    /**
     * Reset to 0 at the end of every getView call.
     */
    private int changeFirst = 0;
    private LoginBeanResponse loginbean;
    /**
     * Running count of replies copied into the current row's reply list. It is capped at 3 and
     * reset to 0 once the row's reply adapter is built.
     */
    private int talk_change = 0;
    /**
     * While non-zero, getView leaves the photo grid's adapter and click listener as they were.
     * getView resets it to 0 after each call, so setTu_change affects only the next row bound.
     */
    private int tu_change = 0;
    /**
     * Picks the header's data source: 2 reads activity from loginbean and credits from stored
     * data, and any other value reads both from teloginbean.
     */
    private int headNum = 2;
    private SharePMananger manager;
    /**
     * Post bound by the current getView call, overwritten on each call. For that reason the click
     * listeners look their post up again by position at click time.
     */
    private ClassTagBean item;
    /**
     * View types from getItemViewType: TYPE_A is the header at position 0, and TYPE_B is every
     * post.
     */
    private final int TYPE_A = 0;
    private final int TYPE_B = 1;
    private LinearLayout.LayoutParams par;
    private int screenHeight_ps;
    private int screenWidth_ps;
    private int screenHeight_dp;
    private int screenWidth_dp;
    private TeacherBeanResponse teloginbean;
    /**
     * Header credit text view, captured when the header is inflated and null until then.
     */
    private TextView xuedouTv;
    /**
     * Author uid of the row being bound, compared with the stored uid to decide the delete button.
     */
    private int uid_cla;
    private LinListener il;

    /**
     * Character offset into the span text while mention and like spans are placed. It is reset to
     * 0 after each list is set, because it is a field and shared by every row.
     */
    private int num = 0;

    /**
     * The context must be an Activity: it is cast here, and later used to start activities and
     * read the window manager. The label-change receiver is registered here, so unregisterReceiver
     * must be called to release it.
     */
    public MessAdapter(Context context, LinListener il) {
        super(context);
        this.content = (Activity) context;
        this.il = il;
        mess.clear();
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
        }
        releaseBitmap = new ReleaseBitmap();
        initReceiver();

        // Shared store for the signed-in user's uid, identity, name, avatar, credits and
        // background choice, which getView reads on every bind.
        manager = SharePMananger.getInstance(mContext);
        dialog = MyHintDialog.newInstance(mContext);
        // Lets onStarts show the loading dialog.
        dialog.setCanShow(true);
    }


    public int getTu_change() {
        return tu_change;
    }

    public void setTu_change(int tu_change) {
        this.tu_change = tu_change;
    }

    public int getChangeFirst() {
        return changeFirst;
    }

    public void setChangeFirst(int changeFirst) {
        this.changeFirst = changeFirst;
    }

    public int getHeadNum() {
        return headNum;
    }

    public void setHeadNum(int headNum) {
        this.headNum = headNum;
    }

    public ArrayList<Integer> getFlagList() {
        return flagList;
    }

    public ArrayList<Integer> getNums() {
        return nums;
    }

    public void setNums(ArrayList<Integer> nums) {
        this.nums = nums;
    }

    public DetailPullRefreshListViewMess getListview() {
        return listview;
    }

    public void setListview(DetailPullRefreshListViewMess listview) {
        this.listview = listview;
    }

    public void setFlagList(ArrayList<Integer> flagList) {
        this.flagList = flagList;
    }

    /**
     * 教师的登录信息
     */
    public TeacherBeanResponse getTeloginbean() {
        return teloginbean;
    }

    public void setTeloginbean(TeacherBeanResponse teloginbean) {
        this.teloginbean = teloginbean;
    }

    public LoginBeanResponse getLoginbean() {
        return loginbean;
    }

    public void setLoginbean(LoginBeanResponse loginbean) {
        this.loginbean = loginbean;
    }

    /**
     * Drops every cached row view, header included, so the next getView for each position inflates
     * it again.
     */
    public void clear() {
        mess.clear();
    }


    /**
     * One more than the data size, for the header row. Position p > 0 shows data index p - 1, and
     * with no posts the list still holds the header.
     */
    @Override
    public int getCount() {
        return mData.size() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View views;


        // The type picks both the layout inflated and the binding branch below. Position 0 always
        // yields the header.
        int type = getItemViewType(position);
        // position + "" + "" gives the same key as position + "" used by put, so lookups and
        // stores agree.
        if (mess.get(position + "" + "") == null) {
            views = convertView;
            switch (type) {
                case TYPE_A:
                    views = mInflater.inflate(R.layout.fragment_first_layout, null);
                    // TopViewHelper injects all of its fields in its constructor. The findViewById
                    // calls below assign the same views again.
                    topViewHelper = new TopViewHelper(views);
                    topViewHelper.user_xuedou = (TextView) views.findViewById(R.id.user_xuedou);
                    // Kept so getXuedouTv can give callers the credit view.
                    xuedouTv = topViewHelper.user_xuedou;
                    topViewHelper.user_huoyue = (TextView) views.findViewById(R.id.user_huoyue);
                    topViewHelper.login_name = (TextView) views.findViewById(R.id.login_name);
                    topViewHelper.user_img = (ImageView) views.findViewById(R.id.user_img);
                    topViewHelper.card_imag = (ImageView) views.findViewById(R.id.card_imag);
                    topViewHelper.sp_lin = (LinearLayout) views.findViewById(R.id.sp_lin);
                    topViewHelper.back_lin = (LinearLayout) views.findViewById(R.id.back_lin);
                    topViewHelper.last_lin = (LinearLayout) views.findViewById(R.id.last_lin);
                    topViewHelper.boom_net_lin = (LinearLayout) views.findViewById(R.id.boom_net_lin);
                    views.setTag(topViewHelper);
                    mess.put(position + "", views);
                    break;
                case TYPE_B:
                    views = mInflater.inflate(R.layout.activity_mess_item_layout, null);
                    // ViewHelper injects all 42 of its fields in its constructor. The lookups
                    // below repeat most of them. Fields they skip, such as tuan_lin, zan_imag_sure
                    // and mes_zan, come only from the injection.
                    viewHelper = new ViewHelper(views);
                    viewHelper.mess_ling = (LinearLayout) views.findViewById(R.id.mess_ling);
                    viewHelper.user_imag = (ImageView) views.findViewById(R.id.user_imag);//头像
                    viewHelper.video = (RelativeLayout) views.findViewById(R.id.video);//视频布局
                    viewHelper.gridview = (MGridViews) views.findViewById(R.id.gridview);//多图布局
                    viewHelper.time_str = (TextView) views.findViewById(R.id.time_str);//时间
                    viewHelper.user_name = (TextView) views.findViewById(R.id.user_name);//名字
                    viewHelper.user_text = (TextView) views.findViewById(R.id.user_text);//at的人
                    viewHelper.mess_rel = (RelativeLayout) views.findViewById(R.id.mess_rel);
                    viewHelper.mess_lay = (LinearLayout) views.findViewById(R.id.mess_lay);
                    viewHelper.mess_text_invis = (TextView) views.findViewById(R.id.mess_text_invis);
                    viewHelper.mess_text = (TextView) views.findViewById(R.id.mess_text);
                    viewHelper.mess_linear = (LinearLayout) views.findViewById(R.id.mess_linear);
                    viewHelper.class_text = (MyTextViewEx) views.findViewById(R.id.class_text);
                    viewHelper.zan = (TextView) views.findViewById(R.id.zan);
                    viewHelper.comment = (TextView) views.findViewById(R.id.comment);
                    viewHelper.zan_person = (TextView) views.findViewById(R.id.zan_person);
                    viewHelper.talk_list = (MainListView) views.findViewById(R.id.talk_list);
                    viewHelper.video_img_view = (ImageView) views.findViewById(R.id.video_img_view);
                    viewHelper.fir_lin = (LinearLayout) views.findViewById(R.id.fir_lin);
                    viewHelper.fj_list = (MainListView) views.findViewById(R.id.fj_list);//附件
                    viewHelper.pl_lin = (LinearLayout) views.findViewById(R.id.pl_lin);//评论
                    viewHelper.zan_imag = (ImageView) views.findViewById(R.id.zan_imag);//点赞
                    viewHelper.change_sure_not = (ImageView) views.findViewById(R.id.change_sure_not);
                    viewHelper.zan_imag = (ImageView) views.findViewById(R.id.zan_imag);//未点的赞
                    viewHelper.sing_img = (ImageView) views.findViewById(R.id.sing_img);//单图
                    viewHelper.sure_tex = (TextView) views.findViewById(R.id.sure_tex);
                    viewHelper.fir_tag_imag = (ImageView) views.findViewById(R.id.fir_tag_imag);//标签第一张
                    viewHelper.sed_tag_imag = (ImageView) views.findViewById(R.id.sed_tag_imag);//标签第二张
                    viewHelper.mess_tag_tex = (LinearLayout) views.findViewById(R.id.mess_tag_tex);//标签的文字背景
                    viewHelper.mess_tag_cha = (LinearLayout) views.findViewById(R.id.mess_tag_cha);//标签的文字背景
                    viewHelper.change_data = (LinearLayout) views.findViewById(R.id.change_data);
                    viewHelper.change_tag_data = (LinearLayout) views.findViewById(R.id.change_tag_data);
                    viewHelper.class_bjq = (LinearLayout) views.findViewById(R.id.class_bjq);//班级圈标识
                    viewHelper.talk_imag = (ImageView) views.findViewById(R.id.talk_imag);
                    viewHelper.lin_bj = (LinearLayout) views.findViewById(R.id.lin_bj);
                    viewHelper.clears_imag = (ImageView) views.findViewById(R.id.clears_imag);//清除
                    views.setTag(viewHelper);
                    mess.put(position + "", views);
                    break;
            }
        } else {
            // Cache hit: the stored view already carries its helper as its tag.
            views = mess.get(position + "" + "");
        }
        switch (type) {
            case TYPE_A:
                // The helper is read back from the view's tag, so the binding below always targets
                // this view's children.
                topViewHelper = (TopViewHelper) views.getTag();
                // Drawable alpha runs from 0 to 255, so 60 leaves the background about 24% opaque.
                // It is reapplied on every bind.
                topViewHelper.sp_lin.getBackground().setAlpha(60);
                // A non-empty stored background choice makes init_background replace back_lin's
                // drawable. With none, the layout's own background stays.
                String persons_map = manager.getChange();
                if (persons_map != null && !persons_map.equals("")) {
                    init_background();
                }
                // With no posts the list has only the header, so last_lin turns black and
                // boom_net_lin is shown. Otherwise boom_net_lin is hidden.
                if (getData().size() == 0) {
                    topViewHelper.last_lin.setBackgroundResource(R.color.black);
                    topViewHelper.boom_net_lin.setVisibility(View.VISIBLE);
                } else {
                    topViewHelper.last_lin.setBackgroundResource(R.color.back_grad_color);
                    topViewHelper.boom_net_lin.setVisibility(View.GONE);
                }
                topViewHelper.card_imag.setOnClickListener(new View.OnClickListener() {

                    private Intent intent;

                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mContext, CircleActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // headNum 2 needs setLoginbean to have been called before the header is drawn, and
                // any other value needs setTeloginbean, because the bean's getData() is
                // dereferenced here.
                if (headNum == 2) {
                    topViewHelper.login_name.setText(manager.getTrueName());
                    topViewHelper.user_xuedou.setText(manager.getXuedou() + "");
                    topViewHelper.user_huoyue.setText(loginbean.getData().getActiveDegree());
                    if (manager.getHead_img() != null && !manager.getHead_img().equals("")) {
                        mImageLoader.displayImage(manager.getHead_img(), topViewHelper.user_img, ApplicationUtil.getRoundImageOptions());
                    }
                } else {
                    topViewHelper.login_name.setText(manager.getTrueName());
                    topViewHelper.user_xuedou.setText(teloginbean.getData().getCredits());
                    topViewHelper.user_huoyue.setText(teloginbean.getData().getActiveDegree());
                    if (manager.getHead_img() != null && !manager.getHead_img().equals("")) {
                        mImageLoader.displayImage(manager.getHead_img(), topViewHelper.user_img, ApplicationUtil.getRoundImageOptions());
                    }
                }

                topViewHelper.user_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(content, SelfCircleActivity.class);
                        // Flags 4 is the value SelfCircleActivity gets for the signed-in user's
                        // own page. Own-avatar taps in post rows and own-name span taps use the
                        // same value.
                        intent.setFlags(4);
                        content.startActivity(intent);

                    }
                });
                // sp_lin is shown only when the stored identity is "2".
                if (manager.getIdentify().equals("2")) {
                    topViewHelper.sp_lin.setVisibility(View.VISIBLE);
                } else {
                    topViewHelper.sp_lin.setVisibility(View.GONE);
                }
                break;

            case TYPE_B:
                // Posts are shifted by the header, so position 1 binds data index 0.
                item = getItem(position - 1);
                viewHelper = (ViewHelper) views.getTag();


                //删除的按钮
                uid_cla = item.getUid();
                // For identity "2", the delete button shows only on the user's own posts. For
                // every other identity it shows on all posts.
                if (manager.getIdentify().equals("2")) {
                    if (uid_cla == manager.getUid()) {
                        viewHelper.clears_imag.setVisibility(View.VISIBLE);
                    } else {
                        viewHelper.clears_imag.setVisibility(View.GONE);
                    }
                } else {
                    viewHelper.clears_imag.setVisibility(View.VISIBLE);
                }
                viewHelper.clears_imag.setTag(position - 1);
                viewHelper.clears_imag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The id is read from current data at click time. The data index goes into
                        // initDialog's uid slot and the moment id into its identify slot.
                        int id = getData().get(position - 1).getId();
                        initDialog(2, "删除", "确认要删除该条动态？", position - 1, id, manager.getUid());

                    }
                });

                viewHelper.mess_ling.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // chan_num is the list position, header included. flag_id is 1 for every
                        // CommentActivity launch in this adapter.
                        Intent intent = new Intent(content, CommentActivity.class);
                        intent.putExtra("circle_id", getData().get(position - 1).getId());
                        intent.putExtra("chan_num", position);
                        intent.putExtra("flag_id", 1);
                        content.startActivity(intent);
                    }
                });

                //点赞数量处理
                if (item.getLikeCount() != 0) {
                    // Non-zero counts are formatted with spaces around the number, so a count of 5
                    // gives "赞( 5 )", while zero gives the compact "赞(0)". The reply count below
                    // follows the same rule.
                    viewHelper.zan.setText(String.format("%s %s %s", "赞(", item.getLikeCount() + "", ")"));
                } else {
                    viewHelper.zan.setText("赞(0)");
                }

                if (item.getReply_total() != 0) {
                    viewHelper.comment.setText(String.format("%s %s %s", "评论(", item.getReply_total() + "", ")"));
                } else {
                    viewHelper.comment.setText("评论(0)");
                }

                // The class-circle marker and its lin_bj line show only when the stored uclass is
                // 1 and the post's is_group is 1.
                if (manager.getUclass() == 1) {
                    if (item.getIs_group() == 1) {
                        viewHelper.class_bjq.setVisibility(View.VISIBLE);
                        viewHelper.lin_bj.setVisibility(View.VISIBLE);
                    } else {
                        viewHelper.class_bjq.setVisibility(View.GONE);
                        viewHelper.lin_bj.setVisibility(View.GONE);
                    }
                } else {
                    viewHelper.class_bjq.setVisibility(View.GONE);
                    viewHelper.lin_bj.setVisibility(View.GONE);
                }

                // The tag-editing controls change_data, change_tag_data, tuan_lin and tuan_la_lin
                // appear only for identities other than "2", and only when the post's
                // isHeaderTeacher is non-zero.
                if (!manager.getIdentify().equals("2")) {
                    if (item.getIsHeaderTeacher() != 0) {
                        viewHelper.change_data.setVisibility(View.VISIBLE);
                        viewHelper.change_tag_data.setVisibility(View.VISIBLE);
                        viewHelper.tuan_lin.setVisibility(View.VISIBLE);
                        viewHelper.tuan_la_lin.setVisibility(View.VISIBLE);
                    } else {
                        viewHelper.change_data.setVisibility(View.GONE);
                        viewHelper.change_tag_data.setVisibility(View.GONE);
                        viewHelper.tuan_lin.setVisibility(View.GONE);
                        viewHelper.tuan_la_lin.setVisibility(View.GONE);
                    }
                } else {
                    viewHelper.change_data.setVisibility(View.GONE);
                    viewHelper.change_tag_data.setVisibility(View.GONE);
                    viewHelper.tuan_lin.setVisibility(View.GONE);
                    viewHelper.tuan_la_lin.setVisibility(View.GONE);
                }
                //标签处理
                if (item.getTag().equals("")) {
                    // An empty tag hides the whole tag block. getTag() must be non-null, because
                    // equals is called on it.
                    viewHelper.mess_rel.setVisibility(View.GONE);
                } else {
                    viewHelper.mess_rel.setVisibility(View.VISIBLE);
                    // A null is_edited_tag counts like any value other than "0" and selects
                    // left_sed/right_sed with hong_color text. Only "0" selects left_fir/right_fir
                    // with gray text. In both cases one background colour is applied to both text
                    // strips and both edit buttons.
                    if (item.getIs_edited_tag() == null || !item.getIs_edited_tag().equals("0")) {
                        viewHelper.fir_tag_imag.setImageResource(R.drawable.left_sed);
                        viewHelper.sed_tag_imag.setImageResource(R.drawable.right_sed);
                        viewHelper.mess_text.setText(item.getTag());
                        viewHelper.mess_text_invis.setText(item.getTag());
                        viewHelper.mess_text.setTextColor(content.getResources().getColor(R.color.hong_color));
                        viewHelper.mess_text_invis.setTextColor(content.getResources().getColor(R.color.hong_color));
                        viewHelper.mess_tag_tex.setBackgroundResource(R.color.tag_bg_color);
                        viewHelper.mess_tag_cha.setBackgroundResource(R.color.tag_bg_color);
                        viewHelper.change_data.setBackgroundResource(R.color.tag_bg_color);
                        viewHelper.change_tag_data.setBackgroundResource(R.color.tag_bg_color);
                    } else {
                        viewHelper.fir_tag_imag.setImageResource(R.drawable.left_fir);
                        viewHelper.sed_tag_imag.setImageResource(R.drawable.right_fir);
                        viewHelper.mess_text.setText(item.getTag());
                        viewHelper.mess_text_invis.setText(item.getTag());
                        viewHelper.mess_text.setTextColor(content.getResources().getColor(R.color.gray_text_color));
                        viewHelper.mess_text_invis.setTextColor(content.getResources().getColor(R.color.gray_text_color));
                        viewHelper.mess_tag_tex.setBackgroundResource(R.color.back_grad_color);
                        viewHelper.mess_tag_cha.setBackgroundResource(R.color.back_grad_color);
                        viewHelper.change_data.setBackgroundResource(R.color.back_grad_color);
                        viewHelper.change_tag_data.setBackgroundResource(R.color.back_grad_color);
                    }
                }
                // Both edit buttons open LabelActivity with the post as lab_item, its data index
                // as lab_position, its current tag as change_position, and flags 2.
                viewHelper.change_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(content, LabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lab_item", getItem(position - 1));
                        intent.putExtra("lab_position", position - 1);
                        intent.putExtra("change_position", getItem(position - 1).getTag());
                        intent.putExtras(bundle);
                        intent.setFlags(2);
                        content.startActivity(intent);
                    }
                });

                viewHelper.change_tag_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(content, LabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lab_item", getItem(position - 1));
                        intent.putExtra("lab_position", position - 1);
                        intent.putExtra("change_position", getItem(position - 1).getTag());
                        intent.putExtras(bundle);
                        intent.setFlags(2);
                        content.startActivity(intent);
                    }
                });

                viewHelper.class_text.insertGif(item.getContent());

                // Chooses the action icon. Identity "2" uses the like pair, by isLike. Other
                // identities with uclass 1 use the confirm pair, by group_confirm, where "0" shows
                // change_sure_not. Others use the like pair. Each branch leaves exactly one of the
                // four icons visible.
                if (manager.getIdentify().equals("2")) {
                    if (item.getIsLike() == 0) {
                        viewHelper.zan_imag.setVisibility(View.VISIBLE);
                        viewHelper.zan_imag_sure.setVisibility(View.GONE);
                        viewHelper.change_sure_not.setVisibility(View.GONE);
                        viewHelper.change_sure.setVisibility(View.GONE);
                    } else {
                        viewHelper.zan_imag.setVisibility(View.GONE);
                        viewHelper.zan_imag_sure.setVisibility(View.VISIBLE);
                        viewHelper.change_sure_not.setVisibility(View.GONE);
                        viewHelper.change_sure.setVisibility(View.GONE);
                    }
                } else {
                    if (manager.getUclass() == 1) {
                        if (item.getGroup_confirm().equals("0")) {
                            viewHelper.zan_imag.setVisibility(View.GONE);
                            viewHelper.zan_imag_sure.setVisibility(View.GONE);
                            viewHelper.change_sure_not.setVisibility(View.VISIBLE);
                            viewHelper.change_sure.setVisibility(View.GONE);
                        } else {
                            viewHelper.zan_imag.setVisibility(View.GONE);
                            viewHelper.zan_imag_sure.setVisibility(View.GONE);
                            viewHelper.change_sure_not.setVisibility(View.GONE);
                            viewHelper.change_sure.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (item.getIsLike() == 0) {
                            viewHelper.zan_imag.setVisibility(View.VISIBLE);
                            viewHelper.zan_imag_sure.setVisibility(View.GONE);
                            viewHelper.change_sure_not.setVisibility(View.GONE);
                            viewHelper.change_sure.setVisibility(View.GONE);
                        } else {
                            viewHelper.zan_imag.setVisibility(View.GONE);
                            viewHelper.zan_imag_sure.setVisibility(View.VISIBLE);
                            viewHelper.change_sure_not.setVisibility(View.GONE);
                            viewHelper.change_sure.setVisibility(View.GONE);
                        }
                    }
                }
                //班级确认的文字
                if (manager.getUclass() == 1) {
                    // Under uclass 1, sure_tex shows unless group_confirm is "0". With any other
                    // uclass it stays hidden, for every identity.
                    if (item.getGroup_confirm().equals("0")) {
                        viewHelper.sure_tex.setVisibility(View.GONE);
                    } else {
                        viewHelper.sure_tex.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHelper.sure_tex.setVisibility(View.GONE);
                }

                // mes_zan and mes_sure pass the list position, not the data index. initZan and
                // initSure hand it unchanged to the LinListener callbacks.
                viewHelper.mes_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int id = getData().get(position - 1).getId();
                        initZan(id, position, v);
                    }
                });
                viewHelper.mes_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = getData().get(position - 1).getId();
                        initSure(id, position);
                    }
                });


                //头像及点击跳转
                if (manager.getUid() == item.getUid()) {
                    // Own posts use the stored avatar and others use the post's headImage. A null
                    // or empty URL loads nothing, so the cached view keeps the image it showed
                    // before.
                    if (manager.getHead_img() != null && !manager.getHead_img().equals("")) {
                        mImageLoader.displayImage(manager.getHead_img(), viewHelper.user_imag, ApplicationUtil.getRoundImageOptions());
                    }
                } else {
                    if (item.getHeadImage() != null && !item.getHeadImage().equals("")) {
                        mImageLoader.displayImage(item.getHeadImage(), viewHelper.user_imag, ApplicationUtil.getRoundImageOptions());
                    }
                }
                // An avatar tap opens the own page with flags 4, or a friend's page with flags 2
                // and a ClassAtsBean built from the post's avatar, name and uid. For a non-friend
                // it shows the add-friend dialog instead.
                viewHelper.user_imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (manager.getUid() == getData().get(position - 1).getUid()) {
                            Intent intent = new Intent(content, SelfCircleActivity.class);
                            intent.setFlags(4);
                            content.startActivity(intent);

                        } else if (getData().get(position - 1).getIs_friends() == 1) {
                            Intent intent = new Intent(content, SelfCircleActivity.class);
                            Bundle bundle = new Bundle();
                            ClassAtsBean bean = new ClassAtsBean();
                            ClassTagBean bean2 = getData().get(position - 1);
                            bean.setHead_img(bean2.getHeadImage());
                            bean.setTruename(bean2.getTruename());
                            bean.setUid(bean2.getUid());
                            bundle.putSerializable("loginResponse", bean);
                            intent.setFlags(2);
                            intent.putExtras(bundle);
                            content.startActivity(intent);
                        } else {
                            // initDialog flag 1 opens PersonSelfActivity for the author. The
                            // post's identify string must parse as an int, or parseInt throws.
                            initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！", getData().get(position - 1).getUid(), Integer.parseInt(getData().get(position - 1).getIdentify()), 0);
                        }
                    }
                });

                //监听每个点击list是否被切换

                if (item.getFlag() == 0) {
                    viewHelper.mess_linear.setVisibility(View.GONE);
                } else {
                    viewHelper.mess_linear.setVisibility(View.VISIBLE);
                }
                // mess_linear follows the post's flag, where 0 hides it. mess_lay is shown for
                // every post.
                viewHelper.mess_lay.setVisibility(View.VISIBLE);

                //添加名字
                viewHelper.user_name.setText(item.getTruename());

                //添加时间
                final String comtent = item.getCreate_at() + "";
                viewHelper.time_str.setText(TimeUtil.getyyyyddmmsCreateTime(comtent));
                //隐藏顶中横线

                if (position == 1) {
                    // The first post, directly under the header, hides the fir_lin line, and every
                    // later post shows it.
                    viewHelper.fir_lin.setVisibility(View.GONE);
                } else {
                    viewHelper.fir_lin.setVisibility(View.VISIBLE);
                }

                //处理评论，最多显示3条

                ArrayList<ClassRepliesBean> toReplyBeen = item.getReplies();
                // Flattens the replies into at most 3 entries, in order: each first-level reply
                // (num_id 1) followed by its nested replies (num_id 2). For example, reply A with
                // two nested replies plus reply B with one nested reply gives A, A1, A2. B and B1
                // are dropped because talk_change has reached 3.
                ArrayList<ToreplyBean> beens = new ArrayList<ToreplyBean>();

                for (int i = 0; i < toReplyBeen.size(); i++) {
                    ClassRepliesBean bean = toReplyBeen.get(i);
                    ToreplyBean been = new ToreplyBean();
                    ToreplyBean record_mess;
                    been.setContent(bean.getContent());
                    been.setFrom_truename(bean.getFrom_truename());
                    been.setFrom_uid(bean.getFrom_uid());
                    been.setTo_reply_id(bean.getTo_reply_id());
                    //值为1是一级评论，值为2是二级评论
                    been.setNum_id(1);

                    // The loops keep running after the cap; only the adding stops.
                    if (talk_change < 3) {
                        beens.add(been);
                        talk_change++;
                    }
                    for (int toR = 0; toR < bean.getToReply().size(); toR++) {
                        record_mess = bean.getToReply().get(toR);
                        // The nested ToreplyBean objects come from the post itself, so
                        // setNum_id(2) changes them in place.
                        record_mess.setNum_id(2);
                        if (talk_change < 3) {
                            beens.add(record_mess);
                            talk_change++;
                        }
                    }
                }

                // A new TalkAdapters is built on every bind and carries the post's id and its list
                // position.
                TalkAdapters talkAdapters = new TalkAdapters(mContext, null);
                talkAdapters.setId(getData().get(position - 1).getId());
                talkAdapters.setPosition(position);
                talkAdapters.addAllData(beens);
                // Resetting here keeps the cap per post. Without it, the next row would start from
                // this row's count.
                talk_change = 0;
                viewHelper.talk_list.setAdapter(talkAdapters);

                // Tapping mess_lay or mess_linear asks the listener to flip the post's flag. Flag
                // 0 calls clickBupdata(position, 1), and any other flag calls
                // clickAupdata(position, 0).
                viewHelper.mess_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getData().get(position - 1).getFlag() == 0) {
                            il.clickBupdata(position, 1);
                        } else {
                            il.clickAupdata(position, 0);

                        }
                    }
                });

                viewHelper.mess_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getData().get(position - 1).getFlag() == 0) {
                            il.clickBupdata(position, 1);
                        } else {
                            il.clickAupdata(position, 0);

                        }
                    }
                });

                //处理at的人
                if (item.getIs_group() == 1) {
                    ats = item.getGroupAts();
                } else {
                    ats = item.getAts();
                }
                // Group posts take their mentions from groupAts and others from ats. The chosen
                // list must be non-null, since size() is called on it.
                if (ats.size() != 0) {
                    viewHelper.user_text.setVisibility(View.VISIBLE);
                    String strings = "";
                    for (int i = 0; i < ats.size(); i++) {
                        // Names are joined with no separator, each prefixed by @, giving for
                        // example "@Ann@Bo".
                        strings += "@" + ats.get(i).getTruename();
                        Intent intent = new Intent(content, SelfCircleActivity.class);
                        IntentSpan intentSpan = new IntentSpan(intent);
                        intentSpan.setStr(i + "");
                        if (item.getIs_group() == 1) {
                            intentSpan.setMess(item.getGroupAts().get(i));
                        } else {
                            intentSpan.setMess(item.getAts().get(i));
                        }
                    }
                    SpannableString spannableString = new SpannableString(strings);
                    // Each span covers the @ plus the name. For "@Ann@Bo", i = 0 covers 0 to 4
                    // (end exclusive) and num becomes 4, then i = 1 covers 4 to 7.
                    for (int i = 0; i < ats.size(); i++) {
                        Intent intent = new Intent(content, SelfCircleActivity.class);
                        IntentSpan intentSpan = new IntentSpan(intent);
                        int lengths = ats.get(i).getTruename().length();
                        intentSpan.setStr(i + "");
                        if (item.getIs_group() == 1) {
                            intentSpan.setMess(item.getGroupAts().get(i));
                        } else {
                            intentSpan.setMess(item.getAts().get(i));
                        }
                        spannableString.setSpan(intentSpan, num, (num + lengths + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        num = num + lengths + 1;
                    }
                    viewHelper.user_text.setText(spannableString);
                    // LinkMovementMethod routes taps on the text to the spans' onClick. Without it
                    // the spans only change colour.
                    viewHelper.user_text.setMovementMethod(LinkMovementMethod.getInstance());
                    num = 0;
                } else {
                    viewHelper.user_text.setVisibility(View.GONE);
                }


                //处理点赞
                ArrayList<ClassLisksBean> classLisksBeens = item.getLikes();
                // Liker names are joined with "、" between them and nothing after the last, giving
                // for example "Ann、Bo".
                if (classLisksBeens.size() != 0) {
                    viewHelper.zan_line.setVisibility(View.VISIBLE);
                    String zan = "";
                    for (int i = 0; i < classLisksBeens.size(); i++) {
                        if (classLisksBeens.size() == i + 1) {
                            zan += classLisksBeens.get(i).getTruename();
                        } else {
                            zan += classLisksBeens.get(i).getTruename() + "、";

                        }
                        Intent intent = new Intent(content, SelfCircleActivity.class);
                        IntentSpaned intentSpaned = new IntentSpaned(intent);
                        intentSpaned.setStr(i + "");
                        intentSpaned.setMess(item.getLikes().get(i));
                    }
                    SpannableString spannableString = new SpannableString(zan);
                    // Each span covers a name plus its following separator, and the last span
                    // covers the name alone. For "Ann、Bo" the spans are 0 to 4, then 4 to 6.
                    for (int i = 0; i < classLisksBeens.size(); i++) {
                        Intent intent = new Intent(content, SelfCircleActivity.class);
                        IntentSpaned intentSpaned = new IntentSpaned(intent);
                        int lengths;
                        if (classLisksBeens.get(i).getTruename() != null) {
                            lengths = classLisksBeens.get(i).getTruename().length();
                            intentSpaned.setStr(i + "");
                            intentSpaned.setMess(item.getLikes().get(i));
                            if (classLisksBeens.size() == i + 1) {
                                spannableString.setSpan(intentSpaned, num, (num + lengths), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                num = num + lengths;
                            } else {
                                spannableString.setSpan(intentSpaned, num, (num + lengths + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                num = num + lengths + 1;
                            }

                        } else {
                            // A null name gets no span, but num still advances by 4 plus the
                            // separator. This matches the "null" that string concatenation wrote
                            // for it in the loop above, so later spans stay aligned.
                            num = num + String.valueOf(classLisksBeens.get(i).getTruename()).length() + (classLisksBeens.size() == i + 1 ? 0 : 1);
                        }
                    }
                    viewHelper.zan_person.setText(spannableString);
                    viewHelper.zan_person.setMovementMethod(LinkMovementMethod.getInstance());
                    num = 0;
                } else {
                    viewHelper.zan_line.setVisibility(View.GONE);
                }

                //处理图片\视频

                ArrayList<ClassAttachBean> classAttachBeens = item.getAttachments();
                // Attachments are split by type: 1 goes to the image list, 3 to the video list,
                // and 2 to the file list fujian_video. Any other type is dropped. getAttachments()
                // must be non-null.
                final ArrayList<ClassAttachBean> arrayList_imag = new ArrayList<ClassAttachBean>();
                final ArrayList<ClassAttachBean> arrayList_video = new ArrayList<ClassAttachBean>();
                ArrayList<ClassAttachBean> fujian_video = new ArrayList<ClassAttachBean>();
                for (int i = 0; i < classAttachBeens.size(); i++) {

                    if (classAttachBeens.get(i).getAttachment_type() == 1) {
                        arrayList_imag.add(classAttachBeens.get(i));
                    } else if (classAttachBeens.get(i).getAttachment_type() == 3) {
                        arrayList_video.add(classAttachBeens.get(i));
                    } else if (classAttachBeens.get(i).getAttachment_type() == 2) {
                        fujian_video.add(classAttachBeens.get(i));
                    }
                }

                //如果等于一张
                if (arrayList_imag.size() == 1) {
                    // Exactly one image uses sing_img. Zero, or two and more, use the grid, so a
                    // post with no images shows the grid with an empty adapter when tu_change is
                    // 0.
                    viewHelper.sing_img.setVisibility(View.VISIBLE);
                    viewHelper.gridview.setVisibility(View.GONE);
                    mImageLoader.displayImage(arrayList_imag.get(0).getAttachmentInfo().getAttachment_src(), viewHelper.sing_img, ApplicationUtil.getImageCacheOptionss());
                    viewHelper.sing_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ImagesFragment.show gets the whole image list plus the index to
                            // start at, which is 0 here. Grid taps pass the tapped cell's index.
                            ImagesFragment.show(content, arrayList_imag, 0);
                        }
                    });
                } else {
                    viewHelper.sing_img.setVisibility(View.GONE);
                    viewHelper.gridview.setVisibility(View.VISIBLE);
                    MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(content);

                    myGridViewAdapter.addAllData(arrayList_imag);
                    // With tu_change non-zero, the grid keeps the adapter and listener from this
                    // cached position's earlier bind.
                    if (tu_change == 0) {
                        viewHelper.gridview.setAdapter(myGridViewAdapter);
                        viewHelper.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int m, long id) {
                                ImagesFragment.show(content, arrayList_imag, m);
                            }
                        });
                    }

                }

                //附件
                CirclefjAdapter circlefjAdapter = new CirclefjAdapter(mContext);
                // The file list gets a new adapter on every bind, even when it is empty.
                circlefjAdapter.addAllData(fujian_video);
                viewHelper.fj_list.setAdapter(circlefjAdapter);
                //视频封面
                if (arrayList_video.size() != 0) {
                    // Only the first video is used: its cover image here, and its source when
                    // tapped.
                    viewHelper.video.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(arrayList_video.get(0).getAttachmentInfo().getAttachment_src_image(), viewHelper.video_img_view, ApplicationUtil.getImageCacheOptionss());
                } else {
                    viewHelper.video.setVisibility(View.GONE);
                }
                viewHelper.video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(content, VideoActivity.class);
                        intent.putExtra("video", arrayList_video.get(0).getAttachmentInfo().getAttachment_src());
                        content.startActivity(intent);
                        // VideoActivity opens with the activity_up_in/activity_done transition.
                        content.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_done);
                    }
                });
                //如果点击评论
                viewHelper.pl_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pl_lin and talk_imag open CommentActivity with the same extras as
                        // mess_ling, plus change_window 1.
                        Intent intent = new Intent(content, CommentActivity.class);
                        intent.putExtra("circle_id", getData().get(position - 1).getId());
                        intent.putExtra("change_window", 1);
                        intent.putExtra("chan_num", position);
                        intent.putExtra("flag_id", 1);
                        content.startActivity(intent);
                    }
                });
                //如果点击评论图标

                viewHelper.talk_imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(content, CommentActivity.class);
                        intent.putExtra("circle_id", getData().get(position - 1).getId());
                        intent.putExtra("change_window", 1);
                        intent.putExtra("chan_num", position);
                        intent.putExtra("flag_id", 1);
                        content.startActivity(intent);
                    }
                });
                break;
        }
        // Both one-shot values are cleared after every row, header included.
        changeFirst = 0;
        tu_change = 0;
        return views;

    }


    /**
     * Clickable span for one @-mentioned user, holding that user's ClassAtsBean and a
     * SelfCircleActivity intent. The same intent object is reused on each tap, so its flags and
     * extras are set again every time.
     */
    public class IntentSpan extends ClickableSpan {
        private Intent mIntent;
        private String str;
        private ClassAtsBean mess;

        public String getStr() {
            return str;
        }

        public void setStr(String string) {
            this.str = string;
        }

        public IntentSpan(Intent intent) {
            mIntent = intent;
        }


        /**
         * Every mention is drawn in one fixed colour, without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#f8a699"));
            ds.setUnderlineText(false);
        }

        /**
         * A tap opens the own page with flags 4 when the uid matches the stored one. When
         * is_friends is 1 it opens the friend's page, with the bean under loginResponse and flags
         * 2. Otherwise it shows the add-friend dialog with the bean's uid and identify.
         */
        @Override
        public void onClick(View widget) {
            Context c = widget.getContext();
            String str = getStr();
            ClassAtsBean message = getMess();

            if (manager.getUid() == message.getUid()) {
                Intent intent = new Intent(content, SelfCircleActivity.class);
                intent.setFlags(4);
                content.startActivity(intent);

            } else if (message.getIs_friends() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("loginResponse", message);
                mIntent.setFlags(2);
                mIntent.putExtras(bundle);
                // Started through the widget's context, while the other branches use the adapter's
                // activity.
                c.startActivity(mIntent);
            } else {
                initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！", message.getUid(), message.getIdentify(), 0);
            }

        }

        public void setMess(ClassAtsBean mess) {
            this.mess = mess;
        }

        public ClassAtsBean getMess() {
            return mess;
        }

        public Intent getIntent() {
            return mIntent;
        }

        public int describeContents() {
            return 0;
        }

        public int getSpanTypeId() {
            return 100;
        }
    }


    /**
     * Clickable span for one liker, carrying a ClassLisksBean. It behaves like IntentSpan, except
     * that a friend's page opens with flags 3 and is started from the adapter's activity.
     */
    public class IntentSpaned extends ClickableSpan {
        private String str;
        private ClassLisksBean mess;
        private Intent mIntent;

        public String getStr() {
            return str;
        }

        public void setStr(String string) {
            this.str = string;
        }

        public IntentSpaned(Intent intent) {
            mIntent = intent;
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#f8a699"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            widget.getContext();
            String str = getStr();
            ClassLisksBean message = getMess();
            if (manager.getUid() == message.getUid()) {
                Intent intent = new Intent(content, SelfCircleActivity.class);
                intent.setFlags(4);
                content.startActivity(intent);

            } else if (message.getIs_friends() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("loginResponse", message);
                mIntent.setFlags(3);
                mIntent.putExtras(bundle);
                content.startActivity(mIntent);
            } else {
                initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！", message.getUid(), message.getIdentify(), 0);
            }

        }

        public void setMess(ClassLisksBean mess) {
            this.mess = mess;
        }

        public ClassLisksBean getMess() {
            return mess;
        }

        public Intent getIntent() {
            return mIntent;
        }

        public int describeContents() {
            return 0;
        }

        public int getSpanTypeId() {
            return 100;
        }
    }

    /**
     * Holds one post row's views. Its constructor injects every field from the row view, so
     * building a ViewHelper fails if the layout lacks any of these ids.
     */
    class ViewHelper {
        @InjectView(R.id.mess_ling)
        LinearLayout mess_ling;
        @InjectView(R.id.user_imag)
        ImageView user_imag;
        @InjectView(R.id.video)
        RelativeLayout video;
        @InjectView(R.id.gridview)
        MGridViews gridview;
        @InjectView(R.id.time_str)
        TextView time_str;
        @InjectView(R.id.user_name)
        TextView user_name;
        @InjectView(R.id.user_text)
        TextView user_text;
        @InjectView(R.id.mess_rel)
        RelativeLayout mess_rel;
        @InjectView(R.id.mess_lay)
        LinearLayout mess_lay;
        @InjectView(R.id.mess_text_invis)
        TextView mess_text_invis;
        @InjectView(R.id.mess_text)
        TextView mess_text;
        @InjectView(R.id.mess_linear)
        LinearLayout mess_linear;
        @InjectView(R.id.class_text)
        MyTextViewEx class_text;
        @InjectView(R.id.zan)
        TextView zan;
        @InjectView(R.id.comment)
        TextView comment;
        @InjectView(R.id.zan_person)
        TextView zan_person;
        @InjectView(R.id.talk_list)
        MainListView talk_list;
        @InjectView(R.id.video_img_view)
        ImageView video_img_view;
        @InjectView(R.id.fir_lin)
        LinearLayout fir_lin;
        @InjectView(R.id.pl_lin)
        LinearLayout pl_lin;
        @InjectView(R.id.zan_imag)
        ImageView zan_imag;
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
        TextView sure_tex;
        @InjectView(R.id.mes_zan)
        RelativeLayout mes_zan;
        @InjectView(R.id.mes_sure)
        RelativeLayout mes_sure;
        @InjectView(R.id.fir_tag_imag)
        ImageView fir_tag_imag;
        @InjectView(R.id.sed_tag_imag)
        ImageView sed_tag_imag;
        @InjectView(R.id.mess_tag_tex)
        LinearLayout mess_tag_tex;
        @InjectView(R.id.mess_tag_cha)
        LinearLayout mess_tag_cha;
        @InjectView(R.id.change_data)
        LinearLayout change_data;
        @InjectView(R.id.change_tag_data)
        LinearLayout change_tag_data;
        @InjectView(R.id.tuan_la_lin)
        LinearLayout tuan_la_lin;
        @InjectView(R.id.tuan_lin)
        LinearLayout tuan_lin;
        @InjectView(R.id.class_bjq)
        LinearLayout class_bjq;
        @InjectView(R.id.talk_imag)
        ImageView talk_imag;
        @InjectView(R.id.lin_bj)
        LinearLayout lin_bj;
        @InjectView(R.id.clears_imag)
        ImageView clears_imag;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Helpers of the header and post row being bound, reassigned from each view's tag in getView.
     * init_background reads topViewHelper, so it paints the header just bound.
     */
    TopViewHelper topViewHelper = null;
    ViewHelper viewHelper = null;

    /**
     * Header views: the card, the avatar, the credit and activity texts, the name, and four
     * LinearLayouts whose visibility and backgrounds getView and init_background set.
     */
    class TopViewHelper {
        @InjectView(R.id.card_imag)
        ImageView card_imag;
        @InjectView(R.id.user_img)
        ImageView user_img;
        @InjectView(R.id.user_xuedou)
        TextView user_xuedou;
        @InjectView(R.id.user_huoyue)
        TextView user_huoyue;
        @InjectView(R.id.login_name)
        TextView login_name;
        @InjectView(R.id.sp_lin)
        LinearLayout sp_lin;
        @InjectView(R.id.back_lin)
        LinearLayout back_lin;
        @InjectView(R.id.last_lin)
        LinearLayout last_lin;
        @InjectView(R.id.boom_net_lin)
        LinearLayout boom_net_lin;

        public TopViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives action_label_changes and stores the post sent as lab_change_item into mode,
     * replacing any earlier one.
     */
    class MessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mode = (ClassTagBean) intent.getSerializableExtra("lab_change_item");
        }
    }

    /**
     * Shows the two-button dialog built from add_friend. task_lins dismisses it and then, for flag
     * 1, opens PersonSelfActivity with person_id uid, ident_id identify and flags 1. For any other
     * flag it passes uid, identify and dia to initWork. close_lins only dismisses. Tapping outside
     * also cancels.
     */
    private void initDialog(final int flag, String title, String name, final int uid, final int identify, final int dia) {
        View view = LayoutInflater.from(content).inflate(R.layout.add_friend, null);
        final Dialog instanceDialog = new Dialog(content, R.style.selectorDialog);
        instanceDialog.setContentView(view);

        LinearLayout task_lin = (LinearLayout) view.findViewById(R.id.task_lins);
        LinearLayout plan_lin = (LinearLayout) view.findViewById(R.id.close_lins);

        TextView text_tit = (TextView) view.findViewById(R.id.find_education_id);
        TextView text_name = (TextView) view.findViewById(R.id.find_education_id_str);
        text_tit.setText(title);
        text_name.setText(name);

        task_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                instanceDialog.dismiss();
                if (flag == 1) {
                    Intent intent = new Intent(content, PersonSelfActivity.class);
                    intent.putExtra("person_id", uid);
                    intent.putExtra("ident_id", identify);
                    intent.setFlags(1);
                    content.startActivity(intent);
                } else {
                    initWork(uid, identify, dia);
                }
            }
        });

        plan_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                instanceDialog.dismiss();
            }
        });

        // The window attributes are read after show(); alpha 1.0 keeps the dialog fully opaque.
        instanceDialog.show();
        instanceDialog.setCanceledOnTouchOutside(true);
        content.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = instanceDialog.getWindow().getAttributes();
        lp.alpha = 1.0f;//透明度0-1
        instanceDialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends a friend request from the stored uid to uids. Success with err_no 0 only logs a note
     * through ToastShowUtil.showLog, and other err_no values are ignored.
     */
    private void initFriend(int uids) {
        RequestFriendBean bean = new RequestFriendBean();
        manager = SharePMananger.getInstance(content);
        int uid = manager.getUid();
        bean.setFromUid(uid);
        bean.setToUid(uids);
        APIClient.requestFreindList(bean, new AsyncHttpResponseHandler() {
            private String sex = "";

            @Override
            protected void onPreExecute() {

            }

            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int err_no = object.getInt("err_no");
                    String message = object.getString("message");
                    if (err_no == 0) {
                        ToastShowUtil.showLog("好友申请已发送，请耐心等待");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure a toast appears only when the device has no network and a body came back;
            // other failures stay silent. The other requests in this adapter handle failure the
            // same way.
            @Override
            public void onFailure(Throwable error, String content1) {
                if (!NetworkUtil.isNetworkConnected(content)) {
                    if (content1 != null) {
                        Toast.makeText(content, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Confirms a post for the stored uid. num is the list position and goes back through
     * clickEupdata(num, 1) on err_no 0; any other err_no logs the server's message.
     */
    private void initSure(int moment_id, final int num) {
        SureCirBean bean = new SureCirBean();
        manager = SharePMananger.getInstance(content);
        int uid = manager.getUid();
        bean.setUid(uid);
        bean.setMomentsId(moment_id);
        APIClient.SureMessList(bean, new AsyncHttpResponseHandler() {
            private String sex = "";

            @Override
            protected void onPreExecute() {

            }

            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int err_no = object.getInt("err_no");
                    String message = object.getString("message");
                    if (err_no == 0) {
                        il.clickEupdata(num, 1);
                    } else {
                        ToastShowUtil.showLog(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content1) {
                if (!NetworkUtil.isNetworkConnected(content)) {
                    if (content1 != null) {
                        Toast.makeText(content, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Toggles a like, and the server's is_cancel reports which way it went. "0" means liked and
     * calls clickCupdata(position, 1, bean). Any other value means unliked and calls
     * clickDupdata(position, 0, bean). A non-zero err_no is ignored.
     */
    private void initZan(int moment_id, final int position, final View view) {
        RequestZanBean bean = new RequestZanBean();
        bean.setMomentsId(moment_id);
        bean.setUid(manager.getUid());
        APIClient.requestZanList(bean, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // The tapped view stays unclickable and the loading dialog stays up until
                // onFinish, which runs after success or failure, so taps during the request are
                // ignored.
                view.setClickable(false);
                onStarts();


            }

            // The content parameter shadows the adapter's content field, so inside onSuccess it is
            // the response body, while onFailure uses the field again.
            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int err_no = object.getInt("err_no");
                    String message = object.getString("message");
                    if (err_no == 0) {
                        // Gson parses the same body a second time into CommentResponseBean, which
                        // the listener receives.
                        CommentResponseBean commentResponseBean = new Gson().fromJson(content, CommentResponseBean.class);
                        if (commentResponseBean.getData().getIs_cancel().equals("0")) {
                            ToastShowUtil.showLog("点赞成功");
                            il.clickCupdata(position, 1, commentResponseBean);
                        } else {
                            ToastShowUtil.showLog("取消赞成功");
                            il.clickDupdata(position, 0, commentResponseBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content1) {
                if (!NetworkUtil.isNetworkConnected(content)) {
                    if (content1 != null) {
                        Toast.makeText(content, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                onStops();
            }
        });
    }

    private MessReceiver nameReceiver;
    /**
     * Registers MessReceiver for action_label_changes through LocalBroadcastManager, so only
     * broadcasts sent within this app reach it.
     */
    private void initReceiver() {
        nameReceiver = new MessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvenia.renrentong.action_label_changes");
        LocalBroadcastManager.getInstance(content).registerReceiver(nameReceiver, filter);
    }

    /** Stops listening; the screen that made this adapter calls it when it is destroyed. */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(content).unregisterReceiver(nameReceiver);
    }

    /**
     * Maps the stored choice "a" through "p" to the drawable of the same name on the header's
     * back_lin; any other value leaves it unchanged. A switch on a null string throws, so getView
     * checks for null and empty before calling.
     */
    private void init_background() {
        switch (manager.getChange()) {
            case "a":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.a);
                break;

            case "b":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.b);
                break;
            case "c":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.c);
                break;
            case "d":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.d);
                break;
            case "e":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.e);
                break;
            case "f":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.f);
                break;
            case "g":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.g);
                break;
            case "h":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.h);
                break;
            case "i":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.i);
                break;
            case "j":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.j);
                break;
            case "k":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.k);
                break;
            case "l":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.l);
                break;
            case "m":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.m);
                break;
            case "n":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.n);
                break;
            case "o":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.o);
                break;
            case "p":
                topViewHelper.back_lin.setBackgroundResource(R.drawable.p);
                break;
        }
    }

    /**
     * Header credit view, so callers can change the shown credits without rebinding. It is null
     * until the header is built.
     */
    public TextView getXuedouTv() {
        return xuedouTv;
    }

    /**
     * Shows the loading dialog only when canShow is set, which the constructor does.
     */
    public void onStarts() {
        if (dialog != null && dialog.isCanShow()) {
            dialog.show();
            dialog.setContent("正在加载中");
        }
    }

    public void onStops() {
        dialog.dismiss();
    }

    /**
     * Deletes a moment: num is the moment id, id is the acting uid and uid is the row's data
     * index. On err_no 0 it sends action_clears_circle locally with index + 1 in the intent flags
     * (index 0 gives flags 1) and the moment id as moments_id. err_no 1 shows the server's message.
     */
    private void initWork(final int uid, final int num, int id) {
        RemoveMoment removeMoment = new RemoveMoment();
        // The stored identity must be numeric, since parseInt throws on anything else. It is sent
        // as the deleter's identify.
        int dentity = Integer.parseInt(manager.getIdentify());
        removeMoment.setMomentsId(num);
        removeMoment.setUid(id);
        removeMoment.setIdentify(dentity);
        APIClient.initClearMoment(removeMoment, new AsyncHttpResponseHandler() {


            // The loading dialog stays up until onFinish dismisses it after success or failure.
            @Override
            protected void onPreExecute() {
                onStarts();
            }

            @Override
            public void onSuccess(int i, String s) {

                try {
                    JSONObject object = new JSONObject(s);
                    int err_no = object.getInt("err_no");
                    String message = object.getString("message");
                    if (err_no == 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.renvenia.renrentong.action_clears_circle");
                        intent.setFlags(uid + 1);
                        intent.putExtra("moments_id", num);
                        LocalBroadcastManager.getInstance(content).sendBroadcast(intent);
                    } else if (err_no == 1) {
                        Toast.makeText(content, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
                if (!NetworkUtil.isNetworkConnected(content)) {
                    if (arg1 != null) {
                        Toast.makeText(content, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                onStops();
            }
        });
    }

    /**
     * getView depends on this split both to pick the layout and to read post data at position - 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_A;
        } else {
            return TYPE_B;
        }
    }
}
