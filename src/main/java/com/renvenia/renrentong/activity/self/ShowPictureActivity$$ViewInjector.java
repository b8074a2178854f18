/*
 * Binds ShowPictureActivity's pager and delete button to their layout views by id, casting each to
 * its field type, and nulls both on reset.
 */
package com.renvenia.renrentong.activity.self;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ShowPictureActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.self.ShowPictureActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing view fails the required lookup, naming the field in the message.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.show_prcture_viewpager, "field 'mViewpager'"), R.id.show_prcture_viewpager, "field 'mViewpager'");
    target.mDelete = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_prcture_delete, "field 'mDelete'"), R.id.show_prcture_delete, "field 'mDelete'");
  }

  @Override
  public void reset(T target) {
    target.mViewpager = null;
    target.mDelete = null;
  }
}
