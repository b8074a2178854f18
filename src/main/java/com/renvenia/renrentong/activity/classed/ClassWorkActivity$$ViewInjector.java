/*
 * Binds the eight @InjectView fields of ClassWorkActivity to their views: the title, the hidden
 * right-hand button, back, the submission grid, the class-name text, the two count texts and the
 * scroll view. Each step finds the required view by id and then casts it into the field's declared
 * type, so a missing id or a wrong view type fails at bind time rather than later. reset nulls the
 * same eight fields after unbinding, so the activity no longer refers to destroyed views.
 */
package com.renvenia.renrentong.activity.classed;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ClassWorkActivity$$ViewInjector<T extends ClassWorkActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error message when the id is not found in the layout.
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.teasText, "field 'teasText'");
    target.teasText = finder.castView(view, R.id.teasText, "field 'teasText'");
    view = finder.findRequiredView(source, R.id.text_page, "field 'text_page'");
    target.text_page = finder.castView(view, R.id.text_page, "field 'text_page'");
    view = finder.findRequiredView(source, R.id.text_paged, "field 'text_paged'");
    target.text_paged = finder.castView(view, R.id.text_paged, "field 'text_paged'");
    view = finder.findRequiredView(source, R.id.work_scroll, "field 'work_scroll'");
    target.work_scroll = finder.castView(view, R.id.work_scroll, "field 'work_scroll'");
  }

  /**
   * The fields cleared here must match those assigned in inject, one for one.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.rel_imag = null;
    target.nav_back_lin = null;
    target.grid_view = null;
    target.teasText = null;
    target.text_page = null;
    target.text_paged = null;
    target.work_scroll = null;
  }
}
