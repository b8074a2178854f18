/*
 * Binds the three navigation bar fields of PlatformIntroductionActivity to views found by id in
 * the source, and clears them on reset.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class PlatformIntroductionActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.self.PlatformIntroductionActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name; castView converts each
   * view to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
  }

  /**
   * Nulls the same three fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.nav_back_lin = null;
    target.rel_imag = null;
  }
}
