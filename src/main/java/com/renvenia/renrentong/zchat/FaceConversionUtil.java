package com.renvenia.renrentong.zchat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.renvenia.renrentong.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji table. An emoji travels in a text as its code, such as "[a100]", and is shown as its
 * image. getFileText loads the table from res/raw/zchat_emoji, one emoji a line:
 * "code,drawable name".
 */
public class FaceConversionUtil {
	private static FaceConversionUtil mFaceConversionUtil;

	private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

	/** Emoji codes in file order; empty until getFileText has run. */
	public volatile List<String> emojiLists = new ArrayList<String>();
	private volatile Map<String, Integer> emojiMap = new HashMap<String, Integer>();

	private FaceConversionUtil() {
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil();
		}
		return mFaceConversionUtil;
	}

	/**
	 * Reads the emoji table. Lines whose drawable does not exist are skipped. It may run on a
	 * worker thread: the new table replaces the old one only once it is complete.
	 */
	public synchronized void getFileText(Context context) {
		List<String> codes = new ArrayList<String>();
		Map<String, Integer> map = new HashMap<String, Integer>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.zchat_emoji), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split(",");
				if (parts.length != 2) {
					continue;
				}
				int resId = context.getResources().getIdentifier(parts[1].trim(), "drawable", context.getPackageName());
				if (resId != 0 && !map.containsKey(parts[0].trim())) {
					codes.add(parts[0].trim());
					map.put(parts[0].trim(), resId);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		emojiMap = map;
		emojiLists = codes;
	}

	/** The image of an emoji code, or 0 for a text that is no emoji. */
	int getFaceRes(String code) {
		Integer resId = emojiMap.get(code);
		return resId == null ? 0 : resId;
	}

	/**
	 * The text with each known emoji code covered by its image, drawn size pixels square. The
	 * codes stay in the text, so copying or sending it keeps them.
	 */
	SpannableString getExpressionString(Context context, CharSequence text, int size) {
		if (emojiLists.size() == 0) {
			getFileText(context);
		}
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = CODE.matcher(text);
		while (matcher.find()) {
			int resId = getFaceRes(matcher.group());
			if (resId != 0) {
				spannable.setSpan(getFaceSpan(context, resId, size), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	ImageSpan getFaceSpan(Context context, int resId, int size) {
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, size, size);
		return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
	}
}
