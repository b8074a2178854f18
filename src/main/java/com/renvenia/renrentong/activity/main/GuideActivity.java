/*
 * Shows four inflated guide pages in a ViewPager, backed by an inner adapter over the same view
 * list. The go_home button on the last page stores the guide version, opens LoginMainActivity and
 * closes the guide.
 */
package com.renvenia.renrentong.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.utils.PreferencesManager;

import java.util.ArrayList;

/**
 * 引导页：首次启动时由WelcomActivity打开，最后一页进入登录界面
 */
public class GuideActivity extends BaseActivity {

	/** 记录后WelcomActivity读到的引导版本不再为0，引导页只显示一次 **/
	public static final int GUIDE_VERSION = 1;

	@InjectView(R.id.vp_contains)
	ViewPager vp_contains;

	/**
	 * The array order is the page order, and the last layout must contain a go_home view, or the
	 * listener setup below fails.
	 */
	private int[] pages = { R.layout.activity_splash1, R.layout.activity_splash2,
			R.layout.activity_splash3, R.layout.activity_splash4 };
	private ArrayList<View> views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		for (int i = 0; i < pages.length; i++) {
			// Each page is inflated once with no parent; the adapter then attaches and detaches
			// these same views.
			views.add(inflater.inflate(pages[i], null));
		}
		// 最后一页的按钮进入登录界面
		views.get(pages.length - 1).findViewById(R.id.go_home)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goHome();
					}
				});
		// Set only after views is filled, because getCount reads its size.
		vp_contains.setAdapter(new GuideAdapter());
	}

	private void goHome() {
		PreferencesManager.getInstance(this).setGuideVersion(GUIDE_VERSION);
		startActivity(new Intent(GuideActivity.this, LoginMainActivity.class));
		// finish removes the guide, so pressing back from the login screen does not return to it.
		finish();
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_guide;
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view serves as its own key object, matching what instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same View instance is both added and returned, so isViewFromObject can match it
			// by identity.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in views, so it can be added again when the user
			// swipes back.
			container.removeView((View) object);
		}
	}
}
