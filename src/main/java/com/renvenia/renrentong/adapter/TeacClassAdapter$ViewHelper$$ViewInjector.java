/*
 * Binds a TeacClassAdapter row's three TextViews: inject looks each id up in the source view,
 * casts it and stores it in the holder's field, and reset clears those same fields.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class TeacClassAdapter$ViewHelper$$ViewInjector<T extends TeacClassAdapter.ViewHelper>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing, so the row layout must contain all three ids.
    target.tex_classed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tex_classed, "field 'tex_classed'"), R.id.tex_classed, "field 'tex_classed'");
    target.teacher_txe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teacher_txe, "field 'teacher_txe'"), R.id.teacher_txe, "field 'teacher_txe'");
    target.text_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_time, "field 'text_time'"), R.id.text_time, "field 'text_time'");
  }

  @Override
  public void reset(T target) {
    target.tex_classed = null;
    target.teacher_txe = null;
    target.text_time = null;
  }
}
