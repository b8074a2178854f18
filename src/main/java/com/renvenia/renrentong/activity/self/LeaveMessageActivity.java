/*
 * Runs the feedback screen: the user writes a message of up to 300 characters, picks a category
 * and attaches up to four photos from the gallery or camera, then sends. Each picked image is
 * shrunk, written to a file from FileUtil.resultPath() and recorded in two parallel lists:
 * imagList holds the Files for upload and imagArr holds the paths for thumbnails and preview. On
 * send, each image is uploaded separately. The last successful upload triggers publishedComments,
 * which puts the returned attachment ids back in the order the images were picked. A broadcast
 * from the picture preview removes an image from both lists, and onResume redraws the four slots
 * from imagArr.
 */
package com.renvenia.renrentong.activity.self;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.AddMessageBean;
import com.renvenia.renrentong.http.request.TrendImgBean;
import com.renvenia.renrentong.http.response.UpLoadBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.FileUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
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
 * 留言
 */
public class LeaveMessageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These fields are filled by LeaveMessageActivity$$ViewInjector.inject and must stay
	 * package-visible for it to assign them.
	 */
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.right_str)
	TextView right_str;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.use_problem)
	TextView use_problem;
	@InjectView(R.id.improvements)
	TextView improvements;
	@InjectView(R.id.message_close)
	ImageView message_close;
	@InjectView(R.id.leave_massage_content)
	EditText leave_massage_content;
	@InjectView(R.id.add_img1)
	ImageView add_img1;
	@InjectView(R.id.add_img2)
	ImageView add_img2;
	@InjectView(R.id.add_img3)
	ImageView add_img3;
	@InjectView(R.id.add_img4)
	ImageView add_img4;
	@InjectView(R.id.leave_lin)
	FrameLayout leave_lin;
	@InjectView(R.id.lev_rel)
	RelativeLayout lev_rel;
	/**
	 * Controls inside the photo-source popup, found from the popup's own inflated view rather than
	 * injected.
	 */
	private ImageView imag_message_view, photo_message_view, message_closepup;
	private RelativeLayout popu_message_rel;
	/**
	 * Files to upload, index-aligned with imagArr; both lists are added to and removed from at the
	 * same position.
	 */
	private ArrayList<File> imagList;
	private ArrayList<String> imagArr;
	/**
	 * For each finished upload, the position of its image in imagList, in completion order; entry
	 * i pairs with changeImagList entry i.
	 */
	private ArrayList<Integer> flagList;
	/**
	 * Attachment ids returned by the server, in the order the uploads finished.
	 */
	private ArrayList<String> changeImagList;
	/**
	 * The ids rearranged into imagList order by publishedComments.
	 */
	private ArrayList<String> changeNowImagList;
	private SharePMananger manager;

	/**
	 * findData runs before initReceiver, so the lists exist before a delete broadcast can touch
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findData();
		initView();
		initReceiver();
	}

	private void initView() {
		manager = SharePMananger.getInstance(this);
		initPopupWind();
		rel_imag.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
		use_problem.setOnClickListener(this);
		improvements.setOnClickListener(this);
		message_close.setOnClickListener(this);
		lev_rel.setOnClickListener(this);
		// Shows the keyboard 700 ms after creation; onDestroy removes this callback so it cannot
		// fire after the screen is gone.
		handlers.postDelayed(gotoMainRunnable, 700);
		leave_massage_content.addTextChangedListener(new TextWatcher() {
			// One Toast is created lazily and reused, so repeated overflow does not stack new
			// toasts.
			Toast mToast = null;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// When the text passes 300 characters, the character just before the cursor is
				// deleted. Typing the 301st character at the end gives selection 301..301, so
				// delete(300, 301) removes exactly that character.
				int editStart = leave_massage_content.getSelectionStart();
				int editEnd = leave_massage_content.getSelectionEnd();
				boolean flag = s.length() > 300;
				if (flag) {
					if (mToast == null) {
						// A duration of 0 is Toast.LENGTH_SHORT.
						mToast = Toast.makeText(mContext, "消息内容不超过300字", 0 * 1000);
					}
					mToast.show();
					((Editable) s).delete(editStart - 1, editEnd);
					leave_massage_content.setTextKeepState(s);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		add_img1.setOnClickListener(this);
		add_img2.setOnClickListener(this);
		add_img3.setOnClickListener(this);
		add_img4.setOnClickListener(this);
		right_str.setText("发送");
	}

	/**
	 * Creates the empty image and upload lists used by the picking and sending code.
	 */
	private void findData() {
		imagList = new ArrayList<File>();
		imagArr = new ArrayList<String>();
		flagList = new ArrayList<Integer>();
		changeImagList = new ArrayList<String>();
		changeNowImagList = new ArrayList<String>();
	}
	
	/**
	 * 初始化popupWind
	 * 
	 */
	private void initPopupWind() {
		// The popup view is inflated only once, so the listeners below are bound to that single
		// instance.
		if (view == null) {
			view = LayoutInflater.from(this).inflate(R.layout.activity_message_popu, null);
			popupWind = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		}
		popu_message_rel = (RelativeLayout) view.findViewById(R.id.popu_message_rel);
		message_closepup = (ImageView) view.findViewById(R.id.message_closepup);
		imag_message_view = (ImageView) view.findViewById(R.id.imag_message_view);
		photo_message_view = (ImageView) view.findViewById(R.id.photo_message_view);
		// Alpha 200 out of 255 makes the popup backdrop partly transparent.
		popu_message_rel.getBackground().setAlpha(200);
		imag_message_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				// Each popup action restores full window brightness, undoing the 0.4 dim applied
				// by showPictureAndPop.
				updateBackground(1.0f);
				add_Image_from_camera();
			}
		});
		photo_message_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				add_Image_from_photo();
			}
		});
		message_closepup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				view.clearAnimation();
			}
		});
		popupWind.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				updateBackground(1.0f);
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
		popupWind.setContentView(view);
		// An empty drawable background together with outside-touchable and focusable lets taps
		// outside the popup dismiss it, which then runs the brightness reset in onDismiss.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);
	}

	/**
	 * 从相册里面获取图片
	 */
	private void add_Image_from_photo() {
		// Request code 10001 is matched in onActivityResult and handled as a gallery pick.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 10001);
	}

	/**
	 * 获取相机里面的图片
	 */
	private void add_Image_from_camera() {
		Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to image.jpg in external storage. Case 10002 in
		// onActivityResult reads that same file rather than the returned intent.
		intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
		startActivityForResult(intentFromCapture, 10002);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_lin:
			finish();
			break;
		// Slot n opens the preview if image n already exists, otherwise the photo-source popup.
		case R.id.add_img1:
			showPictureAndPop(0);
			break;
		case R.id.add_img2:
			showPictureAndPop(1);
			break;
		case R.id.add_img3:
			showPictureAndPop(2);
			break;
		case R.id.add_img4:
			showPictureAndPop(3);
			break;
		case R.id.rel_imag:// 发送
			// TextUtils.isEmpty only checks for zero length, so a message made only of spaces
			// still passes.
			if (TextUtils.isEmpty(leave_massage_content.getText().toString())) {
				showToast("您还没有添加留言内容");
			} else {
				// With images, all uploads run in parallel and the message is sent from the last
				// successful upload callback. Without images, it is sent at once. Both paths call
				// onStarts first, and onStops runs in the send request's onFinish or when an image
				// upload fails. Each send starts
				// from empty upload lists, so a send after a failed one counts and sends again.
				arrayList.clear();
				flagList.clear();
				changeImagList.clear();
				changeNowImagList.clear();
				attachment_ids = "";
				if (imagList == null || imagList.size() == 0) {// 无图片发送
					onStarts();
					publishedComments();
				} else {// 有图片发送
					onStarts();
					for (int i = 0; i < imagList.size(); i++) {
						upLoadImg(imagList.get(i), i);
					}
				}
			}
			break;
		case R.id.use_problem:// 使用问题
			// categoryId 1 marks the message as a usage problem and 2 as an improvement
			// suggestion; the two tabs swap highlight and text colour between themselves.
			categoryId = 1;
			use_problem.setBackgroundDrawable(getResources().getDrawable(R.drawable.massage_title));
			improvements.setBackgroundDrawable(null);
			use_problem.setTextColor(getResources().getColor(R.color.white));
			improvements.setTextColor(getResources().getColor(R.color.introduction_color));
			break;
		case R.id.improvements:// 改进建议
			categoryId = 2;
			improvements.setBackgroundDrawable(getResources().getDrawable(R.drawable.massage_title));
			use_problem.setBackgroundDrawable(null);
			improvements.setTextColor(getResources().getColor(R.color.white));
			use_problem.setTextColor(getResources().getColor(R.color.introduction_color));
			break;
		case R.id.message_close:
			// Clears the message text but leaves attached images and the chosen category as they
			// are.
			leave_massage_content.setText("");
			break;
		case R.id.lev_rel:
			showSoft();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 留言图片
	 * 
	 * @param file
	 */
	private UpLoadBean upLoadBean;
	private int i = 0;
	/**
	 * Lock object for the paired appends to flagList and changeImagList.
	 */
	private Object object = new Object();
	/**
	 * Ids of finished uploads; its size counts completed uploads, and send fires when that count
	 * reaches imagList.size().
	 */
	private ArrayList<String> arrayList = new ArrayList<String>();

	/**
	 * Uploads one image with the current uid. index is the image's position in imagList and is
	 * recorded on success so publishedComments can restore the order.
	 */
	private void upLoadImg(final File file, final int index) {
		TrendImgBean bean = new TrendImgBean();
		bean.setUid(manager.getUid());
		bean.setFile(file);
		APIClient.upLoadImg(bean, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Gson gson = new Gson();
				upLoadBean = gson.fromJson(content, UpLoadBean.class);
				// The id is added to arrayList first, so the size check below also counts this
				// upload.
				arrayList.add(upLoadBean.getData().getAttachment_id() + "");
				// Both branches do the same thing: they append index and id as a pair, keeping
				// flagList[i] and changeImagList[i] about the same upload.
				synchronized (object) {
					if (arrayList.size() == 1) {
						flagList.add(index);
						changeImagList.add(upLoadBean.getData().getAttachment_id() + "");
					} else {
						flagList.add(index);
						changeImagList.add(upLoadBean.getData().getAttachment_id() + "");
					}
				}
				if (arrayList.size() == imagList.size()) {
					publishedComments();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// The network-error toast only appears when the device is offline and a response
				// body exists; any failure still ends the progress indicator.
				if (!NetworkUtil.isNetworkConnected(LeaveMessageActivity.this) && content != null) {
					showToast(R.string.network_error);
				}
				onStops();
			}

			@Override
			public void onFinish() {
				
			}
		});
	}

	private int categoryId = 1;
	private String attachment_ids = "";

	/**
	 * 发送留言
	 * 
	 */
	private void publishedComments() {
		AddMessageBean bean = new AddMessageBean();
		bean.setUid(manager.getUid() + "");
		bean.setCategoryId(categoryId + "");
		bean.setContent(leave_massage_content.getText().toString());
		// Fills changeNowImagList with one placeholder per upload so set() below has a slot at
		// every index. The second loop then puts each id at its image's position. With uploads 2,
		// 0 and 1 finishing first to last with ids 77, 55 and 66, flagList is [2,0,1] and
		// changeImagList is [77,55,66], giving ["55","66","77"].
		for (int i = 0; i < flagList.size(); i++) {
			changeNowImagList.add(i + "");
		}
		for (int i = 0; i < flagList.size(); i++) {
			changeNowImagList.set(flagList.get(i), changeImagList.get(i));
		}
		// Each id gets a leading comma, so the ids above become ",55,66,77". attachment_ids and
		// changeNowImagList are emptied when 发送 is tapped, before the uploads start.
		for (int i = 0; i < changeNowImagList.size(); i++) {
			attachment_ids += "," + changeNowImagList.get(i);
		}
		bean.setAttachmentImg(attachment_ids);
		System.err.println("===>参数" + bean);
		APIClient.addfeedback(bean, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// Cancels any send still in flight and records this one, so only the latest
				// request stays active; onFinish clears the record.
				if (handler != null)
					handler.cancle();
				handler = this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					// err_no 0 means success: the reply list opens and this screen closes. The
					// server's message is shown as a toast in either case.
					if (jsonObject.optInt("err_no") == 0) {
						Intent intent = new Intent(LeaveMessageActivity.this, ReplyListActivity.class);
						startActivity(intent);
						finish();
					}
					Toast.makeText(LeaveMessageActivity.this, jsonObject.optString("message"), 0).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (!NetworkUtil.isNetworkConnected(LeaveMessageActivity.this) && content != null) {
					showToast(R.string.network_error);
				}
			}

			@Override
			public void onFinish() {
				handler = null;
				// onFinish ends the progress indicator whether the send succeeded or failed.
				onStops();
			}
		});
	}

	/**
	 * 加载图片
	 * 
	 * @param imagView
	 * @param imagPath
	 */
	private void loadImag(ImageView imagView, String imagPath) {
		ImageLoader.getInstance().displayImage("file://" + imagPath, imagView, ApplicationUtil.getDisplayImageOptions());
	}

	private File tempFile;
	String imgName;
	private Bitmap smallBitmap1;
	private int flag;

	/**
	 * Both the gallery and the camera cases save a shrunk JPEG to a new FileUtil.resultPath()
	 * file, append it to imagList and imagArr, show the thumbnail and reveal the next slot. Any
	 * failure while writing returns before the lists change.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10001:
				// 相册
				try {

					Uri uri = null;
					FileOutputStream b = null;
					String path = FileUtil.resultPath();
					File files = new File(path);
					uri = data.getData();
					try {
						// Limits the picked image to about 1920×1080 before it is saved.
						Bitmap rawBitmap = getCompressBitmap(this, uri, 1920, 1080);
						imgName = getPhotoFileName();
						if (rawBitmap != null) {
							smallBitmap1 = FileUtil.zoomBitmap(rawBitmap, rawBitmap.getWidth(), rawBitmap.getHeight());
						}
						b = new FileOutputStream(files);
						// Quality 100 keeps full JPEG quality; the size reduction comes only from
						// the downsampling above.
						smallBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, b);

						rawBitmap.recycle();
						smallBitmap1.recycle();
						b.close();
					} catch (Exception e) {
						if (b != null) {
							try {
								b.close();
							} catch (Exception err) {
							}
						}
						return;
					} finally {
						if (b != null) {
							try {
								b.close();
							} catch (Exception err) {
							}
						}
					}
					File compressFile = new File(path);
					imagList.add(compressFile);
					imagArr.add(path);
					int num = imagList.size();
					flag = 1;
					// num counts images including the new one. The image goes into slot num-1 and
					// slot num becomes visible as the next add button. After the first image, num
					// is 1: add_img1 shows the photo and add_img2 appears. At 4, add_img4 holds
					// the last photo and no add slot remains.
					if (num == 0) {
						add_img1.setVisibility(View.VISIBLE);
					} else if (num == 1) {
						add_img2.setVisibility(View.VISIBLE);
						loadImag(add_img1, path);
					} else if (num == 2) {
						add_img3.setVisibility(View.VISIBLE);
						loadImag(add_img2, path);
					} else if (num == 3) {
						add_img4.setVisibility(View.VISIBLE);
						loadImag(add_img3, path);
					} else if (num == 4) {
						add_img4.setVisibility(View.VISIBLE);
						loadImag(add_img4, path);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;
			case 10002:
				// 照相
				FileOutputStream b = null;
				Bitmap smallBitmap = null;
				String paths = FileUtil.resultPath();
				tempFile = new File(paths);
				// Runs only with external storage mounted, because the capture was written to
				// image.jpg there.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// Loads the capture from the file given to the camera, limited to 300/720 and
					// turned upright according to its EXIF orientation.
					smallBitmap = loadBitmap(LeaveMessageActivity.this, Environment.getExternalStorageDirectory() + "/image.jpg", true, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
					try {
						b = new FileOutputStream(tempFile);
						smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
						smallBitmap.recycle();
						b.close();
					} catch (Exception e) {
						if (b != null) {
							try {
								b.close();
							} catch (Exception err) {
							}
						}
						return;
					} finally {
						if (b != null) {
							try {
								b.close();
							} catch (Exception err) {
							}
						}
					}
					tempFile = new File(paths);
					imagList.add(tempFile);
					imagArr.add(paths);
					int num = imagList.size();
					flag = 1;
					if (num == 0) {
						add_img1.setVisibility(View.VISIBLE);
					} else if (num == 1) {
						add_img2.setVisibility(View.VISIBLE);
						loadImag(add_img1, paths);
					} else if (num == 2) {
						add_img3.setVisibility(View.VISIBLE);
						loadImag(add_img2, paths);
					} else if (num == 3) {
						add_img4.setVisibility(View.VISIBLE);
						loadImag(add_img3, paths);
					} else if (num == 4) {
						add_img4.setVisibility(View.VISIBLE);
						loadImag(add_img4, paths);
					}
				}
				break;
			case 10003:
				// Reads a file path carried in the result intent's action string and appends it to
				// imagList only; imagArr and the slots are left unchanged.
				String path = data.getAction();
				tempFile = new File(path);
				imagList.add(tempFile);
				imagList.size();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Decodes twice: first only the bounds, to choose a sample size, then the pixels. deviceWidth
	 * is compared with the image height and deviceHeight with the width. For a 3000-wide,
	 * 4000-high image with 1920 and 1080, heightRatio is about 2.08 and widthRatio about 2.78. The
	 * larger one falls in the 2 to 4.5 band, so inSampleSize is 2 and the image decodes at about
	 * 1500×2000. Ratios up to 2 keep full size, and from 4.5 upward the sample size is the ratio
	 * rounded down. It returns null if the URI cannot be opened.
	 */
	public static Bitmap getCompressBitmap(Context context, Uri uriOrigin, int deviceWidth, int deviceHeight) {// 返回长边适应屏幕的大小,宽传1920,高传1080
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		try {
			bitmap = decodeUri(context, uriOrigin, bmpFactoryOptions);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		float heightRatio = (float) bmpFactoryOptions.outHeight / deviceWidth;
		float widthRatio = (float) bmpFactoryOptions.outWidth / deviceHeight;
		if (heightRatio > 1 || widthRatio > 1)// 超过设备的尺寸时才缩放
		{
			if (heightRatio > widthRatio) {
				if (heightRatio <= 2.0) {
					bmpFactoryOptions.inSampleSize = 1;
				} else if (heightRatio < 4.5) {
					bmpFactoryOptions.inSampleSize = 2;
				} else {
					bmpFactoryOptions.inSampleSize = (int) (heightRatio);
				}
			} else {
				if (widthRatio <= 2.0) {
					bmpFactoryOptions.inSampleSize = 1;
				} else if (widthRatio < 4.5) {
					bmpFactoryOptions.inSampleSize = 2;
				} else {
					bmpFactoryOptions.inSampleSize = (int) (widthRatio);
				}
			}
		}
		bmpFactoryOptions.inJustDecodeBounds = false;

		try {
			bitmap = decodeUri(context, uriOrigin, bmpFactoryOptions);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Opens a new stream for each decode, since a stream read once for the bounds cannot be read
	 * again. The stream is closed in finally even when decoding throws.
	 */
	private static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options opts) throws FileNotFoundException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The quoted 'IMG' is literal text, followed by the date and time and ".jpg".
	 */
	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * For a file URI, looks up the MediaStore row whose DATA column equals the decoded path and
	 * takes that row's path, falling back to the decoded path itself. For a content URI, it reads
	 * the DATA column of the first row. Any other scheme is logged and gives null.
	 */
	public File getFileByUri(Uri uri) {
		String path = null;
		if ("file".equals(uri.getScheme())) {
			path = uri.getEncodedPath();
			if (path != null) {
				path = Uri.decode(path);
				ContentResolver cr = this.getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(").append(Images.ImageColumns.DATA).append("=").append("?").append(")");
				Cursor cur = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.ImageColumns._ID, Images.ImageColumns.DATA }, buff.toString(), new String[] { path }, null);
				int index = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getInt(cur.getColumnIndex(Images.ImageColumns._ID));
					path = cur.getString(cur.getColumnIndex(Images.ImageColumns.DATA));
				}
				cur.close();
				if (index != 0) {
					Uri u = Uri.parse("content://media/external/images/media/" + index);
				}
			}
			if (path != null) {
				return new File(path);
			}
		} else if ("content".equals(uri.getScheme())) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(columnIndex);
			}
			cursor.close();

			return new File(path);
		} else {
			Log.i("leaveMessage", "Uri Scheme:" + uri.getScheme());
		}

		return null;

	}

	/**
	 * position below imagArr.size() means the slot already shows an image, so the preview opens
	 * with the whole path list. Otherwise the source popup slides up from the bottom of leave_lin
	 * and the window dims to 0.4.
	 */
	private void showPictureAndPop(int position) {
		if (imagArr.size() > position) {
			ShowPictureActivity.startActivity(this, position, imagArr, 1);
		} else {
			if (popupWind != null) {
				view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
				popupWind.showAtLocation(leave_lin, Gravity.BOTTOM, 0, 0);
				updateBackground(0.4f);
			}
		}
	}

	private MessReceiver mReceiver;

	private void initReceiver() {
		mReceiver = new MessReceiver();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.renvenia.renrentong.action_delete_picture");
		registerReceiver(mReceiver, iFilter);
	}

	/**
	 * Removes a deleted image from both lists at the same index and ignores positions outside
	 * either list. The slots are not redrawn here; refreshImgData redraws them when this screen
	 * resumes.
	 */
	class MessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.renvenia.renrentong.action_delete_picture")) {
				// A broadcast without the extra is read as position 0.
				int position = intent.getIntExtra("deleteposition", 0);
				if (position < 0 || position >= imagArr.size() || position >= imagList.size()) {
					return;
				}
				imagArr.remove(position);
				imagList.remove(position);
			}
		}

	}

	/**
	 * Redraws the slots from imagArr. Slots before num show images, slot num shows the add_view
	 * placeholder and later slots are invisible; with four images all four slots show photos.
	 */
	private void refreshImgData() {
		int num = imagArr.size();
		if (num == 0) {
			add_img1.setVisibility(View.VISIBLE);
			add_img1.setImageResource(R.drawable.add_view);
			add_img2.setVisibility(View.INVISIBLE);
			add_img3.setVisibility(View.INVISIBLE);
			add_img4.setVisibility(View.INVISIBLE);
		} else if (num == 1) {
			add_img1.setVisibility(View.VISIBLE);
			add_img2.setVisibility(View.VISIBLE);
			add_img2.setImageResource(R.drawable.add_view);
			add_img3.setVisibility(View.INVISIBLE);
			add_img4.setVisibility(View.INVISIBLE);
			loadImag(add_img1, imagArr.get(0));
		} else if (num == 2) {
			add_img1.setVisibility(View.VISIBLE);
			add_img2.setVisibility(View.VISIBLE);
			add_img3.setVisibility(View.VISIBLE);
			add_img3.setImageResource(R.drawable.add_view);
			add_img4.setVisibility(View.INVISIBLE);
			loadImag(add_img1, imagArr.get(0));
			loadImag(add_img2, imagArr.get(1));
		} else if (num == 3) {
			add_img1.setVisibility(View.VISIBLE);
			add_img2.setVisibility(View.VISIBLE);
			add_img3.setVisibility(View.VISIBLE);
			add_img4.setVisibility(View.VISIBLE);
			add_img4.setImageResource(R.drawable.add_view);
			loadImag(add_img1, imagArr.get(0));
			loadImag(add_img2, imagArr.get(1));
			loadImag(add_img3, imagArr.get(2));
		} else if (num == 4) {
			add_img1.setVisibility(View.VISIBLE);
			add_img2.setVisibility(View.VISIBLE);
			add_img3.setVisibility(View.VISIBLE);
			add_img4.setVisibility(View.VISIBLE);
			loadImag(add_img1, imagArr.get(0));
			loadImag(add_img2, imagArr.get(1));
			loadImag(add_img3, imagArr.get(2));
			loadImag(add_img4, imagArr.get(3));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshImgData();
	}

	/**
	 * Removes the pending keyboard callback and unregisters the receiver registered in
	 * initReceiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handlers.removeCallbacks(gotoMainRunnable);
		unregisterReceiver(mReceiver);
	}

	/**
	 * 将图片路径转成长宽在限定大小以内的Bitmap
	 * 
	 * @param context
	 * @param imgPath
	 *            图片路径
	 * @param isCamera
	 *            是否来自于相机拍照
	 * @param uri
	 *            拍照得到的intent中的uri
	 * @return 返回图片的bitmap对象
	 */
	public static Bitmap loadBitmap(Context context, String imgPath, boolean isCamera, Uri uri) {
		Bitmap canvasBitmap = null;
		if (isCamera == false) {
			canvasBitmap = getCompressBitmap(context, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")), 300, 720);
		} else {
			canvasBitmap = getCompressBitmap(context, uri, 300, 720);
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(imgPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			int orientation = 0;
			if (exif != null) {
				// Only the 90, 180 and 270 orientations rotate; any other value, including a
				// missing tag read as 0, leaves the bitmap as decoded.
				orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				int rotate = 0;
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				default:
					break;
				}
				if (rotate != 0) {
					// 获取图片宽度
					int imageWidth = canvasBitmap.getWidth();
					// 获取图片高度
					int imageHeight = canvasBitmap.getHeight();
					// 构建一个用于旋转图片的Matrix
					Matrix matrix = new Matrix();
					matrix.postRotate(rotate);
					// 创建一个经过旋转后的图片
					canvasBitmap = Bitmap.createBitmap(canvasBitmap, 0, 0, imageWidth, imageHeight, matrix, true);
				}
			}
		}
		return canvasBitmap;
	}

	/**
	 * 激活软键盘
	 * 
	 */
	private void showSoft() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(leave_massage_content, 0);
	}

	private Handler handlers = new Handler();
	private Runnable gotoMainRunnable = new Runnable() {
		public void run() {
			showSoft();
		}
	};
	/**
	 * The popup and its view are created once in initPopupWind and reused each time
	 * showPictureAndPop opens it.
	 */
	private View view = null;
	private PopupWindow popupWind = null;
	/**
	 * The send request currently in flight, or null when none is pending.
	 */
	private AsyncHttpResponseHandler handler;

	/**
	 * Supplies the layout resource for this screen.
	 */
	@Override
	public int getContentViewResId() {
		return R.layout.activity_leave_message;
	}
}
