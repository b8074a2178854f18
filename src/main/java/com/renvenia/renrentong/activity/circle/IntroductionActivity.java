/*
 * Activity that reports 0 as its content layout resource id.
 */
package com.renvenia.renrentong.activity.circle;

import com.renvenia.renrentong.base.BaseActivity;

public class IntroductionActivity extends BaseActivity {

	
	@Override
	public int getContentViewResId() {
	return 0;
	}

}
