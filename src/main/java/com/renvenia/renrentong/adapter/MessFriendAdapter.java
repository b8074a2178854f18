/*
 * Lists friend requests as ViewHelper rows, each its own layout, reused whole as convertView.
 * Binding a row shows the name, the message and a round head image. The friends status chooses
 * between the accept control and a result text. Accepting posts friends_id and mid through
 * APIClient. The adapter tracks one request handler at a time and drives the
 * MassDetailListActivity's start and stop callbacks around it. On success it marks the item
 * accepted and refreshes the list.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.self.MassDetailListActivity;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.AgreeaddFriends;
import com.renvenia.renrentong.http.response.MesFriendData_data;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MessFriendAdapter extends BaseAdapter<MesFriendData_data> {
	class ViewHelper extends LinearLayout{

		ImageView head_portrait;
		TextView friend_name;
		TextView friend_content;
		TextView result;
		LinearLayout accept_lin;
		String friends_id;
		String mid;
		public ViewHelper(Context context) {
			super(context);
			// With this as root, the layout is attached inside the row, and findViewById searches
			// the row's own children.
			View view = View.inflate(context, R.layout.activity_friendmessage_items,this);
			head_portrait= (ImageView) view.findViewById(R.id.head_portrait);
			friend_name= (TextView) view.findViewById(R.id.friend_name);
			friend_content= (TextView) view.findViewById(R.id.friend_content);
			result= (TextView) view.findViewById(R.id.result);
			accept_lin= (LinearLayout) view.findViewById(R.id.accept_lin);
		}
		public void setViewContent(int position) {
			// mesFriendData_data is an adapter field shared by all rows, so it only holds the item
			// bound last.
			mesFriendData_data=getData().get(position);
			friends_id=mesFriendData_data.getFriends_id();
			mid=mesFriendData_data.getMid();
			friend_name.setText(mesFriendData_data.getUsername());
			friend_content.setText(mesFriendData_data.getContent());
			// Status "3" shows the accept button and hides the result. Status "2" shows the result
			// "accepted", and status "1" shows "awaiting verification", each hiding the button.
			if ("3".equals(mesFriendData_data.getFriends_status())){
				accept_lin.setVisibility(View.VISIBLE);
				result.setVisibility(View.GONE);
			}else if ("2".equals(mesFriendData_data.getFriends_status())){
				result.setText("已接受");
				accept_lin.setVisibility(View.GONE);
				result.setVisibility(View.VISIBLE);
			}else if ("1".equals(mesFriendData_data.getFriends_status())){
				result.setText("等待验证");
				accept_lin.setVisibility(View.GONE);
				result.setVisibility(View.VISIBLE);
			}
			// A status other than 1, 2 or 3 changes neither view, so a recycled row keeps the
			// state of its previous item. The loader is fetched once and then kept in the adapter.
			if (mImageLoader == null) {
				mImageLoader = ImageLoader.getInstance();
			}
			// A null url skips the image request and puts back the default head.
			if(mesFriendData_data.getUrl()!=null){
				mImageLoader.displayImage(mesFriendData_data.getUrl(), head_portrait, ApplicationUtil.getRoundImageNoCacheOptions());
			}else{
				// On a recycled view, a load started for its previous item could still finish
				// later and replace the default head, so it is cancelled first.
				mImageLoader.cancelDisplayTask(head_portrait);
				head_portrait.setImageResource(R.drawable.head);
			}
			// The listener is replaced on every bind. It sends the friends_id and mid last bound
			// into this view, and marks this row's item accepted on success.
			final MesFriendData_data item = mesFriendData_data;
			accept_lin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AgreeaddFriends agreeaddFriends=new AgreeaddFriends();
					agreeaddFriends.setFriendsId(friends_id);
					agreeaddFriends.setMessageId(mid);
					APIClient.agreeaddfriends(agreeaddFriends,new AsyncHttpResponseHandler(){
						@Override
						public void onFinish() {
							handler=null;
							((MassDetailListActivity) context).onStops();
						}
						@Override
						protected void onPreExecute(){
							// A second request cancels the pending one through cancle, and
							// onFinish clears the slot. Both callbacks cast the context, so a
							// context that is not a MassDetailListActivity throws
							// ClassCastException.
							if (handler!=null){
								handler.cancle();
							}
							handler=this;
							((MassDetailListActivity) context).onStarts();							}
						@Override
						public void onSuccess(int statusCode,String content){
							try {
								JSONObject object = new JSONObject(content);
								// optInt yields 0 when err_no is absent, so that also counts as
								// success: the item becomes "accepted", and the rows are bound
								// again, in case this view now shows another row.
								if(0 == object.optInt("err_no")){
									// The direct view changes show at once. The status saved on
									// item makes later binds keep them, because binding reads the
									// status again.
									accept_lin.setVisibility(View.GONE);
									result.setVisibility(View.VISIBLE);
									result.setText("已接受");
									item.setFriends_status("2");
									notifyDataSetChanged();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(Throwable error, String content) {
							System.out.println(content);
							// A toast appears only when the device has no network and content is
							// not null. Any other failure only prints content.
							if(!NetworkUtil.isNetworkConnected(context)){
								if (content == null){

								}else{
									Toast.makeText(context, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
			});
		}
	}

	private Context context;
	/**
	 * Shared by every row, it holds the one request in flight, so an accept click on any row
	 * cancels a pending one.
	 */
	private AsyncHttpResponseHandler handler;
	private MesFriendData_data mesFriendData_data;
	private ImageLoader mImageLoader;
	public MessFriendAdapter(Context context) {
		super(context);
		this.context=context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if(convertView != null){
			// This adapter only makes ViewHelpers, so a recycled view is cast and rebound in
			// place.
			helper = (ViewHelper) convertView;
		}else{
			helper = new ViewHelper(context);
		}
		helper.setViewContent(position);
		return helper;
	}
}
