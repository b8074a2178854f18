/*
 * Binds the activity's layout views to its fields, and later clears them. inject looks up each
 * view by its resource id inside source, casts it to the field's declared type and stores it on
 * target. reset sets the same fields back to null. Each lookup goes through ButterKnife's
 * required-view path, so a missing id or a view of the wrong type stops injection with an error
 * naming the field in its description string. inject and reset must stay a matching pair: a field
 * added to one belongs in the other.
 */
package com.renvenia.renrentong.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;

/**
 * Generic over T so the same injector serves TagStatisticsActivity and any subclass; it writes the
 * activity's package-private fields directly.
 */
public class TagStatisticsActivity$$ViewInjector<T extends TagStatisticsActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// tag_list is the custom pull-refresh list; the cast fails if the layout holds a different
		// widget under this id.
		target.tag_list = (DetailPullRefreshListViewMess) finder
				.castView(
						(View) finder.findRequiredView(source, R.id.tag_list,
								"field 'tag_list'"), R.id.tag_list,
						"field 'tag_list'");
		target.tag_statistios = (LinearLayout) finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.tag_statistios, "field 'tag_statistios'"),
						R.id.tag_statistios, "field 'tag_statistios'");
		target.trend_popu_down = (LinearLayout) finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.trend_popu_down, "field 'trend_popu_down'"),
						R.id.trend_popu_down, "field 'trend_popu_down'");
		// trend_view is kept as a plain View, so it needs no castView; the activity uses it as the
		// anchor the filter popup drops below.
		target.trend_view = (View) finder.findRequiredView(source,
				R.id.trend_view, "field 'trend_view'");
		target.trend_tag = (LinearLayout) finder
				.castView(
						(View) finder.findRequiredView(source, R.id.trend_tag,
								"field 'trend_tag'"), R.id.trend_tag,
						"field 'trend_tag'");
		target.trend_sure = (LinearLayout) finder
				.castView(
						(View) finder.findRequiredView(source, R.id.trend_sure,
								"field 'trend_sure'"), R.id.trend_sure,
						"field 'trend_sure'");
		target.trend_time = (LinearLayout) finder
				.castView(
						(View) finder.findRequiredView(source, R.id.trend_time,
								"field 'trend_time'"), R.id.trend_time,
						"field 'trend_time'");
		target.trend_hd = (LinearLayout) finder.castView(
				(View) finder
						.findRequiredView(source, R.id.trend_hd, "field 'trend_hd'"),
				R.id.trend_hd, "field 'trend_hd'");
		// et_keyWord holds the search text the activity reads when tv_cancel is tapped.
		target.et_keyWord = (EditText) finder.castView(
				(View) finder
						.findRequiredView(source, R.id.et_keyWord, "field 'et_keyWord'"),
				R.id.et_keyWord, "field 'et_keyWord'");
		target.trend_lab = (TextView) finder.castView(
				(View) finder
						.findRequiredView(source, R.id.trend_lab, "field 'trend_lab'"),
				R.id.trend_lab, "field 'trend_lab'");
		target.sj_img = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.sj_img,
						"field 'sj_img'"), R.id.sj_img, "field 'sj_img'");
		target.sur_tex = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.sur_tex,
						"field 'sur_tex'"), R.id.sur_tex, "field 'sur_tex'");
		target.sur_img = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.sur_img,
						"field 'sur_img'"), R.id.sur_img, "field 'sur_img'");
		target.time_tex = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.time_tex,
						"field 'time_tex'"), R.id.time_tex, "field 'time_tex'");
		target.time_imag = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.time_imag,
						"field 'time_imag'"), R.id.time_imag, "field 'time_imag'");
		target.hd_tex = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.hd_tex,
						"field 'hd_tex'"), R.id.hd_tex, "field 'hd_tex'");
		target.hd_imag = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.hd_imag,
						"field 'hd_imag'"), R.id.hd_imag, "field 'hd_imag'");
		target.tv_cancel = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_cancel,
						"field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
		target.nav_back_lin = (LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.nav_back_lin,
						"field 'nav_back_lin'"), R.id.nav_back_lin,
				"field 'nav_back_lin'");
		target.time_tex1 = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.time_tex1,
						"field 'time_tex1'"), R.id.time_tex1, "field 'time_tex1'");
		target.time_tex2 = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.time_tex2,
						"field 'time_tex2'"), R.id.time_tex2, "field 'time_tex2'");
		target.time_li = (LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.time_li,
						"field 'time_li'"), R.id.time_li, "field 'time_li'");
		// seach_tag is shown by the activity when a query returns an empty list.
		target.seach_tag = (LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.seach_tag,
						"field 'seach_tag'"), R.id.seach_tag, "field 'seach_tag'");
	}

	@Override
	public void reset(T target) {
		target.tag_list = null;
		target.tag_statistios = null;
		target.trend_popu_down = null;
		target.trend_view = null;
		target.trend_tag = null;
		target.trend_sure = null;
		target.trend_time = null;
		target.trend_hd = null;
		target.et_keyWord = null;
		target.trend_lab = null;
		target.sj_img = null;
		target.sur_tex = null;
		target.sur_img = null;
		target.time_tex = null;
		target.time_imag = null;
		target.hd_tex = null;
		target.hd_imag = null;
		target.tv_cancel = null;
		target.nav_back_lin = null;
		target.time_tex1 = null;
		target.time_tex2 = null;
		target.time_li = null;
		target.seach_tag = null;
	}
}
