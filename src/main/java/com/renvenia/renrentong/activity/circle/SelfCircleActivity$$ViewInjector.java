/*
 * Binds the eleven view fields of SelfCircleActivity to views found by resource ID and clears them
 * again on reset. inject looks up each view through the ButterKnife Finder, casts it to the
 * field's type and assigns it directly to the target. reset sets every one of those same fields
 * back to null.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;

/**
 * Typed on any SelfCircleActivity subtype, so the same binder serves subclasses. It writes the
 * fields directly, which requires them to be visible from this package.
 */
public class SelfCircleActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.circle.SelfCircleActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in. Each lookup is required, so a layout lacking
   * any of these IDs fails injection instead of leaving a null field. The quoted text names the
   * field in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_lin, "field 'back_lin'");
    target.back_lin = finder.castView(view, R.id.back_lin, "field 'back_lin'");
    view = finder.findRequiredView(source, R.id.nat_bar, "field 'nat_bar'");
    target.nat_bar = finder.castView(view, R.id.nat_bar, "field 'nat_bar'");
    view = finder.findRequiredView(source, R.id.mess_list, "field 'messListView'");
    target.messListView = finder.castView(view, R.id.mess_list, "field 'messListView'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend'");
    target.add_friend = finder.castView(view, R.id.add_friend, "field 'add_friend'");
    view = finder.findRequiredView(source, R.id.state_img, "field 'state_img'");
    target.state_img = finder.castView(view, R.id.state_img, "field 'state_img'");
    view = finder.findRequiredView(source, R.id.class_head, "field 'class_head'");
    target.class_head = finder.castView(view, R.id.class_head, "field 'class_head'");
    view = finder.findRequiredView(source, R.id.class_img, "field 'class_img'");
    target.class_img = finder.castView(view, R.id.class_img, "field 'class_img'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.title_rel, "field 'title_rel'");
    target.title_rel = finder.castView(view, R.id.title_rel, "field 'title_rel'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
  }

  /**
   * Drops every bound view reference. After this, code reading these fields sees null.
   */
  @Override public void reset(T target) {
    target.back_lin = null;
    target.nat_bar = null;
    target.messListView = null;
    target.add_friend = null;
    target.state_img = null;
    target.class_head = null;
    target.class_img = null;
    target.nav_titil_text = null;
    target.rel_imag = null;
    target.title_rel = null;
    target.nav_back_lin = null;
  }
}
