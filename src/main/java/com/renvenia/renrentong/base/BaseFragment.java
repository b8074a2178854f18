/*
 * Inflates the subclass's layout, injects its views with ButterKnife and creates a loading dialog
 * each time the view is built. onStarts and onStops show and dismiss that dialog around a load,
 * and onDestroyView drops the injected references.
 */
package com.renvenia.renrentong.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.renvenia.renrentong.http.api.MyHintDialog;

/**
 * Fragment 基类，对应 BaseActivity：加载布局并注入控件、加载对话框、Toast 管理
 */
public abstract class BaseFragment extends Fragment {

	/** 对话框对象 **/
	private MyHintDialog dialog;

	/** toast对象 **/
	private Toast mToast;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		View layoutView = inflater.inflate(getContentViewResId(), container, false);
		// ButterKnife结合初始化，子类在 onActivityCreated 中即可使用注入的控件
		ButterKnife.inject(this, layoutView);
		// 加载对话布局
		dialog = MyHintDialog.newInstance(getActivity());
		dialog.setCanShow(true);
		return layoutView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// ButterKnife结合释放引用
		ButterKnife.reset(this);
	}

	protected abstract int getContentViewResId();

	/** 所在的 Activity，未附加时为 null **/
	public Context getContext() {
		return getActivity();
	}

	public void onStarts() {
		// Before onCreateView the dialog is null, so nothing shows.
		if (null != dialog && dialog.isCanShow()) {
			dialog.show();
			dialog.setContent("正在加载中");
		}
	}

	public void onStops() {
		if (null != dialog) {
			dialog.dismiss();
		}
	}

	/** 背景变灰 **/
	public void updateBackground(float alpha) {
		// getActivity() is null while detached, which throws here; alpha sets the whole window's
		// alpha, from 0 to 1.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		getActivity().getWindow().setAttributes(lp);
	}

	/** 复用同一个 Toast，新内容直接替换正在显示的 **/
	protected void showToast(int resId) {
		if (mToast == null) {
			// The toast is created with the activity seen on the first call and kept for later
			// calls.
			mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		}
		mToast.setText(getString(resId));
		mToast.show();
	}
}
