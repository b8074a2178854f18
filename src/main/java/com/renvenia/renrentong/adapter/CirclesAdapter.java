/*
 * Shows each string of the list given at construction as a tappable row and reports taps to the
 * supplied Handler instead of acting on them. Row views are reused through a tagged ViewHelper.
 * Every bind installs a fresh listener that captures that row's position.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;

import java.util.ArrayList;

public class CirclesAdapter extends BaseAdapter<String>{

	private Context mcontext;
	private Handler mhandler;
	private ArrayList<String> circle_arr = new ArrayList<String>();
	public CirclesAdapter(Context context, Handler handler, ArrayList<String> arr) {
		super(context);
		this.mcontext = context;
		this.mhandler = handler;
		// Rows are drawn from this list, not from the base adapter's data, so every position must
		// be a valid index into arr. Only the reference is stored, so the caller's later changes
		// to arr show up in the rows.
		this.circle_arr = arr;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHelper helper = null;
		if(view==null){
			view = mInflater.inflate(R.layout.circle_add_layout, null);
			helper = new ViewHelper(view);
			helper.circle_add = (TextView) view.findViewById(R.id.circle_add);
			view.setTag(helper);
		}else{
			helper = (ViewHelper) view.getTag();
		}
		helper.circle_add.setText(circle_arr.get(position));
		helper.circle_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The receiving handler must read message what 2 and the int under "selIndex",
				// the tapped row index.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("selIndex", position);
				msg.setData(bundle);
				msg.what = 2;
				// A new Message and Bundle are built for each tap, so no two sent messages share
				// state.
				mhandler.sendMessage(msg);
			}
		});
		return view;
	}
	
	class ViewHelper {

		@InjectView(R.id.circle_add)
		TextView circle_add;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
