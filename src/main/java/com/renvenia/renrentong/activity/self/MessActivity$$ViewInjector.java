/*
 * Binds MessActivity's eighteen view fields to views found by id in a source, and clears them on
 * reset. Fifteen of them come in threes for the five message categories: a clickable row, an image
 * used as the unread dot and a text showing the latest message. The other three belong to the
 * navigation bar. inject and reset cover the same fields, so a view added to the activity needs a
 * line in both.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class MessActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.self.MessActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the quoted field name if its id is missing, and castView
   * converts the view to the field's type. The layout must therefore contain all eighteen ids with
   * matching view kinds.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Navigation bar views: the title, the back area and the right-hand button area, which
    // MessActivity hides.
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    // The five rows, in circle, friend, school, system and other order; MessActivity's onClick
    // turns each into a list type for openList.
    view = finder.findRequiredView(source, R.id.mess_circle, "field 'mess_circle'");
    target.mess_circle = finder.castView(view, R.id.mess_circle, "field 'mess_circle'");
    view = finder.findRequiredView(source, R.id.mess_firend, "field 'mess_firend'");
    target.mess_firend = finder.castView(view, R.id.mess_firend, "field 'mess_firend'");
    view = finder.findRequiredView(source, R.id.mess_class, "field 'mess_class'");
    target.mess_class = finder.castView(view, R.id.mess_class, "field 'mess_class'");
    view = finder.findRequiredView(source, R.id.mess_system, "field 'mess_system'");
    target.mess_system = finder.castView(view, R.id.mess_system, "field 'mess_system'");
    view = finder.findRequiredView(source, R.id.mess_other, "field 'mess_other'");
    target.mess_other = finder.castView(view, R.id.mess_other, "field 'mess_other'");
    // The five images that MessActivity shows or hides as unread markers.
    view = finder.findRequiredView(source, R.id.mess_circle_img, "field 'mess_circle_img'");
    target.mess_circle_img = finder.castView(view, R.id.mess_circle_img, "field 'mess_circle_img'");
    view = finder.findRequiredView(source, R.id.mess_firend_img, "field 'mess_firend_img'");
    target.mess_firend_img = finder.castView(view, R.id.mess_firend_img, "field 'mess_firend_img'");
    view = finder.findRequiredView(source, R.id.mess_class_img, "field 'mess_class_img'");
    target.mess_class_img = finder.castView(view, R.id.mess_class_img, "field 'mess_class_img'");
    view = finder.findRequiredView(source, R.id.mess_system_img, "field 'mess_system_img'");
    target.mess_system_img = finder.castView(view, R.id.mess_system_img, "field 'mess_system_img'");
    view = finder.findRequiredView(source, R.id.mess_other_img, "field 'mess_other_img'");
    target.mess_other_img = finder.castView(view, R.id.mess_other_img, "field 'mess_other_img'");
    // The five texts that receive the latest message content of each category.
    view = finder.findRequiredView(source, R.id.mess_circle_text, "field 'mess_circle_text'");
    target.mess_circle_text = finder.castView(view, R.id.mess_circle_text, "field 'mess_circle_text'");
    view = finder.findRequiredView(source, R.id.mess_firend_text, "field 'mess_firend_text'");
    target.mess_firend_text = finder.castView(view, R.id.mess_firend_text, "field 'mess_firend_text'");
    view = finder.findRequiredView(source, R.id.mess_class_text, "field 'mess_class_text'");
    target.mess_class_text = finder.castView(view, R.id.mess_class_text, "field 'mess_class_text'");
    view = finder.findRequiredView(source, R.id.mess_system_text, "field 'mess_system_text'");
    target.mess_system_text = finder.castView(view, R.id.mess_system_text, "field 'mess_system_text'");
    view = finder.findRequiredView(source, R.id.mess_other_text, "field 'mess_other_text'");
    target.mess_other_text = finder.castView(view, R.id.mess_other_text, "field 'mess_other_text'");
  }

  /**
   * Sets all eighteen fields back to null, in the order inject assigned them, so the activity
   * drops its view references.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.nav_back_lin = null;
    target.rel_imag = null;
    target.mess_circle = null;
    target.mess_firend = null;
    target.mess_class = null;
    target.mess_system = null;
    target.mess_other = null;
    target.mess_circle_img = null;
    target.mess_firend_img = null;
    target.mess_class_img = null;
    target.mess_system_img = null;
    target.mess_other_img = null;
    target.mess_circle_text = null;
    target.mess_firend_text = null;
    target.mess_class_text = null;
    target.mess_system_text = null;
    target.mess_other_text = null;
  }
}
