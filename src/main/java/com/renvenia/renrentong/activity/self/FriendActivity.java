/*
 * Shows the signed-in user's friends as a list sorted by real name, with a side bar tied to that
 * list, a search entry point and a back button. onCreate sets the titles and click listeners, then
 * wires the adapter and requests the friend list for the stored uid. The response is parsed with
 * Gson, its names are sorted with PinyinComparator, and the entries are rebuilt in that order for
 * FriendAdapter. Tapping a row opens PersonSelfActivity, and a return with result code 1 clears
 * the list and fetches it again.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.EditCreatBean;
import com.renvenia.renrentong.activity.circle.PersonSelfActivity;
import com.renvenia.renrentong.adapter.FriendAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.SideBarView;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.FriendBean;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.http.response.FriendMemberBean;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.PinyinComparator;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友列表
 * 
*/
public class FriendActivity extends BaseActivity implements View.OnClickListener  {

	@InjectView(R.id.friend_list)
	ListView friend_list ;
	@InjectView(R.id.side_bar)
	SideBarView side_bar ;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin ;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text ;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag ;
	@InjectView(R.id.right_str)
	TextView right_str ;
	@InjectView(R.id.seach_lin_ly)
	LinearLayout seach_lin_ly ;
	@InjectView(R.id.firend_rel)
	RelativeLayout firend_rel ;
	
