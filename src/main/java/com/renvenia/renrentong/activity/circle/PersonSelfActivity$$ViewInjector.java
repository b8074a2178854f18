/*
 * Binds every view field of PersonSelfActivity to the view with the matching id, and clears those
 * fields again later. ButterKnife calls inject with a Finder and a source; each id is looked up in
 * the source, cast, and assigned to the field of the same name on the target. Later, reset sets
 * all twenty-nine fields back to null. The names and ids here must stay in step with the
 * @InjectView fields of the activity and with its layout, because every lookup is required.
 */
package com.renvenia.renrentong.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * The bound on T lets this injector fill a PersonSelfActivity or any subclass of it. It writes the
 * fields directly, so they must stay non-private and in the same package.
 */
public class PersonSelfActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.circle.PersonSelfActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in declaration order and stops at the first failure. findRequiredView fails
   * when the id is absent from source, and castView fails when the view is not of the field's
   * type. The quoted field name is passed to both so the error names the field, and fields after
   * the failing one stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value matters only until castView hands it to the
    // target field.
    View view;
    // The view found under R.id.nav_back_lin is cast to LinearLayout, the declared type of
    // target.nav_back_lin, before it is stored; every following pair works the same way with its
    // own type.
    view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = finder.castView(view, R.id.right_str, "field 'right_str'");
    view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
    target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
    view = finder.findRequiredView(source, R.id.button_lin, "field 'button_lin'");
    target.button_lin = finder.castView(view, R.id.button_lin, "field 'button_lin'");
    view = finder.findRequiredView(source, R.id.self_imag, "field 'self_imag'");
    target.self_imag = finder.castView(view, R.id.self_imag, "field 'self_imag'");
    view = finder.findRequiredView(source, R.id.name_tex, "field 'name_tex'");
    target.name_tex = finder.castView(view, R.id.name_tex, "field 'name_tex'");
    view = finder.findRequiredView(source, R.id.sex_tex, "field 'sex_tex'");
    target.sex_tex = finder.castView(view, R.id.sex_tex, "field 'sex_tex'");
    view = finder.findRequiredView(source, R.id.birt_tex, "field 'birt_tex'");
    target.birt_tex = finder.castView(view, R.id.birt_tex, "field 'birt_tex'");
    view = finder.findRequiredView(source, R.id.schol_txe, "field 'schol_txe'");
    target.schol_txe = finder.castView(view, R.id.schol_txe, "field 'schol_txe'");
    view = finder.findRequiredView(source, R.id.class_tex, "field 'class_tex'");
    target.class_tex = finder.castView(view, R.id.class_tex, "field 'class_tex'");
    view = finder.findRequiredView(source, R.id.tex_id, "field 'tex_id'");
    target.tex_id = finder.castView(view, R.id.tex_id, "field 'tex_id'");
    view = finder.findRequiredView(source, R.id.tell_tex, "field 'tell_tex'");
    target.tell_tex = finder.castView(view, R.id.tell_tex, "field 'tell_tex'");
    view = finder.findRequiredView(source, R.id.email_str, "field 'email_str'");
    target.email_str = finder.castView(view, R.id.email_str, "field 'email_str'");
    view = finder.findRequiredView(source, R.id.person_img, "field 'person_img'");
    target.person_img = finder.castView(view, R.id.person_img, "field 'person_img'");
    view = finder.findRequiredView(source, R.id.person_lin, "field 'person_lin'");
    target.person_lin = finder.castView(view, R.id.person_lin, "field 'person_lin'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.km_id, "field 'km_id'");
    target.km_id = finder.castView(view, R.id.km_id, "field 'km_id'");
    view = finder.findRequiredView(source, R.id.km_lin, "field 'km_lin'");
    target.km_lin = finder.castView(view, R.id.km_lin, "field 'km_lin'");
    view = finder.findRequiredView(source, R.id.class_tea_view, "field 'class_tea_view'");
    target.class_tea_view = finder.castView(view, R.id.class_tea_view, "field 'class_tea_view'");
    view = finder.findRequiredView(source, R.id.place_id, "field 'place_id'");
    target.place_id = finder.castView(view, R.id.place_id, "field 'place_id'");
    view = finder.findRequiredView(source, R.id.friend_texs, "field 'friend_texs'");
    target.friend_texs = finder.castView(view, R.id.friend_texs, "field 'friend_texs'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
    target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
    view = finder.findRequiredView(source, R.id.tex_id_rl, "field 'tex_id_rl'");
    target.tex_id_rl = finder.castView(view, R.id.tex_id_rl, "field 'tex_id_rl'");
    view = finder.findRequiredView(source, R.id.tell_tex_rl, "field 'tell_tex_rl'");
    target.tell_tex_rl = finder.castView(view, R.id.tell_tex_rl, "field 'tell_tex_rl'");
    view = finder.findRequiredView(source, R.id.email_str_rl, "field 'email_str_rl'");
    target.email_str_rl = finder.castView(view, R.id.email_str_rl, "field 'email_str_rl'");
    view = finder.findRequiredView(source, R.id.place_id_rl, "field 'place_id_rl'");
    target.place_id_rl = finder.castView(view, R.id.place_id_rl, "field 'place_id_rl'");
    view = finder.findRequiredView(source, R.id.birt_rl, "field 'birt_rl'");
    target.birt_rl = finder.castView(view, R.id.birt_rl, "field 'birt_rl'");
    view = finder.findRequiredView(source, R.id.space_view_01, "field 'space_view_01'");
    target.space_view_01 = finder.castView(view, R.id.space_view_01, "field 'space_view_01'");
    view = finder.findRequiredView(source, R.id.space_view_02, "field 'space_view_02'");
    target.space_view_02 = finder.castView(view, R.id.space_view_02, "field 'space_view_02'");
  }

  /**
   * Drops each reference that inject set, in the same order, so the target no longer holds its
   * views. Nothing else is touched, and any of these fields read after this call is null.
   */
  @Override public void reset(T target) {
    target.nav_back_lin = null;
    target.right_str = null;
    target.rel_imag = null;
    target.button_lin = null;
    target.self_imag = null;
    target.name_tex = null;
    target.sex_tex = null;
    target.birt_tex = null;
    target.schol_txe = null;
    target.class_tex = null;
    target.tex_id = null;
    target.tell_tex = null;
    target.email_str = null;
    target.person_img = null;
    target.person_lin = null;
    target.nav_titil_text = null;
    target.km_id = null;
    target.km_lin = null;
    target.class_tea_view = null;
    target.place_id = null;
    target.friend_texs = null;
    target.right_img = null;
    target.tex_id_rl = null;
    target.tell_tex_rl = null;
    target.email_str_rl = null;
    target.place_id_rl = null;
    target.birt_rl = null;
    target.space_view_01 = null;
    target.space_view_02 = null;
  }
}
