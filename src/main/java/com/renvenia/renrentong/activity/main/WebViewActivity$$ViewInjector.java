/*
 * Binds WebViewActivity's title text, back button, web view and three LinearLayouts by id,
 * attaches a click handler to the back button that calls toBack, and clears the fields again on
 * reset.
 */
package com.renvenia.renrentong.activity.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvenia.renrentong.R;

/**
 * Auto-generated class for injecting views in the activity class
 * com.renvenia.renrentong.activity.main.WebViewActivity
 */
public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {
  
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
    // The description names both the field and the method, because a missing back button breaks
    // both. The listener is a DebouncingOnClickListener, which ignores further clicks until it
    // re-enables itself after the current one, and target is final so the anonymous listener can
    // call toBack on it.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.toBack();
        }
      });
    view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = (WebView) finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = (LinearLayout) finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    view = finder.findRequiredView(source, R.id.un_nek, "field 'un_nek'");
    target.un_nek = (LinearLayout) finder.castView(view, R.id.un_nek, "field 'un_nek'");
    view = finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
    target.un_nekwork = (LinearLayout) finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
  }
  
  /**
   * Only the fields are nulled here; the click listener attached to the back button in inject is
   * not removed.
   */
  @Override public void reset(T target) {
    target.titleText = null;
    target.navBack = null;
    target.recomWebView = null;
    target.linearRecomm = null;
    target.un_nek = null;
    target.un_nekwork = null;
  }
}
