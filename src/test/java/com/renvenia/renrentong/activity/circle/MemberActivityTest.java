/*
 * Tests MemberActivity against a local HTTP server that records each request and always answers
 * with the same two people, uids 7 and 8. The server's address reaches the client through the
 * renrentong.server system property, which is set before each test and cleared after it. One test
 * checks that a preselected friend and a newly ticked one both come back flagged in the result.
 * The other checks which member list is requested when @members are picked for a post.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.http.response.FriendMemberBean;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

	private HttpServer server;
	/**
	 * Written on the server's handler thread and read by the test thread, hence volatile; it holds
	 * the last request's path, a question mark and its body.
	 */
	private volatile String request;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// With the \A delimiter the Scanner returns the whole body as one token, so POSTed
			// form fields can be matched like a query string.
			request = ex.getRequestURI().getPath() + "?" + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			byte[] body = "{\"err_no\":0,\"message\":\"\",\"data\":[{\"uid\":7,\"truename\":\"A\"},{\"uid\":8,\"truename\":\"B\"}]}".getBytes("UTF-8");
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

	private MemberActivity open(Intent intent) throws InterruptedException {
		MemberActivity member = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
		// Up to 500 rounds of 10 ms, about five seconds, draining the main looper each time until
		// both people are on screen; it returns either way and leaves the check to the assertions.
		for (int i = 0; i < 500 && member.member_list.getChildCount() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return member;
	}

	@Test
	public void handsBackTheFriendsWithThePreselectedAndThePickedFlagged() throws Exception {
		FriendMemberBean memberstar = new FriendMemberBean();
		FreindData chosen = new FreindData();
		chosen.setUid(7);
		chosen.setFlag(1);
		memberstar.setData(new ArrayList<FreindData>(Arrays.asList(chosen)));
		Intent intent = new Intent().putExtra("memb", 1).putExtra("memberstar", memberstar).setFlags(1);
		MemberActivity member = open(intent);
		assertTrue(request.startsWith("/api/appfriends/friendslist?"));

		member.member_list.getChildAt(1).findViewById(R.id.change_imag).performClick();
		// Two: uid 8, just ticked, plus uid 7, which was passed in already flagged 1.
		assertEquals("确定(2)", member.right_str.getText().toString());
		member.rel_imag.performClick();

		ShadowActivity shadow = shadowOf(member);
		// Result code 1 is the same value the intent carried as its flags.
		assertEquals(1, shadow.getResultCode());
		ArrayList<FreindData> data = ((FriendMemberBean) shadow.getResultIntent().getSerializableExtra("memberFri")).getData();
		assertEquals(2, data.size());
		assertEquals(1, data.get(0).getFlag());
		assertEquals(1, data.get(1).getFlag());
	}

	@Test
	public void atMembersComeFromTheClassOrCircleOfThePost() throws Exception {
		Intent intent = new Intent().putExtra("memb", 2).putExtra("tre_memb", 5).putExtra("change_id", 1)
				.putExtra("memberstar", new FriendMemberBean());
		open(intent);
		assertTrue(request, request.startsWith("/api/appmoments/circlememberlist?"));
		// With change_id 1, the id 5 given as tre_memb goes out as class_id and not as circle_id.
		assertTrue(request, request.contains("class_id=5"));
		assertFalse(request, request.contains("circle_id=5"));
	}
}
