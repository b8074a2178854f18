/*
 * Binds twelve view fields of CircleActivity from its layout and clears them again. inject
 * resolves each id through the ButterKnife finder against source, then casts the view to the
 * field's declared type; reset sets every one of those fields back to null. The quoted description
 * names the field in the error ButterKnife raises when a required lookup or a cast fails.
 */
package com.renvenia.renrentong.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class CircleActivity$$ViewInjector<T extends CircleActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
        target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
        view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
        target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
        view = (View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
        target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
        view = (View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
        target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
        view = (View) finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
        target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
        view = (View) finder.findRequiredView(source, R.id.circle_intr, "field 'circle_intr'");
        target.circle_intr = finder.castView(view, R.id.circle_intr, "field 'circle_intr'");
        view = (View) finder.findRequiredView(source, R.id.class_text, "field 'class_text'");
        target.class_text = finder.castView(view, R.id.class_text, "field 'class_text'");
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
        target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
        view = (View) finder.findRequiredView(source, R.id.cir_out, "field 'cir_out'");
        target.cir_out = finder.castView(view, R.id.cir_out, "field 'cir_out'");
        view = (View) finder.findRequiredView(source, R.id.class_tex, "field 'class_tex'");
        target.class_tex = finder.castView(view, R.id.class_tex, "field 'class_tex'");
        view = (View) finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
        target.teacher_name = finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
        view = (View) finder.findRequiredView(source, R.id.out_tex, "field 'out_tex'");
        target.out_tex = finder.castView(view, R.id.out_tex, "field 'out_tex'");
    }

    @Override
    public void reset(T target) {
        target.grid_view = null;
        target.nav_titil_text = null;
        target.rel_imag = null;
        target.nav_back_lin = null;
        target.teacher = null;
        target.circle_intr = null;
        target.class_text = null;
        target.scroll_view = null;
        target.cir_out = null;
        target.class_tex = null;
        target.teacher_name = null;
        target.out_tex = null;
    }
}
