/*
 * Gets tokens for the input from HanziToPinyin and joins them, taking the target of each type-2
 * token and the source of any other. The result is lowercased, and an empty token list gives an
 * empty string.
 */
package com.renvenia.renrentong.zhuanpy;

import java.util.ArrayList;

public class PinYin {

	/**
	 * 转化为拼音
	 */
	public static String getPinYin(String input) {
		ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance()
				.get(input);
		StringBuilder sb = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for (HanziToPinyin.Token token : tokens) {
				if (2 == token.type) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}
		return sb.toString().toLowerCase();
	}
}
