package com.renvenia.renrentong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.GuideActivity;
import com.renvenia.renrentong.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way Android would, with Robolectric as its host (README: mvn test -Dtest=Start):
 * the server stand-in, then two launches from the launcher activity: the first run, where the
 * person pages through the guide and taps its button, and a later one. Each screen shown is saved as target/screens/NN-Activity.png and the activity on top is
 * printed. A third launch logs the head teacher in and shows the class circle, another person's
 * page and the term picker of the tag statistics.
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
		headTeacher();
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

	/** The head teacher's class circle, scrolled to its second moment, 赵强's page, then the term picker. */
	private void headTeacher() throws Exception {
		MainActivity main = (MainActivity) AppHost.login("teacher", "123456");
		CircleFragment circle = (CircleFragment) main.fragments.get(0);
		View zhaoQiang = AppHost.momentRow(main, "运动会上");
		((ListView) circle.getView().findViewById(R.id.mess_list)).setSelection(3);
		settle();
		show(main);

		zhaoQiang.findViewById(R.id.user_imag).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.task_lins).performClick();
		Activity person = AppHost.next(main);
		settle();
		show(person);

		circle.getView().findViewById(R.id.add_friend).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bj_view).performClick();
		Activity stat = AppHost.next(main);
		settle();
		stat.findViewById(R.id.fl_sel).performClick();
		settle();
		show(stat);
	}

	/** Lets the answers, the images and the animations of the screen arrive. */
	private static void settle() {
		AppHost.answered();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void show(Activity activity) throws Exception {
		String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
		System.out.println("top: " + activity.getClass().getName() + " -> " + AppHost.png(activity, name));
	}
}
