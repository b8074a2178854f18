/*
 * Drives MainActivity's circle tab against a stub server whose data is a copy of
 * stubs/server/data.json, edited per test. loginWith edits that copy, serves it through the
 * stubserver.data property, logs in, fills the fields main, circle and list, and waits for the
 * first page of the feed. Every helper after it reads those fields, so each test calls loginWith
 * first. The helpers row, shown and text read rows built by MessAdapter. switchTo and popup work
 * the circle list that pops up from the title. Server state changed by likes, deletes or confirms
 * is checked by leaving the class circle and loading it again.
 */
package com.renvenia.renrentong.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.EditActivity;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.renvenia.renrentong.activity.main.TagStatisticsActivity;
import com.renvenia.renrentong.adapter.MessAdapter;
import com.renvenia.renrentong.app.SharePMananger;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle tab: the feed, switching circles, the "+" menu, likes, a teacher's confirm and deleting. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedJobsTest {

	/**
	 * Set by loginWith and read by every helper below; they are null until a test has logged in.
	 */
	private MainActivity main;
	private CircleFragment circle;
	private ListView list;

	/** Serves a copy of the seed data changed by {@code change}, then logs in and waits for the feed. */
	private void loginWith(Consumer<JsonObject> change, String user) throws Exception {
		JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
				StandardCharsets.UTF_8), JsonObject.class);
		// Only the parsed copy in memory is changed; the seed file on disk is left as it is.
		change.accept(data);
		File copy = File.createTempFile("data", ".json");
		copy.deleteOnExit();
		Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		// The property is set only around AppHost.serve. The finally block clears it even when
		// serve throws, so it does not stay set for later serve calls.
		System.setProperty("stubserver.data", copy.getPath());
		try {
			AppHost.serve();
		} finally {
			System.clearProperty("stubserver.data");
		}
		main = (MainActivity) AppHost.login(user, "123456");
		// The first entry of main.fragments is taken to be the circle tab.
		circle = (CircleFragment) main.fragments.get(0);
		list = (ListView) circle.getView().findViewById(R.id.mess_list);
		// The tests read rows only after this wait, once the first page has at least one moment.
		AppHost.until(() -> circle.getMessAdapter().getData().size() > 0);
	}

	/**
	 * Builds a moment with the fields that the seed's moments carry. A larger create_at sorts
	 * nearer the top, because the feed is shown newest first.
	 */
	private static JsonObject moment(int id, int uid, int classId, String content, long at) {
		JsonObject m = new JsonObject();
		m.addProperty("id", id);
		m.addProperty("uid", uid);
		m.addProperty("class_id", classId);
		m.addProperty("content", content);
		m.addProperty("create_at", at);
		return m;
	}

	/** The row view the feed shows at list position {@code position} (0 = the header). */
	private View row(int position) {
		MessAdapter adapter = circle.getMessAdapter();
		// With a null convertView the adapter builds a new row on each call, so each call is a
		// snapshot. After the data changes, the tests call row again instead of reusing an older
		// view.
		return adapter.getView(position, null, list);
	}

	/** The texts that {@code view} shows: those of the text views that are visible in it. */
	private static List<String> shown(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped together with all its descendants, so texts hidden
		// inside a gone container are not counted.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
			// The instanceof test is part of the loop condition, so a plain view runs the loop
			// zero times.
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				shown(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void browseTheFeedPageByPageRefreshItAndMeetTheUpdateCheck() throws Exception {
		loginWith(data -> {
			// The seed's version is raised so that the update check finds a newer one and shows
			// its dialog.
			data.getAsJsonObject("version").addProperty("version", "9.9");
			JsonArray moments = data.getAsJsonArray("moments");
			// Adds ten moments by uid 3 in class 1, with create_at from 1700000000 down to
			// 1699999991. These are older than the seed's moments, so they start the second page,
			// and 旧动态9 ends up last.
			for (int i = 0; i < 10; i++) {
				moments.add(moment(100 + i, 3, 1, "旧动态" + i, 1700000000L - i));
			}
		}, "student");

		// The update check ran when the tab opened; closing its dialog is remembered.
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，快去升级吧！", ((TextView) update.findViewById(R.id.find_education_id_str)).getText().toString());
		update.findViewById(R.id.close_lins).performClick();
		assertEquals("1", SharePMananger.getInstance(main).getVersion());

		// The header, then the first page of ten moments, newest first.
		View header = row(0);
		assertEquals("李明", text(header, R.id.login_name));
		assertEquals("35", text(header, R.id.user_xuedou));
		assertEquals("班级圈", ((TextView) circle.getView().findViewById(R.id.class_head)).getText().toString());
		assertEquals(10, circle.getMessAdapter().getData().size());
		View first = row(1);
		assertEquals("李明", text(first, R.id.user_name));
		assertEquals("帮妈妈做家务，学会了包饺子。", text(first, R.id.class_text));
		View planting = row(4);
		assertEquals("今天参加了学校的植树活动，我和同学们一起种下了十棵小树。", text(planting, R.id.class_text));
		assertEquals("赞( 2 )", text(planting, R.id.zan));
		assertEquals("王丽、张小红", text(planting, R.id.zan_person));
		assertEquals("评论( 3 )", text(planting, R.id.comment));

		// 加载更多 at the foot of the list brings the second page.
		HeaderViewListAdapter wrapped = (HeaderViewListAdapter) list.getAdapter();
		// The wrapping adapter counts header and footer views that MessAdapter's data does not, so
		// getCount() - 1 is the 加载更多 footer.
		wrapped.getView(wrapped.getCount() - 1, null, list).performClick();
		// 15 rows: the first page of 10 plus the 5 that remain.
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 15);
		assertEquals("旧动态9", text(row(15), R.id.class_text));

		// Someone posts meanwhile; pulling the list down reloads the first page with it on top.
		assertTrue(AppHost.post("/appmoments/add", "uid=3&class_id=1&content=" + URLEncoder.encode("刚发的动态", "UTF-8")).contains("\"err_no\":0"));
		shadowOf(Looper.getMainLooper()).idle();
		// A synthetic drag with the list at its top: down at y 10, moves in 50-pixel steps from 60
		// to 610, then up at 610. Each event's time grows with y, so the events form one pull of
		// 600 pixels.
		long t = SystemClock.uptimeMillis();
		list.setSelection(0);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 610; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
		// The refresh replaces the 15 loaded rows with the first page of 10 and does not append to
		// them.
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 10);
		assertEquals("刚发的动态", text(row(1), R.id.class_text));
	}
	/** Taps the title and, in the circle list that pops up, the circle named {@code name}. */
	private void switchTo(String name) {
		// The test waits for a showing popup, because popup() returns only the latest one, which
		// may be missing or may be an older window.
		circle.getView().findViewById(R.id.class_lin).performClick();
		AppHost.until(() -> popup() != null && popup().isShowing());
		ViewGroup names = (ViewGroup) popup().getContentView().findViewById(R.id.checkBoxLayout);
		// The first name that matches is clicked. If no name matches, the test fails with an
		// AssertionError that names the missing circle.
		for (int i = 0; i < names.getChildCount(); i++) {
			if (((TextView) names.getChildAt(i)).getText().toString().equals(name)) {
				names.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no circle " + name);
	}

	private static android.widget.PopupWindow popup() {
		// Returns the most recent PopupWindow of the whole application, so after the "+" tap it is
		// the menu, not the circle list.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private String firstContent() {
		// Returns "" while the data is empty, so the until conditions can call startsWith or
		// equals during a reload without failing on an empty list.
		return circle.getMessAdapter().getData().isEmpty() ? "" : circle.getMessAdapter().getData().get(0).getContent();
	}

	@Test
	public void switchCircleAndUseThePlusMenu() throws Exception {
		loginWith(data -> { }, "student");
		switchTo("读书兴趣小组");
		// The test waits on the content, not on the size, because the old feed's size could match
		// before the new circle's feed has loaded.
		AppHost.until(() -> firstContent().startsWith("本周读完了"));
		assertEquals(1, circle.getMessAdapter().getData().size());
		assertEquals("读书兴趣小组", ((TextView) circle.getView().findViewById(R.id.class_head)).getText().toString());

		// "+": tag statistics need a class circle; a new circle opens the edit screen.
		circle.getView().findViewById(R.id.add_friend).performClick();
		View menu = popup().getContentView();
		menu.findViewById(R.id.bj_view).performClick();
		assertEquals("请选择班级圈查询", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.new_view).performClick();
		// getNextStartedActivity takes the recorded intent off the queue, so the check at the end
		// sees only the start that follows.
		assertEquals(EditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		switchTo("三年级(1)班");
		// The class circle holds five moments in the unedited seed.
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 5);
		circle.getView().findViewById(R.id.add_friend).performClick();
		popup().getContentView().findViewById(R.id.dt_img).performClick();
		assertEquals(TagStatisticsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void likeUnlikeAndDeleteOwnMoment() throws Exception {
		loginWith(data -> { }, "student");
		assertEquals("帮妈妈做家务，学会了包饺子。", firstContent());
		// The same mes_zan button toggles: the first tap likes and the second takes the like back.
		// Each check builds row(1) anew to read the updated texts.
		row(1).findViewById(R.id.mes_zan).performClick();
		AppHost.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞( 1 )", text(row(1), R.id.zan));
		assertEquals("李明", text(row(1), R.id.zan_person));
		row(1).findViewById(R.id.mes_zan).performClick();
		AppHost.until(() -> "取消赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞(0)", text(row(1), R.id.zan));

		// Only own moments can be deleted: the delete icon shows on them alone.
		assertEquals(View.GONE, row(2).findViewById(R.id.clears_imag).getVisibility());
		row(1).findViewById(R.id.clears_imag).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认要删除该条动态？", ((TextView) ask.findViewById(R.id.find_education_id_str)).getText().toString());
		// task_lins is the dialog's confirm button; it sends the delete.
		ask.findViewById(R.id.task_lins).performClick();
		// The class feed goes from 5 moments to 4.
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 4);
		assertEquals("分享我的读书笔记。", firstContent());
		// The server no longer has it: the class feed loaded anew has four.
		switchTo("读书兴趣小组");
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 1);
		switchTo("三年级(1)班");
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 4);
	}

	@Test
	public void headTeacherConfirmsAClassMoment() throws Exception {
		loginWith(data -> { }, "teacher");
		assertEquals("三年级(1)班", ((TextView) circle.getView().findViewById(R.id.class_head)).getText().toString());
		// the choir rehearsal, a group activity: its tag shows once, with the group activity's mark
		List<String> texts = shown(row(3), new ArrayList<>());
		assertEquals(texts.toString(), 1, Collections.frequency(texts, "艺术素养"));
		assertTrue(texts.toString(), texts.contains("团体活动"));
		// Moment 5 (newest) is not confirmed yet: the teacher sees the confirm button, not a like.
		View first = row(1);
		assertEquals(View.VISIBLE, first.findViewById(R.id.change_sure_not).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.sure_tex).getVisibility());
		first.findViewById(R.id.mes_sure).performClick();
		// Data index 0 is list row 1, since row 0 is the header.
		AppHost.until(() -> "1".equals(circle.getMessAdapter().getData().get(0).getGroup_confirm()));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.sure_tex).getVisibility());
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.change_sure).getVisibility());
		// The server keeps it: the class feed loaded anew shows it confirmed.
		switchTo("读书兴趣小组");
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 1);
		switchTo("三年级(1)班");
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 5);
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.sure_tex).getVisibility());
	}

	@Test
	public void aTeacherWhoIsNotTheHeadTeacherCannotConfirm() throws Exception {
		// Adds moment 50 by uid 6 in class 2, newer than the seed's moments, so it is first in
		// that circle. Confirming it must fail for this teacher.
		loginWith(data -> data.getAsJsonArray("moments").add(moment(50, 6, 2, "二班的动态", 1732500000L)), "teacher");
		switchTo("三年级(2)班");
		AppHost.until(() -> firstContent().equals("二班的动态"));
		row(1).findViewById(R.id.mes_sure).performClick();
		AppHost.until(() -> "只有班主任可以确认".equals(ShadowToast.getTextOfLatestToast()));
		// The refused confirm leaves the moment's group_confirm at "0".
		assertEquals("0", circle.getMessAdapter().getData().get(0).getGroup_confirm());
	}
}
