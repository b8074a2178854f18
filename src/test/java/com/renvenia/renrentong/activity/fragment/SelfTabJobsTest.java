/*
 * Drives the third main tab of a logged-in student under Robolectric. The first case checks the
 * profile fields, the credit count, the new-message dot and the rounded avatar, then taps sign-in
 * and follows the count and the toast. The second case posts a sign-in with uid=2 directly to the
 * server path before the tap, so the tap meets the server's refusal. Both cases reach the tab
 * through selfTab, which logs in, checks the message radio button and waits for the fragment at
 * index 2 to have a view.
 */
package com.renvenia.renrentong.activity.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelfTabJobsTest {

	@Test
	public void studentSeesProfileCreditsAndNewMessageDotAndSignsIn() throws Exception {
		AppHost.serve();
		View self = selfTab("student");
		// The count and the dot fill in only after loading, so both go into one wait condition; 35
		// is the starting count that the second case also waits for.
		AppHost.until(() -> text(self, R.id.aidou).equals("35")
				&& self.findViewById(R.id.mess_has_img).getVisibility() == View.VISIBLE);
		assertEquals("李明", text(self, R.id.user_name));
		assertEquals("student", text(self, R.id.user_id));
		assertEquals("签到", text(self, R.id.singin));
		ImageView avatar = (ImageView) self.findViewById(R.id.self_imag);
		// The avatar counts as loaded only once its drawable is the image loader's rounded type,
		// not just any drawable.
		AppHost.until(() -> avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

		self.findViewById(R.id.singin_lin).performClick();
		// Signing in adds 5 to the count, so 35 becomes 40, which matches the toast text checked
		// below.
		AppHost.until(() -> text(self, R.id.aidou).equals("40"));
		assertEquals("已签到", text(self, R.id.singin));
		assertEquals("签到成功，学豆+5", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signingInWhenAlreadySignedElsewhereShowsTheServersRefusal() throws Exception {
		AppHost.serve();
		View self = selfTab("student");
		AppHost.until(() -> text(self, R.id.aidou).equals("35"));
		AppHost.post("/appmember/signin", "uid=2");

		self.findViewById(R.id.singin_lin).performClick();
		AppHost.until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, the label still switches to the signed-in text.
		assertEquals("已签到", text(self, R.id.singin));
	}

	private static View selfTab(String user) {
		MainActivity main = (MainActivity) AppHost.login(user, "123456");
		((RadioGroup) main.findViewById(R.id.rg_sort)).check(R.id.message);
		// Index 2 of main.fragments is the fragment behind R.id.message, and its view exists only
		// once the switch to that tab has run.
		AppHost.until(() -> main.fragments.get(2).getView() != null);
		return main.fragments.get(2).getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
