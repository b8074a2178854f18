/*
 * Row-click callbacks keyed by group position and a type code, some carrying a
 * CommentResponseBean.
 */
package com.renvenia.renrentong.base.wedget;

import com.renvenia.renrentong.http.response.CommentResponseBean;

public interface LinListener {
	public abstract void clickAupdata(int groupPosition, int type);
	public abstract void clickBupdata(int groupPosition, int type);
	
	
	/**
	 * These two variants also pass the CommentResponseBean behind the clicked row.
	 */
	public abstract void clickCupdata(int groupPosition, int type, CommentResponseBean data);
	public abstract void clickDupdata(int groupPosition, int type, CommentResponseBean data);
	
	
	public abstract void clickEupdata(int groupPosition, int type);
	public abstract void clickFupdata(int groupPosition, int type);

}
