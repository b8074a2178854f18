/*
 * Hosts the app's three main tab fragments in one container and switches between them through a
 * radio group. onCreate inflates the layout, binds the views with ButterKnife, registers the
 * activity with ActUtil and may resize the tab bar on low-density screens. It then hands the
 * fragment list and the radio group to FragmentTabAdapter. initView links the self fragment's sign
 * result to the circle fragment's display, but only for users whose stored identity is "2". A
 * second back press within two seconds clears isStart and calls ActUtil.finishAll.
 */
package com.renvenia.renrentong.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.CircleFragment;
import com.renvenia.renrentong.activity.fragment.ClassFragment;
import com.renvenia.renrentong.activity.fragment.SelfFragment;
import com.renvenia.renrentong.adapter.FragmentTabAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.utils.ActUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 */
public class MainActivity extends FragmentActivity implements DetailPullRefreshListViewMess.PullRefreshListener,View.OnClickListener{
	/**
	 * The three tab fragments are created together with the activity. onCreate adds them to
	 * fragments in this order (circle, class, self), and that list is what FragmentTabAdapter
	 * receives.
	 */
	private CircleFragment circleFragment=new CircleFragment();
	private ClassFragment classFragment=new ClassFragment();
	private SelfFragment selfFragment=new SelfFragment();
	@InjectView(R.id.rg_sort)
	RadioGroup mTabRg;
	private int mShowTabId;
	/**
	 * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
	 * press always shows the toast.
	 */
	private long mExitTime;
	@InjectView(R.id.home)
	RadioButton home;
	@InjectView(R.id.service)
	RadioButton service;
	@InjectView(R.id.message)
	RadioButton message;
	@InjectView(R.id.button_lin)
	LinearLayout button_lin;
	/**
	 * Index of the last tab reported by the adapter's extra checked-change listener.
	 */
	public int checked;
	private FragmentTabAdapter tabAdapter;
	public  List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentTransaction transaction;
	private int num=0;
	/**
	 * Static flag that is cleared on the exiting back press; nothing in this class sets it to
	 * true.
	 */
	public static boolean isStart=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated and bound before setContentView, so mTabRg and the other injected
		// fields already exist when the sizing code and the adapter use them.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
		ButterKnife.inject(this,view);
		setContentView(view);
		ActUtil.addAct(this);
		DisplayMetrics dm = 
				 getResources().getDisplayMetrics();
				 // Only on screens with density under 1.5 and at least one whole inch wide is the tab
				 // group width set to screen height divided by the whole-inch screen width. For
				 // example, 480x800 px at an xdpi of 160 gives 3 inches and a width of 266 px.
				 if (dm.density < 1.5){    
				  int width = dm.widthPixels;// 屏幕宽（像素，如：480px）
				  int height = dm.heightPixels;// 屏幕高（像素，如：800p）
				  int screenInches = (int) (width/dm.xdpi);// 屏幕宽（英寸）
				  if (screenInches > 0) {
				  int isH=height/screenInches;
				  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(isH,LinearLayout.LayoutParams.WRAP_CONTENT);
				  mTabRg.setLayoutParams(params);
				  }
				 }	
				 fragments.add(circleFragment);
				 fragments.add(classFragment);
				 fragments.add(selfFragment);
		// R.id.task_main is the container passed to the adapter for the fragments. The listener
		// records the reported index and checks the matching button, so the group's state follows
		// the adapter.
		tabAdapter = new FragmentTabAdapter(this, fragments, R.id.task_main, mTabRg);
		tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
						public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId,int index) {
							MainActivity.this.checked=index;
							mTabRg.check(checkedId);
						}
					});
		initView();
	}	
	@Override
	public void onResume(){
		super.onResume();
		if(mShowTabId > 0){
			mShowTabId=0;
			mTabRg.check(mShowTabId);
		}
	}

	private void initView() {
		// The callback is set only when the stored identify value is "2". When it runs, signResult
		// writes the new value both to the shown TextView and to the cached login bean's credits,
		// which keeps the two in step.
		if("2".equals(SharePMananger.getInstance(MainActivity.this).getIdentify())){
			selfFragment.setSignCallback(new SelfFragment.SignCallback() {
				public void signResult(String xuedou) {
					circleFragment.getMessAdapter().getXuedouTv().setText(xuedou);
					circleFragment.getMessAdapter().getLoginbean().getData().setCredits(xuedou);
				}});
		}
	}

	/**
	 * Empty PullRefreshListener callbacks, so no refresh or load-more work happens in this
	 * activity.
	 */
	@Override
	public void onRefresh() {
	}
	@Override
	public void onLoadMore() {
	}
	@Override
	public void onClick(View v) {
		// The switch has no cases, so any click routed here does nothing.
		switch (v.getId()) {
			
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, or one arriving more than 2000 ms after the last, only records the
		// time and shows the toast; returning true consumes the key. A second press within 2000 ms
		// (for example at 1500 ms) clears isStart, calls ActUtil.finishAll and lets the default
		// handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				mExitTime = System.currentTimeMillis();
				Toast.makeText(this, R.string.back, Toast.LENGTH_LONG).show();
				return true;
			} else {
				isStart=false;
				ActUtil.finishAll();
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
