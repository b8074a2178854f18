/*
 * Supplies the themed hint dialog that AsynHttpHandler shows during a request. It holds one text
 * view whose message can be changed, plus a flag that decides whether the handler shows the dialog
 * at all.
 */
package com.renvenia.renrentong.http.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvenia.renrentong.R;

public class MyHintDialog extends Dialog {

	private Context mContext;
	private TextView content;
	/**
	 * False until setCanShow is called; AsynHttpHandler skips the dialog while it is false.
	 */
	private boolean isCanShow;
	public static MyHintDialog newInstance(Context context) {
		MyHintDialog dialog = new MyHintDialog(context, R.style.AsyncTaskDialog);
		return dialog;
	}

	private MyHintDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	public boolean isCanShow() {
		return isCanShow;
	}

	public void setCanShow(boolean isCanShow) {
		this.isCanShow = isCanShow;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.view_hint_dialog, null);
		setContentView(contentView);
		content = (TextView) contentView.findViewById(R.id.hint_text);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * The text view exists only after onCreate, which runs on the first show(), so text set before
	 * then is dropped.
	 */
	public void setContent(String value) {
		if (content != null) {
			content.setText(value);
		}
	}

}
