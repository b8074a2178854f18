/*
 * Binds NameReviseActivity's five view fields, including the names_str EditText, to views found by
 * id in the source, and clears them again on reset.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class NameReviseActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.circle.NameReviseActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted field name if its id is missing, and castView converts the
   * view to the field's type. The layout must therefore hold all five ids with matching view
   * kinds.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = finder.castView(view, R.id.right_str, "field 'right_str'");
    view = finder.findRequiredView(source, R.id.names_str, "field 'names_str'");
    target.names_str = finder.castView(view, R.id.names_str, "field 'names_str'");
  }

  /**
   * Nulls the same five fields that inject filled, in the same order.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.nav_back_lin = null;
    target.rel_imag = null;
    target.right_str = null;
    target.names_str = null;
  }
}
