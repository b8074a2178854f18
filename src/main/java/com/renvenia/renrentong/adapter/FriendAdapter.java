/*
 * Lists friends by name with an avatar, grouped under letter headers. Each header letter is the
 * first letter of the name's pinyin, in upper case. getView shows a header only when a row's
 * letter differs from the previous row's, and getPositionForSection finds the first row for a
 * letter, so both assume the data is ordered by that letter. Avatars come from the shared
 * ImageLoader with round image options, or a default head drawable when a row has no image URL.
 */
package com.renvenia.renrentong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.zhuanpy.PinYin;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FriendAdapter extends BaseAdapter<FreindData> implements SectionIndexer{

	ImageLoader mImageLoader;
	private String[] strs;
	private List<FreindData> data;
	private FreindData item;
	
	public FriendAdapter(Context context) {
		super(context);
		if (mImageLoader == null)
			mImageLoader = ImageLoader.getInstance();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(mContext).inflate(R.layout.activity_friend_lin, null);
			holder = new ViewHolder(view);
			holder.cate_lin = (LinearLayout) view.findViewById(R.id.cate_lin);
			holder.catalog = (TextView) view.findViewById(R.id.catalog);
			holder.type_name_text = (TextView) view.findViewById(R.id.type_name_text);
			holder.logo_ico = (ImageView) view.findViewById(R.id.logo_ico);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		data = getData();
		strs = new String[data.size()];
		for(int i = 0;i < data.size();i ++){
			strs[i] = data.get(i).getTruename();
		}
		item = getItem(position);
		// With no URL, any pending load on the recycled view is cancelled first, so a slower load
		// for an earlier row cannot replace the default image.
		if(item.getHead_img()!=null && !item.getHead_img().equals("")){
			mImageLoader.displayImage(item.getHead_img(), holder.logo_ico, ApplicationUtil.getRoundImageOptions());
		}else{
			mImageLoader.cancelDisplayTask(holder.logo_ico);
			holder.logo_ico.setImageResource(R.drawable.head);
		}
		holder.type_name_text.setText(item.getTruename());
		// An empty pinyin result would throw at charAt(0), so each name must yield at least one
		// pinyin character.
		char curstr = PinYin.getPinYin(item.getTruename()).toUpperCase().charAt(0);
		holder.catalog.setText(""+curstr);
		// Example: rows whose pinyin starts li, liu and wang show headers L, none and W; the first
		// row always shows its header.
		if(position == 0){
			holder.cate_lin.setVisibility(View.VISIBLE);
		}else{
			char laststr = PinYin.getPinYin(getData().get(position - 1).getTruename()).toUpperCase().charAt(0);
			String catalo = ""+curstr;
			String laststrs = ""+laststr;
			if(catalo.equals(laststrs)){
				holder.cate_lin.setVisibility(View.GONE);
			}else{
				holder.cate_lin.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for(int j = 0;j<getCount();j++){
			char ress = PinYin.getPinYin(getItem(j).getTruename()).toUpperCase().charAt(0);
			String result = ""+ress;
			if(result.toUpperCase().charAt(0) == sectionIndex){
				return j ;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return arg0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	class ViewHolder {
		@InjectView(R.id.catalog)
		TextView catalog;
		@InjectView(R.id.type_name_text)
		TextView type_name_text;
		@InjectView(R.id.logo_ico)
		ImageView logo_ico;
		@InjectView(R.id.cate_lin)
		LinearLayout cate_lin;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
