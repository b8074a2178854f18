/*
 * Copies the header row's nine views from the source view into the matching fields of a
 * MessAdapter.TopViewHelper, and clears them again. inject looks up each resource id through the
 * ButterKnife Finder and casts the result to the field's declared type. reset sets the same nine
 * fields to null.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class MessAdapter$TopViewHelper$$ViewInjector<T extends MessAdapter.TopViewHelper> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required. If the header layout lacks an id, findRequiredView throws with the
   * quoted field description and the later fields stay unset. castView fails the same way when a
   * view is not the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_imag, "field 'card_imag'");
    target.card_imag = finder.castView(view, R.id.card_imag, "field 'card_imag'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
    view = finder.findRequiredView(source, R.id.user_xuedou, "field 'user_xuedou'");
    target.user_xuedou = finder.castView(view, R.id.user_xuedou, "field 'user_xuedou'");
    view = finder.findRequiredView(source, R.id.user_huoyue, "field 'user_huoyue'");
    target.user_huoyue = finder.castView(view, R.id.user_huoyue, "field 'user_huoyue'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'login_name'");
    target.login_name = finder.castView(view, R.id.login_name, "field 'login_name'");
    view = finder.findRequiredView(source, R.id.sp_lin, "field 'sp_lin'");
    target.sp_lin = finder.castView(view, R.id.sp_lin, "field 'sp_lin'");
    view = finder.findRequiredView(source, R.id.back_lin, "field 'back_lin'");
    target.back_lin = finder.castView(view, R.id.back_lin, "field 'back_lin'");
    view = finder.findRequiredView(source, R.id.last_lin, "field 'last_lin'");
    target.last_lin = finder.castView(view, R.id.last_lin, "field 'last_lin'");
    view = finder.findRequiredView(source, R.id.boom_net_lin, "field 'boom_net_lin'");
    target.boom_net_lin = finder.castView(view, R.id.boom_net_lin, "field 'boom_net_lin'");
  }

  /**
   * Clears exactly the fields inject set, so a field added to one method has to be added to the
   * other.
   */
  @Override public void reset(T target) {
    target.card_imag = null;
    target.user_img = null;
    target.user_xuedou = null;
    target.user_huoyue = null;
    target.login_name = null;
    target.sp_lin = null;
    target.back_lin = null;
    target.last_lin = null;
    target.boom_net_lin = null;
  }
}
