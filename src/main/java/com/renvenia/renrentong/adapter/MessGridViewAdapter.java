/*
 * Builds one grid cell per MessageData, showing its class name on a background picked by the
 * item's flag. Each new cell stores its ViewHolder as the view tag, so a recycled cell gets its
 * views back from getTag. The fields viewHolder and item are shared by every getView call and hold
 * only the latest row's values.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.MessageData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 消息界面的小容器
 */
public class MessGridViewAdapter extends BaseAdapter<MessageData> {
	private ViewHolder viewHolder;
	private MessageData item;
	ImageLoader mImageLoader;

	public MessGridViewAdapter(Context context) {
        super(context);

    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		// A new cell is inflated without a parent and tagged with its holder. A recycled
		// convertView always carries the holder set here, so the cast is safe only as long as this
		// adapter is the only one that tags these views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mess_gridview, null);
            viewHolder = new ViewHolder(convertView);
			viewHolder.teaTexts = (TextView) convertView.findViewById(R.id.teaTexts);
			viewHolder.class_lins = (LinearLayout) convertView.findViewById(R.id.class_lins);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		item=getItem(position);
        int mFlag=item.getFlag();
        // Flag 0 picks mess_grad_bg, and any other value, such as 1 or -1, picks mess_red_bg.
        // Because both branches set a background, a reused cell never keeps the previous row's
        // one.
        if(mFlag==0){
            viewHolder.class_lins.setBackgroundResource(R.drawable.mess_grad_bg);
        }else{
            viewHolder.class_lins.setBackgroundResource(R.drawable.mess_red_bg);
        }
        viewHolder.teaTexts.setText(item.getClassname());
		return convertView;
	}

    /**
     * Its constructor fills both annotated fields from the given cell view through
     * ButterKnife.inject.
     */
    class ViewHolder {
        @InjectView(R.id.teaTexts)TextView teaTexts;
        @InjectView(R.id.class_lins)LinearLayout class_lins;
        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
