/*
 * Screen for creating a new circle or modifying an existing one, chosen by the launching intent's
 * flags (1 means modify, seeded from a serialized CircleCardBean). The name, introduction and
 * member rows open NameReviseActivity or MemberActivity for a result. onActivityResult writes the
 * returned values into the labels, the member grid adapter and the cir_name marker that gates the
 * submit button. Submit builds an EditCreatBean with comma-joined member uids and posts it through
 * APIClient; on err_no 0 it sends a local broadcast with the circle id and name, then closes.
 * Creating reads fields filled only by those results, so a name result must arrive before submit.
 */
package com.renvenia.renrentong.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.FriendGridAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.MGridViews;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.response.CircleCardBean;
import com.renvenia.renrentong.http.response.FreindData;
import com.renvenia.renrentong.http.response.FriendMemberBean;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑页面
 */
public class EditActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Reused for each screen launched from onClick and overwritten on every tap.
	 */
	private Intent intent;
	/**
	 * The full list last returned by MemberActivity, deselected entries included; in create mode
	 * it is sent back as the preselection next time.
	 */
	private ArrayList<FreindData> data1;//创建时成员
	
	@InjectView(R.id.names_rel)
	RelativeLayout names_rel;
	@InjectView(R.id.introduction_rel)
	RelativeLayout introduction_rel;
	@InjectView(R.id.member_rel)
	RelativeLayout member_rel;
	@InjectView(R.id.class_text)
	TextView class_text;
	@InjectView(R.id.edit_grid_view)
	MGridViews edit_grid_view;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nav_back_lin)
	LinearLayout nav_back_lin;
	@InjectView(R.id.creat_lin)
	LinearLayout creat_lin;
	@InjectView(R.id.cirs_title)
	TextView cirs_title;
	@InjectView(R.id.circle_tex)
	TextView circle_tex;
	@InjectView(R.id.circle_tis)
	TextView circle_tis;
	@InjectView(R.id.rel_imag)
	RelativeLayout rel_imag;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.add_text)
	TextView add_text;
	@InjectView(R.id.add_str_text)
	TextView add_str_text;
	@InjectView(R.id.circle_change_tx)
	TextView circle_change_tx;
	@InjectView(R.id.scoll_view)
	ScrollView scoll_view;
	
	private FriendGridAdapter customAdapter;//成员适配器
	private Handler handlers = new Handler();
	private String stringExtraname,stringExtra;
	/**
	 * Runs once, a second after initView posts it, to scroll back to the top. The null check
	 * covers the injected field having been reset before the delay ends.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (scoll_view != null) {
				scoll_view.scrollTo(0, 0);
			}
		}
	};
	
	private SharePMananger manager;
	/**
	 * Launching intent's flags: 1 selects modify mode, and any other value selects create mode.
	 */
	private int flags;
	/**
	 * The request in flight. A new request cancels it in onPreExecute, and onFinish clears it.
	 */
	private AsyncHttpResponseHandler handler;
	private String uid_str = "";
	/**
	 * cir_name is 1 once a non-empty name is known and enables submit; cir_tel becomes 1 after any
	 * introduction result.
	 */
	private  int cir_name=0,cir_tel=0;
	/**
	 * Scratch marker for the member merge: set to 1 when the current uid is found among the
	 * original members, then reset to 0 after each check.
	 */
	private int tag;
	private String found_truename ,intro;
	/**
	 * Members the circle started with in modify mode. In create mode it stays empty, so the merge
	 * adds nothing from it.
	 */
	ArrayList<FreindData> data2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Tapping a member opens that person's page, passing uid and identity, with flags 1.
		edit_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent_login = new Intent(EditActivity.this, PersonSelfActivity.class);
				intent_login.putExtra("person_id", customAdapter.getItem(position).getUid());
				intent_login.putExtra("ident_id", customAdapter.getItem(position).getIdentify());
				intent_login.setFlags(1);
				startActivity(intent_login);
			}
		});
	}
	
	private void initView() {
		names_rel.setOnClickListener(this);
		introduction_rel.setOnClickListener(this);
		member_rel.setOnClickListener(this);
		nav_back_lin.setOnClickListener(this);
		manager = SharePMananger.getInstance(this);
		creat_lin.setOnClickListener(this);
		rel_imag.setVisibility(View.GONE);
		flags = getIntent().getFlags();
		// Posted before the adapter is filled, so the delayed scroll lands after the grid has
		// grown.
		handlers.postDelayed(runnable , 1000);
		customAdapter = new FriendGridAdapter(this);
		edit_grid_view.setAdapter(customAdapter);
		data1=new ArrayList<FreindData>();
		data2=new ArrayList<FreindData>();
		// In modify mode the existing name counts as valid, so cir_name starts at 1 and submit is
		// enabled at once.
		if(flags==1){
			nav_titil_text.setText("修改圈子");
			// Modify mode requires the "circlemp" extra; without it the cast result is null and
			// the next line fails.
			CircleCardBean serializableExtra = (CircleCardBean) getIntent().getSerializableExtra("circlemp");
			found_truename = serializableExtra.getData().getName();
			intro = serializableExtra.getData().getIntro();
			data2 = serializableExtra.getData().getCircleMomberList();
			circle_change_tx.setText("修改");
			creat_lin.setBackgroundResource(R.drawable.corners_bg);
			cir_name=1;
			if(found_truename!=null&&!found_truename.equals("")){
				cirs_title.setText(found_truename);
				add_str_text.setText("修改");
			}
			if(intro!=null&&!intro.equals("")){
				circle_tis.setText(intro);
				add_text.setText("修改");
			}
			// Marks every original member with flag 1, the same mark MemberActivity returns for
			// selected members, so the merge can tell kept members from removed ones.
			for (int i = 0; i < data2.size(); i++) {
				data2.get(i).setFlag(1);
			}
			if(data2.size()!=0){
				// For example, three members give the label "圈子成员(3)人".
				class_text.setText("圈子成员" + "(" + data2.size() + ")" +"人");
				circle_tex.setText("添加/修改");
			}
			
			customAdapter.addAllData(data2);
			customAdapter.notifyDataSetChanged();
		}else{
			nav_titil_text.setText("创建圈子");
			circle_change_tx.setText("创建");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.names_rel:
			if(flags==1){//修改班级圈名称
				// A stored uclass of 1 blocks renaming; only a message is shown.
				if(manager.getUclass()==1){
					ToastShowUtil.showLog("不能更改班级圈名称");
				}else{
					intent=new Intent(EditActivity.this,NameReviseActivity.class);
					intent.setFlags(1);
					// The empty text and the placeholder text are both sent as "", so the editor
					// opens blank rather than showing the placeholder.
					if(cirs_title.getText().toString().equals("")||cirs_title.getText().toString().equals("圈子名称")){
						intent.putExtra("name","");
					}else{
						intent.putExtra("name",cirs_title.getText().toString());
					}
					
					// Name and introduction share request code 1; onActivityResult tells them
					// apart by result code, 1 for name and 2 for introduction.
					startActivityForResult(intent, 1);
				}
			}else{//创建圈子名称
				intent=new Intent(EditActivity.this,NameReviseActivity.class);
				intent.setFlags(1);
				if(cirs_title.getText().toString().equals("")||cirs_title.getText().toString().equals("圈子名称")){
					intent.putExtra("name","");
				}else{
					intent.putExtra("name",cirs_title.getText().toString());
				}
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.introduction_rel:
			intent=new Intent(EditActivity.this,NameReviseActivity.class);
			intent.setFlags(2);
			if(circle_tis.getText().toString().equals("")||circle_tis.getText().toString().equals("圈子介绍")){
				intent.putExtra("name","");
			}else{
				intent.putExtra("name",circle_tis.getText().toString());
			}
			startActivityForResult(intent, 1);
			break;
		case R.id.member_rel:
			if(flags==1){//修改成员
				if(manager.getUclass()==1){
					ToastShowUtil.showLog("不能更改班级圈成员");
					return;
				}
				intent=new Intent(EditActivity.this,MemberActivity.class);
				Bundle bundle = new Bundle();
				FriendMemberBean bean = new FriendMemberBean();
				// Flags 0 tells MemberActivity there is no preselection; flags 1 means the
				// "memberstar" bean carries the members now shown in the grid.
				if(customAdapter.getData().size()==0){//当前没有成员
					intent.setFlags(0);
				}else{
					intent.setFlags(1);
					bean.setData((ArrayList) customAdapter.getData());
				}
				intent.putExtra("memb",1);
				bundle.putSerializable("memberstar", bean);
				intent.putExtras(bundle);
				startActivityForResult(intent, 2);
			}else{
				intent=new Intent(EditActivity.this,MemberActivity.class);
				Bundle bundle = new Bundle();
				FriendMemberBean bean = new FriendMemberBean();
				// Create mode preselects from the last full list returned (data1), not from the
				// grid.
				if(data1==null||(data1!=null&&data1.size()==0)){//创建成员如果没有备份
					intent.setFlags(0);
				}else{
					intent.setFlags(1);
					bean.setData(data1);
				}
				intent.putExtra("memb",1);
				bundle.putSerializable("memberstar", bean);
				intent.putExtras(bundle);
				startActivityForResult(intent, 2);
			}
			
			break;
		case R.id.nav_back_lin:
			finish();
			break;
		case R.id.creat_lin:	
			// Submit does nothing until cir_name is 1, which matches the grey background set in
			// onActivityResult.
			if(flags==1){//修改
				if(cir_name==1){
					changeCircle();
				}
			}else{
				if(cir_name==1){
					creatCircle();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 创建圈子
	 */
	private void creatCircle() {
		EditCreatBean bean = new EditCreatBean();
		manager=SharePMananger.getInstance(EditActivity.this);
		bean.setFound_uid(manager.getUid());
		// The name comes from the last NameReviseActivity result, not from the label, and is
		// trimmed before sending.
		bean.setName(stringExtraname.trim());
		bean.setIntro(stringExtra);
		List data = customAdapter.getData();
		uid_str = "";
		// Joins uids with commas and no trailing separator: uids 5, 8, 13 give "5,8,13", and an
		// empty grid gives "".
		for (int i = 0; i < data.size(); i++) {
			if(i!=data.size()-1){
				uid_str+=((FreindData) data.get(i)).getUid()+",";
			}else{
				uid_str+=((FreindData) data.get(i)).getUid();
			}
		}
		bean.setMemberUids(uid_str);
		APIClient.initEditCircle(bean, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			@Override
			protected void onPreExecute() {
				// Cancels any earlier request still tracked, so only the latest submit drives the
				// onStarts/onStops progress calls.
				if(handler!=null)
				handler.cancle();
				handler = this;
				onStarts();
			}

			@Override
			public void onSuccess(int arg0, String arg1) {
				try {
					JSONObject obj = new JSONObject(arg1);
					// err_no 0 is success and 2 calls initStart; any other code leaves the screen
					// open with no message.
					int int1 = obj.getInt("err_no");
					if(int1==0){
						ToastShowUtil.showLog("创建圈子成功");
						int int2 = obj.getInt("data");
						// Stores uclass 2 and the new id taken from "data", so a later modify
						// treats this as a non-class circle and sends the id as a circle id.
						manager.setUclass(2);
						manager.setUclassId(int2);
						Intent intent_s=new Intent();
						intent_s.setAction("com.renvenia.renrentong.action_label_circle");
						// Receivers get the new circle id through the intent's flags, not through
						// an extra.
						intent_s.setFlags(int2);
						intent_s.putExtra("edit_name", cirs_title.getText().toString());
						LocalBroadcastManager.getInstance(EditActivity.this).sendBroadcast(intent_s);
						finish();
					}else if(int1==2){//需要重新登录
						initStart();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				// A toast appears only when the device is offline and a failure message exists;
				// other failures are silent.
				if (!NetworkUtil.isNetworkConnected(EditActivity.this) && arg1 != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_edit;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An empty name restores the placeholder and resets cir_name to 0, which disables submit
		// again.
		if(requestCode==1&&resultCode==1){
			stringExtraname = data.getStringExtra("cir_title");
			if(!stringExtraname.equals("")){
				cirs_title.setText(stringExtraname);
				add_str_text.setText("修改");
				cir_name=1;
			}else{
				cirs_title.setText("圈子名称");
				add_str_text.setText("添加");
				cir_name=0;
			}
		}else if(requestCode==1&&resultCode==2){
			stringExtra = data.getStringExtra("cir_title");
			// An empty introduction still counts as set: the label is cleared and cir_tel becomes
			// 1 either way.
			if(!stringExtra.equals("")){
				circle_tis.setText(stringExtra);
				add_text.setText("修改");
				cir_tel=1;
			}else{
				circle_tis.setText("");
				add_text.setText("修改");
				cir_tel=1;
			}
		}else if(requestCode==2&&resultCode==1){
			data1 = ((FriendMemberBean)data.getSerializableExtra("memberFri")).getData();
			ArrayList<FreindData> memberlist=new ArrayList<FreindData>();
			if(data1==null){
				return;
			}
			for (int i = 0; i < data1.size(); i++) {
				if(data1.get(i).getFlag()==1){
					if(flags==1){
						for (int j = 0; j < data2.size(); j++) {
							if(data1.get(i).getUid()==data2.get(j).getUid()){
								tag=1;
							}
						}
						if(tag==0){
							data1.get(i).setFlag(1);
							memberlist.add(data1.get(i));
						}
						tag=0;
					}else{
						memberlist.add(data1.get(i));
					}
				}else{
					for (int j = 0; j < data2.size(); j++) {
						if(data1.get(i).getUid()==data2.get(j).getUid()){
							data2.remove(j);
						}
					}
				}
			}
			for (int i = 0; i < data2.size(); i++) {
				memberlist.add(data2.get(i));
			}
			if(memberlist.size()!=0){
				circle_tex.setText("添加/修改");
			}else{
				circle_tex.setText("添加");
			}
			class_text.setText("圈子成员" + "(" + memberlist.size() + ")" +"人");
			customAdapter.clearData();
			customAdapter.addAllData(memberlist);
			memberlist.clear();
			customAdapter.notifyDataSetChanged();
		}
		// Runs after every result, including cancelled ones, so the submit background always
		// reflects cir_name.
		if(cir_name==1){
			creat_lin.setBackgroundResource(R.drawable.corners_bg);
		}else{
			creat_lin.setBackgroundResource(R.drawable.corners_bg_dary);
		}
	}
	
	/**
	 * 判断汉字
	 */
	private boolean isChinese(char a) {     
		// True for characters in the CJK ideograph blocks, general punctuation, CJK symbols and
		// half/full-width forms: '中' gives true and 'a' gives false.
		Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.GENERAL_PUNCTUATION
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }     
	
	/**
	 * 修改圈子
	 */

	private void changeCircle() {
		// Unlike create, this reads name and introduction from the labels, so a seeded or edited
		// value is sent as displayed, trimmed.
		EditCreatBean bean = new EditCreatBean();
		manager=SharePMananger.getInstance(EditActivity.this);
		bean.setName(cirs_title.getText().toString().trim());
		bean.setIntro(circle_tis.getText().toString().trim());
		// For a uclass of 1 the stored id is sent as a class id; otherwise it is sent as a circle
		// id.
		if(manager.getUclass()==1){
			bean.setClassId(manager.getUclassId());
		}else{
			bean.setCircleId(manager.getUclassId());
		}
		List data = customAdapter.getData();
		uid_str = "";
		for (int i = 0; i < data.size(); i++) {
			if(i!=data.size()-1){
				uid_str+=((FreindData) data.get(i)).getUid()+",";
			}else{
				uid_str+=((FreindData) data.get(i)).getUid();
			}
		}
		System.out.println(uid_str);
		bean.setMemberUids(uid_str);
		APIClient.initChangeCircle(bean, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				handler = null;
				onStops();
			}

			@Override
			protected void onPreExecute() {
				if(handler!=null)
				handler.cancle();
				handler = this;
				onStarts();
			}

			@Override
			public void onSuccess(int arg0, String arg1) {
				try {
					JSONObject obj = new JSONObject(arg1);
					int int1 = obj.getInt("err_no");
					if(int1==0){
						ToastShowUtil.showLog("修改圈子成功");
						// The broadcast carries the locally stored id, not a value from the
						// response.
						int uclassId = manager.getUclassId();
						Intent intent_1=new Intent();
						intent_1.setAction("com.renvenia.renrentong.action_label_changeed");
						intent_1.setFlags(uclassId);
						intent_1.putExtra("edit_name", cirs_title.getText().toString());
						LocalBroadcastManager.getInstance(EditActivity.this).sendBroadcast(intent_1);
						finish();
					}else if(int1==2){//需要重新登录
						initStart();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				if (!NetworkUtil.isNetworkConnected(EditActivity.this) && arg1 != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}
}
