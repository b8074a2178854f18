/*
 * Binds the nine views that LoginMainActivity marks with @InjectView to their layout ids, and
 * clears them again. inject looks up each id in the source through the ButterKnife finder and
 * assigns the cast view to the matching package-private field. reset sets the same fields back to
 * null.
 */
package com.renvenia.renrentong.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * Sits in the activity's package so it can assign the package-private fields directly; the type
 * bound lets one injector serve LoginMainActivity and its subclasses.
 */
public class LoginMainActivity$$ViewInjector<T extends LoginMainActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: if an id is absent from source, the finder fails and names the
     * quoted field in its message rather than leaving the field null, so removing a view from the
     * layout breaks injection.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_lay, "field 'login_lay'");
        target.login_lay = finder.castView(view, R.id.login_lay, "field 'login_lay'");
        view = finder.findRequiredView(source, R.id.education_id, "field 'education_id'");
        target.education_id = finder.castView(view, R.id.education_id, "field 'education_id'");
        view = finder.findRequiredView(source, R.id.education_password, "field 'education_password'");
        target.education_password = finder.castView(view, R.id.education_password, "field 'education_password'");
        view = finder.findRequiredView(source, R.id.education_ids, "field 'education_ids'");
        target.education_ids = finder.castView(view, R.id.education_ids, "field 'education_ids'");
        view = finder.findRequiredView(source, R.id.education_passwords, "field 'education_passwords'");
        target.education_passwords = finder.castView(view, R.id.education_passwords, "field 'education_passwords'");
        view = finder.findRequiredView(source, R.id.lll, "field 'lll'");
        target.lll = finder.castView(view, R.id.lll, "field 'lll'");
        view = finder.findRequiredView(source, R.id.close_img, "field 'close_img'");
        target.close_img = finder.castView(view, R.id.close_img, "field 'close_img'");
        view = finder.findRequiredView(source, R.id.see_img, "field 'see_img'");
        target.see_img = finder.castView(view, R.id.see_img, "field 'see_img'");
        view = finder.findRequiredView(source, R.id.wel_scroll, "field 'wel_scroll'");
        target.wel_scroll = finder.castView(view, R.id.wel_scroll, "field 'wel_scroll'");
    }

    /**
     * Nulls exactly the fields that inject sets, so the target no longer references the views; any
     * field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.login_lay = null;
        target.education_id = null;
        target.education_password = null;
        target.education_ids = null;
        target.education_passwords = null;
        target.lll = null;
        target.close_img = null;
        target.see_img = null;
        target.wel_scroll = null;
    }
}
