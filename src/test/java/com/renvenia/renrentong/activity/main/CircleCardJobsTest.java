/*
 * Runs the circle card and the circle editor from a student's circle tab under Robolectric. Each
 * screen is reached with AppHost.next, and each child screen's result is handed back by hand
 * through shadowOf(...).receiveResult, because Robolectric does not deliver activity results by
 * itself. One case renames a circle the student owns and then dissolves it. The other creates a
 * circle with one picked friend and leaves a circle someone else owns. To choose a circle or check
 * which circles exist, the code opens the popup list from the tab's title: circles reads that list
 * and tapCircle clicks an entry in it.
 */
package com.renvenia.renrentong.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.EditActivity;
import com.renvenia.renrentong.activity.circle.MemberActivity;
import com.renvenia.renrentong.activity.circle.NameReviseActivity;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.http.response.FreindData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the circle card (members, leave, dissolve) and creating and editing a circle. */
@RunWith(RobolectricTestRunner.class)
public class CircleCardJobsTest {

	@Test
	public void editsOwnCircleThenDissolvesIt() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		// More than one row means the feed has loaded beyond the header row that openCard taps at
		// position 0.
		AppHost.until(() -> circle.getMessAdapter().getCount() > 1);
		tapCircle(circle, "读书兴趣小组");
		CircleActivity card = openCard(main, circle);
		TextView name = (TextView) card.findViewById(R.id.class_tex);
		assertEquals("读书兴趣小组", name.getText().toString());
		// The count label and the member grid must agree, at three members each.
		assertEquals("圈子成员(3)人", ((TextView) card.findViewById(R.id.class_text)).getText().toString());
		assertEquals(3, ((GridView) card.findViewById(R.id.grid_view)).getAdapter().getCount());
		// On a circle the student owns, the button reads "dissolve circle"; the second case shows
		// "leave circle" on one the student does not own.
		assertEquals("解散圈子", ((TextView) card.findViewById(R.id.out_tex)).getText().toString());

		card.findViewById(R.id.rel_imag).performClick();
		EditActivity edit = AppHost.next(card);
		assertEquals("读书兴趣小组", ((TextView) edit.findViewById(R.id.cirs_title)).getText().toString());
		rename(edit, "读书会");
		edit.findViewById(R.id.creat_lin).performClick();
		AppHost.until(edit::isFinishing);
		// Data is passed as null, so only the result code reaches the card; the name label is then
		// awaited until it shows the new name.
		shadowOf(card).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
		AppHost.until(() -> name.getText().toString().equals("读书会"));

