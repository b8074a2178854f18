/*
 * Logs in as a student, finds a moment row by its text through AppHost.momentRow, and taps its
 * video icon. It then checks the player screen's "video" extra, the URI and state of the VideoView
 * after play is tapped, and that the address really serves an MP4.
 */
package com.renvenia.renrentong.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Job 10: a moment's video plays from the address the moment names. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

	@Test
	public void playsTheMomentsVideo() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		View video = AppHost.momentRow(main, "班级合唱比赛排练").findViewById(R.id.video);
		assertEquals(View.VISIBLE, video.getVisibility());
		video.performClick();
		VideoActivity player = AppHost.next(main);
		String address = player.getIntent().getStringExtra("video");
		// The renrentong.server system property gives the base the address must start with.
		assertEquals(System.getProperty("renrentong.server") + "/files/chorus.mp4", address);

		player.findViewById(R.id.play_btn).performClick();
		ShadowVideoView shown = shadowOf((VideoView) player.findViewById(R.id.video_view));
		assertEquals(address, shown.getVideoURIString());
		// After play_btn, the shadow reports the START state, meaning start was called on the
		// VideoView.
		assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
		// A real HTTP request to the same address must return status 200 and the video/mp4 content
		// type.
		HttpURLConnection served = (HttpURLConnection) new URL(address).openConnection();
		assertEquals(200, served.getResponseCode());
		assertEquals("video/mp4", served.getContentType());
	}
}
