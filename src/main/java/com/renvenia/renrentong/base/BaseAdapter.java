/*
 * Backs an Android list adapter with one ArrayList. The data methods replace, extend or clear it,
 * each followed by notifyDataSetChanged so the list redraws, and getCount and getItem read that
 * same list.
 */
package com.renvenia.renrentong.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只需实现 getView
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Created once and never reassigned, so the list getData returns is always the live one.
	 */
	protected ArrayList<T> mData = new ArrayList<T>();

	public BaseAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/** 返回适配器自己的列表，调用方可以直接修改后再 setData **/
	public ArrayList<T> getData() {
		return mData;
	}

	/** 以 data 替换全部数据 **/
	public void setData(List<T> data) {
		// 调用方常把 getData() 改完再传回来，此时不能先清空
		if (data != mData) {
			mData.clear();
			if (data != null) {
				mData.addAll(data);
			}
		}
		notifyDataSetChanged();
	}

	/** 追加数据 **/
	public void addAllData(List<T> data) {
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift when rows are added or removed.
		return position;
	}
}
