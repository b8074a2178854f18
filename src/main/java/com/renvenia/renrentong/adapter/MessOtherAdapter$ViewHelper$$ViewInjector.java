/*
 * Binds the four view fields of MessOtherAdapter.ViewHelper (content text, new-mark image, day
 * text and time text) to views found by id in a source. The reset method nulls each of them.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class MessOtherAdapter$ViewHelper$$ViewInjector<T extends MessOtherAdapter.ViewHelper> implements ButterKnife.Injector<T> {

  /**
   * Each findRequiredView call fails when its id is missing from the source, and castView then
   * converts the view to the field's declared type, TextView or ImageView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_content, "field 'news_content'");
    target.news_content = finder.castView(view, R.id.news_content, "field 'news_content'");
    view = finder.findRequiredView(source, R.id.imageView_new, "field 'imageView_new'");
    target.imageView_new = finder.castView(view, R.id.imageView_new, "field 'imageView_new'");
    view = finder.findRequiredView(source, R.id.news_day, "field 'news_day'");
    target.news_day = finder.castView(view, R.id.news_day, "field 'news_day'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
  }

  /**
   * Clearing the fields lets the helper stop referring to the row's views.
   */
  @Override public void reset(T target) {
    target.news_content = null;
    target.imageView_new = null;
    target.news_day = null;
    target.news_time = null;
  }
}
