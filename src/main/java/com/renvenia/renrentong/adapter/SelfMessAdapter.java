/*
 * Feeds a list with one profile header row followed by one row per ClassTagBean post, binding
 * text, tag, avatar, likes, mentions, replies and attachments, and wiring taps to other activities
 * or to server calls. Row views are cached per position in mess and reinflated only after clear().
 * Position 0 is the header, so a post's data index is always position - 1. Like and confirm report
 * results through LinListener with the adapter position, while a delete is announced by a local
 * broadcast. The fields item, viewHelper, topViewHelper, num and talk_change are shared and
 * rewritten on every bind.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.renvenia.renrentong.activity.main.LoginMainActivity;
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
import com.renvenia.renrentong.http.response.ToreplyBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ScreenSizeUtil;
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
 * Reads mData, mInflater, mContext, getItem and getData from the generic base, and every bind
 * below depends on them.
 */
public class SelfMessAdapter extends BaseAdapter<ClassTagBean> {


  /**
   * Replaces mode with the ClassTagBean carried under "lab_change_item"; initReceiver registers it
   * for the label-change action.
   */
  class MessReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      mode = (ClassTagBean) intent.getSerializableExtra("lab_change_item");

    }
  }

  /**
   * Holder for one post row. The constructor's ButterKnife.inject fills every annotated field, and
   * getView then assigns many of them again by id.
   */
  class ViewHelper {
    @InjectView(R.id.mess_ling)
    LinearLayout mess_ling;
    @InjectView(R.id.mess_linear)
    LinearLayout mess_linear;
    @InjectView(R.id.mess_text)
    TextView mess_text;
    @InjectView(R.id.mess_text_invis)
    TextView mess_text_invis;
    @InjectView(R.id.mess_lay)
    LinearLayout mess_lay;
    @InjectView(R.id.mess_rel)
    RelativeLayout mess_rel;
    @InjectView(R.id.user_text)
    TextView user_text;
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
    @InjectView(R.id.talk_imag)
    ImageView talk_imag;
    @InjectView(R.id.class_bjq)
    LinearLayout class_bjq;
    @InjectView(R.id.lin_bj)
    LinearLayout lin_bj;
    @InjectView(R.id.clears_imag)
    ImageView clears_imag;


    public ViewHelper(View convertView) {
      ButterKnife.inject(this, convertView);
    }
  }


  /**
   * Holder for the header row. back_lin takes the chosen background, and boom_net_lin is shown
   * only when there are no posts.
   */
  class TopViewHelper {
    @InjectView(R.id.user_img)
    ImageView user_img;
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

    public TopViewHelper(View convertView) {
      ButterKnife.inject(this, convertView);
    }
  }


  /**
   * Receives row toggles and server results; every call passes the adapter position, which is one
   * more than the data index.
   */
  private LinListener il; //回调

  /**
   * View cache keyed by the position as a string, e.g. "3". getView returns this view instead of
   * convertView, so each position keeps its own view until clear() runs.
   */
  private HashMap<String, View> mess = new HashMap<String, View>();


  private ArrayList<Integer> flagList = new ArrayList<Integer>();
  /**
   * Post bound by the latest getView. The listeners do not use it; they read getData() when
   * tapped.
   */
  private ClassTagBean item;


  /**
   * Both holders point at the row bound last. init_background relies on topViewHelper, so it only
   * works right after the header is bound.
   */
  TopViewHelper topViewHelper = null;
  ViewHelper viewHelper = null;

  ImageLoader mImageLoader;

  /**
   * Stored session values read throughout: uid, identify, uclass, head image, true name and
   * background choice.
   */
  private SharePMananger manager;

  /**
   * The constructor casts the context to Activity, so passing any other kind of context throws
   * ClassCastException.
   */
  private Activity content;

  private int screenWidth_ps;
  private int screenWidth_dp;

  private int uid_cla;

  /**
   * Last post delivered by MessReceiver for a label change.
   */
  private ClassTagBean mode;
  private ArrayList<Integer> nums = new ArrayList<Integer>();
  /**
   * Running character offset while spans are placed over the mention or liker text. It is reset to
   * 0 after each list, so the next list starts at the beginning of its own text.
   */
  private int num = 0;

  private int circle_id = 0;
  private int num_cir = 0;

  /**
   * Loading dialog shown by onStarts and dismissed by onStops around a delete request.
   */
  private MyHintDialog dialog;
  /**
   * When head_img is non-empty, the header shows it and name instead of the stored profile.
   * head_img must not be null, because getView calls equals on it.
   */
  private String head_img = "";
  private String name = "";
  /**
   * Counts the replies copied for the current row to cap them at 3, and goes back to 0 after each
   * row.
   */
  private int talk_change = 0;
  /**
   * While non-zero, getView leaves each grid's existing adapter in place instead of attaching a
   * new one.
   */
  private int tu_change = 0;
  private DetailPullRefreshListViewMess listview;

  public int getTu_change() {
    return tu_change;
  }

  public void setTu_change(int tu_change) {
    this.tu_change = tu_change;
  }

  public String getHead_img() {
    return head_img;
  }

  public void setHead_img(String head_img) {
    this.head_img = head_img;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  private int headNum = 2;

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
   * Caches the image loader, the stored session, the screen width in px and dp, and a loading
   * dialog that is allowed to show.
   */
  public SelfMessAdapter(Context context, LinListener il) {
    super(context);
    content = ((Activity) context);
    this.il = il;
    mess.clear();
    if (mImageLoader == null) {
      mImageLoader = ImageLoader.getInstance();
    }
    manager = SharePMananger.getInstance(mContext);
    screenWidth_ps = ScreenSizeUtil.getScreenWidth(content);
    screenWidth_dp = ScreenSizeUtil.Px2Dp(content, screenWidth_ps);
    dialog = MyHintDialog.newInstance(mContext);
    dialog.setCanShow(true);


  }

  /**
   * Forgets every cached row view, so each position is inflated again on its next getView.
   */
  public void clear() {
    mess.clear();
  }

  /**
   * One extra row for the header: 5 posts give a count of 6.
   */
  @Override
  public int getCount() {
    return mData.size() + 1;
  }

  private final int TYPE_A = 0;// 代表A
  private final int TYPE_B = 1;// 代表B

  /**
   * Only position 0 is the header type; every other position is a post row.
   */
  @Override
  public int getItemViewType(int position) {
    int flag = 0;
    if (position == 0) {
      flag = TYPE_A;
    } else {

      flag = TYPE_B;
    }
    return flag;
  }


  /**
   * Takes the row view from the cache or inflates it, then binds it fully: the header from the
   * profile, and a post row from getItem(position - 1). Every bind sets each listener anew. Those
   * listeners capture position and read getData() when tapped, so they act on whatever post is at
   * that index at that time.
   */
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {


    final View view;
    int type = getItemViewType(position);
    // On a cache miss the layout for the row type is inflated and stored, so convertView is never
    // reused for either row type.
    if (mess.get("" + position) == null) {
      switch (type) {
        case TYPE_A:

          // The header layout must contain all six TopViewHelper ids, because injection in the
          // constructor requires each one.
          view = mInflater.inflate(R.layout.fragment_self_first_layout, null);
          topViewHelper = new TopViewHelper(view);
          topViewHelper.login_name = ((TextView)view.findViewById(R.id.login_name));
          topViewHelper.user_img = ((ImageView) view.findViewById(R.id.user_img));
          topViewHelper.sp_lin = (LinearLayout) view.findViewById(R.id.sp_lin);
          topViewHelper.back_lin = (LinearLayout) view.findViewById(R.id.back_lin);
          topViewHelper.boom_net_lin = (LinearLayout) view.findViewById(R.id.boom_net_lin);

          // The holder is kept as the tag so the bind step below can read it back from a cached
          // view.
          view.setTag(topViewHelper);
          mess.put("" + position, view);
          break;
        case TYPE_B:

          // Post rows need all 42 ViewHelper ids in this layout for the same reason.
          view = mInflater.inflate(R.layout.activity_mess_item_layout, null);


          viewHelper = new ViewHelper(view);

          viewHelper.mess_ling = ((LinearLayout)
                  view.findViewById(R.id.mess_ling));
          viewHelper.user_imag = ((ImageView)
                  view.findViewById(R.id.user_imag));
          viewHelper.video = ((RelativeLayout)
                  view.findViewById(R.id.video));
          viewHelper.gridview = ((MGridViews)
                  view.findViewById(R.id.gridview));

          viewHelper.time_str = ((TextView)
                  view.findViewById(R.id.time_str));
          viewHelper.user_name = ((TextView)
                  view.findViewById(R.id.user_name));
          viewHelper.user_text = ((TextView)
                  view.findViewById(R.id.user_text));
          viewHelper.mess_rel = ((RelativeLayout)
                  view.findViewById(R.id.mess_rel));
          viewHelper.mess_lay = ((LinearLayout)
                  view.findViewById(R.id.mess_lay));
          viewHelper.mess_text_invis = ((TextView)
                  view.findViewById(R.id.mess_text_invis));
          viewHelper.mess_text = ((TextView)
                  view.findViewById(R.id.mess_text));
          viewHelper.mess_linear = ((LinearLayout)
                  view.findViewById(R.id.mess_linear));
          viewHelper.class_text = ((MyTextViewEx)
                  view.findViewById(R.id.class_text));
          viewHelper.zan = ((TextView)
                  view.findViewById(R.id.zan));
          viewHelper.comment = ((TextView)
                  view.findViewById(R.id.comment));
          viewHelper.zan_person = ((TextView)
                  view.findViewById(R.id.zan_person));
          viewHelper.talk_list = ((MainListView)
                  view.findViewById(R.id.talk_list));
          viewHelper.video_img_view = ((ImageView)
                  view.findViewById(R.id.video_img_view));
          viewHelper.fir_lin = ((LinearLayout)
                  view.findViewById(R.id.fir_lin));
          viewHelper.fj_list = ((MainListView)
                  view.findViewById(R.id.fj_list));
          viewHelper.pl_lin = ((LinearLayout)
                  view.findViewById(R.id.pl_lin));
          viewHelper.zan_imag = ((ImageView)
                  view.findViewById(R.id.zan_imag));
          viewHelper.change_sure_not = ((ImageView)
                  view.findViewById(R.id.change_sure_not));
          viewHelper.zan_imag = ((ImageView)
                  view.findViewById(R.id.zan_imag));
          viewHelper.sing_img = ((ImageView)
                  view.findViewById(R.id.sing_img));
          viewHelper.sure_tex = ((TextView)
                  view.findViewById(R.id.sure_tex));
          viewHelper.fir_tag_imag = ((ImageView)
                  view.findViewById(R.id.fir_tag_imag));
          viewHelper.sed_tag_imag = ((ImageView)
                  view.findViewById(R.id.sed_tag_imag));
          viewHelper.mess_tag_tex = ((LinearLayout)
                  view.findViewById(R.id.mess_tag_tex));
          viewHelper.mess_tag_cha = ((LinearLayout)
                  view.findViewById(R.id.mess_tag_cha));
          viewHelper.change_data = ((LinearLayout)
                  view.findViewById(R.id.change_data));
          viewHelper.change_tag_data = ((LinearLayout)
                  view.findViewById(R.id.change_tag_data));

          viewHelper.talk_imag = ((ImageView)
                  view.findViewById(R.id.talk_imag));
          viewHelper.lin_bj = ((LinearLayout)
                  view.findViewById(R.id.lin_bj));
          viewHelper.clears_imag = ((ImageView)
                  view.findViewById(R.id.clears_imag));
          view.setTag(viewHelper);
          mess.put("" + position, view);
          break;
        default:
          view = convertView;
          break;
      }
    } else {
      // On a cache hit the same view object is returned for this position every time and is
      // rebound in full below.
      view = mess.get("" + position);


    }

    switch (type) {
      case TYPE_A:


        topViewHelper = (TopViewHelper) view.getTag();


        // sp_lin must have a background drawable, since setAlpha is called on it directly; 60 out
        // of 255 keeps it mostly transparent.
        topViewHelper.sp_lin.getBackground().setAlpha(60);
        // With no posts, the header shows boom_net_lin on a black last_lin; otherwise it hides it
        // on the normal background.
        if (getData().size() == 0) {
          topViewHelper.last_lin.setBackgroundResource(R.color.black);
          topViewHelper.boom_net_lin.setVisibility(View.VISIBLE);
        } else {
          topViewHelper.last_lin.setBackgroundResource(R.color.back_grad_color);
          topViewHelper.boom_net_lin.setVisibility(View.GONE);
        }

        // A non-empty head_img from setHead_img overrides the stored profile; otherwise the avatar
        // and true name come from SharePMananger.
        if (!head_img.equals("")) {
          mImageLoader.displayImage(head_img,
                  topViewHelper.user_img,
                  ApplicationUtil.getRoundImageOptions());
          topViewHelper.login_name.setText(name);
        } else {
          mImageLoader.displayImage(manager.getHead_img(),
                  topViewHelper.user_img,
                  ApplicationUtil.getRoundImageOptions());
          topViewHelper.login_name.setText(manager.getTrueName());
        }

        // init_background writes to the topViewHelper fetched just above, so this call must stay
        // after the getTag.
        if (manager.getChange() != null && !(manager.getChange().equals(""))) {
          init_background();
        }

        break;
      case TYPE_B:

        // Shift past the header: adapter position 3 binds data index 2.
        int dataPosition = position - 1;
        item = getItem(dataPosition);

        viewHelper = (ViewHelper) view.getTag();
        uid_cla = item.getUid();

        // Identity "2" sees the delete icon only on its own posts; any other identity sees it on
        // every post.
        if (manager.getIdentify().equals("2")) {
          if (uid_cla == (manager.getUid())) {
            viewHelper.clears_imag.setVisibility(View.VISIBLE);
          } else {
            viewHelper.clears_imag.setVisibility(View.GONE);
          }
        } else {
          viewHelper.clears_imag.setVisibility(View.VISIBLE);
        }

        viewHelper.clears_imag.setTag(dataPosition);
        viewHelper.clears_imag.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reads the id when tapped and passes position - 1, which initWork later broadcasts as
            // the index to remove.
            int id = getData().get(position - 1).getId();
            initDialog(2, "删除", "确认要删除该条动态？", position - 1, id
                    , manager.getUid());

          }
        });


        viewHelper.mess_ling.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //跳体到圈子详情界面
            Intent intent = new Intent(content, CommentActivity.class);
            // chan_num carries the adapter position, not the data index.
            intent.putExtra("circle_id", getData().get(position - 1).getId());
            intent.putExtra("chan_num", position);
            intent.putExtra("flag_id", 2);
            content.startActivity(intent);
          }
        });
