/*
 * Lists search results, each with a round head image and a real name. Rows cache their views in a
 * ViewHolder stored as the tag. The adapter loads images through the shared ImageLoader instance
 * it takes in its constructor.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.SeachData;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchAdapter extends BaseAdapter<SeachData>{

        private SeachData item;
		ImageLoader mImageLoader;

		public SearchAdapter(Context context) {
			super(context);
			// The field has no initializer, so it is always null here, and every adapter takes the
			// same ImageLoader.getInstance() object. That loader must be initialized before
			// displayImage runs.
			if(mImageLoader==null){
				mImageLoader= ImageLoader.getInstance();
			}

		}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

	    ViewHolder holder;
		if (convertView == null) {
			// The row is inflated with a fresh LayoutInflater from mContext, without a parent.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_lay,null);
			holder = new ViewHolder(convertView);
				holder.logo_head=(ImageView)convertView.findViewById(R.id.logo_head);
				holder.name_text=(TextView)convertView.findViewById(R.id.name_text);
				convertView.setTag(holder);
		} else {
				holder = (ViewHolder) convertView.getTag();
		}
		item = getItem(position);
			// A null or empty head_img skips loading and puts back the default head, so a reused
			// row does not keep its previous image.
			if(item.getHead_img()!=null && !item.getHead_img().equals("")){
				// The image is loaded with the round-image options. The load is bound to this
				// ImageView, so a later displayImage or cancelDisplayTask on a reused row replaces
				// it.
				mImageLoader.displayImage(item.getHead_img(), holder.logo_head, ApplicationUtil.getRoundImageOptions());
			} else {
				mImageLoader.cancelDisplayTask(holder.logo_head);
				holder.logo_head.setImageResource(R.drawable.head);
			}
			// The name is printed to standard output every time a row is bound.
			System.out.println(item.getTruename());
			holder.name_text.setText(item.getTruename());

		return convertView;
        }

/**
 * Its constructor injects both annotated fields from the row view.
 */
class ViewHolder{
	@InjectView(R.id.logo_head)ImageView logo_head;
	@InjectView(R.id.name_text)TextView name_text;
	public ViewHolder(View view){
		ButterKnife.inject(this, view);
	}
}


}
