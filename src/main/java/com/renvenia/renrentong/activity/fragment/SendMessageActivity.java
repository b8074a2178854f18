/*
 * Provides a screen for writing a message to one or more classes. onCreate wires the back, clear
 * and send controls, then fetches the user's class list and shows it in a grid where tapping an
 * item toggles its selected flag. Tapping the send area checks the text and the selection, joins
 * the selected class ids into one string and posts it with the stored uid. On success the screen
 * closes and a local broadcast announces the sent message. Both requests share the handler field,
 * so a new request cancels one still pending.
 */
package com.renvenia.renrentong.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.MessGridViewAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.CircleDel;
import com.renvenia.renrentong.http.request.MessDel;
import com.renvenia.renrentong.http.response.MessageData;
import com.renvenia.renrentong.http.response.MessageResBean;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**发消息*/
public class SendMessageActivity extends BaseActivity implements View.OnClickListener{
	@InjectView(R.id.gridviews) MGridViews gridviews;//班级列表
	@InjectView(R.id.myedits) EditText myedits;
	@InjectView(R.id.closes_imag) ImageView closes_imag;
	@InjectView(R.id.nav_back_lin) LinearLayout nav_back_lin;
    @InjectView(R.id.nav_titil_text) TextView nav_titil_text;  
    @InjectView(R.id.right_str) TextView right_str;  
    @InjectView(R.id.rel_imag) RelativeLayout rel_imag; 
   
    
	private Intent intent;
	private MessGridViewAdapter customAdapter;
	/**
	 * Holds the request in flight for either call. It is set in onPreExecute and cleared in
	 * onFinish.
	 */
	private AsyncHttpResponseHandler handler;
	private MessageResBean fromJson;
	private SharePMananger manager;
	/**
	 * Holds the comma-joined ids of the classes picked in the latest send attempt.
	 */
	String class_str = "";
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        nav_back_lin.setOnClickListener(this);
        nav_titil_text.setText("发消息");
        right_str.setText("发送");
        rel_imag.setOnClickListener(this);
        closes_imag.setOnClickListener(this);
		
        customAdapter = new MessGridViewAdapter(this);    	  
        // Taps are only possible once the adapter is attached, which happens after the class list
        // loads.
        gridviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				ArrayList<MessageData> myList = customAdapter.getData();
				MessageData item= myList.get(position);
				// Flips the selection so that 0 becomes 1 and any other value becomes 0.
				// notifyDataSetChanged then redraws the grid with the new state.
				if (item.getFlag() == 0) {
					item.setFlag(1);
				} else {
					item.setFlag(0);
				}
				myList.set(position, item);
				customAdapter.setData(myList);
				customAdapter.notifyDataSetChanged();							
			}
		}); 	  
		initData();
	}
	
	private void initData() {
		requestClassList();
	}
	
	private void requestClassList() {
		CircleDel circledel = new CircleDel();
		manager = SharePMananger.getInstance(this);
		circledel.setUid(manager.getUid());
		APIClient.requestClassList(circledel,new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}
			@Override
			protected void onPreExecute() {
				// Cancels a request still pending from an earlier call before this one takes the
				// handler slot, then shows the busy state through onStarts.
				if (handler != null)
					handler.cancle();
				handler = this;
				onStarts();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject result = new JSONObject(content);
					int err_no = result.getInt("err_no");
					// Both err_no and message must be present, otherwise a JSONException ends
					// parsing and the grid gets no data.
					result.getString("message");
					if (err_no == 0) {
						Gson gson = new Gson();
						fromJson = gson.fromJson(content, MessageResBean.class);							
						// Appends to the adapter's data rather than replacing it, then attaches
						// the adapter to the grid.
						customAdapter.addAllData(fromJson.getData());
				        gridviews.setAdapter(customAdapter);  
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A toast appears only when the device is offline and a response body came back,
				// and other failures pass silently.
				if (!NetworkUtil.isNetworkConnected(SendMessageActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}

		});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.nav_back_lin:
	        	finish();
				break;	
			case R.id.closes_imag:
				myedits.setText("");
				break;	
			case R.id.rel_imag:
				send_message();
				break;					
		}
	}
	
	//发送信息
	private void send_message() {
		// Rejects empty text and text longer than 300 UTF-16 code units before the class selection
		// is checked.
		if(myedits.getText().toString().equals("")) {
			ToastShowUtil.showLog("内容不能为空！");
			return;
		}
		if(myedits.getText().toString().length() > 300) {
			ToastShowUtil.showLog("内容不能超过300字！");
			return;
		}
			
		ArrayList<MessageData> myList = customAdapter.getData();
		ArrayList<String> list = new ArrayList<String>();
		// Collects the class id of every item whose flag is exactly 1.
		for(int i = 0;i<myList.size();i++) {
			if(myList.get(i).getFlag() == 1) {
				list.add(myList.get(i).getClassid());//意图被选中数据
			}
		}
		if(list.size() == 0) {
			ToastShowUtil.showLog("请选择班级！");
			return;
		}
		// For example, ids "3" and "7" give "3,7,", with a comma after each id. The j == 0 branch
		// overwrites whatever an earlier attempt left in class_str.
		for(int j = 0;j < list.size(); j++) {
			if(j == 0) {
				class_str = list.get(j) + ",";
			}else {
				class_str = class_str + list.get(j) +",";
			}
		}
		MessDel message = new MessDel();
		manager = SharePMananger.getInstance(this);
		message.setUid(manager.getUid());
		message.setClassid(class_str);
		message.setContent(myedits.getText().toString());	
		APIClient.sendMessList(message, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}
			
			@Override
			protected void onPreExecute() {
				if (handler != null)
					handler.cancle();
				handler = this;
				onStarts();
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				String msg = "";
				try {
					JSONObject result = new JSONObject(content);
					int err_no = result.getInt("err_no");
					msg = result.getString("message");
					if (err_no == 0) {
						ToastShowUtil.showLog(msg);
						// On err_no 0 the server message is shown, the screen finishes, and the
						// broadcast with this action goes out through LocalBroadcastManager. Any
						// other code reports a fixed failure text instead.
						finish();
						Intent intent = new Intent();
						intent.setAction("com.renvenia.renrentong.action_label_message");
						LocalBroadcastManager.getInstance(SendMessageActivity.this).sendBroadcast(intent);
					} else {
						ToastShowUtil.showLog("发送失败！");
					}
								
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				if (!NetworkUtil.isNetworkConnected(SendMessageActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});	
	}
	
}
