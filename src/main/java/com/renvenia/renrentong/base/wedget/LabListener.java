/*
 * Callback pair taking a group_open string and a TBean item.
 */
package com.renvenia.renrentong.base.wedget;

import com.renvenia.renrentong.http.response.TBean;

public interface LabListener {
	public abstract void clickBudata(String group_open, TBean data);
	public abstract void clickAudata(String group_open, TBean data);

}
