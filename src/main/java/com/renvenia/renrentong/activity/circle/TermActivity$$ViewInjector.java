/*
 * Binds the four @InjectView fields of TermActivity to their layout views. For each field,
 * findRequiredView looks the view up by its id, and castView assigns it to the field with that
 * field's type. reset clears the same four fields.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class TermActivity$$ViewInjector<T extends TermActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.label_list_com, "field 'label_list_com'");
    target.label_list_com = finder.castView(view, R.id.label_list_com, "field 'label_list_com'");
    view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = finder.castView(view, R.id.right_str, "field 'right_str'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
  }

  /**
   * Nulls every bound field so the activity stops holding views once it is unbound.
   */
  @Override public void reset(T target) {
    target.label_list_com = null;
    target.right_str = null;
    target.rel_imag = null;
    target.nav_back_lin = null;
  }
}
