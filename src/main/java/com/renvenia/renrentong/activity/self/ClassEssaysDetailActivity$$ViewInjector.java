/*
 * Fills the seven view fields of ClassEssaysDetailActivity from its layout and empties them again.
 * For each id, inject asks the finder for the view in source, casts it to the field's type and
 * assigns it. If the view is missing or has the wrong type, the quoted text names the field in the
 * finder's error. In the activity, the three massage_detail views receive the note's title, time
 * line and body.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ClassEssaysDetailActivity$$ViewInjector<T extends ClassEssaysDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.nav_titil_text = finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
        target.right_str = finder.castView((View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'"), R.id.right_str, "field 'right_str'");
        target.nav_back_lin = finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
        target.rel_imag = finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
        target.massage_detail_title = finder.castView((View) finder.findRequiredView(source, R.id.massage_detail_title, "field 'massage_detail_title'"), R.id.massage_detail_title, "field 'massage_detail_title'");
        target.massage_detail_time = finder.castView((View) finder.findRequiredView(source, R.id.massage_detail_time, "field 'massage_detail_time'"), R.id.massage_detail_time, "field 'massage_detail_time'");
        target.massage_detail_content = finder.castView((View) finder.findRequiredView(source, R.id.massage_detail_content, "field 'massage_detail_content'"), R.id.massage_detail_content, "field 'massage_detail_content'");
    }

    @Override
    public void reset(T target) {
        // Clearing all seven references after unbinding keeps the activity from holding on to the
        // old view hierarchy.
        target.nav_titil_text = null;
        target.right_str = null;
        target.nav_back_lin = null;
        target.rel_imag = null;
        target.massage_detail_title = null;
        target.massage_detail_time = null;
        target.massage_detail_content = null;
    }
}
