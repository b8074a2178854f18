/*
 * Shows a grid of sixteen backgrounds and a full-screen dialog that pages through them, then saves
 * the chosen one by name. initData builds two parallel lists indexed 0 to 15: mList holds each
 * entry's drawable and name, and arrayList holds one ImageView per entry. initView gives mList to
 * the grid, and initDia builds the dialog, whose ViewPager draws from arrayList. A grid tap opens
 * the dialog at the tapped index. Pressing change stores that page's name through SharePMananger,
 * sends a local broadcast and closes the screen.
 */
package com.renvenia.renrentong.activity.self;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangeActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.right_str)
	TextView right_str;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;// 返回
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.gridView)
	GridView gridView;
	private SimpleAdapter adapter;
	/**
	 * Entry i holds "image", a drawable id shown in both grid and pager, and "name", the string
	 * saved when the entry is chosen.
	 */
	private ArrayList<Map<String, Object>> mList;
	private ImageView lift_img,right_img, close;
	private ViewPager showimage;
	/**
	 * Index the arrow buttons move from; a grid tap sets it and onClick keeps it within 0 to 15.
	 */
	private int currentImage;
	private Dialog dialog;
	private ArrayList<ImageView> arrayList;
	private Button change;
	private SharePMananger manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run first because initView hands mList to the grid adapter. initDia must
		// run before any grid tap, since the tap shows dialog and moves showimage.
		initData();
		initView();
		initDia();
	}

	private void initView() {
		manager=SharePMananger.getInstance(this);
		nav_titil_text.setText("换装");
		nav_back_lin.setOnClickListener(this);
		adapter = new SimpleAdapter(this, mList, R.layout.layout_grid,
				new String[] { "image" }, new int[] { R.id.image });
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Remember the tapped index so the arrows start from it, then open the dialog on
				// the same page.
				currentImage = position;
				dialog.show();
				showimage.setCurrentItem(position);
			}
		});
	}

	private void initDia() {
		View dialogView = getLayoutInflater().inflate(
				R.layout.activity_self_change_detail, null);
		dialog = new Dialog(this, R.style.Dialog_Fullscreen);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.getWindow().getAttributes().alpha = 1.0f;
		close = (ImageView) dialogView.findViewById(R.id.close);
		lift_img = (ImageView) dialogView.findViewById(R.id.lift_img);
		right_img = (ImageView) dialogView.findViewById(R.id.right_img);
		showimage = (ViewPager) dialogView.findViewById(R.id.showimage);
		showimage.setAdapter(new MyPageAdapter());
		change = (Button) dialogView.findViewById(R.id.change);
		change.setOnClickListener(this);
		close.setOnClickListener(this);
		lift_img.setOnClickListener(this);
		right_img.setOnClickListener(this);
		rel_imag.setVisibility(View.GONE);
	}

	private void initData() {
		mList = new ArrayList<Map<String, Object>>();
		arrayList = new ArrayList<ImageView>();
		// Sixteen passes, one per case below; each pass builds the entry map, appends it and
		// creates its ImageView, so both lists grow in step.
		for (int i = 0; i < 16; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			switch (i) {
			case 0:
				map.put("image", R.drawable.a);
				map.put("name", "a");
				break;
			case 1:
				map.put("image", R.drawable.b);
				map.put("name", "b");
				break;
			case 2:
				map.put("image", R.drawable.c);
				map.put("name", "c");
				break;
			case 3:
				map.put("image", R.drawable.d);
				map.put("name", "d");
				break;
			case 4:
				map.put("image", R.drawable.e);
				map.put("name", "e");
				break;
			case 5:
				map.put("image", R.drawable.f);
				map.put("name", "f");
				break;
			case 6:
				map.put("image", R.drawable.g);
				map.put("name", "g");
				break;
			case 7:
				map.put("image", R.drawable.h);
				map.put("name", "h");
				break;
			case 8:
				map.put("image", R.drawable.i);
				map.put("name", "i");
				break;
			case 9:
				map.put("image", R.drawable.j);
				map.put("name", "j");
				break;
			case 10:
				map.put("image", R.drawable.k);
				map.put("name", "k");
				break;
			case 11:
				map.put("image", R.drawable.l);
				map.put("name", "l");
				break;
			case 12:
				map.put("image", R.drawable.m);
				map.put("name", "m");
				break;
			case 13:
				map.put("image", R.drawable.n);
				map.put("name", "n");
				break;
			case 14:
				map.put("image", R.drawable.o);
				map.put("name", "o");
				break;
			case 15:
				map.put("image", R.drawable.p);
				map.put("name", "p");
				break;
			default:
				break;
			}
			mList.add(map);
			ImageView img=new ImageView(this);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// mList.get(i) is the map just added, and the drawable id was stored as an Integer, so
			// the cast unboxes it.
			img.setBackgroundResource((Integer) mList.get(i).get("image"));
			arrayList.add(img);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_img:
			// 15 is the last index of the sixteen entries; at 15 the pager is simply set to the
			// same page again. If the count in initData changes, this bound must change with it.
			if (currentImage != 15) {
				currentImage++;
			}
			showimage.setCurrentItem(currentImage);
			break;
		case R.id.lift_img:
			// Mirrors the right arrow: the index stays at 0 rather than going negative.
			if (currentImage != 0) {
				currentImage--;
			}
			showimage.setCurrentItem(currentImage);
			break;
		case R.id.close:
			dialog.dismiss();
			break;
		case R.id.change:
			// The name comes from the pager's own current item rather than currentImage, so it
			// matches the page on screen; for example, page 2 saves "c".
			manager.setChange(mList.get(showimage.getCurrentItem()).get("name").toString());
			showToast("更换背景成功");
			Intent intent = new Intent();  
            // Any receiver registered for this action with LocalBroadcastManager can react to the
            // new background; the broadcast does not leave the app process.
            intent.setAction("com.renvenia.renrentong.action_label_background");    
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            dialog.dismiss();
            finish();
			break;
		case R.id.nav_back_lin:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_change;
	}

	private class MyPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the prebuilt view for this position after setting its drawable again;
			// isViewFromObject compares against this returned view.
			View view = arrayList.get(position);
			((ImageView) view).setBackgroundResource((Integer) mList.get(position).get("image"));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object arg2) {
			// Removes the same prebuilt view, so it can be added again when the page comes back.
			container.removeView(arrayList.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}
}
