/*
 * Connects the two views of a FriendGridAdapter holder. inject looks up text_name and head_img in
 * the source by id and casts each into the holder's field. The field label names the missing field
 * in the error raised when a view is absent.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class FriendGridAdapter$ViewHolder$$ViewInjector<T extends com.renvenia.renrentong.adapter.FriendGridAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.text_name,
				"field 'text_name'");
		target.text_name = finder.castView(view, R.id.text_name,
				"field 'text_name'");
		view = (View) finder.findRequiredView(source, R.id.head_img,
				"field 'head_img'");
		target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
	}

	/**
	 * Drops both references so the holder no longer keeps the row's views.
	 */
	@Override
	public void reset(T target) {
		target.text_name = null;
		target.head_img = null;
	}

}
