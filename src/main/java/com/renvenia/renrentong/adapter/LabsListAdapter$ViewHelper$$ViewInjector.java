/*
 * Connects the two views of a LabsListAdapter helper. inject finds la_tex and red_img in the
 * source by id and casts them into the helper. The field label names the field in the error raised
 * when one is absent.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class LabsListAdapter$ViewHelper$$ViewInjector<T extends com.renvenia.renrentong.adapter.LabsListAdapter.ViewHelper>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.la_tex,
				"field 'la_tex'");
		target.la_tex = finder.castView(view, R.id.la_tex,
				"field 'la_tex'");
		view = (View) finder.findRequiredView(source, R.id.red_img,
				"field 'red_img'");
		target.red_img = finder
				.castView(view, R.id.red_img, "field 'red_img'");
	}

	/**
	 * Sets both fields to null so the helper stops holding the row's views.
	 */
	@Override
	public void reset(T target) {
		target.la_tex = null;
		target.red_img = null;
	}

}
