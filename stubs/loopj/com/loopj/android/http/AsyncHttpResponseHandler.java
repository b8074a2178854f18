package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for AsyncHttpResponseHandler of the changed android-async-http fork (loopj) that the
 * app was built with; written from the app's callers. AsyncHttpClient calls onPreExecute on the
 * sending thread before the request goes out; every other callback runs on the main thread, in
 * the order onStart, onSuccess or onFailure, onFinish. After cancle() none of them runs any more.
 */
public class AsyncHttpResponseHandler {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private volatile boolean cancelled;

	/**
	 * Runs synchronously before the request is sent.
	 */
	protected void onPreExecute() {
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	/**
	 * A reply with a status below 300; the body is read as UTF-8 text.
	 */
	public void onSuccess(int statusCode, String content) {
		onSuccess(content);
	}

	public void onSuccess(String content) {
	}

	/**
	 * content is the body of an error reply, or the message of the error when no reply came
	 * (never null then).
	 */
	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	public void onFailure(Throwable error) {
	}

	/**
	 * Cancels this handler's request: callbacks not yet run are dropped.
	 */
	public void cancle() {
		cancelled = true;
	}

	void sendStartMessage() {
		post(new Runnable() {
			@Override
			public void run() {
				onStart();
			}
		});
	}

	void sendSuccessMessage(final int statusCode, final String content) {
		post(new Runnable() {
			@Override
			public void run() {
				onSuccess(statusCode, content);
			}
		});
	}

	void sendFailureMessage(final Throwable error, final String content) {
		post(new Runnable() {
			@Override
			public void run() {
				onFailure(error, content);
			}
		});
	}

	void sendFinishMessage() {
		post(new Runnable() {
			@Override
			public void run() {
				onFinish();
			}
		});
	}

	private void post(final Runnable callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled)
					callback.run();
			}
		});
	}
}
