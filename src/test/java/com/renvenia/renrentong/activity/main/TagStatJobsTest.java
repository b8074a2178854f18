/*
 * Drives the tag statistics screens that a teacher or student reaches from the class circle's "+"
 * menu: the filtered feed of TagStatisticsActivity, the per-term table of NewLabelStatActivity,
 * and LabelStatActivity started by a plain intent. The helpers turn lists into single strings so a
 * whole list can be compared at once. feed joins moment texts with "|", table gives
 * "label:published/confirmed" rows, and rows gives "name:number". Date and term wheels are turned
 * by synthetic touch sequences, and the main looper is then advanced so the scroll settles. The
 * main field keeps the logged-in MainActivity so a case can check the circle tab afterwards.
 */
package com.renvenia.renrentong.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.LabelActivity;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.loop.LoopView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tag statistics jobs: the filtered class-circle feed, the term table and the older two-tab screen. */
@RunWith(RobolectricTestRunner.class)
public class TagStatJobsTest {

	/**
	 * Set by fromCircleMenu or by the older-screen case; later checks read the circle fragment
	 * from it.
	 */
	private MainActivity main;

	@Before
	public void serve() throws Exception {
		// AppHost.serve runs before every case here, where the other suites call it at the start
		// of each case.
		AppHost.serve();
	}

