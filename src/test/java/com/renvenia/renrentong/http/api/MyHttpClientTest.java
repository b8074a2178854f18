/*
 * Starts a local HttpServer that URL-decodes each request body and echoes back the method and
 * body. It returns 404 for /missing and 200 otherwise. The test then posts HttpParams through
 * MyHttpClient.postNoHandler, which returns the reply body directly. Text and numeric values both
 * arrive as form fields, and a non-200 reply yields an empty string.
 */
package com.renvenia.renrentong.http.api;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHttpClientTest {

	@Test
	public void postsFormFieldsAndHandsBackTheBody() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				try {
					// Decoding the whole body turns the encoded Chinese value back into 图片 for the
					// comparison.
					String body = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
					byte[] reply = ("echo " + ex.getRequestMethod() + " " + body).getBytes(StandardCharsets.UTF_8);
					// The path decides the status, so one handler covers both the success and the
					// error case.
					ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, reply.length);
					ex.getResponseBody().write(reply);
				} catch (Exception e) {
					throw new RuntimeException(e);
				} finally {
					ex.close();
				}
			}
		});
		server.start();
		// The finally block stops the server even when an assertion fails.
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// as NVHttpControlUtil builds it, on the HttpClient of an AsyncHttpClient
			MyHttpClient http = new MyHttpClient(new AsyncHttpClient().getHttpClient());
			HttpParams params = new HttpParams();
			params.put("type", "图片");
			assertEquals("echo POST type=图片", http.postNoHandler(base + "/appstorage/upload", params));
			// a number goes out as well, as NVHttpControlUtil sends the uid
			HttpParams uid = new HttpParams();
			uid.put("uid", 2);
			assertEquals("echo POST uid=2", http.postNoHandler(base + "/appstorage/upload", uid));
			// a reply other than 200 hands back ""
			assertEquals("", http.postNoHandler(base + "/missing", params));
		} finally {
			server.stop(0);
		}
	}
}
