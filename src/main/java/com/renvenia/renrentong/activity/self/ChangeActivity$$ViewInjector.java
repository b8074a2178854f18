/*
 * Binds the five views ChangeActivity uses to its fields, and clears them again. inject finds each
 * id in source through the finder, casts the view to the field's declared type and stores it. The
 * quoted field text is what the finder reports if the id is absent or the type does not match.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ChangeActivity$$ViewInjector<T extends ChangeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.nav_titil_text = finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
        target.right_str = finder.castView((View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'"), R.id.right_str, "field 'right_str'");
        target.nav_back_lin = finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
        target.rel_imag = finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
        target.gridView = finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    }

    @Override
    public void reset(T target) {
        // reset nulls every field that inject set, so the activity no longer holds the view tree;
        // these fields stay null until inject runs again.
        target.nav_titil_text = null;
        target.right_str = null;
        target.nav_back_lin = null;
        target.rel_imag = null;
        target.gridView = null;
    }
}
