/*
 * Sends feedback from the self tab and follows it into the replies list, the feedback detail and
 * the picture viewer. leaveMessage() marks external storage as mounted, signs in, opens the self
 * tab and the feedback screen. addPicture() plays the camera or gallery app: it writes a small PNG
 * where that app would and returns the result through the shadow activity. The later tests cover a
 * send refused on tap, one refused after a round trip and then resent, and a teacher with no
 * feedback, who sees the empty view.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Self tab: feedback with pictures from the camera and the gallery, its replies and their detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

	/**
	 * Set by leaveMessage() to the signed-in main screen.
	 */
	private Activity main;

	private Activity leaveMessage() throws Exception {
		// Set before anything starts, so code that checks the storage state finds it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHost.serve();
		main = AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.leave_message).performClick();
		return AppHost.next(main);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Writes a 40×30 PNG filled with one colour. Parent directories are created first because the
	 * camera output path may point into a folder that does not exist yet.
	 */
	private static void picture(File file, int color) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(color);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Taps an image slot, then the popup's camera or gallery button, and answers as that app would. */
	private static void addPicture(Activity leave, int slot, boolean camera) throws Exception {
		leave.findViewById(slot).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(camera ? R.id.imag_message_view : R.id.photo_message_view).performClick();
		// Takes the intent the screen started for a result. It is needed twice: to learn where the
		// camera should write, and to send back the matching result.
		Intent asked = shadowOf(leave).getNextStartedActivityForResult().intent;
		Intent answer = new Intent();
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
			// The camera answer carries no data; the picture is the file written at the
			// EXTRA_OUTPUT path the screen chose.
			picture(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
		} else {
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			File chosen = new File(leave.getCacheDir(), "gallery.png");
			picture(chosen, Color.RED);
			// A gallery pick answers with the file's URI. Each gallery pick writes the same
			// gallery.png again.
			answer.setData(Uri.fromFile(chosen));
		}
		shadowOf(leave).receiveResult(asked, Activity.RESULT_OK, answer);
		// Drains the looper so the result handling, and any slot it reveals, has finished before
		// the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedbackWithPicturesIsSentAndShownWithItsReplies() throws Exception {
		Activity leave = leaveMessage();
		// The improvements category is the one the detail later shows as 改进意见.
		leave.findViewById(R.id.improvements).performClick();
		((EditText) leave.findViewById(R.id.leave_massage_content)).setText("希望能按学期筛选动态。");
		addPicture(leave, R.id.add_img1, false);
		addPicture(leave, R.id.add_img2, true);
		// With two slots filled, the third slot is shown for another picture.
		assertEquals(View.VISIBLE, leave.findViewById(R.id.add_img3).getVisibility());

		leave.findViewById(R.id.rel_imag).performClick();
		// The send is asynchronous, so the test polls until the screen finishes.
		AppHost.until(() -> leave.isFinishing());
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

		Activity replies = AppHost.next(leave);
		ListView list = (ListView) replies.findViewById(R.id.self_replay_list);
		// Waits for three feedback rows beyond the header and footer rows: the new feedback and
		// two already on the server.
		AppHost.until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 3 + list.getFooterViewsCount());
		// Position 1 holds the feedback just sent, as the detail's text shows.
		list.performItemClick(null, 1, 1);
		Activity detail = AppHost.next(replies);
		assertEquals("改进意见", text(detail.getWindow().getDecorView(), R.id.replay_detail_flog));
		assertEquals("希望能按学期筛选动态。", text(detail.getWindow().getDecorView(), R.id.problem_detail));
		// Two pictures went with it, so image 2 shows and image 3 stays hidden.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.problem_img2).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.problem_img3).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.replay_no).getVisibility());

		detail.findViewById(R.id.problem_img2).performClick();
		Activity viewer = AppHost.next(detail);
		assertEquals(2, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.show_prcture_viewpager)).getAdapter().getCount());
		// The viewer holds both pictures and opens on index 1, the second one, which is the one
		// tapped.
		assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.show_prcture_viewpager)).getCurrentItem());

		// the seeded feedback that has an answer: the reply and its time (seconds since 1970)
		list.performItemClick(null, 3, 3);
		Activity answered = AppHost.next(replies);
		ListView answers = (ListView) answered.findViewById(R.id.replay_detail_list);
		// Binds the first reply row directly, without laying the list out.
		View row = answers.getAdapter().getView(0, null, answers);
		assertEquals("感谢反馈，我们已优化上传速度。", text(row, R.id.replay_detail_content));
		assertTrue(text(row, R.id.replay_detail_time), text(row, R.id.replay_detail_time).startsWith("2024-11-"));
	}

	@Test
	public void emptyTextIsRefusedAndASendRefusedByTheServerCanBeSentAgain() throws Exception {
		Activity leave = leaveMessage();
		addPicture(leave, R.id.add_img1, false);
		leave.findViewById(R.id.rel_imag).performClick();
		// This refusal is made on tap, with no server round trip, so the toast is checked at once.
		assertEquals("您还没有添加留言内容", ShadowToast.getTextOfLatestToast());

		EditText content = (EditText) leave.findViewById(R.id.leave_massage_content);
		content.setText("   ");
		leave.findViewById(R.id.rel_imag).performClick();
		// Spaces alone pass the check on tap. Their refusal comes back asynchronously, hence the
		// polling.
		AppHost.until(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

		content.setText("上传后图片有点模糊。");
		leave.findViewById(R.id.rel_imag).performClick();
		AppHost.until(() -> leave.isFinishing());
		Activity replies = AppHost.next(leave);
		ListView list = (ListView) replies.findViewById(R.id.self_replay_list);
		AppHost.until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 2);
		list.performItemClick(null, 1, 1);
		Activity detail = AppHost.next(replies);
		assertEquals("上传后图片有点模糊。", text(detail.getWindow().getDecorView(), R.id.problem_detail));
		// The picture added before the two refused sends is still attached when the send succeeds:
		// image 1 shows and image 2 stays hidden.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.problem_img1).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.problem_img2).getVisibility());
	}

	@Test
	public void withoutFeedbackTheRepliesShowTheEmptyView() throws Exception {
		AppHost.serve();
		Activity main = AppHost.login("teacher", "123456");
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.replay).performClick();
		Activity replies = AppHost.next(main);
		// For the teacher, the seach_lin empty view appears and the list is hidden.
		AppHost.until(() -> replies.findViewById(R.id.seach_lin).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, replies.findViewById(R.id.self_replay_list).getVisibility());
	}
}
