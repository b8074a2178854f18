/*
 * Binds the seven row views of SelfReplayDetailAdapter.ViewHelper by resource id and clears them
 * again. ButterKnife.inject, called from the ViewHelper constructor, finds this class by its name
 * and calls inject with the inflated row as the source. reset undoes that binding.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class SelfReplayDetailAdapter$ViewHelper$$ViewInjector<T extends SelfReplayDetailAdapter.ViewHelper>
    implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up with findRequiredView, so a row layout without one of these ids makes
   * injection throw instead of leaving the field null. castView then checks the found view against
   * the field's type.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.replay_detail_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.replay_detail_time, "field 'replay_detail_time'"), R.id.replay_detail_time, "field 'replay_detail_time'");
    target.replay_detail_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.replay_detail_content, "field 'replay_detail_content'"), R.id.replay_detail_content, "field 'replay_detail_content'");
    target.replay_img = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.replay_img, "field 'replay_img'"), R.id.replay_img, "field 'replay_img'");
    target.replay_img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.replay_img1, "field 'replay_img1'"), R.id.replay_img1, "field 'replay_img1'");
    target.replay_img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.replay_img2, "field 'replay_img2'"), R.id.replay_img2, "field 'replay_img2'");
    target.replay_img3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.replay_img3, "field 'replay_img3'"), R.id.replay_img3, "field 'replay_img3'");
    target.replay_img4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.replay_img4, "field 'replay_img4'"), R.id.replay_img4, "field 'replay_img4'");
  }

  /**
   * Drops every view reference set by inject, so the holder no longer keeps the row's views alive.
   */
  @Override
  public void reset(T target) {
    target.replay_detail_time = null;
    target.replay_detail_content = null;
    target.replay_img = null;
    target.replay_img1 = null;
    target.replay_img2 = null;
    target.replay_img3 = null;
    target.replay_img4 = null;
  }
}
