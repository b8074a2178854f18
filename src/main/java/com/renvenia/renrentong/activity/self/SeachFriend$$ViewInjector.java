/*
 * Binds SeachFriend's six view fields to their layout views by id, and clears them again on reset.
 * inject must run before any of these fields are read.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SeachFriend$$ViewInjector<T extends com.renvenia.renrentong.activity.self.SeachFriend> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by its id in source; a missing view fails with the field description in
   * the message. It is then cast to the field's declared type, so a different widget type in the
   * layout also fails at this point.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.friend_list = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.friend_list, "field 'friend_list'"), R.id.friend_list, "field 'friend_list'");
    target.et_keyWord = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_keyWord, "field 'et_keyWord'"), R.id.et_keyWord, "field 'et_keyWord'");
    target.tv_cancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
    target.seach_lin_im = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.seach_lin_im, "field 'seach_lin_im'"), R.id.seach_lin_im, "field 'seach_lin_im'");
    target.seach_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.seach_img, "field 'seach_img'"), R.id.seach_img, "field 'seach_img'");
    target.seach_tex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seach_tex, "field 'seach_tex'"), R.id.seach_tex, "field 'seach_tex'");
  }

  /**
   * Nulls every bound field so the target keeps no views; SeachFriend's success and failure
   * callbacks check two of these fields for null before using them.
   */
  @Override
  public void reset(T target) {
    target.friend_list = null;
    target.et_keyWord = null;
    target.tv_cancel = null;
    target.seach_lin_im = null;
    target.seach_img = null;
    target.seach_tex = null;
  }
}
