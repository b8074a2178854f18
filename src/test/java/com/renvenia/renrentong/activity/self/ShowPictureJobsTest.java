/*
 * Drives a logged-in student through the message tab to the feedback screen and picks two gallery
 * pictures into its slots. It opens the picture viewer from the first slot and deletes one picture
 * there. After returning, a second tap on the first slot must start the viewer with only the
 * remaining picture's URL. AppHost serves the stub backend and steps between started activities,
 * and pick() answers each gallery request with a newly written PNG.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the picture viewer with delete, over the pictures picked for a feedback message. */
@RunWith(RobolectricTestRunner.class)
public class ShowPictureJobsTest {

	@Test
	public void deletesAPickedPictureInTheViewer() throws Exception {
		// The stub server has to be running before login, which talks to it.
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		// Polls until the third fragment has a view; looking up leave_message before that would
		// dereference null.
		AppHost.until(() -> main.fragments.get(2).getView() != null);
		main.fragments.get(2).getView().findViewById(R.id.leave_message).performClick();
		LeaveMessageActivity leave = AppHost.next(main);
		pick(leave, R.id.add_img1);
		pick(leave, R.id.add_img2);

		leave.findViewById(R.id.add_img1).performClick();
		ShowPictureActivity viewer = AppHost.next(leave);
		// Copies the viewer's list so that urls.get(1) still names the second picture after the
		// delete.
		ArrayList<String> urls = new ArrayList<>(viewer.getIntent().getStringArrayListExtra("urls"));
		assertEquals(2, urls.size());
		viewer.findViewById(R.id.show_prcture_delete).performClick();
		AppHost.answered();
		// With one picture left, the viewer stays open instead of finishing.
		assertEquals(false, viewer.isFinishing());

		// back on the message, the deleted picture is gone and the other one is first
		AppHost.back(leave);
		leave.findViewById(R.id.add_img1).performClick();
		// Deleting the first of two picks leaves only the second one, which is now in first
		// position.
		assertEquals(Arrays.asList(urls.get(1)),
				shadowOf(leave).getNextStartedActivity().getStringArrayListExtra("urls"));
	}

	/** Taps the slot, chooses 相册 and answers the gallery with a picture. */
	private static void pick(LeaveMessageActivity leave, int slot) throws Exception {
		leave.findViewById(slot).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.photo_message_view).performClick();
		Intent pick = shadowOf(leave).getNextStartedActivity();
		// nanoTime in the name keeps the two picks in one test from writing the same file.
		File png = new File(leave.getCacheDir(), "pick" + System.nanoTime() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A small 40x30 PNG is enough to be a decodable image.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Answers the captured gallery intent as if the user had chosen the file, so the result
		// goes back to leave for the slot that asked.
		shadowOf(leave).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}
}
