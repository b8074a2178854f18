/*
 * Fills grid cells with a friend's real name and a round head image drawn by the shared
 * ImageLoader. getView inflates a cell only when no recycled view is offered, and keeps its
 * ViewHolder in the view's tag. It reads each row through BaseAdapter's getItem.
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
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendGridAdapter extends BaseAdapter<FreindData> {

	class ViewHolder{
		
		@InjectView(R.id.text_name)
		TextView text_name;
		@InjectView(R.id.head_img)
		ImageView head_img;
		public ViewHolder(View v){
			ButterKnife.inject(this,v);
		}
	}

	private FreindData item;
	private ViewHolder viewHolder;

    ImageLoader mImageLoader;
	
	/**
	 * ImageLoader.getInstance returns the library's single loader, which must be configured before
	 * displayImage is called.
	 */
	public FriendGridAdapter(Context context) {
		super(context);
		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance();
		}
	}
	private ArrayList<FreindData> datas=new ArrayList<FreindData>();
	public ArrayList<FreindData> getDataSorce() {
		return datas;
	}
	
	public void setDataSorce(ArrayList<FreindData> datas) {
		this.datas = datas;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder=null;
		// A new cell is inflated without a parent. Its holder is stored as the tag, so a recycled
		// cell skips the view lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_friend_gridview,
					null);
			viewHolder = new ViewHolder(convertView);
		
			viewHolder.text_name=(TextView)convertView.findViewById(R.id.text_name);
			viewHolder.head_img=(ImageView)convertView.findViewById(R.id.head_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// item and viewHolder are fields overwritten on each call, so they only hold the last row
		// bound.
		item = getItem(position);
		viewHolder.text_name.setText(item.getTruename());
        // The image request is tied to the ImageView, so a recycled cell's load targets the row
        // bound most recently.
        mImageLoader.displayImage(item.getHead_img(), viewHolder.head_img, ApplicationUtil.getRoundImageNoCacheOptions());
		return convertView;
	}

}
