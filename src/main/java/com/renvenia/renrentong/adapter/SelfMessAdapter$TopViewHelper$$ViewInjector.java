/*
 * Binds the six view fields of SelfMessAdapter.TopViewHelper, the holder of the header row, to the
 * views with matching ids under source, and reset nulls the same six fields. Each binding is a
 * required lookup followed by a cast. ButterKnife throws, quoting the field name given here, when
 * an id is missing or the view has another type.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SelfMessAdapter$TopViewHelper$$ViewInjector<T extends SelfMessAdapter.TopViewHelper> implements ButterKnife.Injector<T> {
  /**
   * castView converts to the declared type of the field being assigned, so changing a field's type
   * in TopViewHelper changes the cast done here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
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

  @Override public void reset(T target) {
    target.user_img = null;
    target.login_name = null;
    target.sp_lin = null;
    target.back_lin = null;
    target.last_lin = null;
    target.boom_net_lin = null;
  }
}
