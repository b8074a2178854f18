/*
 * Binds SelfReplayAdapter.ViewHelper's category label, content and time views to views found by id
 * in a source. The reset method sets all three fields to null.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SelfReplayAdapter$ViewHelper$$ViewInjector<T extends SelfReplayAdapter.ViewHelper> implements ButterKnife.Injector<T> {

  /**
   * Each required lookup fails if its id is missing, naming the field in the error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.replay_flag, "field 'replay_flag'");
    target.replay_flag = finder.castView(view, R.id.replay_flag, "field 'replay_flag'");
    view = finder.findRequiredView(source, R.id.replay_item_content, "field 'replay_item_content'");
    target.replay_item_content = finder.castView(view, R.id.replay_item_content, "field 'replay_item_content'");
    view = finder.findRequiredView(source, R.id.replay_item_time, "field 'replay_item_time'");
    target.replay_item_time = finder.castView(view, R.id.replay_item_time, "field 'replay_item_time'");
  }

  /**
   * After reset, the helper no longer refers to any row view.
   */
  @Override public void reset(T target) {
    target.replay_flag = null;
    target.replay_item_content = null;
    target.replay_item_time = null;
  }
}