	/** Logs in and, once the class circle has loaded, taps "+" and the menu entry {@code entry}. */
	private <T extends Activity> T fromCircleMenu(String user, int entry) {
		main = (MainActivity) AppHost.login(user, "123456");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		// The "+" button is tapped only once the circle's adapter exists and has data.
		AppHost.until(() -> circle.getMessAdapter() != null && circle.getMessAdapter().getData().size() > 0);
		circle.getView().findViewById(R.id.add_friend).performClick();
		// entry is the id of a view in the "+" popup: dt_img opens the tag feed and bj_view opens
		// the term table.
		popup().getContentView().findViewById(entry).performClick();
		return AppHost.next(main);
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The feed's moments once it shows {@code rows} of them, by content. */
	private static String feed(TagStatisticsActivity tags, int rows) {
		ListView list = (ListView) tags.findViewById(R.id.tag_list);
		// The adapter holds two rows besides the moments, and moments start at position 1; for
		// example, 5 moments make 7 items, and positions 1 to 5 are read.
		AppHost.until(() -> list.getAdapter().getCount() == rows + 2);
		StringBuilder shown = new StringBuilder();
		for (int i = 1; i <= rows; i++) {
			// Every text ends with "|", so splitting a 5-moment result gives 5 pieces.
			shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.class_text)).getText()).append('|');
		}
		return shown.toString();
	}

	/** Taps an entry of the filter popup. */
	private static void choose(int id) {
		popup().getContentView().findViewById(id).performClick();
	}

	/** Turns a date wheel until {@code item} is in the middle, as a finger would drag it. */
	private static void wheel(Activity activity, int id, String item) {
		LoopView wheel = (LoopView) activity.findViewById(id);
		// rows is the signed number of items from the current selection to the wanted item; a
		// negative value drags the other way.
		int rows = wheel.getItems().indexOf(item) - wheel.getSelectedItem();
		// The wheel's height is treated as five rows, so one row is height/5, and the drag starts
		// at the centre line.
		float row = wheel.getHeight() / 5f;
		float y0 = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Finger down at the centre, a move up by rows × row half a second later, then release a
		// further second on, all at x=10.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y0 - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, y0 - rows * row, 0));
		// One second of looper time lets the wheel's settling scroll finish before the next wheel
		// is turned or read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void pickDate(Activity activity, int label, String year, String month, String day) {
		tap(activity, label);
		// Year, then month, then day, because the day wheel's length depends on the month and
		// year.
		wheel(activity, R.id.year, year);
		wheel(activity, R.id.month, month);
		wheel(activity, R.id.day, day);
	}

	@Test
	public void teacherFiltersTheClassFeedByTagTypeConfirmDateAndName() {
		TagStatisticsActivity tags = fromCircleMenu("teacher", R.id.dt_img);
		// Unfiltered, the feed shows five moments, and splitting on "|" gives five pieces.
		assertEquals(5, feed(tags, 5).split("\\|").length);

		tap(tags, R.id.trend_tag);
		ListView tagList = (ListView) popup().getContentView().findViewById(R.id.trend_list);
		AppHost.until(() -> tagList.getAdapter() != null);
		// Position 5 of the tag popup's list chooses one tag; position 0 below returns to all
		// tags, and the feed goes back to five.
		tagList.performItemClick(null, 5, 0);
		assertEquals("社会实践", text(tags, R.id.trend_lab));
		assertEquals("今天参加了学校的植树活动，我和同学们一起种下了十棵小树。|", feed(tags, 1));
		tap(tags, R.id.trend_tag);
		tagList.performItemClick(null, 0, 0);
		assertEquals("动态标签", text(tags, R.id.trend_lab));
		feed(tags, 5);

		tap(tags, R.id.trend_hd);
		choose(R.id.tuant_lin);
		assertEquals("团体活动", text(tags, R.id.hd_tex));
		assertEquals("班级合唱比赛排练，同学们表现很棒！|", feed(tags, 1));
		tap(tags, R.id.trend_hd);
		choose(R.id.qb_exercise);
		feed(tags, 5);

		tap(tags, R.id.trend_sure);
		// The "confirmed" entry leaves two moments.
		choose(R.id.trend_ing_lin);
		assertEquals("已被确认", text(tags, R.id.sur_tex));
		assertEquals("今天参加了学校的植树活动，我和同学们一起种下了十棵小树。|运动会上我跑了八百米，坚持到了终点！|", feed(tags, 2));
		tap(tags, R.id.trend_sure);
		choose(R.id.all_trend);
		feed(tags, 5);

		tap(tags, R.id.trend_time);
		// Idling lets the time popup lay out before its start and end labels are tapped.
		shadowOf(Looper.getMainLooper()).idle();
		pickDate(tags, R.id.data_start_time, "2024年", "11月", "1日");
		pickDate(tags, R.id.data_end_time, "2024年", "11月", "10日");
		// btnSubmit applies both dates, which then show in the two time labels, and the feed
		// narrows to two moments.
		tap(tags, R.id.btnSubmit);
		assertEquals("2024年11月1日", text(tags, R.id.time_tex1));
		assertEquals("2024年11月10日", text(tags, R.id.time_tex2));
		assertEquals("分享我的读书笔记。|班级合唱比赛排练，同学们表现很棒！|", feed(tags, 2));

		// 删除 on a row: it leaves this list, and the circle tab keeps its own rows
		ListView list = (ListView) tags.findViewById(R.id.tag_list);
		// Position 1 is the first moment row; its delete icon opens a dialog, and task_lins in
		// that dialog confirms.
		list.getAdapter().getView(1, null, list).findViewById(R.id.clears_imag).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		assertEquals("班级合唱比赛排练，同学们表现很棒！|", feed(tags, 1));
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		// The tab's data is checked by size and by the content at index 2, so a removal or a shift
		// there would both show.
		assertEquals(5, circle.getMessAdapter().getData().size());
		assertEquals("班级合唱比赛排练，同学们表现很棒！", circle.getMessAdapter().getData().get(2).getContent());

		((EditText) tags.findViewById(R.id.et_keyWord)).setText("李明");
		// tv_cancel runs the name search, and the result includes moments outside the chosen
		// dates.
		tap(tags, R.id.tv_cancel);
		assertEquals("帮妈妈做家务，学会了包饺子。|今天参加了学校的植树活动，我和同学们一起种下了十棵小树。|", feed(tags, 2));
	}

	@Test
	public void aTagChangedInTheFilteredFeedLeavesTheCircleRowsInPlace() {
		TagStatisticsActivity tags = fromCircleMenu("teacher", R.id.dt_img);
		feed(tags, 5);
		tap(tags, R.id.trend_hd);
		choose(R.id.tuant_lin);
		feed(tags, 1);
		ListView list = (ListView) tags.findViewById(R.id.tag_list);
		// change_data on the only remaining row opens LabelActivity for that moment.
		list.getAdapter().getView(1, null, list).findViewById(R.id.change_data).performClick();
		LabelActivity label = AppHost.next(tags);
		ListView labels = (ListView) label.findViewById(R.id.label_list_com);
		AppHost.until(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 5);
		// Position 4 with id 4 is the last of the five labels.
		labels.performItemClick(null, 4, 4);
		label.findViewById(R.id.rel_imag).performClick();
		AppHost.until(() -> "修改标签成功".equals(ShadowToast.getTextOfLatestToast()));
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		// The circle's first row keeps its content after the tag change.
		assertEquals("帮妈妈做家务，学会了包饺子。", circle.getMessAdapter().getData().get(0).getContent());
	}

	@Test
	public void anEmptyNameIsNotSearchedAndTheFilterStays() {
		TagStatisticsActivity tags = fromCircleMenu("teacher", R.id.dt_img);
		feed(tags, 5);
		tap(tags, R.id.trend_tag);
		ListView tagList = (ListView) popup().getContentView().findViewById(R.id.trend_list);
		AppHost.until(() -> tagList.getAdapter() != null);
		tagList.performItemClick(null, 5, 0);
		feed(tags, 1);

		tap(tags, R.id.tv_cancel);
		// An empty name brings a toast and no showing loading dialog, and the tag filter's single
		// row stays.
		assertEquals("搜索数据不能为空", ShadowToast.getTextOfLatestToast());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading == null || !loading.isShowing());
		feed(tags, 1);
	}

	@Test
	public void thePickerGivesFebruary2100TwentyEightDays() {
		TagStatisticsActivity tags = fromCircleMenu("teacher", R.id.dt_img);
		tap(tags, R.id.trend_time);
		shadowOf(Looper.getMainLooper()).idle();
		tap(tags, R.id.data_start_time);
		// Month first, then year, so changing only the year must rebuild the day list.
		wheel(tags, R.id.month, "2月");
		wheel(tags, R.id.year, "2100年");
		// days is fetched once and read again after the next turn, so the wheel updates this same
		// list in place.
		List<String> days = ((LoopView) tags.findViewById(R.id.day)).getItems();
		// A century year not divisible by 400 is not a leap year, so February ends at 28; a year
		// divisible by 400 is, so it ends at 29.
		assertEquals("28日", days.get(days.size() - 1));
		wheel(tags, R.id.year, "2000年");
		assertEquals("29日", days.get(days.size() - 1));
	}

	/** The rows of the term table, as "label:published/confirmed". */
	private static String table(NewLabelStatActivity stat) {
		ListView rows = (ListView) stat.findViewById(R.id.lv_content);
		StringBuilder shown = new StringBuilder();
		// Each row gives the label name, the term's published count and the term's confirmed
		// count.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			shown.append(((TextView) row.findViewById(R.id.tv_label_name)).getText()).append(':')
					.append(((TextView) row.findViewById(R.id.tv_xueqi_fabiao)).getText()).append('/')
					.append(((TextView) row.findViewById(R.id.tv_xueqi_xueren)).getText()).append(' ');
		}
		// trim drops the space after the last row.
		return shown.toString().trim();
	}

	private static void settle() {
		// One second of main-looper time for popups and scrolls to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void studentSeesTheTagTableOfAnotherTerm() {
		NewLabelStatActivity stat = fromCircleMenu("student", R.id.bj_view);
		AppHost.answered();
		assertEquals("2024-2025学年第一学期", text(stat, R.id.tv_sel));
		// The five labels come in a fixed order, and each shows published/confirmed counts.
		assertEquals("思想品德:1/0 学业水平:0/0 身心健康:0/0 艺术素养:0/0 社会实践:1/1", table(stat));

		tap(stat, R.id.fl_sel);
		settle();
		ListView terms = (ListView) stat.findViewById(R.id.lv_stu_head);
		// Picking position 1 of the student's term list changes the label, and the table then
		// shows all zeros.
		terms.performItemClick(null, 1, 0);
		AppHost.until(() -> text(stat, R.id.tv_sel).equals("2023-2024学年第二学期"));
		assertEquals("思想品德:0/0 学业水平:0/0 身心健康:0/0 艺术素养:0/0 社会实践:0/0", table(stat));
	}

	@Test
	public void teacherSeesTheTableByStudentThenByTagInAnotherTerm() {
		NewLabelStatActivity stat = fromCircleMenu("teacher", R.id.bj_view);
		AppHost.answered();
		// For a teacher, the selection label holds the term and the student on two lines, and the
		// rows are labels.
		assertEquals("2024-2025学年第一学期\n李明", text(stat, R.id.tv_sel));
		assertEquals("标签名称", text(stat, R.id.tv_label_name));
		assertEquals("思想品德:1/0 学业水平:0/0 身心健康:0/0 艺术素养:0/0 社会实践:1/1", table(stat));

		// by student: another name in the list, then 确定; the term wheel opens on the current term
		tap(stat, R.id.fl_sel);
		settle();
		AbsListView wheel = (AbsListView) stat.findViewById(R.id.wheelview);
		assertEquals("2024-2025学年第一学期", ((TextView) wheel.getChildAt(1)).getText().toString());
		((ListView) stat.findViewById(R.id.lv_tea_head)).performItemClick(null, 1, 0);
		tap(stat, R.id.fl_ok);
		// fl_ok applies the choice, and the label's second line becomes the picked student.
		AppHost.until(() -> text(stat, R.id.tv_sel).endsWith("张小红"));
		assertEquals("思想品德:0/0 学业水平:1/0 身心健康:0/0 艺术素养:0/0 社会实践:0/0", table(stat));
		settle();

		// by tag: the switch, then a tag and the term wheel turned by a row and a third
		tap(stat, R.id.fl_switch);
		// After the switch, the column header names students, and rows become students for one
		// tag.
		AppHost.until(() -> text(stat, R.id.tv_label_name).equals("学生姓名"));
		tap(stat, R.id.fl_sel);
		settle();
		((ListView) stat.findViewById(R.id.lv_tea_head)).performItemClick(null, 2, 0);
		// row is one child's height. The drag covers 1.3 rows plus the touch slop, which is used
		// up before scrolling starts. For example, a 40 px row and 8 px slop give 60 px.
		float row = wheel.getChildAt(0).getHeight();
		float drag = row * 1.3f + ViewConfiguration.get(stat).getScaledTouchSlop();
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Ten moves of a tenth each, 50 ms apart, make the drag gradual rather than one jump.
		for (int i = 1; i <= 10; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 10, 10 + drag * i / 10, 0));
		}
		// The finger lifts where the last move ended, at 1.5 s, so there is little speed left for
		// a fling.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10 + drag, 0));
		settle();
		// let go between two rows, the wheel puts the nearer term into its middle row
		assertEquals(0, wheel.getChildAt(0).getTop());
		assertEquals("2023-2024学年第二学期", ((TextView) wheel.getChildAt(1)).getText().toString());
		tap(stat, R.id.fl_ok);
		AppHost.until(() -> text(stat, R.id.tv_sel).equals("2023-2024学年第二学期\n身心健康"));
		// By tag, the rows are students with their counts for that tag and term.
		assertEquals("李明:0/0 张小红:0/0 赵强:1/1", table(stat));
	}

	/** The rows of one of the older screen's lists, as "name:number". */
	private static String rows(Activity screen, int id) {
		// Both the list view and its adapter are awaited, since the screen may fill them in after
		// opening.
		AppHost.until(() -> screen.findViewById(id) != null && ((ListView) screen.findViewById(id)).getAdapter() != null);
		ListView list = (ListView) screen.findViewById(id);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			shown.append(((TextView) row.findViewById(R.id.item_label_name)).getText()).append(':')
					.append(((TextView) row.findViewById(R.id.item_label_num)).getText()).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void theOlderStatisticsScreenStartedByIntentShowsPublishedAndConfirmed() {
		main = (MainActivity) AppHost.login("teacher", "123456");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		AppHost.until(() -> circle.getMessAdapter() != null && circle.getMessAdapter().getData().size() > 0);
		// LabelStatActivity is started by an intent with no extras.
		main.startActivity(new Intent(main, LabelStatActivity.class));
		LabelStatActivity stat = AppHost.next(main);
		assertEquals("思想品德:1 学业水平:0 身心健康:0 艺术素养:0 社会实践:1", rows(stat, R.id.haveLv));
		// The name label fills in after the list and is awaited before switching lists.
		AppHost.until(() -> text(stat, R.id.label_name_text).equals("李明"));
		// acknowledged switches to the confirmed list, which is read from ackLv.
		tap(stat, R.id.acknowledged);
		assertEquals("思想品德:0 学业水平:0 身心健康:0 艺术素养:0 社会实践:1", rows(stat, R.id.ackLv));
	}
}
