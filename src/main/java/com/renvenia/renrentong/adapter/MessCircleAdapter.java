/*
 * Lists message notices as ViewHelper rows, each its own layout, reused whole as convertView.
 * Binding a row shows its content and timestamp, and shows networknews_lin unless the status is 1.
 * A click on the row or on that bar posts the message id through APIClient. On success it opens
 * CommentActivity for the linked circle and sets the item's status to 1. One request handler at a
 * time is tracked in the adapter. The hosting context must be a MassDetailListActivity for the
 * start and stop callbacks.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.CommentActivity;
import com.renvenia.renrentong.activity.self.MassDetailListActivity;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.ChangeMessageStatusBean;
import com.renvenia.renrentong.http.response.MesData_data;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MessCircleAdapter extends BaseAdapter<MesData_data> {

	class ViewHelper extends LinearLayout{

		TextView networknews_time;
		TextView networknews_content;
		LinearLayout networknews_lin;
		/**
		 * id is the message id bound last. The request callbacks compare against it to tell
		 * whether this row still shows the clicked message.
		 */
		String id;
		public ViewHelper(Context context) {
			super(context);
			// Passing this as root attaches the inflated layout inside the row itself, so the
			// lookups search the row's own children.
			View view = View.inflate(context, R.layout.activity_networknews_items,this);
			networknews_time= (TextView) view.findViewById(R.id.networknews_time);
			networknews_content= (TextView) view.findViewById(R.id.networknews_content);
			networknews_lin= (LinearLayout) view.findViewById(R.id.networknews_lin);
		}
		public void setViewContent(final int position) {
			// mesData_data is an adapter field shared by all rows, so it only holds the item bound
			// last.
			mesData_data=getData().get(position);
			id=mesData_data.getId();
			networknews_content.setText(mesData_data.getContent());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			// update_at is read as seconds in a string, and appending three zeros makes
			// milliseconds, so "5" becomes 5000 ms. A null or non-numeric value makes parseLong
			// throw.
			String time=formatter.format(new Date(Long.parseLong(mesData_data.getUpdate_at()+"000")));
			networknews_time.setText(time);
			// Status must parse as an int. Only 1 hides the bar, and every other value shows it
			// again on a recycled row.
			if (Integer.parseInt(mesData_data.getStatus())==1){
				networknews_lin.setVisibility(View.GONE);
			}else{
				networknews_lin.setVisibility(View.VISIBLE);
			}
			// Both listeners are replaced on each bind, so they capture the position now shown.
			this.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					chilk(position);
				}
			});
			networknews_lin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					chilk(position);
				}
			});
		}

		/**
		 * item and messageId are fixed at click time, while id keeps changing if the row is
		 * rebound before the response arrives.
		 */
		protected void chilk(final int position){
			final MesData_data item=getData().get(position);
			final String messageId=id;
			ChangeMessageStatusBean changeMessageStatusBean=new ChangeMessageStatusBean();
			changeMessageStatusBean.setMessage_id(id);
			APIClient.changeMessageStatus(changeMessageStatusBean, new AsyncHttpResponseHandler(){
				@Override
				public void onFinish() {
					handler=null;
					((MassDetailListActivity) context).onStops();
				}
				@Override
				protected void onPreExecute(){
					// Only one request is tracked across the adapter. A new one calls cancle on
					// the pending handler, and onFinish clears the slot. Both callbacks cast the
					// context, so a context that is not a MassDetailListActivity throws
					// ClassCastException.
					if (handler!=null){
						handler.cancle();
					}
					handler=this;
					((MassDetailListActivity) context).onStarts();
				}
				@Override
				public void onSuccess(int statusCode,String content){
					try {
						LogUtil.log_tex(content);
						JSONObject object = new JSONObject(content);
						// optInt yields 0 when err_no is absent, so that also counts as success.
						// moments_id is read again from the list by position at response time and
						// must parse as an int.
						if(0 == object.optInt("err_no")){
							Intent intent=new Intent(context,CommentActivity.class);
							intent.putExtra("circle_id", Integer.parseInt(getData().get(position).getMoments_id()));
							intent.setFlags(0);
							context.startActivity(intent);
							item.setStatus("1");
							// The bar is hidden only if this view still shows the clicked message.
							// Otherwise the status set on item takes effect at the next bind.
							if (TextUtils.equals(messageId, id)){
								networknews_lin.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(Throwable error, String content) {
					System.out.println(content);
					// A toast appears only when the device has no network and content is not null.
					// Other failures only print content.
					if(!NetworkUtil.isNetworkConnected(context)){
						if (content == null){

						}else{
							Toast.makeText(context, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	private Context context;
	private AsyncHttpResponseHandler handler;
	private MesData_data mesData_data;
	public MessCircleAdapter(Context context) {
		super(context);
		this.context=context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if(convertView != null){
			// This adapter only ever makes ViewHelpers, so a recycled view is cast and rebound in
			// place.
			helper = (ViewHelper) convertView;
		}else{
			helper = new ViewHelper(context);
		}
		helper.setViewContent(position);
		return helper;
	}
}
