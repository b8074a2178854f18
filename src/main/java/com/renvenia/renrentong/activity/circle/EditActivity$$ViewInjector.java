/*
 * Binds every view field of an EditActivity to the view with the same resource id, and clears
 * those fields again. inject looks each id up on the given source, casts it to the field's
 * declared type and assigns it; reset sets the same seventeen fields back to null. Both methods
 * must stay in step with the @InjectView fields in EditActivity: a field added or renamed there
 * needs a matching lookup here and a matching null-out in reset, or it is left unbound or still
 * referenced.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.MGridViews;

public class EditActivity$$ViewInjector<T extends EditActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how views are found on the source object. The quoted field description is
   * what appears in the error when a required id is missing from the layout or the view has a
   * different type, so the failure names the field at fault.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.names_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.names_rel, "field 'names_rel'"), R.id.names_rel, "field 'names_rel'");
    target.introduction_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.introduction_rel, "field 'introduction_rel'"), R.id.introduction_rel, "field 'introduction_rel'");
    target.member_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.member_rel, "field 'member_rel'"), R.id.member_rel, "field 'member_rel'");
    target.class_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.class_text, "field 'class_text'"), R.id.class_text, "field 'class_text'");
    // The cast succeeds only if the layout declares this view as MGridViews or a subclass of it; a
    // plain GridView in the layout would fail here.
    target.edit_grid_view = (MGridViews) finder.castView((View) finder.findRequiredView(source, R.id.edit_grid_view, "field 'edit_grid_view'"), R.id.edit_grid_view, "field 'edit_grid_view'");
    target.nav_back_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'"), R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
    target.creat_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.creat_lin, "field 'creat_lin'"), R.id.creat_lin, "field 'creat_lin'");
    target.cirs_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cirs_title, "field 'cirs_title'"), R.id.cirs_title, "field 'cirs_title'");
    target.circle_tex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.circle_tex, "field 'circle_tex'"), R.id.circle_tex, "field 'circle_tex'");
    target.circle_tis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.circle_tis, "field 'circle_tis'"), R.id.circle_tis, "field 'circle_tis'");
    target.rel_imag = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
    target.nav_titil_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
    target.add_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_text, "field 'add_text'"), R.id.add_text, "field 'add_text'");
    target.add_str_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_str_text, "field 'add_str_text'"), R.id.add_str_text, "field 'add_str_text'");
    target.circle_change_tx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.circle_change_tx, "field 'circle_change_tx'"), R.id.circle_change_tx, "field 'circle_change_tx'");
    target.scoll_view = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scoll_view, "field 'scoll_view'"), R.id.scoll_view, "field 'scoll_view'");
  }

  /**
   * Drops every view reference so the activity no longer holds the inflated views; any of these
   * fields read after this call is null.
   */
  @Override public void reset(T target) {
    target.names_rel = null;
    target.introduction_rel = null;
    target.member_rel = null;
    target.class_text = null;
    target.edit_grid_view = null;
    target.nav_back_btn = null;
    target.nav_back_lin = null;
    target.creat_lin = null;
    target.cirs_title = null;
    target.circle_tex = null;
    target.circle_tis = null;
    target.rel_imag = null;
    target.nav_titil_text = null;
    target.add_text = null;
    target.add_str_text = null;
    target.circle_change_tx = null;
    target.scoll_view = null;
  }
}
