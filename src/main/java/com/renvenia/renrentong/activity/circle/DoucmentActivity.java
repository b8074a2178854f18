/*
 * Activity on the shared base class that reports 0 as its content layout id.
 */
package com.renvenia.renrentong.activity.circle;

import com.renvenia.renrentong.base.BaseActivity;

public class DoucmentActivity extends BaseActivity {

	@Override
	public int getContentViewResId() {
		return 0;
	}

}
