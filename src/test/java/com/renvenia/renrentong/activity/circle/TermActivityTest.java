/*
 * Starts TermActivity under Robolectric with two terms and position 0, taps the second entry of
 * its label list and then rel_imag, and checks that the activity returns RESULT_OK with the tapped
 * index under KEY_POSITION.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.renvenia.renrentong.http.response.TermBean;

@RunWith(RobolectricTestRunner.class)
public class TermActivityTest {

	@Test
	public void savesTheTappedTerm() {
		ArrayList<TermBean> terms = new ArrayList<TermBean>();
		for (String name : new String[] { "上学期", "下学期" }) {
			TermBean term = new TermBean();
			term.setName(name);
			terms.add(term);
		}
		// The terms go in under "termList", and KEY_POSITION starts at 0, so a result of 1 can
		// only come from the tap.
		Intent intent = new Intent().putExtra("termList", terms).putExtra(TermActivity.KEY_POSITION, 0);
		TermActivity activity = Robolectric.buildActivity(TermActivity.class, intent).setup().get();
		// Idling the main looper runs posted work, so label_list_com has its children before child
		// 1 is clicked.
		shadowOf(Looper.getMainLooper()).idle();

		activity.label_list_com.getChildAt(1).performClick();
		activity.rel_imag.performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(TermActivity.KEY_POSITION, -1));
	}
}