//点赞评论
        if (item.getLikeCount() == 0) {
          viewHelper.zan.setText("赞(0)");
        } else {
          // The %s format puts spaces around the number, so 5 likes show as "赞( 5 )", while zero
          // shows "赞(0)" without them; the reply count below works the same way.
          viewHelper.zan.setText(String.format("%s %s %s", "赞(", item.getLikeCount() + "", ")"));
        }
        if (item.getReply_total() == 0) {
          viewHelper.comment.setText("评论(0)");
        } else {
          viewHelper.comment.setText(String.format("%s %s %s", "评论(", item.getReply_total() + "", ")"));
        }


        // The class_bjq and lin_bj marks appear only when the user's uclass is 1 and the post's
        // is_group is 1.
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

        // Tag-editing controls appear for posts with a non-zero IsHeaderTeacher, unless the
        // identity is "2".
        if (!manager.getIdentify().equals("2")) {
          if (item.getIsHeaderTeacher() == 0) {
            viewHelper.change_data.setVisibility(View.GONE);
            viewHelper.change_tag_data.setVisibility(View.GONE);
            viewHelper.tuan_lin.setVisibility(View.GONE);
            viewHelper.tuan_la_lin.setVisibility(View.GONE);
          } else {
            viewHelper.change_data.setVisibility(View.VISIBLE);
            viewHelper.change_tag_data.setVisibility(View.VISIBLE);
            viewHelper.tuan_lin.setVisibility(View.VISIBLE);
            viewHelper.tuan_la_lin.setVisibility(View.VISIBLE);
          }
        } else {
          viewHelper.change_data.setVisibility(View.GONE);
          viewHelper.change_tag_data.setVisibility(View.GONE);
          viewHelper.tuan_lin.setVisibility(View.GONE);
          viewHelper.tuan_la_lin.setVisibility(View.GONE);
        }

        // getTag() must be non-null. An empty tag hides the whole tag block. is_edited_tag "0"
        // gets the gray style, and any other value, including null, gets the highlighted style.
        if (item.getTag().equals("")) {
          viewHelper.mess_rel.setVisibility(View.GONE);
        } else {
          viewHelper.mess_rel.setVisibility(View.VISIBLE);
          if (item.getIs_edited_tag() != null && (item.getIs_edited_tag().equals("0"))) {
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
          } else {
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

          }
        }
        // Both tag controls open LabelActivity with the post, its data index and its current tag,
        // all evaluated at tap time, and put the raw value 2 in the intent's flags.
        viewHelper.change_data.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            //跳转到修改标签的界面
            Intent labelIntent = new Intent(content,
                    LabelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("lab_item", getItem(position - 1));
            labelIntent.putExtra("lab_position", position - 1);
            labelIntent.putExtra("change_position",
                    getItem(position - 1).getTag());
            labelIntent.putExtras(bundle);
            labelIntent.setFlags(2);
            content.startActivity(labelIntent);

          }
        });
        viewHelper.change_tag_data.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            //跳转到修改标签的界面
            Intent labelIntent = new Intent(content,
                    LabelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("lab_item", getItem(position - 1));
            labelIntent.putExtra("lab_position", position - 1);
            labelIntent.putExtra("change_position",
                    getItem(position - 1).getTag());
            labelIntent.putExtras(bundle);
            labelIntent.setFlags(2);
            content.startActivity(labelIntent);

          }
        });

        //圈子动态
        viewHelper.class_text.insertGif(item.getContent());


        // Every branch makes exactly one of the four icons visible. Identity "2" and posts whose
        // class_id is "0" show the like state from isLike. Other class posts show the confirm
        // state from group_confirm.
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

          if (item.getClass_id().equals("0")) {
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
          }
        }
