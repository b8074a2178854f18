/*
 * Hosts two tabs that swap a ClassNewFragment and a ClassCheckFragment into the container
 * class_fragment_main. Both child fragments are created once and reused by every later replace.
 * The stored identify picks the tab labels: "2" hides the send-message button, and any other value
 * shows it. The field num records which tab is showing, and clicks and local broadcasts keep it in
 * step with the tab backgrounds and text colours. A LocalBroadcastManager receiver is registered
 * in onActivityCreated and unregistered in onDestroy. It lets other screens switch the tab through
 * two action strings.
 */
package com.renvenia.renrentong.activity.fragment;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.ClassAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseFragment;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;

public class ClassFragment extends BaseFragment implements DetailPullRefreshListViewMess.PullRefreshListener, View.OnClickListener{
	@InjectView(R.id.check_class_lin) LinearLayout check_class_lin;
	@InjectView(R.id.new_class_lin) LinearLayout new_class_lin;

	@InjectView(R.id.old_tex) TextView old_tex;
	@InjectView(R.id.new_tex) TextView new_tex;
	@InjectView(R.id.sendmessage) TextView sendmessage;
	
	private ClassNewFragment classNewFragment;
	private ClassCheckFragment classCheckFragment;
	private FragmentTransaction beginTransaction;
	private ClassAdapter classAdatper;
	/**
	 * 0 while classNewFragment is shown and 1 while classCheckFragment is shown; every switch
	 * updates it together with the tab styling.
	 */
	private int num=0;
	private MessReceiver mReceiver;
	private SharePMananger instance;
	@Override
	protected int getContentViewResId() {
		return R.layout.fragemnt_class;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// instance has to be set before the identify check below and before anything reads stored
		// settings.
		instance = SharePMananger.getInstance(getActivity());
		initReceiver();
		
		// Identify "2" gets the first pair of labels and no send button; any other value gets the
		// second pair with the button visible.
		if (instance.getIdentify().equals("2")) {
			new_tex.setText("新作业");
			old_tex.setText("已查看");
			sendmessage.setVisibility(View.GONE);
		}else {
			new_tex.setText("作业");
			old_tex.setText("消息");
			sendmessage.setVisibility(View.VISIBLE);
		}
		// The initial styling marks the left tab as active, matching num = 0 and the
		// classNewFragment committed below.
		new_class_lin.setBackgroundResource(R.drawable.left_hon);
		check_class_lin.setBackgroundResource(R.drawable.rights_white);
		new_class_lin.setOnClickListener(this);
		check_class_lin.setOnClickListener(this);
		sendmessage.setOnClickListener(this);
		// A FragmentTransaction can be committed only once, so a fresh one is begun here and again
		// on each later switch.
		beginTransaction = getActivity().getFragmentManager().beginTransaction();
		classNewFragment = new ClassNewFragment();
		classCheckFragment = new ClassCheckFragment();
		beginTransaction.replace(R.id.class_fragment_main, classNewFragment);
		beginTransaction.commit();
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_class_lin:
			// Clicking the tab that is already shown does nothing; for example, with num 0 a click
			// on new_class_lin skips the replace.
			if (num!=0) {
				beginTransaction = getActivity().getFragmentManager().beginTransaction();
				beginTransaction.replace(R.id.class_fragment_main, classNewFragment);
				beginTransaction.commit();
				num=0;
				new_class_lin.setBackgroundResource(R.drawable.left_hon);
				new_tex.setTextColor(Color.WHITE);
				check_class_lin.setBackgroundResource(R.drawable.rights_white);
				old_tex.setTextColor(Color.BLACK);
			}
			break;
		case R.id.check_class_lin:
			if (num!=1) {
				beginTransaction = getActivity().getFragmentManager().beginTransaction();
				beginTransaction.replace(R.id.class_fragment_main, classCheckFragment);
				beginTransaction.commit();
				num=1;
				new_class_lin.setBackgroundResource(R.drawable.lefts_white);
				new_tex.setTextColor(Color.BLACK);
				check_class_lin.setBackgroundResource(R.drawable.right_hon);
				old_tex.setTextColor(Color.WHITE);
			}
			break;
		// The button is visible only when identify is not "2", so only those users reach this
		// case.
		case R.id.sendmessage:
			startActivity(new Intent(getActivity(), SendMessageActivity.class));
			break;
			
		default:
			break;
		}
		
	}


	@Override
	public void onRefresh() {
		
	}



	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mReceiver is non-null only if initReceiver ran; the null check keeps unregisterReceiver
		// from getting a null receiver.
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		num=0;
	}
	/**
	 * The receiver listens for two actions: one switches to the check tab and the other switches
	 * to the new tab.
	 */
	private void initReceiver() {

		mReceiver = new MessReceiver();

		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction("com.renvenia.renrentong.action_label_message");
		intentFilter.addAction("com.renvenia.renrentong.action_details_message");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, intentFilter);
	}
	/**
	 * The receiver is an inner class, so it reads and writes the outer fragment's child fragments,
	 * num and tab views directly.
	 */
	class MessReceiver extends BroadcastReceiver {
		private FragmentTransaction beginTransaction;

	
		private FragmentTransaction beginTransactions;
		
		@Override 
		public void onReceive(Context context, Intent intent) {
			// The label action shows classCheckFragment and sets num to 1, the same state that a
			// click on check_class_lin produces.
			if (intent.getAction().equals("com.renvenia.renrentong.action_label_message")) {
				if (getActivity() != null && getActivity().getFragmentManager() != null) {
					
					beginTransaction = getActivity().getFragmentManager().beginTransaction();
					beginTransaction.replace(R.id.class_fragment_main, classCheckFragment);
					// commitAllowingStateLoss is used because a broadcast can arrive after the
					// activity has saved its state, where commit() would throw
					// IllegalStateException.
					beginTransaction.commitAllowingStateLoss();
					num = 1;
					// The views are checked because the broadcast can arrive while the fragment's
					// views are not bound.
					if (new_class_lin != null && check_class_lin != null && new_tex != null && old_tex != null) {
						new_class_lin.setBackgroundResource(R.drawable.lefts_white);
						new_tex.setTextColor(Color.BLACK);
						check_class_lin.setBackgroundResource(R.drawable.right_hon);
						old_tex.setTextColor(Color.WHITE);
					}
				}
			}else if (intent.getAction().equals("com.renvenia.renrentong.action_details_message")) {
				
				// The details action restores the new tab and sets num to 0, mirroring a click on
				// new_class_lin.
				if (getActivity() != null && getActivity().getFragmentManager() != null) {
					beginTransactions = getActivity().getFragmentManager().beginTransaction();
					beginTransactions = getActivity().getFragmentManager().beginTransaction();
					beginTransactions.replace(R.id.class_fragment_main, classNewFragment);
					beginTransactions.commitAllowingStateLoss();
					
					num=0;
					new_class_lin.setBackgroundResource(R.drawable.left_hon);
					new_tex.setTextColor(Color.WHITE);
					check_class_lin.setBackgroundResource(R.drawable.rights_white);
					old_tex.setTextColor(Color.BLACK);
				}
			}
			
		}
	}
}
