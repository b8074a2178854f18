/*
 * Shows each TeaStuListBean of a fixed list as a row with a label and a number, read from the list
 * by position. The constructor's num picks which pair is shown, and it stays the same for all
 * rows. getView reuses a recycled row through the holder kept in its tag.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.http.response.TeaStuListBean;

import java.util.List;

/**
 * Lists names with a count; num selects which name and which count are shown.
 */
public class HaveAdapter extends BaseAdapter {
	private Context context;
	private List<? extends TeaStuListBean> list;
	private int num;

	public HaveAdapter(Context context, List<? extends TeaStuListBean> list, int num) {
		this.context = context;
		this.list = list;
		this.num = num;

	}

	class ViewHolder {
		TextView item_label_name;
		TextView item_label_num;

	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is the row count.
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (null == view) {
			// Each new row is inflated without a parent, and its two TextViews are cached in the
			// holder set as the tag.
			view = LayoutInflater.from(context).inflate(R.layout.item_have_lv, null);
			holder = new ViewHolder();
			holder.item_label_name = (TextView) view.findViewById(R.id.item_label_name);
			holder.item_label_num = (TextView) view.findViewById(R.id.item_label_num);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// num 1 shows name and count, 2 shows name and confirm, 3 shows truename and count, and 4
		// shows truename and confirm. Any other value sets neither text, so a recycled row keeps
		// whatever it showed before.
		if (num == 1) {
			holder.item_label_name.setText(list.get(i).getName());
			// Appending an empty string makes the value a String, so setText receives text
			// whatever the getter's type.
			holder.item_label_num.setText(list.get(i).getCount() + "");

		} else if (num == 2) {
			holder.item_label_name.setText(list.get(i).getName());
			holder.item_label_num.setText(list.get(i).getConfirm() + "");
		} else if (num == 3) {
			holder.item_label_name.setText(list.get(i).getTruename());
			holder.item_label_num.setText(list.get(i).getCount() + "");

		} else if (num == 4) {
			holder.item_label_name.setText(list.get(i).getTruename());
			holder.item_label_num.setText(list.get(i).getConfirm() + "");
		}
			return view;

	}
}
