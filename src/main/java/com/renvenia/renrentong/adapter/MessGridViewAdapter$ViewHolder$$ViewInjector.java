/*
 * Binds the two view fields of MessGridViewAdapter.ViewHolder to views found by id in a source,
 * and clears them again. The inject method looks up each id and casts the view to the field's
 * type; reset sets both fields back to null.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class MessGridViewAdapter$ViewHolder$$ViewInjector<T extends MessGridViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.teaTexts, "field 'teaTexts'");
    target.teaTexts = finder.castView(view, R.id.teaTexts, "field 'teaTexts'");
    view = finder.findRequiredView(source, R.id.class_lins, "field 'class_lins'");
    target.class_lins = finder.castView(view, R.id.class_lins, "field 'class_lins'");
  }

  @Override public void reset(T target) {
    target.teaTexts = null;
    target.class_lins = null;
  }
}
