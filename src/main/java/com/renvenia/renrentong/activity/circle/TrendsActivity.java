/*
 * Screen for composing and publishing a post: text, a preview grid of up to nine images or a
 * single video, an optional label, an optional term, and @-mentioned members. onCreate builds the
 * media-picker popup, wires the views, registers a local receiver for label picks and requests the
 * term list. Picked media arrive through onActivityResult and go into the parallel lists imagArr
 * (paths, used for previews) and imagList (files, used for upload). The field flag tells images
 * (1) apart from a video or no media (0). Publishing sends each file through upLoadImg. Once every
 * upload has answered, initUpData posts the text with the returned attachment ids in their
 * original order, broadcasts a refresh and finishes the screen.
 */
package com.renvenia.renrentong.activity.circle;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.AsynHttpHandler;
import com.renvenia.renrentong.http.request.ChooseTermBean;
import com.renvenia.renrentong.http.request.TrendImgBean;
import com.renvenia.renrentong.http.request.TrendUpBean;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.http.response.FriendMemberBean;
import com.renvenia.renrentong.http.response.LabelData;
import com.renvenia.renrentong.http.response.TaskTrendBean;
import com.renvenia.renrentong.http.response.TermBean;
import com.renvenia.renrentong.http.response.UpLoadBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.FileUtil;
import com.renvenia.renrentong.utils.NVHttpControlUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendsActivity extends BaseActivity implements  OnClickListener, OnLongClickListener{

    @InjectView(R.id.trends_imgs)    ImageView trends_imgs;
    @InjectView(R.id.trends_lin)    LinearLayout trends_lin;
    @InjectView(R.id.trend_grid_view)    MGridViews trend_grid_view;
    @InjectView(R.id.right_str)    TextView right_str;
    @InjectView(R.id.fb_lin)    LinearLayout fb_lin;
    @InjectView(R.id.tre_rel)    RelativeLayout tre_rel;
    @InjectView(R.id.trends_imag)    ImageView trends_imag;
    @InjectView(R.id.tuanti_rel)    RelativeLayout tuanti_rel;
    @InjectView(R.id.ti_img)    ImageView ti_img;
    @InjectView(R.id.ti_img_change)    ImageView ti_img_change;  //团体活动
    @InjectView(R.id.trends_lin_click)    LinearLayout trends_lin_click; //标签事件
    @InjectView(R.id.trend_tex)    TextView trend_tex;
    @InjectView(R.id.tv_choose_term)    TextView tv_choose_term;
    @InjectView(R.id.trend_lin_fir)    LinearLayout trend_lin_fir;
    @InjectView(R.id.trend_lin_sen)    LinearLayout trend_lin_sen;
    @InjectView(R.id.trend_lin_the)    LinearLayout trend_lin_the;
    @InjectView(R.id.trend_fir)    LinearLayout trend_fir;
    @InjectView(R.id.trend_sen)    LinearLayout trend_sen;
    @InjectView(R.id.trend_the)    LinearLayout trend_the;
    @InjectView(R.id.imag_fir)    ImageView imag_fir;
    @InjectView(R.id.imag_sed)    ImageView imag_sed;
    @InjectView(R.id.imag_the)    ImageView imag_the;
    @InjectView(R.id.imag_for)    ImageView imag_for;
    @InjectView(R.id.imag_fiv)    ImageView imag_fiv;
    @InjectView(R.id.imag_sex)    ImageView imag_sex;
    @InjectView(R.id.imag_thev)    ImageView imag_thev;
    @InjectView(R.id.imag_eh)    ImageView imag_eh;
    @InjectView(R.id.imag_ni)    ImageView imag_ni;
    @InjectView(R.id.add_fir)    ImageView add_fir;
    @InjectView(R.id.add_sen)    ImageView add_sen;
    @InjectView(R.id.add_the)    ImageView add_the;
    @InjectView(R.id.imag_layout)    LinearLayout imag_layout;
    @InjectView(R.id.rel_imag)    RelativeLayout rel_imag;
    @InjectView(R.id.rel_view)    RelativeLayout rel_view;
    @InjectView(R.id.rel_tx)    RelativeLayout rel_tx;
    @InjectView(R.id.trends_tre)    TextView trends_tre;
    @InjectView(R.id.trends_text)    TextView trends_text;
    @InjectView(R.id.nav_back_lin)     LinearLayout nav_back_lin;
    @InjectView(R.id.lober_lin)     LinearLayout lober_lin;
    @InjectView(R.id.tre_image)     ImageView tre_image;
    @InjectView(R.id.iv_choose_term)     ImageView iv_choose_term;
    @InjectView(R.id.ll_choose_term)     LinearLayout ll_choose_term;
    
    private static final String TAG = "TrendsActivity";
    /**
     * Request codes for recording a video and picking a stored video. The other request codes are
     * literals: 3 for members, 8 for image removal, 100 for the term, and 10001/10002 for
     * gallery/camera images.
     */
    private static final int VIDEO_CAPTURE0 = 0;
    private static final int VIDEO_CAPTURE1 = 1;
    /**
     * Attachment ids returned by the server, in the order the uploads finish. This order is not
     * the order the files were picked.
     */
    private ArrayList<String> arrayList ;
    /**
     * Attachment ids of uploaded images. Entry i belongs to the image whose list position is
     * flagList.get(i).
     */
    private ArrayList<String> changeImagList ;
    /**
     * Built in initUpData. It holds the attachment ids rearranged back into the order the images
     * were picked.
     */
    private ArrayList<String> changeNowImagList ;
    /**
     * Position in imagList of each image upload that succeeded, recorded in completion order.
     */
    private ArrayList<Integer> flagList ;
    /**
     * Group-activity toggle. 0 means off and 1 means on. It is flipped by rel_view and sent as
     * is_group.
     */
    private int changeNum = 0;
    private ImageView imag_view,clear_img;
    private ImageView photo_view;
    private UpLoadBean fromJson;
    private ImageView video_img;
    private ImageView video_imags;
    private RelativeLayout popu_rel;
    /**
     * 1 once an image has been added. 0 when there are no images, or when the media is a video. It
     * picks between the image and video branches in upload and publish.
     */
    private int flag = 0;
    /**
     * Flags of the starting intent. A value of 1 lets is_group be sent, and the value is passed on
     * to MemberActivity.
     */
    private int flags;
    private  Intent intent ;
    private String attachment_imag ="";
    /**
     * Extras of the starting intent. Both are passed on in the refresh broadcast after a
     * successful publish.
     */
    private int intExtra, arg;
    private SharePMananger manager;
    /**
     * The request in flight. Each new request cancels the previous one in its onPreExecute, and
     * the field is cleared in onFinish.
     */
    private AsyncHttpResponseHandler handler;
    private File tempFile;
    /**
     * Lock object for the upload callbacks that append to flagList and changeImagList.
     */
    private Object object;
    /**
     * The video file chosen by either video request. The size check and the video upload both read
     * it.
     */
    private File file,file2;
    /**
     * Server path of the uploaded video. It is sent as attachment_video_path.
     */
    private String real_path;
    private ImageView trend_close;
    private PopupWindow imgpopupWinds;
    private View view = null,views=null;
    private PopupWindow popupWind = null;
    private Bitmap bitmap = null;
    /**
     * Files to upload. For images this list runs parallel to imagArr, index for index. For a video
     * it holds just that one file.
     */
    private ArrayList<File> imagList ;
    /**
     * Local paths of picked images. They drive the preview grid, and images are removed by index
     * into this list.
     */
    private ArrayList<String> imagArr ;
	private String friend_str = "";
	/**
	 * Comma-terminated list of selected member uids. An empty value means nobody is mentioned, and
	 * publishing in group mode requires a non-empty value.
	 */
	private String uid_str ="";
	private ArrayList<FreindData> data2;
	/**
	 * Set by Receiver when a label is picked. initUpData sends its id and name when it is
	 * non-null.
	 */
	private LabelData mode = null;//标签
   private  Bitmap smallBitmap1;
    String imgName;
    /**
     * Index into termList of the chosen term. -1 means no term has been chosen.
     */
    private int termPosition = -1;
	private ArrayList<TermBean> termList;
	private Receiver receiver;
	private AsyncHttpResponseHandler handler2;	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPopupWind();
		initView();
		findData();
		ll_choose_term.setVisibility(View.GONE);
		ChooseTermBean  termBean = new ChooseTermBean();
		// Loads the terms. An empty list keeps the term row hidden, and a non-empty list shows it
		// and fills termList. A parse error or a failed request closes the screen.
		APIClient.getTermList(termBean, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}
			@Override
			protected void onPreExecute() {
				// Cancels a request that is still running, so only the newest one reports back.
				// onStarts here is paired with onStops in onFinish.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				onStarts();
			}
			@Override
			public void onSuccess(int statusCode, String response) {
				super.onSuccess(statusCode, response);
				try {
					JSONObject json = new JSONObject(response);
					int err_no = json.getInt("err_no");
					if (err_no==0) {
						JSONArray jsonArray = json.getJSONArray("data");
						if (jsonArray.length()==0) {
							ll_choose_term.setVisibility(View.GONE);
							return;
						}
						ll_choose_term.setVisibility(View.VISIBLE);
						termList = new ArrayList<>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object= jsonArray.getJSONObject(i);
							String id =  object.getString("id");				
							String name = object.getString("name");
							TermBean bean = new TermBean();
							bean.setId(id);
							bean.setName(name);
							termList.add(bean);
						}
					}else if (err_no ==2) {
						// err_no 2 is handed to initStart, the same way as in the upload callback.
						initStart();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("获取学期异常："+e.toString());
					TrendsActivity.this.finish();
				}
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				super.onFailure(arg0, arg1);
				// When offline, a toast appears only if a message came with the failure. Either
				// way, the screen finishes.
				if (!NetworkUtil.isNetworkConnected(TrendsActivity.this)) {
					if (arg1!=null) {
						showToast(R.string.network_error);
					}
				}else {
					showToast("获取学期异常："+arg1);
				}
				TrendsActivity.this.finish();
			}
		});
    }

    /**
     * 初始化控件
     */
    private void initView() {
    	// Reads the intent extras once. intExtra and arg are later passed back in the refresh
    	// broadcast.
    	object = new Object();
    	arrayList = new ArrayList<String>();
    	flags = this.getIntent().getFlags();
		intExtra = this.getIntent().getIntExtra("tre_memb", 0);
		arg = this.getIntent().getIntExtra("arg", 0);
		manager = SharePMananger.getInstance(this);
		
		trends_imgs.setOnClickListener(this);
        nav_back_lin.setOnClickListener(this);
        add_fir.setOnClickListener(this);
        add_sen.setOnClickListener(this);
        add_the.setOnClickListener(this);
        rel_imag.setOnClickListener(this);
        rel_tx.setOnClickListener(this);
        imag_fir.setOnClickListener(this);
        imag_sed.setOnClickListener(this);
        imag_the.setOnClickListener(this);
        imag_for.setOnClickListener(this);
        imag_fiv.setOnClickListener(this);
        imag_sex.setOnClickListener(this);
        imag_thev.setOnClickListener(this);
        imag_eh.setOnClickListener(this); 
        imag_ni.setOnClickListener(this); 
        ll_choose_term.setOnClickListener(this); 
        trends_lin_click.setOnClickListener(this); 
        right_str.setVisibility(View.GONE);
        fb_lin.setVisibility(View.VISIBLE); 
        // uclass 2 hides the label row. This matches the publish check, which requires a label
        // only for uclass 1.
        if (manager.getUclass()==2) {
			trends_lin_click.setVisibility(View.GONE);
		}else {
			trends_lin_click.setVisibility(View.VISIBLE);
		}
        trends_imgs.setOnTouchListener(touch);
        trends_lin.setOnTouchListener(touch);
        tre_rel.setOnTouchListener(touch);
        ll_choose_term.setOnTouchListener(touch);
        onFocusChange(false);
        // The group-activity row appears only for uclass 1 together with identify "1". In every
        // other case changeNum stays 0.
        if (manager.getUclass()==1) {
			if (manager.getIdentify().equals("1")) {
				tuanti_rel.setVisibility(View.VISIBLE);
			}else {
				tuanti_rel.setVisibility(View.GONE);
			}
		}else {
			tuanti_rel.setVisibility(View.GONE);
		}
        // Each tap flips changeNum between 0 and 1 and swaps which of the two icons is visible.
        rel_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (changeNum==0) {
					ti_img.setVisibility(View.GONE);
					ti_img_change.setVisibility(View.VISIBLE);
					changeNum = 1;
				}else {
					ti_img.setVisibility(View.VISIBLE);
					ti_img_change.setVisibility(View.GONE);
					changeNum = 0;
				}
			}
		});
    }
    /**
     * 接收数据
     */
    private void findData() {  //注册广播
    	// The receiver registered here stays active until onDestroy unregisters it. The lists are
    	// created after it and before any result can arrive.
    	initReceiver();
    	imagList = new ArrayList<File>();
    	imagArr = new ArrayList<String>();
    	flagList = new ArrayList<Integer>();
    	changeImagList = new ArrayList<String>();
    	changeNowImagList = new ArrayList<String>();
    }
  
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_fir://弹出图片上传dialog
            case R.id.add_sen://弹出图片上传dialog
            case R.id.add_the://弹出图片上传dialog
            case R.id.trends_imgs://弹出图片上传dialog
				// popupWind is never null after initPopupWind, which onCreate calls first. The 0.4
				// dim is undone in the popup's dismiss listener.
				if (popupWind != null) {
					view.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.activity_translate_in));
					popupWind.showAtLocation(trends_lin, Gravity.BOTTOM, 0, 0);
					updateBackground(0.4f);
				}
            	break;
            case R.id.ll_choose_term:
            	// The term screen opens only after terms have loaded. Result code 100 brings back
            	// the chosen index.
            	if (termList !=null && !termList.isEmpty()) {
            		TermActivity.actionStartForResult(this, termList,termPosition,100);
				}
            	break;
            case R.id.nav_back_lin://返回按钮
                finish();
                break;
            case R.id.rel_imag://发表
            	// Checks run in order and stop at the first failure: text present, at most 500
            	// characters, a label for uclass 1, a term when the term row is visible, and at
            	// least one member in group mode.
            	if ("".equals(trends_text.getText().toString())) {
					ToastShowUtil.showLog("发表内容不能为空");
					return;
				}
            	if (trends_text.getText().toString().length()>500) {
					ToastShowUtil.showLog("发表内容字数不超过500字");
					return;
				}
            	if (manager.getUclass()==1) {
            		if (trend_tex.getText().toString().equals("")||trend_tex.getText().toString().equals("选择分类标签")) {
            			ToastShowUtil.showLog("标签不能为空");
            			return;
            		}
				}
            	if (ll_choose_term.getVisibility()==View.VISIBLE && "选择学期".equals(tv_choose_term.getText())) {
            		ToastShowUtil.showLog("学期不能为空");
					return;
				}
            	if (changeNum == 1 && uid_str.equals("")) {
					ToastShowUtil.showLog("团体活动必须要@活动成员哦！");
					return;
				}
            	// onStarts is called before any upload. The matching onStops runs from the publish
            	// request's onFinish, when an upload fails, or here when the video is too large.
            	onStarts();
            	// Results from an earlier attempt are cleared, so a retry does not merge stale
            	// attachment ids into this post.
            	arrayList.clear();
            	flagList.clear();
            	changeImagList.clear();
            	changeNowImagList.clear();
            	attachment_imag = "";
            	if (imagList.size()!=0) {
            		// One upload starts per image and they run in parallel. The index i is passed
            		// along so initUpData can restore the picked order whatever order the answers
            		// come in.
            		if (flag == 1) {  //图片上传
                		for (int i =0;i<imagList.size();i++) {
                    		upLoadImg(imagList.get(i),i);
                		}
					}else {//视频上传
						try {
							// Integer division truncates. 8,912,896 bytes gives 8 and is allowed.
							// 9,437,184 bytes gives 9 and is rejected.
							if (getFileSizes(file)/1024/1024>8) {
								Toast.makeText(getApplicationContext(), "视频大小不能超过8M",Toast.LENGTH_SHORT).show();
								onStops();
								return;
							}
							// Position -1 marks the video upload, which upLoadImg does not record
							// in flagList.
							upLoadImg(file,-1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
            	}else {
            		// With no media, the post is sent straight away with text only.
            		initUpData();
				}
                break;
            case R.id.rel_tx://@活动成员
                // Request code 3 brings back the selected members with result code 1.
                Intent intent = new Intent(TrendsActivity.this, MemberActivity.class);
				intent.putExtra("memb", 2);
				intent.putExtra("tre_memb", intExtra);
				intent.putExtra("change_id", flags);
				FriendMemberBean bean = new FriendMemberBean();
				Bundle bundle = new Bundle();
				bundle.putSerializable("memberstar", bean);
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
                break;
            case R.id.trends_lin_click://标签
                Intent intents = new Intent(TrendsActivity.this, LabelActivity.class);
                // Sends the current label text so the label screen can mark it. The pick comes
                // back through the local broadcast, not as an activity result.
                intents.putExtra("change_position", trend_tex.getText().toString());
                intents.setFlags(1);
                startActivity(intents);
                break;
            case R.id.imag_fir:
            	// A tap on a preview image opens it for removal. The index it passes is that
            	// image's position in imagArr.
            	changeStar(0);
            	break;
            case R.id.imag_sed:
            	changeStar(1);
            	break;
            case R.id.imag_the:
            	changeStar(2);
            	break;
            case R.id.imag_for:
            	changeStar(3);
            	break;
            case R.id.imag_fiv:
            	changeStar(4);
            	break;
            case R.id.imag_sex:
            	changeStar(5);
            	break;
            case R.id.imag_thev:
            	changeStar(6);
            	break;
            case R.id.imag_eh:
            	changeStar(7);
            	break;
            case R.id.imag_ni:
            	changeStar(8);
            	break;
        }
    }

    /**
     * 初始化popupWind
     */
    private void initPopupWind() {
        // The popup is inflated only once. Its buttons start the camera, gallery, video capture or
        // video pick, and each button first dismisses the popup and restores full brightness.
        if (view == null) {
            view = LayoutInflater.from(TrendsActivity.this).inflate(
                    R.layout.activity_trends_popu, null);
            popupWind = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, false);
        }
        popu_rel = (RelativeLayout) view.findViewById(R.id.popu_rel);
        trend_close = (ImageView) view.findViewById(R.id.trend_close);
        imag_view = (ImageView) view.findViewById(R.id.imag_view);
        photo_view = (ImageView) view.findViewById(R.id.photo_view);
        video_img = (ImageView) view.findViewById(R.id.video_img);
        video_imags = (ImageView) view.findViewById(R.id.video_imags);
        imag_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWind.dismiss();
                updateBackground(1f);
                add_Image_from_camera();
            }
        });
        photo_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWind.dismiss();
                updateBackground(1f);
                add_Image_from_photo();
            }
        });
        video_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v1) {
				// A video cannot be added once images exist. The image paths, in turn, clear
				// imagList when flag is 0, which drops a chosen video.
				if (flag==1) {
					ToastShowUtil.showLog("图片与视频不能同时上传");
					return;
				}
                popupWind.dismiss();
                updateBackground(1f);
                add_Image_from_video();
            }
        });

        video_imags.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
				if (flag==1) {
					ToastShowUtil.showLog("图片与视频不能同时上传");
					return;
				}
                popupWind.dismiss();
                updateBackground(1f);
                add_Image_videos();
            }
        });
        trend_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWind.dismiss();
                updateBackground(1f);
                view.clearAnimation();
            }
        });
        // Dismissing by an outside touch or the back key also restores the background dim.
        popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateBackground(1f);
            }
        });
        view.startAnimation(AnimationUtils.loadAnimation(TrendsActivity.this,
                R.anim.activity_translate_in));
        popupWind.setContentView(view);
        // The popup gets a background drawable together with outside-touchable and focusable.
        // These settings let touches outside the popup and the back key dismiss it.
        popupWind.setBackgroundDrawable(new BitmapDrawable());
        popupWind.setOutsideTouchable(true);
        popupWind.setFocusable(true);
    }

    private void add_Image_from_photo() {
        // The gallery result arrives under 10001 with the picked image's content uri.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 10001);
    }

    private void add_Image_from_camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes to image.jpg in external storage. The 10002 branch reads that same
        // file back.
        Uri imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 10002);
    }
    private void add_Image_from_video() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); // 启动摄像
        // Quality 0 requests the low-quality recording mode.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
           startActivityForResult(intent,VIDEO_CAPTURE0);
    }
    private void add_Image_videos() { //选择本地视频
    	// On that brand the code uses GET_CONTENT instead of PICK. Both results come back under
    	// VIDEO_CAPTURE1.
    	if (Build.BRAND.equals("Meizu")) { 
    		intent = new Intent(Intent.ACTION_GET_CONTENT);    		
		}else {			
			intent = new Intent(Intent.ACTION_PICK,
	                   MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		}
		intent.setDataAndType(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");               
		startActivityForResult(intent, VIDEO_CAPTURE1);		
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only members whose flag is 1 count. Picking Ann (uid 5) and Bo (uid 9) gives friend_str
        // "@Ann@Bo" and uid_str "5,9,".
        if (requestCode == 3 && resultCode == 1) {
        	FriendMemberBean memberBean = (FriendMemberBean) data
					.getSerializableExtra("memberFri");
             if (memberBean == null) {
				return;
			}
             data2 = memberBean.getData();
			// A new pick replaces the earlier one.
			friend_str = "";
			uid_str = "";
			ArrayList<FreindData> data3 = new ArrayList<>();
			for (int i = 0; i < data2.size(); i++) {
				if (data2.get(i).getFlag() == 1) {
					friend_str = friend_str + "@" + data2.get(i).getTruename();
					if (i == 0) {
						uid_str = data2.get(i).getUid() + ",";
					} else {
						uid_str = uid_str + data2.get(i).getUid() + ",";
					}
					data3.add(data2.get(i));
				}
			}
			if (friend_str.equals("")) {
				trends_tre.setVisibility(View.GONE);
			} else {
				trends_tre.setVisibility(View.VISIBLE);
				trends_tre.setText(friend_str);
			}
        }
		// The returned index is also used to read the term id in initUpData, so it has to stay a
		// valid index into termList.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			termPosition = data.getIntExtra("term", -1);
			if (termPosition!=-1) {
				tv_choose_term.setText(termList.get(termPosition).getName());
				ll_choose_term.setBackgroundResource(R.drawable.tag_change);
				tv_choose_term.setTextColor(getResources().getColor(R.color.white));
				iv_choose_term.setVisibility(View.GONE);
			}
		}
        // The image branches below run only when the result is OK, so a cancelled pick leaves
        // every list unchanged.
        if (resultCode == RESULT_OK) {
        	switch (requestCode) {

			case 10001:
				try {
					// The decoded image is written again as a JPEG to a path given by FileUtil.
					// That new file, not the gallery original, is what gets uploaded.
					String path= FileUtil.resultPath();
					tempFile = new File(path);
					Uri mImageCaptureUri = data.getData();
                    FileOutputStream mOutToFile= null;
                    try {
                        // The image is subsampled by width to about 1000 px before it is written.
                        // A failure in any step returns early, before the lists change.
                        Bitmap bitmap=decodeSampledBitmapFromResource(TrendsActivity.this, mImageCaptureUri,1000,1000);
                        imgName = getPhotoFileName();
                        mOutToFile = new FileOutputStream(tempFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mOutToFile);
                        bitmap.recycle();
                        bitmap=null;
                        mOutToFile.close();
                    } catch (Exception ex) {
                        return;
                    }   finally{
                        try {
                            mOutToFile.close();
                        } catch (Exception ex) {

                        }
                    }

                    // The first image replaces whatever imagList held, such as a video file, and
                    // hides the video preview. From then on flag stays 1.
                    if (flag == 0) {
                        imagList.clear();
                        tre_rel.setVisibility(View.GONE);
                    }
                    imagList.add(tempFile);
                    imagArr.add(path);
				    int imageSize =imagList.size();
                    flag = 1;
                    imag_layout.setVisibility(View.VISIBLE);
                    deCrear(imagArr.size());
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
				break;

			case 10002://启动相机
				 String  path1 = FileUtil.resultPath();
					tempFile = new File(path1);
		           
		            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		            {
		                // loadBitmap rotates the captured image according to its EXIF tag before
		                // it is saved like a gallery image.
		                Bitmap bmap = loadBitmap(TrendsActivity.this, android.os.Environment.getExternalStorageDirectory() + "/image.jpg", true, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image.jpg")));
		                FileOutputStream fOut = null;
		                try
		                {
		                    fOut = new FileOutputStream(tempFile);
		                    bmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		                    bmap.recycle();
		                    bmap=null;
		                    fOut.close();
		                }
		                catch (Exception ex)
		                {
		                    return;
		                }   finally{
		                    try {
		                        fOut.close();
		                    } catch (Exception ex) {

		                    }
		                }

		                if (flag == 0) {
		                    imagList.clear();
		                    tre_rel.setVisibility(View.GONE);
		                }
		                imagList.add(tempFile);
		                imagArr.add(path1);
		                int size =imagList.size();
		                flag = 1;
		                imag_layout.setVisibility(View.VISIBLE);
		                deCrear(imagArr.size());
		            }

				break;
			case 10003://裁剪

                String action = data.getAction();
                tempFile = new File(action);
				imagList.add(tempFile);
				int size =imagList.size();
                break;
        	}
        }
       
        // A recorded video is looked up through its returned uri to get its id and file path. The
        // id gives a MINI_KIND thumbnail for the preview.
        if (resultCode == RESULT_OK && requestCode == VIDEO_CAPTURE0) {
            Uri uris = data.getData();
            Cursor cursor = getContentResolver().query(uris,
                    null, null, null, null);

            if (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
               bitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(),id,MediaStore.Video.Thumbnails.MINI_KIND,null);
              tre_rel.setVisibility(View.VISIBLE);
              trends_imag.setVisibility(View.VISIBLE);
              trends_imag.setImageBitmap(bitmap);
              imag_layout.setVisibility(View.GONE);
                Log.d("ddd", "filepath==" + filepath);
                file= new File(filepath);

                imagList.clear();
                imagList.add(file);
            }
            if (cursor != null) {
                cursor.close();
            }
        }else if ((resultCode == RESULT_OK)&& (requestCode == VIDEO_CAPTURE1)) {		
			// A picked video is resolved to a file. Its first frame becomes the preview, and
			// imagList ends up holding only this file.
			file = getFileByUri(data.getData());
	        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
	        mmr.setDataSource(file.getAbsolutePath());
	        //获取第一帧图像的bitmap对象
	        bitmap  = mmr.getFrameAtTime();
	        // Reads the metadata value that the next line logs as the duration.
	        String s= mmr.extractMetadata(9);
	        try {
	            mmr.release();
	        } catch (IOException e) {
	        }
	        Log.d("ddd", "duration==" + s);
	        int ss=Integer.parseInt(s);
	        tre_rel.setVisibility(View.VISIBLE);
	        trends_imag.setVisibility(View.VISIBLE);
	        trends_imag.setImageBitmap(bitmap);
	        imag_layout.setVisibility(View.GONE);          
	        imagList.clear();
	        imagList.add(file);
        }
        // A result of 0 means nothing is removed. A result of 9 drops the first image from both
        // lists, and flag goes back to 0 once no image is left. Any other nonzero value is used as
        // an index into both imagArr and imagList, so both lists must stay in the same order.
        if (requestCode == 8 && resultCode != 0) {
        	if (resultCode == 9) {
            	imagArr.remove(0);
            	imagList.remove(0);
            	flag = imagArr.isEmpty() ? 0 : 1;
            	deCrear(0);
			}else {
	        	imagArr.remove(resultCode);
	        	imagList.remove(resultCode);
	        	deCrear(resultCode);
			}
        }
    }
    /** 
     * 获取指定文件大小 
     */  
    public long getFileSizes(File f) throws Exception{  
        // Size is read as the bytes available from a fresh stream over the file. onClick converts
        // that number to megabytes.
        long size = 0;  
        if (f.exists()){  
            FileInputStream fis = null;  
            fis = new FileInputStream(f);  
            size = fis.available();  
            fis.close();
        }else{  
            f.createNewFile();  
            System.out.println("文件不存在");  
        }  
        return size;  
    }  
    
    /**
     * Turns a file or content uri into a File. For any other scheme, or when no path is found, it
     * returns null.
     */
    public File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                .append(Images.ImageColumns.DATA).append("=")
                .append("?")
                .append(")");
                Cursor cur = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[] {Images.ImageColumns._ID, Images.ImageColumns.DATA },
                        buff.toString(), new String[] { path }, null );
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = { Images.ImageColumns.DATA };
            // For content uris the file path is read from the DATA column of the first row.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(Images.ImageColumns.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            if (path != null) {
                return new File(path);
            }
        } else
            Log.i("TrendsActivity", "Uri Scheme:" + uri.getScheme());

        return null;
    }

    /**
     * Runs 100 ms later on the main thread, after onCreate has returned. With false it hides the
     * soft keyboard using trends_lin's window token.
     */
    private void onFocusChange(final boolean hasFocus) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) trends_lin.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(trends_lin.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    //注册广播
    private void initReceiver() {
        // Listens only for the label-list action, through the local broadcast manager. onDestroy
        // unregisters the same receiver.
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvenia.renrentong.action_label_list");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mode = (LabelData) intent.getSerializableExtra("label");
            // Only a non-empty name updates the label row. mode is kept either way and read by
            // initUpData.
            if (mode.getName() != null && !mode.getName().equals("") && trend_tex != null) {
                trend_tex.setText(mode.getName());
                trends_lin_click.setBackgroundResource(R.drawable.tag_change);
                trend_tex.setTextColor(getResources().getColor(R.color.white));
                tre_image.setVisibility(View.GONE);
            }

        }
    }

    private void loadImag(ImageView imageView,String url) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage("file://"+url, imageView,ApplicationUtil.getDisplayImageNoDefaultOptions());
	}
    /**
     * 图片压缩
     */

	public static Bitmap getCompressBitmap(Context mContext, Uri uri,
			int targetWidth, int targetHeight) {
		// The first decode fills only outWidth and outHeight. The second decode reads the full
		// image, because opts keeps the default sample size.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(mContext.getContentResolver()
					.openInputStream(uri), null, opts);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		int height = opts.outHeight;
		int width = opts.outWidth;
		opts.inJustDecodeBounds = false;
		try {
			bitmap = BitmapFactory.decodeStream(mContext.getContentResolver()
					.openInputStream(uri), null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

    /**
     * 按目标宽度计算采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int targetWidth, int targetHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Only the width is compared with the target. A width of 1500 with target 1000 rounds 1.5
        // up to 2, 3000 gives 3, and any width up to 1000 keeps 1.
        int inSampleSize = 1;
        if(width>targetWidth){
            inSampleSize = Math.round((float)width/(float)targetWidth);
        }
        return inSampleSize;

    }

    /**
     * 按采样率解码uri指向的图片
     */
    public static Bitmap decodeSampledBitmapFromResource(Context mContext,Uri uri,
                                                         int targetWidth, int targetHeight) throws FileNotFoundException {
        //First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The image is decoded twice from two streams, because the bounds-only pass uses up the
        // first one. A uri that cannot be opened throws FileNotFoundException to the caller.
        options.inJustDecodeBounds = true;
        InputStream in = mContext.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            IoUtils.closeSilently(in);
        }
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        in = mContext.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    private String getPhotoFileName()
    {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is written as literal text in front of the formatted time, and ".jpg"
        // is appended.
        SimpleDateFormat dateFormat= new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date)+".jpg";

    }
    private void upLoadImageView(ArrayList<String> imagArr){
        int uid = manager
                .getUid();
        Type type1 = new TypeToken<TaskTrendBean>() {
        }.getType();
        // Sends a list of paths to uploadTask with type "1". Both callbacks only call the
        // handler's defaults.
        NVHttpControlUtil.getInstance().uploadTask(uid,"1",
                imagArr, new AsynHttpHandler<TaskTrendBean>(TrendsActivity.this, type1, "请稍候...") {

                    @Override
                    public void onSuccess(TaskTrendBean ben) {
                        super.onSuccess(ben);

                    }

                    @Override
                    public void onFailure(int statusCode, String error_content) {
                        super.onFailure(statusCode, error_content);
                    }
                });
    }
    /**
     * 图片上传
     */
    private void upLoadImg(File imgl,final int position){
    	// Uploads one file with the user's uid. position is the image's index, or -1 for a video.
    	TrendImgBean img = new TrendImgBean();
    	img.setUid(manager.getUid());
    	img.setFile(imgl);
    	APIClient.upLoadImg(img, new AsyncHttpResponseHandler()   {
    		// Left empty so that parallel image uploads neither cancel one another nor replace the
    		// shared handler field.
    		@Override
    		protected void onPreExecute() {

    		}
    		@Override
    		public void onSuccess(int statusCode, String content) {
    			try {
    				JSONObject jsonobj = new JSONObject(content);
    				int err_no = jsonobj.getInt("err_no");
    				if (err_no == 0) {			
    					Gson gson = new Gson();
    					fromJson = gson.fromJson(content, UpLoadBean.class);
    					// Every successful upload, image or video, adds its attachment id here.
    					// Its size counts how many have finished.
    					arrayList.add(fromJson.getData().getAttachment_id());
    					if (flag == 1) {
    						// The position and id are appended together under one lock, so entry i
    						// of flagList always pairs with entry i of changeImagList.
    						synchronized (object) {
        						if (arrayList.size() ==1) {
        							flagList.add(position);
        	    					changeImagList.add(fromJson.getData().getAttachment_id());
    							}else {
    								flagList.add(position);
    								changeImagList.add(fromJson.getData().getAttachment_id());
    							}
							}
        					// Publishing happens once, when the last image answers. If any image
        					// upload fails, arrayList never reaches the full count and nothing is
        					// published.
        					if (arrayList.size() == imagArr.size()) {
        						initUpData();
        					}
						}else {
							// A video is a single upload, so the post is sent as soon as its path
							// comes back.
							real_path = fromJson.getData().getPath();
							initUpData();
						}
    					
    				}else if (err_no == 2) {
    					initStart();
    				}else {
    					onStops();
    				}
    			} catch (Exception e) {
    				onStops();
    			}
    		}
    		@Override
    		public void onFailure(Throwable arg0, String arg1) {
    			// Any upload failure ends the busy state begun in onClick. Uploads still running
    			// are not stopped.
    			onStops();
    			if (!NetworkUtil.isNetworkConnected(TrendsActivity.this)) {
					if (arg1!=null) {
						showToast(R.string.network_error);	
					}
				}
    		}
    		@Override
    		public void onFinish() {
    		}
    	});
    	
    }

	/**
     * 发布动态
     */
    private void initUpData() {
    	// Assembles the post fields from the stored state and sends the request. It runs only
    	// after the uploads have finished, or directly when there is no media.
    	TrendUpBean trend = new TrendUpBean();
    	trend.setUid(manager.getUid());
		// uclass 1 sends the id as class_id, uclass 2 as circle_id. Any other value sends neither.
		if (manager.getUclass()==1) {
			trend.setClass_id(manager.getUclassId());
		}else if (manager.getUclass()==2) {
			trend.setCircle_id(manager.getUclassId());
		}
		// is_group is sent only when flags is 1 and identify is "1". at_uids is sent on every
		// path.
		if (flags == 1) {
			if (manager.getIdentify().equals("1")) {
				trend.setIs_group(changeNum);
				trend.setAt_uids(uid_str);
			}else {
				trend.setAt_uids(uid_str);
			}
		}else {
			trend.setAt_uids(uid_str);
		}
		if (mode != null) {
			trend.setTagId(mode.getId());
			trend.setTag(mode.getName());
		}
		// The term is sent only when the loaded list is non-empty and an index has been chosen.
		if (termList !=null && !termList.isEmpty() && termPosition!=-1) {
			trend.setTerm(termList.get(termPosition).getId());
		}
		trend.setContent(trends_text.getText().toString());
		if (arrayList.size() !=0) {
			if (flag == 1) {
				// The ids are put back in picked order. With three images finishing in the order
				// 2, 0, 1, flagList is [2,0,1] and changeImagList is [c,a,b]. changeNowImagList
				// starts as ["0","1","2"] and ends as [a,b,c], so attachment_image is ",a,b,c".
				for (int i =0;i<flagList.size();i++) {
					changeNowImagList.add(i+"");
				}
				for (int i =0;i<flagList.size();i++) {
					changeNowImagList.set(flagList.get(i), changeImagList.get(i));
				}
				for (int i =0;i<changeNowImagList.size();i++) {
					attachment_imag = attachment_imag +","+changeNowImagList.get(i);
				}
				trend.setAttachment_image(attachment_imag);
			}else if (flag == 0) {
				// A video post sends its single attachment id together with the server path saved
				// in real_path.
				trend.setAttachment_video(arrayList.get(0));
				trend.setAttachment_video_path(real_path);
			}
		}
    	
        APIClient.initTrendsDatas(trend, new AsyncHttpResponseHandler() {
            private UpLoadBean fromJson;
            @Override
            public void onFinish() {
                handler = null;
                onStops();
            }
            @Override
            protected void onPreExecute() {
                // onStops in onFinish ends the busy state started in onClick, whether the request
                // succeeds or fails.
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
            }
            @Override
            public void onSuccess(int statusCode, String content) {
				// On success it broadcasts the trend-message action, carrying the starting
				// intent's flags and arg, then closes the screen.
				Toast.makeText(TrendsActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.renvenia.renrentong.action_trend_message");
                intent.setFlags(intExtra);
				intent.putExtra("arg", arg);
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                        .getInstance(TrendsActivity.this);
                localBroadcastManager.sendBroadcast(intent);
                finish();
            }

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				// On failure the screen stays open with the entered content. A toast appears only
				// when offline and a message came with the failure.
				if (!NetworkUtil.isNetworkConnected(TrendsActivity.this)) {
					if (arg1!=null) {
						showToast(R.string.network_error);	
					}
				}
			}
        });
    }
    
    /**
     * 布局变化
     */
    private void deCrear(final int size){
    	// The layout depends only on imagArr.size(), not on the argument. Each image is shown at
    	// the preview slot with its index in imagArr, because removal uses that index.
    	final int change = imagArr.size();
    	if (change<=4) {
    		trend_lin_fir.setVisibility(View.VISIBLE);
    		trend_lin_sen.setVisibility(View.GONE);
    		trend_lin_the.setVisibility(View.GONE);
			if (change == 0) {
				// With no images left, only the first add button shows.
				imag_fir.setVisibility(View.GONE);
				imag_sed.setVisibility(View.GONE);
				imag_the.setVisibility(View.GONE);
				imag_for.setVisibility(View.GONE);
				imag_fiv.setVisibility(View.GONE);
				imag_sex.setVisibility(View.GONE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.VISIBLE);
				add_sen.setVisibility(View.GONE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==1) {
				loadImag(imag_fir, imagArr.get(0));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.GONE);
				imag_the.setVisibility(View.GONE);
				imag_for.setVisibility(View.GONE);
				imag_fiv.setVisibility(View.GONE);
				imag_sex.setVisibility(View.GONE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.VISIBLE);
				add_sen.setVisibility(View.GONE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==2) {
				loadImag(imag_fir, imagArr.get(0));
				loadImag(imag_sed, imagArr.get(1));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.GONE);
				imag_for.setVisibility(View.GONE);
				imag_fiv.setVisibility(View.GONE);
				imag_sex.setVisibility(View.GONE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.VISIBLE);
				add_sen.setVisibility(View.GONE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==3) {
				loadImag(imag_fir, imagArr.get(0));
				loadImag(imag_sed, imagArr.get(1));
				loadImag(imag_the, imagArr.get(2));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.VISIBLE);
				imag_for.setVisibility(View.GONE);
				imag_fiv.setVisibility(View.GONE);
				imag_sex.setVisibility(View.GONE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.VISIBLE);
				add_sen.setVisibility(View.GONE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==4) {
				// Four images show the second row, and the add button moves to add_sen.
				trend_lin_sen.setVisibility(View.VISIBLE);
				loadImag(imag_fir, imagArr.get(0));
				loadImag(imag_sed, imagArr.get(1));
				loadImag(imag_the, imagArr.get(2));
				loadImag(imag_for, imagArr.get(3));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.VISIBLE);
				imag_for.setVisibility(View.VISIBLE);
				imag_fiv.setVisibility(View.GONE);
				imag_sex.setVisibility(View.GONE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.GONE);
				add_sen.setVisibility(View.VISIBLE);
				add_the.setVisibility(View.GONE);
				return;
			}
		}else if (change>4 && change<=8) {
			// Five to eight images show two rows. At eight the third row appears and add_the
			// becomes the add button.
			trend_lin_fir.setVisibility(View.VISIBLE);
			trend_lin_sen.setVisibility(View.VISIBLE);
			trend_lin_the.setVisibility(View.GONE);
			if (change==5) {
				loadImag(imag_fir, imagArr.get(0));
				loadImag(imag_sed, imagArr.get(1));
				loadImag(imag_the, imagArr.get(2));
				loadImag(imag_for, imagArr.get(3));
				loadImag(imag_fiv, imagArr.get(4));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.VISIBLE);
				imag_for.setVisibility(View.VISIBLE);
				imag_fiv.setVisibility(View.VISIBLE);
				imag_sex.setVisibility(View.GONE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.GONE);
				add_sen.setVisibility(View.VISIBLE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==6) {
				loadImag(imag_fir, imagArr.get(0));
				loadImag(imag_sed, imagArr.get(1));
				loadImag(imag_the, imagArr.get(2));
				loadImag(imag_for, imagArr.get(3));
				loadImag(imag_fiv, imagArr.get(4));
				loadImag(imag_sex, imagArr.get(5));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.VISIBLE);
				imag_for.setVisibility(View.VISIBLE);
				imag_fiv.setVisibility(View.VISIBLE);
				imag_sex.setVisibility(View.VISIBLE);
				imag_thev.setVisibility(View.GONE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.GONE);
				add_sen.setVisibility(View.VISIBLE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==7) {
				loadImag(imag_fir, imagArr.get(0));
				loadImag(imag_sed, imagArr.get(1));
				loadImag(imag_the, imagArr.get(2));
				loadImag(imag_for, imagArr.get(3));
				loadImag(imag_fiv, imagArr.get(4));
				loadImag(imag_sex, imagArr.get(5));
				loadImag(imag_thev, imagArr.get(6));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.VISIBLE);
				imag_for.setVisibility(View.VISIBLE);
				imag_fiv.setVisibility(View.VISIBLE);
				imag_sex.setVisibility(View.VISIBLE);
				imag_thev.setVisibility(View.VISIBLE);
				imag_eh.setVisibility(View.GONE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.GONE);
				add_sen.setVisibility(View.VISIBLE);
				add_the.setVisibility(View.GONE);
				return;
			}else if (change==8) {
				loadImag(imag_fir, imagArr.get(0));
				trend_lin_the.setVisibility(View.VISIBLE);
				loadImag(imag_sed, imagArr.get(1));
				loadImag(imag_the, imagArr.get(2));
				loadImag(imag_for, imagArr.get(3));
				loadImag(imag_fiv, imagArr.get(4));
				loadImag(imag_sex, imagArr.get(5));
				loadImag(imag_thev, imagArr.get(6));
				loadImag(imag_eh, imagArr.get(7));
				imag_fir.setVisibility(View.VISIBLE);
				imag_sed.setVisibility(View.VISIBLE);
				imag_the.setVisibility(View.VISIBLE);
				imag_for.setVisibility(View.VISIBLE);
				imag_fiv.setVisibility(View.VISIBLE);
				imag_sex.setVisibility(View.VISIBLE);
				imag_thev.setVisibility(View.VISIBLE);
				imag_eh.setVisibility(View.VISIBLE);
				imag_ni.setVisibility(View.GONE);
				add_fir.setVisibility(View.GONE);
				add_sen.setVisibility(View.GONE);
				add_the.setVisibility(View.VISIBLE);
				return;
			}
		}else if (change==9) {
			// Nine images fill all three rows and no add button is shown, so no tenth image can be
			// added from the grid.
			loadImag(imag_fir, imagArr.get(0));
			loadImag(imag_sed, imagArr.get(1));
			loadImag(imag_the, imagArr.get(2));
			loadImag(imag_for, imagArr.get(3));
			loadImag(imag_fiv, imagArr.get(4));
			loadImag(imag_sex, imagArr.get(5));
			loadImag(imag_thev, imagArr.get(6));
			loadImag(imag_eh, imagArr.get(7));
			loadImag(imag_ni, imagArr.get(8));
			imag_fir.setVisibility(View.VISIBLE);
			imag_sed.setVisibility(View.VISIBLE);
			imag_the.setVisibility(View.VISIBLE);
			imag_for.setVisibility(View.VISIBLE);
			imag_fiv.setVisibility(View.VISIBLE);
			imag_sex.setVisibility(View.VISIBLE);
			imag_thev.setVisibility(View.VISIBLE);
			imag_eh.setVisibility(View.VISIBLE);
			imag_ni.setVisibility(View.VISIBLE);
			trend_lin_fir.setVisibility(View.VISIBLE);
			trend_lin_sen.setVisibility(View.VISIBLE);
			trend_lin_the.setVisibility(View.VISIBLE);
			add_fir.setVisibility(View.GONE);
			add_sen.setVisibility(View.GONE);
			add_the.setVisibility(View.GONE);
		}
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the same index mapping as onClick.
        switch (v.getId()) {
            case R.id.imag_fir:
            	changeStar(0);
            	break;
            case R.id.imag_sed:
            	changeStar(1);
            	break;
            case R.id.imag_the:
            	changeStar(2);
            	break;
            case R.id.imag_for:
            	changeStar(3);
            	break;
            case R.id.imag_fiv:
            	changeStar(4);
            	break;
            case R.id.imag_sex:
            	changeStar(5);
            	break;
            case R.id.imag_thev:
            	changeStar(6);
            	break;
            case R.id.imag_eh:
            	changeStar(7);
            	break;
            case R.id.imag_ni:
            	changeStar(8);
            	break;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
    private void changeStar(int size){
    	Intent intent = new Intent(TrendsActivity.this,DetDrawActivity.class);
    	// Index 0 is sent as 9 because a result code of 0 means nothing was removed. The
    	// requestCode 8 branch maps 9 back to index 0.
    	if (size == 0) {
    		intent.setFlags(9);
		}else {
			intent.setFlags(size);
		}
    	// The image's path goes in the "task" extra. size must be a valid index into imagArr.
    	intent.putExtra("task", imagArr.get(size));
    	startActivityForResult(intent, 8);
    }

	@Override
	public int getContentViewResId() {
		return R.layout.activity_trends;
	}
	/**
	 * Decodes the captured image subsampled to about 1000 px wide. With adjustOritation false it
	 * always reads image.jpg in external storage and ignores imgPath.
	 */
	public static Bitmap loadBitmap(Context context, String imgPath, boolean adjustOritation, Uri mImageCaptureUri)
	{
	    Bitmap bitmap=null;
        if (!adjustOritation)
	    {
		    try {
				return decodeSampledBitmapFromResource(context, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image.jpg")),1000,1000);
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

	    }
	    else
	    {
	        try {
	            bitmap=decodeSampledBitmapFromResource(context,mImageCaptureUri,1000,1000);
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        }

	        int orientation = 0;
	        ExifInterface exifInterface = null;
	        try
	        {
	            // The orientation comes from the EXIF data of the file at imgPath, not from the
	            // decoded uri, so the two should name the same picture.
	            exifInterface = new ExifInterface(imgPath);
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	        if (exifInterface != null)
	        {
	            int value = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

	            switch (value)
	            {
	                case ExifInterface.ORIENTATION_ROTATE_90:
	                    orientation = 90;
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_180:
	                    orientation = 180;
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_270:
	                    orientation = 270;
	                    break;
	            }
	        }
	        // Only the three rotation tags trigger a rotation. A 1000×750 bitmap tagged 90 comes
	        // out 750×1000. Any other tag, or a missing tag, leaves the bitmap as decoded.
	        if (orientation != 0) {
	            Matrix matrix = new Matrix();
	            matrix.postRotate(orientation);
	            bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
	        }
	    }
	    return bitmap;
	}
}
