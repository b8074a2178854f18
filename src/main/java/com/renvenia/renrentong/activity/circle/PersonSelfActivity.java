/*
 * Shows a user's profile and lets the signed-in user replace their own avatar. The intent's flags
 * pick a mode that initData applies to the title and friend button before initSelf requests the
 * profile; the reply fills the fields and shows or hides rows by identify. Clicks open the user's
 * circle, confirm adding or deleting a friend, open the avatar viewer, or open a popup that starts
 * the camera or gallery. A chosen image returns through onActivityResult, is shrunk and saved,
 * then uploaded by upLoadImg and confirmed by upLoadImgse.
 */
package com.renvenia.renrentong.activity.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.ImagesFragment;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.RequestFriendBean;
import com.renvenia.renrentong.http.request.SelfBean;
import com.renvenia.renrentong.http.request.TrendImgBean;
import com.renvenia.renrentong.http.response.AttachmentBean;
import com.renvenia.renrentong.http.response.ClassAtsBean;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.http.response.PerSonData;
import com.renvenia.renrentong.http.response.PersonExt;
import com.renvenia.renrentong.http.response.PersonSelfBean;
import com.renvenia.renrentong.http.response.UpLoadBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.FileUtil;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.TimeUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick below dispatches by view id for the five views that initView registers with this
 * listener.
 */
