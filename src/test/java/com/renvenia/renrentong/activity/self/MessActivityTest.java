package com.renvenia.renrentong.activity.self;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class MessActivityTest {

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 asks the system for any free port, which is read back when the property is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/appmessage/myMessageMain", ex -> {
			byte[] body = ("{\"err_no\":0,\"message\":\"\",\"data\":[{\"category_id\":4,\"count\":3,\"content\":\"c\"},"
					+ "{\"category_id\":5,\"count\":0,\"content\":\"f\"},{\"category_id\":2,\"count\":1,\"content\":\"s\"}]}").getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("renrentong.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		System.clearProperty("renrentong.server");
		server.stop(0);
	}

	@Test
	public void showsEachCategorysLatestAndUnreadDotAndOpensItWithItsFlog() throws Exception {
		MessActivity mess = Robolectric.setupActivity(MessActivity.class);
		// Polls for up to 5 seconds, 500 rounds of 10 ms, draining the main looper each round so
		// the response can reach the views. It stops once the circle text is set.
		for (int i = 0; i < 500 && mess.mess_circle_text.getText().length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, mess.mess_circle_img.getVisibility());
		assertEquals("f", mess.mess_firend_text.getText().toString());
		assertEquals(View.GONE, mess.mess_firend_img.getVisibility());
		assertEquals("s", mess.mess_class_text.getText().toString());
		assertEquals(View.VISIBLE, mess.mess_class_img.getVisibility());

		View[] rows = { mess.mess_circle, mess.mess_firend, mess.mess_class, mess.mess_system, mess.mess_other };
		// The rows are listed in flog order, so row i must open MassDetailListActivity with flog
		// i, from 0 to 4.
		for (int flog = 0; flog < rows.length; flog++) {
			rows[flog].performClick();
			Intent intent = shadowOf(mess).getNextStartedActivity();
			assertEquals(MassDetailListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(flog, intent.getIntExtra("flog", -1));
		}
	}
}
