/*
 * Builds each row of a class-circle feed from a ClassTagBean: author, text, tag, at-mentions,
 * likers, the first few replies, and image, video and file attachments. getView inflates one view
 * per position, keeps it in a map keyed by position and rebinds it on every call. Taps open other
 * screens through intents or start network calls (like, confirm, delete) whose results go back
 * through the LinListener passed to the constructor, or out as a local broadcast after a delete.
 * Visibility of controls depends on the stored identity and class flag from SharePMananger. A
 * local receiver is registered in the constructor and has to be removed through
 * unregisterReceiver.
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
 * Rows are the ClassTagBean items held by the base adapter; getItem and getData read that list.
 */
public class TrendAdapter extends BaseAdapter<ClassTagBean> {
	private Activity content;
	/**
	 * Per-position view cache: one inflated row per position string, kept until clear() runs, so
	 * ConvertView is never used.
	 */
	private HashMap<String, View> mess = new HashMap<String, View>();
	private LinListener il;
	private LinearLayout.LayoutParams par;
	/**
	 * Holds the mention list of the row being bound; it is reassigned on every getView call.
	 */
	private ArrayList<ClassAtsBean> ats;
	private int uid_cla;
	/**
	 * item is the row currently being bound and is overwritten by the next getView call, which is
	 * why click handlers read getData().get(position) instead of item; mode receives the bean from
	 * the label-change broadcast.
	 */
	private ClassTagBean mode,item;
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

	/**
	 * talk_change counts replies added for one row and goes back to 0 after each row; changeFirst
	 * and tu_change are also reset to 0 once a row is bound.
	 */
	private int changeFirst=0,talk_change=0,tu_change=0;
	public ArrayList<Integer> getFlagList() {
		return flagList;
	}

	ImageLoader mImageLoader;
	private LoginBeanResponse loginbean;
	private TextView xuedouTv;
	private DetailPullRefreshListViewMess listview;
	private int screenHeight_dp;
	/**
	 * flagList and nums are only stored and handed out through their accessors here.
	 */
	private ArrayList<Integer> flagList=new ArrayList<Integer>();
	private ArrayList<Integer> nums=new ArrayList<Integer>();
	private SharePMananger manager;
	

	public ArrayList<Integer> getNums() {
		return nums;
	}

	public void setNums(ArrayList<Integer> nums) {
		this.nums = nums;
	}
	private MyHintDialog dialog;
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
	 * Starts at 2 and is only read or changed through getHeadNum and setHeadNum.
	 */
	private int headNum=2;
	/**
	 * context must be an Activity, because it is cast to one and used to start screens and reach
	 * the window manager.
	 */
	public TrendAdapter(Context context,LinListener l) {
		super(context);
		content = (Activity) context;
		this.il = l;
		// The view cache starts empty, so the first getView for each position inflates a fresh
		// row.
		mess.clear();

		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance(); }
		// Registers for label-change broadcasts as soon as the adapter exists; the owner must
		// later call unregisterReceiver.
		initReceiver();
		
