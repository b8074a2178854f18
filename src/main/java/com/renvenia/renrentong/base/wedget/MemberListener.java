/*
 * Callbacks reporting a member row's position when it is checked or unchecked.
 */
package com.renvenia.renrentong.base.wedget;

public interface MemberListener {
	
	public abstract void clickAudata(int position);
	
	public abstract void clickBudata(int position);

}
