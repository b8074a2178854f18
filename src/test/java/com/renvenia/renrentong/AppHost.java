package com.renvenia.renrentong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.GuideActivity;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.renvenia.renrentong.activity.main.WelcomActivity;
import com.renvenia.renrentong.adapter.MessAdapter;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.utils.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Does the host's part for the tests and the start: runs the server stand-in in this JVM and
 * points the app's server setting at it, launches the app from its launcher activity, starts each
 * activity that another one asks for, and lets the main looper run while the app waits for the
 * server.
 */
public final class AppHost {

	private static StubServer server;
	private static final Map<Activity, ActivityController<? extends Activity>> shown = new WeakHashMap<>();

	private AppHost() {
	}

	/** Starts the server stand-in once, with a fresh copy of its seed data for each call. */
	public static synchronized StubServer serve() throws IOException {
		if (server != null) {
			server.stop();
		}
		server = StubServer.start(0);
		System.setProperty("renrentong.server", "http://127.0.0.1:" + server.port());
		return server;
	}

	/** Launches the app as the launcher would and returns the screen after its splash. */
	public static Activity start() {
		return handOver(launcher());
	}

	/** The launcher activity, created and shown. */
	public static Activity launcher() {
		return Robolectric.buildActivity(WelcomActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
	}

	/** Lets the splash's 2 seconds pass and returns the screen it hands over to. */
	public static Activity handOver(Activity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next(splash);
	}

	/**
	 * A later start (the guide was seen on an earlier run): the login screen, where the account is
	 * typed in and 登录 tapped. Returns the main screen that the login opens.
	 */
	public static Activity login(String user, String password) {
		PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setGuideVersion(GuideActivity.GUIDE_VERSION);
		Activity login = start();
		((EditText) login.findViewById(R.id.education_ids)).setText(user);
		((EditText) login.findViewById(R.id.education_passwords)).setText(password);
		login.findViewById(R.id.login_lay).performClick();
		until(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login);
	}

	/** The activity that {@code from} started, created and shown; null when it started none. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// the intent reaches the new screen as Android carries it: as a copy
			Parcel parcel = Parcel.obtain();
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			ActivityController<T> controller = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
			parcel.recycle();
			shown.put(controller.get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The person is back on {@code activity} (one that {@link #next} showed) after the screen it
	 * opened closed: Android pauses and stops it while covered, then restarts and resumes it.
	 */
	public static void back(Activity activity) {
		shown.get(activity).pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * What another person or device does meanwhile: posts the form to the server stand-in's
	 * {@code /api} path and returns its reply.
	 */
	public static String post(String path, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(
				System.getProperty("renrentong.server") + "/api" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The circle tab's row of the moment whose text starts with {@code text}, once the feed shows. */
	public static View momentRow(MainActivity main, String text) {
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		MessAdapter feed = circle.getMessAdapter();
		until(() -> feed.getCount() > 1);
		int row = 1;
		while (!((ClassTagBean) feed.getData().get(row - 1)).getContent().startsWith(text)) {
			row++;
		}
		return feed.getView(row, null, (ListView) circle.getView().findViewById(R.id.mess_list));
	}

	/** Runs the main looper until {@code done} holds, as the app's server answers arrive. */
	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Saves what the activity shows as a PNG (needs native graphics). */
	public static File png(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