		manager=SharePMananger.getInstance(mContext);
		dialog = MyHintDialog.newInstance(mContext);
		// Lets onStarts show the loading dialog; without this flag it stays hidden.
		dialog.setCanShow(true);
	}

	public TeacherBeanResponse getTeloginbean() {
		return teloginbean;
	}

	public void setTeloginbean(TeacherBeanResponse teloginbean) {
		this.teloginbean = teloginbean;
	}

	private TeacherBeanResponse teloginbean;

	public LoginBeanResponse getLoginbean() {
		return loginbean;
	}

	public void setLoginbean(LoginBeanResponse loginbean) {
		this.loginbean = loginbean;
	}

	/**
	 * Drops every cached row, so the next getView for each position inflates a fresh view instead
	 * of reusing the old one.
	 */
	public void clear() {
		mess.clear();
	}

	public int getCount() {
		return mData.size();
	}

	/**
	 * Shared holder reference, replaced on each getView call; each row's own holder is kept as
	 * that row's view tag.
	 */
	ViewHelper viewHelper = null;
	/**
	 * Running character offset used while placing clickable spans; it is set back to 0 after each
	 * span pass, so a row always starts at offset 0.
	 */
	private int num=0;
	/**
	 * Returns the cached or newly inflated row for position and then rebinds all of its content
	 * and listeners from the current item.
	 */
	public View getView( final int position, View ConvertView, ViewGroup Layout) {
		View view = null;
		// Positions are turned into string keys: position 4 is stored under "4".
		if (mess.get(position + "") == null) {
			// Inflating with a null parent gives the row root's own layout params, which suits
			// rows that are never recycled.
			view = mInflater.inflate(R.layout.activity_mess_item_layout, null);
			// The ViewHelper constructor already binds every annotated field, including tuan_lin,
			// tuan_la_lin, zan_imag_sure, change_sure, zan_line, mes_zan and mes_sure, which the
			// lookups below do not repeat.
			viewHelper = new ViewHelper(view);
			
			viewHelper.mess_ling=(LinearLayout)view.findViewById(R.id.mess_ling);
			viewHelper.user_imag=(ImageView)view.findViewById(R.id.user_imag);
			viewHelper.video=(RelativeLayout)view.findViewById(R.id.video);
			viewHelper.gridview=(MGridViews)view.findViewById(R.id.gridview);
			
			viewHelper.time_str=(TextView)view.findViewById(R.id.time_str);
			viewHelper.user_name=(TextView)view.findViewById(R.id.user_name);
			viewHelper.user_text=(TextView)view.findViewById(R.id.user_text);
			viewHelper.mess_rel=(RelativeLayout)view.findViewById(R.id.mess_rel);
			viewHelper.mess_lay=(LinearLayout)view.findViewById(R.id.mess_lay);
			viewHelper.mess_text_invis=(TextView)view.findViewById(R.id.mess_text_invis);
			viewHelper.mess_text=(TextView)view.findViewById(R.id.mess_text);
			viewHelper.mess_linear=(LinearLayout)view.findViewById(R.id.mess_linear);
			viewHelper.class_text=(MyTextViewEx)view.findViewById(R.id.class_text);
			viewHelper.zan=(TextView)view.findViewById(R.id.zan);
			viewHelper.comment=(TextView)view.findViewById(R.id.comment);
			viewHelper.zan_person=(TextView)view.findViewById(R.id.zan_person);
			viewHelper.talk_list=(MainListView)view.findViewById(R.id.talk_list);
			viewHelper.video_img_view=(ImageView)view.findViewById(R.id.video_img_view);
			viewHelper.fir_lin=(LinearLayout)view.findViewById(R.id.fir_lin);
			viewHelper.fj_list=(MainListView)view.findViewById(R.id.fj_list);
			
			viewHelper.pl_lin=(LinearLayout)view.findViewById(R.id.pl_lin);
			
			viewHelper.zan_imag=(ImageView)view.findViewById(R.id.zan_imag);
			viewHelper.change_sure_not=(ImageView)view.findViewById(R.id.change_sure_not);
			viewHelper.zan_imag=(ImageView)view.findViewById(R.id.zan_imag);
			viewHelper.sing_img=(ImageView)view.findViewById(R.id.sing_img);
			viewHelper.sure_tex=(TextView) view.findViewById(R.id.sure_tex);
			
			viewHelper.fir_tag_imag=(ImageView)view.findViewById(R.id.fir_tag_imag);
			viewHelper.sed_tag_imag=(ImageView)view.findViewById(R.id.sed_tag_imag);
			viewHelper.mess_tag_tex=(LinearLayout)view.findViewById(R.id.mess_tag_tex);
			viewHelper.mess_tag_cha=(LinearLayout)view.findViewById(R.id.mess_tag_cha);
			viewHelper.change_data=(LinearLayout)view.findViewById(R.id.change_data);
			viewHelper.change_tag_data=(LinearLayout)view.findViewById(R.id.change_tag_data);
			
			viewHelper.class_bjq=(LinearLayout)view.findViewById(R.id.class_bjq);
			viewHelper.talk_imag=(ImageView)view.findViewById(R.id.talk_imag);
			
			viewHelper.lin_bj=(LinearLayout)view.findViewById(R.id.lin_bj);
			viewHelper.clears_imag=(ImageView)view.findViewById(R.id.clears_imag);

			// The holder rides on the view's tag so a cached view can find its holder again
			// without another lookup.
			view.setTag(viewHelper);
			mess.put(position + "", view);
		} else {
			view = mess.get(position + "");
		}

		// Binding is skipped when the list is empty or position is out of range; the view is still
		// returned, without fresh content.
		if (getData().size() != 0 && position < getData().size()) {
			
			item = getItem(position);
			viewHelper = (ViewHelper) view.getTag();
			
			uid_cla=item.getUid();
			// For identify "2" the delete icon shows only on the user's own posts; for any other
			// identity it shows on every post.
			if(manager.getIdentify().equals("2")){
				if(uid_cla== manager.getUid()){
					viewHelper.clears_imag.setVisibility(View.VISIBLE);
				}else{
					viewHelper.clears_imag.setVisibility(View.GONE);
				}
			}else{
				viewHelper.clears_imag.setVisibility(View.VISIBLE);
			}
			
			// position + 1 - 1 is just position, so the tag and every later use of this expression
			// hold the 0-based row index.
			viewHelper.clears_imag.setTag(position + 1 -1);
			viewHelper.clears_imag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The moment id is read at click time from the current list, not from the item
					// field, which may already belong to another row.
					int clear_id=getData().get(position + 1 -1).getId();
					// Passes the row index, the moment id and the user id; after the user
					// confirms, initDialog forwards them to initWork in that order.
					initDialog(2,"删除", "确认要删除该条动态？", position + 1 -1,clear_id,manager.getUid());
				}
			});
			
			// Tapping the row body opens the comment screen for this moment; flag_id 3 and
			// chan_num carry the row index to that screen.
			viewHelper.mess_ling.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(content,CommentActivity.class);
					intent.putExtra("circle_id", getData().get(position).getId());
					intent.putExtra("chan_num", position);
					intent.putExtra("flag_id", 3);
					content.startActivity(intent);
				}
			});
			
			// A count of 5 produces "赞( 5 )", because the format puts a space on each side of the
			// number; zero uses the fixed text without spaces.
			if (item.getLikeCount() != 0) {
				viewHelper.zan
						.setText(String.format("%s %s %s", "赞(", item.getLikeCount()+"", ")"));
			} else {
				viewHelper.zan.setText("赞(0)");
			}

			if (item.getReply_total() != 0) {
				viewHelper.comment.setText(String.format("%s %s %s", "评论(", item.getReply_total()+"", ")"));
			} else {
				viewHelper.comment.setText("评论(0)");
			}
			
			// The group markers show only when the stored class flag is 1 and the post itself has
			// is_group 1.
			if(manager.getUclass()==1){//班级群
				if(item.getIs_group()==1){//班级群消息
					viewHelper.class_bjq.setVisibility(View.VISIBLE);
					viewHelper.lin_bj.setVisibility(View.VISIBLE);
				}else{
					viewHelper.class_bjq.setVisibility(View.GONE);
					viewHelper.lin_bj.setVisibility(View.GONE);
				}
			}else{
				viewHelper.class_bjq.setVisibility(View.GONE);
				viewHelper.lin_bj.setVisibility(View.GONE);
			}
			
			// Tag-editing controls stay hidden for identify "2" and for posts whose
			// isHeaderTeacher is 0.
			if(manager.getIdentify().equals("2")||item.getIsHeaderTeacher()==0){
				viewHelper.change_data.setVisibility(View.GONE);
				viewHelper.change_tag_data.setVisibility(View.GONE);
				viewHelper.tuan_lin.setVisibility(View.GONE);
				viewHelper.tuan_la_lin.setVisibility(View.GONE);
			}else{
				viewHelper.change_data.setVisibility(View.VISIBLE);
				viewHelper.change_tag_data.setVisibility(View.VISIBLE);
				viewHelper.tuan_lin.setVisibility(View.VISIBLE);
				viewHelper.tuan_la_lin.setVisibility(View.VISIBLE);
			}
			
			// An empty tag hides the whole tag area; a tag that is null would throw here instead.
			if(item.getTag().equals("")){
				viewHelper.mess_rel.setVisibility(View.GONE);
			}else{
				viewHelper.mess_rel.setVisibility(View.VISIBLE);
				// is_edited_tag "0" picks the grey tag style; null or any other value picks the
				// red style.
				if(item.getIs_edited_tag()!=null&&item.getIs_edited_tag().equals("0")){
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
				}else{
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

			// Both tag areas open LabelActivity with the row's bean, its 0-based index and its
			// current tag text.
			viewHelper.change_data.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent  intent=new Intent(content,LabelActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("lab_item", getItem(position + 1 -1));
					intent.putExtra("lab_position", position + 1 -1);
					intent.putExtra("change_position", getItem(position + 1 -1).getTag());
					intent.putExtras(bundle);
					// setFlags replaces every intent flag with the raw value 2, so the receiving
					// screen can read it with getFlags.
					intent.setFlags(2);
					content.startActivity(intent);
				}
			});
			viewHelper.change_tag_data.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent  intent=new Intent(content,LabelActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("lab_item", getItem(position + 1 -1));
					intent.putExtra("lab_position", position + 1 -1);
					intent.putExtra("change_position", getItem(position + 1 -1).getTag());
					intent.putExtras(bundle);
					intent.setFlags(2);
					content.startActivity(intent);
				}
			});
			// The content text goes through insertGif, so it is rendered by MyTextViewEx rather
			// than by a plain setText.
			viewHelper.class_text.insertGif(item.getContent());
			
			// For identify "2" only one of the two like icons shows, chosen by isLike; for other
			// identities with class flag 1 the confirm icons replace them, chosen by
			// group_confirm.
			if(manager.getIdentify().equals("2")){//家长身份
				if(item.getIsLike()==0){
					viewHelper.zan_imag.setVisibility(View.VISIBLE);
					viewHelper.zan_imag_sure.setVisibility(View.GONE);
					viewHelper.change_sure_not.setVisibility(View.GONE);
					viewHelper.change_sure.setVisibility(View.GONE);
				}else{
					viewHelper.zan_imag.setVisibility(View.GONE);
					viewHelper.zan_imag_sure.setVisibility(View.VISIBLE);
					viewHelper.change_sure_not.setVisibility(View.GONE);
					viewHelper.change_sure.setVisibility(View.GONE);
				}
			}else{
				if(manager.getUclass()==1){
					if(item.getGroup_confirm().equals("0")){
						viewHelper.zan_imag.setVisibility(View.GONE);
						viewHelper.zan_imag_sure.setVisibility(View.GONE);
						viewHelper.change_sure_not.setVisibility(View.VISIBLE);
						viewHelper.change_sure.setVisibility(View.GONE);
					}else{
						viewHelper.zan_imag.setVisibility(View.GONE);
						viewHelper.zan_imag_sure.setVisibility(View.GONE);
						viewHelper.change_sure_not.setVisibility(View.GONE);
						viewHelper.change_sure.setVisibility(View.VISIBLE);
					}
				}else{
					if(item.getIsLike()==0){
						viewHelper.zan_imag.setVisibility(View.VISIBLE);
						viewHelper.zan_imag_sure.setVisibility(View.GONE);
						viewHelper.change_sure_not.setVisibility(View.GONE);
						viewHelper.change_sure.setVisibility(View.GONE);
					}else{
						viewHelper.zan_imag.setVisibility(View.GONE);
						viewHelper.zan_imag_sure.setVisibility(View.VISIBLE);
						viewHelper.change_sure_not.setVisibility(View.GONE);
						viewHelper.change_sure.setVisibility(View.GONE);
					}
				}
			}
			
			// The confirmed label shows only in class mode and when group_confirm is something
			// other than "0"; a null group_confirm throws here.
			if(manager.getUclass()==1){
				if(item.getGroup_confirm().equals("0")){
					viewHelper.sure_tex.setVisibility(View.GONE);
				}else{
					viewHelper.sure_tex.setVisibility(View.VISIBLE);
				}
			}else{
				viewHelper.sure_tex.setVisibility(View.GONE);
			}
			// The like request gets a 1-based position: tapping row 2 passes 3, and that value
			// comes back through the listener callbacks.
			viewHelper.mes_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {	
					initZan(getData().get(position + 1 -1).getId(), position + 1, view);
				}
			});
			// The confirm request also passes position + 1, so clickEupdata receives the 1-based
			// row number.
			viewHelper.mes_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {	
					initSure(getData().get(position + 1 -1).getId(), position + 1);
				}
			});
			// For the user's own posts the avatar comes from stored preferences rather than from
			// the post, so it matches the current profile picture.
			if(manager.getUid()==item.getUid()){
				if(manager.getHead_img()!=null&&!manager.getHead_img().equals("")){
					mImageLoader.displayImage(manager.getHead_img(), viewHelper.user_imag,ApplicationUtil.getRoundImageOptions());
				}
			}else{
				if(item.getHeadImage()!=null&&!item.getHeadImage().equals("")){
					mImageLoader.displayImage(item.getHeadImage(), viewHelper.user_imag,ApplicationUtil.getRoundImageOptions());
				}
			}
			// Avatar taps follow three paths: one's own circle, a friend's circle with a bean
			// built from the post, or a dialog suggesting a friend request.
			viewHelper.user_imag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(manager.getUid()==getData().get(position + 1 -1).getUid()){
						Intent intent = new Intent(content, SelfCircleActivity.class);
						intent.setFlags(4);
						content.startActivity(intent);
					}else{
						if(getData().get(position + 1 -1).getIs_friends()==1){
							Intent	intent = new Intent(content, SelfCircleActivity.class);
							Bundle bundle = new Bundle();
							ClassAtsBean bean=new ClassAtsBean();
							bean.setHead_img( getData().get(position + 1 -1).getHeadImage());
							bean.setTruename( getData().get(position + 1 -1).getTruename());
							bean.setUid( getData().get(position + 1 -1).getUid());
							bundle.putSerializable("loginResponse", bean);
							intent.setFlags(2);
							intent.putExtras(bundle);
							content.startActivity(intent);
						}else{
							// Here the dialog's uid argument carries the author's uid and iden
							// their identity; getIdentify must be numeric or parseInt throws.
							initDialog(1,"消息", "你们还不是好友，赶快添加为好友吧！", getData().get(position + 1 -1).getUid(),Integer.parseInt(getData().get(position + 1 -1).getIdentify()),0);
						}
					}
				}
			});
			
			// The post's flag decides whether mess_linear shows: hidden at 0, shown otherwise.
			if (item.getFlag() == 0) {
				viewHelper.mess_linear.setVisibility(View.GONE);
			} else {
				viewHelper.mess_linear.setVisibility(View.VISIBLE);
			}
			viewHelper.mess_lay.setVisibility(View.VISIBLE);
			viewHelper.user_name.setText(item.getTruename());
			viewHelper.time_str.setText(TimeUtil.getyyyyddmmsCreateTime(item.getCreate_at() + ""));
			
			// The first row, position 0, hides fir_lin; every later row shows it.
			if(position+1==1){
				viewHelper.fir_lin.setVisibility(View.GONE);
			}else{
				viewHelper.fir_lin.setVisibility(View.VISIBLE);
			}
			
			// Flattens replies and their nested replies into one list, keeping at most three
			// entries across both levels.
			ArrayList<ClassRepliesBean> toReplys = item.getReplies();
			ArrayList<ToreplyBean> str_replys = new ArrayList<ToreplyBean>();

			ClassRepliesBean toReply;
			ToreplyBean mess;
			for (int i = 0; i < toReplys.size(); i++) {
				toReply = toReplys.get(i);
				mess = new ToreplyBean();
				mess.setContent(toReply.getContent());
				mess.setFrom_truename(toReply.getFrom_truename());
				mess.setFrom_uid(toReply.getFrom_uid());
				mess.setTo_reply_id(toReply.getTo_reply_id());
				mess.setNum_id(1);
				// The shared counter stops additions once three are in: a reply with two nested
				// answers followed by another reply shows the first reply and its two answers and
				// drops the rest.
				if(talk_change<3){
					str_replys.add(mess);
					talk_change=talk_change+1;
				}
				
				// Nested answers keep their own ToreplyBean objects and are marked with num_id 2,
				// while top-level replies get new beans with num_id 1.
				for (int j = 0; j < toReply.getToReply().size(); j++) {
					mess = toReply.getToReply().get(j);
					mess.setNum_id(2);
					if(talk_change<3){
						str_replys.add(mess);
						talk_change=talk_change+1;
					}
					
				}
			}

			// A new reply adapter is built on every bind and gets the moment id and the 1-based
			// row number.
			TalkAdapters talkAdapter = new TalkAdapters(mContext, null);
			talkAdapter.setId(getData().get(position + 1 -1).getId());
			talkAdapter.setPosition(position + 1);
			talkAdapter.addAllData(str_replys);
			// Resetting the counter here lets the next row collect its own three replies.
			talk_change=0;
			viewHelper.talk_list.setAdapter(talkAdapter);
			// The flag is stored as the tag so the click reads the value current at bind time: 0
			// calls clickBupdata with 1, anything else calls clickAupdata with 0.
			viewHelper.mess_lay.setTag(item.getFlag());
			viewHelper.mess_lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if ((Integer) arg0.getTag() == 0) {
						il.clickBupdata(position, 1);
					} else {
						il.clickAupdata(position, 0);
					}
				}
			});
			viewHelper.mess_linear.setTag(item.getFlag());
			viewHelper.mess_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if ((Integer) arg0.getTag() == 0) {
						il.clickBupdata(position, 1);
					} else {
						il.clickAupdata(position, 0);
					}
				}
			});
			
			// Group posts take their mentions from getGroupAts, other posts from getAts; the spans
			// below pick from the same list.
			if(item.getIs_group()==1){
				ats = item.getGroupAts();
			}else{
				ats = item.getAts();//@人
			}
			// Mentions are joined as "@name" pieces with no separator, so "Li" and "Wang" give
			// "@Li@Wang".
			if(ats.size()!=0){
				viewHelper.user_text.setVisibility(View.VISIBLE);
				String atStr = "";
				for (int i = 0; i < ats.size(); i++) {
					atStr += "@" + ats.get(i).getTruename();
					Intent intent = new Intent(content, SelfCircleActivity.class);
					IntentSpan intentSpan = new IntentSpan(intent);
					intentSpan.setStr("" + i);
					
					if(item.getIs_group()==1){
						intentSpan.setMess(item.getGroupAts().get(i));
					}else{
						intentSpan.setMess(item.getAts().get(i));
					}
				}
				// Each span covers its "@" plus the name, starting where the previous one ended:
				// for "@Li@Wang" the spans are 0–3 and 3–8.
				SpannableString sb = new SpannableString(atStr);
				for (int i = 0; i < ats.size(); i++) {
					Intent intent = new Intent(content, SelfCircleActivity.class);
					IntentSpan clickableSpan = new IntentSpan(intent);
					int rungth=ats.get(i).getTruename().length();
					clickableSpan.setStr("" + i);
					if(item.getIs_group()==1){
						clickableSpan.setMess(item.getGroupAts().get(i));
					}else{
						clickableSpan.setMess(item.getAts().get(i));
					}
					sb.setSpan(clickableSpan, num, num+rungth+1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					num=num+rungth+1;//为了累加第几个person 的字长,不加这个的话，就是以前起点的位置，所有只叠加第二个的
				}
				// LinkMovementMethod is required for the spans' onClick to receive taps inside the
				// TextView.
				viewHelper.user_text.setText(sb);
				// 将这个 TextView的点击事件转移到Span上面
				viewHelper.user_text.setMovementMethod(LinkMovementMethod.getInstance());
				// Resets the offset so the likes pass, and the next row, start from 0.
				num=0;
			}else{
				viewHelper.user_text.setVisibility(View.GONE);
				
			}
			
			// Liker names are joined with "、": Li, Wang and Zhao give "Li、Wang、Zhao".
			ArrayList<ClassLisksBean> likes = item.getLikes();
			if(likes.size()!=0){
				viewHelper.zan_line.setVisibility(View.VISIBLE);
				String lickStr = "";
				for (int i = 0; i < likes.size(); i++) {
					if (likes.size() == i + 1) {
						lickStr += likes.get(i).getTruename();
					} else {
						lickStr += likes.get(i).getTruename() + "、";
					}
					Intent intent = new Intent(content, SelfCircleActivity.class);
					IntentSpaned intentSpan = new IntentSpaned(intent);
					intentSpan.setStr("" + i);
					intentSpan.setMess(item.getLikes().get(i));
				}
			
				// for循环为sb设置上各个clickSpan.
				SpannableString sb = new SpannableString(lickStr);
				// Every span but the last also covers the following "、": for "Li、Wang" the spans
				// are 0–3 and 3–7.
				for (int i = 0; i < likes.size(); i++) {
					Intent intent = new Intent(content, SelfCircleActivity.class);
					IntentSpaned clickableSpan = new IntentSpaned(intent);
					
					// Entries with a null name get no span, but num still moves past their text.
					if(likes.get(i).getTruename()!=null){
						int rungth=likes.get(i).getTruename().length();
						clickableSpan.setStr("" + i);
						clickableSpan.setMess(item.getLikes().get(i));
						if (likes.size() == i + 1) {
							sb.setSpan(clickableSpan, num, num+rungth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							num=num+rungth;//为了累加第几个person 的字长,不加这个的话，就是以前起点的位置，所有只叠加第二个的
						}else{
							sb.setSpan(clickableSpan, num, num+rungth+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							num=num+rungth+1;//为了累加第几个person 的字长,不加这个的话，就是以前起点的位置，所有只叠加第二个的
						}
					}else{
						// String.valueOf on a null name gives "null", the same four characters the
						// concatenation above added, so the offset stays aligned with the text.
						num=num+String.valueOf(likes.get(i).getTruename()).length()+(likes.size()==i+1?0:1);
					}
					
				}
				viewHelper.zan_person.setText(sb);
				viewHelper.zan_person.setMovementMethod(LinkMovementMethod.getInstance());
				num=0;
			}else{
				viewHelper.zan_line.setVisibility(View.GONE);
			}

			// Sorts attachments by type into images (1), files (2) and videos (3); any other type
			// is ignored.
			ArrayList<ClassAttachBean> attachments = item.getAttachments();
			
			 final ArrayList<ClassAttachBean> arrayList_imag=new ArrayList<ClassAttachBean>();
			 final ArrayList<ClassAttachBean> arrayList_video=new ArrayList<ClassAttachBean>();
			 final ArrayList<ClassAttachBean> arrayList_file=new ArrayList<ClassAttachBean>();
			for (int i = 0; i < attachments.size(); i++) {
				if(attachments.get(i).getAttachment_type()==1){//获取图片
					arrayList_imag.add(attachments.get(i));
				}else if(attachments.get(i).getAttachment_type()==3){//获取视频
					arrayList_video.add(attachments.get(i));
				}else if(attachments.get(i).getAttachment_type()==2){//获取附件
					arrayList_file.add(attachments.get(i));
				}
			}
			// Exactly one image uses the large single view; zero or several images use the grid,
			// which then holds an empty or full adapter.
			if(arrayList_imag.size()==1){
				
				viewHelper.sing_img.setVisibility(View.VISIBLE);
				viewHelper.gridview.setVisibility(View.GONE);
				mImageLoader.displayImage(arrayList_imag.get(0).getAttachmentInfo().getAttachment_src(), viewHelper.sing_img,ApplicationUtil.getImageCacheOptionss());
				viewHelper.sing_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ImagesFragment.show(content, arrayList_imag, 0);
					}
				});
				
			}else{
				
				viewHelper.sing_img.setVisibility(View.GONE);
				viewHelper.gridview.setVisibility(View.VISIBLE);
				MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(content);
				gridViewAdapter.addAllData(arrayList_imag);
				// The grid adapter and its click handler are set only when tu_change is 0; a
				// non-zero value set from outside skips this for one bind, since tu_change is
				// reset to 0 below.
				if (tu_change == 0) {
					viewHelper.gridview.setAdapter(gridViewAdapter);
					viewHelper.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> listView, View view, int num_id, long arg3) {
							ImagesFragment.show(content, arrayList_imag, num_id);
						}
					});
				}
			}
			
			// The file list always gets a new adapter, which may be empty.
			CirclefjAdapter circlefjAdapter=new CirclefjAdapter(mContext);
			circlefjAdapter.addAllData(arrayList_file);
			viewHelper.fj_list.setAdapter(circlefjAdapter);
			
			// Only the first video is shown, using its preview image; the whole video area is
			// hidden when there is none.
			if(arrayList_video.size()!=0){
				viewHelper.video.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(arrayList_video.get(0).getAttachmentInfo().getAttachment_src_image(), viewHelper.video_img_view,ApplicationUtil.getImageCacheOptionss());
			}else{
				viewHelper.video.setVisibility(View.GONE);
			}
			// The player opens with the first video's source URL and a slide-up transition.
			viewHelper.video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(content, VideoActivity.class);
					intent.putExtra("video", arrayList_video.get(0).getAttachmentInfo().getAttachment_src());
					content.startActivity(intent);
					content.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_done);
				}
			});

			// The comment button and the talk icon both open CommentActivity with change_window 1
			// in addition to the extras used by a tap on the row body.
			viewHelper.pl_lin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(content,CommentActivity.class);
					intent.putExtra("circle_id", getData().get(position).getId());
					intent.putExtra("change_window", 1);
					intent.putExtra("chan_num", position);
					intent.putExtra("flag_id", 3);
					content.startActivity(intent);
				}
			});

			viewHelper.talk_imag.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(content,CommentActivity.class);
					intent.putExtra("circle_id", getData().get(position).getId());
					intent.putExtra("change_window", 1);
					intent.putExtra("chan_num", position);
					intent.putExtra("flag_id", 3);
					content.startActivity(intent);
				}
			});
			// Clearing these after each bind means a value set through the setters affects only
			// the next row that is bound.
			changeFirst=0;
			tu_change = 0;
		}
		return view;
	}
	
	/**
	 * flag 1 builds an "open profile" dialog, where uid and iden are a person id and an identity;
	 * any other flag confirms a delete, where the three ints go to initWork as row index, moment
	 * id and user id.
	 */
	private void initDialog(final int flag,String state,String details,final int uid,final int iden,final int dia) {
		LayoutInflater inflater = LayoutInflater.from(content);
		View addFriend = inflater.inflate(R.layout.add_friend, null);
		final Dialog selectorDialog = new Dialog(content,R.style.selectorDialog);
		selectorDialog.setContentView(addFriend);
		
		LinearLayout enter_line = (LinearLayout) addFriend.findViewById(R.id.task_lins);
		LinearLayout cancle_line = (LinearLayout)addFriend.findViewById(R.id.close_lins);

		TextView find_education = (TextView) addFriend.findViewById(R.id.find_education_id);
		TextView find_education_str = (TextView)addFriend.findViewById(R.id.find_education_id_str);
		
		find_education.setText(state);
		find_education_str.setText(details);
			enter_line.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					selectorDialog.dismiss();
					// The dialog is dismissed before acting, so it closes even if the next step
					// fails.
					if (flag==1) {
						Intent intent = new Intent(content,PersonSelfActivity.class);
						intent.putExtra("person_id", uid);
						intent.putExtra("ident_id", iden);
						intent.setFlags(1);
						content.startActivity(intent);
					} else {
						// Example: deleting row 3 with moment id 57 calls initWork(3, 57, own
						// uid).
						initWork(uid,iden,dia);
					}
				}
			});

		cancle_line.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				selectorDialog.dismiss();
			}
		});
		// The window attributes are changed after show(); an alpha of 1.0 leaves the dialog fully
		// opaque.
		selectorDialog.show();
		selectorDialog.setCanceledOnTouchOutside(true);
		WindowManager windowManager = content.getWindowManager();
		windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = selectorDialog.getWindow().getAttributes();
		lp.alpha = 1.0f; 
		selectorDialog.getWindow().setAttributes(lp);
	}
	/**
	 * Sends a friend request from the stored uid to id; on err_no 0 it only logs a message and
	 * does not notify the listener.
	 */
	private void initFriend(int id) {
		RequestFriendBean request=new RequestFriendBean();
		manager=SharePMananger.getInstance(content);
		request.setFromUid(manager.getUid());
		request.setToUid(id);
		APIClient.requestFreindList(request, new AsyncHttpResponseHandler() {
			private String sex="";
			@Override
			public void onFinish() {
			}
			@Override
			protected void onPreExecute() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonResult = new JSONObject(content);
					// A reply without err_no or message throws JSONException, which is caught and
					// printed, so nothing further happens.
					int err_no = jsonResult.getInt("err_no");
					jsonResult.getString("message");

					if (err_no == 0) {
						ToastShowUtil.showLog("好友申请已发送，请耐心等待");
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				// A failure shows the toast only when the device has no network connection and
				// content is not null; with a connection it is silent.
				if(NetworkUtil.isNetworkConnected(TrendAdapter.this.content))
				{}else if(content!=null){
					Toast.makeText(TrendAdapter.this.content, "无法连接服务器，请稍后重试", 0).show();
				}
				
			}
		});
	}
	
	/**
	 * Confirms the moment cirId for the stored uid; success calls clickEupdata with the 1-based
	 * posit, and any other err_no logs the server message.
	 */
	private void initSure(final int cirId,final int posit){
		SureCirBean request=new SureCirBean();
		manager=SharePMananger.getInstance(content);
		request.setUid(manager.getUid());
		request.setMomentsId(cirId);
		APIClient.SureMessList(request, new AsyncHttpResponseHandler() {
			private String sex="";
			@Override
			public void onFinish() {
			}
			@Override
			protected void onPreExecute() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonResult = new JSONObject(content);
					int err_no = jsonResult.getInt("err_no");
					String message = jsonResult.getString("message");

					if (err_no == 0) {
						il.clickEupdata(posit, 1);
					} else {
						ToastShowUtil.showLog(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				if(NetworkUtil.isNetworkConnected(TrendAdapter.this.content))
				{}else if(content!=null){
					Toast.makeText(TrendAdapter.this.content, "无法连接服务器，请稍后重试", 0).show();
				}
				
			}
		});
	}
	
	
	/**
	 * Toggles a like; the tapped view stays unclickable from onPreExecute until onFinish, so
	 * repeated taps cannot send overlapping requests.
	 */
	private void initZan(int momentsId, final int posit, final View view) {
		RequestZanBean request = new RequestZanBean();
		request.setMomentsId(momentsId);
		request.setUid(manager.getUid());
		APIClient.requestZanList(request, new AsyncHttpResponseHandler() {
			// Re-enables the view and hides the loading dialog whether the request succeeded or
			// failed.
			public void onFinish() {
				view.setClickable(true);
				onStops();
			}

			@Override
			protected void onPreExecute() {
				view.setClickable(false);
				onStarts();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonResult = new JSONObject(content);
					int err_no = jsonResult.getInt("err_no");
					jsonResult.getString("message");

					if (err_no == 0) {
						Gson gson = new Gson();
						CommentResponseBean commentResponseBean = gson.fromJson(content,CommentResponseBean.class);
						// is_cancel "0" means the like was added and calls clickCupdata with 1;
						// any other value means it was removed and calls clickDupdata with 0; both
						// get the 1-based posit and the parsed response.
						if (commentResponseBean.getData().getIs_cancel().equals("0")) {
							ToastShowUtil.showLog("点赞成功");
							il.clickCupdata(posit, 1, commentResponseBean);
						} else {
							ToastShowUtil.showLog("取消赞成功");
							il.clickDupdata(posit, 0, commentResponseBean);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A failure leaves the like state as it was; the toast only appears when there is no
			// network connection.
			public void onFailure(Throwable error, String content) {
				if(NetworkUtil.isNetworkConnected(TrendAdapter.this.content))
				{}else if(content!=null){
					Toast.makeText(TrendAdapter.this.content, "无法连接服务器，请稍后重试", 0).show();
				}
			}
		});

	}
	private MessReceiver messageChangeReceiver;
	/**
	 * Uses the app-local broadcast manager, so only broadcasts sent inside this app reach the
	 * receiver.
	 */
	private void initReceiver() {
		messageChangeReceiver = new MessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renvenia.renrentong.action_label_changes");
		LocalBroadcastManager.getInstance(content).registerReceiver(messageChangeReceiver,filter);
	}

	/** Stops listening; the screen that made this adapter calls it when it is destroyed. */
	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(content).unregisterReceiver(messageChangeReceiver);
	}
	class MessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Stores the changed bean from the broadcast in mode; the rows already on screen are
			// not rebound by this.
			mode=(ClassTagBean)arg1.getSerializableExtra("lab_change_item");
		}

	}
	/**
	 * Holds one row's views; the constructor binds all annotated fields from the row layout.
	 */
	class ViewHelper{

		@InjectView(R.id.mess_ling)LinearLayout mess_ling;
		@InjectView(R.id.user_imag)ImageView user_imag;
		@InjectView(R.id.video)RelativeLayout video;
		@InjectView(R.id.gridview)MGridViews gridview;
		@InjectView(R.id.time_str)TextView time_str;
		@InjectView(R.id.user_name)TextView user_name;
		@InjectView(R.id.user_text)TextView user_text;
		@InjectView(R.id.mess_rel)RelativeLayout mess_rel;
		@InjectView(R.id.mess_lay)LinearLayout mess_lay;
		@InjectView(R.id.mess_text_invis)TextView mess_text_invis;
		@InjectView(R.id.mess_text)TextView mess_text;
		@InjectView(R.id.mess_linear)LinearLayout mess_linear;
		@InjectView(R.id.class_text)MyTextViewEx class_text;
		@InjectView(R.id.zan)TextView zan;
		@InjectView(R.id.comment)TextView comment;
		@InjectView(R.id.zan_person)TextView zan_person;
		@InjectView(R.id.talk_list)MainListView talk_list;
		@InjectView(R.id.video_img_view)ImageView video_img_view;
		@InjectView(R.id.fir_lin)LinearLayout fir_lin;
		
		@InjectView(R.id.pl_lin)LinearLayout pl_lin;
		
		@InjectView(R.id.zan_imag)ImageView zan_imag;
		@InjectView(R.id.zan_imag_sure)ImageView zan_imag_sure;
		@InjectView(R.id.change_sure_not)ImageView change_sure_not;
		@InjectView(R.id.change_sure)ImageView change_sure;
		@InjectView(R.id.fj_list)MainListView fj_list;
		
		@InjectView(R.id.sing_img)ImageView sing_img;

		@InjectView(R.id.zan_line)LinearLayout zan_line;
		
		@InjectView(R.id.sure_tex)TextView sure_tex;
		@InjectView(R.id.mes_zan)RelativeLayout mes_zan;
		@InjectView(R.id.mes_sure)RelativeLayout mes_sure;
		
		@InjectView(R.id.fir_tag_imag)ImageView fir_tag_imag;
		@InjectView(R.id.sed_tag_imag)ImageView sed_tag_imag;
		@InjectView(R.id.mess_tag_tex)LinearLayout mess_tag_tex;
		@InjectView(R.id.mess_tag_cha)LinearLayout mess_tag_cha;
		
		@InjectView(R.id.change_data)LinearLayout change_data;
		@InjectView(R.id.change_tag_data)LinearLayout change_tag_data;
		
		@InjectView(R.id.tuan_la_lin)LinearLayout tuan_la_lin;
		@InjectView(R.id.tuan_lin)LinearLayout tuan_lin;
		
		@InjectView(R.id.class_bjq)LinearLayout class_bjq;
		@InjectView(R.id.talk_imag)ImageView talk_imag;
		
		@InjectView(R.id.lin_bj)LinearLayout lin_bj;
		@InjectView(R.id.clears_imag)ImageView clears_imag;
		
		public ViewHelper(View view){
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * Clickable span for one liker's name; it carries that liker's bean and the name's index as
	 * text.
	 */
	public class IntentSpaned extends ClickableSpan {
		private Intent mIntent;
		private ClassLisksBean mess;
		private String str;
		public IntentSpaned(Intent intent) {
			mIntent = intent;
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
		public Intent getIntent() {
			return mIntent;
		}
		/**
		 * Draws the span in a fixed pink color and without the default link underline.
		 */
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#f8a699"));
			ds.setUnderlineText(false); //去掉下划线
		}
		/**
		 * Chooses between one's own circle (flags 4), a friend's circle with the liker bean (flags
		 * 3) and a friend-request dialog; it starts screens from the adapter's Activity.
		 */
		public void onClick(View widget) {
			Context mContext = widget.getContext();
			String name = getStr();
			ClassLisksBean mes=getMess();
			
			if(manager.getUid()==mes.getUid()){
				Intent intent = new Intent(content, SelfCircleActivity.class);
				intent.setFlags(4);
				content.startActivity(intent);
			}else{
				if(mes.getIs_friends()==1){
					Bundle bundle = new Bundle();
					bundle.putSerializable("loginResponse", mes);
					// The liker bean is stored as the loginResponse extra, the same key used for
					// mention beans, but with flags 3 instead of 2.
					mIntent.setFlags(3);
					mIntent.putExtras(bundle);
					content.startActivity(mIntent);
				}else{
					initDialog(1,"消息", "你们还不是好友，赶快添加为好友吧！",mes.getUid(),mes.getIdentify(),0);
				}
			}
		}
		public int describeContents() {
			return 0;
		}
		
		public int getSpanTypeId() {
			return 100;
		}
	}
	/**
	 * Clickable span for one mentioned user; it carries that user's bean and the mention's index
	 * as text.
	 */
	public class IntentSpan extends ClickableSpan {

		private Intent mIntent;
		private ClassAtsBean mess;
		private String str;

		public IntentSpan(Intent intent) {
			mIntent = intent;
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

		/*
		 * 获取该ClickableSpan匹配的Intent
		 */
		public Intent getIntent() {
			return mIntent;
		}

		/*
		 * 设置文字的颜色，并去掉下划线
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#f8a699"));
			ds.setUnderlineText(false); //去掉下划线

		}

		/**
		 * Same three paths as the liker span, but a friend's circle opens with flags 2 and starts
		 * from the tapped widget's context.
		 */
		@Override
		public void onClick(View widget) {
			Context mContext = widget.getContext();
			String name = getStr();
			ClassAtsBean mes=getMess();
			
			if(manager.getUid()==mes.getUid()){
				Intent intent = new Intent(content, SelfCircleActivity.class);
				intent.setFlags(4);
				content.startActivity(intent);
			}else{
				if(mes.getIs_friends()==1){
					Bundle bundle = new Bundle();
					bundle.putSerializable("loginResponse", mes);
					mIntent.setFlags(2);
					mIntent.putExtras(bundle);
					mContext.startActivity(mIntent);
				}else{
					initDialog(1,"消息", "你们还不是好友，赶快添加为好友吧！",mes.getUid(),mes.getIdentify(),0);
				}
			}
		}

		public int describeContents() {
			return 0;
		}

		public int getSpanTypeId() {
			return 100;
		}

	}
	
	/**
	 * The TextView is only handed out here; the shown code never assigns it, so this returns null
	 * unless another setter exists.
	 */
	public TextView getXuedouTv() {
		return xuedouTv;
	}

	/**
	 * Shows the loading dialog with its text only if the dialog exists and is allowed to show.
	 */
	public void onStarts() {
		if (dialog != null && dialog.isCanShow()) {
			dialog.show();
			dialog.setContent("正在加载中");
		}
	}

	/**
	 * Dismisses unconditionally; dialog is created in the constructor, so it is not null here.
	 */
	public void onStops() {
		dialog.dismiss();
	}
	
	/**
	 * Deletes the moment momentsId for user uidclear, sending the stored identity, which must be
	 * numeric for parseInt; change_id is the 0-based row index.
	 */
	private void initWork(final int change_id,int momentsId,int uidclear) {
		RemoveMoment request = new RemoveMoment();
		int ids=Integer.parseInt(manager.getIdentify());
		request.setMomentsId(momentsId);
		request.setUid(uidclear);
		request.setIdentify(ids);
		APIClient.initClearMoment(request, new AsyncHttpResponseHandler() {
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
					JSONObject jsonResult = new JSONObject(content);
					int err_no = jsonResult.getInt("err_no");
					String message = jsonResult.getString("message");
                     // On success a local broadcast reports the removed row instead of editing
                     // this adapter's data; err_no 1 shows the server message as a toast, and
                     // other codes are ignored.
                     if (err_no==0) {
                    	 Intent intent = new Intent();
    						intent.setAction("com.renvenia.renrentong.action_clears_circle_tag");
    						// The removed row travels in the intent flags as its data index + 1, as
    						// TagStatisticsActivity reads them: deleting row 3 broadcasts flags 4.
    						intent.setFlags(change_id+1);
    						LocalBroadcastManager.getInstance(TrendAdapter.this.content).sendBroadcast(intent);
					}else if(err_no==1){
						Toast.makeText(TrendAdapter.this.content, message, 0).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onFailure(Throwable error, String content) {
				if(NetworkUtil.isNetworkConnected(TrendAdapter.this.content))
				{}else if(content!=null){
					Toast.makeText(TrendAdapter.this.content, "无法连接服务器，请稍后重试", 0).show();
				}
			}
		});

	}
	

}
