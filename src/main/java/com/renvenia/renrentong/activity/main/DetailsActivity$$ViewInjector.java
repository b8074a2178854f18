/*
 * Binds DetailsActivity's views for ButterKnife. inject looks up each of twelve required views in
 * the given source by resource id, casts it to the field's declared type and assigns it to the
 * matching field on the target. reset sets every one of those same fields back to null. Injection
 * must run before the activity reads any of these fields, and after reset they stay null until the
 * next injection.
 */
package com.renvenia.renrentong.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class DetailsActivity$$ViewInjector<T extends DetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView raises an error when the id is not found in source, naming the field from the
   * quoted description. castView does the same if the view found is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.nav_titil_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
    target.right_str = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'"), R.id.right_str, "field 'right_str'");
    target.detail_tex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_tex, "field 'detail_tex'"), R.id.detail_tex, "field 'detail_tex'");
    target.start_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.start_time, "field 'start_time'"), R.id.start_time, "field 'start_time'");
    target.close_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.close_time, "field 'close_time'"), R.id.close_time, "field 'close_time'");
    target.details_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.details_content, "field 'details_content'"), R.id.details_content, "field 'details_content'");
    target.class_name_tex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.class_name_tex, "field 'class_name_tex'"), R.id.class_name_tex, "field 'class_name_tex'");
    // The remaining five bindings fill LinearLayout fields; the seven above fill TextView fields.
    target.des_look_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.des_look_lin, "field 'des_look_lin'"), R.id.des_look_lin, "field 'des_look_lin'");
    target.des_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.des_lin, "field 'des_lin'"), R.id.des_lin, "field 'des_lin'");
    target.des_tj_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.des_tj_lin, "field 'des_tj_lin'"), R.id.des_tj_lin, "field 'des_tj_lin'");
    target.nav_back_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
    target.des_ac_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.des_ac_lin, "field 'des_ac_lin'"), R.id.des_ac_lin, "field 'des_ac_lin'");
  }

  /**
   * Clears exactly the twelve fields that inject assigns, so the target no longer holds references
   * to the views. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.right_str = null;
    target.detail_tex = null;
    target.start_time = null;
    target.close_time = null;
    target.details_content = null;
    target.class_name_tex = null;
    target.des_look_lin = null;
    target.des_lin = null;
    target.des_tj_lin = null;
    target.nav_back_lin = null;
    target.des_ac_lin = null;
  }
}
