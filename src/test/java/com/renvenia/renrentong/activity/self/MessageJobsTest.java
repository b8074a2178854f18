/*
 * Exercises the message centre's categories against the app server, signed in as the student or
 * the teacher: circle messages, school messages, friend requests and an empty category. selfTab()
 * signs in and waits for the self fragment. open() taps into the message centre and waits for its
 * categories. Each list's count is the number of messages plus two extra rows, and the last row is
 * the one tapped to load more. Some tests post to the server first to set up state, then follow
 * the screens the app opens.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.CommentActivity;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

	@Test
	public void openingACircleMessageMarksItReadAndShowsTheMomentAsTheReaderSeesIt() throws Exception {
		AppHost.serve();
		// the student liked the commented moment on another device
		AppHost.post("/appmoments/like", "momentsId=1&uid=2");
		MainActivity main = selfTab("student");
		Activity mess = open(main);
		assertEquals(View.VISIBLE, mess.findViewById(R.id.mess_circle_img).getVisibility());
		mess.findViewById(R.id.mess_circle).performClick();
		Activity circle = AppHost.next(mess);
		ListView list = (ListView) circle.findViewById(R.id.common_problems_list);
		AppHost.until(() -> list.getAdapter().getCount() == 2 + 2);
		// Row 1 is the unread comment, marked by a visible networknews_lin. Row 2 is already read.
		View unread = list.getAdapter().getView(1, null, list);
		assertEquals("王丽评论了你的动态：做得很好，继续保持！", text(unread, R.id.networknews_content));
		assertEquals(View.VISIBLE, unread.findViewById(R.id.networknews_lin).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.networknews_lin).getVisibility());

		unread.performClick();
		// peekNextStartedActivity leaves the intent in place, so AppHost.next can still take it
		// below.
		AppHost.until(() -> shadowOf(circle).peekNextStartedActivity() != null);
		Intent comment = shadowOf(circle).peekNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		// The message opens CommentActivity for the moment it concerns, circle_id 1.
		assertEquals(1, comment.getIntExtra("circle_id", 0));
		assertEquals(View.GONE, unread.findViewById(R.id.networknews_lin).getVisibility());
		// the row bound again, as when it is scrolled back in, stays read
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.networknews_lin).getVisibility());
		Activity moment = AppHost.next(circle);
		AppHost.answered();
		// zan_imag_sure shows, so the moment is drawn as liked by this reader.
		assertEquals(View.VISIBLE, moment.findViewById(R.id.zan_imag_sure).getVisibility());
		// On a fresh visit to the message centre, the circle dot is gone because the message was
		// marked read.
		assertEquals(View.GONE, open(main).findViewById(R.id.mess_circle_img).getVisibility());
	}

	@Test
	public void deletingTheMomentFromItsMessageLeavesTheCircleWhole() throws Exception {
		AppHost.serve();
		MainActivity main = selfTab("student");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		// Waits for the circle tab to hold all five moments before anything is deleted.
		AppHost.until(() -> circle.getMessAdapter() != null && circle.getMessAdapter().getData().size() == 5);
		Activity mess = open(main);
		mess.findViewById(R.id.mess_circle).performClick();
		Activity messages = AppHost.next(mess);
		ListView list = (ListView) messages.findViewById(R.id.common_problems_list);
		AppHost.until(() -> list.getAdapter().getCount() == 2 + 2);
		list.getAdapter().getView(1, null, list).performClick();
		AppHost.until(() -> shadowOf(messages).peekNextStartedActivity() != null);
		CommentActivity moment = AppHost.next(messages);
		AppHost.until(() -> moment.findViewById(R.id.clears_imag).getVisibility() == View.VISIBLE);
		moment.findViewById(R.id.clears_imag).performClick();
		// task_lins confirms the delete in the dialog, and the moment screen then finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		AppHost.until(moment::isFinishing);
		// the circle underneath keeps the other four moments
		assertEquals(4, circle.getMessAdapter().getData().stream().filter(m -> m.getId() != 1).count());
	}

	@Test
	public void schoolMessagesLoadPageByPage() throws Exception {
		AppHost.serve();
		for (int i = 1; i <= 10; i++) {
			// Ten messages are sent to class 1 in turn. Their contents end in 1 to 10.
			AppHost.post("/appmessage/sendmessage", "uid=1&classid=1&content=%E9%80%9A%E7%9F%A5" + i);
		}
		Activity mess = open(selfTab("student"));
		mess.findViewById(R.id.mess_class).performClick();
		Activity school = AppHost.next(mess);
		ListView list = (ListView) school.findViewById(R.id.common_problems_list);
		AppHost.until(() -> list.getAdapter().getCount() == 10 + 2);
		// The first page shows ten messages, newest first, so the tenth post stands at position 1.
		assertEquals("通知10", text(list.getAdapter().getView(1, null, list), R.id.news_content));

		// Tapping the last row loads the next page. It brings one older message, already on the
		// server, to position 11.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		AppHost.until(() -> list.getAdapter().getCount() == 11 + 2);
		assertEquals("明天上午九点举行升旗仪式，请准时到校。", text(list.getAdapter().getView(11, null, list), R.id.news_content));
	}

	@Test
	public void acceptingAFriendRequestMakesAFriend() throws Exception {
		AppHost.serve();
		MainActivity main = selfTab("student");
		Activity mess = open(main);
		mess.findViewById(R.id.mess_firend).performClick();
		Activity requests = AppHost.next(mess);
		ListView list = (ListView) requests.findViewById(R.id.common_problems_list);
		AppHost.until(() -> list.getAdapter().getCount() == 3 + 2);
		// Row 1 is a request still waiting for an answer.
		assertEquals("等待验证", text(list.getAdapter().getView(1, null, list), R.id.result));
		// a row scrolled in reuses the view of one that showed 接受
		View accepted = list.getAdapter().getView(3, list.getAdapter().getView(2, null, list), list);
		// Binding row 3 into row 2's view must reset both visibilities: the result shows and the
		// accept button hides.
		assertEquals("已接受", text(accepted, R.id.result));
		assertEquals(View.VISIBLE, accepted.findViewById(R.id.result).getVisibility());
		assertEquals(View.GONE, accepted.findViewById(R.id.accept_lin).getVisibility());
		View incoming = list.getAdapter().getView(2, null, list);
		assertEquals("赵强", text(incoming, R.id.friend_name));
		assertEquals(View.GONE, incoming.findViewById(R.id.result).getVisibility());

		incoming.findViewById(R.id.accept_lin).performClick();
		// Accepting is asynchronous, and the row updates in place once the server answers.
		AppHost.until(() -> incoming.findViewById(R.id.result).getVisibility() == View.VISIBLE);
		assertEquals("已接受", text(incoming, R.id.result));
		assertEquals(View.GONE, incoming.findViewById(R.id.accept_lin).getVisibility());
		// scrolled away and back, the row is bound again from its item
		View again = list.getAdapter().getView(2, null, list);
		assertEquals("已接受", text(again, R.id.result));
		assertEquals(View.GONE, again.findViewById(R.id.accept_lin).getVisibility());

		main.fragments.get(2).getView().findViewById(R.id.friend_rel).performClick();
		ListView friends = (ListView) AppHost.next(main).findViewById(R.id.friend_list);
		AppHost.until(() -> friends.getAdapter().getCount() == 3);
		// The friend list now has three friends. 赵强 sorts last by pinyin (zhao after zhang), at
		// position 2.
		assertEquals("赵强", text(friends.getAdapter().getView(2, null, friends), R.id.type_name_text));
	}

	@Test
	public void aCategoryWithoutMessagesSaysSo() throws Exception {
		AppHost.serve();
		Activity mess = open(selfTab("teacher"));
		mess.findViewById(R.id.mess_other).performClick();
		Activity other = AppHost.next(mess);
		AppHost.until(() -> other.findViewById(R.id.seach_lin).getVisibility() == View.VISIBLE);
		// The teacher's other category is empty, so the seach_lin view shows its text and the list
		// is hidden.
		assertEquals("您还没有其他消息...", text(other.findViewById(R.id.seach_lin), R.id.seach_tex));
		assertEquals(View.GONE, other.findViewById(R.id.common_problems_list).getVisibility());
	}

	private static MainActivity selfTab(String user) {
		MainActivity main = (MainActivity) AppHost.login(user, "123456");
		((RadioGroup) main.findViewById(R.id.rg_sort)).check(R.id.message);
		// Polls until the self fragment, third in fragments, has created its view.
		AppHost.until(() -> main.fragments.get(2).getView() != null);
		return main;
	}

	/** The message centre, once its categories have arrived. */
	private static Activity open(MainActivity main) {
		main.fragments.get(2).getView().findViewById(R.id.mess_relat).performClick();
		Activity mess = AppHost.next(main);
		// Waits until the circle row's text is set, which happens once the categories have loaded.
		AppHost.until(() -> text(mess.findViewById(R.id.mess_circle), R.id.mess_circle_text).length() > 0);
		return mess;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
