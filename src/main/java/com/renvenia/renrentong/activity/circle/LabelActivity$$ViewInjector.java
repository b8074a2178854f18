/*
 * Binds LabelActivity's four view fields to the views with matching ids in the given source, and
 * clears them again on reset.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class LabelActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.circle.LabelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.label_list_com, "field 'label_list_com'");
    target.label_list_com = finder.castView(view, R.id.label_list_com, "field 'label_list_com'");
    view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = finder.castView(view, R.id.right_str, "field 'right_str'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
  }

  /**
   * Nulls the same four fields that inject set, so the target stops holding its views.
   */
  @Override public void reset(T target) {
    target.label_list_com = null;
    target.right_str = null;
    target.rel_imag = null;
    target.nav_back_lin = null;
  }
}
