package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the class notes screen; its callers use it as a plain ListView.
 */
public class ClassListView extends ListView {

	public ClassListView(Context context) {
		super(context);
	}

	public ClassListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClassListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
