/*
 * Launches the statement screen with a saved text in the key_content extra and checks that the
 * text shows in the tv_content view. It then taps tv_save and checks that the editable et field
 * holds that same text. The main looper is drained after launch and after the tap, so posted UI
 * work has run before each check.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renvenia.renrentong.R;

@RunWith(RobolectricTestRunner.class)
public class SelfDelcareActivityTest {

	@Test
	public void showsTheSavedStatementAndModifyEditsThatText() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfDelcareActivity.class)
				.putExtra("key_content", "我的宣言");
		SelfDelcareActivity activity = Robolectric.buildActivity(SelfDelcareActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("我的宣言", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

		activity.findViewById(R.id.tv_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("我的宣言", ((TextView) activity.findViewById(R.id.et)).getText().toString());
	}
}
