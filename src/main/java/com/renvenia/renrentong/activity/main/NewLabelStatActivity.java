/*
 * Shows label statistics for a class, fetched through APIClient.newInitTag and listed in
 * lv_content by ContentAdapter. initData picks one of two modes from the stored identify value.
 * Student mode lists terms in a drop-down header and re-requests whenever a new term is tapped.
 * Teacher mode pairs a term wheel with a header list of either students (curType 0) or tags
 * (curType 1), and fl_switch flips between the two. Both request paths write the parsed reply into
 * shared fields (termList, headList, contentList and the selection indexes), which HeadAdapter and
 * ContentAdapter read on redraw. switchShow slides the header panels in and out while fading the
 * fl_bg overlay, and closing them in teacher mode goes through refershTeaView.
 */
package com.renvenia.renrentong.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.request.NewTagBean;
import com.renvenia.renrentong.http.response.NewTagData;
import com.renvenia.renrentong.http.response.NewTagData.Content;
import com.renvenia.renrentong.http.response.NewTagData.ContentData;
import com.renvenia.renrentong.http.response.NewTagData.Student;
import com.renvenia.renrentong.http.response.NewTagData.Tag;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewLabelStatActivity extends Activity {

	/**
	 * Length in milliseconds of every slide in hideList and showList, in both directions.
	 */
	private static final long ANIM_DURATION = 450;
	private View fl_switch;
	private View fl_bg;
	private TextView tv_sel;
	private View stu_root_view;
	private View tea_root_view;
	private ListView lv_content;
	private ListView lv_stu_head;
	private ListView lv_tea_head;
	/**
	 * Student-mode index into termList and headList of the marked term; it is set from the reply's
	 * data.term and on header taps.
	 */
	private int selPosition;
	/**
	 * Student index that the last teacher request was made for; refershTeaView compares it with
	 * selStuPosition to detect a new pick.
	 */
	protected int lastSelStuPosition;
	/**
	 * Texts drawn by HeadAdapter: term names in student mode, and student names or tag names in
	 * teacher mode depending on curType. Each matching reply clears and refills it.
	 */
	private ArrayList<String> headList = new ArrayList<String>();
	private HeadAdapter headAdapter;
	private WheelView wheelView;
	/**
	 * Term names for the wheel, kept in termList order so that a wheel position can be used
	 * directly as a termList index.
	 */
	protected ArrayList<String> wheelList = new ArrayList<String>();
	/**
	 * Wheel index of the term the teacher view last requested.
	 */
	protected int selTerm;
	private View fl_wheelview;
	private View fl_stu_head;
	private View fl_tea_head;
	private TextView tv_label_name;
	protected int selStuPosition;
	protected int lastSelTagPosition;
	protected int selTagPosition;
	private ContentAdapter contentAdapter;
	private SharePMananger instance;
	private MyHintDialog dialog;
	/**
	 * Teacher grouping: 0 lists students in the header and 1 lists tags. Each teacher reply
	 * overwrites it with data.type.
	 */
	private int curType;
	private ArrayList<Tag> termList;
	private ArrayList<Student> studentList;
	private ArrayList<Tag> tagList;
	private Gson gson = new Gson();
	private ArrayList<Content> contentList;
	private boolean isStudent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData writes to tv_label_name and
		// fl_switch, which only initView looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_label);
		initView();
		initData();
	}

	private void initData() {
		instance= SharePMananger.getInstance(this);
		// Identify "2" takes the student path, hiding and disabling the type switch. Any other
		// value takes the teacher path with curType still at its default 0. Both first requests
		// send term 0, and the marked term is then taken from the term the reply reports.
		if ("2".equals(instance.getIdentify())){
			isStudent=true;
			tv_label_name.setText("标签名称");
			fl_switch.setVisibility(View.INVISIBLE);
			fl_switch.setEnabled(false);
			requestStudent(0);
		}else {
			isStudent=false;
			tv_label_name.setText("标签名称");
			fl_switch.setVisibility(View.VISIBLE);
			fl_switch.setEnabled(true);
			requestTeacher(0,curType,0,0);
		}
	}
	
	/**
	 * 学生端
	 * @param term
	 */
	private void requestStudent(int term) {
		// The student request sends getClassId as is, while the teacher request sends getUclassId
		// converted to a string.
		NewTagBean tagBean = new NewTagBean();
		tagBean.setUid(instance.getUid());
		tagBean.setIdentify(instance.getIdentify());
		tagBean.setClassId(instance.getClassId());
		tagBean.setTerm(term);
		APIClient.newInitTag(tagBean, new AsyncHttpResponseHandler(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadPre();
			};
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// Only HTTP 200 is parsed. The body is read three times: twice as a JSONObject for
				// err_no and message, then by Gson for the data. A missing key or a malformed body
				// lands in the catch and logs json_parse_err.
				if (statusCode == 200) {
					try {
						int errNo = new JSONObject(content).getInt("err_no");
						String message = new JSONObject(content).getString("message");
						if (errNo ==0 ) {
							NewTagData newTagData = gson .fromJson(content, NewTagData.class);
							if (newTagData!=null) {
								ContentData data = newTagData.data;
								termList = data.termList;
								if (termList != null&&termList.size() > 0) {
									headList.clear();
									for (int i = 0; i < termList.size(); i++) {
										Tag tag = termList.get(i);
										// The term whose id equals data.term becomes the title and
										// the marked row; if no id matches, selPosition keeps its
										// earlier value.
										if (tag.id == data.term) {
											freshSelTitle(tag.name);
											selPosition= i;
										}
										headList.add(tag.name);
									}
									// The adapter is bound on the first reply that has terms.
									// Later replies only notify it, since it reads headList
									// directly.
									if (headAdapter==null) {
										headAdapter = new HeadAdapter();
										lv_stu_head.setAdapter(headAdapter);
									}else {
										headAdapter.notifyDataSetChanged();
									}
								}
								
								contentList = data.list;
								// The content adapter is created only once a reply carries a list;
								// later replies reuse it with the new contentList.
								if (contentList!=null) {
									if (contentAdapter ==null) {
										contentAdapter = new ContentAdapter();
										lv_content.setAdapter(contentAdapter );
									}else {
										contentAdapter.notifyDataSetChanged();
									}
								}
							}
						}else {
							ToastShowUtil.showLog(message) ;
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastShowUtil.showLog(getResources().getString(R.string.json_parse_err)) ;
					}
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				loadErr();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				loadFinish();
			}
		});

	}
	
	/**
	 * 老师端
	 * @param term  学期
	 * @param type  默认类型
	 * @param tagId 默认标签
	 * @param studentUid  默认学生
	 */
	private void requestTeacher(final int term, final int type,  final int tagId , final int studentUid) {
		// initData sends zeros for every argument; refershTeaView sends the ids of the picked
		// term, tag and student.
		NewTagBean tagBean = new NewTagBean();
		tagBean.setUid(instance.getUid());
		tagBean.setIdentify(instance.getIdentify());
		tagBean.setClassId(String.valueOf(instance.getUclassId()));
		tagBean.setTerm(term);
		tagBean.setType(type);
		tagBean.setTagId(tagId);
		tagBean.setStudentUid(studentUid);
		APIClient.newInitTag(tagBean, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				loadPre();
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (statusCode == 200) {
					try {
						int errNo = new JSONObject(content).getInt("err_no");
						String message = new JSONObject(content).getString("message");
						if (errNo ==0 ) {
							NewTagData newTagData = gson .fromJson(content, NewTagData.class);
							if (newTagData!=null) {
								ContentData data = newTagData.data;
								// The mode comes from the reply, so the server's type replaces the
								// value fl_switch set before the request.
								curType = data.type;
								termList = data.termList;
								studentList = data.studentList;
								tagList = data.tagList;
								if (termList != null&&termList.size() > 0) {
									// The wheel is filled only while its first entry is still the
									// empty placeholder from initView, so it happens on the first
									// reply with terms. Later replies leave the wheel as it is.
									// selTerm becomes the index of data.term, and the title shows
									// that term with the first student's name.
									if (TextUtils.isEmpty(wheelList.get(0))) {
										wheelList.clear();
										for (Tag tag : termList) {
											wheelList.add(tag.name);
										}
										for (int i = 0; i < termList.size(); i++) {
											Tag tag = termList.get(i);
											if (tag.id==data.term) {
												selTerm=i;
											}
											if (tag.id==data.term&&studentList!=null&&studentList.size() >0) {
												freshSelTitle(tag.name+"\n"+studentList.get(0).truename);
											}
										}
										wheelView.setWheelData(wheelList);
										wheelView.setSelection(selTerm);
									}
								}
								// With curType 0 the header lists students. The one whose uid
								// equals data.studentUid is marked and shown in the title under
								// the wheel's term.
								if (curType==0) {
									tv_label_name.setText("标签名称");
									if (studentList!=null&&studentList.size()>0) {
										headList.clear();
										for (int i = 0; i < studentList.size(); i++) {
											Student student = studentList.get(i);
											headList.add(student.truename);
											if (student.uid==data.studentUid) {
												freshSelTitle(termList.get(selTerm).name+"\n"+student.truename);
												selStuPosition=i;
											}
										}
										// Both teacher modes share the single HeadAdapter on
										// lv_tea_head, since it reads headList and curType when
										// drawing.
										if (headAdapter==null) {
											headAdapter = new HeadAdapter();
											lv_tea_head.setAdapter(headAdapter);
										}else {
											headAdapter.notifyDataSetChanged();
										}
									}
								}else if (curType==1) {
									// With curType 1 the header lists tags, and the column is
									// titled with student names because ContentAdapter then shows
									// truename in each row.
									tv_label_name.setText("学生姓名");
									if (tagList!=null&&tagList.size()>0) {
										headList.clear();
										for (int i = 0; i < tagList.size(); i++) {
											Tag tag = tagList.get(i);
											headList.add(tag.name);
											if (tag.id==data.tagId) {
												freshSelTitle(termList.get(selTerm).name+"\n"+tag.name);
												selTagPosition=i;
											}
										}
										if (headAdapter==null) {
											headAdapter = new HeadAdapter();
											lv_tea_head.setAdapter(headAdapter);
										}else {
											headAdapter.notifyDataSetChanged();
										}
									}
								}
								contentList = data.list;
								if (contentList!=null) {
									if (contentAdapter ==null) {
										contentAdapter = new ContentAdapter();
										// The type is set before binding or notifying, so that
										// getView chooses between name and truename using the
										// current mode.
										contentAdapter.setType(curType);
										lv_content.setAdapter(contentAdapter );
									}else {
										contentAdapter.setType(curType);
										contentAdapter.notifyDataSetChanged();
									}
								}
							}
						}else {
							ToastShowUtil.showLog(message) ;
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastShowUtil.showLog(getResources().getString(R.string.json_parse_err)) ;
					}
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				loadErr();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				loadFinish();
			}
		});
	}
	

	/**
	 * Dismisses the loading dialog after every request, whether it succeeded or failed, and again
	 * in onDestroy.
	 */
	private void loadFinish() {
		if (dialog !=null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from staying open after the activity is gone.
		loadFinish();
		super.onDestroy();
	}

	private void loadPre() {
		// The dialog appears only while its canShow flag is set; initView sets that flag when it
		// creates the dialog.
		if (dialog!=null&&dialog.isCanShow()) {
			dialog.show();
			dialog.setContent("正在加载中");
		}
	}

	private void loadErr() {
		ToastShowUtil.showLog(getResources().getString(
				R.string.network_error));
	}

	private void freshSelTitle(String content){
		tv_sel.setText(content);
	}

	private void initView() {
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_content = (ListView) findViewById(R.id.lv_content);
		tv_sel = (TextView) findViewById(R.id.tv_sel);
		findViewById(R.id.fl_sel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panels open only after a reply has delivered termList, so they are never
				// shown before there is data to list.
				if (termList!=null) {
					switchShow();
				}
			}

		});
		stu_root_view = findViewById(R.id.stu_root_view);
		fl_bg = findViewById(R.id.fl_bg);
		fl_stu_head = findViewById(R.id.fl_stu_head);
		lv_stu_head = (ListView) findViewById(R.id.lv_stu_head);
		lv_stu_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A student tap always closes the panel. A request is made only for a different
				// term, and that row is marked at once, before the reply arrives.
				switchShow();
				if (position!=selPosition&&termList!=null) {
					selPosition=position;
					headAdapter.notifyDataSetChanged();
					requestStudent(termList.get(position).id);
				}
			}
		});
		tea_root_view = findViewById(R.id.tea_root_view);
		fl_tea_head = findViewById(R.id.fl_tea_head);
		lv_tea_head = (ListView) findViewById(R.id.lv_tea_head);
		lv_tea_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A teacher tap only records the pick and redraws the marks. The request waits
				// until the panel is closed through fl_bg or fl_ok, which call refershTeaView.
				if (curType==0) {
					selStuPosition=position;
				}else {
					selTagPosition=position;
				}
				headAdapter.notifyDataSetChanged();
			}
		});
		fl_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the dim overlay closes the panels; in teacher mode the picks are then
				// applied.
				if (isStudent) {
					switchShow();
				}else {
					switchShow();
					refershTeaView(false);//不切换 回收
				}
			}

		});
		fl_switch = findViewById(R.id.fl_switch);
		fl_switch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips between 0 and 1 and requests at once. headList keeps the old entries until
				// the reply refills it.
				if (curType==0) {
					curType=1;
				}else {
					curType=0;
				}
				refershTeaView(true);
			}
		});
		fl_wheelview = findViewById(R.id.fl_wheelview);
		wheelView = (WheelView) findViewById(R.id.wheelview);
		// 创建adapter设置
		wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
		wheelView.setSkin(WheelView.Skin.Holo); // 皮肤
		WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
		style.selectedTextColor = getResources().getColor(
				R.color.red_bution_color); // 选中颜色
		style.backgroundColor = Color.WHITE;
		style.selectedTextZoom = 1.33F;
		style.textColor = 0xffdcdcdc;
		style.textSize = 12;
		style.holoBorderColor = android.R.color.transparent;
		wheelView.setStyle(style);
		// The single empty entry gives the wheel data before any reply, and requestTeacher uses it
		// as the signal to fill the wheel the first time.
		wheelList.add("");
		wheelView.setWheelData(wheelList);
		findViewById(R.id.fl_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchShow();
				refershTeaView(false);
			}
		});
		tv_label_name = (TextView) findViewById(R.id.tv_label_name);
		// Created here so that loadPre and loadFinish have a dialog to show and dismiss.
		dialog = MyHintDialog.newInstance(this);
		dialog.setCanShow(true);
	}

	@Override
	public void onBackPressed() {
		// An open panel shows the overlay, so back closes the panel instead of leaving. Unlike the
		// fl_bg and fl_ok taps, this does not call refershTeaView, so picks made in the panel are
		// not requested.
		if (fl_bg.getVisibility()==View.VISIBLE) {
			switchShow();
		}else {
			super.onBackPressed();
		}
	}
	
	private void refershTeaView(boolean isTypeChanged){
		// A request is sent when the type flipped, the wheel moved off selTerm, or the current
		// mode's pick differs from the last one sent. Example: selTerm 1, wheel at 1, curType 0
		// and both student indexes 3 sends nothing. Tapping student 5 makes 5 differ from 3, so
		// studentList.get(5).uid is sent. The last indexes are then updated, so closing again
		// sends nothing.
		if (isTypeChanged||selTerm!=wheelView.getCurrentPosition()||(curType==0?(selStuPosition!=lastSelStuPosition):(selTagPosition!=lastSelTagPosition))) {
			selTerm=wheelView.getCurrentPosition();
			lastSelStuPosition=selStuPosition;
			lastSelTagPosition=selTagPosition;
			// A null list, or an index outside it, falls back to id 0.
			int term=termList==null||termList.get(selTerm)==null?0:termList.get(selTerm).id;
			int tagId=tagList==null||selTagPosition>=tagList.size()||tagList.get(selTagPosition)==null?0:tagList.get(selTagPosition).id;
			int studentUid=studentList==null||selStuPosition>=studentList.size()||studentList.get(selStuPosition)==null?0:studentList.get(selStuPosition).uid;
			requestTeacher(term,curType,tagId,studentUid);
		}
	}

	protected void switchView(final View view, final int offset) {
		// An INVISIBLE panel counts as closed and is opened; any other state is closed.
		if (view.getVisibility()==View.INVISIBLE) {
			showList(view,offset);
		}else {
			hideList(view,offset);
		}
	}

	protected void hideList(final View view,final int offset) {
		// Only a panel resting at translation 0 is hidden, so a second call while it is sliding
		// does nothing. It slides to -offset while the overlay fades from 1 to 0. At the end the
		// panel becomes INVISIBLE and the overlay GONE, which makes onBackPressed's check false
		// again.
		float translationY = view.getTranslationY();
		if (translationY==0) {
			ObjectAnimator translA = ObjectAnimator.ofFloat(view, "translationY", 0, -offset).setDuration(ANIM_DURATION);
			translA.setInterpolator(new AccelerateDecelerateInterpolator());
			translA.start();
			translA.addListener(new AnimatorListenerAdapter(){

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					view.setVisibility(View.INVISIBLE);
					fl_bg.setVisibility(View.GONE);
				}
				
			});

			translA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					fl_bg.setAlpha(1- animator.getAnimatedFraction());
				}
			});
		}
	}
	
	/**
	 * 显示列表
	 */
	protected void showList(View view,final int offset) {
		// The panel and overlay are made visible first so that the slide from -offset back to 0
		// can be seen, and the overlay fades from 0 to 1.
		if (view.getVisibility()==View.INVISIBLE) {
			view.setVisibility(View.VISIBLE);
			fl_bg.setVisibility(View.VISIBLE);
			ObjectAnimator translA = ObjectAnimator.ofFloat(view, "translationY", -offset,0);
			translA.setInterpolator(new AccelerateDecelerateInterpolator());
			translA.setDuration(ANIM_DURATION).start();
			translA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					fl_bg.setAlpha(animator.getAnimatedFraction());
				}
			});
			if (isStudent) {
				// The scroll is posted so that it runs after layout, when the first and last
				// visible positions are known. It scrolls only if the marked row is off screen.
				lv_stu_head.post(new Runnable() {

					@Override
					public void run() {
						if ((selPosition < lv_stu_head.getFirstVisiblePosition()) || (selPosition > lv_stu_head.getLastVisiblePosition()) ) {
							lv_stu_head.setSelection(selPosition);
						}
					}
				});
			}else {
				if (curType==0) {//按学生
					lv_tea_head.post(new Runnable() {
						
						@Override
						public void run() {
							if ((selStuPosition < lv_tea_head.getFirstVisiblePosition()) || (selStuPosition > lv_tea_head.getLastVisiblePosition()) ) {
								lv_tea_head.setSelection(selStuPosition);
							}
						}
					});
				}else {//按标签
					lv_tea_head.post(new Runnable() {
						
						@Override
						public void run() {
							if ((selTagPosition < lv_tea_head.getFirstVisiblePosition()) || (selTagPosition > lv_tea_head.getLastVisiblePosition()) ) {
								lv_tea_head.setSelection(selTagPosition);
							}
						}
					});
				}
			}
		}
	}

	private void switchShow() {
		if (isStudent) {
			// The student panel slides by the full height of its root view.
			switchView(fl_stu_head, stu_root_view.getHeight());
		}else {
			// With a root 800 tall and a wheel 200 tall, the head list slides between 0 and -600.
			// The wheel gets a negative offset, so it slides between 0 and +200, below its place.
			switchView(fl_tea_head, tea_root_view.getHeight()-fl_wheelview.getHeight());
			switchView(fl_wheelview, -fl_wheelview.getHeight());
		}
		
	}

	/**
	 * 头部数据适配器
	 */
	class HeadAdapter extends BaseAdapter {
		/**
		 * One holder field is reused by each getView call; the row's own holder is stored in its
		 * tag.
		 */
		private ViewHolder viewHolder;

		@Override
		public int getCount() {
			return headList.size();
		}

		@Override
		public Object getItem(int position) {
			// No item object is returned; item clicks use only the position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(NewLabelStatActivity.this,R.layout.item_activity_new_label_head, null);
				viewHolder = new ViewHolder();
				viewHolder.v_red = convertView.findViewById(R.id.v_red);
				viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The marked row gets a visible red bar and red text. The index compared against the
			// position is selPosition, selStuPosition or selTagPosition, depending on the mode.
			if (isStudent) {
				if (selPosition==position) {
					viewHolder.v_red.setVisibility(View.VISIBLE);
					viewHolder.tv.setTextColor(getResources().getColor(R.color.red_bution_color));
				}else {
					viewHolder.tv.setTextColor(getResources().getColor(R.color.label_head_item_unsel));
					viewHolder.v_red.setVisibility(View.INVISIBLE);
				}
			}else {
				if (curType==0) {
					if (selStuPosition==position) {
						viewHolder.v_red.setVisibility(View.VISIBLE);
						viewHolder.tv.setTextColor(getResources().getColor(R.color.red_bution_color));
					}else {
						viewHolder.tv.setTextColor(getResources().getColor(R.color.label_head_item_unsel));
						viewHolder.v_red.setVisibility(View.INVISIBLE);
					}
				}else {
					if (selTagPosition==position) {
						viewHolder.v_red.setVisibility(View.VISIBLE);
						viewHolder.tv.setTextColor(getResources().getColor(R.color.red_bution_color));
					}else {
						viewHolder.tv.setTextColor(getResources().getColor(R.color.label_head_item_unsel));
						viewHolder.v_red.setVisibility(View.INVISIBLE);
					}
				}
			}
			viewHolder.tv.setText(headList.get(position));
			return convertView;
		}

		class ViewHolder {
			public TextView tv;
			public View v_red;
		}

	}

	/**
	 * 标签实体类
	 * 
	 */
	class Label {
		public String name;
		public int xueqi_fabiao;
		public int xueqi_queren;
		public int xuenian_queren;
		public int xueduan_queren;
	}
	
	/**
	 * 内容列表
	 */
	class ContentAdapter extends BaseAdapter {
		private ViewHolder viewHolder;
		private int type;

		@Override
		public int getCount() {
			// The count comes straight from contentList, which each reply replaces.
			return contentList.size();
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(NewLabelStatActivity.this,R.layout.item_activity_new_label, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_label_name = (TextView) convertView.findViewById(R.id.tv_label_name);
				viewHolder.tv_xueqi_fabiao = (TextView) convertView.findViewById(R.id.tv_xueqi_fabiao);
				viewHolder.tv_xueqi_xueren = (TextView) convertView.findViewById(R.id.tv_xueqi_xueren);
				viewHolder.tv_xuenian_xueren = (TextView) convertView.findViewById(R.id.tv_xuenian_queren);
				viewHolder.tv_xueduan_xueren = (TextView) convertView.findViewById(R.id.tv_xueduan_queren);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final Content cotent = contentList.get(position);
			// Student mode and teacher type 0 show the row's name; teacher type 1 shows truename.
			// The four counts are drawn as numbers.
			if (isStudent) {
				viewHolder.tv_label_name.setText(cotent.name);
			}else {
				if (type == 0) {
					viewHolder.tv_label_name.setText(cotent.name);
				} else {
					viewHolder.tv_label_name.setText(cotent.truename);
				}
			}
			viewHolder.tv_xueqi_fabiao.setText(String.valueOf(cotent.termPublicCount));
			viewHolder.tv_xueqi_xueren.setText(String.valueOf(cotent.termConfirmCount));
			viewHolder.tv_xuenian_xueren.setText(String.valueOf(cotent.termYearConfirmCount));
			viewHolder.tv_xueduan_xueren.setText(String.valueOf(cotent.termStepConfirmCount));
			return convertView;
		}

		class ViewHolder {
			TextView tv_label_name;
			TextView tv_xueqi_fabiao;
			TextView tv_xueqi_xueren;
			TextView tv_xuenian_xueren;
			TextView tv_xueduan_xueren;
		}
	}
	
	/**
	 * Starts the screen with no extras; every request value comes from SharePMananger.
	 */
	public static void actionStart(Context context){
		Intent intent = new Intent();
		intent.setClass(context, NewLabelStatActivity.class);
		context.startActivity(intent);
	}
}
