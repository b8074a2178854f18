/*
 * Binds SelfNotAdapter.ViewHelper's title, content, time and edit text views to views found by id
 * in a source. The reset method clears all four fields.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SelfNotAdapter$ViewHelper$$ViewInjector<T extends SelfNotAdapter.ViewHelper> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails on any id missing from the source, and castView gives each field its
   * TextView type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eassey_title, "field 'eassey_title'");
    target.eassey_title = finder.castView(view, R.id.eassey_title, "field 'eassey_title'");
    view = finder.findRequiredView(source, R.id.eassey_content, "field 'eassey_content'");
    target.eassey_content = finder.castView(view, R.id.eassey_content, "field 'eassey_content'");
    view = finder.findRequiredView(source, R.id.eassey_time, "field 'eassey_time'");
    target.eassey_time = finder.castView(view, R.id.eassey_time, "field 'eassey_time'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
  }

  @Override public void reset(T target) {
    target.eassey_title = null;
    target.eassey_content = null;
    target.eassey_time = null;
    target.tvEdit = null;
  }
}
