/*
 * Fills the 42 view fields of a MessAdapter.ViewHelper from one post row, and clears them again.
 * inject looks up each id in the source view through the ButterKnife Finder and casts it to the
 * field's declared type, in ViewHelper's field order. reset nulls the same 42 fields. The
 * ViewHelper constructor calls ButterKnife.inject(this, view), which reaches this class by its
 * name, so a helper is fully populated before getView uses it.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class MessAdapter$ViewHelper$$ViewInjector<T extends MessAdapter.ViewHelper> implements ButterKnife.Injector<T> {

  /**
   * Every lookup here is required. If activity_mess_item_layout lacks any of these ids,
   * findRequiredView throws naming the quoted field, and no later field is assigned. castView
   * throws the same way when the found view is not the field's type; for example, gridview must be
   * an MGridViews and talk_list a MainListView.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mess_ling, "field 'mess_ling'");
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
    // user_text receives the clickable @-mention spans, while user_name receives the author's
    // plain name.
    view = finder.findRequiredView(source, R.id.user_text, "field 'user_text'");
    target.user_text = finder.castView(view, R.id.user_text, "field 'user_text'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.time_str, "field 'time_str'");
    target.time_str = finder.castView(view, R.id.time_str, "field 'time_str'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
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
    // talk_list and fj_list are both MainListView; getView gives them a fresh TalkAdapters and
    // CirclefjAdapter on every bind.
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
    // zan_imag_sure, change_sure, zan_line, mes_zan and mes_sure are set only by this injection.
    // getView's own findViewById pass does not look them up, so removing one of these lines leaves
    // getView calling methods on a null field.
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
    // mes_zan and mes_sure are the tap targets for the like and confirm requests, so both must
    // resolve for every post row.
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
    // tuan_la_lin and tuan_lin also come only from here, and getView sets their visibility on
    // every post it binds.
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
    view = finder.findRequiredView(source, R.id.clears_imag, "field 'clears_imag'");
    target.clears_imag = finder.castView(view, R.id.clears_imag, "field 'clears_imag'");
  }

  /**
   * Clears exactly the fields inject set. A field added to ViewHelper needs a line in both
   * methods, or it keeps its view after reset.
   */
  @Override public void reset(T target) {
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
