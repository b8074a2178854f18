/*
 * Binds six views of ClassEssaysListActivity's layout to its fields and clears them again. inject
 * looks up each id in source through the finder and casts the view to the field's type. So the
 * layout must supply a ClassListView for common_problems_list and a LinearLayout for seach_lin,
 * and the quoted text labels the field if the lookup or the cast fails.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.ClassListView;

public class ClassEssaysListActivity$$ViewInjector<T extends ClassEssaysListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.nav_titil_text = finder.castView((View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'"), R.id.nav_titil_text, "field 'nav_titil_text'");
        target.right_str = finder.castView((View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'"), R.id.right_str, "field 'right_str'");
        target.nav_back_lin = finder.castView((View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'"), R.id.nav_back_lin, "field 'nav_back_lin'");
        target.rel_imag = finder.castView((View) finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'"), R.id.rel_imag, "field 'rel_imag'");
        target.common_problems_list = finder.castView((View) finder.findRequiredView(source, R.id.common_problems_list, "field 'common_problems_list'"), R.id.common_problems_list, "field 'common_problems_list'");
        target.seach_lin = finder.castView((View) finder.findRequiredView(source, R.id.seach_lin, "field 'seach_lin'"), R.id.seach_lin, "field 'seach_lin'");
    }

    @Override
    public void reset(T target) {
        // reset drops every reference that inject set; the activity's view fields stay null until
        // the next inject.
        target.nav_titil_text = null;
        target.right_str = null;
        target.nav_back_lin = null;
        target.rel_imag = null;
        target.common_problems_list = null;
        target.seach_lin = null;
    }
}
