/*
 * Binds the single circle_add label of a CirclesAdapter row holder from the row view and nulls it
 * on reset; a missing id fails with the quoted field name.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class CirclesAdapter$ViewHelper$$ViewInjector<T extends CirclesAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.circle_add = finder.castView((View) finder.findRequiredView(source, R.id.circle_add, "field 'circle_add'"), R.id.circle_add, "field 'circle_add'");
  }

  @Override public void reset(T target) {
    target.circle_add = null;
  }
}
