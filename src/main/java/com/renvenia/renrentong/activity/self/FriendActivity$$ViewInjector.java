/*
 * Binds FriendActivity's eight annotated view fields to views in its layout and clears them again.
 * inject looks each id up in the given source through the Finder and casts the view to the field's
 * type. reset sets the same fields back to null, so they must be injected again before use.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class FriendActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.self.FriendActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so every listed view must exist in the layout. castView then adapts the view to the
    // field's declared type.
    target.friend_list = finder.castView((View) finder.findRequiredView(source, R.id.friend_list, "field 'friend_list'"), R.id.friend_list, "field 'friend_list'");
    target.side_bar = finder.castView((View) finder.findRequiredView(source, R.id.side_bar, "field 'side_bar'"), R.id.side_bar, "field 'side_bar'");
    target.nav_back_lin = finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_titil_text = finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
    target.rel_imag = finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
    target.right_str = finder.castView((View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'"), R.id.right_str, "field 'right_str'");
    target.seach_lin_ly = finder.castView((View) finder.findRequiredView(source, R.id.seach_lin_ly, "field 'seach_lin_ly'"), R.id.seach_lin_ly, "field 'seach_lin_ly'");
    target.firend_rel = finder.castView((View) finder.findRequiredView(source, R.id.firend_rel, "field 'firend_rel'"), R.id.firend_rel, "field 'firend_rel'");
  }
  @Override public void reset(T target) {
    target.friend_list = null;
    target.side_bar = null;
    target.nav_back_lin = null;
    target.nav_titil_text = null;
    target.rel_imag = null;
    target.right_str = null;
    target.seach_lin_ly = null;
    target.firend_rel = null;
  }
}
