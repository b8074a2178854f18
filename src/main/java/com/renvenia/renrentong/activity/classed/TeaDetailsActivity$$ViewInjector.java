/*
 * Binds the six @InjectView fields of TeaDetailsActivity: the class name, time, content, back
 * button, title and the right-hand button. Each binding looks the view up by id as required and
 * then casts it to the field's type. A missing id or a mismatched view type therefore fails during
 * injection. reset sets all six back to null after unbinding.
 */
package com.renvenia.renrentong.activity.classed;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class TeaDetailsActivity$$ViewInjector<T extends TeaDetailsActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the failure message if this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tea_class, "field 'tea_class'");
    target.tea_class = finder.castView(view, R.id.tea_class, "field 'tea_class'");
    view = finder.findRequiredView(source, R.id.tea_time, "field 'tea_time'");
    target.tea_time = finder.castView(view, R.id.tea_time, "field 'tea_time'");
    view = finder.findRequiredView(source, R.id.tea_content, "field 'tea_content'");
    target.tea_content = finder.castView(view, R.id.tea_content, "field 'tea_content'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
  }

  /**
   * Clears exactly the fields set in inject, in the same order.
   */
  @Override public void reset(T target) {
    target.tea_class = null;
    target.tea_time = null;
    target.tea_content = null;
    target.nav_back_lin = null;
    target.nav_titil_text = null;
    target.rel_imag = null;
  }
}
