/*
 * Shared base for the app's activities. onCreate removes the title bar, inflates the layout whose
 * id the subclass returns, binds ButterKnife views to it, creates a loading dialog and registers
 * the activity with ActUtil. onDestroy undoes each of these steps. Subclasses show and hide the
 * loading dialog with onStarts/onStops, reuse one Toast, and start activities with
 * NEW_TASK|CLEAR_TOP flags. initStart wipes stored user data through SharePMananger and, when the
 * start flag is set, opens LoginMainActivity.
 */
package com.renvenia.renrentong.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.utils.ActUtil;

/**
 * Silences lint for the touch listener that never calls performClick and for inflating with a null
 * root.
 */
@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public abstract class BaseActivity extends Activity {
	
	// Becomes the parent activity when this one is embedded in another, so the loading dialog is
	// built against the parent.
	public Activity mContext;
	private View layoutView;
	// 这里定义一个时间 来记录点击间隔
	private static long lastClickTime;
	/** 软件盘控制 **/
	private InputMethodManager imm;
	/** frame动画 **/
	private AnimationDrawable frameAnim;
	/** 动画图片的引用 **/
	private ImageView newMsgView;
	
	/** 标识是否允许销毁 **/
	private boolean allowDestroy = true;
	// Created lazily in onCreate and used only for the content layout.
	private LayoutInflater inflater;
	
	/** 对话框对象 **/
	private MyHintDialog dialog;

	/** toast对象 **/
	private Toast mToast;
	private Intent intent;
	private PopupWindow popuwind;
	private View pView;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of the inflate below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		if (mContext.getParent()!=null){
			mContext=mContext.getParent();	
		}
		if (null == inflater) {
			inflater = LayoutInflater.from(this);
		}
		// Inflated with a null root, so the root element's XML layout params are not resolved
		// against a parent.
		layoutView = inflater.inflate(getContentViewResId(), null);
		setContentView(layoutView);
		// Must run after mContext is settled, because the dialog is created with mContext.
		addLoadingLayout();
		// ButterKnife结合初始化
		ButterKnife.inject(this, layoutView);

		// 添加到一个 集合中 可以结束
		ActUtil.addAct(this);

	}

	/** 加载对话布局 **/
	private void addLoadingLayout() {
		dialog = MyHintDialog.newInstance(mContext);
		dialog.setCanShow(true);
	}
	
	
	
	
	
	// Shows the loading dialog only if it exists and allows showing; the "正在加载中" text is set after
	// show().
	public void onStarts(){
		if (null!=dialog &&dialog.isCanShow()) {
			dialog.show();
			dialog.setContent("正在加载中");
		}
		
	}
	
	public void onStops(){
		// Assumes onCreate has run, since the dialog is created there.
		dialog.dismiss();
	}

	/** 背景变灰 **/
	public void updateBackground(float alpha) {
		// Applies alpha to the whole window: 0.5f dims it to half and 1.0f restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it does not outlive its window.
		if (null != dialog) {
			dialog.dismiss();
		}
		super.onDestroy();
		// ButterKnife结合释放引用
		ButterKnife.reset(this);
		// 从一个 集合中 可以结束销毁所有Activity
		ActUtil.removeAct(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);

	}

	public abstract int getContentViewResId();



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	// Back key is first passed to the root view; if allowDestroy is false, returning false without
	// super keeps the page open.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (layoutView != null) {
				layoutView.onKeyDown(keyCode, event);
				// 不允许销毁时不调用super.onKeyDown，即不会关闭本页面
				if (!allowDestroy) {
					return false;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any soft keyboard left open when the activity returns to the foreground.
		if (mInputMethodManager.isActive() && null !=layoutView) {
			mInputMethodManager.hideSoftInputFromWindow(
					layoutView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 双击事件
	public static boolean isFastDoubleClick() {
		// lastClickTime is static, so the 500 ms window is shared by all activities. Example: a
		// click at 1000 records 1000 and returns false; a click at 1300 gives 300 and returns true
		// without updating; a click at 1600 gives 600, returns false and records 1600.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	
	/** 按下时隐藏软键盘 **/
	public View.OnTouchListener touch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On touch-down, hides the keyboard of whatever view has focus; both paths return
			// false, so the touched view still gets the event.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getCurrentFocus() != null
						&& getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					return false;
				}
			}
			return false;
		}
	};

	/**
	 * <p>
	 * 方法名称: showToast|描述: 在此处进行该类对Toast的统一管理，防止出现一直显示的问题
	 * </p>
	 * 
	 * @param text
	 */
	protected void showToast(String text) {
		// One Toast is reused, and setText replaces its text, so rapid calls update a single toast
		// instead of queuing several.
		if (mToast == null) {
			mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT); 
		}
		mToast.setText(text);
		mToast.show();
	}

	/**
	 * <p>
	 * 方法名称: cancelToast|描述: 取消吐司显示(如网络请求回来后，initData()，dialog与toast消失)
	 * </p>
	 * 
	 * 
	 */
	protected void cancelToast() {
		if (mToast == null) {
			return;
		}
		mToast.cancel();
	}

	/**
	 * <p>
	 * 方法名称: showToast|描述: 在此处进行统一显示Toast的语句，易于对Toast的管理
	 * </p>
	 */
	protected void showToast(int resId) {
		showToast(getString(resId));
	}
	
	/**
	 * 启动Activity通用方法
	 */
	protected void startActivity(Context packageContext, Class<?> cls,String tag, Bundle bundle) {
		// The bundle is stored as a Bundle extra under tag; with a null bundle the tag is ignored.
		// CLEAR_TOP finishes activities above an existing instance of the target in its task.
		intent = new Intent(packageContext, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null) {
			intent.putExtra(tag, bundle);
		}
		startActivity(intent);
	}
	
	protected void startActivity(Context packageContext, Class<?> cls) {
		startActivity(packageContext, cls, null, null);
	}
	
	
	/** 显示软件盘 **/
	public void showSoftKeeBorad(View view) {
		// toggleSoftInput switches state, so if the keyboard is already showing this call hides
		// it.
		view.requestFocus();
		if (null == imm) {
			imm = (InputMethodManager) this.getBaseContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
		}
		// 显示或者隐藏输入法
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/** 获取frame动画 **/
	public AnimationDrawable getFrameAnim() {
		return frameAnim;
	}

	/** 设置frame动画 **/
	public void setFrameAnim(AnimationDrawable frameAnim) {
		this.frameAnim = frameAnim;
	}

	
	
	// Shows an education_lays dialog with str and str1 in its two text views; tapping task_lins or
	// outside the dialog closes it.
	public void initDialog(Context context, String str ,String str1){
		LayoutInflater inflater = LayoutInflater.from(this);
		View outerView = inflater.inflate(R.layout.education_lays, null);
		final Dialog selectorDialog = new Dialog(context,R.style.selectorDialog);
		selectorDialog.setContentView(outerView);
		LinearLayout task_lins = (LinearLayout) outerView.findViewById(R.id.task_lins);
		TextView find_education_id=(TextView) outerView.findViewById(R.id.find_education_id);
		TextView find_education_id_str=(TextView) outerView.findViewById(R.id.find_education_id_str);
		find_education_id.setText(str);
		find_education_id_str.setText(str1);
		task_lins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectorDialog.dismiss();
			}
		});

		selectorDialog.show();
		selectorDialog.setCanceledOnTouchOutside(true);
		this.getWindowManager().getDefaultDisplay();
		// Alpha 1.0f keeps the dialog window fully opaque.
		WindowManager.LayoutParams p = selectorDialog.getWindow().getAttributes();  //获取对话框当前的参数值
		p.alpha = 1.0f;// 设置不透明
		selectorDialog.getWindow().setAttributes(p);     //设置生效
	
		
	}
	

	public void initAnimal(){
		// The cast requires bullet_anim to be an animation-list drawable.
		frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.bullet_anim);
	}
	
	
	// Blanks the stored profile, the xuedou value and both login records; the username is left
	// unchanged and is passed to the login screen below.
	public void initStart(){
		SharePMananger	m=SharePMananger.getInstance(this);
		m.setUid(0);
		m.setEdu_id("");
		m.setMobile("");
		m.setEmaile("");
		m.setHead_img("");
		m.setPassword("");
		m.setSalt("");
		m.setIdentify("");
		m.setTrueName("");
		m.setClassId("");
		m.setChange("");
		m.setXuedou(0);
		m.clearLogin();
		// A start flag of 0 ends here; otherwise the flag is reset to 0 before LoginMainActivity
		// is opened with the username as "id" and ActUtil.finishAll is called.
		if (m.getStart() ==0) {
			
		}else{
			m.setStart(0);
			Intent intent=new Intent(BaseActivity.this, LoginMainActivity.class);
			intent.putExtra("id", m.getUsername());
			BaseActivity.this.startActivity(intent);
			ActUtil.finishAll();
		}
		

	}
	
	
	
	
}
