/*
 * Stand-in for the Hanzi-to-pinyin tokenizer that zhuanpy.PinYin calls (getInstance(), get(String)
 * and its Token with type/source/target). The conversion itself is handed on to pinyin4j.
 */
package com.renvenia.renrentong.zhuanpy;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {

	public static class Token {
		/** A run of ASCII letters, digits and signs, kept as it is. */
		public static final int LATIN = 1;
		/** One Chinese character; target holds its pinyin. */
		public static final int PINYIN = 2;
		/** Anything else, kept as it is. */
		public static final int UNKNOWN = 3;

		public int type;
		public String source;
		public String target;

		public Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	private static HanziToPinyin instance;

	private final HanyuPinyinOutputFormat format;

	private HanziToPinyin() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized HanziToPinyin getInstance() {
		if (instance == null) {
			instance = new HanziToPinyin();
		}
		return instance;
	}

	/**
	 * Splits input into tokens: each Chinese character becomes a PINYIN token (its first reading),
	 * consecutive ASCII characters one LATIN token, other characters one UNKNOWN token each run.
	 * Whitespace separates tokens and is dropped.
	 */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (input == null) {
			return tokens;
		}
		StringBuilder run = new StringBuilder();
		int runType = Token.LATIN;
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (Character.isWhitespace(c)) {
				flush(tokens, run, runType);
				continue;
			}
			String pinyin = toPinyin(c);
			if (pinyin != null) {
				flush(tokens, run, runType);
				tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
				continue;
			}
			int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
			if (type != runType) {
				flush(tokens, run, runType);
				runType = type;
			}
			run.append(c);
		}
		flush(tokens, run, runType);
		return tokens;
	}

	private String toPinyin(char c) {
		if (c < 128) {
			return null;
		}
		try {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			return readings != null && readings.length > 0 ? readings[0] : null;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}

	private static void flush(ArrayList<Token> tokens, StringBuilder run, int type) {
		if (run.length() > 0) {
			String text = run.toString();
			tokens.add(new Token(type, text, text));
			run.setLength(0);
		}
	}
}
