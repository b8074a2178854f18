/*
 * Connects the two views of a LabelAdapter helper. inject finds label_text and lab_imag in the
 * source by id and casts them into the helper. The field label appears in the error raised when a
 * view is absent.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class LabelAdapter$ViewHelper$$ViewInjector<T extends com.renvenia.renrentong.adapter.LabelAdapter.ViewHelper>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.label_text,
				"field 'label_text'");
		target.label_text = finder.castView(view, R.id.label_text,
				"field 'label_text'");
		view = (View) finder.findRequiredView(source, R.id.lab_imag,
				"field 'lab_imag'");
		target.lab_imag = finder
				.castView(view, R.id.lab_imag, "field 'lab_imag'");
	}

	/**
	 * Clears both fields so the helper drops its references to the row's views.
	 */
	@Override
	public void reset(T target) {
		target.label_text = null;
		target.lab_imag = null;
	}

}
