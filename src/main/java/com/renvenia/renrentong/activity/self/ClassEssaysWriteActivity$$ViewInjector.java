/*
 * Connects a ClassEssaysWriteActivity's six view fields to the views with matching ids in the
 * given source, and later detaches them. inject asks the finder for each id, casts the result to
 * the field's declared type and assigns it, one field at a time in a fixed order. reset sets the
 * same six fields back to null. The quoted field name passed with every call only labels the field
 * in any error the finder reports.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * The type bound T lets the same injector fill a subclass of the activity, because it writes only
 * to the fields that subclass inherits.
 */
public class ClassEssaysWriteActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.self.ClassEssaysWriteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titil_text_time, "field 'titil_text_time'");
    target.titil_text_time = finder.castView(view, R.id.titil_text_time, "field 'titil_text_time'");
    view = finder.findRequiredView(source, R.id.titil_text_day, "field 'titil_text_day'");
    target.titil_text_day = finder.castView(view, R.id.titil_text_day, "field 'titil_text_day'");
    view = finder.findRequiredView(source, R.id.rel_imag_class, "field 'rel_imag_class'");
    target.rel_imag_class = finder.castView(view, R.id.rel_imag_class, "field 'rel_imag_class'");
    view = finder.findRequiredView(source, R.id.back_lin_class, "field 'back_lin_class'");
    target.back_lin_class = finder.castView(view, R.id.back_lin_class, "field 'back_lin_class'");
    view = finder.findRequiredView(source, R.id.class_eassey_title, "field 'class_eassey_title'");
    target.class_eassey_title = finder.castView(view, R.id.class_eassey_title, "field 'class_eassey_title'");
    view = finder.findRequiredView(source, R.id.class_eassey_content, "field 'class_eassey_content'");
    target.class_eassey_content = finder.castView(view, R.id.class_eassey_content, "field 'class_eassey_content'");
  }

  /**
   * Clears exactly the fields inject assigned, so a field added to one method belongs in the other
   * too.
   */
  @Override public void reset(T target) {
    target.titil_text_time = null;
    target.titil_text_day = null;
    target.rel_imag_class = null;
    target.back_lin_class = null;
    target.class_eassey_title = null;
    target.class_eassey_content = null;
  }
}
