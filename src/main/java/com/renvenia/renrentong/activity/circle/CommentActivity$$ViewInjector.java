/*
 * Binds each view field of a CommentActivity to the view with the matching resource id, and clears
 * the same fields again. inject runs one pair of calls per field: findRequiredView looks the id up
 * in source, then castView checks it against the field's declared type before the assignment. A
 * missing id or a view of the wrong class throws at that step, so any later fields stay unbound.
 * reset sets every field that inject assigns back to null. Because of this, code in the activity
 * that runs after a reset finds null views.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.base.wedget.MainListView;
import com.renvenia.renrentong.zchat.FaceRelativeLayout;
import com.renvenia.renrentong.zchat.MyTextViewEx;

/**
 * T is bounded by CommentActivity, so any subclass can be injected. Being in the activity's
 * package lets it assign the activity's package-private view fields directly.
 */
public class CommentActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.circle.CommentActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches for ids, and target receives the views. The order of
   * the pairs does not matter for correctness, but the first failing lookup aborts the rest.
   * CommentActivity.onCreate reads several of these fields right after super.onCreate, so this
   * must have run before then.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses the same pattern. The id and the description string are passed both to the
    // lookup and to the cast, and the description names the field that any error refers to.
    view = (View) finder.findRequiredView(source, R.id.mess_linear, "field 'mess_linear'");
    target.mess_linear = (LinearLayout) finder.castView(view, R.id.mess_linear, "field 'mess_linear'");
    view = (View) finder.findRequiredView(source, R.id.mess_text, "field 'mess_text'");
    target.mess_text = (TextView) finder.castView(view, R.id.mess_text, "field 'mess_text'");
    view = (View) finder.findRequiredView(source, R.id.mess_text_invis, "field 'mess_text_invis'");
    target.mess_text_invis = (TextView) finder.castView(view, R.id.mess_text_invis, "field 'mess_text_invis'");
    view = (View) finder.findRequiredView(source, R.id.mess_lay, "field 'mess_lay'");
    target.mess_lay = (LinearLayout) finder.castView(view, R.id.mess_lay, "field 'mess_lay'");
    view = (View) finder.findRequiredView(source, R.id.mess_rel, "field 'mess_rel'");
    target.mess_rel = (RelativeLayout) finder.castView(view, R.id.mess_rel, "field 'mess_rel'");
    view = (View) finder.findRequiredView(source, R.id.user_text, "field 'user_text'");
    target.user_text = (TextView) finder.castView(view, R.id.user_text, "field 'user_text'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (TextView) finder.castView(view, R.id.user_name, "field 'user_name'");
    view = (View) finder.findRequiredView(source, R.id.time_str, "field 'time_str'");
    target.time_str = (TextView) finder.castView(view, R.id.time_str, "field 'time_str'");
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    // castView verifies the view is an MGridViews before the assignment. A layout that used a
    // plain grid view for this id would fail here rather than later.
    target.gridview = (MGridViews) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = (View) finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = (RelativeLayout) finder.castView(view, R.id.video, "field 'video'");
    view = (View) finder.findRequiredView(source, R.id.user_imag, "field 'user_imag'");
    target.user_imag = (ImageView) finder.castView(view, R.id.user_imag, "field 'user_imag'");
    view = (View) finder.findRequiredView(source, R.id.class_text, "field 'class_text'");
    // class_text needs the MyTextViewEx type because the activity calls insertGif on it, which a
    // plain TextView lacks.
    target.class_text = (MyTextViewEx) finder.castView(view, R.id.class_text, "field 'class_text'");
    view = (View) finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (TextView) finder.castView(view, R.id.comment, "field 'comment'");
    view = (View) finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = (TextView) finder.castView(view, R.id.zan, "field 'zan'");
    view = (View) finder.findRequiredView(source, R.id.zan_person, "field 'zan_person'");
    target.zan_person = (TextView) finder.castView(view, R.id.zan_person, "field 'zan_person'");
    view = (View) finder.findRequiredView(source, R.id.talk_list, "field 'talk_list'");
    // talk_list and the later fj_list share the MainListView type but are separate ids. They hold
    // the comment thread and the file attachments respectively.
    target.talk_list = (MainListView) finder.castView(view, R.id.talk_list, "field 'talk_list'");
    view = (View) finder.findRequiredView(source, R.id.video_img_view, "field 'video_img_view'");
    target.video_img_view = (ImageView) finder.castView(view, R.id.video_img_view, "field 'video_img_view'");
    view = (View) finder.findRequiredView(source, R.id.pl_lin, "field 'pl_lin'");
    target.pl_lin = (LinearLayout) finder.castView(view, R.id.pl_lin, "field 'pl_lin'");
    view = (View) finder.findRequiredView(source, R.id.zan_imag, "field 'zan_imag'");
    target.zan_imag = (ImageView) finder.castView(view, R.id.zan_imag, "field 'zan_imag'");
    view = (View) finder.findRequiredView(source, R.id.zan_imag_sure, "field 'zan_imag_sure'");
    target.zan_imag_sure = (ImageView) finder.castView(view, R.id.zan_imag_sure, "field 'zan_imag_sure'");
    view = (View) finder.findRequiredView(source, R.id.change_sure_not, "field 'change_sure_not'");
    target.change_sure_not = (ImageView) finder.castView(view, R.id.change_sure_not, "field 'change_sure_not'");
    view = (View) finder.findRequiredView(source, R.id.change_sure, "field 'change_sure'");
    target.change_sure = (ImageView) finder.castView(view, R.id.change_sure, "field 'change_sure'");
    view = (View) finder.findRequiredView(source, R.id.fj_list, "field 'fj_list'");
    target.fj_list = (MainListView) finder.castView(view, R.id.fj_list, "field 'fj_list'");
    view = (View) finder.findRequiredView(source, R.id.sing_img, "field 'sing_img'");
    target.sing_img = (ImageView) finder.castView(view, R.id.sing_img, "field 'sing_img'");
    view = (View) finder.findRequiredView(source, R.id.zan_line, "field 'zan_line'");
    target.zan_line = (LinearLayout) finder.castView(view, R.id.zan_line, "field 'zan_line'");
    view = (View) finder.findRequiredView(source, R.id.sure_tex, "field 'sure_tex'");
    target.sure_tex = (TextView) finder.castView(view, R.id.sure_tex, "field 'sure_tex'");
    view = (View) finder.findRequiredView(source, R.id.mes_zan, "field 'mes_zan'");
    target.mes_zan = (RelativeLayout) finder.castView(view, R.id.mes_zan, "field 'mes_zan'");
    view = (View) finder.findRequiredView(source, R.id.mes_sure, "field 'mes_sure'");
    target.mes_sure = (RelativeLayout) finder.castView(view, R.id.mes_sure, "field 'mes_sure'");
    view = (View) finder.findRequiredView(source, R.id.fir_tag_imag, "field 'fir_tag_imag'");
    target.fir_tag_imag = (ImageView) finder.castView(view, R.id.fir_tag_imag, "field 'fir_tag_imag'");
    view = (View) finder.findRequiredView(source, R.id.sed_tag_imag, "field 'sed_tag_imag'");
    target.sed_tag_imag = (ImageView) finder.castView(view, R.id.sed_tag_imag, "field 'sed_tag_imag'");
    view = (View) finder.findRequiredView(source, R.id.mess_tag_tex, "field 'mess_tag_tex'");
    target.mess_tag_tex = (LinearLayout) finder.castView(view, R.id.mess_tag_tex, "field 'mess_tag_tex'");
    view = (View) finder.findRequiredView(source, R.id.mess_tag_cha, "field 'mess_tag_cha'");
    target.mess_tag_cha = (LinearLayout) finder.castView(view, R.id.mess_tag_cha, "field 'mess_tag_cha'");
    view = (View) finder.findRequiredView(source, R.id.change_data, "field 'change_data'");
    target.change_data = (LinearLayout) finder.castView(view, R.id.change_data, "field 'change_data'");
    view = (View) finder.findRequiredView(source, R.id.change_tag_data, "field 'change_tag_data'");
    target.change_tag_data = (LinearLayout) finder.castView(view, R.id.change_tag_data, "field 'change_tag_data'");
    view = (View) finder.findRequiredView(source, R.id.tuan_la_lin, "field 'tuan_la_lin'");
    target.tuan_la_lin = (LinearLayout) finder.castView(view, R.id.tuan_la_lin, "field 'tuan_la_lin'");
    view = (View) finder.findRequiredView(source, R.id.tuan_lin, "field 'tuan_lin'");
    target.tuan_lin = (LinearLayout) finder.castView(view, R.id.tuan_lin, "field 'tuan_lin'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = (LinearLayout) finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = (View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = (RelativeLayout) finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    // The comment input field. The activity reads its text for reply requests and changes its hint
    // when a reply target is chosen.
    view = (View) finder.findRequiredView(source, R.id.et_sendmessage, "field 'et_sendmessage'");
    target.et_sendmessage = (EditText) finder.castView(view, R.id.et_sendmessage, "field 'et_sendmessage'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    // btn_send and the other clickable views bound here get their click listeners only in
    // CommentActivity, not in this injector.
    target.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = (View) finder.findRequiredView(source, R.id.class_bjq, "field 'class_bjq'");
    target.class_bjq = (LinearLayout) finder.castView(view, R.id.class_bjq, "field 'class_bjq'");
    view = (View) finder.findRequiredView(source, R.id.lin_bj, "field 'lin_bj'");
    target.lin_bj = (LinearLayout) finder.castView(view, R.id.lin_bj, "field 'lin_bj'");
    view = (View) finder.findRequiredView(source, R.id.talk_imag, "field 'talk_imag'");
    target.talk_imag = (ImageView) finder.castView(view, R.id.talk_imag, "field 'talk_imag'");
    view = (View) finder.findRequiredView(source, R.id.clears_imag, "field 'clears_imag'");
    target.clears_imag = (ImageView) finder.castView(view, R.id.clears_imag, "field 'clears_imag'");
    // Here the resource id is capitalised (FaceRelativeLayout) while the field is
    // faceRelativeLayout. The description string follows the field name, not the id.
    view = (View) finder.findRequiredView(source, R.id.FaceRelativeLayout, "field 'faceRelativeLayout'");
    target.faceRelativeLayout = (FaceRelativeLayout) finder.castView(view, R.id.FaceRelativeLayout, "field 'faceRelativeLayout'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order. CommentActivity.initComent
   * checks zan for null and returns early, so a re-render after this reset does not touch cleared
   * views.
   */
  @Override public void reset(T target) {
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
    target.nav_back_lin = null;
    target.nav_titil_text = null;
    target.rel_imag = null;
    target.et_sendmessage = null;
    target.btn_send = null;
    target.class_bjq = null;
    target.lin_bj = null;
    target.talk_imag = null;
    target.clears_imag = null;
    target.faceRelativeLayout = null;
  }
}
