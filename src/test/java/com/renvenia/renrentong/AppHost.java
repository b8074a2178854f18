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

import com.loopj.android.http.AsyncHttpClient;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.GuideActivity;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.renvenia.renrentong.activity.main.WelcomActivity;
import com.renvenia.renrentong.adapter.MessAdapter;
import com.renvenia.renrentong.http.AsyncHttpManager;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.utils.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Does the host's part for the tests and the start: runs the server stand-in in this JVM and
 * points the app's server setting at it, launches the app from its launcher activity, starts each
 * activity that another one asks for, and lets the main looper run while the app waits for the
 * server. It counts the app's requests, so that a wait ends only once every request sent before
 * it has been answered and the answer handled.
 */
public final class AppHost {

	private static StubServer server;
	private static final Map<Activity, ActivityController<? extends Activity>> shown = new WeakHashMap<>();
	/** The app's HTTP client's pool since the last {@link #serve}. */
	private static volatile CountingPool requests = new CountingPool();

	private AppHost() {
	}

	/** Starts the server stand-in once, with a fresh copy of its seed data for each call. */
	public static synchronized StubServer serve() throws IOException {
		if (server != null) {
			server.stop();
		}
		server = StubServer.start(0);
		System.setProperty("renrentong.server", "http://127.0.0.1:" + server.port());
		countRequests();
		return server;
	}

	/**
	 * Has the app make its HTTP client as it would on its first request, and puts a counting pool
	 * in the place of the client's own.
	 */
	private static void countRequests() {
		try {
			Method make = AsyncHttpManager.class.getDeclaredMethod("getClient");
			make.setAccessible(true);
			AsyncHttpClient client = (AsyncHttpClient) make.invoke(null);
			Field pool = AsyncHttpClient.class.getDeclaredField("threadPool");
			pool.setAccessible(true);
			((ExecutorService) pool.get(client)).shutdown();
			requests = new CountingPool();
			pool.set(client, requests);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The HTTP client's pool, counting its requests: sent as the app hands one in, done once the
	 * callbacks of its answer have been posted to the main looper.
	 */
	private static final class CountingPool extends ThreadPoolExecutor {

		final AtomicInteger sent = new AtomicInteger();
		final AtomicInteger done = new AtomicInteger();

		CountingPool() {
			super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
		}

		@Override
		public void execute(Runnable request) {
			sent.incrementAndGet();
			super.execute(() -> {
				try {
					request.run();
				} finally {
					done.incrementAndGet();
				}
			});
		}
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

	/** Leaves {@code activity} for good: Android pauses, stops and destroys it. */
	public static void close(Activity activity) {
		shown.get(activity).pause().stop().destroy();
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

	/**
	 * Runs the main looper until every request that the app has sent has been answered and its
	 * answer handled, and {@code done} holds.
	 */
	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// the app sends on the main thread: once all sent so far are done, this idle handles
			// their answers, and a request that it sends shows in the count after it
			CountingPool pool = requests;
			int sent = pool.sent.get();
			boolean answered = pool.done.get() == sent;
			shadowOf(Looper.getMainLooper()).idle();
			if (answered && pool.sent.get() == sent && done.getAsBoolean()) {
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

	/** Runs the main looper until every request that the app has sent has been answered and its answer handled. */
	public static void answered() {
		until(() -> true);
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
