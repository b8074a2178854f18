/*
 * Drives the comment screen under Robolectric against the server AppHost.serve provides. A student
 * logs in and the test waits for the feed's five moments, then opens one moment's comment screen.
 * It posts a comment that starts with an emoji from the face panel, then replies to the first
 * comment. Every network step is awaited by polling the list's row count with AppHost.until, so
 * the assertions run only after the list has redrawn.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a moment from the feed (CommentActivity), commenting with an emoji and replying to a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

	/**
	 * Reads the text of the TextView with that id inside a row or a window's decor view, as a
	 * plain string.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void commentWithAnEmojiAndReplyToAComment() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 5);
		// Row 4 is the tree planting, with two comments and one reply under them.
		circle.getMessAdapter().getView(4, null, null).findViewById(R.id.mess_ling).performClick();
		CommentActivity detail = AppHost.next(main);
		ListView talk = (ListView) detail.findViewById(R.id.talk_list);
		// Three rows, matching the header count: the list counts replies as rows, so two comments
		// and one reply give 3.
		AppHost.until(() -> talk.getAdapter() != null && talk.getAdapter().getCount() == 3);
		assertEquals("评论( 3 )", text(detail.getWindow().getDecorView(), R.id.comment));

		// An emoji from the face panel, then text.
		detail.findViewById(R.id.btn_face).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_facechoose).getVisibility());
		GridView faces = (GridView) ((ViewGroup) detail.findViewById(R.id.ll_facechoose)).getChildAt(0);
		faces.performItemClick(null, 0, 0);
		EditText input = (EditText) detail.findViewById(R.id.et_sendmessage);
		input.append("种得真好");
		// The chosen emoji sits in the field as its text code, so the plain string is that code
		// followed by the typed words.
		assertEquals("[a100]种得真好", input.getText().toString());
		detail.findViewById(R.id.btn_send).performClick();
		AppHost.until(() -> talk.getAdapter().getCount() == 4);
		assertEquals("评论( 4 )", text(detail.getWindow().getDecorView(), R.id.comment));
		View mine = talk.getAdapter().getView(3, null, talk);
		assertEquals("李明:", text(mine, R.id.uesr_text));
		CharSequence shown = ((TextView) mine.findViewById(R.id.content_text)).getText();
		assertEquals("[a100]种得真好", shown.toString());
		// In the posted row the same code is drawn as a picture, so exactly one ImageSpan covers
		// the text.
		assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);

		// Tapping the teacher's name in the first comment answers her; the reply hangs under it.
		talk.getAdapter().getView(0, null, talk).findViewById(R.id.uesr_text).performClick();
		assertEquals("回复王丽", input.getHint().toString());
		input.setText("谢谢老师");
		detail.findViewById(R.id.btn_send).performClick();
		AppHost.until(() -> talk.getAdapter().getCount() == 5);
		// The reply shows at index 2 rather than at the end (index 4), so it is placed among the
		// first comment's rows instead of appended.
		View reply = talk.getAdapter().getView(2, null, talk);
		assertEquals("李明", text(reply, R.id.uesr_text));
		assertEquals("王丽:", text(reply, R.id.friend_text));
		assertEquals("谢谢老师", text(reply, R.id.content_text));
		// Sending also empties the input field.
		assertEquals("", input.getText().toString());
	}
}
