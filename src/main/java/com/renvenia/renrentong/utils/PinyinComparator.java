/*
 * Orders names by comparing their PinYin.getPinYin strings.
 */
package com.renvenia.renrentong.utils;

import com.renvenia.renrentong.zhuanpy.PinYin;

import java.util.Comparator;

/**
 * 按拼音排序姓名，与好友列表的分组字母（PinYin.getPinYin 的首字母）一致
 */
public class PinyinComparator implements Comparator<String> {

	@Override
	public int compare(String lhs, String rhs) {
		// Names with equal pinyin compare as 0 and so count as equal.
		return PinYin.getPinYin(lhs).compareTo(PinYin.getPinYin(rhs));
	}
}
