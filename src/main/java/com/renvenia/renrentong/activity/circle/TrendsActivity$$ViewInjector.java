/*
 * Binds the views of the post-composing screen to the matching fields of a TrendsActivity and
 * clears them again. inject handles one field at a time in two steps: the finder looks up the view
 * by resource id inside source, then casts it to the field's declared type before it is assigned.
 * reset sets the same fields back to null. inject must run before TrendsActivity reads any of
 * these fields, because none of them has a value until then. After reset, any code that still
 * touches a field gets null.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.MGridViews;

/**
 * The bound T extends TrendsActivity lets this injector write the package-visible view fields of
 * TrendsActivity, or of a subclass, directly. This works only because it sits in the same package.
 */
public class TrendsActivity$$ViewInjector<T extends TrendsActivity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever the finder searches, such as an activity window or an inflated view. Each
   * field costs one findRequiredView call and one castView call. The quoted "field '...'" text is
   * the description the finder puts in its error when an id is absent or the view has the wrong
   * class. Injection stops at the first failure, so any fields further down keep their old values.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each found view is held only until its cast result is
    // stored in the target.
    View view;
    // The layout passed as source must contain every id looked up below. findRequiredView accepts
    // no missing view, so removing one id from the layout breaks injection for the whole screen.
    view = finder.findRequiredView(source, R.id.trends_imgs, "field 'trends_imgs'");
    target.trends_imgs = (ImageView) finder.castView(view, R.id.trends_imgs, "field 'trends_imgs'");
    view = finder.findRequiredView(source, R.id.trends_lin, "field 'trends_lin'");
    target.trends_lin = (LinearLayout) finder.castView(view, R.id.trends_lin, "field 'trends_lin'");
    view = finder.findRequiredView(source, R.id.trend_grid_view, "field 'trend_grid_view'");
    // The cast target is the app's own MGridViews class. The layout element with id
    // trend_grid_view must be that class or a subclass, otherwise castView fails.
    target.trend_grid_view = (MGridViews) finder.castView(view, R.id.trend_grid_view, "field 'trend_grid_view'");
    view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = (TextView) finder.castView(view, R.id.right_str, "field 'right_str'");
    view = finder.findRequiredView(source, R.id.fb_lin, "field 'fb_lin'");
    target.fb_lin = (LinearLayout) finder.castView(view, R.id.fb_lin, "field 'fb_lin'");
    view = finder.findRequiredView(source, R.id.tre_rel, "field 'tre_rel'");
    target.tre_rel = (RelativeLayout) finder.castView(view, R.id.tre_rel, "field 'tre_rel'");
    view = finder.findRequiredView(source, R.id.trends_imag, "field 'trends_imag'");
    target.trends_imag = (ImageView) finder.castView(view, R.id.trends_imag, "field 'trends_imag'");
    view = finder.findRequiredView(source, R.id.tuanti_rel, "field 'tuanti_rel'");
    target.tuanti_rel = (RelativeLayout) finder.castView(view, R.id.tuanti_rel, "field 'tuanti_rel'");
    view = finder.findRequiredView(source, R.id.ti_img, "field 'ti_img'");
    target.ti_img = (ImageView) finder.castView(view, R.id.ti_img, "field 'ti_img'");
    view = finder.findRequiredView(source, R.id.ti_img_change, "field 'ti_img_change'");
    target.ti_img_change = (ImageView) finder.castView(view, R.id.ti_img_change, "field 'ti_img_change'");
    view = finder.findRequiredView(source, R.id.trends_lin_click, "field 'trends_lin_click'");
    target.trends_lin_click = (LinearLayout) finder.castView(view, R.id.trends_lin_click, "field 'trends_lin_click'");
    view = finder.findRequiredView(source, R.id.trend_tex, "field 'trend_tex'");
    target.trend_tex = (TextView) finder.castView(view, R.id.trend_tex, "field 'trend_tex'");
    view = finder.findRequiredView(source, R.id.tv_choose_term, "field 'tv_choose_term'");
    target.tv_choose_term = (TextView) finder.castView(view, R.id.tv_choose_term, "field 'tv_choose_term'");
    view = finder.findRequiredView(source, R.id.trend_lin_fir, "field 'trend_lin_fir'");
    target.trend_lin_fir = (LinearLayout) finder.castView(view, R.id.trend_lin_fir, "field 'trend_lin_fir'");
    view = finder.findRequiredView(source, R.id.trend_lin_sen, "field 'trend_lin_sen'");
    target.trend_lin_sen = (LinearLayout) finder.castView(view, R.id.trend_lin_sen, "field 'trend_lin_sen'");
    view = finder.findRequiredView(source, R.id.trend_lin_the, "field 'trend_lin_the'");
    target.trend_lin_the = (LinearLayout) finder.castView(view, R.id.trend_lin_the, "field 'trend_lin_the'");
    view = finder.findRequiredView(source, R.id.trend_fir, "field 'trend_fir'");
    target.trend_fir = (LinearLayout) finder.castView(view, R.id.trend_fir, "field 'trend_fir'");
    view = finder.findRequiredView(source, R.id.trend_sen, "field 'trend_sen'");
    target.trend_sen = (LinearLayout) finder.castView(view, R.id.trend_sen, "field 'trend_sen'");
    view = finder.findRequiredView(source, R.id.trend_the, "field 'trend_the'");
    target.trend_the = (LinearLayout) finder.castView(view, R.id.trend_the, "field 'trend_the'");
    view = finder.findRequiredView(source, R.id.imag_fir, "field 'imag_fir'");
    // The nine imag_* ImageViews are bound one after another. TrendsActivity maps them to
    // positions 0 to 8 of its image list, so each id must stay tied to the field of the same name.
    target.imag_fir = (ImageView) finder.castView(view, R.id.imag_fir, "field 'imag_fir'");
    view = finder.findRequiredView(source, R.id.imag_sed, "field 'imag_sed'");
    target.imag_sed = (ImageView) finder.castView(view, R.id.imag_sed, "field 'imag_sed'");
    view = finder.findRequiredView(source, R.id.imag_the, "field 'imag_the'");
    target.imag_the = (ImageView) finder.castView(view, R.id.imag_the, "field 'imag_the'");
    view = finder.findRequiredView(source, R.id.imag_for, "field 'imag_for'");
    target.imag_for = (ImageView) finder.castView(view, R.id.imag_for, "field 'imag_for'");
    view = finder.findRequiredView(source, R.id.imag_fiv, "field 'imag_fiv'");
    target.imag_fiv = (ImageView) finder.castView(view, R.id.imag_fiv, "field 'imag_fiv'");
    view = finder.findRequiredView(source, R.id.imag_sex, "field 'imag_sex'");
    target.imag_sex = (ImageView) finder.castView(view, R.id.imag_sex, "field 'imag_sex'");
    view = finder.findRequiredView(source, R.id.imag_thev, "field 'imag_thev'");
    target.imag_thev = (ImageView) finder.castView(view, R.id.imag_thev, "field 'imag_thev'");
    view = finder.findRequiredView(source, R.id.imag_eh, "field 'imag_eh'");
    target.imag_eh = (ImageView) finder.castView(view, R.id.imag_eh, "field 'imag_eh'");
    view = finder.findRequiredView(source, R.id.imag_ni, "field 'imag_ni'");
    target.imag_ni = (ImageView) finder.castView(view, R.id.imag_ni, "field 'imag_ni'");
    view = finder.findRequiredView(source, R.id.add_fir, "field 'add_fir'");
    // add_fir, add_sen and add_the are the three add-image buttons. TrendsActivity shows at most
    // one of them at a time, depending on how many images are picked.
    target.add_fir = (ImageView) finder.castView(view, R.id.add_fir, "field 'add_fir'");
    view = finder.findRequiredView(source, R.id.add_sen, "field 'add_sen'");
    target.add_sen = (ImageView) finder.castView(view, R.id.add_sen, "field 'add_sen'");
    view = finder.findRequiredView(source, R.id.add_the, "field 'add_the'");
    target.add_the = (ImageView) finder.castView(view, R.id.add_the, "field 'add_the'");
    view = finder.findRequiredView(source, R.id.imag_layout, "field 'imag_layout'");
    target.imag_layout = (LinearLayout) finder.castView(view, R.id.imag_layout, "field 'imag_layout'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = (RelativeLayout) finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.rel_view, "field 'rel_view'");
    target.rel_view = (RelativeLayout) finder.castView(view, R.id.rel_view, "field 'rel_view'");
    view = finder.findRequiredView(source, R.id.rel_tx, "field 'rel_tx'");
    target.rel_tx = (RelativeLayout) finder.castView(view, R.id.rel_tx, "field 'rel_tx'");
    view = finder.findRequiredView(source, R.id.trends_tre, "field 'trends_tre'");
    target.trends_tre = (TextView) finder.castView(view, R.id.trends_tre, "field 'trends_tre'");
    view = finder.findRequiredView(source, R.id.trends_text, "field 'trends_text'");
    target.trends_text = (TextView) finder.castView(view, R.id.trends_text, "field 'trends_text'");
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = (LinearLayout) finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.lober_lin, "field 'lober_lin'");
    target.lober_lin = (LinearLayout) finder.castView(view, R.id.lober_lin, "field 'lober_lin'");
    view = finder.findRequiredView(source, R.id.tre_image, "field 'tre_image'");
    target.tre_image = (ImageView) finder.castView(view, R.id.tre_image, "field 'tre_image'");
    view = finder.findRequiredView(source, R.id.iv_choose_term, "field 'iv_choose_term'");
    target.iv_choose_term = (ImageView) finder.castView(view, R.id.iv_choose_term, "field 'iv_choose_term'");
    view = finder.findRequiredView(source, R.id.ll_choose_term, "field 'll_choose_term'");
    // ll_choose_term is the last field bound. TrendsActivity hides or shows it at runtime
    // depending on whether the server returns any terms, but it must still exist in the layout.
    target.ll_choose_term = (LinearLayout) finder.castView(view, R.id.ll_choose_term, "field 'll_choose_term'");
  }

  /**
   * Clears every field that inject assigned, so the target stops holding references to views. Code
   * that reads these fields after reset sees null and must not dereference them.
   */
  @Override public void reset(T target) {
    target.trends_imgs = null;
    target.trends_lin = null;
    target.trend_grid_view = null;
    target.right_str = null;
    target.fb_lin = null;
    target.tre_rel = null;
    target.trends_imag = null;
    target.tuanti_rel = null;
    target.ti_img = null;
    target.ti_img_change = null;
    target.trends_lin_click = null;
    target.trend_tex = null;
    target.tv_choose_term = null;
    target.trend_lin_fir = null;
    target.trend_lin_sen = null;
    target.trend_lin_the = null;
    target.trend_fir = null;
    target.trend_sen = null;
    target.trend_the = null;
    target.imag_fir = null;
    target.imag_sed = null;
    target.imag_the = null;
    target.imag_for = null;
    target.imag_fiv = null;
    target.imag_sex = null;
    target.imag_thev = null;
    target.imag_eh = null;
    target.imag_ni = null;
    target.add_fir = null;
    target.add_sen = null;
    target.add_the = null;
    target.imag_layout = null;
    target.rel_imag = null;
    target.rel_view = null;
    target.rel_tx = null;
    target.trends_tre = null;
    target.trends_text = null;
    target.nav_back_lin = null;
    target.lober_lin = null;
    target.tre_image = null;
    target.iv_choose_term = null;
    target.ll_choose_term = null;
  }
}
