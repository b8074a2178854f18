/*
 * Finds the moment with the reading-notes text in a logged-in student's feed, builds the first row
 * of its attachment list and taps that row twice. Without the office package installed, a toast
 * says nothing can open the file and no activity starts. After the package is registered with the
 * shadow package manager, the tap starts an ACTION_VIEW intent for text/plain. The file behind
 * that intent holds the attachment's text.
 */
package com.renvenia.renrentong.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: a moment's file attachment opens in the office app once that app is installed. */
@RunWith(RobolectricTestRunner.class)
public class CirclefjJobsTest {

	@Test
	public void opensAnAttachmentOnlyWithTheOfficeApp() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		ListView files = (ListView) AppHost.momentRow(main, "分享我的读书笔记。").findViewById(R.id.fj_list);
		// getView with no convertView builds the row directly, so no layout pass is needed to
		// reach its views.
		View file = files.getAdapter().getView(0, null, files);
		assertEquals("读书笔记.txt", ((TextView) file.findViewById(R.id.dcument)).getText().toString());

		// no office app: the app says so
		file.findViewById(R.id.dcu_lin).performClick();
		assertEquals("没有找到应用打开该类型的文件！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		PackageInfo office = new PackageInfo();
		office.packageName = "cn.wps.moffice_eng";
		// Registering this package name is what turns the next tap from the toast into a started
		// activity.
		shadowOf(main.getPackageManager()).installPackage(office);
		file.findViewById(R.id.dcu_lin).performClick();
		// peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity below
		// still returns it.
		AppHost.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("text/plain", open.getType());
		// The intent's data path names a local file, and reading it proves the attachment content
		// was written there.
		assertEquals("读书笔记：桑桑的故事让我懂得了成长。",
				new String(Files.readAllBytes(new File(open.getData().getPath()).toPath()), StandardCharsets.UTF_8));
	}
}
