/*
 * Binds the seven view fields of SendMessageActivity to their layout views by id through
 * ButterKnife, and clears them again. inject looks up each required view in the source, casts it
 * to the field's type and assigns it, while reset sets every one of those fields back to null.
 */
package com.renvenia.renrentong.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SendMessageActivity$$ViewInjector<T extends SendMessageActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup. findRequiredView fails with the quoted field
    // description when an id is missing from the source, so all seven views must be present in the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.gridviews, "field 'gridviews'");
    target.gridviews = finder.castView(view, R.id.gridviews, "field 'gridviews'");
    view = finder.findRequiredView(source, R.id.myedits, "field 'myedits'");
    target.myedits = finder.castView(view, R.id.myedits, "field 'myedits'");
    view = finder.findRequiredView(source, R.id.closes_imag, "field 'closes_imag'");
    target.closes_imag = finder.castView(view, R.id.closes_imag, "field 'closes_imag'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = finder.castView(view, R.id.right_str, "field 'right_str'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
  }

  @Override
  public void reset(T target) {
    // This mirrors inject field for field, so a field added to inject also needs a null here.
    target.gridviews = null;
    target.myedits = null;
    target.closes_imag = null;
    target.nav_back_lin = null;
    target.nav_titil_text = null;
    target.right_str = null;
    target.rel_imag = null;
  }
}
