/*
 * Shows TeaStuListBean rows as a name with a red marker that appears only for flagged items.
 * getView inflates labs_layout only when no recycled view is offered, and keeps the helper in the
 * view's tag. It reads the row through BaseAdapter's getItem and takes colors from the stored
 * context's resources.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.TeaStuListBean;

public class LabsAdapter extends BaseAdapter<TeaStuListBean> {

	class ViewHelper {
		@InjectView(R.id.la_tex)
		TextView la_tex;
		@InjectView(R.id.red_img)
		ImageView red_img;
		public ViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}

	/**
	 * helper and item are fields overwritten on each getView call, so they only hold the last row
	 * bound.
	 */
	private ViewHelper helper;
	private TeaStuListBean item;
	private Context context;

	public LabsAdapter(Context context) {
		super(context);
        this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.labs_layout, null);

			helper = new ViewHelper(convertView);
			helper.la_tex = (TextView) convertView
					.findViewById(R.id.la_tex);
			helper.red_img=(ImageView)convertView.findViewById(R.id.red_img);
			convertView.setTag(helper);
		} else {
			helper = (ViewHelper) convertView.getTag();
		}
		item = getItem(position);
		helper.la_tex.setText(item.getName());
		// Flag 0 gives black text and removes the marker from layout with GONE. Any other flag
		// gives hong_color text and shows the marker. Both branches set both views, so a recycled
		// row is fully reset.
		if (item.getFlag()==0){
			helper.la_tex.setTextColor(context.getResources().getColor(R.color.black));
			helper.red_img.setVisibility(View.GONE);
		}else{
			helper.la_tex.setTextColor(context.getResources().getColor(R.color.hong_color));
			helper.red_img.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
