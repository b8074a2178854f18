/*
 * Gives each grid cell an ImageView from activity_trend_gridview and asks the shared ImageLoader
 * to load the item's attachment_src into it.
 */
package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The picture grid of a moment: cell i shows the image of attachment i.
 */
public class MyGridViewAdapter extends BaseAdapter<ClassAttachBean> {
	ImageLoader mImageLoader;

	public MyGridViewAdapter(Context context) {
		super(context);
		// This is the instance App.onCreate initializes, and it must be initialized before any
		// cell is displayed.
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_trend_gridview, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.trend_grad_imag);
		// The load runs asynchronously, so a recycled cell's view is handed the new item's source
		// on each call.
		mImageLoader.displayImage(getItem(position).getAttachmentInfo().getAttachment_src(), image, ApplicationUtil.getImageCacheOptionss());
		return convertView;
	}
}
