package com.renvenia.renrentong;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.renvenia.renrentong.activity.main.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android would, with Robolectric as its host (README: mvn test -Dtest=Start):
 * the server stand-in, then two launches from the launcher activity: the first run, where the
 * person pages through the guide and taps its button, and a later one. Each screen shown is saved as target/screens/NN-Activity.png and the activity on top is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

	private int shown;

	@Test
	public void run() throws Exception {
		AppHost.serve();
		System.out.println("server: " + System.getProperty("renrentong.server"));
		launch();
		launch();
	}

	private void launch() throws Exception {
		Activity splash = AppHost.launcher();
		show(splash);
		for (Activity top = AppHost.handOver(splash); top != null; top = AppHost.next(top)) {
			show(top);
			if (top instanceof GuideActivity) {
				// the person pages to the guide's end and taps its button
				ViewPager pager = (ViewPager) top.findViewById(R.id.vp_contains);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
				AppHost.answered();
				show(top);
				top.findViewById(R.id.go_home).performClick();
			}
		}
	}

	private void show(Activity activity) throws Exception {
		String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
		System.out.println("top: " + activity.getClass().getName() + " -> " + AppHost.png(activity, name));
	}
}
