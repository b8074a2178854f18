/*
 * Binds the six views that VersionActivity reads to its fields and unbinds them again. inject
 * looks each id up in source, casts the view to the field's declared type and stores it on target.
 * reset sets the same fields back to null, so inject must come first and reset ends the binding.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class VersionActivity$$ViewInjector<T extends VersionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: an absent id fails here with the quoted field name in the message,
    // and no later field is set.
    target.version_fir = finder.castView((View) finder.findRequiredView(source, R.id.version_fir, "field 'version_fir'"), R.id.version_fir, "field 'version_fir'");
    target.upData = finder.castView((View) finder.findRequiredView(source, R.id.upData, "field 'upData'"), R.id.upData, "field 'upData'");
    target.nav_back_lin = finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_titil_text = finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
    target.rel_imag = finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
    target.version_tex = finder.castView((View) finder.findRequiredView(source, R.id.version_tex, "field 'version_tex'"), R.id.version_tex, "field 'version_tex'");
  }

  @Override public void reset(T target) {
    // After reset the activity holds no view references, so any code that still touches these
    // fields gets null.
    target.version_fir = null;
    target.upData = null;
    target.nav_back_lin = null;
    target.nav_titil_text = null;
    target.rel_imag = null;
    target.version_tex = null;
  }
}
