/*
 * Fills a list of replies, one row each, with the reply text, its update time formatted as
 * yyyy-MM-dd HH:mm:ss, and up to four attachment thumbnails loaded through the shared ImageLoader.
 * getView reuses recycled rows through the ViewHelper stored as the row's tag. It hides every
 * image, then shows and loads one ImageView per attachment. Each shown thumbnail gets a click
 * listener that opens ShowPictureActivity with its index and the list of that row's attachment
 * urls.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.self.ShowPictureActivity;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.SelfReplyBean;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 回复详情
 * 
 */
public class SelfReplayDetailAdapter extends BaseAdapter<SelfReplyBean> {
    
    /**
     * Kept so the thumbnail click listeners can start ShowPictureActivity.
     */
    private Context context;
    /**
     * Overwritten on every getView call, so it only ever describes the row bound last and must not
     * be read from a listener.
     */
    private SelfReplyBean selfReplyBean;
    /**
     * Fetched lazily from ImageLoader.getInstance() the first time a row has attachments, then
     * reused for all later rows.
     */
    private ImageLoader mImageLoader;
    private ArrayList<String> imgUrlsStrings;

    public SelfReplayDetailAdapter(Context context) {
        super(context);
        this.context=context;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHelper helper = null;
        // Inflates and binds only when no recycled row is offered; otherwise the ViewHelper put in
        // the tag by an earlier call already holds this row's views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_replay_item,null);
            helper = new ViewHelper(convertView);
            helper.replay_detail_time = (TextView) convertView.findViewById(R.id.replay_detail_time);
            helper.replay_detail_content = (TextView) convertView.findViewById(R.id.replay_detail_content);
            helper.replay_img = (LinearLayout) convertView.findViewById(R.id.replay_img);
            helper.replay_img1 = (ImageView) convertView.findViewById(R.id.replay_img1);
            helper.replay_img2 = (ImageView) convertView.findViewById(R.id.replay_img2);
            helper.replay_img3 = (ImageView) convertView.findViewById(R.id.replay_img3);
            helper.replay_img4 = (ImageView) convertView.findViewById(R.id.replay_img4);
            convertView.setTag(helper);
        } else {
            helper = (ViewHelper) convertView.getTag();
        }
        selfReplyBean = getData().get(position);
        helper.replay_detail_content.setText(selfReplyBean.getContent());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // update_at is a decimal string of epoch seconds, like the feedback's own; "000" makes it
        // milliseconds. A null or non-numeric value makes parseLong throw NumberFormatException.
        String updatetime = simpleDateFormat.format(new Date(Long.parseLong(selfReplyBean.getUpdate_at() + "000")));
        helper.replay_detail_time.setText(updatetime);
        // A recycled row may still show the previous reply's thumbnails, so all image views are
        // hidden first and only those backed by an attachment are shown again below.
        helper.replay_img.setVisibility(View.GONE);
        helper.replay_img1.setVisibility(View.GONE);
        helper.replay_img2.setVisibility(View.GONE);
        helper.replay_img3.setVisibility(View.GONE);
        helper.replay_img4.setVisibility(View.GONE);
        // A null attachment list leaves the whole image strip hidden. An empty but non-null list
        // shows the strip with no images in it.
        if (selfReplyBean.getAttachment()!=null) {
            if (mImageLoader==null) {
                mImageLoader=ImageLoader.getInstance();
            }
            helper.replay_img.setVisibility(View.VISIBLE);
            // A new list for each row, so listeners bound for earlier rows keep their own urls.
            imgUrlsStrings=new ArrayList<String>();
            // Only indexes 0 to 3 have an ImageView. A fifth or later attachment is skipped and
            // never added to the url list, so list index and view index stay equal. For three
            // attachments, img1 to img3 are shown with indexes 0, 1 and 2, and img4 stays GONE.
            for (int i = 0; i < selfReplyBean.getAttachment().size(); i++) {
                if (i==0) {
                    helper.replay_img1.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(selfReplyBean.getAttachment().get(i).getUrl(),
                            helper.replay_img1, ApplicationUtil.getDisplayImageNoDefaultOptions());
                    imgUrlsStrings.add(selfReplyBean.getAttachment().get(i).getUrl());
                    // Called before the later attachments are added, but the listener keeps the
                    // same list object, so by click time that list holds all of this row's urls.
                    showPicture(helper.replay_img1, 0);
                }else if (i==1) {
                    helper.replay_img2.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(selfReplyBean.getAttachment().get(i).getUrl(),
                            helper.replay_img2, ApplicationUtil.getDisplayImageNoDefaultOptions());
                    imgUrlsStrings.add(selfReplyBean.getAttachment().get(i).getUrl());
                    showPicture(helper.replay_img2, 1);
                }else if (i==2) { 
                    helper.replay_img3.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(selfReplyBean.getAttachment().get(i).getUrl(),
                            helper.replay_img3, ApplicationUtil.getDisplayImageNoDefaultOptions());
                    imgUrlsStrings.add(selfReplyBean.getAttachment().get(i).getUrl());
                    showPicture(helper.replay_img3, 2);
                }else if (i==3) {
                    helper.replay_img4.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(selfReplyBean.getAttachment().get(i).getUrl(),
                            helper.replay_img4, ApplicationUtil.getDisplayImageNoDefaultOptions());
                    imgUrlsStrings.add(selfReplyBean.getAttachment().get(i).getUrl());
                    showPicture(helper.replay_img4, 3);
                }
            }
        }
        return convertView;
    }
    
    //显示大图
    private void showPicture(ImageView imageView,final int postion){
        // keep this row's own url list, the field is replaced for every row
        final ArrayList<String> urls = imgUrlsStrings;
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowPictureActivity.startActivity(context, postion, urls, 0);
            }
        });
    }

    /**
     * View holder stored as the row tag; its constructor fills the annotated fields through
     * ButterKnife.inject.
     */
    class ViewHelper{

        @InjectView(R.id.replay_detail_time)
        TextView replay_detail_time;
        @InjectView(R.id.replay_detail_content)
        TextView replay_detail_content;
        @InjectView(R.id.replay_img)
        LinearLayout replay_img;
        @InjectView(R.id.replay_img1)
        ImageView replay_img1;
        @InjectView(R.id.replay_img2)
        ImageView replay_img2;
        @InjectView(R.id.replay_img3)
        ImageView replay_img3;
        @InjectView(R.id.replay_img4)
        ImageView replay_img4;
        
        
        
        public ViewHelper(View convertView){
         ButterKnife.inject(this,convertView);
        }
    }
}
