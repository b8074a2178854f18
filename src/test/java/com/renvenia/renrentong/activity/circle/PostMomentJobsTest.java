/*
 * Drives posting a moment from TrendsActivity under Robolectric against AppHost's server, with the
 * student logged in and the feed's five moments loaded before each test. Helpers open the post
 * screen and choose a tag, a term and @members on their own screens. The answers from those
 * screens are handed back to the post screen with receiveResult. Pictures come from the camera or
 * the gallery as small JPEGs that the test writes, and a video comes from the gallery with
 * MediaStoreStandIn registered under the media store's authority. After posting, the feed's first
 * data item is checked for the saved content, tag, members and attachments.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.http.response.ClassTagBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Posting a moment from the circle tab (TrendsActivity), with its tag, term, @members and pictures or a video. */
@RunWith(RobolectricTestRunner.class)
public class PostMomentJobsTest {

	private MainActivity main;
	private CircleFragment circle;

	/**
	 * Runs before each test, so every test starts on a loaded feed with the student logged in.
	 */
	@Before
	public void openTheFeed() throws Exception {
		AppHost.serve();
		main = (MainActivity) AppHost.login("student", "123456");
		circle = (CircleFragment) main.fragments.get(0);
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 5);
	}

	/** Taps the feed's post button and waits for the term list. */
	private TrendsActivity openTrends() {
		circle.getView().findViewById(R.id.state_img).performClick();
		TrendsActivity trends = AppHost.next(main);
		AppHost.until(() -> trends.findViewById(R.id.ll_choose_term).getVisibility() == View.VISIBLE);
		return trends;
	}

	/** The screen {@code from} started for a result, with the intent that started it. */
	private static Intent started(Activity from) {
		// peek leaves the start request in place, so its intent can be read before the started
		// screen is fetched.
		return shadowOf(from).peekNextStartedActivityForResult().intent;
	}

	/** A picture file as a camera or the gallery leaves it. */
	private static File picture(File file, int color) throws IOException {
		// mkdirs lets the file go into a folder that does not exist yet.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** In the popup that the add button opened, taps {@code id}. */
	private static void popupTap(TrendsActivity trends, int addButton, int id) {
		trends.findViewById(addButton).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(id).performClick();
	}

	private void pickTag(TrendsActivity trends, int row) {
		trends.findViewById(R.id.trends_lin_click).performClick();
		LabelActivity label = AppHost.next(trends);
		ListView tags = (ListView) label.findViewById(R.id.label_list_com);
		AppHost.until(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 5);
		// row is the tag's list position; row 1 gives 学业水平 in the first test.
		tags.performItemClick(null, row, row);
		label.findViewById(R.id.rel_imag).performClick();
		// A picked tag lets the label screen close, and the helper waits for that.
		AppHost.until(label::isFinishing);
	}

	private void pickTerm(TrendsActivity trends, int row) {
		trends.findViewById(R.id.ll_choose_term).performClick();
		// Read before AppHost.next, since started only peeks at the start request.
		Intent asked = started(trends);
		TermActivity term = AppHost.next(trends);
		ListView terms = (ListView) term.findViewById(R.id.label_list_com);
		// Taps the row's own view rather than making an item click; row 2 gives 2024-2025学年第一学期 in
		// the first test.
		terms.getAdapter().getView(row, null, terms).performClick();
		term.findViewById(R.id.rel_imag).performClick();
		// The term screen's result is handed back to the post screen by hand.
		shadowOf(trends).receiveResult(asked, shadowOf(term).getResultCode(), shadowOf(term).getResultIntent());
	}

	/** Opens the member picker, checks the members named, taps 确定 and hands the answer back. */
	private void pickMembers(TrendsActivity trends, String... names) {
		trends.findViewById(R.id.rel_tx).performClick();
		Intent asked = started(trends);
		MemberActivity member = AppHost.next(trends);
		ListView rows = (ListView) member.findViewById(R.id.member_list);
		AppHost.until(() -> rows.getAdapter().getCount() > 0);
		// Each name is matched against every row and that row's tick is tapped; rows whose names
		// match nothing are left as they are.
		for (String name : names) {
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				View row = rows.getAdapter().getView(i, null, rows);
				if (((TextView) row.findViewById(R.id.member_name)).getText().toString().equals(name)) {
					row.findViewById(R.id.change_imag).performClick();
				}
			}
		}
		member.findViewById(R.id.rel_imag).performClick();
		// The member screen's result is handed back to the post screen in the same way.
		shadowOf(trends).receiveResult(asked, shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
	}

	private static int status(String url) throws IOException {
		// Opens the URL and returns only the HTTP status, which the first test expects to be 404
		// for files never uploaded.
		return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
	}

	private ClassTagBean newest() {
		// Data item 0 is the newest moment, shown at view position 1.
		return circle.getMessAdapter().getData().get(0);
	}

	@Test
	public void postTextPhotosTagTermAndMembersAfterDroppingAPhoto() throws Exception {
		TrendsActivity trends = openTrends();
		pickTag(trends, 1);
		assertEquals("学业水平", ((TextView) trends.findViewById(R.id.trend_tex)).getText().toString());
		pickTerm(trends, 2);
		assertEquals("2024-2025学年第一学期", ((TextView) trends.findViewById(R.id.tv_choose_term)).getText().toString());

		// Picking the members a second time replaces the first pick.
		pickMembers(trends, "张小红", "赵强");
		// The picked members are shown in pick order, each with a leading @.
		assertEquals("@张小红@赵强", ((TextView) trends.findViewById(R.id.trends_tre)).getText().toString());
		pickMembers(trends, "张小红");
		assertEquals("@张小红", ((TextView) trends.findViewById(R.id.trends_tre)).getText().toString());

		// A photo from the camera (the phone's storage is mounted), then one from the gallery.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		popupTap(trends, R.id.trends_imgs, R.id.imag_view);
		Intent camera = started(trends);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's answer carries no data; the picture is written as image.jpg at the top of
		// external storage before that answer is delivered.
		picture(new File(Environment.getExternalStorageDirectory(), "image.jpg"), 0xff3366cc);
		shadowOf(trends).receiveResult(camera, Activity.RESULT_OK, new Intent());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		// The second photo is added through add_fir, not through trends_imgs.
		popupTap(trends, R.id.add_fir, R.id.photo_view);
		Intent gallery = started(trends);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), 0xffcc6633);
		shadowOf(trends).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(View.VISIBLE, trends.findViewById(R.id.imag_sed).getVisibility());

		// The first photo is previewed and dropped.
		trends.findViewById(R.id.imag_fir).performClick();
		Intent preview = started(trends);
		DetDrawActivity draw = AppHost.next(trends);
		draw.findViewById(R.id.del_lin).performClick();
		// The preview's delete answer is handed back without data; imag_sed going away shows that
		// one photo is left.
		shadowOf(trends).receiveResult(preview, shadowOf(draw).getResultCode(), null);
		assertEquals(View.GONE, trends.findViewById(R.id.imag_sed).getVisibility());

		((EditText) trends.findViewById(R.id.trends_text)).setText("我们的读书角布置好了");
		trends.findViewById(R.id.rel_imag).performClick();
		AppHost.until(() -> "我们的读书角布置好了".equals(newest().getContent()));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		ClassTagBean moment = newest();
		assertEquals("学业水平", moment.getTag());
		// Only one member is attached, because the second member pick replaced the first.
		assertEquals(1, moment.getAts().size());
		assertEquals("张小红", moment.getAts().get(0).getTruename());
		assertEquals(1, moment.getAttachments().size());
		ClassAttachBean photo = moment.getAttachments().get(0);
		// Attachment type 1 is what a photo gets here; the video test expects 3.
		assertEquals(1, photo.getAttachment_type());
		// The dropped photo never went to the server: the upload before and after this one are unknown.
		String src = photo.getAttachmentInfo().getAttachment_src();
		// Pulls N out of a source ending in upN.jpg: for up7.jpg the id is 7, and up6.jpg and
		// up8.jpg must both answer 404.
		int id = Integer.parseInt(src.replaceAll(".*/up(\\d+)\\.jpg$", "$1"));
		assertEquals(404, status(src.replace("up" + id + ".jpg", "up" + (id - 1) + ".jpg")));
		assertEquals(404, status(src.replace("up" + id + ".jpg", "up" + (id + 1) + ".jpg")));
		View row = circle.getMessAdapter().getView(1, null, null);
		// The new moment's feed row, at view 1, shows the single-picture view sing_img and the
		// chosen tag.
		assertEquals(View.VISIBLE, row.findViewById(R.id.sing_img).getVisibility());
		assertEquals("学业水平", ((TextView) row.findViewById(R.id.mess_text)).getText().toString());
	}

	/** The media store as the gallery's video picker leaves it: the picked file is known by its path. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * onCreate returns true so the provider counts as started.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query answers with an empty cursor carrying the requested columns, so no row
			// is found for the picked URI.
			return new MatrixCursor(projection);
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Opens the post screen, picks a tag and a term, then a video from the gallery. */
	private TrendsActivity pickVideo() throws IOException {
		// Registers the provider under MediaStore.AUTHORITY so that media store queries reach it.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sports.mp4");
		try (FileOutputStream out = new FileOutputStream(video)) {
			// The file holds 20000 zero bytes; its metadata and first frame are registered below
			// for its path instead of being read from it.
			out.write(new byte[20000]);
		}
		ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), 9, "3000");
		ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

		TrendsActivity trends = openTrends();
		// Tag row 2 and term row 2 are chosen first, then video_imags opens the gallery's video
		// pick.
		pickTag(trends, 2);
		pickTerm(trends, 2);
		popupTap(trends, R.id.trends_imgs, R.id.video_imags);
		Intent pick = started(trends);
		shadowOf(trends).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		return trends;
	}

	@Test
	public void postOneVideoPickedFromTheGallery() throws Exception {
		TrendsActivity trends = pickVideo();
		assertEquals(View.VISIBLE, trends.findViewById(R.id.trends_imag).getVisibility());

		((EditText) trends.findViewById(R.id.trends_text)).setText("运动会的视频");
		trends.findViewById(R.id.rel_imag).performClick();
		AppHost.until(() -> "运动会的视频".equals(newest().getContent()));
		// Type 3 marks the video attachment, against 1 for photos.
		assertEquals(3, newest().getAttachments().get(0).getAttachment_type());
		View row = circle.getMessAdapter().getView(1, null, null);
		// The feed row at view 1 shows the video view.
		assertEquals(View.VISIBLE, row.findViewById(R.id.video).getVisibility());
	}

	@Test
	public void aPhotoPickedAfterAVideoTakesItsPlace() throws Exception {
		TrendsActivity trends = pickVideo();
		popupTap(trends, R.id.trends_imgs, R.id.photo_view);
		Intent gallery = started(trends);
		File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), 0xffcc6633);
		shadowOf(trends).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// tre_rel is gone once the photo takes the video's place.
		assertEquals(View.GONE, trends.findViewById(R.id.tre_rel).getVisibility());

		((EditText) trends.findViewById(R.id.trends_text)).setText("运动会的照片");
		trends.findViewById(R.id.rel_imag).performClick();
		AppHost.until(() -> "运动会的照片".equals(newest().getContent()));
		// The post carries a single attachment, the photo; the video is not sent with it.
		assertEquals(1, newest().getAttachments().size());
		assertEquals(1, newest().getAttachments().get(0).getAttachment_type());
	}

	@Test
	public void postingWithoutTextOrTagIsRefused() {
		TrendsActivity trends = openTrends();
		// With no text the post is refused first for empty content; once text is set, it is
		// refused for the missing tag.
		trends.findViewById(R.id.rel_imag).performClick();
		assertEquals("发表内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) trends.findViewById(R.id.trends_text)).setText("没有标签");
		trends.findViewById(R.id.rel_imag).performClick();
		assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
		// Both refusals leave the post screen open.
		assertEquals(false, trends.isFinishing());
	}
}
