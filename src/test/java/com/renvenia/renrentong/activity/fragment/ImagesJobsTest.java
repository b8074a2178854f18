/*
 * Logs in as a student and finds the tree-planting moment's row. It taps the second of its two
 * pictures, which opens the fragment tagged "images". The test checks that the pager opens on that
 * picture and shows one dot per picture. It then taps download until the success toast appears and
 * checks that the public Pictures directory holds a non-empty file.
 */
package com.renvenia.renrentong.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.main.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: a moment's pictures full screen, and saving one to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImagesJobsTest {

	@Test
	public void showsAMomentsPicturesAndSavesOne() throws Exception {
		AppHost.serve();
		MainActivity main = (MainActivity) AppHost.login("student", "123456");
		GridView grid = (GridView) AppHost.momentRow(main, "今天参加了学校的植树活动").findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 is the second picture, so the pager must open at index 1.
		grid.performItemClick(null, 1, 1);
		AppHost.until(() -> main.getFragmentManager().findFragmentByTag("images") != null);
		View shown = main.getFragmentManager().findFragmentByTag("images").getView();
		ViewPager pager = (ViewPager) shown.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// ll_point holds one indicator per picture: two.
		assertEquals(2, ((ViewGroup) shown.findViewById(R.id.ll_point)).getChildCount());

		String saved = RuntimeEnvironment.getApplication().getString(R.string.img_download_success);
		// The tap is repeated on each check until the success toast shows, so a tap that comes
		// before the picture is ready is simply retried.
		AppHost.until(() -> {
			shown.findViewById(R.id.iv_download).performClick();
			return saved.equals(ShadowToast.getTextOfLatestToast());
		});
		File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		assertTrue(pictures.length > 0 && pictures[0].length() > 0);
	}
}
