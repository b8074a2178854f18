package com.renvenia.renrentong.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.activity.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 12: a forced update, published on the server, downloads the package and starts the installer. */
@RunWith(RobolectricTestRunner.class)
public class InstallAppJobsTest {

	@After
	public void seedAsShipped() {
		// Removes the seed path set in publishForcedUpdate, so this test's edited seed is not left
		// in the system properties for later tests.
		System.clearProperty("stubserver.data");
	}

	@Test
	public void forcedUpdateDownloadsAndInstalls() throws Exception {
		publishForcedUpdate("/files/app.apk");
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		// peekNextStartedActivity does not take the intent off the queue, so
		// getNextStartedActivity on the next line still returns it.
		AppHost.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file path. The bytes of that file, read as UTF-8, must equal
		// "placeholder".
		assertEquals("placeholder", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()),
				StandardCharsets.UTF_8));
	}

	@Test
	public void aPackageThatCannotBeFetchedIsReported() throws Exception {
		publishForcedUpdate("/files/missing.apk");
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		AppHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载失败", shadowOf(alert).getMessage().toString());
		// A failed download starts nothing, not even the installer.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	/** Starts the server stand-in with version 2.0 published as a forced update at downUrl. */
	private static void publishForcedUpdate(String downUrl) throws Exception {
		// The path is relative, so the tests must run from the folder that contains stubs/server.
		String seed = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
		String shipped = "\"version\": {\"version\": \"1.0\", \"isForce\": 0, \"downUrl\": \"/files/app.apk\"}";
		// If the seed's version entry stops matching this exact text, the replace below would
		// change nothing and the tests would run against version 1.0. This check fails first in
		// that case.
		assertEquals(true, seed.contains(shipped));
		File file = File.createTempFile("data", ".json");
		file.deleteOnExit();
		// Only the version entry changes: the version becomes 2.0, isForce becomes 1 and downUrl
		// becomes the given path. The rest of the seed is written unchanged to a temporary file.
		Files.write(file.toPath(), seed.replace(shipped,
				"\"version\": {\"version\": \"2.0\", \"isForce\": 1, \"downUrl\": \"" + downUrl + "\"}")
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty("stubserver.data", file.getPath());
		AppHost.serve();
	}
}
