/*
 * Opens the version screen from a logged-in student's tab and checks both server answers. With the
 * usual data, the screen reports being current and its row starts nothing. With a seed whose
 * version reads 2.0, it offers an update, and its row opens the server's app.apk with ACTION_VIEW.
 * The second test points the stub server at a rewritten copy of its data file through the
 * stubserver.data property, and usualSeed clears that property after each test.
 */
package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Self tab, 版本信息: up to date, or a newer version whose download address opens. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobsTest {

	@After
	public void usualSeed() {
		System.clearProperty("stubserver.data");
	}

	/**
	 * Shared path for both tests: log in, switch tabs, open the version screen, then wait until
	 * upData has text, which marks the version reply as handled.
	 */
	private Activity version() throws Exception {
		AppHost.serve();
		Activity main = AppHost.login("student", "123456");
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.version_rel).performClick();
		Activity version = AppHost.next(main);
		AppHost.until(() -> text(version, R.id.upData).length() > 0);
		return version;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void upToDateShowsSoAndTheRowOpensNothing() throws Exception {
		Activity version = version();
		// The label ends with the installed version, 1.0 in this setup.
		assertTrue(text(version, R.id.version_tex).endsWith(" 1.0"));
		assertEquals("已经是最新版本", text(version, R.id.upData));
		version.findViewById(R.id.version_fir).performClick();
		assertNull(shadowOf(version).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionOpensItsDownloadAddress() throws Exception {
		// the server side has published version 2.0
		File seed = File.createTempFile("data", ".json");
		seed.deleteOnExit();
		// The replace only matches the exact text "version": "1.0" with one space after the colon;
		// if it finds nothing, the seed keeps 1.0 and the upData check fails.
		String data = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
		Files.write(seed.toPath(), data.replace("\"version\": \"1.0\"", "\"version\": \"2.0\"").getBytes(StandardCharsets.UTF_8));
		// Set before version() starts the stub server, so the served data comes from the rewritten
		// copy.
		System.setProperty("stubserver.data", seed.getPath());

		Activity version = version();
		assertEquals("更新版本", text(version, R.id.upData));
		version.findViewById(R.id.version_fir).performClick();
		Intent open = shadowOf(version).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(System.getProperty("renrentong.server") + "/files/app.apk", open.getDataString());
	}
}
