/*
 * Shows a class's posts filtered by tag, group type, time range, confirm state or a name search,
 * and keeps that list in step with changes made on other screens. Every filter control ends in
 * findCirList, which records its arguments, fills one shared FilterClassBean and requests a page.
 * Page 1 replaces the adapter data; later pages append to it, driven by onLoadMore with the next
 * page number saved in SharePMananger. One PopupWindow holds three panels (group type, confirm
 * state, tag list), and onClick shows only the panel for the tapped header. Row callbacks from
 * TrendAdapter and local broadcasts edit the adapter's list in place and redraw single rows.
 */
package com.renvenia.renrentong.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.LabsListAdapter;
import com.renvenia.renrentong.adapter.TrendAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.base.wedget.LinListener;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.FilterClassBean;
import com.renvenia.renrentong.http.request.LabBean;
import com.renvenia.renrentong.http.response.AskClassBean;
import com.renvenia.renrentong.http.response.ClassLisksBean;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.CommentResponseBean;
import com.renvenia.renrentong.http.response.LabelBean;
import com.renvenia.renrentong.http.response.LabelData;
import com.renvenia.renrentong.http.response.StudentResponseBean;
import com.renvenia.renrentong.loop.AlertView;
import com.renvenia.renrentong.loop.OnConfirmeListener;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * @函数功能: 星云标签统计界面
 */
public class TagStatisticsActivity extends BaseActivity implements View.OnClickListener,DetailPullRefreshListViewMess.PullRefreshListener, OnConfirmeListener  {
	/**
	 * Filled by TagStatisticsActivity$$ViewInjector.inject and set back to null by its reset.
	 */
	@InjectView(R.id.tag_list)
	DetailPullRefreshListViewMess tag_list;
	@InjectView(R.id.tag_statistios)
	LinearLayout tag_statistios;
	@InjectView(R.id.trend_popu_down)
	LinearLayout trend_popu_down;
	@InjectView(R.id.trend_view)
	View trend_view;
	@InjectView(R.id.trend_tag)
	LinearLayout trend_tag;
	@InjectView(R.id.trend_sure)
	LinearLayout trend_sure;
	@InjectView(R.id.trend_time)
	LinearLayout trend_time;
	@InjectView(R.id.trend_hd)
	LinearLayout trend_hd;
	@InjectView(R.id.et_keyWord)
	EditText et_keyWord;

