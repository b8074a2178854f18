/*
 * Runs APIClient calls against a local JDK HttpServer whose address is passed in the
 * renrentong.server property. The server records each request and answers with a small JSON body,
 * a session cookie and a status that the test can change. The tests check how request beans become
 * form or multipart bodies, that the cookie from one reply goes with the next request, and the
 * order and thread of handler callbacks. They also check that a cancelled handler gets no start,
 * success or finish, and how HTTP errors and a closed port reach onFailure. await polls a
 * condition while draining the main looper, where callbacks are delivered.
 */
package com.renvenia.renrentong.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renvenia.renrentong.http.request.HasMess;
import com.renvenia.renrentong.http.request.LoginBean;
import com.renvenia.renrentong.http.request.SinginBean;
import com.renvenia.renrentong.http.request.TrendImgBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.http.client.HttpResponseException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APIClientTest {

	/** One request as the server saw it. */
	static class Seen {
		/**
		 * Filled on the server thread; body is the raw request body decoded as UTF-8.
		 */
		String path, contentType, cookie, body;
	}

	private HttpServer server;
	/**
	 * Appended from the server thread, which is why the handler adds to it inside a synchronized
	 * block.
	 */
	private final List<Seen> seen = new ArrayList<Seen>();
	/**
	 * volatile because the test thread sets it and the server thread reads it for each reply.
	 */
	private volatile int status = 200;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the property below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				try {
					Seen s = new Seen();
					s.path = ex.getRequestURI().getPath();
					s.contentType = ex.getRequestHeaders().getFirst("Content-Type");
					s.cookie = ex.getRequestHeaders().getFirst("Cookie");
					s.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					// Echoing the path lets a test see which endpoint answered.
					byte[] reply = ("{\"err_no\":0,\"path\":\"" + s.path + "\"}").getBytes(StandardCharsets.UTF_8);
					// Every reply sets sid=s42, which the second request in the first test must
					// send back.
					ex.getResponseHeaders().add("Set-Cookie", "sid=s42; Path=/");
					// The length is the exact byte count of the reply, and the body is still
					// written when status is 500.
					ex.sendResponseHeaders(status, reply.length);
					ex.getResponseBody().write(reply);
					// Recorded after the reply is written, so a client can see its answer slightly
					// before the request appears in seen; tests wait on seen where this matters.
					synchronized (seen) {
						seen.add(s);
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				} finally {
					// Closing the exchange ends the response even when writing failed.
					ex.close();
				}
			}
		});
		server.start();
		// Points APIClient's requests at this server for the current test.
		System.setProperty("renrentong.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Cleared so that later tests do not reach the stopped server.
		System.clearProperty("renrentong.server");
	}

	private void await(Callable<Boolean> done) throws Exception {
		// Gives the condition 10 seconds; each round sleeps 20 ms and then runs the pending
		// main-looper tasks where handler callbacks wait.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Parses a URL-encoded form body into a TreeMap, so toString lists the fields sorted by name,
	 * for example passWord, userName, versionNumber. Every pair must contain '=', or kv[1] throws.
	 */
	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> fields = new TreeMap<String, String>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
		}
		return fields;
	}

	/** A handler that logs its callbacks (and whether they ran on the main thread) into calls. */
	private class Recorder extends AsyncHttpResponseHandler {
		final String name;

		Recorder(String name) {
			this.name = name;
		}

		private void log(String what) {
			// The suffix is empty on the main thread and @worker elsewhere, so each expected
			// string also proves which thread ran the callback.
			calls.add(name + ":" + what + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@worker"));
		}

		@Override
		protected void onPreExecute() {
			log("pre");
		}

		@Override
		public void onStart() {
			log("start");
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			log("success " + statusCode + " " + content);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			log("failure " + (content != null));
		}

		@Override
		public void onFinish() {
			log("finish");
		}
	}

	@Test
	public void beanFieldsGoAsFormFieldsAndTheReplyComesBackOnTheMainThread() throws Exception {
		LoginBean login = new LoginBean();
		login.setUserName("张三");
		login.setPassWord("p&w");
		login.setVersionNumber("1.0"); // deviceMumber stays null
		APIClient.initLogin(login, new Recorder("login"));
		// onPreExecute runs inside initLogin itself, so calls already holds it when initLogin
		// returns.
		assertEquals("login:pre", calls.get(0)); // before the request is sent
		await(() -> calls.contains("login:finish"));

		Seen first = seen.get(0);
		assertEquals("/api/appuser/login", first.path);
		// The null deviceMumber is left out, and p&w arrives whole because '&' is percent-encoded
		// in the body and decoded again by form.
		assertEquals("{passWord=p&w, userName=张三, versionNumber=1.0}", form(first.body).toString());
		assertEquals("[login:pre, login:start, login:success 200 {\"err_no\":0,\"path\":\"/api/appuser/login\"}, login:finish]",
				calls.toString());

		// the next request carries the session cookie of the first; unset ints go as 0
		SinginBean singin = new SinginBean();
		singin.setUid(7);
		singin.setCurrentPage(2);
		APIClient.getcreditsinfo(singin, new Recorder("credits"));
		await(() -> calls.contains("credits:finish"));
		Seen second = seen.get(1);
		assertEquals("/api/appmember/getcreditsinfo", second.path);
		assertEquals("{currentPage=2, page=0, uid=7}", form(second.body).toString());
		// The message shows the actual cookie on failure; String.valueOf turns a missing header
		// into the text null.
		assertTrue(String.valueOf(second.cookie), String.valueOf(second.cookie).contains("sid=s42"));
	}

	@Test
	public void aFileFieldMakesAMultipartUpload() throws Exception {
		File png = File.createTempFile("head", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			out.write("PNGDATA".getBytes(StandardCharsets.UTF_8));
		}
		TrendImgBean img = new TrendImgBean();
		img.setUid(5);
		img.setFile(png);
		// A one-slot array lets the anonymous handler pass the body out to the waiting test.
		final String[] reply = new String[1];
		APIClient.upLoadImg(img, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) { // reached through onSuccess(int, String)
				reply[0] = content;
			}
		});
		await(() -> reply[0] != null);

		Seen s = seen.get(0);
		assertEquals("/api/appstorage/upload", s.path);
		assertTrue(s.contentType, s.contentType.startsWith("multipart/form-data"));
		assertTrue(s.body, s.body.contains("name=\"file\"; filename=\"" + png.getName() + "\""));
		assertTrue(s.body, s.body.contains("PNGDATA"));
		// The uid part's value 5 sits between the blank line after its headers and the next CRLF;
		// (?s) lets .* cross line breaks.
		assertTrue(s.body, s.body.matches("(?s).*name=\"uid\".*\r\n\r\n5\r\n.*"));
		// No path field was set on the bean, so no such part is sent.
		assertFalse(s.body, s.body.contains("name=\"path\""));
	}

	@Test
	public void aCancelledRequestRunsNoMoreCallbacks() throws Exception {
		// Declared final so the anonymous subclass below can cancel it.
		final Recorder old = new Recorder("old");
		APIClient.getcreditsinfo(new SinginBean(), old);
		APIClient.getcreditsinfo(new SinginBean(), new Recorder("new") {
			@Override
			protected void onPreExecute() {
				old.cancle(); // as the screens do with the request they supersede
				super.onPreExecute();
			}
		});
		await(() -> calls.contains("new:finish"));
		// Both requests still reach the server; the check is about callbacks only.
		await(() -> seen.size() == 2);
		// Leaves time for any late callback of old to be posted before the final drain.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// Both pre callbacks run at call time, before the cancellation can take effect.
		assertEquals("[old:pre, new:pre]", calls.subList(0, 2).toString());
		assertFalse(calls.toString(), calls.toString().contains("old:start")
				|| calls.toString().contains("old:success") || calls.toString().contains("old:finish"));
	}

	@Test
	public void failuresReachOnFailureWithAMessageWhenTheServerIsGone() throws Exception {
		// Applies to the next reply the server sends.
		status = 500;
		final Throwable[] error = new Throwable[1];
		APIClient.initHasMess(new HasMess(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable e) { // reached through onFailure(Throwable, String)
				error[0] = e;
			}
		});
		await(() -> error[0] != null);
		// A non-2xx status arrives as an HttpResponseException carrying that code.
		assertEquals(500, ((HttpResponseException) error[0]).getStatusCode());

		server.stop(0); // nothing listens on that port any more
		APIClient.initHasMess(new HasMess(), new Recorder("offline"));
		await(() -> calls.contains("offline:finish"));
		// With the port closed the connection fails, yet start, failure with non-null content, and
		// finish still run in order.
		assertEquals("[offline:pre, offline:start, offline:failure true, offline:finish]", calls.toString());
	}
}
