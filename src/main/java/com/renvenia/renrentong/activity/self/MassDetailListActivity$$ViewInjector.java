/*
 * Binds the views of the MassDetailListActivity layout to that activity's fields, following the
 * ButterKnife injector pattern, and can clear those fields again. inject looks up each id through
 * the finder, casts the view to the field's type and assigns it. reset sets the same seven fields
 * back to null, so it belongs after inject once the views are no longer wanted.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;

public class MassDetailListActivity$$ViewInjector<T extends com.renvenia.renrentong.activity.self.MassDetailListActivity> implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches for the ids. findRequiredView throws when an id is
     * absent. The description string passed with every lookup names the field in that error and in
     * any cast failure.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
        target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
        view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
        target.right_str = (TextView) finder.castView(view, R.id.right_str, "field 'right_str'");
        view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
        target.nav_back_lin = (LinearLayout) finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
        view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
        target.rel_imag = (RelativeLayout) finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
        view = finder.findRequiredView(source, R.id.common_problems_list, "field 'common_problems_list'");
        target.common_problems_list = (DetailPullRefreshListViewMess) finder.castView(view, R.id.common_problems_list, "field 'common_problems_list'");
        view = finder.findRequiredView(source, R.id.seach_lin, "field 'seach_lin'");
        target.seach_lin = (LinearLayout) finder.castView(view, R.id.seach_lin, "field 'seach_lin'");
        view = finder.findRequiredView(source, R.id.seach_tex, "field 'seach_tex'");
        target.seach_tex = (TextView) finder.castView(view, R.id.seach_tex, "field 'seach_tex'");
    }

    /**
     * Nulls every field that inject filled, so the target stops referencing the views. Any field
     * use after this call sees null.
     */
    @Override public void reset(T target) {
        target.nav_titil_text = null;
        target.right_str = null;
        target.nav_back_lin = null;
        target.rel_imag = null;
        target.common_problems_list = null;
        target.seach_lin = null;
        target.seach_tex = null;
    }
}
