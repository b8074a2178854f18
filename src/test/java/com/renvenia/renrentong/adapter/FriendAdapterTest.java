/*
 * Sorts mixed Latin and Chinese names with PinyinComparator and feeds them to FriendAdapter as
 * friends. It then reads each row's catalog letter and whether that row's letter header is
 * visible. A header shows only on the first row of each letter.
 */
package com.renvenia.renrentong.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendAdapterTest {

	@Test
	public void friendsSortByPinyinAndGroupUnderTheirFirstLetter() {
		String[] names = {"张三", "Andy", "刘备", "李四", "王五"};
		Arrays.sort(names, new PinyinComparator());
		// Order goes by pinyin: Andy, then li, liu, wang, zhang; 李 comes before 刘 because li sorts
		// before liu.
		assertArrayEquals(new String[] {"Andy", "李四", "刘备", "王五", "张三"}, names);

		FriendAdapter adapter = new FriendAdapter(RuntimeEnvironment.getApplication());
		ArrayList<FreindData> data = new ArrayList<FreindData>();
		for (String name : names) {
			FreindData friend = new FreindData();
			friend.setTruename(name);
			data.add(friend);
		}
		adapter.addAllData(data);

		String letters = "";
		String headers = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with no convertView, so no recycled row can carry an old
			// header state.
			View row = adapter.getView(i, null, null);
			letters += ((TextView) row.findViewById(R.id.catalog)).getText();
			headers += row.findViewById(R.id.cate_lin).getVisibility() == View.VISIBLE ? "+" : "-";
		}
		assertEquals("ALLWZ", letters);
		// The second L row hides its header because the row above has the same letter, which gives
		// ++-++.
		assertEquals("++-++", headers);
	}
}
