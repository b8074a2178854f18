/*
 * Covers the friends screen and the user search from the self tab, signed in as the student.
 * friends() opens the list through the message tab's fragment. search() goes on from there to the
 * search screen and runs a query. touch() presses a letter on the side index bar by computing its
 * y position. Rows are bound through getView directly, and AppHost.until polls while asynchronous
 * loads land.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

	@Test
	public void friendsStandInPinyinOrderTheLetterIndexJumpsAndAFriendOpens() throws Exception {
		AppHost.serve();
		// 刘洋 accepts the student's request on his own device
		AppHost.post("/appfriends/agreeaddfriends", "friendsId=2&messageId=3");
		Activity friends = friends();
		ListView list = (ListView) friends.findViewById(R.id.friend_list);
		AppHost.until(() -> list.getAdapter().getCount() == 3);
		String names = "", letters = "";
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			names += text(row, R.id.type_name_text) + " ";
			letters += text(row, R.id.catalog);
		}
		// Rows stand in pinyin order: Liu, Wang, Zhang. The catalog letters read LWZ.
		assertEquals("刘洋 王丽 张小红 ", names);
		assertEquals("LWZ", letters);

		View index = friends.findViewById(R.id.side_bar);
		touch(index, 'Z');
		// Z selects position 2 (张小红) and L selects position 0 (刘洋).
		assertEquals(2, list.getSelectedItemPosition());
		touch(index, 'L');
		assertEquals(0, list.getSelectedItemPosition());

		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Activity person = AppHost.next(friends);
		// A friend's page is opened with flags 3 and offers 删除好友. A search result is opened with
		// flags 1 and offers 加为好友.
		assertEquals(3, person.getIntent().getFlags());
		AppHost.until(() -> text(person.getWindow().getDecorView(), R.id.name_tex).equals("张小红"));
		assertEquals("删除好友", text(person.getWindow().getDecorView(), R.id.friend_texs));
	}

	@Test
	public void searchFindsAUserAndOpensTheirPage() throws Exception {
		AppHost.serve();
		SeachFriend search = search("赵");
		ListView list = (ListView) search.findViewById(R.id.friend_list);
		AppHost.until(() -> list.getAdapter().getCount() == 1);
		// The single match for 赵 is 赵强.
		assertEquals("赵强", text(list.getAdapter().getView(0, null, list), R.id.name_text));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity person = AppHost.next(search);
		assertEquals(1, person.getIntent().getFlags());
		AppHost.until(() -> text(person.getWindow().getDecorView(), R.id.name_tex).equals("赵强"));
		assertEquals("加为好友", text(person.getWindow().getDecorView(), R.id.friend_texs));
	}

	@Test
	public void searchingForNobodySaysTheUserDoesNotExist() throws Exception {
		AppHost.serve();
		SeachFriend search = search("无此人");
		// When no user matches, the seach_lin_im view shows the message and the list is hidden.
		AppHost.until(() -> text(search.getWindow().getDecorView(), R.id.seach_tex).equals("该用户不存在"));
		assertEquals(View.VISIBLE, search.findViewById(R.id.seach_lin_im).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.friend_list).getVisibility());
	}

	private static Activity friends() {
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		((RadioGroup) main.findViewById(R.id.rg_sort)).check(R.id.message);
		// Polls until the third fragment has created its view, because the tab switch does not
		// build it synchronously.
		AppHost.until(() -> main.fragments.get(2).getView() != null);
		main.fragments.get(2).getView().findViewById(R.id.friend_rel).performClick();
		return AppHost.next(main);
	}

	private static SeachFriend search(String key) {
		Activity friends = friends();
		friends.findViewById(R.id.rel_imag).performClick();
		SeachFriend search = AppHost.next(friends);
		((EditText) search.findViewById(R.id.et_keyWord)).setText(key);
		// In this flow the tv_cancel tap is what runs the search for the typed key.
		search.findViewById(R.id.tv_cancel).performClick();
		return search;
	}

	/** A finger on the letter in the index bar (A..Z then #, top to bottom). */
	private static void touch(View index, char letter) {
		// The bar is split into 27 equal slots, A to Z and then #, and y is the middle of the
		// letter's slot. Worked example: on a 540-pixel bar, Z (index 25) gives 540 × 25.5 / 27 =
		// 510.
		float y = index.getHeight() * ((letter - 'A') + 0.5f) / 27;
		long now = SystemClock.uptimeMillis();
		index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		// Lets the jump to the letter's position land before the test reads the selection.
		AppHost.answered();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
