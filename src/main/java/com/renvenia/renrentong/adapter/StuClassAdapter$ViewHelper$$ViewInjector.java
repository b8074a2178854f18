/*
 * Binds the two text views of StuClassAdapter.ViewHelper by id when ButterKnife.inject runs on a
 * row, and reset sets them back to null.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class StuClassAdapter$ViewHelper$$ViewInjector<T extends StuClassAdapter.ViewHelper>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.text_cont = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_cont, "field 'text_cont'"), R.id.text_cont, "field 'text_cont'");
    target.student_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.student_time, "field 'student_time'"), R.id.student_time, "field 'student_time'");
  }

  @Override
  public void reset(T target) {
    target.text_cont = null;
    target.student_time = null;
  }
}
