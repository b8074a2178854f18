/*
 * Binds FreindData rows to a member list: name, round avatar through ImageLoader, a badge icon and
 * a checkbox that mirrors each item's flag. Tapping the checkbox flips the item's flag between 0
 * and 1, reports the row position to MemberListener (clickAudata when it becomes selected,
 * clickBudata when it is cleared) and hands the list back through setData. memNum set to 1 hides
 * every badge.
 */
package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter<FreindData> {
	
	private FreindData item;
	public int memNum;
	public MemberListener member;
	/**
	 * One holder field is reused across getView calls; it only points at the row being bound at
	 * the moment.
	 */
	ViewHolder hodler = null;
	private Handler handler = new Handler();
	
	static class ViewHolder {
		public ImageView member_user_imag;
		public ImageView flag_imag;
		public CheckBox change_imag;
		public TextView member_name;

	}
	
	public Context mcontext;
	private int flag = 1;
	
	public MemberListAdapter(Context context, MemberListener listener) {
		super(context);

		this.mcontext = context;
		this.member = listener;

		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance();
		}
	}
	ImageLoader mImageLoader;

	public int getMemNum() {
		return memNum;
	}

	public void setMemNum(int memNum) {
		this.memNum = memNum;
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			hodler = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.member_team, null);
			hodler.member_user_imag = (ImageView) convertView.findViewById(R.id.member_user_imag);
			hodler.flag_imag =(ImageView) convertView.findViewById(R.id.flag_imag);
			hodler.change_imag = (CheckBox) convertView.findViewById(R.id.change_imag);
			hodler.member_name = (TextView) convertView.findViewById(R.id.member_name);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}
		item = getItem(position);
		
		hodler.member_name.setText(item.getTruename());
		mImageLoader.displayImage(item.getHead_img(), hodler.member_user_imag, ApplicationUtil.getRoundImageNoCacheOptions());
		
		// 根据成员身份显示标识图标
		if (memNum == 1) {
			
			hodler.flag_imag.setVisibility(View.GONE);
		}
		
		else {
			if (item.getIs_found() == 1) {
				hodler.flag_imag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.create));
				hodler.flag_imag.setVisibility(View.VISIBLE);
			} else {
				if (item.getIdentify() == 2) {
					hodler.flag_imag.setVisibility(View.GONE);
				} else {
					hodler.flag_imag.setVisibility(View.VISIBLE);
					hodler.flag_imag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teacher));
				}
			}
		}
		
		// Both branches are set because a recycled row keeps the checked state of whatever item it
		// showed before.
		if (item.getFlag() == 1) {
			hodler.change_imag.setChecked(true);
		}else{
			hodler.change_imag.setChecked(false);
		}
		
		// The listener is replaced on every bind, since rows are recycled, and captures this
		// call's position so the tap acts on the item the row now shows.
		hodler.change_imag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is read from the data at tap time, not from the checkbox, so the
				// listener and the stored flag decide the toggle together.
				if (getData().get(position).getFlag()==0) {
					member.clickAudata(position);
					
					ArrayList<FreindData> datas = getData();
					datas.get(position).setFlag(1);
					setData(datas);

				}else {
					member.clickBudata(position);
					
					ArrayList<FreindData> datas = getData();
					datas.get(position).setFlag(0);
					setData(datas);

				}
			}
		});
		
		return convertView;
	}
	
}
