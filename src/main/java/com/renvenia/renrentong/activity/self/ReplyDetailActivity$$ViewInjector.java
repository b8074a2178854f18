/*
 * Binds ReplyDetailActivity's layout views to its package-visible fields and clears them again,
 * following the ButterKnife injector contract. inject looks up each view by resource id through
 * the supplied Finder, requires it to exist, and casts it to the field's declared type. reset sets
 * those same thirteen fields back to null. The two methods must stay in step, so adding a view
 * means editing both.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ReplyDetailActivity$$ViewInjector<T extends ReplyDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is followed by a cast against the same id. The description string is passed along
   * so that a missing view or a type mismatch raises an error naming the field. The single local
   * view is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = (View) finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
    target.right_str = (TextView) finder.castView(view, R.id.right_str, "field 'right_str'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
    target.nav_back_lin = (LinearLayout) finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
    view = (View) finder.findRequiredView(source, R.id.replay_detail_flog, "field 'replay_detail_flog'");
    target.replay_detail_flog = (TextView) finder.castView(view, R.id.replay_detail_flog, "field 'replay_detail_flog'");
    view = (View) finder.findRequiredView(source, R.id.release_time, "field 'release_time'");
    target.release_time = (TextView) finder.castView(view, R.id.release_time, "field 'release_time'");
    view = (View) finder.findRequiredView(source, R.id.problem_detail, "field 'problem_detail'");
    target.problem_detail = (TextView) finder.castView(view, R.id.problem_detail, "field 'problem_detail'");
    view = (View) finder.findRequiredView(source, R.id.replay_detail_list, "field 'replay_detail_list'");
    target.replay_detail_list = (ListView) finder.castView(view, R.id.replay_detail_list, "field 'replay_detail_list'");
    view = (View) finder.findRequiredView(source, R.id.replay_no, "field 'replay_no'");
    target.replay_no = (LinearLayout) finder.castView(view, R.id.replay_no, "field 'replay_no'");
    view = (View) finder.findRequiredView(source, R.id.problem_lin, "field 'problem_lin'");
    target.problem_lin = (LinearLayout) finder.castView(view, R.id.problem_lin, "field 'problem_lin'");
    view = (View) finder.findRequiredView(source, R.id.problem_img1, "field 'problem_img1'");
    target.problem_img1 = (ImageView) finder.castView(view, R.id.problem_img1, "field 'problem_img1'");
    view = (View) finder.findRequiredView(source, R.id.problem_img2, "field 'problem_img2'");
    target.problem_img2 = (ImageView) finder.castView(view, R.id.problem_img2, "field 'problem_img2'");
    view = (View) finder.findRequiredView(source, R.id.problem_img3, "field 'problem_img3'");
    target.problem_img3 = (ImageView) finder.castView(view, R.id.problem_img3, "field 'problem_img3'");
    view = (View) finder.findRequiredView(source, R.id.problem_img4, "field 'problem_img4'");
    target.problem_img4 = (ImageView) finder.castView(view, R.id.problem_img4, "field 'problem_img4'");
  }

  /**
   * Drops every reference set by inject so the target no longer holds its views. A field added to
   * inject but left out here would stay set after reset.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.right_str = null;
    target.nav_back_lin = null;
    target.replay_detail_flog = null;
    target.release_time = null;
    target.problem_detail = null;
    target.replay_detail_list = null;
    target.replay_no = null;
    target.problem_lin = null;
    target.problem_img1 = null;
    target.problem_img2 = null;
    target.problem_img3 = null;
    target.problem_img4 = null;
  }
}
