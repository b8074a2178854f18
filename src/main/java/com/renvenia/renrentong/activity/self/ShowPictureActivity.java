/*
 * Pages through a list of image URLs or local paths in a ViewPager, starting at the given index;
 * tapping any image closes the screen. When whereFrom is 1, a delete button removes the current
 * image. It broadcasts the removed index and closes the screen once the list is empty. Pages are
 * rebuilt from mUrls after each change, and onPageSelected keeps mCurItem in step with the page
 * shown.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShowPictureActivity extends BaseActivity {

    @InjectView(R.id.show_prcture_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.show_prcture_delete)
    LinearLayout mDelete;
    private static final String POSITION = "position";
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private ArrayList<String> mUrls;
    private static final String URLS = "urls";
    private int mPosition;
    private BrowseAdapter mAdapter;
    private static final String WHREEFROM = "whereFrom";
    /**
     * Index of the page on screen; it starts at mPosition and is updated by onPageSelected. The
     * delete button uses it.
     */
    private int mCurItem;
    private int mWhereFrom;//0说明是看自己相册  1说明需要删除功能
    public static final String DELETEPOS="deleteposition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras give start index 0 and mode 0, which hides the delete button.
        mPosition = getIntent().getIntExtra(POSITION, 0);
        mCurItem = mPosition;
        mUrls = getIntent().getStringArrayListExtra(URLS);
        mWhereFrom = getIntent().getIntExtra(WHREEFROM, 0);
        initView();
        initData();

    }

    private void initView() {
        if (mWhereFrom == 1) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The broadcast carries the index from before removal. For example, with three
                    // URLs and the third shown, index 2 is removed and sent, leaving two.
                    mUrls.remove(mCurItem);
                    final Intent intent = new Intent();
                    intent.putExtra(DELETEPOS,mCurItem);
                    intent.setAction("com.renvenia.renrentong.action_delete_picture");
                    sendBroadcast(intent);
                    mAdapter.notifyDataSetChanged();
                    // After removing the last page, mCurItem equals the new size; ViewPager clamps
                    // it to the last valid page, here index 1.
                    mViewpager.setCurrentItem(mCurItem);
                    // Deleting the only image closes the screen instead of leaving an empty pager.
                    if(mUrls.size()==0){
                        finish();
                    }
                }
            });
        } else {
            mDelete.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        mAdapter=new BrowseAdapter();
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCurrentItem(mPosition);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void startActivity(Context context, int position, ArrayList<String> urls,int whreeFrom) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putExtra(POSITION, position);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(WHREEFROM,whreeFrom);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_show_picture_layout;
    }

    private class BrowseAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            //设置点击的时候图片可以被关闭
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            String originUrl=mUrls.get(position);
            //创建IamgeView的布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            // 本地图片需加上 file:// 前缀
            if(!originUrl.startsWith("http")){
                // Any value starting with http, including https, is passed unchanged; everything
                // else is treated as a file path.
                originUrl="file://"+originUrl;
            }

            mImageLoader.displayImage(originUrl, imageView, ApplicationUtil.getDisplayImageOptions());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view==object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
            // pages after a deleted index pick up their shifted URLs.
            return POSITION_NONE;
        }
    }
}
