/*
 * Shows one feedback entry that the caller passes in as a serialized extra under the key "data":
 * its category label, update time, text, up to four attached images and the replies to it.
 * onCreate reads the extra before initView fills the injected views, so that order matters. Image
 * URLs are collected into imgUrlsStrings while the thumbnails load, and a click on a thumbnail
 * opens ShowPictureActivity at that thumbnail's index in the shared list. Replies go to a
 * SelfReplayDetailAdapter on the list view, or the no-reply block is shown when there are none.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.SelfReplayDetailAdapter;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.response.FeedbackListData_data;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ReplyDetailActivity extends BaseActivity {
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;// 标题
	@InjectView(R.id.right_str)
	TextView right_str;// 右侧文字
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;// 返回按钮
	@InjectView(R.id.replay_detail_flog)
	TextView replay_detail_flog;
	@InjectView(R.id.release_time)
	TextView release_time;
	@InjectView(R.id.problem_detail)
	TextView problem_detail;
	@InjectView(R.id.replay_detail_list)
	ListView replay_detail_list;
	@InjectView(R.id.replay_no)
	LinearLayout replay_no;
	@InjectView(R.id.problem_lin)
	LinearLayout problem_lin;
	@InjectView(R.id.problem_img1)
	ImageView problem_img1;
	@InjectView(R.id.problem_img2)
	ImageView problem_img2;
	@InjectView(R.id.problem_img3)
	ImageView problem_img3;
	@InjectView(R.id.problem_img4)
	ImageView problem_img4;
	/**
	 * Kept from onCreate and only used to read the feedback extra.
	 */
	private Intent intent;
	private SelfReplayDetailAdapter selfReplayDetailAdapter;
	/**
	 * Null when the extra is missing; initView then only sets the title, hides the right-hand text
	 * and wires the back button.
	 */
	private FeedbackListData_data feedbackListData_data;
	private ImageLoader mImageLoader;
	/*
	 * 图片路径集合
	 */
	private ArrayList<String> imgUrlsStrings;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_replay_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		feedbackListData_data = (FeedbackListData_data) intent
				.getSerializableExtra("data");
		initView();
	}

	private void initView() {
		// ImageLoader.getInstance returns the shared loader. The null check keeps the same
		// instance if initView runs again.
		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance();
		}
		nav_back_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nav_titil_text.setText("详情");
		right_str.setVisibility(View.GONE);
		if (feedbackListData_data != null) {
			// Category ids are compared as strings. Any id other than "1" or "2" leaves the label
			// with its layout text.
			if ("1".equals(feedbackListData_data.getCategory_id())) {
				replay_detail_flog.setText("使用问题");
			} else if ("2".equals(feedbackListData_data.getCategory_id())) {
				replay_detail_flog.setText("改进意见");
			}
			// update_at holds seconds since the epoch as decimal text. Appending three zeros turns
			// it into milliseconds; for example, "1000" becomes 1000000 ms. A value that is not a
			// whole number makes parseLong throw NumberFormatException.
			String date_String = feedbackListData_data.getUpdate_at();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// 秒转毫秒
			String str_date = sdf.format(new Date(Long
					.parseLong(date_String + "000")));
			release_time.setText("发布时间： " + str_date);
			problem_detail.setText(feedbackListData_data.getContent());

			if (feedbackListData_data.getAttachment() != null) {// 判断该问题是否有图片
				problem_lin.setVisibility(View.VISIBLE);
				imgUrlsStrings = new ArrayList<String>();
				// Index i picks both the image view and the position given to showPicture, so the
				// URL at index i in imgUrlsStrings belongs to thumbnail i. Attachments past the
				// fourth are neither shown nor added to the list.
				for (int i = 0; i < feedbackListData_data.getAttachment()
						.size(); i++) {// 如果有图片，循环设置图片参数
					if (0 == i) {
						problem_img1.setVisibility(View.VISIBLE);
						mImageLoader
								.displayImage(
										feedbackListData_data.getAttachment()
												.get(i).getUrl(),
										problem_img1,
										ApplicationUtil
												.getDisplayImageNoDefaultOptions());
						imgUrlsStrings.add(feedbackListData_data
								.getAttachment().get(i).getUrl());
						// The list is still being filled at this point, but the listener reads the
						// field only when tapped. By then the loop has added every shown URL.
						showPicture(problem_img1, 0);
					} else if (1 == i) {
						problem_img2.setVisibility(View.VISIBLE);
						mImageLoader
								.displayImage(
										feedbackListData_data.getAttachment()
												.get(i).getUrl(),
										problem_img2,
										ApplicationUtil
												.getDisplayImageNoDefaultOptions());
						imgUrlsStrings.add(feedbackListData_data
								.getAttachment().get(i).getUrl());
						showPicture(problem_img2, 1);
					} else if (2 == i) {
						problem_img3.setVisibility(View.VISIBLE);
						mImageLoader
								.displayImage(
										feedbackListData_data.getAttachment()
												.get(i).getUrl(),
										problem_img3,
										ApplicationUtil
												.getDisplayImageNoDefaultOptions());
						imgUrlsStrings.add(feedbackListData_data
								.getAttachment().get(i).getUrl());
						showPicture(problem_img3, 2);
					} else if (3 == i) {
						problem_img4.setVisibility(View.VISIBLE);
						mImageLoader
								.displayImage(
										feedbackListData_data.getAttachment()
												.get(i).getUrl(),
										problem_img4,
										ApplicationUtil
												.getDisplayImageNoDefaultOptions());
						imgUrlsStrings.add(feedbackListData_data
								.getAttachment().get(i).getUrl());
						showPicture(problem_img4, 3);
					}
				}
			}
			// An empty reply list shows the no-reply block and leaves the list view without an
			// adapter.
			if (feedbackListData_data.getReply().size() == 0) {
				replay_no.setVisibility(View.VISIBLE);
			} else {
				selfReplayDetailAdapter = new SelfReplayDetailAdapter(this);
				selfReplayDetailAdapter.setData(feedbackListData_data
						.getReply());
				replay_detail_list.setAdapter(selfReplayDetailAdapter);
				selfReplayDetailAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * position is captured as final so each listener remembers its own thumbnail. The trailing 0
	 * is forwarded to ShowPictureActivity unchanged.
	 */
	private void showPicture(ImageView img, final int position) {
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowPictureActivity.startActivity(ReplyDetailActivity.this,
						position, imgUrlsStrings, 0);
			}
		});
	}

}
