/*
 * Opens NameReviseActivity with a name and flags 2, then edits and confirms the text; the result
 * code echoes the flags, and cir_title returns the edited text with its surrounding spaces
 * trimmed.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameReviseActivityTest {

	@Test
	public void answersWithTheFieldAsResultCodeAndTheEditedText() {
		Intent intent = new Intent().putExtra("name", "old").setFlags(2);
		NameReviseActivity revise = Robolectric.buildActivity(NameReviseActivity.class, intent).setup().get();
		assertEquals("old", revise.names_str.getText().toString());

		revise.names_str.setText(" 新介绍 ");
		revise.rel_imag.performClick();

		assertEquals(2, shadowOf(revise).getResultCode());
		assertEquals("新介绍", shadowOf(revise).getResultIntent().getStringExtra("cir_title"));
	}
}
