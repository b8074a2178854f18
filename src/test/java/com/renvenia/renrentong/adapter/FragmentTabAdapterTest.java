/*
 * Builds a frame container and a RadioGroup of three buttons with a plain View between the first
 * two, then attaches FragmentTabAdapter to three fragments. It checks that only the fragment for
 * the checked button is added and shown. The reported index counts radio buttons only, so checking
 * the group's fourth child reports 2 and shows fragment 2. Fragment 1, never chosen, stays
 * unadded, while fragment 0 is hidden rather than removed.
 */
package com.renvenia.renrentong.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvenia.renrentong.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabAdapterTest {

	/**
	 * -1 means the listener has not been called yet; each check overwrites it with the index the
	 * adapter reports.
	 */
	private int reportedIndex = -1;

	@Test
	public void checkingTheIthButtonShowsFragmentIOnlyAndReportsI() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		LinearLayout root = new LinearLayout(activity);
		FrameLayout container = new FrameLayout(activity);
		// The adapter is given this id as its container, so the frame must carry it.
		container.setId(R.id.task_main);
		RadioGroup group = new RadioGroup(activity);
		// A divider between the buttons must not shift the tab index.
		group.addView(new RadioButton(activity));
		group.addView(new View(activity));
		group.addView(new RadioButton(activity));
		group.addView(new RadioButton(activity));
		for (int i = 0; i < group.getChildCount(); i++) {
			// RadioGroup.check works by id, so every child, the divider included, gets a unique
			// one.
			group.getChildAt(i).setId(View.generateViewId());
		}
		root.addView(container);
		root.addView(group);
		activity.setContentView(root);

		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < 3; i++) {
			fragments.add(new Fragment());
		}
		FragmentTabAdapter tabs = new FragmentTabAdapter(activity, fragments, R.id.task_main, group);
		tabs.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
				reportedIndex = index;
			}
		});
		// Fragment transactions complete on the main looper, so it is drained before isAdded is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragments.get(0).isAdded() && !fragments.get(0).isHidden());
		// Fragments are added only when their tab is first chosen, so fragment 2 is not yet in the
		// manager.
		assertFalse(fragments.get(2).isAdded());

		// Child 3 is the third RadioButton because child 1 is the divider, so the expected index
		// is 2.
		group.check(group.getChildAt(3).getId());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, reportedIndex);
		assertTrue(fragments.get(2).isAdded() && !fragments.get(2).isHidden());
		assertTrue(fragments.get(0).isHidden());
		assertFalse(fragments.get(1).isAdded());

		group.check(group.getChildAt(0).getId());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, reportedIndex);
		// Returning to tab 0 shows the fragment that was added earlier and hides fragment 2.
		assertTrue(!fragments.get(0).isHidden() && fragments.get(2).isHidden());
	}
}
