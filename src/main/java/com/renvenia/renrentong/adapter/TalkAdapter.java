/*
 * Lists ToreplyBean comments in talk_layout rows. A bean with num_id 1 is shown as "from name:"
 * followed by the content. Any other num_id shows the from name, com_text and "to name:" before
 * the content, which MyTextViewEx.insertGif renders. Tapping the from name reports the commenter's
 * uid, a reply id and the name to the ChangeListener given to the constructor.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.base.wedget.ChangeListener;
import com.renvenia.renrentong.http.response.ToreplyBean;
import com.renvenia.renrentong.zchat.MyTextViewEx;

/**
 * 评论adapter
 */
public class TalkAdapter extends BaseAdapter<ToreplyBean> {
    /**
     * Receives the name-tap callbacks. It is not checked for null, so a null listener fails at the
     * first tap.
     */
    private ChangeListener changes;
    private int num = 0;
    /**
     * Only stored and returned here, for callers to read back.
     */
    private int momentsId = 0;

    public int getMomentsId() {
            return momentsId;
    }

    public void setMomentsId(int momentsId) {
        this.momentsId = momentsId;
    }

    public TalkAdapter(Context context, final ChangeListener changes) {
        super(context);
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
        // Each branch sets the visibility of all three name views, because a recycled row may have
        // shown the other kind of comment. For example, a row that showed a num_id 2 reply and is
        // reused for num_id 1 must hide com_text and friend_text again.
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
        // The listener is replaced on every bind and reads getData().get(position) at click time,
        // so it reports whatever bean is at that position when tapped. For num_id 1 the bean's own
        // id is passed; otherwise its to_reply_id is passed.
        helper.uesr_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getData().get(position).getNum_id()==1){
				changes.clickAupdata(getData().get(position).getFrom_uid(), getData().get(position).getId(),getData().get(position).getFrom_truename());
				}else{
				changes.clickAupdata(getData().get(position).getFrom_uid(), getData().get(position).getTo_reply_id(),getData().get(position).getFrom_truename());
				}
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
