/*
 * Drives the web-page screen. page() signs in as the student, builds the screen's item from JSON
 * and opens it. Each test then works the WebView through Robolectric's shadow: it reads the last
 * loaded URL and calls the installed WebViewClient by hand. The NoIconDatabase shadow applies to
 * the whole class, so WebView setup has an icon database to call.
 */
package com.renvenia.renrentong.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.view.View;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.http.response.MainButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The web-page screen, opened with its "item" (a title and a link) once the person is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewJobsTest.NoIconDatabase.class)
public class WebViewJobsTest {

	/**
	 * Robolectric has no WebView provider behind WebIconDatabase.getInstance(); current WebViews
	 * answer it with an icon database that does nothing, and so does this one.
	 */
	@Implements(WebIconDatabase.class)
	public static class NoIconDatabase {
		@Implementation
		protected static WebIconDatabase getInstance() {
			// A new anonymous subclass is returned on each call. Every override has an empty body,
			// so open, close and icon requests return at once and keep no state.
			return new WebIconDatabase() {
				public void open(String path) {
				}

				public void close() {
				}

				public void removeAllIcons() {
				}

				public void requestIconForPageUrl(String url, IconListener listener) {
				}

				public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
				}

				public void retainIconForPageUrl(String url) {
				}

				public void releaseIconForPageUrl(String url) {
				}
			};
		}
	}

	/**
	 * Set in page() and used to build every expected URL, so the link and the checks share the
	 * same server base.
	 */
	private String site;

	/** Opens the page at {@code path} on the server stand-in. */
	private Activity page(String path) throws Exception {
		AppHost.serve();
		// Read only after serve(), and the same value goes into both the link and the assertions.
		site = System.getProperty("renrentong.server");
		Activity main = AppHost.login("student", "123456");
		// The title becomes the screen's nav title, and the webLink, with any $uid$ placeholder,
		// is the URL the screen loads.
		MainButtonItem item = new Gson().fromJson("{\"title\":\"成长档案\",\"webLink\":\"" + site + path + "\"}", MainButtonItem.class);
		// The item travels as the "item" extra, the key the web screen's item is passed under.
		main.startActivity(new Intent(main, WebViewActivity.class).putExtra("item", item));
		// Hands back the activity that main just started, which is the screen the tests inspect.
		return AppHost.next(main);
	}

	@Test
	public void theLinkLoadsWithTheSignedInUidAndTelLinksDial() throws Exception {
		Activity web = page("/files/reading_notes.txt?uid=$uid$");
		WebView view = (WebView) web.findViewById(R.id.web_recomment);
		assertEquals("成长档案", ((TextView) web.findViewById(R.id.nav_titil_text)).getText().toString());
		// Worked example: the signed-in student's uid is 2, so ?uid=$uid$ is loaded as ?uid=2.
		assertEquals(site + "/files/reading_notes.txt?uid=2", shadowOf(view).getLastLoadedUrl());

		// The client is called directly, as a tap on a page link would. A tel: URL starts a dial
		// intent carrying the same URI.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:01012345678");
		Intent dial = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());
	}

	@Test
	public void aLinkWithoutAQueryGetsTheUidToo() throws Exception {
		// The placeholder is replaced inside a path as well, giving /files/u/2.
		Activity web = page("/files/u/$uid$");
		assertEquals(site + "/files/u/2", shadowOf((WebView) web.findViewById(R.id.web_recomment)).getLastLoadedUrl());
	}

	@Test
	public void aLinkThatFailsShowsTheRetryPanelWhichLoadsThePageAgain() throws Exception {
		Activity web = page("/files/reading_notes.txt");
		WebView view = (WebView) web.findViewById(R.id.web_recomment);
		WebViewClient client = shadowOf(view).getWebViewClient();
		// An ordinary link loads in the same view, so the last loaded URL moves to missing.html.
		client.shouldOverrideUrlLoading(view, site + "/files/missing.html");
		assertEquals(site + "/files/missing.html", shadowOf(view).getLastLoadedUrl());
		// The reported failure swaps the views: the un_nek panel shows and the WebView hides.
		client.onReceivedError(view, WebViewClient.ERROR_FILE_NOT_FOUND, "not found", site + "/files/missing.html");
		assertEquals(View.VISIBLE, web.findViewById(R.id.un_nek).getVisibility());
		assertEquals(View.GONE, view.getVisibility());

		// Retry loads the screen's own link, reading_notes.txt, rather than missing.html, the page
		// that failed. It also swaps the views back.
		web.findViewById(R.id.un_nekwork).performClick();
		assertEquals(View.GONE, web.findViewById(R.id.un_nek).getVisibility());
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(site + "/files/reading_notes.txt", shadowOf(view).getLastLoadedUrl());
	}
}
