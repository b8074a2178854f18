/*
 * Receives request-state messages from MyHttpClient's worker thread and turns them into callbacks
 * on the thread whose looper this handler was created on. START arrives just before the network
 * call. On HTTP 200, SUCCESS_OK with the raw body comes next and is followed by SUCCESS with the
 * parsed object; any other outcome sends FAILURE. The optional MyHintDialog is shown on START and
 * closed by onSuccess. On failure, onFailure shows the error text and closes the dialog a second
 * later. Overrides should call super to keep that dialog handling.
 */
package com.renvenia.renrentong.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renvenia.renrentong.utils.ToastShowUtil;

import java.lang.reflect.Type;

/**
 * 异步线程
 */
public class AsynHttpHandler<T> extends Handler {

	/**
	 * Target type handed to ParseUtil when the body of a successful response is parsed.
	 */
	private Type mTp = null;
	public final static int START = 200;
	public final static int RUNNING = 201;
	public final static int SUCCESS = 202;
	public final static int FAILURE = 203;
	public final static int ONCANCEL = 204;
	public final static int PARSE_FAILURE = 205;
	public final static int SUCCESS_OK = 206;
	private MyHintDialog dialog;
	private Context mContext;
	private String showContent;

	/**
	 * No dialog is created here, so every dialog step in the callbacks is skipped.
	 */
	public AsynHttpHandler(Context context, Type tp) {
		mTp = tp;
		mContext = context;
	}

	public AsynHttpHandler(Context context, Type tp, boolean isCanShow) {
		this.mTp = tp;
		this.mContext = context;
		initDialog(isCanShow);
	}

	public AsynHttpHandler(Context context, Type tp, String showContent) {
		this.mTp = tp;
		this.mContext = context;
		this.showContent = showContent;
		initDialog(true);
	}

	private void initDialog(boolean isCanShow) {
		dialog = MyHintDialog.newInstance(mContext);
		dialog.setCanShow(isCanShow);
	}

	public Type getmTp() {
		return mTp;
	}

	public void setmTp(Type mTp) {
		this.mTp = mTp;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case START:
			onStart();
			break;
		case RUNNING:
			onRunning();
			break;
		case SUCCESS:
			onSuccessResult((T) msg.obj);
			break;
		case FAILURE:
			onFailure(msg.arg1, (String) msg.obj);
			break;
		case ONCANCEL:
			onCancel();
			break;
		case SUCCESS_OK:
			onSuccess((String) msg.obj);
		default:
			break;
		}
	}

	public void onStart() {
		if (dialog != null && dialog.isCanShow()) {
			dialog.show();
			if (showContent != null)
				dialog.setContent(showContent);
		}
	}

	public void onRunning() {

	}

	/**
	 * A null object, which ParseUtil returns when parsing fails, is routed to onFailure as
	 * PARSE_FAILURE.
	 */
	public void onSuccessResult(T obj) {
		if (obj != null) {
			onSuccess(obj);
		} else {
			onFailure(PARSE_FAILURE, "获取数据失败！！");
		}
	}

	public void onSuccess(String content) {
		System.out.println(content);
	}

	public void onSuccess(T obj) {
		if (dialog != null && dialog.isCanShow()) {
			dialog.dismiss();
		}
	}

	/**
	 * status is the HTTP code, or 0 when MyHttpClient reports an exception.
	 */
	public void onFailure(int status, String content) {
		if (status == PARSE_FAILURE) {
			ToastShowUtil.showLog(content);
		}
		if (dialog != null && dialog.isCanShow()) {
			dialog.setContent(content);
			postDelayed(new Runnable() {

				@Override
				public void run() {
					dialog.dismiss();
				}
			}, 1000);
		}
	}

	public void onCancel() {

	}

	public void onProgress(int currSize, int totalSize) {
	}

}
