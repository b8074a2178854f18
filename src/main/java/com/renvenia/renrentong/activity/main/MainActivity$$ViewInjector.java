/*
 * Binds MainActivity's tab RadioGroup, its three RadioButtons and the button LinearLayout to views
 * found by id in the given source, and clears those same fields again on reset.
 */
package com.renvenia.renrentong.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * Auto-generated class for injecting views in the activity class
 * com.renvenia.renrentong.activity.main.MainActivity
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  
  @Override public void inject(ButterKnife.Finder finder, T activity, Object source) {
    View view;
    // Each id is looked up with findRequiredView, which fails with the quoted field description
    // instead of returning null when the id is absent. castView then checks the widget type, so
    // renaming an id or changing a widget type in the layout shows up here.
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'mTabRg'");
    activity.mTabRg = (RadioGroup) finder.castView(view, R.id.rg_sort, "field 'mTabRg'");
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    activity.home = (RadioButton) finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    activity.service = (RadioButton) finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    activity.message = (RadioButton) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.button_lin, "field 'button_lin'");
    activity.button_lin = (LinearLayout) finder.castView(view, R.id.button_lin, "field 'button_lin'");
  }
  
  /**
   * Nulls every field that inject sets, so the activity stops holding these views; the fields must
   * not be used again until inject runs.
   */
  @Override public void reset(T activity) {
    activity.mTabRg = null;
    activity.home = null;
    activity.service = null;
    activity.message = null;
    activity.button_lin = null;
  }
}
