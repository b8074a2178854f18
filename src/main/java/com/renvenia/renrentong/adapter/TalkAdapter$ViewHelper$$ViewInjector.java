/*
 * Binds the four views of TalkAdapter.ViewHelper from a row when ButterKnife.inject runs: three
 * TextViews and a MyTextViewEx for the content. reset sets all four back to null.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.zchat.MyTextViewEx;

public class TalkAdapter$ViewHelper$$ViewInjector<T extends TalkAdapter.ViewHelper>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.uesr_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.uesr_text, "field 'uesr_text'"), R.id.uesr_text, "field 'uesr_text'");
    target.com_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.com_text, "field 'com_text'"), R.id.com_text, "field 'com_text'");
    target.friend_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.friend_text, "field 'friend_text'"), R.id.friend_text, "field 'friend_text'");
    target.content_text = (MyTextViewEx) finder.castView((View) finder.findRequiredView(source, R.id.content_text, "field 'content_text'"), R.id.content_text, "field 'content_text'");
  }

  @Override
  public void reset(T target) {
    target.uesr_text = null;
    target.com_text = null;
    target.friend_text = null;
    target.content_text = null;
  }
}
