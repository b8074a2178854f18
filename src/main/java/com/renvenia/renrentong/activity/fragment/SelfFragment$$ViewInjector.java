/*
 * Binds each view field of SelfFragment to its widget, and unbinds them again. inject looks up
 * each id in the given source through ButterKnife's Finder, casts the View it finds to the field's
 * declared type and stores it on the target. reset sets the same 26 fields back to null. Both
 * methods list the same fields, so a field added to or removed from SelfFragment has to change in
 * both. inject must run before the fragment reads any of these fields.
 */
package com.renvenia.renrentong.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * The type bound accepts SelfFragment or a subclass. The class sits in the same package, so it can
 * write the fragment's package-private fields directly.
 */
public class SelfFragment$$ViewInjector<T extends com.renvenia.renrentong.activity.fragment.SelfFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.right_str = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'"), R.id.right_str, "field 'right_str'");
    target.friend_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.friend_rel, "field 'friend_rel'"), R.id.friend_rel, "field 'friend_rel'");
    target.mess_relat = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mess_relat, "field 'mess_relat'"), R.id.mess_relat, "field 'mess_relat'");
    target.platform_ntroduction = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.platform_ntroduction, "field 'platform_ntroduction'"), R.id.platform_ntroduction, "field 'platform_ntroduction'");
    target.change_relat = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.change_relat, "field 'change_relat'"), R.id.change_relat, "field 'change_relat'");
    target.common_problems = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_problems, "field 'common_problems'"), R.id.common_problems, "field 'common_problems'");
    target.replay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.replay, "field 'replay'"), R.id.replay, "field 'replay'");
    target.tv_wirte = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wirte, "field 'tv_wirte'"), R.id.tv_wirte, "field 'tv_wirte'");
    target.leave_message = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.leave_message, "field 'leave_message'"), R.id.leave_message, "field 'leave_message'");
    target.class_essays = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.class_essays, "field 'class_essays'"), R.id.class_essays, "field 'class_essays'");
    target.login_out_rela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_out_rela, "field 'login_out_rela'"), R.id.login_out_rela, "field 'login_out_rela'");
    target.singin_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.singin_lin, "field 'singin_lin'"), R.id.singin_lin, "field 'singin_lin'");
    target.aidou = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.aidou, "field 'aidou'"), R.id.aidou, "field 'aidou'");
    target.rl_self_delcare = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_self_delcare, "field 'rl_self_delcare'"), R.id.rl_self_delcare, "field 'rl_self_delcare'");
    // Here the field name differs from the id: rlXuedou is bound to R.id.rl_my_xuedou. The quoted
    // text used in any error message is the field name, not the id.
    target.rlXuedou = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_xuedou, "field 'rlXuedou'"), R.id.rl_my_xuedou, "field 'rlXuedou'");
    target.self_imag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.self_imag, "field 'self_imag'"), R.id.self_imag, "field 'self_imag'");
    target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.user_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_id, "field 'user_id'"), R.id.user_id, "field 'user_id'");
    target.my_zom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_zom, "field 'my_zom'"), R.id.my_zom, "field 'my_zom'");
    target.my = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.my, "field 'my'"), R.id.my, "field 'my'");
    target.version_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.version_rel, "field 'version_rel'"), R.id.version_rel, "field 'version_rel'");
    target.nav_back_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_titil_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
    target.rel_imag = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
    target.mess_has_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mess_has_img, "field 'mess_has_img'"), R.id.mess_has_img, "field 'mess_has_img'");
    target.singin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.singin, "field 'singin'"), R.id.singin, "field 'singin'");
  }

  @Override
  public void reset(T target) {
    target.right_str = null;
    target.friend_rel = null;
    target.mess_relat = null;
    target.platform_ntroduction = null;
    target.change_relat = null;
    target.common_problems = null;
    target.replay = null;
    target.tv_wirte = null;
    target.leave_message = null;
    target.class_essays = null;
    target.login_out_rela = null;
    target.singin_lin = null;
    target.aidou = null;
    target.rl_self_delcare = null;
    target.rlXuedou = null;
    target.self_imag = null;
    target.user_name = null;
    target.user_id = null;
    target.my_zom = null;
    target.my = null;
    target.version_rel = null;
    target.nav_back_lin = null;
    target.nav_titil_text = null;
    target.rel_imag = null;
    target.mess_has_img = null;
    target.singin = null;
  }
}
