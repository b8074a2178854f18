/*
 * Works through the 写点什么 notes from the self tab, signed in as the student. notes() opens the list
 * and waits for its rows. The first test reads a note, edits it, then writes a new one, and after
 * each save returns with AppHost.back and polls until the list shows the change. The second test
 * checks the title rules on the writing screen: an empty title is refused, and a long title is cut
 * at 40 characters.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Self tab, 写点什么: the list of notes, reading one, editing it and writing a new one. */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

	/**
	 * Set by notes() to the signed-in main screen.
	 */
	private Activity main;

	private Activity notes() throws Exception {
		AppHost.serve();
		main = AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.class_essays).performClick();
		Activity list = AppHost.next(main);
		ListView rows = list(list);
		// Notes load asynchronously, so the test polls until at least one row is bound.
		AppHost.until(() -> rows.getAdapter().getCount() > 0);
		return list;
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.common_problems_list);
	}

	/**
	 * Binds the row at a position without laying the list out and reads one of its TextViews.
	 */
	private static String row(Activity a, int position, int id) {
		ListView list = list(a);
		return text(list.getAdapter().getView(position, null, list), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void notesAreListedReadEditedAndWritten() throws Exception {
		Activity list = notes();
		// The student starts with two notes, in this order.
		assertEquals(2, list(list).getAdapter().getCount());
		assertEquals("数学错题", row(list, 0, R.id.eassey_title));
		assertEquals("读书计划", row(list, 1, R.id.eassey_title));

		list(list).performItemClick(null, 0, 0);
		Activity detail = AppHost.next(list);
		View shown = detail.getWindow().getDecorView();
		assertEquals("数学错题", text(shown, R.id.massage_detail_title));
		assertEquals("分数加减法要先通分。", text(shown, R.id.massage_detail_content));
		assertTrue(text(shown, R.id.massage_detail_time).startsWith("发布时间：  2024"));

		detail.findViewById(R.id.rel_imag).performClick();
		Activity edit = AppHost.next(detail);
		assertEquals("数学错题", ((EditText) edit.findViewById(R.id.class_eassey_title)).getText().toString());
		type(edit, R.id.class_eassey_content, "分数加减法要先通分，结果要约分。");
		edit.findViewById(R.id.rel_imag_class).performClick();
		AppHost.until(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Comes back to the list after the edit screen finishes, so the list can reload.
		AppHost.back(list);
		AppHost.until(() -> row(list, 0, R.id.eassey_content).equals("分数加减法要先通分，结果要约分。"));
		// An edit changes the note in place: row 0 shows the new content and the count stays at 2.
		assertEquals(2, list(list).getAdapter().getCount());

		list.findViewById(R.id.rel_imag).performClick();
		Activity write = AppHost.next(list);
		type(write, R.id.class_eassey_title, "科学小实验");
		type(write, R.id.class_eassey_content, "用醋和小苏打做了火山喷发。");
		write.findViewById(R.id.rel_imag_class).performClick();
		AppHost.until(write::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		AppHost.back(list);
		// A new note adds a third row and stands first, at position 0.
		AppHost.until(() -> list(list).getAdapter().getCount() == 3);
		assertEquals("科学小实验", row(list, 0, R.id.eassey_title));
	}

	@Test
	public void aNoteWithoutTitleIsRefusedAndLongTitlesAreCut() throws Exception {
		Activity list = notes();
		list.findViewById(R.id.rel_imag).performClick();
		Activity write = AppHost.next(list);
		type(write, R.id.class_eassey_content, "没有标题的便条");
		write.findViewById(R.id.rel_imag_class).performClick();
		assertEquals("内容或标题不可为空", ShadowToast.getTextOfLatestToast());
		// The refusal leaves the writing screen open for another try.
		assertFalse(write.isFinishing());
		// a title of spaces alone is no title
		ShadowToast.reset();
		type(write, R.id.class_eassey_title, "   ");
		write.findViewById(R.id.rel_imag_class).performClick();
		assertEquals("内容或标题不可为空", ShadowToast.getTextOfLatestToast());

		type(write, R.id.class_eassey_title, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来");
		// Worked example: 43 characters are typed, 40 are kept and the last three are dropped, and
		// the length toast is shown.
		assertEquals(40, ((EditText) write.findViewById(R.id.class_eassey_title)).getText().length());
		assertEquals("标题不可超过40个字", ShadowToast.getTextOfLatestToast());
	}
}
