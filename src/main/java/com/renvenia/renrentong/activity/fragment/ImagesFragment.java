/*
 * Shows a list of attachment images full-screen, one per ViewPager page, with indicator dots and a
 * save button. show() packs the images and start index into arguments; initData reads them once
 * the view exists. MyAdapter builds a TouchImageView per page and loads it through ImageLoader,
 * keeping each loaded bitmap by position in bitmapMap. The download button saves the current
 * page's bitmap from that map, and tapping an image closes the dialog.
 */
package com.renvenia.renrentong.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.wedget.TouchImageView;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.ImageUtils;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagesFragment extends DialogFragment{
	private ViewPager viewpager;
	private LinearLayout ll_point;
	/**
	 * One dot per image, filled only when there is more than one image.
	 */
	private ArrayList<View> pointList=new ArrayList<View>();
	private static final String KEY_IMAGES="key_images";
	private static final String KEY_INDEX=null;
	/**
	 * Filled by load callbacks and keyed by page position; entries stay after a page view is
	 * destroyed.
	 */
	private HashMap<Integer, Bitmap> bitmapMap=new HashMap<Integer, Bitmap>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_images, container);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initData();
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Applies the dialogAnim style to the dialog window's open and close animation.
		dialog.getWindow().getAttributes().windowAnimations=R.style.dialogAnim;
		return dialog;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen, title-less black theme for the viewer.
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
	}
	private void initData() {
		Bundle bundle=getArguments();
		// Without arguments no adapter is set and the pager stays empty.
		if(bundle==null){
			return;
		}
		@SuppressWarnings("unchecked")
		ArrayList<ClassAttachBean> images=(ArrayList<ClassAttachBean>) bundle.getSerializable(KEY_IMAGES);
		int index=bundle.getInt(KEY_INDEX, 0);
		MyAdapter mAdapter = new MyAdapter(images);
		viewpager.setAdapter(mAdapter);
		viewpager.setCurrentItem(index);
		// A single image gets no dots.
		if(images.size()>1){
			//生成页面指示点
			int pointSize=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
			for (int i = 0; i < images.size(); i++) {
				View view=new View(getActivity());
				view.setBackgroundResource(R.drawable.image_point_unsel);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pointSize, pointSize);
				layoutParams.leftMargin=pointSize;
				ll_point.addView(view,layoutParams);
				pointList.add(view);
			}
			// Highlights the starting dot; the page listener keeps it in step afterwards.
			selPoint(index);
		}
	}
	/**
	 * Gives the selected drawable to the dot at pos and the unselected one to every other dot; an
	 * out-of-range pos leaves all unselected.
	 */
	private void selPoint(int pos) {
		for (int i = 0; i < pointList.size(); i++) {
			if (i ==pos) {
				pointList.get(i).setBackgroundResource(
						R.drawable.image_point_sel);
			} else {
				pointList.get(i).setBackgroundResource(
						R.drawable.image_point_unsel);
			}
		}

	}
	@SuppressWarnings("deprecation")
	private void initView(View view) {
		viewpager =(ViewPager) view.findViewById(R.id.viewpager);
		ll_point=(LinearLayout) view.findViewById(R.id.ll_point);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				selPoint(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		view.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Null while the current page's image is still loading or after its load failed.
				Bitmap bitmap = bitmapMap.get(viewpager.getCurrentItem());
				if (bitmap == null) {

					showMsg(R.string.image_load_failed);
				} else {
					ImageUtils.saveBitmapToGallery(getActivity(), bitmap);
					showMsg(R.string.img_download_success);
				}
			}
		});
	}

	protected void showMsg(int msg) {
		// Skips the toast once the fragment is detached, since load callbacks can arrive after
		// dismissal and getResources needs an attached fragment.
		if (isAdded()) {
			ToastShowUtil.showLog(getResources().getString(msg));
		}
	}


	class MyAdapter extends PagerAdapter{
		private ArrayList<ClassAttachBean> images;
		public MyAdapter(ArrayList<ClassAttachBean> images) {
			super();
			this.images = images;
		}

		@Override
		public int getCount() {
			return this.images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A new view is made per page and removed again in destroyItem.
			TouchImageView mImageView = new TouchImageView(container.getContext());
			mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ImagesFragment.this.dismiss();
				}
			});
			container.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Loads the attachment's source URL; on completion the bitmap becomes available to the
			// download button.
			ImageLoader.getInstance().displayImage(images.get(position).getAttachmentInfo().getAttachment_src(), mImageView, ApplicationUtil.getDisplayImageOptions(), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					showMsg(R.string.image_load_failed);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Each position stores the bitmap loaded for it, even when another position
					// holds the same Bitmap object.
					bitmapMap.put(position, loadedImage);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
			return mImageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself, so identity is the match.
			return arg0 == arg1;
		}
	}


	/**
	 * Opens the viewer on index within images, under the fragment tag "images".
	 */
	public static  void show(Activity act,ArrayList<ClassAttachBean> images ,int index){
		ImagesFragment fragment=new ImagesFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable(KEY_IMAGES, images);
		bundle.putInt(KEY_INDEX, index);
		fragment.setArguments(bundle);
		fragment.show(act.getFragmentManager(), "images");
	}

}
