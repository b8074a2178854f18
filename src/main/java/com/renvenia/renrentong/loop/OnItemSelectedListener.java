/*
 * Callback AlertView implements to learn which wheel's selection changed.
 */
package com.renvenia.renrentong.loop;

public interface OnItemSelectedListener {
    public void onItemSelected(LoopView loopview);
}
