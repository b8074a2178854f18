/*
 * Binds the document label and the clickable container of a CirclefjAdapter row holder from the
 * row view, and reset clears both fields; a missing id fails the lookup with the quoted field
 * name.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class CirclefjAdapter$ViewHelper$$ViewInjector<T extends CirclefjAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.dcument = finder.castView((View) finder.findRequiredView(source, R.id.dcument, "field 'dcument'"), R.id.dcument, "field 'dcument'");
    target.dcu_lin = finder.castView((View) finder.findRequiredView(source, R.id.dcu_lin, "field 'dcu_lin'"), R.id.dcu_lin, "field 'dcu_lin'");
  }

  @Override public void reset(T target) {
    target.dcument = null;
    target.dcu_lin = null;
  }
}
