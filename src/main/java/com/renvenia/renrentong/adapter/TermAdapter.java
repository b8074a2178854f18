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
import com.renvenia.renrentong.http.response.TermBean;

/**
 * List of terms for TermActivity. The row at change_bg shows the swatch and text in hong_color,
 * the others the class_des_color swatch with black text. Tapping a row makes it change_bg.
 */
public class TermAdapter extends BaseAdapter<TermBean> {

	class ViewHelper {
		@InjectView(R.id.label_text)
		TextView label_text;
		@InjectView(R.id.lab_imag)
		ImageView lab_imag;

		public ViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}

	private int change_bg;

	public int getChange_bg() {
		return change_bg;
	}

	public void setChange_bg(int change_bg) {
		this.change_bg = change_bg;
	}

	public TermAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.label_list, null);
			helper = new ViewHelper(convertView);
			convertView.setTag(helper);
		} else {
			helper = (ViewHelper) convertView.getTag();
		}
		TermBean item = getItem(position);
		if (position == change_bg) {
			helper.lab_imag.setBackgroundColor(mContext.getResources().getColor(R.color.hong_color));
			helper.label_text.setTextColor(mContext.getResources().getColor(R.color.hong_color));
		} else {
			helper.lab_imag.setBackgroundColor(mContext.getResources().getColor(R.color.class_des_color));
			helper.label_text.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		helper.label_text.setText(item.getName());
		// TermActivity's item click listener does nothing, so the row takes the tap itself.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				change_bg = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

}
