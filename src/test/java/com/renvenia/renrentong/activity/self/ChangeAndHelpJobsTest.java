/*
 * Tests three screens reached from the self tab after signing in as the student: the background
 * chooser, the FAQ with its detail screen, and the platform introduction. selfTab() taps the
 * message tab and drains the main looper so the tab's views exist before the tests look them up.
 * The background choice is checked in two places: in SharePMananger and on the circle tab's top
 * row.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Self tab: change background, the FAQ and its details, the platform introduction. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAndHelpJobsTest {

	/**
	 * Drains the main looper after the tab tap so that posted work, such as showing the tab's
	 * fragment, has run before any lookup.
	 */
	private Activity selfTab() throws Exception {
		AppHost.serve();
		Activity main = AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Reads a TextView's text as a String so it can be compared with assertEquals.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void changeBackgroundStoresThePagedImage() throws Exception {
		Activity main = selfTab();
		main.findViewById(R.id.change_relat).performClick();
		Activity change = AppHost.next(main);
		GridView grid = (GridView) change.findViewById(R.id.gridView);
		// The chooser offers 16 images.
		assertEquals(16, grid.getAdapter().getCount());

		// Opens the preview at position 2, then right_img pages one image forward. Worked example:
		// position 2 plus one page is the fourth image, stored as "d" and drawn from R.drawable.d.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		preview.findViewById(R.id.right_img).performClick();
		preview.findViewById(R.id.change).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("更换背景成功", ShadowToast.getTextOfLatestToast());
		assertEquals("d", SharePMananger.getInstance(main).getChange());
		// Choosing a background ends the chooser screen.
		assertTrue(change.isFinishing());
		// the circle tab's top row now shows the chosen background
		View top = main.findViewById(R.id.mess_list).findViewById(R.id.back_lin);
		// getCreatedFromResId proves the background was built from the chosen drawable resource.
		assertEquals(R.drawable.d, shadowOf(top.getBackground()).getCreatedFromResId());
	}

	@Test
	public void pagingPastTheLastImageStaysOnIt() throws Exception {
		Activity main = selfTab();
		main.findViewById(R.id.change_relat).performClick();
		Activity change = AppHost.next(main);
		GridView grid = (GridView) change.findViewById(R.id.gridView);
		// Position 15 is the last image. Paging right from it keeps the preview on it, so "p" is
		// stored and not an image past the end.
		grid.performItemClick(grid.getChildAt(15), 15, 15);
		Dialog preview = ShadowDialog.getLatestDialog();
		preview.findViewById(R.id.right_img).performClick();
		preview.findViewById(R.id.change).performClick();

		assertEquals("p", SharePMananger.getInstance(main).getChange());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void faqOpensTheTappedQuestionAndThePlatformIntroductionShows() throws Exception {
		Activity main = selfTab();
		main.findViewById(R.id.common_problems).performClick();
		Activity faq = AppHost.next(main);
		ListView list = (ListView) faq.findViewById(R.id.common_problem_list);
		// The FAQ lists four questions.
		assertEquals(4, list.getAdapter().getCount());

		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity detail = AppHost.next(faq);
		// The row's adapter item is a map with "title" and "content" keys. The detail is compared
		// with that map, so the test holds whatever the FAQ text is.
		HashMap<String, String> question = (HashMap<String, String>) list.getAdapter().getItem(1);
		assertEquals(question.get("title"), text(detail, R.id.problem_title));
		assertEquals(question.get("content"), text(detail, R.id.problem_content));
		assertFalse(text(detail, R.id.problem_content).isEmpty());

		main.findViewById(R.id.platform_ntroduction).performClick();
		Activity intro = AppHost.next(main);
		assertEquals("平台介绍", text(intro, R.id.nav_titil_text));
		assertFalse(text(intro, R.id.introduction_content).isEmpty());
		intro.findViewById(R.id.nav_back_lin).performClick();
		assertTrue(intro.isFinishing());
		// The back tap finishes the introduction without starting any other screen.
		assertNull(AppHost.next(intro));
	}
}
