/*
 * Binds label_text and lab_imag of a TermAdapter row by id into its ViewHelper, and clears both in
 * reset.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class TermAdapter$ViewHelper$$ViewInjector<T extends com.renvenia.renrentong.adapter.TermAdapter.ViewHelper>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.label_text,
				"field 'label_text'");
		// castView takes its target type from the field being assigned: a TextView here and an
		// ImageView below.
		target.label_text = finder.castView(view, R.id.label_text,
				"field 'label_text'");
		view = (View) finder.findRequiredView(source, R.id.lab_imag,
				"field 'lab_imag'");
		target.lab_imag = finder
				.castView(view, R.id.lab_imag, "field 'lab_imag'");
	}

	@Override
	public void reset(T target) {
		target.label_text = null;
		target.lab_imag = null;
	}

}
