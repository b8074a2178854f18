package com.renvenia.renrentong.zchat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for comment and reply texts: the emoji codes in them show as their images.
 */
public class MyTextViewEx extends TextView {

	public MyTextViewEx(Context context) {
		super(context);
	}

	public MyTextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows str, each known emoji code drawn as its image at the height of a line. A null str
	 * shows nothing.
	 */
	public void insertGif(String str) {
		if (str == null) {
			str = "";
		}
		setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), str, (int) (getTextSize() * 1.2f)));
	}
}
