package com.renvenia.renrentong.base.wedget;

/**
 * Tells the comment screen which reply a tapped author name answers: the author's uid, the reply
 * id and the author's name.
 */
public interface ChangeListener {
	public abstract void clickAupdata(int toUid, int replyId, String replyName);
}
