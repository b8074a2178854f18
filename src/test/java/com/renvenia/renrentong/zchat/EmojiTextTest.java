/*
 * Tests the emoji code handling in chat text. In a TalkAdapter reply row, each known code such as
 * [a100] is covered by an ImageSpan while the text itself stays unchanged. Tapping the author's
 * name reports uid, reply id and name to the ChangeListener. FaceRelativeLayout is assembled by
 * hand from views with the ids it looks up. The test then checks that grid taps insert codes at
 * the cursor, and that the last grid item removes a whole code before the cursor, or one plain
 * character.
 */
package com.renvenia.renrentong.zchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.TalkAdapter;
import com.renvenia.renrentong.base.wedget.ChangeListener;
import com.renvenia.renrentong.http.response.ToreplyBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextTest {

	private String replyTo;

	/** Where the images stand in a text, as start-end pairs. */
	private static int[] faces(CharSequence text) {
		// The text must be Spanned, or this cast throws. Pairs come in the order getSpans returns
		// them, which the assertions depend on.
		Spanned spanned = (Spanned) text;
		ImageSpan[] spans = spanned.getSpans(0, text.length(), ImageSpan.class);
		int[] at = new int[spans.length * 2];
		for (int i = 0; i < spans.length; i++) {
			at[2 * i] = spanned.getSpanStart(spans[i]);
			at[2 * i + 1] = spanned.getSpanEnd(spans[i]);
		}
		return at;
	}

	@Test
	public void aReplyRowDrawsItsEmojiCodesAndATapOnTheAuthorAnswersIt() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TalkAdapter adapter = new TalkAdapter(activity, new ChangeListener() {
			public void clickAupdata(int toUid, int replyId, String replyName) {
				replyTo = toUid + "/" + replyId + "/" + replyName;
			}
		});
		ArrayList<ToreplyBean> replies = new ArrayList<ToreplyBean>();
		// Character positions in the content: 好 at 0, [a100] from 1 to 7, 呀 at 7, [a999] from 8 to
		// 14, [a107] from 14 to 20. The expected spans {1,7,14,20} leave [a999] without an image.
		replies.add(new Gson().fromJson("{\"id\":7,\"num_id\":1,\"from_uid\":3,\"from_truename\":\"李四\","
				+ "\"content\":\"好[a100]呀[a999][a107]\"}", ToreplyBean.class));
		adapter.addAllData(replies);
		// A null convertView makes the adapter build a new row, and the LinearLayout serves as its
		// parent.
		View row = adapter.getView(0, null, new LinearLayout(activity));

		CharSequence text = ((TextView) row.findViewById(R.id.content_text)).getText();
		assertEquals("好[a100]呀[a999][a107]", text.toString());
		assertArrayEquals(new int[] {1, 7, 14, 20}, faces(text));

		row.findViewById(R.id.uesr_text).performClick();
		// The expected 3/7/李四 is the reply's from_uid, id and from_truename.
		assertEquals("3/7/李四", replyTo);
	}

	@Test
	public void thePickerPutsCodesInTheBoxAndDeleteTakesAWholeEmoji() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// These ids are the ones FaceRelativeLayout finds among its children. changeFace runs
		// after the views are added and the layout is the content view.
		FaceRelativeLayout bar = new FaceRelativeLayout(activity);
		EditText box = new EditText(activity);
		box.setId(R.id.et_sendmessage);
		View faceButton = new View(activity);
		faceButton.setId(R.id.btn_face);
		LinearLayout panel = new LinearLayout(activity);
		panel.setId(R.id.ll_facechoose);
		panel.setVisibility(View.GONE);
		bar.addView(box);
		bar.addView(faceButton);
		bar.addView(panel);
		activity.setContentView(bar);
		bar.changeFace();

		faceButton.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		GridView grid = (GridView) panel.getChildAt(0);
		// The last grid item is the delete key.
		int deleteKey = grid.getAdapter().getCount() - 1;
		box.setText("ab");
		// The cursor is at the end of "ab", so codes are inserted after it.
		box.setSelection(2);
		// Items 0 and 1 insert [a100] and [a101]. Each code is six characters long, so the spans
		// are 2 to 8 and 8 to 14.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		assertEquals("ab[a100][a101]", box.getText().toString());
		assertArrayEquals(new int[] {2, 8, 8, 14}, faces(box.getText()));

		// One delete removes the whole six-character [a101], not just its last character.
		grid.performItemClick(null, deleteKey, deleteKey);
		assertEquals("ab[a100]", box.getText().toString());
		box.setSelection(1);
		// With the cursor between a and b, delete removes only the plain character a.
		grid.performItemClick(null, deleteKey, deleteKey);
		assertEquals("b[a100]", box.getText().toString());
	}
}
