/*
 * Shows the filter_circle layout through BaseActivity, supplying only its layout resource id.
 */
package com.renvenia.renrentong.activity.main;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;

/** 
 * @Description: 动态过滤设置界面
 */

public class TrendsFilterActivity extends BaseActivity  {

	@Override
	public int getContentViewResId() {
		return R.layout.filter_circle;
	}
}
