/*
 * Called with the dismissed overlay once its out animation finishes.
 */
package com.renvenia.renrentong.loop;

public interface OnDismissListener {


    public void onDismiss(Object o);
}