//确认
        if (manager.getUclass() == 1) {

          // sure_tex shows only for uclass 1 when group_confirm is anything other than "0".
          if (item.getGroup_confirm().equals("0")) {
            viewHelper.sure_tex.setVisibility(View.GONE);
          } else {
            viewHelper.sure_tex.setVisibility(View.VISIBLE);
          }
        } else {
          viewHelper.sure_tex.setVisibility(View.GONE);
        }
        viewHelper.mes_zan.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Sends the post id and the adapter position; initZan disables this tapped view until
            // its request finishes.
            initZan(getData().get(position - 1).getId(), position, v);
          }
        });
        viewHelper.mes_sure.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            initSure(getData().get(position - 1).getId(), position);
          }
        });


        // Own posts use the stored profile image rather than the one in the post. An empty URL
        // skips displayImage, so the cached view keeps the image it showed before.
        if (manager.getUid() == item.getUid()) {
          if (!((manager.getHead_img()) == null) && !(manager.getHead_img().equals(""))) {
            mImageLoader.displayImage(manager.getHead_img(), viewHelper.user_imag,
                    ApplicationUtil.getRoundImageOptions());
          }

        } else {
          if (!(item.getHeadImage() == null) && !(item.getHeadImage().equals(""))) {
            mImageLoader.displayImage(item.getHeadImage(), viewHelper.user_imag,
                    ApplicationUtil.getRoundImageOptions());
          }
        }

        viewHelper.user_imag.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        });


        // flag decides whether mess_linear shows; a tap on it or on mess_lay asks the callback to
        // flip that state, sending 1 when flag is 0 and 0 otherwise.
        if (item.getFlag() == 0) {
          viewHelper.mess_linear.setVisibility(View.GONE);
        } else {
          viewHelper.mess_linear.setVisibility(View.VISIBLE);
        }
        viewHelper.mess_lay.setVisibility(View.VISIBLE);

        viewHelper.user_name.setText(item.getTruename());
        viewHelper.time_str.setText(TimeUtil.getyyyyddmmsCreateTime(item.getCreate_at() + ""));

        // fir_lin is hidden only on the first post row, position 1.
        if (position == 1) {
          viewHelper.fir_lin.setVisibility(View.GONE);
        } else {
          viewHelper.fir_lin.setVisibility(View.VISIBLE);
        }


        // 评论和回复合计最多显示3条
        ArrayList<ClassRepliesBean> arrays = item.getReplies();
        ArrayList<ToreplyBean> talk_array = new ArrayList<>();
        // Copies each reply followed by its nested replies, in order, and stops adding once
        // talk_change reaches 3. For example, reply A with nested a1 and a2, then reply B, gives
        // A, a1, a2, and B is dropped. The loop still walks every entry, and setNum_id(2) marks
        // each nested bean inside the post itself, while top-level copies get 1.
        for (int i = 0; i < arrays.size(); i++) {
          ClassRepliesBean classRepliesBean = arrays.get(i);

          ToreplyBean toreplyBean = new ToreplyBean();
          toreplyBean.setContent(classRepliesBean.getContent());
          toreplyBean.setFrom_truename(classRepliesBean.getFrom_truename());
          toreplyBean.setFrom_uid(classRepliesBean.getFrom_uid());
          toreplyBean.setTo_reply_id(classRepliesBean.getTo_reply_id());
          toreplyBean.setNum_id(1);

          if (talk_change < 3) {
            talk_array.add(toreplyBean);
            talk_change++;
          }
          ArrayList<ToreplyBean> arrayss = classRepliesBean.getToReply();
          for (int j = 0; j < arrayss.size(); j++) {
            ToreplyBean array = arrayss.get(j);
            array.setNum_id(2);
            if (talk_change < 3) {
              talk_array.add(array);
              talk_change++;
            }

          }
        }
        // A fresh TalkAdapters is built on each bind with the post id and adapter position, so the
        // reply list always matches the current post.
        TalkAdapters adapter = new TalkAdapters(mContext, null);
        adapter.setId(getData().get(dataPosition).getId());
        adapter.setPosition(position);
        adapter.addAllData(talk_array);
        // talk_change must be back at 0 before the next row is bound, or that row would get fewer
        // than 3 replies.
        talk_change = 0;
        viewHelper.talk_list.setAdapter(adapter);

        viewHelper.mess_lay.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (getItem(position - 1).getFlag() == 0) {
              il.clickBupdata(position, 1);
            } else {
              il.clickAupdata(position, 0);
            }

          }
        });
        viewHelper.mess_linear.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (getItem(position - 1).getFlag() == 0) {
              il.clickBupdata(position, 1);
            } else {
              il.clickAupdata(position, 0);
            }
          }
        });


        ArrayList<ClassAtsBean> ats_array = item.getAts();
        // Joins "@" plus each mentioned name back to back, e.g. "@Li@Wang".
        if (ats_array.size() != 0) {
          viewHelper.user_text.setVisibility(TextView.VISIBLE);
          String name_array = "";
          for (int i = 0; i < ats_array.size(); i++) {
            name_array = name_array + "@" + ats_array.get(i).getTruename();

            Intent intent = new Intent(content, SelfCircleActivity.class);

            IntentSpan intentSpan = new IntentSpan(intent);
            intentSpan.setStr(i + "");
            intentSpan.setMess(item.getAts().get(i));


          }
          SpannableString textSpannableString = new SpannableString(name_array);
          // Each span covers the "@" and the name, starting at num. For "@Li@Wang" the spans are
          // [0,3) and [3,8). getTruename must be non-null here, because its length is read.
          for (int i = 0; i < ats_array.size(); i++) {
            Intent intent = new Intent(content, SelfCircleActivity.class);

            IntentSpan intentSpan = new IntentSpan(intent);
            int lengh = ats_array.get(i).getTruename().length();

            intentSpan.setStr(i + "");
            intentSpan.setMess(item.getAts().get(i));
            textSpannableString.setSpan(intentSpan, num, num + lengh + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            num = num + lengh + 1;

          }
          viewHelper.user_text.setText(textSpannableString);
          // LinkMovementMethod is what lets the spans receive taps.
          viewHelper.user_text.setMovementMethod(LinkMovementMethod.getInstance());

          // num is a field, so it is reset here for the next list.
          num = 0;
        } else {
          viewHelper.user_text.setVisibility(TextView.GONE);
        }

        ArrayList<ClassLisksBean> array_lisk = item.getLikes();
        if (array_lisk.size() != 0) {
          viewHelper.zan_line.setVisibility(View.VISIBLE);
          String name_lisk = "";
          // Names are joined with "、" and no trailing separator: Li and Wang give "Li、Wang".
          for (int i = 0; i < array_lisk.size(); i++) {
            if (array_lisk.size() == (i + 1)) {
              name_lisk = name_lisk + array_lisk.get(i).getTruename();
            } else {
              name_lisk = name_lisk + array_lisk.get(i).getTruename() + "、";
            }


            Intent intent = new Intent(content, LoginMainActivity.class);
            IntentSpaned intentSpaned = new IntentSpaned(intent);
            intentSpaned.setStr(i + "");
            intentSpaned.setMess(item.getLikes().get(i));
          }
          SpannableString textSpannableString = new SpannableString(name_lisk);
          for (int i = 0; i < array_lisk.size(); i++) {
            Intent intent = new Intent(content, SelfCircleActivity.class);

            IntentSpaned intentSpaned = new IntentSpaned(intent);

            // A liker with a null name gets no span, but num still advances past its text.
            if (!(array_lisk.get(i).getTruename() == null)) {
              int lengh_ = array_lisk.get(i).getTruename().length();
              intentSpaned.setStr(i + "");
              intentSpaned.setMess(item.getLikes().get(i));
              // A span that is not the last also covers its trailing "、": for "Li、Wang" the spans
              // are [0,3) and [3,7).
              if (array_lisk.size() == (i + 1)) {
                textSpannableString.setSpan(intentSpaned, num, num + lengh_, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                num = num + lengh_;
              } else {
                textSpannableString.setSpan(intentSpaned, num, num + lengh_ + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                num = num + lengh_ + 1;
              }


            } else {
              // The null name was appended as the text "null", so num advances by 4, plus 1 for
              // the separator unless this is the last liker.
              num = num + String.valueOf(array_lisk.get(i).getTruename()).length()
                      + (array_lisk.size() == (i + 1) ? 0 : 1);
            }
          }
          viewHelper.zan_person.setText(textSpannableString);
          viewHelper.zan_person.setMovementMethod(LinkMovementMethod.getInstance());
          num = 0;
        } else {
          viewHelper.zan_line.setVisibility(View.GONE);
        }


        final ArrayList<ClassAttachBean> mess_array = item.getAttachments();
        final ArrayList<ClassAttachBean> imageList = new ArrayList<>();
        final ArrayList<ClassAttachBean> attt = new ArrayList<>();
        final ArrayList<ClassAttachBean> video_array = new ArrayList<>();


        // Sorts attachments by type: 1 into images, 3 into videos and 2 into files; any other type
        // is dropped.
        for (int i = 0; i < mess_array.size(); i++) {
          if (mess_array.get(i).getAttachment_type() == 1) {
            imageList.add(mess_array.get(i));
          } else {
            if (mess_array.get(i).getAttachment_type() == 3) {
              //视频
              video_array.add(mess_array.get(i));
            } else {
              if (mess_array.get(i).getAttachment_type() == 2) {
                //附件
                attt.add(mess_array.get(i));

              }
            }

          }

        }
        // A single image uses sing_img. Zero or several images use the grid, which then stays
        // visible even when it is empty.
        if (imageList.size() == 1) {
          viewHelper.sing_img.setVisibility(View.VISIBLE);
          viewHelper.gridview.setVisibility(View.GONE);

          mImageLoader
                  .displayImage(
                          imageList.get(0).getAttachmentInfo()
                                  .getAttachment_src(),
                          viewHelper.sing_img,
                          ApplicationUtil.getImageCacheOptionss());
          viewHelper.sing_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ImagesFragment.show(content, imageList, 0);

            }
          });
        } else {
          viewHelper.sing_img.setVisibility(View.GONE);
          viewHelper.gridview.setVisibility(View.VISIBLE);
          MyGridViewAdapter adapters = new MyGridViewAdapter(content);
          adapters.addAllData(imageList);
          // When tu_change is non-zero, the grid keeps whatever adapter and click listener this
          // cached row already had, possibly none.
          if (tu_change == 0) {
            viewHelper.gridview.setAdapter(adapters);
            viewHelper.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the tapped grid cell, which shadows the row position.
                ImagesFragment.show(content, imageList, position);

              }
            });
          }

        }


        CirclefjAdapter fjAdapter = new CirclefjAdapter(mContext);
        // File attachments always get a new adapter, even when the list is empty.
        fjAdapter.addAllData(attt);
        viewHelper.fj_list.setAdapter(fjAdapter);


        if (video_array.size() != 0) {
          viewHelper.video.setVisibility(View.VISIBLE);

          // Only the first video is shown, as its preview image.
          mImageLoader.displayImage(video_array.get(0).getAttachmentInfo().getAttachment_src_image(), viewHelper.video_img_view
                  , ApplicationUtil.getImageCacheOptionss());
        } else {
          viewHelper.video.setVisibility(View.GONE);
        }
        viewHelper.video.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(content, VideoActivity.class);
            // This reads video_array.get(0), so it depends on video being GONE whenever the post
            // has no video.
            intent.putExtra("video", video_array.get(0).getAttachmentInfo().getAttachment_src());
            content.startActivity(intent);
            content.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_done);
          }
        });

        // Both pl_lin and talk_imag open CommentActivity with change_window set to 1 and the
        // adapter position as chan_num.
        viewHelper.pl_lin.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(content, CommentActivity.class);
            intent.putExtra("circle_id", getData().get(position - 1).getId());
            intent.putExtra("change_window", 1);
            intent.putExtra("chan_num", position);
            content.startActivity(intent);
          }
        });
        viewHelper.talk_imag.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(content, CommentActivity.class);
            intent.putExtra("circle_id", getData().get(position - 1).getId());
            intent.putExtra("change_window", 1);
            intent.putExtra("chan_num", position);
            content.startActivity(intent);
          }
        });
        break;
    }


    return view;
  }

  /**
   * Shows a confirm dialog built from the add_friend layout. Confirming with flag 1 opens
   * PersonSelfActivity, flag 2 runs initWork to delete the post, and cancel only dismisses. The
   * mention and liker spans pass a user's uid as position and their identify as id, so person_id
   * receives that uid.
   */
  private void initDialog(final int flag, String title, String content_str,
                          final int position, final int id, final int uid) {

    LayoutInflater inflater = LayoutInflater.from(content);
    View v = inflater.inflate(R.layout.add_friend, null);
    final Dialog selectorDialog = new Dialog(content, R.style.selectorDialog);

    selectorDialog.setContentView(v);
    LinearLayout task_lins = (LinearLayout) v.findViewById(R.id.task_lins);
    LinearLayout close_lins = (LinearLayout) v.findViewById(R.id.close_lins);

    TextView find_education_id = (TextView) v
            .findViewById(R.id.find_education_id);
    TextView find_education_id_str = (TextView) v
            .findViewById(R.id.find_education_id_str);
    find_education_id.setText(title);
    find_education_id_str.setText(content_str);
    task_lins.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the chosen action starts.
        selectorDialog.dismiss();

        if (flag == 1) {
          Intent mIntent = new Intent(content, PersonSelfActivity.class);
          mIntent.putExtra("person_id", position);

          mIntent.putExtra("ident_id", id);


          // Puts the raw value 1 in the intent's flags field.
          mIntent.setFlags(1);
          content.startActivity(mIntent);

        } else {
          if (flag == 2) {
            initWork(position, id, uid);
          }
        }
      }
    });

    close_lins.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        selectorDialog.dismiss();
      }
    });


    selectorDialog.show();
    // Outside taps cancel the dialog, and the window is kept fully opaque at alpha 1.0.
    selectorDialog.setCanceledOnTouchOutside(true);
    Window dialogWindow = selectorDialog.getWindow();
    WindowManager m = content.getWindowManager();
    Display d = m.getDefaultDisplay();
    android.view.WindowManager.LayoutParams p = dialogWindow
            .getAttributes(); // 获取对话框当前的参数值
    p.alpha = 1.0f; // 透明度
    dialogWindow.setAttributes(p);

  }

  /**
   * Sends a friend request from the stored uid to uid. Only err_no 0 produces a log line; other
   * codes and JSON errors show nothing to the user.
   */
  private void initFriend(int uid) {
    RequestFriendBean friendBean = new RequestFriendBean();
    manager = SharePMananger.getInstance(content);
    friendBean.setFromUid(manager.getUid());
    friendBean.setToUid(uid);
    APIClient.requestFreindList(friendBean, new AsyncHttpResponseHandler() {
      private String sex = "";

      @Override
      protected void onPreExecute() {

      }

      @Override
      public void onFinish() {

      }

      // The content parameter holds the response body and hides the Activity field, which is why
      // the failure handlers use SelfMessAdapter.this.content.
      @Override
      public void onSuccess(int statusCode, String content) {
        try {
          JSONObject obj = new JSONObject(content);
          int err_no = obj.getInt("err_no");
          String message = obj.getString("message");
          if (err_no == 0) {
            ToastShowUtil.showLog("好友申请已发送，请耐心等待");
          }


        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onFailure(Throwable error, String content) {
        // A toast appears only when the device is offline and a body was received; a failure while
        // online shows nothing. The other request methods handle failures the same way.
        if (NetworkUtil.isNetworkConnected(SelfMessAdapter.this.content)) {

        } else {
          if (content != null) {
            Toast.makeText(SelfMessAdapter.this.content,
                    "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  /**
   * Sends the confirm for a post with the stored uid. On err_no 0 the callback clickEupdata gets
   * the adapter position and 1; otherwise the server message is logged.
   */
  private void initSure(int id, final int position) {

    SureCirBean sureCirBean = new SureCirBean();
    // manager is fetched again before use, replacing the field.
    manager = SharePMananger.getInstance(content);
    sureCirBean.setUid(manager.getUid());
    sureCirBean.setMomentsId(id);

    APIClient.SureMessList(sureCirBean, new AsyncHttpResponseHandler() {
      private String sex = "";

      @Override
      protected void onPreExecute() {

      }

      @Override
      public void onFinish() {

      }

      @Override
      public void onSuccess(int statusCode, String content) {
        try {
          JSONObject obj = new JSONObject(content);
          int err_no = obj.getInt("err_no");
          String message = obj.getString("message");
          if (err_no == 0) {
            il.clickEupdata(position, 1);
          } else {
            ToastShowUtil.showLog(message);
          }


        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onFailure(Throwable error, String content) {
        if (NetworkUtil.isNetworkConnected(SelfMessAdapter.this.content)) {

        } else {
          if (content != null) {
            Toast.makeText(SelfMessAdapter.this.content,
                    "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  /**
   * Toggles the like on a post. The server's is_cancel decides which callback runs, and the parsed
   * CommentResponseBean is passed on so the owner can update the row.
   */
  private void initZan(int moments_id, final int position_, final View view) {
    RequestZanBean zanBean = new RequestZanBean();
    zanBean.setMomentsId(moments_id);
    zanBean.setUid(manager.getUid());
    APIClient.requestZanList(zanBean, new AsyncHttpResponseHandler() {

      @Override
      protected void onPreExecute() {
        // The tapped view stays unclickable until onFinish, which blocks repeat taps while a
        // request is in flight.
        view.setClickable(false);

      }

      @Override
      public void onFinish() {
        view.setClickable(true);

      }

      @Override
      public void onSuccess(int statusCode, String content) {
        try {
          JSONObject obj = new JSONObject(content);
          int err_no = obj.getInt("err_no");
          String message = obj.getString("message");
          if (err_no == 0) {
            // The same body is parsed a second time with Gson to get the typed bean for the
            // callback.
            Gson gson = new Gson();
            CommentResponseBean bean = gson.fromJson(content, CommentResponseBean.class);
            // is_cancel "0" means a like was added, reported as state 1 through clickCupdata. Any
            // other value means it was removed, reported as state 0 through clickDupdata. A
            // non-zero err_no does nothing.
            if (bean.getData().getIs_cancel().equals("0")) {
              ToastShowUtil.showLog("点赞成功");
              il.clickCupdata(position_, 1, bean);
            } else {
              ToastShowUtil.showLog("取消赞成功");
              il.clickDupdata(position_, 0, bean);
            }
          }


        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onFailure(Throwable error, String content) {
        if (NetworkUtil.isNetworkConnected(SelfMessAdapter.this.content)) {

        } else {
          if (content != null) {
            Toast.makeText(SelfMessAdapter.this.content,
                    "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });


  }

  /**
   * Clickable span over one liker's name, drawn in #f8a699 without underline. setMess must be
   * called before a tap, since onClick reads the bean.
   */
  public class IntentSpaned extends ClickableSpan {

    private Intent mIntent;

    public IntentSpaned(Intent intent) {
      mIntent = intent;
    }

    private String str;
    private ClassLisksBean mess;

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

    public int getSpanTypeId() {
      return 100;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(Color.parseColor("#f8a699"));
      ds.setUnderlineText(false);
    }

    public int describeContents() {
      return 0;
    }

    /**
     * The current user goes to their own SelfCircleActivity with flags 4. A friend goes through
     * the constructor's intent. Anyone else is offered the friend-request dialog.
     */
    @Override
    public void onClick(View v) {
      Context ctx = v.getContext();
      String str_ = getStr();
      ClassLisksBean mess_ = getMess();
      if (manager.getUid() == (mess_.getUid())) {
        Intent mIntent = new Intent(content, SelfCircleActivity.class);
        mIntent.setFlags(4);

        content.startActivity(mIntent);
      } else {
        if (mess_.getIs_friends() == 1) {
          Bundle bundle = new Bundle();

          bundle.putSerializable("loginResponse", mess_);
          // The friend's bean travels under "loginResponse" with flags 3, and the activity is
          // started from content.
          mIntent.setFlags(3);
          mIntent.putExtras(bundle);
          content.startActivity(mIntent);
        } else {
          initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！",
                  mess_.getUid(), mess_.getIdentify(), 0);
        }
      }


    }

    public Intent getIntent() {
      return this.mIntent;
    }
  }


  /**
   * Same tap handling for a mentioned user, holding a ClassAtsBean. Unlike IntentSpaned, it starts
   * the friend page from the tapped view's context and sets flags 2.
   */
  public class IntentSpan extends ClickableSpan {

    private Intent mIntent;

    public IntentSpan(Intent intent) {
      mIntent = intent;
    }

    private String str;
    private ClassAtsBean mess;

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

    public int getSpanTypeId() {
      return 100;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(Color.parseColor("#f8a699"));
      ds.setUnderlineText(false);
    }

    public int describeContents() {
      return 0;
    }

    @Override
    public void onClick(View v) {
      Context ctx = v.getContext();
      String str_ = getStr();
      ClassAtsBean mess_ = getMess();
      // getMess() must have been set; a null bean would throw on this uid check.
      if (manager.getUid() == (mess_.getUid())) {
        Intent mIntent = new Intent(content, SelfCircleActivity.class);
        mIntent.setFlags(4);

        content.startActivity(mIntent);
      } else {
        if (mess_.getIs_friends() == 1) {
          Bundle bundle = new Bundle();

          bundle.putSerializable("loginResponse", mess_);
          mIntent.setFlags(2);
          mIntent.putExtras(bundle);
          ctx.startActivity(mIntent);
        } else {
          initDialog(1, "消息", "你们还不是好友，赶快添加为好友吧！",
                  mess_.getUid(), mess_.getIdentify(), 0);
        }
      }

    }

    public Intent getIntent() {
      return this.mIntent;
    }
  }

  /**
   * Registers MessReceiver with the local broadcast manager for the label-change action, so only
   * broadcasts sent inside the app reach it.
   */
  private void initReceiver() {
    MessReceiver receiver = new MessReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.renvenia.renrentong.action_label_changes");
    LocalBroadcastManager.getInstance(content).registerReceiver(receiver,
            intentFilter);
  }

  /**
   * Maps the stored choice "a" to "p" onto the drawable of the same letter for back_lin; any other
   * value leaves the background as it was.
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
   * Shows the loading dialog only when it exists and is allowed to show.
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
   * Deletes a post on the server using the uid argument, named Iden, and the stored identify,
   * which must parse as an integer or parseInt throws. On err_no 0 it broadcasts
   * action_clears_circle_self locally. err_no 1 shows the server message, and other codes show
   * nothing. The loading dialog covers the request.
   */
  private void initWork(final int position_, int id, int Iden) {
    RemoveMoment removeMoment = new RemoveMoment();
    int iden = Integer.parseInt(manager.getIdentify());
    removeMoment.setMomentsId(id);
    removeMoment.setUid(Iden);
    removeMoment.setIdentify(iden);

    APIClient.initClearMoment(removeMoment, new AsyncHttpResponseHandler() {

      @Override
      protected void onPreExecute() {
        onStarts();

      }

      @Override
      public void onFinish() {
        onStops();

      }

      @Override
      public void onSuccess(int statusCode, String content) {
        try {
          JSONObject obj = new JSONObject(content);
          int err_no = obj.getInt("err_no");
          String message = obj.getString("message");
          if (err_no == 0) {
            Intent inten = new Intent();
            inten.setAction("com.renvenia.renrentong.action_clears_circle_self");
            // The data index travels in the intent's flags field: deleting the row at adapter
            // position 3 sends 2.
            inten.setFlags(position_);
            LocalBroadcastManager.getInstance(SelfMessAdapter.this.content).sendBroadcast(inten);
          } else if (err_no == 1) {
            Toast.makeText(SelfMessAdapter.this.content, message, Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Throwable error, String content) {
        System.out.println(content);
        if (NetworkUtil.isNetworkConnected(SelfMessAdapter.this.content)) {

        } else {
          if (content != null) {
            Toast.makeText(SelfMessAdapter.this.content,
                    "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });

  }
}
