/*
 * Drives a person's page and a person's space under Robolectric against AppHost's server, logged
 * in as the student. The tests cover adding the user with uid 4 as a friend from the feed and
 * opening his space, and tapping an avatar on a page whose load failed. They also cover deleting
 * the last moment of one's own space, deleting the friend with uid 3 and changing one's avatar
 * twice through the gallery. rowOf maps a uid to its feed view position, which runs one ahead of
 * the data list, and headOfOwnMoment uses it to read the avatar URL on the moment of uid 2.
 * Answers from screens started for a result are handed back with receiveResult.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.renvenia.renrentong.activity.self.FriendActivity;
import com.renvenia.renrentong.adapter.MessAdapter;
import com.renvenia.renrentong.adapter.SelfMessAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.FreindData;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: a person's page (add and delete a friend, change one's avatar) and a person's space. */
@RunWith(RobolectricTestRunner.class)
public class PersonSelfJobsTest {

	/** Logs the student in and taps 赵强's avatar in the feed, which asks to open his page. */
	private static MainActivity tapZhaoQiangInTheFeed() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		MessAdapter feed = ((CircleFragment) main.fragments.get(0)).getMessAdapter();
		// Waits for more than one row so there are moments to search.
		AppHost.until(() -> feed.getCount() > 1);
		ListView list = (ListView) main.fragments.get(0).getView().findViewById(R.id.mess_list);
		// rowOf gives the view position of uid 4's moment; tapping his avatar there brings up a
		// dialog instead of opening his page.
		feed.getView(rowOf(feed, 4), null, list).findViewById(R.id.user_imag).performClick();
		return main;
	}

	@Test
	public void addsAFriendFromTheFeedAndOpensTheirSpace() throws Exception {
		// 赵强 (uid 4) is no friend: his avatar in the feed asks to add him
		MainActivity main = tapZhaoQiangInTheFeed();
		// task_lins is the dialog's confirming button, and tapping it opens his
		// PersonSelfActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		PersonSelfActivity person = AppHost.next(main);
		TextView name = (TextView) person.findViewById(R.id.name_tex);
		AppHost.until(() -> name.getText().length() > 0);
		assertEquals("赵强", name.getText().toString());
		assertEquals("加为好友", ((TextView) person.findViewById(R.id.friend_texs)).getText().toString());
		// another person's page has no arrow, and the avatar stays clear of its 头像 label
		View avatar = person.findViewById(R.id.self_imag);
		assertEquals(View.GONE, person.findViewById(R.id.right_img).getVisibility());
		// The avatar's left edge must lie right of the first child of its parent, the label, so
		// the two do not overlap.
		assertTrue(avatar.getLeft() > ((ViewGroup) avatar.getParent()).getChildAt(0).getRight());

		person.findViewById(R.id.button_lin).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.task_lins).performClick();
		// Waits for a dialog that is not the confirmation and holds find_education_id_str, the
		// notice that the request was sent.
		AppHost.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.find_education_id_str) != null
				&& ShadowDialog.getLatestDialog() != confirm);
		assertEquals("好友申请已发送，请耐心等待",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.find_education_id_str)).getText().toString());

		// TA的空间 lists his moments
		person.findViewById(R.id.rel_imag).performClick();
		SelfCircleActivity space = AppHost.next(person);
		SelfMessAdapter moments = (SelfMessAdapter) ((HeaderViewListAdapter) ((ListView) space.findViewById(R.id.mess_list))
				.getAdapter()).getWrappedAdapter();
		AppHost.until(() -> moments.getData().size() > 0);
		assertEquals("赵强的空间", ((TextView) space.findViewById(R.id.nav_titil_text)).getText().toString());
		// Exactly one of his moments is listed.
		assertEquals(1, moments.getData().size());
		assertEquals("运动会上我跑了八百米，坚持到了终点！", ((ClassTagBean) moments.getData().get(0)).getContent());
	}

	@Test
	public void anAvatarTappedBeforeThePageLoadedOpensNothing() throws Exception {
		MainActivity main = tapZhaoQiangInTheFeed();
		// the server can no longer be reached
		AppHost.serve().stop();
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		PersonSelfActivity person = AppHost.next(main);
		AppHost.answered();
		person.findViewById(R.id.self_imag).performClick();
		// With no data loaded, tapping the avatar starts no activity.
		assertNull(shadowOf(person).peekNextStartedActivity());
	}

	/** The ids of the feed's moments, but for {@code left}. */
	private static String ids(MessAdapter feed, int left) {
		StringBuilder ids = new StringBuilder();
		for (ClassTagBean moment : feed.getData()) {
			// Skips the id left and follows every other id with a space, in feed order, so two
			// results match only if the same moments remain in the same order.
			if (moment.getId() != left) {
				ids.append(moment.getId()).append(' ');
			}
		}
		return ids.toString();
	}

	@Test
	public void deletesTheLastMomentOfOwnSpace() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		MessAdapter feed = ((CircleFragment) main.fragments.get(0)).getMessAdapter();
		AppHost.until(() -> feed.getCount() > 1);
		ListView list = (ListView) main.fragments.get(0).getView().findViewById(R.id.mess_list);
		feed.getView(0, null, list).findViewById(R.id.user_img).performClick();
		SelfCircleActivity space = AppHost.next(main);
		ListView rows = (ListView) space.findViewById(R.id.mess_list);
		SelfMessAdapter moments = (SelfMessAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		// More than one moment is required, so one remains after the delete.
		AppHost.until(() -> moments.getData().size() > 1);
		int count = moments.getData().size();
		int last = moments.getData().get(count - 1).getId();
		// Snapshot of the feed's ids without the moment about to be deleted; comparing it again at
		// the end shows the feed lost nothing else.
		String kept = ids(feed, last);

		// View position count shows the last moment: with 3 moments, view 3 shows data index 2.
		moments.getView(count, null, rows).findViewById(R.id.mess_ling).performClick();
		CommentActivity detail = AppHost.next(space);
		AppHost.until(() -> detail.findViewById(R.id.clears_imag).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.clears_imag).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		// Confirming the delete closes the detail, and then the space's list shrinks by one.
		AppHost.until(detail::isFinishing);
		AppHost.until(() -> moments.getData().size() == count - 1);
		for (ClassTagBean moment : moments.getData()) {
			assertNotEquals(last, moment.getId());
		}
		// the circle underneath loses no other moment
		assertEquals(kept, ids(feed, last));
	}

	@Test
	public void deletesAFriendFromTheFriendList() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		AppHost.until(() -> main.fragments.get(2).getView() != null);
		main.fragments.get(2).getView().findViewById(R.id.friend_rel).performClick();
		FriendActivity friends = AppHost.next(main);
		ListView list = (ListView) friends.findViewById(R.id.friend_list);
		AppHost.until(() -> list.getAdapter().getCount() == 2);
		// The server's order is not assumed: the row picked is the one with uid 3, position 0 if
		// item 0 has uid 3, otherwise 1.
		int zhang = ((FreindData) list.getAdapter().getItem(0)).getUid() == 3 ? 0 : 1;
		list.performItemClick(null, zhang, zhang);
		PersonSelfActivity person = AppHost.next(friends);
		TextView name = (TextView) person.findViewById(R.id.name_tex);
		AppHost.until(() -> name.getText().length() > 0);
		assertEquals("张小红", name.getText().toString());
		assertEquals("删除好友", ((TextView) person.findViewById(R.id.friend_texs)).getText().toString());

		person.findViewById(R.id.button_lin).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		AppHost.until(person::isFinishing);
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
		// The closed page's result is not delivered here on its own, so the test passes the person
		// page's result code back to the friend list, which then drops that friend.
		shadowOf(friends).receiveResult(person.getIntent(), shadowOf(person).getResultCode(), null);
		AppHost.until(() -> list.getAdapter().getCount() == 1);
		assertEquals("王丽", ((FreindData) list.getAdapter().getItem(0)).getTruename());
	}

	@Test
	public void changesOwnAvatarThenReplacesIt() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		MessAdapter feed = ((CircleFragment) main.fragments.get(0)).getMessAdapter();
		AppHost.until(() -> feed.getCount() > 1);
		main.findViewById(R.id.message).performClick();
		AppHost.until(() -> main.fragments.get(2).getView() != null);
		main.fragments.get(2).getView().findViewById(R.id.my).performClick();
		PersonSelfActivity person = AppHost.next(main);
		SharePMananger manager = SharePMananger.getInstance(person);

		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		// The avatar URL on the own moment before any change, so a later refresh can be seen to
		// show a new one.
		String seeded = headOfOwnMoment(feed);
		String first = pickFromGallery(person, Activity.RESULT_OK);
		// the feed, reloaded, shows the server's copy of the new avatar on one's own moments
		circle.onRefresh();
		// Waits until the reloaded feed shows a different URL, then checks that it points under
		// the server's /files/ path.
		AppHost.until(() -> !headOfOwnMoment(feed).equals(seeded));
		String uploaded = headOfOwnMoment(feed);
		assertTrue(uploaded.startsWith(System.getProperty("renrentong.server") + "/files/"));

		String second = pickFromGallery(person, Activity.RESULT_OK);
		// Each pick writes a file with a fresh nanoTime name, so the second path differs from the
		// first.
		assertNotEquals(first, second);
		// a 960x1600 picture is within 480 wide by 800 high by a factor of 2: kept at full size
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the picture's size is read, not its pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(second, bounds);
		assertEquals(960, bounds.outWidth);
		assertEquals("file://" + second, manager.getHead_img());
		circle.onRefresh();
		AppHost.until(() -> !headOfOwnMoment(feed).equals(uploaded));

		// backing out of the gallery changes nothing
		ShadowToast.reset();
		// A cancelled pick raises no toast after the reset, so the helper returns null and the
		// stored avatar stays as it was.
		assertNull(pickFromGallery(person, Activity.RESULT_CANCELED));
		assertEquals("file://" + second, manager.getHead_img());
	}

	/**
	 * Taps the avatar row, picks 相册 and answers the gallery with a picture: the avatar now shown
	 * (its local path) once the upload is confirmed; null when no upload was confirmed.
	 */
	private static String pickFromGallery(PersonSelfActivity person, int result) throws Exception {
		// Clears earlier toasts so that the wait below can be met only by this upload's success
		// message.
		ShadowToast.reset();
		person.findViewById(R.id.person_img).performClick();
		// The avatar row opens a popup, and photo_view in it starts the gallery pick.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.photo_view).performClick();
		Intent pick = shadowOf(person).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File png = new File(person.getCacheDir(), "pick" + System.nanoTime() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A 960 by 1600 PNG, the size the caller checks after the upload.
			Bitmap.createBitmap(960, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Delivers the gallery's answer with the file's URI under whatever result code the caller
		// asked for.
		shadowOf(person).receiveResult(pick, result, new Intent().setData(Uri.fromFile(png)));
		if (result != Activity.RESULT_OK) {
			AppHost.answered();
			return ShadowToast.getTextOfLatestToast();
		}
		AppHost.until(() -> "上传照片成功".equals(ShadowToast.getTextOfLatestToast()));
		return SharePMananger.getInstance(person).getHead_img().substring("file://".length());
	}

	private static String headOfOwnMoment(MessAdapter feed) {
		// rowOf gives a view position, so 1 is taken off to index the data list.
		return ((ClassTagBean) feed.getData().get(rowOf(feed, 2) - 1)).getHeadImage();
	}

	private static int rowOf(MessAdapter feed, int uid) {
		for (int i = 0; i < feed.getData().size(); i++) {
			if (((ClassTagBean) feed.getData().get(i)).getUid() == uid) {
				// Returns the view position, one ahead of the data index: a match at data index 0
				// gives 1.
				return i + 1;
			}
		}
		// Fails the test when no moment has that uid.
		throw new AssertionError("no moment of uid " + uid);
	}
}
