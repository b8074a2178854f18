/*
 * Binds the five views that ClassFragment declares with @InjectView, looking each up by resource
 * id in the given source and casting it to the field's type. inject must run before the fragment
 * touches those fields. reset sets the same five fields back to null, so the fragment keeps no
 * view references once its views are released.
 */
package com.renvenia.renrentong.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ClassFragment$$ViewInjector<T extends com.renvenia.renrentong.activity.fragment.ClassFragment > implements ButterKnife.Injector<T>{

  /**
   * findRequiredView raises an error when an id is absent instead of returning null, so every
   * field set here is non-null after inject returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_class_lin, "field 'check_class_lin'");
    target.check_class_lin = finder.castView(view, R.id.check_class_lin, "field 'check_class_lin'");
    view = finder.findRequiredView(source, R.id.new_class_lin, "field 'new_class_lin'");
    target.new_class_lin = finder.castView(view, R.id.new_class_lin, "field 'new_class_lin'");
    view = finder.findRequiredView(source, R.id.new_tex, "field 'new_tex'");
    target.new_tex = finder.castView(view, R.id.new_tex, "field 'new_tex'");
    view = finder.findRequiredView(source, R.id.old_tex, "field 'old_tex'");
    target.old_tex = finder.castView(view, R.id.old_tex, "field 'old_tex'");
    view = finder.findRequiredView(source, R.id.sendmessage, "field 'sendmessage'");
    target.sendmessage = finder.castView(view, R.id.sendmessage, "field 'sendmessage'");
  }

  /**
   * Clears exactly the fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.check_class_lin = null;
    target.new_class_lin = null;
    target.new_tex = null;
    target.old_tex = null;
    target.sendmessage = null;
  }
}