public class PersonSelfActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.right_str)
	TextView right_str;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	/**
	 * Friend action row; initData sets its visibility from flags, and the profile reply may set it
	 * again.
	 */
	@InjectView(R.id.button_lin)
	LinearLayout button_lin;
	@InjectView(R.id.self_imag)
	ImageView self_imag;// 人头像
	@InjectView(R.id.name_tex)
	TextView name_tex;// 名字
	@InjectView(R.id.sex_tex)
	TextView sex_tex;// 性别
	@InjectView(R.id.birt_tex)
	TextView birt_tex;// 生日
	@InjectView(R.id.schol_txe)
	TextView schol_txe;// 学校
	@InjectView(R.id.class_tex)
	TextView class_tex;// 班级
	@InjectView(R.id.tex_id)
	TextView tex_id;// 学号或工号
	@InjectView(R.id.tell_tex)
	TextView tell_tex;// 联系方式
	@InjectView(R.id.email_str)
	TextView email_str;// 邮箱地址
	@InjectView(R.id.person_img)
	RelativeLayout person_img;// 修改头像
	/**
	 * Serves only as the anchor for showing the avatar popup at the bottom of the screen.
	 */
	@InjectView(R.id.person_lin)
	LinearLayout person_lin;

	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;// 标题信息

	@InjectView(R.id.km_id)
	TextView km_id;// 科目
	@InjectView(R.id.km_lin)
	RelativeLayout km_lin;// 科目所在的整个布局
	@InjectView(R.id.class_tea_view)
	TextView class_tea_view;// 学号或工号的标签
	@InjectView(R.id.place_id)
	TextView place_id;// 民族
	@InjectView(R.id.friend_texs)
	TextView friend_texs;// 好友
	@InjectView(R.id.right_img)
	ImageView right_img;// 编辑提示的图标

	@InjectView(R.id.tex_id_rl)
	RelativeLayout tex_id_rl;// 编号所在的一整行

	@InjectView(R.id.tell_tex_rl)
	RelativeLayout tell_tex_rl;// 联系方式所在的一整块
	@InjectView(R.id.email_str_rl)
	RelativeLayout email_str_rl;// 邮箱地址所在的整行
	@InjectView(R.id.place_id_rl)
	RelativeLayout place_id_rl;// 民族一整块
	@InjectView(R.id.birt_rl)
	RelativeLayout birt_rl;// 出生日期所在的一块
	@InjectView(R.id.space_view_01)
	LinearLayout space_view_01;// 间隔布局
	@InjectView(R.id.space_view_02)
	LinearLayout space_view_02;

	private ImageView imag_view;// popupWindow内容,拍照
	private ImageView photo_view;// popupWindow内容,相册

	private ImageView trend_close;// popupWindow内容,取消按钮
	/**
	 * Popup content, inflated once in initPopupWind; its slide-in animation is restarted on each
	 * open and cleared on cancel.
	 */
	private View view = null;
	private PopupWindow popupWind = null;
	/**
	 * Taken from the extra last_id; the value 8 together with flags 1 turns on the uclass rule for
	 * the friend button in the profile reply.
	 */
	private int last_id;
	/**
	 * Parsed profile reply, null until the first successful load; click handlers check it before
	 * reading it.
	 */
	private PersonSelfBean fromJson;

	private ArrayList<String> arrayList;
	/**
	 * Shared list handed to ImagesFragment; it is cleared before each open so it holds exactly one
	 * avatar entry.
	 */
	private ArrayList<ClassAttachBean> images = new ArrayList<ClassAttachBean>();

	private Intent intent;

	String imgName;
	ImageLoader mImageLoader;
	private RelativeLayout popu_rel;

	private File tempFile;// 拍照的东西
	private ImageView video_img;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_personself;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs first so the popup and mImageLoader exist before initData starts the
		// request whose reply uses them. initData's title then replaces the one initView set.
		initView();

		initData();

	}

	/**
	 * Id of the viewed user from the extra person_id, 0 if absent; it is sent as the target uid in
	 * the profile, friend request and delete calls.
	 */
	private int intExtra;
	private int ident;// ident身份
	/**
	 * Read with getIntent().getFlags() rather than an extra, so the launcher must use setFlags. 1
	 * means another user, 2 the own profile, and onClick also treats 3 as a friend.
	 */
	private int flags;// 跳转的标志

	private void initData() {
		intExtra = getIntent().getIntExtra("person_id", 0);
		ident = getIntent().getIntExtra("ident_id", 0);
		flags = getIntent().getFlags();
		last_id = getIntent().getIntExtra("last_id", 0);
		// Mode 1 starts with the add label and no edit icon, mode 2 hides the button, and any
		// other value starts as a friend with the delete label; the profile reply may change the
		// button again.
		if (flags == 1) {
			button_lin.setVisibility(View.VISIBLE);
			friend_texs.setText("加为好友");
			nav_titil_text.setText("详细资料");
			right_img.setVisibility(View.GONE);
		} else if (flags == 2) {
			button_lin.setVisibility(View.GONE);
			nav_titil_text.setText("我的资料");
		} else {
			button_lin.setVisibility(View.VISIBLE);// 默认显示为好友
			nav_titil_text.setText("好友资料");
			friend_texs.setText("删除好友");
			right_img.setVisibility(View.GONE);
		}

		initSelf();
	}

	/**
	 * Assigned in initSelf and again in initFriend; upload and delete read it, which relies on
	 * initSelf having run from onCreate first.
	 */
	private SharePMananger manager;

	/**
	 * The one active request among initSelf, initFriend and DelFriend. Each onPreExecute cancels
	 * any stored predecessor and stores itself, and each onFinish clears it. The two upload
	 * requests do not use it.
	 */
	private AsyncHttpResponseHandler handler;

	/**
	 * Sends identify, the signed-in uid and the viewed uid, then fills every field from the reply.
	 */
	private void initSelf() {
		SelfBean selfBean = new SelfBean();
		manager = SharePMananger.getInstance(this);
		selfBean.setIdentify(ident);
		selfBean.setUserId(manager.getUid());
		selfBean.setUid(intExtra);

		APIClient.initselfList(selfBean, new AsyncHttpResponseHandler() {
			// Label chosen from ext_data's sex code: 1 gives 男, 2 gives 女, any other value gives
			// 保密.
			private String sex = "";

			@Override
			protected void onPreExecute() {
				// Cancelling here means a quick second request, such as a delete while the profile
				// still loads, replaces the first instead of running beside it.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				onStarts();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LogUtil.log_tex(content);
					JSONObject obj = new JSONObject(content);
					int err_no = obj.getInt("err_no");
					String message = obj.getString("message");
					// err_no 0 carries the profile and err_no 2 sends the user back to sign in;
					// any other code leaves the screen as initData set it.
					if (err_no == 0) {
						fromJson = new Gson().fromJson(content,
								PersonSelfBean.class);
						if (fromJson.getData().getHead_img() != null
								&& fromJson.getData().getHead_img() != null) {
							// Modes 1 and 3 show the server's head_img. Mode 2 shows the avatar
							// kept in preferences, which upLoadImgse updates, so a fresh upload
							// appears here at once.
							if (flags == 1) {
								mImageLoader.displayImage(fromJson.getData()
										.getHead_img(), self_imag,
										ApplicationUtil.getRoundImageNoCacheOptions());
							} else if (flags == 2) {
								if (self_imag != null) {
									mImageLoader
											.displayImage(
													manager.getHead_img(),
													self_imag,
													ApplicationUtil
															.getRoundImageNoCacheOptions());
								}
							} else if (flags == 3) {
								mImageLoader.displayImage(fromJson.getData()
										.getHead_img(), self_imag,
										ApplicationUtil.getRoundImageNoCacheOptions());
							}
						} else {
							// With no head_img in the reply, the stored avatar is shown whatever
							// the mode.
							if (self_imag != null) {
								mImageLoader.displayImage(
										manager.getHead_img(), self_imag,
										ApplicationUtil.getRoundImageNoCacheOptions());
							}
						}

						// is_friends "1" forces the button visible; only mode 1 needs its label
						// changed to delete, because the default mode already shows delete.
						if (fromJson.getData().getIs_friends() != null) {
							if (fromJson.getData().getIs_friends()
									.equals("1")) {
								button_lin.setVisibility(View.VISIBLE);
								if (flags == 1) {
									friend_texs.setText("删除好友");
								}
							}
						}

						// In mode 1 with last_id 8, uclass 1 hides the button. Otherwise the
						// button shows the add label only when is_friends is "0", and is hidden
						// for any other or null value.
						if (flags == 1 && last_id == 8) {
							if (manager.getUclass() == 1) {
								button_lin.setVisibility(View.GONE);
							} else {
								button_lin.setVisibility(View.VISIBLE);
								if (fromJson.getData().getIs_friends() != null
										&& fromJson.getData().getIs_friends()
												.equals("0")) {

									friend_texs.setText("加为好友");
								} else {
									button_lin.setVisibility(View.GONE);
								}
							}
						}
						name_tex.setText(fromJson.getData().getExt_data()
								.getTruename());
						if (fromJson.getData().getExt_data().getSex()
								.equals("1")) {
							sex = "男";
						} else if (fromJson.getData().getExt_data().getSex()
								.equals("2")) {
							sex = "女";
						} else {
							sex = "保密";
						}
						sex_tex.setText(sex);
						// TimeUtil.getyymmdd turns the stored birthday into the displayed date
						// text.
						String timeYmd = TimeUtil.getyymmdd(fromJson.getData()
								.getExt_data().getBirthday());
						birt_tex.setText(timeYmd);
						schol_txe.setText(fromJson.getData().getExt_data()
								.getSchool_name());
						name_tex.setText(fromJson.getData().getExt_data()
								.getTruename());
						tell_tex.setText(fromJson.getData().getExt_data()
								.getContact_phone());
						email_str.setText(fromJson.getData().getExt_data()
								.getEmail());
						place_id.setText(fromJson.getData().getExt_data()
								.getNation());
						// identify 1 shows the teaching list, subject and staff id under 工号, and
						// hides the birth date, number, phone, email, nation rows and both
						// spacers. Any other value shows those rows again. The class text is the
						// grade name joined directly to the class name, so grade "A" and class "B"
						// give "AB", with the student id under 学号.
						if (fromJson.getData().getIdentify() == 1) {
							class_tex.setText(fromJson.getData().getExt_data()
									.getTeach_list_name());
							km_lin.setVisibility(View.VISIBLE);
							km_id.setText(fromJson.getData().getExt_data()
									.getTeaching_subject());
							tex_id.setText(fromJson.getData().getExt_data()
									.getStaff_id());
							class_tea_view.setText("工号");
							birt_rl.setVisibility(View.GONE);// 出生日期整行
							tex_id_rl.setVisibility(View.GONE);// 编号整行
							tell_tex_rl.setVisibility(View.GONE);
							email_str_rl.setVisibility(View.GONE);
							place_id_rl.setVisibility(View.GONE);
							space_view_01.setVisibility(View.GONE);
							space_view_02.setVisibility(View.GONE);
						} else {
							birt_rl.setVisibility(View.VISIBLE);// 出生日期整行
							tex_id_rl.setVisibility(View.VISIBLE);// 编号整行
							tell_tex_rl.setVisibility(View.VISIBLE);
							email_str_rl.setVisibility(View.VISIBLE);
							place_id_rl.setVisibility(View.VISIBLE);
							space_view_01.setVisibility(View.VISIBLE);
							space_view_02.setVisibility(View.VISIBLE);
							class_tex.setText(fromJson.getData().getExt_data()
									.getGrade_name()
									+ fromJson.getData().getExt_data()
											.getClass_name());
							km_lin.setVisibility(View.GONE);
							tex_id.setText(fromJson.getData().getExt_data()
									.getStudent_id());
							class_tea_view.setText("学号");
						}

					} else if (err_no == 2) {
						initStart();// 重新登陆
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A toast appears only when the device is offline and content is not null; every
				// other failure leaves the screen unchanged.
				if(!NetworkUtil.isNetworkConnected(PersonSelfActivity.this)&&content!=null){
					showToast(R.string.network_error);
				}
				
			}

			@Override
			public void onFinish() {
				// Clearing the field lets the next request start without cancelling one that has
				// already finished.
				handler = null;
				onStops();
			}

			;

		});
	}

	private void initView() {
		right_str.setVisibility(View.VISIBLE);
		right_str.setText("TA的空间");
		nav_titil_text.setText("个人资料");
		nav_back_lin.setOnClickListener(this);
		button_lin.setOnClickListener(this);
		self_imag.setOnClickListener(this);
		rel_imag.setOnClickListener(this);
		arrayList = new ArrayList<String>();
		person_img.setOnClickListener(this);
		initPopupWind();
		// 初始化的时候就应该创建这个imageLoader
		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance();
		}
	}

	private void initPopupWind() {
		// The content and PopupWindow are built on the first call only; a later call reuses them
		// and just rebinds the listeners.
		if (view == null) {
			view = LayoutInflater.from(this).inflate(
					R.layout.activity_persion_popu, null);
			// The popup covers the whole window in both directions; it is created unfocusable, and
			// setFocusable below changes that.
			popupWind = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, false);
		}
		popu_rel = (RelativeLayout) view.findViewById(R.id.popu_rel);
		trend_close = (ImageView) view.findViewById(R.id.trend_close);
		imag_view = (ImageView) view.findViewById(R.id.imag_view);
		photo_view = (ImageView) view.findViewById(R.id.photo_view);
		// 拍照
		imag_view.setOnClickListener(new View.OnClickListener() {
			// The popup is dismissed and the background value restored before the camera starts,
			// so returning from the camera shows the plain screen.
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1F);
				add_Image_from_camera();
			}
		});
		// 相册
		photo_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1F);
				add_Image_from_photo();
			}
		});
		// Cancel also clears the content animation so the next open starts the slide-in from the
		// beginning.
		trend_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1F);
				view.clearAnimation();
			}
		});

		// Every dismissal, including a touch outside, restores updateBackground(1F), the
		// counterpart of the 0.4F set when the popup opens.
		popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				updateBackground(1F);
			}
		});

		view.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));// 显示动画效果
		popupWind.setContentView(view);
		// A background drawable, combined with outside-touchable and focusable, lets a touch
		// outside the popup or the back key dismiss it.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);
	}

	private void add_Image_from_camera() {
		Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
		// The output extra makes the camera write the full photo to image.jpg at the external
		// storage root; the 10002 branch of onActivityResult reads that same file.
		in.putExtra("output",
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"image.jpg")));
		// Request code 10002 routes the result to the camera branch of onActivityResult.
		startActivityForResult(in, 10002);
	}

	private void add_Image_from_photo() {
		Intent in = new Intent(Intent.ACTION_PICK, null);
		in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Request code 10001 routes the picked image's content URI to the gallery branch of
		// onActivityResult.
		startActivityForResult(in, 10001);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_lin:
			finish();
			break;
		case R.id.rel_imag:// ta的动态
			// Opens the viewed user's circle only once the profile and its ext_data have loaded;
			// before that the click does nothing.
			if (fromJson != null) {
				if (fromJson.getData() != null && fromJson.getData().getExt_data()!= null) {
					PerSonData data = fromJson.getData();
					PersonExt ext_data = data.getExt_data();
					Intent intent = new Intent(this, SelfCircleActivity.class);
					Bundle bundle = new Bundle();
					ClassAtsBean atsBean = new ClassAtsBean();
					atsBean.setTruename(ext_data.getTruename());
					atsBean.setHead_img(data.getHead_img());
					atsBean.setUid(Integer.parseInt(ext_data.getUid()));
					bundle.putSerializable("loginResponse", atsBean);
					// The mode for SelfCircleActivity is passed as intent flags, the same way this
					// screen receives its own mode.
					intent.setFlags(2);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}

			break;
		case R.id.button_lin:
			// Mode 1 asks to delete when is_friends is "1" and otherwise asks to add, including
			// while fromJson is still null. Mode 3 always asks to delete, and mode 2 does nothing.
			if (flags == 1) {// 加为好友
				if (fromJson != null&& "1".equals(fromJson.getData().getIs_friends())) {// 删除好友
					initDialoged("删除好友", "您确定要删除此好友？",2);
				} else {
					initDialoged("添加好友", "您确定要添加此好友？",1);// 添加好友
				}
			}else if(flags == 3){
				initDialoged("删除好友", "您确定要删除此好友？",2);
			}
			break;
		case R.id.person_img:// 修改头像,修改完成之后上传
			// Only the own profile can change its avatar; the popup is shown at the bottom of
			// person_lin with the slide-in replayed and the background set to 0.4F.
			if (flags == 2) {
				if (popupWind != null) {
					view.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.activity_translate_in));// 显示动画效果
					popupWind.showAtLocation(person_lin, Gravity.BOTTOM, 0, 0);
					updateBackground(0.4F);
				}
			}
			break;
		case R.id.self_imag:// 头像的查看
			// Another user's avatar comes from the server response, and a click here does nothing
			// until fromJson has loaded. The own avatar comes from the stored value.
			if (flags == 1 || flags == 3) {
				if (fromJson == null) {
					break;
				}
				images.clear();
				ClassAttachBean classAttachBean = new ClassAttachBean();
				AttachmentBean attachmentBean = new AttachmentBean();
				attachmentBean.setAttachment_src(fromJson.getData()
						.getHead_img());
				classAttachBean.setAttachmentInfo(attachmentBean);
				images.add(classAttachBean);
				// Opens the viewer at index 0, the single avatar just added.
				ImagesFragment.show(this, images, 0);
			} else {
				// 我的头像
				images.clear();
				ClassAttachBean classAttachBean = new ClassAttachBean();
				AttachmentBean attachmentBean = new AttachmentBean();
				attachmentBean.setAttachment_src(manager.getHead_img());
				classAttachBean.setAttachmentInfo(attachmentBean);
				images.add(classAttachBean);
				ImagesFragment.show(this, images, 0);
			}
			break;
		}
	}

	/**
	 * Sends a friend request from the signed-in uid to the viewed uid. Success only shows a
	 * confirmation dialog, and the button and labels stay as they were.
	 */
	private void initFriend() {
		RequestFriendBean friendBean = new RequestFriendBean();
		manager = SharePMananger.getInstance(this);
		friendBean.setFromUid(manager.getUid());
		friendBean.setToUid(intExtra);
		APIClient.requestFreindList(friendBean, new AsyncHttpResponseHandler() {
			private String sex = "";

			@Override
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				onStarts();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject obj = new JSONObject(content);
					int err_no = obj.getInt("err_no");
					String message = obj.getString("message");
					if (err_no == 0) {
						initDialog(PersonSelfActivity.this, "好友申请", "好友申请已发送，请耐心等待");
					} else if (err_no == 2) {
						initStart();// 重新登陆
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if(!NetworkUtil.isNetworkConnected(PersonSelfActivity.this)&&content!=null){
					showToast(R.string.network_error);
				}
				
			}

			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			;

		});
	}

	/**
	 * First upload step: posts the file with the signed-in uid and, on err_no 0, passes the
	 * server's reply and the local path uir to upLoadImgse. It shows no progress, and any
	 * exception while reading the reply ends the callback without a message.
	 */
	private void upLoadImg(final File file, final String uir) {
		TrendImgBean trendImgBean = new TrendImgBean();
		trendImgBean.setUid(manager.getUid());
		trendImgBean.setFile(file);
		System.out.println(trendImgBean.toString());
		APIClient.upLoadImg(trendImgBean, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					int err_no = jsonObject.getInt("err_no");
					if (err_no == 0) {
						UpLoadBean fromJson = new Gson().fromJson(content,
								UpLoadBean.class);
						upLoadImgse(fromJson, uir);
					} else if (err_no == 2) {
						initStart();// 重新登陆
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if(!NetworkUtil.isNetworkConnected(PersonSelfActivity.this)&&content!=null){
					showToast(R.string.network_error);
				}
				
			}

			@Override
			public void onFinish() {

			}

			;

		});
	}

	private void upLoadImgse(UpLoadBean fromJson, final String uirs) {
		TrendImgBean trendImgBean = new TrendImgBean();
		trendImgBean.setUid(manager.getUid());
		trendImgBean.setPath(fromJson.getData().getPath());
		APIClient.upLoadImgTrue(trendImgBean, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				// The progress shown here is paired with onStops in onFinish, so it ends whether
				// the call succeeds or fails.
				onStarts();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					int err_no = jsonObject.getInt("err_no");
					if (err_no == 0) {
						// 显示新头像,保存路径并通知其他页面
						ToastShowUtil.showLog("上传照片成功");
						loadImag(self_imag, uirs);
						manager.setHead_img("file://" + uirs);
						Intent intent = new Intent();
						intent.setAction("com.renvenia.renrentong.action_label_imag");
						LocalBroadcastManager.getInstance(PersonSelfActivity.this)
								.sendBroadcast(intent);
					} else if (err_no == 1) {
						ToastShowUtil.showLog("上传图片失败");
					} else if (err_no == 2) {
						initStart();// 重新登陆
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if(!NetworkUtil.isNetworkConnected(PersonSelfActivity.this)&&content!=null){
					showToast(R.string.network_error);
				}
			}

			@Override
			public void onFinish() {
				onStops();
			}

			;

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled pick or capture does nothing.
		if (resultCode == RESULT_OK) {
			FileOutputStream out = null;
			switch (requestCode) {
			// Code 10003 only prints the returned action.
			case 10003:
				String action = data.getAction();
				System.out.println(action + ")))");
				break;
			// Gallery pick: decodes the chosen URI subsampled toward 480x800 and writes it as JPEG
			// at quality 100 to FileUtil.resultPath(), then uploads that file. A failure while
			// decoding or writing returns before the upload.
			case 10001:
				try {
					final String path = FileUtil.resultPath();
					final File file = new File(path);
					Uri mPhotoUri = data.getData();
					try {
						int width = 480;
						int height = 800;
						Bitmap mBitmap = getCompressBitmap(this, mPhotoUri,
								width, height);
						imgName = getPhotoFileName();
						out = new FileOutputStream(file);
						mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						mBitmap.recycle();
						out.close();
					} catch (Exception e) {
						return;
					} finally {
						// Covers the case where compress throws before the close in the try block.
						// Closing a FileOutputStream a second time after success has no effect.
						if (out != null) {
							try {
								out.close();
							} catch (Exception e) {
							}
						}
					}
					upLoadImg(file, path);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;
			// Camera capture: the photo that add_Image_from_camera asked for in image.jpg is
			// decoded with EXIF rotation, rewritten to FileUtil.resultPath() and uploaded.
			case 10002:
				final String paths = FileUtil.resultPath();
				tempFile = new File(paths);
				String sdcardState = Environment.getExternalStorageState();
				String sdcardPathDir = Environment.getExternalStorageDirectory()
						+ "/image.jpg";
				// Nothing is decoded or uploaded when external storage is not mounted.
				if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
					// 拍摄的照片存储
					Bitmap originalBitmap = loadBitmap(
							PersonSelfActivity.this,
							sdcardPathDir,
							true,
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(), "image.jpg")));

					FileOutputStream cameraOut = null;
					try {
						cameraOut = new FileOutputStream(tempFile);
						originalBitmap.compress(Bitmap.CompressFormat.JPEG,
								100, cameraOut);
						originalBitmap.recycle();
						cameraOut.close();
					} catch (Exception e) {
						return;
					} finally {
						if (cameraOut != null) {
							try {
								cameraOut.close();
							} catch (Exception e) {
							}
						}
					}
					tempFile = new File(paths);
					upLoadImg(tempFile, paths);
				}
				break;
			}
		}
	}

	/**
	 * The quoted IMG is literal, so the name is IMG_ followed by the date and the time with
	 * colons, then .jpg.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Reads the image twice: first only its bounds, then its pixels with a sample size chosen from
	 * those bounds. bitmap stays null if a stream cannot be opened.
	 */
	public static Bitmap getCompressBitmap(Context context, Uri uri,
			int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode returns no bitmap and only fills outWidth
		// and outHeight.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// The larger of the two ratios picks the sample size: up to 2 keeps 1, below 4.5 uses 2,
		// and from 4.5 up the ratio is truncated. With 480x800 requested, a 1080x1920 image gives
		// ratios 2.25 and 2.4, so 2; a 3000x4000 image gives 6.25 and 5.0, so the width branch
		// yields 6.
		int inSampleSize = 1;

		float heightRatio = (float) options.outHeight / (float) reqHeight;
		float widthRatio = (float) options.outWidth / (float) reqWidth;
		// When neither ratio exceeds 1, the image already fits the requested size and decodes at
		// full size.
		if (heightRatio > 1 || widthRatio > 1) {
			if (heightRatio > widthRatio) {
				if (heightRatio <= 2.0d) {
					inSampleSize = 1;
				} else if (heightRatio < 4.5) {
					inSampleSize = 2;
				} else {
					inSampleSize = (int) heightRatio;
				}
			} else {
				if (widthRatio <= 2.0d) {
					inSampleSize = 1;
				} else if (widthRatio < 4.5) {
					inSampleSize = 2;
				} else {
					inSampleSize = (int) widthRatio;
				}
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		bitmap = null;
		// The stream is reopened because the bounds pass has already read the first one.
		try {
			in = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return bitmap;
	}

	private void loadImag(ImageView head_img, String strs) {
		ImageLoader.getInstance().displayImage("file://" + strs, head_img,
				ApplicationUtil.getRoundImageNoCacheOptions());
	}

	/**
	 * Removes the viewed user from the signed-in user's friends. On success it sets result code 1
	 * and closes, so the launching screen can see the change in its onActivityResult.
	 */
	private void DelFriend() {
		RequestFriendBean friendBean = new RequestFriendBean();
		friendBean.setUid(manager.getUid());
		friendBean.setFriendsUid(intExtra);
		APIClient.initDelFriend(friendBean,new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				onStarts();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					int err_no = jsonObject.getInt("err_no");
					if (err_no == 0) {
						ToastShowUtil.showLog("删除好友成功");
						// Result code 1 is the only signal the caller gets that the friend was
						// removed.
						setResult(1);
						finish();
					} else if (err_no == 2) {
						initStart();// 重新登陆
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if(!NetworkUtil.isNetworkConnected(PersonSelfActivity.this)&&content!=null){
					showToast(R.string.network_error);
				}
				
			}

			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			;

		});
	}

	/**
	 * Shows a confirm dialog with the add_friend layout; decrip goes into the find_education_id
	 * view and message into find_education_id_str.
	 */
	private void initDialoged(String decrip, String message, final int iden) {
		final View layout_dialog = LayoutInflater.from(this).inflate(
				R.layout.add_friend, null);
		final Dialog selectorDialog = new Dialog(this, R.style.selectorDialog);
		selectorDialog.setContentView(layout_dialog);

		LinearLayout task_lins = (LinearLayout) layout_dialog
				.findViewById(R.id.task_lins);
		LinearLayout close_lins = (LinearLayout) layout_dialog
				.findViewById(R.id.close_lins);

		TextView find_education_id_str = (TextView) layout_dialog
				.findViewById(R.id.find_education_id);
		TextView find_education_id_text = (TextView) layout_dialog
				.findViewById(R.id.find_education_id_str);

		find_education_id_str.setText(decrip);
		find_education_id_text.setText(message);

		task_lins.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectorDialog.dismiss();
				// iden 1 sends a friend request; any other value deletes the friend, which is how
				// initDialoged is called with 2.
				if(iden==1){
					initFriend();
				}else{
					DelFriend();
				}
				
			}
		});
		close_lins.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectorDialog.dismiss();
			}
		});

		selectorDialog.show();
		// A touch outside the dialog cancels it, the same as the close button.
		selectorDialog.setCanceledOnTouchOutside(true);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = selectorDialog.getWindow()
				.getAttributes();
		// Alpha 1F keeps the dialog window fully opaque.
		p.alpha = 1F;
		selectorDialog.getWindow().setAttributes(p);
	}

	/**
	 * 300 and 720 are passed as reqWidth and reqHeight. Without fromCamera, path and uri are
	 * ignored and image.jpg at the external storage root is decoded. With fromCamera, uri is
	 * decoded and rotated by the EXIF orientation read from path.
	 */
	public static Bitmap loadBitmap(Context context, String path,
			boolean fromCamera, Uri uri) {
		int width = 300;
		int height = 720;
		if (!fromCamera) {
			Bitmap mBitmap = getCompressBitmap(context, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), "image.jpg")),
					width, height);
			return mBitmap;
		} else {
			Bitmap mBitmap = getCompressBitmap(context, uri, width, height);

			int degree = 0;
			ExifInterface exif = null;

			// If EXIF cannot be read, exif stays null and the bitmap is returned unrotated.
			try {
				exif = new ExifInterface(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (exif != null) {
				// The default 0 covers a missing tag. Only the three rotation values set a degree,
				// so every other orientation value leaves the bitmap as decoded.
				int ori = exif
						.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}

			}
			if (degree != 0) {
				// 旋转图片
				Matrix m = new Matrix();
				m.postRotate(degree);
				// The matrix rotates and createBitmap sizes the result to fit, so 90 or 270
				// degrees swap the sides: a 300x400 bitmap becomes 400x300.
				mBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
						mBitmap.getWidth(), mBitmap.getHeight(), m, true);
			}
			return mBitmap;
		}
	}
}
