/*
 * Butter Knife injector for CircleFragment. inject looks up eight views in the given source by
 * resource id, casts each one to its field's type and assigns it. reset sets those same fields
 * back to null. The fragment's @InjectView fields are the targets, so both method bodies have to
 * list the same fields.
 */
package com.renvenia.renrentong.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;

public class CircleFragment$$ViewInjector<T extends CircleFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView raises an error naming the field when the id is absent, and castView does
    // the same when the view has another type, so a layout missing any of these ids cannot be
    // injected.
    target.back_lin = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.back_lin, "field 'back_lin'"), R.id.back_lin, "field 'back_lin'"));
    target.class_lin = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.class_lin, "field 'class_lin'"), R.id.class_lin, "field 'class_lin'"));
    target.main_lins = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.main_lins, "field 'main_lins'"), R.id.main_lins, "field 'main_lins'"));
    target.messListView = ((DetailPullRefreshListViewMess)finder.castView((View)finder.findRequiredView(source, R.id.mess_list, "field 'messListView'"), R.id.mess_list, "field 'messListView'"));
    target.add_friend = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.add_friend, "field 'add_friend'"), R.id.add_friend, "field 'add_friend'"));
    target.state_img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.state_img, "field 'state_img'"), R.id.state_img, "field 'state_img'"));
    target.class_head = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.class_head, "field 'class_head'"), R.id.class_head, "field 'class_head'"));
    target.class_img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.class_img, "field 'class_img'"), R.id.class_img, "field 'class_img'"));
  }

  @Override
  public void reset(T target)
  {
    // Nulling every field lets the old view hierarchy be released once the views are torn down.
    // Any field added to inject needs a matching null here.
    target.back_lin = null;
    target.class_lin = null;
    target.main_lins = null;
    target.messListView = null;
    target.add_friend = null;
    target.state_img = null;
    target.class_head = null;
    target.class_img = null;
  }
}
