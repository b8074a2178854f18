/*
 * Tests the class tab against the stub server, which @Before starts again for each test. classTab
 * logs in and checks the R.id.service radio button to open the tab. The tests then go from its
 * lists into DetailsActivity, ClassWorkActivity, TeaDetailsActivity and SendMessageActivity
 * through AppHost.next. list waits until a list shows a given number of data rows, and text reads
 * one of them. installOffice adds a package that lets attachments open. viewed reads the
 * downloaded file from the ACTION_VIEW intent that follows.
 */
package com.renvenia.renrentong.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.classed.ClassWorkActivity;
import com.renvenia.renrentong.activity.classed.TeaDetailsActivity;
import com.renvenia.renrentong.activity.main.DetailsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The class tab's jobs: homework lists and details, submissions, and messages, from the login on. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

	@Before
	public void serve() throws Exception {
		AppHost.serve();
	}

	/** The class tab's list with the given id, once it holds {@code rows} rows. */
	private static ListView list(Activity main, int id, int rows) {
		AppHost.until(() -> main.findViewById(id) != null
				&& ((ListView) main.findViewById(id)).getAdapter().getCount() == rows + 2);
		return (ListView) main.findViewById(id);
	}

	/** A text of row {@code row} (0 = first data row, after the pull header). */
	private static String text(ListView list, int row, int id) {
		// Adding 1 skips the pull header: data row 0 is adapter position 1.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id)).getText().toString();
	}

	private static Activity classTab(String user) {
		Activity main = AppHost.login(user, "123456");
		((RadioGroup) main.findViewById(R.id.rg_sort)).check(R.id.service);
		return main;
	}

	private static void installOffice() {
		PackageInfo office = new PackageInfo();
		// Until a package with this name is installed in the shadow package manager, opening an
		// attachment only shows the "没有找到应用" toast and starts nothing.
		office.packageName = "cn.wps.moffice_eng";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(office);
	}

	/** The downloaded file that {@code activity} asked Android to show, once the download is done. */
	private static String viewed(Activity activity) throws Exception {
		// The download finishes later, so the test waits using peek, which leaves the intent
		// queued. get then takes it off the queue.
		AppHost.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		// The file named by the intent's data path is read as UTF-8 text.
		return new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void studentPagesNewHomeworkAndAViewedOneMovesToTheViewedList() {
		Activity main = classTab("student4");
		assertEquals("新作业", ((TextView) main.findViewById(R.id.new_tex)).getText().toString());
		// The first page holds 10 homeworks. After the footer tap the list holds 11, so the second
		// page adds one.
		ListView fresh = list(main, R.id.class_new_list, 10);
		assertEquals("口算练习十一", text(fresh, 0, R.id.text_cont));
		// the list's footer loads the next page
		fresh.getAdapter().getView(fresh.getAdapter().getCount() - 1, null, fresh).performClick();
		fresh = list(main, R.id.class_new_list, 11);
		assertEquals("口算练习", text(fresh, 10, R.id.text_cont));

		// the student's view is reported, and the app tells its screens so
		AtomicInteger told = new AtomicInteger();
		LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				told.incrementAndGet();
			}
		}, new IntentFilter("com.renvenia.renrentong.action_details_message"));
		// Position 1 is the first data row, after the pull header.
		fresh.performItemClick(null, 1, 0);
		DetailsActivity detail = AppHost.next(main);
		// The broadcast arrives exactly once for one viewed homework.
		AppHost.until(() -> told.get() == 1);
		assertEquals("口算练习十一", ((TextView) detail.findViewById(R.id.detail_tex)).getText().toString());
		assertEquals("三年级(2)班", ((TextView) detail.findViewById(R.id.class_name_tex)).getText().toString());

		main.findViewById(R.id.check_class_lin).performClick();
		ListView seen = list(main, R.id.class_stu_list, 1);
		assertEquals("口算练习十一", text(seen, 0, R.id.text_cont));
		// viewing it again from the viewed list sends the class tab back to the new list, which
		// no longer holds it
		seen.performItemClick(null, 1, 0);
		AppHost.next(main);
		// Back on the new list there are again 10 rows, but 口算练习十一 has moved to the viewed list,
		// so 口算练习十 comes first.
		fresh = list(main, R.id.class_new_list, 10);
		assertEquals("口算练习十", text(fresh, 0, R.id.text_cont));
		assertEquals(Color.BLACK, ((TextView) main.findViewById(R.id.old_tex)).getCurrentTextColor());
	}

	@Test
	public void teacherOpensAPublishedHomeworksAttachmentOnceTheOfficeAppIsThere() throws Exception {
		Activity main = classTab("teacher");
		// The teacher has 2 published homeworks. Data row 1 is the second one, and it is adapter
		// position 2 in performItemClick.
		ListView published = list(main, R.id.class_new_list, 2);
		assertEquals("阅读《草房子》第一章", text(published, 1, R.id.text_content));
		assertEquals("三年级(1)班", text(published, 1, R.id.teasText));
		// The page shows as two views: "1/" and the total "3".
		assertEquals("1/", text(published, 1, R.id.text_page));
		assertEquals("3", text(published, 1, R.id.text_paged));
		published.performItemClick(null, 2, 0);
		DetailsActivity detail = AppHost.next(main);
		// The taps below wait until the details have loaded, because the attachment comes from
		// them.
		AppHost.until(() -> ((TextView) detail.findViewById(R.id.detail_tex)).getText().length() > 0);

		detail.findViewById(R.id.des_lin).performClick();
		assertEquals("没有找到应用打开该类型的文件！", ShadowToast.getTextOfLatestToast());
		// Without the office package, the tap shows a toast and starts no activity.
		assertNull(shadowOf(detail).peekNextStartedActivity());

		installOffice();
		detail.findViewById(R.id.des_lin).performClick();
		assertEquals("读后感要求：三百字以上，写出自己的感受。", viewed(detail));
	}

	/** The teacher's submissions grid of the first homework, once it is filled. */
	private static ClassWorkActivity submissions() {
		Activity main = classTab("teacher");
		list(main, R.id.class_new_list, 2).performItemClick(null, 2, 0);
		DetailsActivity detail = AppHost.next(main);
		AppHost.until(() -> ((TextView) detail.findViewById(R.id.detail_tex)).getText().length() > 0);
		detail.findViewById(R.id.des_tj_lin).performClick();
		// the homework id travels as data, not as launch flags
		assertEquals(0, shadowOf(detail).peekNextStartedActivity().getFlags());
		ClassWorkActivity work = AppHost.next(detail);
		// The grid gets its adapter only once the submissions have loaded.
		AppHost.until(() -> ((AdapterView<?>) work.findViewById(R.id.grid_view)).getAdapter() != null);
		return work;
	}

	@Test
	public void teacherSeesWhoHandedInAndOpensASubmission() throws Exception {
		ClassWorkActivity work = submissions();
		AdapterView<?> grid = (AdapterView<?>) work.findViewById(R.id.grid_view);
		assertEquals("三年级(1)班", ((TextView) work.findViewById(R.id.teasText)).getText().toString());
		assertEquals("1/", ((TextView) work.findViewById(R.id.text_page)).getText().toString());
		assertEquals("3", ((TextView) work.findViewById(R.id.text_paged)).getText().toString());
		// a cell a pupil, by name: the one who handed in first, in another colour than the rest
		String names = "";
		// The first cell's colour must differ from the other two, and the last two must match each
		// other.
		int[] colors = new int[3];
		for (int i = 0; i < 3; i++) {
			TextView cell = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.grad_view);
			names += cell.getText() + " ";
			colors[i] = ((ColorDrawable) cell.getBackground()).getColor();
		}
		assertEquals("张小红 李明 赵强 ", names);
		assertNotEquals(colors[0], colors[1]);
		assertEquals(colors[1], colors[2]);

		installOffice();
		grid.performItemClick(null, 0, 0);
		assertEquals("《草房子》读后感：我很喜欢桑桑。", viewed(work));
	}

	@Test
	public void aSubmissionHandedInWithoutAFileHasNothingToOpen() throws Exception {
		// 李明 hands in from another device, without a file
		AppHost.post("/themeactivityclassroomapi/submitTask", "uid=2&homeworkId=1");
		ClassWorkActivity work = submissions();
		AdapterView<?> grid = (AdapterView<?>) work.findViewById(R.id.grid_view);
		installOffice();
		int li = -1;
		// The cell for 李明 is found by its name, so the test does not depend on the order of the
		// cells.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView cell = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.grad_view);
			if (cell.getText().toString().equals("李明")) {
				li = i;
			}
		}
		grid.performItemClick(null, li, 0);
		// Even with the office app installed, a submission without a file starts no activity.
		assertNull(shadowOf(work).peekNextStartedActivity());
	}

	@Test
	public void aHomeworkWhoseDetailsDidNotLoadOpensNothing() throws Exception {
		Activity main = classTab("teacher");
		ListView published = list(main, R.id.class_new_list, 2);
		// the server can no longer be reached
		AppHost.serve().stop();
		published.performItemClick(null, 2, 0);
		DetailsActivity detail = AppHost.next(main);
		// The taps come after AppHost.answered, so they meet a screen left by the failed load.
		// Neither the attachment nor the submissions button starts anything.
		AppHost.answered();
		installOffice();
		detail.findViewById(R.id.des_lin).performClick();
		detail.findViewById(R.id.des_tj_lin).performClick();
		assertNull(shadowOf(detail).peekNextStartedActivity());
	}

	@Test
	public void teacherReadsASentMessageAndSendsOneThatTheListThenShows() {
		Activity main = classTab("teacher");
		assertEquals("消息", ((TextView) main.findViewById(R.id.old_tex)).getText().toString());
		main.findViewById(R.id.check_class_lin).performClick();
		ListView sent = list(main, R.id.class_stu_list, 1);
		sent.performItemClick(null, 1, 0);
		TeaDetailsActivity message = AppHost.next(main);
		assertEquals("三年级(1)班", ((TextView) message.findViewById(R.id.tea_class)).getText().toString());
		assertEquals("明天上午九点举行升旗仪式，请准时到校。",
				((TextView) message.findViewById(R.id.tea_content)).getText().toString());

		main.findViewById(R.id.sendmessage).performClick();
		SendMessageActivity send = AppHost.next(main);
		AdapterView<?> classes = (AdapterView<?>) send.findViewById(R.id.gridviews);
		// There are two classes. Item 1 is 三年级(2)班, as the sent list shows at the end.
		AppHost.until(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
		((EditText) send.findViewById(R.id.myedits)).setText("周五下午开家长会。");
		classes.performItemClick(null, 1, 0);
		send.findViewById(R.id.rel_imag).performClick();
		// A successful send finishes SendMessageActivity; the toast is checked only after that.
		AppHost.until(send::isFinishing);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// The sent list grows from 1 to 2, and the new message is at data row 0.
		sent = list(main, R.id.class_stu_list, 2);
		assertEquals("周五下午开家长会。", text(sent, 0, R.id.teacher_txe));
		assertEquals("三年级(2)班", text(sent, 0, R.id.tex_classed));
	}

	@Test
	public void sendingWithoutAChosenClassIsRefused() {
		Activity main = classTab("teacher");
		main.findViewById(R.id.sendmessage).performClick();
		SendMessageActivity send = AppHost.next(main);
		AdapterView<?> classes = (AdapterView<?>) send.findViewById(R.id.gridviews);
		AppHost.until(() -> classes.getAdapter() != null);
		((EditText) send.findViewById(R.id.myedits)).setText("周五下午开家长会。");
		// No class was tapped in the grid, so the send is refused and the screen stays open.
		send.findViewById(R.id.rel_imag).performClick();
		assertEquals("请选择班级！", ShadowToast.getTextOfLatestToast());
		assertTrue(!send.isFinishing());
	}
}
