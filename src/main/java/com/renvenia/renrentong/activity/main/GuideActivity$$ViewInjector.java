/*
 * Binds GuideActivity's vp_contains field to the ViewPager with that id and clears it on reset.
 */
package com.renvenia.renrentong.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class GuideActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.main.GuideActivity> implements ButterKnife.Injector<T> {
  /**
   * The lookup fails with the field name if the id is missing, and the found view is cast to
   * ViewPager before the assignment.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_contains, "field 'vp_contains'");
    target.vp_contains = (ViewPager) finder.castView(view, R.id.vp_contains, "field 'vp_contains'");
  }

  @Override public void reset(T target) {
    target.vp_contains = null;
  }
}
