/*
 * Drives tag changes under Robolectric against AppHost's server. A head teacher retags a moment
 * from the feed and again from her own space. A student tries to save the tag screen of a new post
 * without picking a tag. The login helper fills main and circle and waits for the feed's five
 * moments, and tags waits until LabelActivity lists its five tags.
 */
package com.renvenia.renrentong.activity.circle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.renrentong.AppHost;
import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.main.MainActivity;
import com.renvenia.renrentong.adapter.SelfMessAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A moment's tag: the head teacher changes it from the feed; a new post's tag must be picked before saving. */
@RunWith(RobolectricTestRunner.class)
public class MomentTagJobsTest {

	private MainActivity main;
	private CircleFragment circle;

	private void login(String user) throws Exception {
		AppHost.serve();
		main = (MainActivity) AppHost.login(user, "123456");
		circle = (CircleFragment) main.fragments.get(0);
		AppHost.until(() -> circle.getMessAdapter().getData().size() == 5);
	}

	private static ListView tags(LabelActivity label) {
		ListView tags = (ListView) label.findViewById(R.id.label_list_com);
		AppHost.until(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 5);
		return tags;
	}

	@Test
	public void headTeacherChangesAMomentsTag() throws Exception {
		login("teacher");
		// The newest moment (包饺子) is tagged 思想品德; the head teacher sees the change chip.
		View row = circle.getMessAdapter().getView(1, null, null);
		assertEquals("思想品德", ((TextView) row.findViewById(R.id.mess_text)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.change_data).getVisibility());
		row.findViewById(R.id.change_data).performClick();
		LabelActivity label = AppHost.next(main);
		ListView tags = tags(label);
		// Position 4 is the fifth tag, 社会实践.
		tags.performItemClick(null, 4, 4);
		label.findViewById(R.id.rel_imag).performClick();
		// The change is awaited on data item 0, the same moment that view 1 shows: feed view
		// positions run one ahead of the data list.
		AppHost.until(() -> "社会实践".equals(circle.getMessAdapter().getData().get(0).getTag()));
		assertEquals("修改标签成功", ShadowToast.getTextOfLatestToast());
		assertEquals("社会实践", ((TextView) circle.getMessAdapter().getView(1, null, null).findViewById(R.id.mess_text)).getText().toString());

		// The server keeps it: the moment's detail shows the new tag.
		circle.getMessAdapter().getView(1, null, null).findViewById(R.id.mess_ling).performClick();
		CommentActivity detail = AppHost.next(main);
		// The detail screen loads the moment afresh, so the new tag seen here has come back from
		// the server.
		AppHost.until(() -> "社会实践".equals(((TextView) detail.findViewById(R.id.mess_text)).getText().toString()));
	}

	@Test
	public void aTagChangedInOwnSpaceLeavesTheFeedRowsInPlace() throws Exception {
		login("teacher");
		ListView feed = (ListView) circle.getView().findViewById(R.id.mess_list);
		circle.getMessAdapter().getView(0, null, feed).findViewById(R.id.user_img).performClick();
		SelfCircleActivity space = AppHost.next(main);
		ListView rows = (ListView) space.findViewById(R.id.mess_list);
		// The space's list carries a header, so its adapter is a HeaderViewListAdapter wrapping
		// the SelfMessAdapter.
		SelfMessAdapter moments = (SelfMessAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		AppHost.until(() -> moments.getData().size() > 0);
		// View 1 is the space's first moment, again one ahead of its data index.
		moments.getView(1, null, rows).findViewById(R.id.change_data).performClick();
		LabelActivity label = AppHost.next(space);
		tags(label).performItemClick(null, 4, 4);
		label.findViewById(R.id.rel_imag).performClick();
		AppHost.until(() -> "修改标签成功".equals(ShadowToast.getTextOfLatestToast()));
		// Feed data item 0 is still the dumpling moment, so the change made in the space neither
		// reorders nor replaces the feed rows.
		assertEquals("帮妈妈做家务，学会了包饺子。", circle.getMessAdapter().getData().get(0).getContent());
	}

	@Test
	public void savingANewPostsTagWithoutPickingOneIsRefused() throws Exception {
		login("student");
		circle.getView().findViewById(R.id.state_img).performClick();
		TrendsActivity trends = AppHost.next(main);
		trends.findViewById(R.id.trends_lin_click).performClick();
		LabelActivity label = AppHost.next(trends);
		tags(label);
		// No tag was tapped, so confirming is refused with a toast and the tag screen stays open.
		label.findViewById(R.id.rel_imag).performClick();
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
		assertEquals(false, label.isFinishing());
	}
}
