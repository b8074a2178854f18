/*
 * Tests the student's 自我陈述 screen, opened from the Self tab. declaration() starts the stub server,
 * logs in as a student, opens the Self tab, waits until tv_wirte reads 已填写, and opens the
 * statement screen. tv_save does two jobs: the first tap switches to editing (修改 becomes 保存), and
 * the second saves. Idling the main looper between the two taps lets the switch take effect. The
 * tests cover a save that the Self tab then reloads, a save that is answered after the screen has
 * closed, and an empty statement that is refused.
 */
package com.renvenia.renrentong.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Self tab, 自我陈述 (students): read it, modify it and save it. */
@RunWith(RobolectricTestRunner.class)
public class SelfDeclareJobsTest {

	/**
	 * The field is kept so that the first test can return to the Self tab after the statement
	 * screen finishes.
	 */
	private Activity main;

	private Activity declaration() throws Exception {
		AppHost.serve();
		main = AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		// Opening the screen only after 已填写 shows means the Self tab has loaded the statement it
		// passes on.
		AppHost.until(() -> "已填写".equals(text(main, R.id.tv_wirte)));
		main.findViewById(R.id.rl_self_delcare).performClick();
		return AppHost.next(main);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theStatementIsReadModifiedAndSaved() throws Exception {
		Activity declare = declaration();
		assertEquals("我喜欢读书和踢足球，希望成为一名科学家。", text(declare, R.id.tv_content));
		assertEquals("修改", text(declare, R.id.tv_save));

		declare.findViewById(R.id.tv_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("保存", text(declare, R.id.tv_save));
		EditText et = (EditText) declare.findViewById(R.id.et);
		assertEquals("我喜欢读书和踢足球，希望成为一名科学家。", et.getText().toString());
		et.setText("我喜欢读书、踢足球和画画。");
		declare.findViewById(R.id.tv_save).performClick();
		AppHost.until(declare::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// back on the Self tab, which fetches the statement again
		SelfFragment self = (SelfFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.task_main);
		AppHost.back(main);
		AppHost.until(() -> "我喜欢读书、踢足球和画画。".equals(self.writeContent));
		main.findViewById(R.id.rl_self_delcare).performClick();
		Activity again = AppHost.next(main);
		assertEquals("我喜欢读书、踢足球和画画。", text(again, R.id.tv_content));
	}

	@Test
	public void leavingBeforeTheSaveIsAnsweredStillSavesIt() throws Exception {
		Activity declare = declaration();
		declare.findViewById(R.id.tv_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) declare.findViewById(R.id.et)).setText("我喜欢画画。");
		declare.findViewById(R.id.tv_save).performClick();
		// The screen is closed before the server answers. The success toast still appears once
		// AppHost.answered returns.
		AppHost.close(declare);
		AppHost.answered();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyStatementIsRefused() throws Exception {
		Activity declare = declaration();
		declare.findViewById(R.id.tv_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After iv_close the field is empty, so the second tap is refused with a toast and the
		// screen stays open.
		declare.findViewById(R.id.iv_close).performClick();
		declare.findViewById(R.id.tv_save).performClick();

		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(declare.isFinishing());
	}
}
