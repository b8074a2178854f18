package com.renvenia.renrentong.activity.main;

/**
 * 图片回收器。持有它的页面目前不调用任何方法
 */
public class ReleaseBitmap {
}
