/*
 * Exercises the list handling of SelfCommonproblmAdapter using maps keyed by num. Pages are
 * appended in order, the list from getData is edited and handed back through setData, and
 * clearData runs before a new page. A registered observer counts change notifications; each of the
 * five calls that change data notifies once.
 */
package com.renvenia.renrentong.base;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;

import com.renvenia.renrentong.adapter.SelfCommonproblmAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

	/**
	 * Counts onChanged calls from the observer registered below.
	 */
	private int changes;

	/**
	 * Builds one row map that holds only the num key.
	 */
	private static HashMap<String, String> row(String num) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("num", num);
		return map;
	}

	@Test
	public void pagesAppendEditsWriteBackAndRefreshClears() {
		SelfCommonproblmAdapter adapter = new SelfCommonproblmAdapter(RuntimeEnvironment.getApplication());
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes++;
			}
		});
		adapter.addAllData(new ArrayList<HashMap<String, String>>(Arrays.asList(row("Q1"), row("Q2"))));
		adapter.addAllData(new ArrayList<HashMap<String, String>>(Arrays.asList(row("Q3"))));
		assertEquals(3, adapter.getCount());
		assertEquals("Q3", adapter.getItem(2).get("num"));

		// screens edit the adapter's own list and hand it back
		ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) adapter.getData();
		list.get(0).put("num", "Q0");
		// Handing the same list back keeps the count at 3 rather than appending it a second time.
		adapter.setData(list);
		assertEquals(3, adapter.getCount());
		assertEquals("Q0", adapter.getItem(0).get("num"));

		// page 1 again: clear, then the new page
		adapter.clearData();
		adapter.addAllData(new ArrayList<HashMap<String, String>>(Arrays.asList(row("Q9"))));
		assertEquals(1, adapter.getCount());
		assertEquals("Q9", adapter.getItem(0).get("num"));
		// Two addAllData calls, setData, clearData and the last addAllData make five
		// notifications.
		assertEquals(5, changes);
	}
}
