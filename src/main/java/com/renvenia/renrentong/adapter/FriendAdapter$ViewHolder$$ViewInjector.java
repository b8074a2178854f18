/*
 * Binds the four views of a FriendAdapter row holder: the letter header container cate_lin, its
 * catalog label, the name label and the logo image. Each is found by id in source and cast to its
 * field's type, and reset nulls all four. A missing id fails inject with the quoted field name.
 */
package com.renvenia.renrentong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

public class FriendAdapter$ViewHolder$$ViewInjector<T extends FriendAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.cate_lin = finder.castView((View) finder.findRequiredView(source, R.id.cate_lin, "field 'cate_lin'"), R.id.cate_lin, "field 'cate_lin'");
    target.catalog = finder.castView((View) finder.findRequiredView(source, R.id.catalog, "field 'catalog'"), R.id.catalog, "field 'catalog'");
    target.type_name_text = finder.castView((View) finder.findRequiredView(source, R.id.type_name_text, "field 'type_name_text'"), R.id.type_name_text, "field 'type_name_text'");
    target.logo_ico = finder.castView((View) finder.findRequiredView(source, R.id.logo_ico, "field 'logo_ico'"), R.id.logo_ico, "field 'logo_ico'");
  }

  @Override public void reset(T target) {
    target.cate_lin = null;
    target.catalog = null;
    target.type_name_text = null;
    target.logo_ico = null;
  }
}
