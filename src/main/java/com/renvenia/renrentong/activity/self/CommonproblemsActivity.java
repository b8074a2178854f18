/*
 * Lists the app's common questions and opens the detail screen for the one tapped. onCreate hides
 * the header action, wires the back button, builds four fixed entries as maps with keys num, title
 * and content, and hands the list to SelfCommonproblmAdapter. A row tap reads the title and
 * content of the entry at the tapped position and passes them as extras to
 * CommonProblemDetailActivity.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.SelfCommonproblmAdapter;
import com.renvenia.renrentong.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonproblemsActivity extends BaseActivity{


	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	
	@InjectView(R.id.right_str)
	TextView right_str;
	
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	
	@InjectView(R.id.common_problem_list)
	ListView common_problem_list;
	
	private SelfCommonproblmAdapter selfCommonproblmAdapter;

	/**
	 * Built once in onCreate and shared with the adapter and the click listener; row position n
	 * maps to data.get(n).
	 */
	private ArrayList<HashMap<String,String>> data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hides the right-hand header action, since this list only opens details.
		rel_imag.setVisibility(View.GONE);
		
		nav_back_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		nav_titil_text.setText("常见问题");
		
		selfCommonproblmAdapter = new SelfCommonproblmAdapter(
				CommonproblemsActivity.this);

		// A fresh list is built on each onCreate, so recreating the screen rebuilds the four
		// entries instead of adding to old ones.
		data = new ArrayList<HashMap<String, String>>();

		// Each entry pairs a label from Q1 to Q4 with a title and content written as Unicode
		// escapes. A new question needs all three keys, because the click handler reads title and
		// content by name.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("num", "Q1");
		map.put("title", "\u7efc\u7d20APP\u90fd\u6709\u54ea\u4e9b\u529f\u80fd\uff1f");
		map.put("content", "\u7efc\u7d20APP\u76ee\u524d\u5df2\u6709\u7684\u529f\u80fd\uff1a\u73ed\u7ea7\u5708\u3001\u521b\u5efa\u5708\u5b50\u3001\u5b66\u751f\u67e5\u770b\u4f5c\u4e1a\u3001\u8001\u5e08\u67e5\u6536\u4f5c\u4e1a\u548c\u53d1\u5e03\u6d88\u606f\u3001\u597d\u53cb\u529f\u80fd\u3001\u5199\u70b9\u4e1c\u897f\u3001\u5b66\u751f\u7b7e\u5230\u3001\u6d88\u606f\u4e2d\u5fc3\u3001\u6362\u88c5\u3001\u610f\u89c1\u53cd\u9988\u3002");
		data.add(map);

		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("num", "Q2");
		map1.put("title", "\u4ec0\u4e48\u662f\u81ea\u5efa\u5708\u5b50\uff1f\u81ea\u5efa\u5708\u5b50\u90fd\u53ef\u4ee5\u505a\u4e9b\u4ec0\u4e48\uff1f");
		map1.put("content", "\u81ea\u5efa\u5708\u5b50\u662f\u7528\u6237\u6839\u636e\u81ea\u5df1\u7684\u9700\u8981\u521b\u5efa\u7684\u5708\u5b50\u3002\u9664\u73ed\u7ea7\u5708\u662f\u9ed8\u8ba4\u5708\u5b50\u5916\uff0c\u7528\u6237\u53ef\u4ee5\u521b\u5efa\u591a\u4e2a\u5c5e\u4e8e\u81ea\u5df1\u7684\u5708\u5b50\uff0c\u53ef\u4ee5\u4ece\u597d\u53cb\u5217\u8868\u4e2d\u9009\u62e9\u597d\u53cb\u6dfb\u52a0\u5230\u8fd9\u4e9b\u81ea\u5efa\u5708\u5b50\u4e2d\uff0c\u4e5f\u53ef\u4ee5\u5728\u81ea\u5efa\u5708\u5b50\u4e2d\u53d1\u8868\u52a8\u6001\u3002");
		data.add(map1);

		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("num", "Q3");
		map2.put("title", "\u8001\u5e08\u53ef\u4ee5\u5728\u79fb\u52a8\u7aef\u53d1\u5e03\u4f5c\u4e1a\u5417\uff1f");
		map2.put("content", "\u76ee\u524d\u79fb\u52a8\u7aef\u8fd8\u4e0d\u652f\u6301\u53d1\u5e03\u4f5c\u4e1a\uff0c\u8001\u5e08\u8981\u53d1\u5e03\u4f5c\u4e1a\u53ea\u80fd\u5728\u7535\u8111\u7aef\u8fdb\u884c\u64cd\u4f5c\uff0c\u4f46\u5df2\u7ecf\u53d1\u5e03\u8fc7\u7684\u4f5c\u4e1a\u53ef\u4ee5\u5728\u79fb\u52a8\u7aef\u8fdb\u884c\u67e5\u770b\u3002");
		data.add(map2);

		HashMap<String, String> map3 = new HashMap<String, String>();
		map3.put("num", "Q4");
		map3.put("title", "\u6211\u7684\u597d\u53cb\u5217\u8868\u4e2d\u90fd\u6709\u54ea\u4e9b\u4eba\uff1f\u54ea\u4e9b\u4eba\u53ef\u4ee5\u6210\u4e3a\u597d\u53cb\uff1f");
		map3.put("content", "\u5e73\u53f0\u9ed8\u8ba4\u5728\u540c\u4e00\u73ed\u7ea7\u7684\u5e08\u751f\u4e92\u4e3a\u597d\u53cb\u3002\u4e5f\u53ef\u4ee5\u5728\u672c\u6821\u8303\u56f4\u5185\u641c\u7d22\u7279\u5b9a\u7528\u6237\u7533\u8bf7\u52a0\u4e3a\u597d\u53cb\uff0c\u5bf9\u65b9\u901a\u8fc7\u7533\u8bf7\uff0c\u4e24\u4eba\u5373\u53ef\u4e92\u4e3a\u597d\u53cb\u3002");
		data.add(map3);

		// The list is filled before the adapter is attached, and notifyDataSetChanged then asks
		// the list to redraw with it.
		selfCommonproblmAdapter.setData(data);
		common_problem_list.setAdapter(selfCommonproblmAdapter);
		selfCommonproblmAdapter.notifyDataSetChanged();
		
		// position indexes data directly, so this works only while the adapter shows entries in
		// the same order as data.
		common_problem_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CommonproblemsActivity.this,CommonProblemDetailActivity.class);
				// The num label is not passed; the detail screen reads only these two keys.
				intent.putExtra("title", data.get(position).get("title"));
				intent.putExtra("content", data.get(position).get("content"));
				startActivity(intent);
			}
		});
		
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_common_problem;
	}
	
}