		card.findViewById(R.id.cir_out).performClick();
		// Confirming the dialog makes the card finish; after that the circle list drops the
		// dissolved circle and still holds the other one.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		AppHost.until(card::isFinishing);
		List<String> names = circles(circle);
		assertFalse(names.contains("读书会"));
		assertTrue(names.contains("足球小队"));
	}

	@Test
	public void createsACircleWithAFriendAndLeavesAnother() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		AppHost.until(() -> circle.getMessAdapter().getCount() > 1);
		circle.getView().findViewById(R.id.add_friend).performClick();
		latestPopup().findViewById(R.id.new_view).performClick();
		EditActivity edit = AppHost.next(main);

		// 创建 without a name sends nothing
		edit.findViewById(R.id.creat_lin).performClick();
		assertFalse(edit.isFinishing());

		rename(edit, "合唱团");
		edit.findViewById(R.id.member_rel).performClick();
		MemberActivity members = AppHost.next(edit);
		ListView list = (ListView) members.findViewById(R.id.member_list);
		// The member picker lists two friends once it has loaded.
		AppHost.until(() -> list.getAdapter().getCount() == 2);
		// Both rows are checked, and the select icon is tapped only on the row whose true name
		// matches, so exactly one friend is picked.
		for (int i = 0; i < 2; i++) {
			if (((FreindData) list.getAdapter().getItem(i)).getTruename().equals("张小红")) {
				list.getAdapter().getView(i, null, list).findViewById(R.id.change_imag).performClick();
			}
		}
		members.findViewById(R.id.rel_imag).performClick();
		// The picker's result intent carries the choice back, and the editor's count then reads
		// one member.
		shadowOf(edit).receiveResult(members.getIntent(), shadowOf(members).getResultCode(),
				shadowOf(members).getResultIntent());
		assertEquals("圈子成员(1)人", ((TextView) edit.findViewById(R.id.class_text)).getText().toString());
		edit.findViewById(R.id.creat_lin).performClick();
		AppHost.until(edit::isFinishing);
		TextView title = (TextView) circle.getView().findViewById(R.id.class_head);
		// After creation, the tab's header shows the new circle without anyone tapping it.
		assertEquals("合唱团", title.getText().toString());
		CircleActivity card = openCard(main, circle);
		assertEquals("合唱团", ((TextView) card.findViewById(R.id.class_tex)).getText().toString());
		// The card shows two members, where the editor showed one before creating.
		assertEquals("圈子成员(2)人", ((TextView) card.findViewById(R.id.class_text)).getText().toString());

		tapCircle(circle, "足球小队");
		CircleActivity other = openCard(main, circle);
		// On a circle the student does not own, the button offers to leave rather than dissolve.
		assertEquals("退出圈子", ((TextView) other.findViewById(R.id.out_tex)).getText().toString());
		other.findViewById(R.id.cir_out).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		AppHost.until(other::isFinishing);
		List<String> names = circles(circle);
		assertFalse(names.contains("足球小队"));
		assertTrue(names.contains("合唱团"));
	}

	/** Types the name on 圈子名称 and saves it, handing the answer back to the edit screen. */
	private static void rename(EditActivity edit, String text) {
		edit.findViewById(R.id.names_rel).performClick();
		// NameReviseActivity must be opened from the editor so that its result can be delivered
		// back to that editor.
		NameReviseActivity revise = AppHost.next(edit);
		((EditText) revise.findViewById(R.id.names_str)).setText(text);
		revise.findViewById(R.id.rel_imag).performClick();
		// The result intent holds the typed name; without this hand-back, the title check below
		// would fail.
		shadowOf(edit).receiveResult(revise.getIntent(), shadowOf(revise).getResultCode(),
				shadowOf(revise).getResultIntent());
		// Checking the title here means callers can rely on the name being set.
		assertEquals(text, ((TextView) edit.findViewById(R.id.cirs_title)).getText().toString());
	}

	/** Taps the header's card icon and returns the loaded card. */
	private static CircleActivity openCard(MainActivity main, CircleFragment circle) {
		ListView feed = (ListView) circle.getView().findViewById(R.id.mess_list);
		// getView(0, ...) builds the header row off-screen and clicks its card icon, so the card
		// opens for whichever circle is current.
		circle.getMessAdapter().getView(0, null, feed).findViewById(R.id.card_imag).performClick();
		CircleActivity card = AppHost.next(main);
		TextView count = (TextView) card.findViewById(R.id.class_text);
		// The count label starting with its prefix shows that the card's data has arrived.
		AppHost.until(() -> count.getText().toString().startsWith("圈子成员("));
		return card;
	}

	/** Opens the circle list from the title and returns the names it shows. */
	private static List<String> circles(CircleFragment circle) {
		circle.getView().findViewById(R.id.class_lin).performClick();
		// The wait requires a showing popup that contains the flow layout, so an older popup such
		// as the "+" menu is not read by mistake.
		AppHost.until(() -> {
			PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return now != null && now.isShowing() && now.getContentView().findViewById(R.id.checkBoxLayout) != null;
		});
		ViewGroup flow = (ViewGroup) latestPopup().findViewById(R.id.checkBoxLayout);
		List<String> names = new ArrayList<>();
		// Each child of the flow layout is one circle name, in the order shown.
		for (int i = 0; i < flow.getChildCount(); i++) {
			names.add(((TextView) flow.getChildAt(i)).getText().toString());
		}
		return names;
	}

	private static void tapCircle(CircleFragment circle, String name) {
		List<String> names = circles(circle);
		ViewGroup flow = (ViewGroup) latestPopup().findViewById(R.id.checkBoxLayout);
		// indexOf gives the child's position; a name that is not listed gives -1, getChildAt then
		// returns null, and the click throws.
		flow.getChildAt(names.indexOf(name)).performClick();
		TextView title = (TextView) circle.getView().findViewById(R.id.class_head);
		// Tapping a name makes it the current circle, shown in the header.
		assertEquals(name, title.getText().toString());
	}

	private static View latestPopup() {
		// Returns the content of the popup window the application showed last, whichever popup
		// that is.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}
}