	@InjectView(R.id.trend_lab)
	TextView trend_lab;
	@InjectView(R.id.sj_img)
	ImageView sj_img;
	@InjectView(R.id.sur_tex)
	TextView sur_tex;
	@InjectView(R.id.sur_img)
	ImageView sur_img;
	@InjectView(R.id.time_tex)
	TextView time_tex;
	@InjectView(R.id.time_imag)
	ImageView time_imag;
	@InjectView(R.id.hd_tex)
	TextView hd_tex;
	@InjectView(R.id.hd_imag)
	ImageView hd_imag;
	@InjectView(R.id.tv_cancel)
	TextView tv_cancel;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.time_tex1)
	TextView time_tex1;
	@InjectView(R.id.time_tex2)
	TextView time_tex2;
	@InjectView(R.id.time_li)
	LinearLayout time_li;
	@InjectView(R.id.seach_tag)
	LinearLayout seach_tag;
	// popuwidow弹出框架view的布局
	private View view = null;
	// popuwidow
	private PopupWindow popupWind = null;
	// 创建一个handler
	private Handler handlers = new Handler();
	// 定义一个延迟操作
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Posted 500 ms after a tag is chosen, so the new highlight shows briefly before the
			// popup closes and the background is reset with updateBackground(1).
			if (popupWind != null) {
				popupWind.dismiss();
				updateBackground((float) 1);
				
			}
		}
	};
	private LinearLayout qb_exercise;
	private TextView qb_tex;
	private LinearLayout tuant_lin;
	private TextView tuant_tex;
	private LinearLayout un_tuant_lin;
	private TextView un_tuant_tex;
	private LinearLayout maa_tuant_lin;
	private TextView maa_tuant_tex;
	private LinearLayout all_trend;
	private TextView all_tex;
	private LinearLayout trend_ing_lin;
	private TextView trend_ing_tex;
	private LinearLayout un_trend_lin;
	private TextView un_trend_tex;
	private LinearLayout dt_trend;
	private LinearLayout tre_lin;
	private ListView trend_list;
	private LinearLayout tag_cha_lin;
	private LinearLayout back_trend_lin;
	private SharePMananger manager;
	private TagReceiver mReceiver;
	private ClassTagBean item;
	/**
	 * The last query's arguments, saved by findCirList so onLoadMore can ask for the next page
	 * with the same filter. mflag stays 0 only until the first request.
	 */
	private int mflag=0;
	private int mnum=1;
	private int mlabel_id=0;
	private int mconfirm=0;
	private String mtime="";
	private String mname_or_id="";
	private int mgroup=0;
	/**
	 * One FilterClassBean is reused by every query, so a filter value set by an earlier call stays
	 * in it until a later flag overwrites it.
	 */
	private FilterClassBean filterClass;
	private TrendAdapter tagAdatper;
	private LabsListAdapter labelAdapter;
	private AskClassBean classbean;
	private LabelBean fromJson;
	private ArrayList<LabelData> data;
	/**
	 * The label request in flight. labelTag's handler cancels any previous one before taking this
	 * slot and clears it on finish.
	 */
	private AsyncHttpResponseHandler handler;
	@Override
	public int getContentViewResId() {
		return R.layout.tag_statistics_layout;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initList();
		initPopupWind();
	}

	/**
	 * 
	 * @函数功能:初始化 数据
	 */
	private void initList() {
		tag_list.setPullRefreshListener(this);
		labelTag();
		// Each row callback changes one ClassTagBean in the adapter's list, hands the list back
		// with setData and redraws only that row. clickAupdata and clickBupdata use position as
		// the list index; the other four use position - 1.
		tagAdatper=new TrendAdapter(TagStatisticsActivity.this, new LinListener() {
			
			@Override
			public void clickBupdata(int position, int flag) {
				// Only the item at position gets the new flag; for example, flag 1 at position 3
				// changes item 3 alone.
				ArrayList<ClassTagBean> beans=tagAdatper.getData();
				beans.get(position).setFlag(flag);
				tagAdatper.setData(beans);
				updateSingleRow(position);
			}
			
			@Override
			public void clickAupdata(int position, int flag) {
				ArrayList<ClassTagBean> beans=tagAdatper.getData();
				beans.get(position).setFlag(flag);
				tagAdatper.setData(beans);
				updateSingleRow(position);
				
			}
			
			@Override
			public void clickEupdata(int position, int flag) {
				ArrayList<ClassTagBean> beans=tagAdatper.getData();
				// Toggles group_confirm: "0" becomes "1", and any other value, "1" included,
				// becomes "0".
				if(beans.get(position-1).getGroup_confirm().equals("0")){
					beans.get(position-1).setGroup_confirm("1");
				}else{
					beans.get(position-1).setGroup_confirm("0");
				}
				tagAdatper.setData(beans);
				updateSingleRow(position-1);
			}
			
			@Override
			public void clickFupdata(int position, int flag) {
				ArrayList<ClassTagBean> beans=tagAdatper.getData();
				// Stores the flag as its decimal string; for example, flag 1 gives "1".
				beans.get(position-1).setGroup_confirm(flag+"");
				tagAdatper.setData(beans);
				updateSingleRow(position-1);
			}

			@Override
			public void clickCupdata(int position, int flag, CommentResponseBean bean) {
				// A like raises likeCount by 1 and appends an entry built from the response's uid,
				// moments id, names and head image, so the row's liker list grows without a
				// reload.
				ArrayList<ClassTagBean> beans=tagAdatper.getData();
				beans.get(position-1).setIsLike(flag);
				beans.get(position-1).setLikeCount(beans.get(position-1).getLikeCount()+1);
				ArrayList<ClassLisksBean> lists = beans.get(position-1).getLikes();
				ClassLisksBean cBean=new ClassLisksBean();
				cBean.setUid(bean.getData().getUid());
				cBean.setMoments_id(bean.getData().getMoments_id());
				cBean.setUsername(bean.getData().getUsername());
				cBean.setTruename(bean.getData().getTruename());
				cBean.setHead_img(bean.getData().getHead_img());
				lists.add(cBean);
				beans.get(position-1).setLikes(lists);
				tagAdatper.setData(beans);
				updateSingleRow(position-1);
				
			}

			@Override
			public void clickDupdata(int position, int flag, CommentResponseBean bean) {
				// An unlike lowers likeCount by 1 and drops like entries whose uid equals the uid
				// stored in manager.
				ArrayList<ClassTagBean> beans=tagAdatper.getData();
				beans.get(position-1).setIsLike(flag);
				beans.get(position-1).setLikeCount(beans.get(position-1).getLikeCount()-1);
				ArrayList<ClassLisksBean> lists = beans.get(position-1).getLikes();
				for(int i=0;i<lists.size();i++){
					if(lists.get(i).getUid()==manager.getUid()){
						lists.remove(i);
					}
				}
				beans.get(position-1).setLikes(lists);
				tagAdatper.setData(beans);
				updateSingleRow(position-1);
				
			}
		});
		tag_list.setAdapter(tagAdatper);
		// Both gestures start off; findCirList's success handler turns load-more back on only when
		// the server reports a next page.
		tag_list.setCanRefresh(false);
		tag_list.setCanLoadMore(false);
		// Flag -1 matches none of findCirList's filter branches, so only class id, uid and page 1
		// are set. Because -1 is not 0, onLoadMore can still page this unfiltered list.
		findCirList(-1, 1,0,0,"0",0,"0");
	}
	/**
	 * ListView刷新指定Item
	 * @param position
	 */
	public void updateSingleRow( int position){
		// Redraws one row without notifying the whole list. It passes the current child view to
		// getView as the convert view, after setTu_change(1). position is used directly as a child
		// index of tag_list.
		if (tag_list != null && tagAdatper!=null) {
			tagAdatper.setTu_change(1);
			View  view = tag_list.getChildAt(position );
			tagAdatper.getView(position, view, tag_list);
			 
		}
	}

	/**
	 * 
	 * @函数功能:初始化界面控件
	 */
	private void initView() {
		trend_tag.setOnClickListener(this);
		trend_sure.setOnClickListener(this);
		trend_time.setOnClickListener(this);
		trend_hd.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
		et_keyWord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping the search box closes any open filter popup and resets the background.
				if (popupWind != null) {
						popupWind.dismiss();
						updateBackground((float) 1);
				}
				}
		});
		manager = SharePMananger.getInstance(TagStatisticsActivity.this);
		filterClass=new FilterClassBean();
		// The receiver is registered from creation until onDestroy unregisters it.
		initReceiver();
	}

	/**
	 * 初始化popupwindow 监听事件
	 */

	private void initPopupWind() {
		// The popup and its layout are built once; a later call would reuse them and only look the
		// panel views up again.
		if (view == null) {
			// 初始化view
			view = LayoutInflater.from(this).inflate(
					R.layout.tag_activity_popuwindow, null);
			// Sized MATCH_PARENT both ways and created non-focusable; setFocusable(false) further
			// down keeps it that way.
			popupWind = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, false);
		}
		qb_exercise=(LinearLayout) view.findViewById(R.id.qb_exercise);//分类-全部
		qb_tex=(TextView) view.findViewById(R.id.qb_tex);
		
		tuant_lin=(LinearLayout) view.findViewById(R.id.tuant_lin);//分类-团体
		tuant_tex=(TextView) view.findViewById(R.id.tuant_tex);
		
		un_tuant_lin=(LinearLayout) view.findViewById(R.id.un_tuant_lin);//分类-非团体
		un_tuant_tex=(TextView) view.findViewById(R.id.un_tuant_tex);
		
		maa_tuant_lin=(LinearLayout) view.findViewById(R.id.maa_tuant_lin);//分类-我的团体
		maa_tuant_tex=(TextView) view.findViewById(R.id.maa_tuant_tex);
		
		all_trend=(LinearLayout) view.findViewById(R.id.all_trend);//分类-全部确认状态
		all_tex=(TextView) view.findViewById(R.id.all_tex);
		
		trend_ing_lin=(LinearLayout) view.findViewById(R.id.trend_ing_lin);//分类-已确认
		trend_ing_tex=(TextView) view.findViewById(R.id.trend_ing_tex);
		
		un_trend_lin=(LinearLayout) view.findViewById(R.id.un_trend_lin);//分类-未确认
		un_trend_tex=(TextView) view.findViewById(R.id.un_trend_tex);
		//分类-活动面板与标签面板
		dt_trend=(LinearLayout) view.findViewById(R.id.dt_trend);
		tre_lin=(LinearLayout) view.findViewById(R.id.tre_lin);
		//分类-标签列表
		trend_list=(ListView) view.findViewById(R.id.trend_list);
		//分类-确认
		tag_cha_lin=(LinearLayout) view.findViewById(R.id.tag_cha_lin);
		//分类-最外层
		back_trend_lin=(LinearLayout) view.findViewById(R.id.back_trend_lin);
		// An alpha of 102 out of 255 makes the outer layer's background about 40% opaque.
		back_trend_lin.getBackground().setAlpha(102);
		//全部
		qb_exercise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each group-type option sends flag 2 with its own group code: 0 here, 1 for
				// tuant_lin, -1 for un_tuant_lin and 2 for maa_tuant_lin. It then highlights only
				// the tapped option, updates the hd header and closes the popup.
				findCirList(2, 1,0,0,"0",0,"0");
				// Only this unfiltered choice puts the header back to black with the down arrow;
				// the other choices use hong_color and the up arrow.
				hd_tex.setTextColor(getResources().getColor(R.color.black));
				hd_tex.setText("全部活动");
				hd_imag.setBackgroundResource(R.drawable.circle_downs);
				qb_exercise.setBackgroundResource(R.drawable.circlr_trend_hong);
				qb_tex.setTextColor(getResources().getColor(R.color.white));
				tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				un_tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				un_tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				maa_tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				maa_tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				popupWind.dismiss();
				updateBackground((float) 1);
			}
		});
		//团体
		tuant_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findCirList(2, 1,0,1,"0",0,"0");
				hd_tex.setTextColor(getResources().getColor(R.color.hong_color));
				hd_tex.setText("团体活动");
				hd_imag.setBackgroundResource(R.drawable.circle_ups);
				qb_exercise.setBackgroundResource(R.drawable.circl_trend_hs);
				qb_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				tuant_lin.setBackgroundResource(R.drawable.circlr_trend_hong);
				tuant_tex.setTextColor(getResources().getColor(R.color.white));
				un_tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				un_tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				maa_tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				maa_tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				popupWind.dismiss();
				updateBackground((float) 1);
				
			}
		});
		//非团体
		un_tuant_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findCirList(2, 1,0,-1,"0",0,"0");
				hd_tex.setTextColor(getResources().getColor(R.color.hong_color));
				hd_tex.setText("非团体活动");
				hd_imag.setBackgroundResource(R.drawable.circle_ups);
				qb_exercise.setBackgroundResource(R.drawable.circl_trend_hs);
				qb_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				un_tuant_lin.setBackgroundResource(R.drawable.circlr_trend_hong);
				un_tuant_tex.setTextColor(getResources().getColor(R.color.white));
				maa_tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				maa_tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				popupWind.dismiss();
				updateBackground((float) 1);
				
			}
		});
		//我的团体
		maa_tuant_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findCirList(2, 1,0,2,"0",0,"0");
				hd_tex.setTextColor(getResources().getColor(R.color.hong_color));
				hd_tex.setText("我的团体活动");
				hd_imag.setBackgroundResource(R.drawable.circle_ups);
				qb_exercise.setBackgroundResource(R.drawable.circl_trend_hs);
				qb_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				un_tuant_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				un_tuant_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				maa_tuant_lin.setBackgroundResource(R.drawable.circlr_trend_hong);
				maa_tuant_tex.setTextColor(getResources().getColor(R.color.white));
				popupWind.dismiss();
				updateBackground((float) 1);
				
			}
		});
		//全部确认
		all_trend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The confirm-state options send flag 4 with confirm 0 here, 1 for trend_ing_lin
				// and -1 for un_trend_lin. findCirList passes the value to setSearchGroupConfirm.
				findCirList(4, 1,0,0,"0",0,"0");
				sur_tex.setTextColor(getResources().getColor(R.color.black));
				sur_tex.setText("确认状态");
				sur_img.setBackgroundResource(R.drawable.circle_downs);
				all_trend.setBackgroundResource(R.drawable.circlr_trend_hong);
				all_tex.setTextColor(getResources().getColor(R.color.white));
				trend_ing_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				trend_ing_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				un_trend_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				un_trend_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				popupWind.dismiss();
				updateBackground((float) 1);
				
			}
		});
		//已确认
		trend_ing_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findCirList(4, 1,0,0,"0",1,"0");
				sur_tex.setTextColor(getResources().getColor(R.color.hong_color));
				sur_tex.setText("已被确认");
				sur_img.setBackgroundResource(R.drawable.circle_ups);
				all_trend.setBackgroundResource(R.drawable.circl_trend_hs);
				all_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				trend_ing_lin.setBackgroundResource(R.drawable.circlr_trend_hong);
				trend_ing_tex.setTextColor(getResources().getColor(R.color.white));
				un_trend_lin.setBackgroundResource(R.drawable.circl_trend_hs);
				un_trend_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				popupWind.dismiss();
				updateBackground((float) 1);
				
			}
		});
		//未确认
		un_trend_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findCirList(4, 1,0,0,"0",-1,"0");
				sur_tex.setTextColor(getResources().getColor(R.color.hong_color));
				sur_tex.setText("还未确认");
				sur_img.setBackgroundResource(R.drawable.circle_ups);
				all_trend.setBackgroundResource(R.drawable.circl_trend_hs);
				all_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				trend_ing_lin.setBackgroundResource((R.drawable.circl_trend_hs));
				trend_ing_tex.setTextColor(getResources().getColor(R.color.text_chan_corlor));
				un_trend_lin.setBackgroundResource(R.drawable.circlr_trend_hong);
				un_trend_tex.setTextColor(getResources().getColor(R.color.white));
				popupWind.dismiss();
				updateBackground((float) 1);
			}
		});
		//点击标签列表项
		trend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 本地更新选中状态
				ArrayList<LabelData> beans=labelAdapter.getData();
				// Only the tapped label gets flag 1, so one label at a time is marked selected.
				for(int i=0;i<beans.size();i++){
					if(i==position){
						beans.get(i).setFlag(1);
					}else{
						beans.get(i).setFlag(0);
					}
				}
				labelAdapter.setData(beans);
				// The "全部" entry that labelTag puts first restores the default header text and
				// arrow; any other label shows its own name in hong_color.
				if(beans.get(position).getName().equals("全部")){
					trend_lab.setText("动态标签");
					sj_img.setBackgroundResource(R.drawable.circle_downs);
					trend_lab.setTextColor(getResources().getColor(R.color.black));
				}else{
					trend_lab.setText(beans.get(position).getName());
					sj_img.setBackgroundResource(R.drawable.circle_ups);
					trend_lab.setTextColor(getResources().getColor(R.color.hong_color));
				}
				labelAdapter.notifyDataSetChanged();
				// 延迟
				handlers.postDelayed(runnable, 500);
				findCirList(1, 1,beans.get(position).getId(),0,"0",0,"0");
				

			}
		});
		// Any dismissal, including those from the option handlers, restores the background.
		popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				updateBackground((float) 1);
			}
		});
		popupWind.setContentView(view);
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		// Outside touches do not close the popup; the code closes it from the option handlers, the
		// tag runnable, et_keyWord, the time control and onDestroy.
		popupWind.setOutsideTouchable(false);
		popupWind.setFocusable(false);

	}
	/***
	 * 
	 * @函数功能: 获取当前星云列表
	 */
	private void findCirList(int flag,int num,int label_type,int group,String time,int confirm,String name_or_id){
		// Load-more is turned off while a request runs; the success handler turns it back on when
		// a next page exists.
		tag_list.setCanRefresh(false);
		tag_list.setCanLoadMore(false);
		// Every argument is saved before use so onLoadMore can replay this query. For example,
		// after flag 4 with confirm 1, the next page also asks for confirm 1.
		this.mflag=flag;
		this.mnum=num;
		this.mlabel_id=label_type;
		this.mconfirm=confirm;
		this.mtime=time;
		this.mname_or_id=name_or_id;
		this.mgroup=group;
		int classid=manager.getUclassId();
		int uid=manager.getUid();
		filterClass.setClassId(classid+"");
		filterClass.setUid(uid);
		filterClass.setCurrentPage(num);
		// Only the branch for the given flag writes its filter field; the others keep their last
		// value in filterClass. For example, choosing tuant_lin (flag 2, group 1) and then
		// trend_ing_lin (flag 4, confirm 1) leaves searchGroup at 1 beside searchGroupConfirm 1.
		// Flag -1 writes none of them.
		if(flag==1){
			filterClass.setSearchTagId(label_type);
			filterClass.setSearchTruename("0");
		}else if(flag==2){
			filterClass.setIdentify(manager.getIdentify());
			filterClass.setSearchGroup(group);
			filterClass.setSearchTruename("0");
		}else if(flag==3){
			// result passes a range of the form "Y-M-D--Y-M-D", and results passes "0".
			if(time!=null){
				filterClass.setSearchCreateAt(time);
			}
			filterClass.setSearchTruename("0");
		}else if(flag==4){
			filterClass.setSearchGroupConfirm(confirm);
			filterClass.setSearchTruename("0");
		}else if(flag==5){
			// A name search clears the tag, group, time and confirm filters so it runs alone. If
			// name_or_id is null, the whole branch is skipped and every filter keeps its value.
			if(name_or_id!=null){
				filterClass.setSearchTagId(0);
				filterClass.setSearchGroup(0);
				filterClass.setSearchCreateAt(null);
				filterClass.setSearchGroupConfirm(0);
				filterClass.setSearchTruename(name_or_id);
			}
		}
		//请求动态列表
		APIClient.initTrendsChange(filterClass, new AsyncHttpResponseHandler() {
			private JSONObject jsonObject;
			private int err_no;
			private String message;
			private StudentResponseBean fromJson;

			// Stops the progress state and closes both the load-more and refresh indicators,
			// stamping the latter with DateUtils.getFomatDated().
			public void onFinish() {
				if (TagStatisticsActivity.this != null)
					TagStatisticsActivity.this.onStops();
				if(tag_list!=null){
					tag_list.onLoadMoreComplete();
					tag_list.onRefreshComplete(DateUtils.getFomatDated());
				}
			};

			protected void onPreExecute() {
				if (TagStatisticsActivity.this != null)
					TagStatisticsActivity.this.onStarts();

			};

			@Override
			public void onSuccess(int statusCode, String reponseString) {
				LogUtil.log_tex(reponseString);
				try {
					jsonObject = new JSONObject(reponseString);
					err_no = jsonObject.getInt("err_no");
					message = jsonObject.getString("message");
					// err_no 0 carries the list, 1 shows the server message and 2 calls initStart;
					// other codes change nothing.
					if (err_no == 0) {
						Gson gson=new Gson();
						classbean = gson.fromJson(reponseString,AskClassBean.class);
						// An empty list shows seach_tag and stops load-more. Otherwise a nextPage
						// of 0 marks the last page, and any other value is saved in manager for
						// onLoadMore.
						if(classbean.getData().getList().size()==0){
							seach_tag.setVisibility(View.VISIBLE);
							tag_list.setCanLoadMore(false);
						}else{
							seach_tag.setVisibility(View.GONE);
							if(classbean.getData().getPage().getNextPage()==0){
								tag_list.setCanLoadMore(false);
							}else{
								tag_list.setCanLoadMore(true);
								manager.setChangesPage(classbean.getData().getPage().getNextPage());
							}
						}

						// Page 1 replaces the rows and later pages append. For example, a search
						// at page 1 clears the old rows before adding its results.
						if(num==1){
							tagAdatper.clearData();
						}
						ArrayList<ClassTagBean> beans=classbean.getData().getList();
						tagAdatper.addAllData(beans);
						tagAdatper.notifyDataSetChanged();

					} else if (err_no == 1) {
						ToastShowUtil.showLog(message);
					}else if(err_no == 2){
						TagStatisticsActivity.this.initStart();
						
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable arg0, String content) {
				// A toast appears only when the device has no network and content is non-null;
				// other failures pass silently.
				if (NetworkUtil
						.isNetworkConnected(TagStatisticsActivity.this)
						|| content == null) {

				} else {
					Toast.makeText(TagStatisticsActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Pull-to-refresh is turned off in initList and in every findCirList, so this stays empty.
	 */
	@Override
	public void onRefresh() {
	}
	@Override
	public void onClick(View view) {
			switch (view.getId()) {
			case R.id.nav_back_lin:
				finish();
				break;
			//点击弹出  活动分类
			case R.id.trend_hd:
				// trend_hd, trend_sure and trend_tag share one popup and differ only in the
				// visible panel: dt_trend, tag_cha_lin or tre_lin. Each one drops the popup below
				// trend_view and hides the keyboard.
				if (popupWind != null) {
					tre_lin.setVisibility(View.GONE);
					dt_trend.setVisibility(View.VISIBLE);
					tag_cha_lin.setVisibility(View.GONE);
					popupWind.showAsDropDown(trend_view, 0, 0);
					updateBackground((float) 1);
					
				}
				unshowSoft();
				
				break;
			//点击弹出 确认
			case R.id.trend_sure:
				if (popupWind != null) {
					tre_lin.setVisibility(View.GONE);
					dt_trend.setVisibility(View.GONE);
					tag_cha_lin.setVisibility(View.VISIBLE);
					popupWind.showAsDropDown(trend_view, 0, 0);
					updateBackground((float) 1);
					
				}
				unshowSoft();
				
				break;
			//点击弹出 标签
			case R.id.trend_tag:
				if (popupWind != null) {
					tre_lin.setVisibility(View.VISIBLE);
					dt_trend.setVisibility(View.GONE);
					tag_cha_lin.setVisibility(View.GONE);
					popupWind.showAsDropDown(trend_view, 0, 0);
					updateBackground((float) 1);
					
				}
				unshowSoft();
				break;
			//弹出时间选择
			case R.id.trend_time:
				if (popupWind != null) {
					popupWind.dismiss();
					updateBackground((float) 1);
					
				}
				// this is passed as the OnConfirmeListener, so the picker answers through result
				// or results.
				AlertView window = new AlertView(TagStatisticsActivity.this, 1991, 2100,this);
				window.show();
				break;
			//	点击搜索 
			case R.id.tv_cancel:
				String key=et_keyWord.getText().toString();
				// An empty key stops here with a toast; a non-empty key runs flag 5 from page 1.
				if(key.length()==0){
					Toast.makeText(this, "搜索数据不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				findCirList(5, 1,0,0,"0",0,key);
				break;
			default:
				break;
			}

		}
	
	private void unshowSoft(){
		// The window token comes from trend_popu_down, a view in the activity's window, so the
		// keyboard for that window is hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(trend_popu_down.getWindowToken(), 0);
	}
	
	@Override
	public void onLoadMore() {
		// findCirList turns load-more off again at once and turns it back on only if the new page
		// reports a next page. With mflag 0, no query has run yet, so nothing is requested.
		tag_list.setCanLoadMore(true);
		if(mflag!=0){
			// The page number is the nextPage that the last successful response stored in manager.
			findCirList(mflag, manager.getChangesPage(),mlabel_id,mgroup,mtime,mconfirm,mname_or_id);
		}
	}
	/**
	 * Applies changes made on other screens to the list, with the row index carried in the
	 * intent's flags field.
	 */
	class TagReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// 更新这个listView
			if (arg1.getAction().equals(
					"com.renvenia.renrentong.action_comment_picture_tag")) {
				// Here flags is a 0-based index, and the item is replaced only when flags is below
				// the list size. For example, flags 2 with 5 rows replaces item 2 and redraws row
				// 2.
				int mflag = arg1.getFlags();
				ClassTagBean itembean = (ClassTagBean) arg1.getSerializableExtra("comment_item");
				ArrayList<ClassTagBean> lists=tagAdatper.getData();
				if(lists.size()!=0){
					if(tagAdatper!=null){
						if(mflag<lists.size()){
							lists.set(mflag, itembean);
							tagAdatper.setData(lists);
							updateSingleRow(mflag);
						}
					
					}
				}
			}else if (arg1.getAction().equals("com.renvenia.renrentong.action_clears_circle_tag")) {
				// This action treats flags as 1-based: flags 3 removes item 2, and flags equal to
				// the size removes the last item. The whole list is redrawn because later rows
				// shift.
				int mflag = arg1.getFlags();
				System.out.println();
				ArrayList<ClassTagBean> lists=tagAdatper.getData();
				if(lists.size()!=0){
					if(mflag<=lists.size()){
						lists.remove(mflag-1);
						tagAdatper.setData(lists);
						tagAdatper.notifyDataSetChanged();
					}
				}
				
			}
			else if (arg1.getAction().equals("com.renvenia.renrentong.action_clears_tag")) {
				// Handled like the comment action: the item at flags is replaced and that row
				// redrawn.
				int mflag = arg1.getFlags();
				ClassTagBean itembean = (ClassTagBean) arg1.getSerializableExtra("comment_item");
				ArrayList<ClassTagBean> lists=tagAdatper.getData();
				if(lists.size()!=0){
					if(tagAdatper!=null){
						if(mflag<lists.size()){
							lists.set(mflag, itembean);
							tagAdatper.setData(lists);
							updateSingleRow(mflag);
						}
					
					}
				}
				
			}

		}

	}

	/**
	 * 
	 * @函数功能: 初始化广播
	 */
	private void initReceiver() {
		// Registered with LocalBroadcastManager, so only broadcasts sent within this app's process
		// reach it.
		mReceiver = new TagReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renvenia.renrentong.action_comment_picture_tag");
		filter.addAction("com.renvenia.renrentong.action_clears_circle_tag");
		filter.addAction("com.renvenia.renrentong.action_clears_tag");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
				filter);
	}
	
	/**
	 * 获取标签列表
	 */
	private void labelTag() {
		// The label adapter is created here but attached to trend_list only once labels arrive.
		labelAdapter=new LabsListAdapter(mContext);
		LabBean selectType=new LabBean();
		manager=SharePMananger.getInstance(TagStatisticsActivity.this);
		int classid=manager.getUclassId();
		// classId is left unset when manager holds 0.
		if(classid!=0){
			selectType.setClassId(classid);
		}
		APIClient.initLabelCircle(selectType, new AsyncHttpResponseHandler() {
			private ArrayList<LabelData> labList;
			private LabelData labelData;

			@Override
			protected void onPreExecute() {
				// A label request still running is cancelled before this one is tracked in
				// handler.
				if (handler != null)
					handler.cancle();
				handler = this;
				onStarts();
			}

			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			@Override
			public void onSuccess(int statusCode, String reponseString) {
				try {
					JSONObject jsonObject = new JSONObject(reponseString);
					int err_no = jsonObject.getInt("err_no");
					if (err_no == 0) {
						Gson gson = new Gson();
						fromJson = gson.fromJson(reponseString, LabelBean.class);
						data=fromJson.getData();
						labList=new ArrayList<LabelData>();
						// A "全部" entry with flag 1 goes first, so the panel opens with the
						// unfiltered choice selected and the server's labels after it. Its id is
						// not set here.
						labelData=new LabelData();
						labelData.setName("全部");
						labelData.setFlag(1);
						labList.add(labelData);
						labList.addAll(data);
						labelAdapter.addAllData(labList);
					  	trend_list.setAdapter(labelAdapter);
				}
				} catch (Exception e) {
				}

			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				// The network-error toast shows only when offline and content is non-null.
				if (!NetworkUtil
						.isNetworkConnected(TagStatisticsActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}
	/**
	 * 日历切换控件
	 * (non-Javadoc)
	 * @see com.renvenia.renrentong.loop.OnConfirmeListener#result(java.lang.String, java.lang.String)
	 */
	@Override
	public void result(String start, String end) {
		// Turns the year and month markers into hyphens and drops the day marker, so "Y年M月D日"
		// becomes "Y-M-D". The two dates are then joined with "--" into one time filter.
		String startDate=start.replace("年", "-").replace("月", "-").replace("日", "");
		String endDate=end.replace("年", "-").replace("月", "-").replace("日", "");
		findCirList(3, 1,0,0,startDate+"--"+endDate,0,"0");
		// The range view replaces the single time label and shows both dates as the picker gave
		// them.
		time_li.setVisibility(View.VISIBLE);
		time_tex.setVisibility(View.GONE);
		time_tex1.setText(start);
		time_tex2.setText(end);
	}
	@Override
	public void results(int flag) {
		// Clearing the range sends flag 3 with time "0" and brings back the single time label.
		findCirList(3, 1,0,0,"0",0,"0");
		time_li.setVisibility(View.GONE);
		time_tex.setVisibility(View.VISIBLE);
		time_tex1.setText("");
		time_tex2.setText("");

	}
	public void onDestroy() {
		// Removes a pending popup-close runnable so it cannot run after destroy, then dismisses
		// the popup so its window is not left showing.
		handlers.removeCallbacks(runnable);
		if (popupWind != null) {
			popupWind.dismiss();
		}
		super.onDestroy();
		tagAdatper.unregisterReceiver();
		if (mReceiver != null) {
			// Undoes the registration made in initReceiver.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mReceiver);
		}
	}
}
