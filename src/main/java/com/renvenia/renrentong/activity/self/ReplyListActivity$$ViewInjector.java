/*
 * Binds ReplyListActivity's title bar views, its pull-to-refresh reply list and its empty-state
 * block to the activity's fields, and nulls them in reset. Each view is required and cast to the
 * field's type, with the field name given for error messages. The five fields set in inject are
 * the same five cleared in reset.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;

public class ReplyListActivity$$ViewInjector<T extends ReplyListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = (View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = (TextView) finder.castView(view, R.id.right_str, "field 'right_str'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = (LinearLayout) finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = (View) finder.findRequiredView(source, R.id.self_replay_list, "field 'self_replay_list'");
    // The view is cast to the custom DetailPullRefreshListViewMess, so the layout must use that
    // class for this id or the cast fails.
    target.self_replay_list = (DetailPullRefreshListViewMess) finder.castView(view, R.id.self_replay_list, "field 'self_replay_list'");
    view = (View) finder.findRequiredView(source, R.id.seach_lin, "field 'seach_lin'");
    target.seach_lin = (LinearLayout) finder.castView(view, R.id.seach_lin, "field 'seach_lin'");
  }

  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.right_str = null;
    target.nav_back_lin = null;
    target.self_replay_list = null;
    target.seach_lin = null;
  }
}
