/*
 * Binds SelfCommonproblmAdapter.ViewHelper's number and title text views to views found by id in a
 * source. The reset method nulls both fields.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SelfCommonproblmAdapter$ViewHelper$$ViewInjector<T extends SelfCommonproblmAdapter.ViewHelper> implements ButterKnife.Injector<T> {

  /**
   * Both lookups require their ids to be present, and each field name appears in the failure
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.problem_num, "field 'problem_num'");
    target.problem_num = finder.castView(view, R.id.problem_num, "field 'problem_num'");
    view = finder.findRequiredView(source, R.id.problem_title_item, "field 'problem_title_item'");
    target.problem_title_item = finder.castView(view, R.id.problem_title_item, "field 'problem_title_item'");
  }

  @Override public void reset(T target) {
    target.problem_num = null;
    target.problem_title_item = null;
  }
}
