/*
 * Binds SearchAdapter.ViewHolder's head image and name text to views found by id in a source. The
 * reset method sets both back to null.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SearchAdapter$ViewHolder$$ViewInjector<T extends SearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * A missing id makes findRequiredView fail; the string identifies the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_head, "field 'logo_head'");
    target.logo_head = finder.castView(view, R.id.logo_head, "field 'logo_head'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
  }

  @Override public void reset(T target) {
    target.logo_head = null;
    target.name_text = null;
  }
}
