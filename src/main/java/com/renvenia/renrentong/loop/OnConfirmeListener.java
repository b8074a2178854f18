/*
 * Callback for a confirmed date range or the alternate button's code.
 */
package com.renvenia.renrentong.loop;

public interface OnConfirmeListener {
    public void result(String startTime, String endTime);
    public void results(int position);
}
