/*
 * Lists ToreplyBean comments in talk_layout rows. num_id 1 gives "from name:" and the content,
 * while any other value adds com_text and "to name:" before the content. Tapping a from name
 * starts CommentActivity with the adapter-wide id and position_num and that row's from name as
 * extras. The caller should set id and position_num through the setters, or both extras are sent
 * as 0. The context passed in must be an Activity.
 */
package com.renvenia.renrentong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.CommentActivity;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.base.wedget.ChangeListener;
import com.renvenia.renrentong.http.response.ToreplyBean;
import com.renvenia.renrentong.zchat.MyTextViewEx;

/**
 * 评论adapter
 */
public class TalkAdapters extends BaseAdapter<ToreplyBean> {
    private ChangeListener changes;
    private int num = 0;
    private int momentsId = 0;
    /**
     * position_num and id apply to every row alike. They are read when a tap happens, not when the
     * row is bound, so a later setter call changes what rows bound earlier send.
     */
    private int position_num=0;
    private int id=0;
    private Activity mcontext;
    
    public int getPosition() {
		return position_num;
	}

	public void setPosition(int position_num) {
		this.position_num = position_num;
	}
    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public int getMomentsId() {
            return momentsId;
    }

    public void setMomentsId(int momentsId) {
        this.momentsId = momentsId;
    }
    

    public TalkAdapters(Context context, final ChangeListener changes) {
        super(context);
        // The cast throws ClassCastException unless the context is an Activity. The Activity is
        // kept to build the Intent and start CommentActivity.
        mcontext=(Activity) context;
        this.changes = changes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHelper helper = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.talk_layout,null);
            helper = new ViewHelper(convertView);
            helper.uesr_text = (TextView) convertView.findViewById(R.id.uesr_text);
            helper.com_text = (TextView) convertView.findViewById(R.id.com_text);
            helper.friend_text = (TextView) convertView.findViewById(R.id.friend_text);
            helper.content_text = (MyTextViewEx) convertView.findViewById(R.id.content_text);
            convertView.setTag(helper);
        } else {
            helper = (ViewHelper) convertView.getTag();
        }
        ToreplyBean bean=getItem(position);
        // Visibility is set on every name view in both branches, since rows are recycled across
        // both kinds of comment.
        if(bean.getNum_id()==1){
        	helper.uesr_text.setText(bean.getFrom_truename()+":");
        	helper.uesr_text.setVisibility(View.VISIBLE);
        	helper.com_text.setVisibility(View.GONE);
        	helper.friend_text.setVisibility(View.GONE);
    		helper.content_text.insertGif(bean.getContent());
        }else{
        helper.uesr_text.setVisibility(View.VISIBLE);
        helper.com_text.setVisibility(View.VISIBLE);
        helper.uesr_text.setText(bean.getFrom_truename());
        helper.friend_text.setVisibility(View.VISIBLE);
        helper.friend_text.setText(bean.getTo_truename()+":");
		helper.content_text.insertGif(bean.getContent());
        }
        // Replaced on each bind. Only circle_reply depends on the row, and it is taken from
        // getData().get(position) at tap time.
        helper.uesr_text.setOnClickListener(new View.OnClickListener() {//评论
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mcontext,CommentActivity.class);
				intent.putExtra("circle_id", id);
				intent.putExtra("circle_reply",getData().get(position).getFrom_truename());
				intent.putExtra("chan_num", position_num);
				mcontext.startActivity(intent);
			}
		});
        
        return convertView;
    }

    class ViewHelper{
        @InjectView(R.id.uesr_text)
        TextView uesr_text;
        @InjectView(R.id.com_text)
        TextView com_text;
        @InjectView(R.id.friend_text)
        TextView friend_text;
        @InjectView(R.id.content_text)
        MyTextViewEx content_text;
       
        public ViewHelper(View convertView){
         ButterKnife.inject(this,convertView);
        }
    }
}
