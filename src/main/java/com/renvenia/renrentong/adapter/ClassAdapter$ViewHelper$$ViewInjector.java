/*
 * Binds the four text views of a ClassAdapter row holder from the row view: teasText,
 * text_content, text_page and text_paged, each cast to its field's type. reset sets all four back
 * to null. A missing id stops inject with the quoted field name and leaves the later fields unset.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class ClassAdapter$ViewHelper$$ViewInjector<T extends ClassAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.teasText = finder.castView((View) finder.findRequiredView(source, R.id.teasText, "field 'teasText'"), R.id.teasText, "field 'teasText'");
    target.text_content = finder.castView((View) finder.findRequiredView(source, R.id.text_content, "field 'text_content'"), R.id.text_content, "field 'text_content'");
    target.text_page = finder.castView((View) finder.findRequiredView(source, R.id.text_page, "field 'text_page'"), R.id.text_page, "field 'text_page'");
    target.text_paged = finder.castView((View) finder.findRequiredView(source, R.id.text_paged, "field 'text_paged'"), R.id.text_paged, "field 'text_paged'");
  }

  @Override public void reset(T target) {
    target.teasText = null;
    target.text_content = null;
    target.text_page = null;
    target.text_paged = null;
  }
}