	private FriendAdapter friendAdapter ;
	private ArrayList<FreindData>  data ;
	private SharePMananger manager;
	private String[] strs ;
	/**
	 * Holds the request in flight. Each handler's onPreExecute cancels the previous one if it is
	 * still pending, and onFinish clears this field.
	 */
	private AsyncHttpResponseHandler handler ;
	/**
	 * Position within the current run of equal names while reordering. It counts up across a run
	 * and goes back to 0 at the run's last entry.
	 */
	private int firend_num = 0 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs first. Both methods use the injected views directly, so the views must be
		// bound by this point.
		initView();
		initData();
	}

	private void initData() {
		friendAdapter = new FriendAdapter(this);
		side_bar.setListView(friend_list);
		friend_list.setAdapter(friendAdapter);
		friend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(FriendActivity.this,
						PersonSelfActivity.class);
				// Extras come from the adapter item at the tapped position, so they match the
				// reordered list on screen, not the server order.
				intent.putExtra("person_id",
						friendAdapter.getItem(position).getUid());
				intent.putExtra("ident_id",
						friendAdapter.getItem(position)
								.getIdentify());
				intent.setFlags(3);
				// onActivityResult matches request code 1 to reload the list.
				startActivityForResult(intent, 1);
			}
		}) ;
		friendList() ;
	}
	private void initView() {
		right_str.setText("添加");
		nav_titil_text.setText("好友列表");
		nav_back_lin.setOnClickListener(this);
		rel_imag.setOnClickListener(this);
		
	}
	
	private void friendList() {
		manager = SharePMananger.getInstance(this);
		FriendBean bean=new FriendBean() ;
		bean.setUid(manager.getUid());
		
		APIClient.initFriendCircle(bean, new AsyncHttpResponseHandler() {
			private int number=0;
			private int change_number=0 ;
			private String name="" ;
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
				JSONObject jObject;
				try {
					jObject = new JSONObject(content);
					int err_no = jObject.getInt("err_no");
					if (err_no == 0) {
						Gson gson = new Gson();
						FriendMemberBean friendMemberBean = gson.fromJson(
								content, FriendMemberBean.class);
						data = friendMemberBean.getData();
						// An empty result shows the search layout in place of the friend layout.
						// The null checks cover a response that arrives after the injector's reset
						// has cleared the views.
						if(data.size()==0){
							if(seach_lin_ly!=null && firend_rel!=null){
								seach_lin_ly.setVisibility(View.VISIBLE);
								firend_rel.setVisibility(View.GONE);
							}
						}else{
							if(seach_lin_ly!=null && firend_rel!=null){
								seach_lin_ly.setVisibility(View.GONE);
								firend_rel.setVisibility(View.VISIBLE);
							}
						}
						
						// The names are copied and sorted on their own, so strs gives the display
						// order while data keeps the server order.
						strs = new String[data.size()];
						for (int i = 0; i < data.size(); i++) {
							strs[i] = data.get(i).getTruename();
						}
						Arrays.sort(strs, new PinyinComparator());

					    ArrayList<FreindData> data_2= new ArrayList<FreindData>() ;
						
						// Number entries sharing the same name so duplicates can be told apart
						for (int i = 0; i < data.size(); i++) {
							// For each sorted name, the entries with that name get 0, 1, 2 and so
							// on in server order. A repeated name in strs repeats the same
							// numbering.
							for (int j = 0; j <data.size(); j++) {
								 if(strs[i].equals(data.get(j).getTruename())){
									  data.get(j).setNumber(change_number) ;
									  change_number++ ;
								 }
							}
							change_number=0 ;
						}
				
						// Rebuild the list in sorted name order, taking each same-named entry once
						for (int i = 0; i < data.size(); i++) {
							for (int j = 0; j < data.size(); j++) {
								// Example with two entries named A, numbered 0 and 1. At the first
								// A, the next sorted name is also A, so entry 0 matches firend_num
								// 0 and is added; firend_num becomes 1, and name then skips entry
								// 1. At the second A, the else branch sees entry 0 (number 0, not
								// 1) and resets firend_num to 0, then adds entry 1. A name that
								// occurs once is added directly.
								if(data.get(j).getTruename().equals(strs[i]) && !data.get(j).getTruename().equals(name) ){
									if(i<data.size()-1 && strs[i].equals(strs[i+1])){
										if(data.get(j).getNumber() == firend_num){
											data_2.add(data.get(j)) ;
										}
										firend_num++ ;
										name = strs[i] ;
									}else{
										if(firend_num!=0){
											if(data.get(j).getNumber() == firend_num){
												data_2.add(data.get(j)) ;
											}
											firend_num=0 ;
										}else{
											data_2.add(data.get(j)) ;
										}	
									}
								}
							}
							name="" ;
						}
						friendAdapter.addAllData(data_2);
						friendAdapter.notifyDataSetChanged() ;
					} else if(err_no == 2){
							// err_no 2 leaves the list unchanged and calls initStart instead.
							initStart();
					} else {
						if(seach_lin_ly!=null && firend_rel!=null){
							seach_lin_ly.setVisibility(View.VISIBLE);
							firend_rel.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error,
					String content) {
				// The network error toast shows only when the device reports no connection and
				// content is non-null. Other failures show nothing.
				if (!NetworkUtil.isNetworkConnected(FriendActivity.this)) {
					if (content != null) {
						showToast(R.string.network_error) ;
					}
				}

			}
		});
	}
	
	/**
	 * Sends a circle edit request for the stored uid with a fixed name and intro, and only prints
	 * the response. It shares the handler field with friendList, so starting either request
	 * cancels the other's pending one.
	 */
	private void friendData() {
		EditCreatBean bean = new EditCreatBean();
		manager = SharePMananger.getInstance(this);
		bean.setFound_uid(manager.getUid());
		bean.setName("圈子名称");
		bean.setIntro("圈子简介");
		bean.setFound_uid(manager.getUid());
		APIClient.initEditCircle(bean, new AsyncHttpResponseHandler() {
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

				System.out.println(content + "+++");
			}

			@Override
			public void onFailure(Throwable error,
					String content) {
				if (!NetworkUtil.isNetworkConnected(FriendActivity.this)) {
					if (content != null) {
						showToast(R.string.network_error) ;
					}
				}

			}
		});
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.nav_back_lin:
			finish() ;
			break ;
		case R.id.rel_imag:
			startActivity(new Intent(FriendActivity.this,SeachFriend.class)) ;
			break ;
		default:
			break;
		}
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result of 1 from the profile screen reloads. The adapter is cleared first so the
		// fresh fetch does not mix with the old entries.
		if(requestCode ==1 && resultCode ==1){
			if(friendAdapter!=null){
				friendAdapter.clearData();
			}
			friendList() ;
		}
	}
	@Override
	public int getContentViewResId() {
		return R.layout.activity_friend ;
	}
}
