/*
 * Binds every view field of a TrendAdapter.ViewHelper to the matching child of a row layout and
 * later clears those fields again. inject walks a fixed list of resource ids: for each one, the
 * finder looks the view up in source, casts it to the field's declared type and stores it on
 * target. reset sets the same fields back to null so the holder stops referencing the row's views.
 * Both methods cover the same set of fields and must be kept in step when a field is added or
 * removed.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * Typed on T so it also serves subclasses of ViewHelper; the Finder decides whether source is a
 * View, an Activity or a Dialog.
 */
public class TrendAdapter$ViewHelper$$ViewInjector<T extends TrendAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  /**
   * Runs each lookup in a fixed order and stops at the first failure, so a missing or mistyped id
   * leaves the earlier fields set and the later ones untouched.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it only carries a found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the row, and the
    // quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.mess_ling, "field 'mess_ling'");
    // castView converts to the field's declared type, here a LinearLayout, and reports the field
    // name if the view found has a different class.
    target.mess_ling = finder.castView(view, R.id.mess_ling, "field 'mess_ling'");
    view = finder.findRequiredView(source, R.id.mess_linear, "field 'mess_linear'");
    target.mess_linear = finder.castView(view, R.id.mess_linear, "field 'mess_linear'");
    view = finder.findRequiredView(source, R.id.mess_text, "field 'mess_text'");
    target.mess_text = finder.castView(view, R.id.mess_text, "field 'mess_text'");
    view = finder.findRequiredView(source, R.id.mess_text_invis, "field 'mess_text_invis'");
    target.mess_text_invis = finder.castView(view, R.id.mess_text_invis, "field 'mess_text_invis'");
    view = finder.findRequiredView(source, R.id.mess_lay, "field 'mess_lay'");
    target.mess_lay = finder.castView(view, R.id.mess_lay, "field 'mess_lay'");
    view = finder.findRequiredView(source, R.id.mess_rel, "field 'mess_rel'");
    target.mess_rel = finder.castView(view, R.id.mess_rel, "field 'mess_rel'");
    view = finder.findRequiredView(source, R.id.user_text, "field 'user_text'");
    target.user_text = finder.castView(view, R.id.user_text, "field 'user_text'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.time_str, "field 'time_str'");
    target.time_str = finder.castView(view, R.id.time_str, "field 'time_str'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    // The video field is a RelativeLayout, not a VideoView, so this cast only succeeds if the
    // layout's video id is on a RelativeLayout.
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.user_imag, "field 'user_imag'");
    target.user_imag = finder.castView(view, R.id.user_imag, "field 'user_imag'");
    view = finder.findRequiredView(source, R.id.class_text, "field 'class_text'");
    target.class_text = finder.castView(view, R.id.class_text, "field 'class_text'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.zan_person, "field 'zan_person'");
    target.zan_person = finder.castView(view, R.id.zan_person, "field 'zan_person'");
    // talk_list and fj_list are cast to the MainListView type the holder declares, so these ids
    // must sit on that widget class in the layout.
    view = finder.findRequiredView(source, R.id.talk_list, "field 'talk_list'");
    target.talk_list = finder.castView(view, R.id.talk_list, "field 'talk_list'");
    view = finder.findRequiredView(source, R.id.video_img_view, "field 'video_img_view'");
    target.video_img_view = finder.castView(view, R.id.video_img_view, "field 'video_img_view'");
    view = finder.findRequiredView(source, R.id.fir_lin, "field 'fir_lin'");
    target.fir_lin = finder.castView(view, R.id.fir_lin, "field 'fir_lin'");
    view = finder.findRequiredView(source, R.id.pl_lin, "field 'pl_lin'");
    target.pl_lin = finder.castView(view, R.id.pl_lin, "field 'pl_lin'");
    view = finder.findRequiredView(source, R.id.zan_imag, "field 'zan_imag'");
    target.zan_imag = finder.castView(view, R.id.zan_imag, "field 'zan_imag'");
    view = finder.findRequiredView(source, R.id.zan_imag_sure, "field 'zan_imag_sure'");
    target.zan_imag_sure = finder.castView(view, R.id.zan_imag_sure, "field 'zan_imag_sure'");
    view = finder.findRequiredView(source, R.id.change_sure_not, "field 'change_sure_not'");
    target.change_sure_not = finder.castView(view, R.id.change_sure_not, "field 'change_sure_not'");
    view = finder.findRequiredView(source, R.id.change_sure, "field 'change_sure'");
    target.change_sure = finder.castView(view, R.id.change_sure, "field 'change_sure'");
    view = finder.findRequiredView(source, R.id.fj_list, "field 'fj_list'");
    target.fj_list = finder.castView(view, R.id.fj_list, "field 'fj_list'");
    view = finder.findRequiredView(source, R.id.sing_img, "field 'sing_img'");
    target.sing_img = finder.castView(view, R.id.sing_img, "field 'sing_img'");
    view = finder.findRequiredView(source, R.id.zan_line, "field 'zan_line'");
    target.zan_line = finder.castView(view, R.id.zan_line, "field 'zan_line'");
    view = finder.findRequiredView(source, R.id.sure_tex, "field 'sure_tex'");
    target.sure_tex = finder.castView(view, R.id.sure_tex, "field 'sure_tex'");
    view = finder.findRequiredView(source, R.id.mes_zan, "field 'mes_zan'");
    target.mes_zan = finder.castView(view, R.id.mes_zan, "field 'mes_zan'");
    view = finder.findRequiredView(source, R.id.mes_sure, "field 'mes_sure'");
    target.mes_sure = finder.castView(view, R.id.mes_sure, "field 'mes_sure'");
    view = finder.findRequiredView(source, R.id.fir_tag_imag, "field 'fir_tag_imag'");
    target.fir_tag_imag = finder.castView(view, R.id.fir_tag_imag, "field 'fir_tag_imag'");
    view = finder.findRequiredView(source, R.id.sed_tag_imag, "field 'sed_tag_imag'");
    target.sed_tag_imag = finder.castView(view, R.id.sed_tag_imag, "field 'sed_tag_imag'");
    view = finder.findRequiredView(source, R.id.mess_tag_tex, "field 'mess_tag_tex'");
    target.mess_tag_tex = finder.castView(view, R.id.mess_tag_tex, "field 'mess_tag_tex'");
    view = finder.findRequiredView(source, R.id.mess_tag_cha, "field 'mess_tag_cha'");
    target.mess_tag_cha = finder.castView(view, R.id.mess_tag_cha, "field 'mess_tag_cha'");
    view = finder.findRequiredView(source, R.id.change_data, "field 'change_data'");
    target.change_data = finder.castView(view, R.id.change_data, "field 'change_data'");
    view = finder.findRequiredView(source, R.id.change_tag_data, "field 'change_tag_data'");
    target.change_tag_data = finder.castView(view, R.id.change_tag_data, "field 'change_tag_data'");
    view = finder.findRequiredView(source, R.id.tuan_la_lin, "field 'tuan_la_lin'");
    target.tuan_la_lin = finder.castView(view, R.id.tuan_la_lin, "field 'tuan_la_lin'");
    view = finder.findRequiredView(source, R.id.tuan_lin, "field 'tuan_lin'");
    target.tuan_lin = finder.castView(view, R.id.tuan_lin, "field 'tuan_lin'");
    view = finder.findRequiredView(source, R.id.class_bjq, "field 'class_bjq'");
    target.class_bjq = finder.castView(view, R.id.class_bjq, "field 'class_bjq'");
    view = finder.findRequiredView(source, R.id.talk_imag, "field 'talk_imag'");
    target.talk_imag = finder.castView(view, R.id.talk_imag, "field 'talk_imag'");
    view = finder.findRequiredView(source, R.id.lin_bj, "field 'lin_bj'");
    target.lin_bj = finder.castView(view, R.id.lin_bj, "field 'lin_bj'");
    // clears_imag comes last; a layout that lacks only this id still fills every other field
    // before the lookup fails.
    view = finder.findRequiredView(source, R.id.clears_imag, "field 'clears_imag'");
    target.clears_imag = finder.castView(view, R.id.clears_imag, "field 'clears_imag'");
  }

  /**
   * Clears exactly the fields inject filled, in the same order, so a holder kept after its row is
   * gone no longer holds on to the view tree.
   */
  @Override public void reset(T target) {
    // Only fields are nulled; the views themselves and any listeners already set on them are left
    // as they are.
    target.mess_ling = null;
    target.mess_linear = null;
    target.mess_text = null;
    target.mess_text_invis = null;
    target.mess_lay = null;
    target.mess_rel = null;
    target.user_text = null;
    target.user_name = null;
    target.time_str = null;
    target.gridview = null;
    target.video = null;
    target.user_imag = null;
    target.class_text = null;
    target.comment = null;
    target.zan = null;
    target.zan_person = null;
    target.talk_list = null;
    target.video_img_view = null;
    target.fir_lin = null;
    target.pl_lin = null;
    target.zan_imag = null;
    target.zan_imag_sure = null;
    target.change_sure_not = null;
    target.change_sure = null;
    target.fj_list = null;
    target.sing_img = null;
    target.zan_line = null;
    target.sure_tex = null;
    target.mes_zan = null;
    target.mes_sure = null;
    target.fir_tag_imag = null;
    target.sed_tag_imag = null;
    target.mess_tag_tex = null;
    target.mess_tag_cha = null;
    target.change_data = null;
    target.change_tag_data = null;
    target.tuan_la_lin = null;
    target.tuan_lin = null;
    target.class_bjq = null;
    target.talk_imag = null;
    target.lin_bj = null;
    target.clears_imag = null;
  }
}
