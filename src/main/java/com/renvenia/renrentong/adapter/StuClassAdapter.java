/*
 * Shows a list of StudentList items, one row per item, each with its title and its create time as
 * formatted by TimeUtil.getyyyyddmmCreateTime. Rows are inflated from student_class_layout once
 * and then reused through the ViewHelper kept in the row's tag.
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
import com.renvenia.renrentong.http.response.StudentList;
import com.renvenia.renrentong.utils.TimeUtil;

public class StuClassAdapter extends BaseAdapter<StudentList> {
    
    public StuClassAdapter(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder in the tag, so inflation and view lookups happen only
        // for new rows.
        ViewHelper helper = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_class_layout,null);
            helper = new ViewHelper(convertView);
            helper.text_cont = (TextView) convertView.findViewById(R.id.text_cont);
            helper.student_time = (TextView) convertView.findViewById(R.id.student_time);
            convertView.setTag(helper);
        } else {
            helper = (ViewHelper) convertView.getTag();
        }
        // The item is taken by position from getData() on every bind, so a reused row always shows
        // the current item.
        StudentList studentList=getData().get(position);
        helper.text_cont.setText(studentList.getTitle());
        String time=TimeUtil.getyyyyddmmCreateTime(studentList.getCreate_at());
        helper.student_time.setText(time);
        return convertView;
    }

    /**
     * Holder for the two text views, filled by ButterKnife.inject in its constructor.
     */
    class ViewHelper{

        @InjectView(R.id.text_cont)
        TextView text_cont;
        @InjectView(R.id.student_time)
        TextView student_time;
        
        
        
        public ViewHelper(View convertView){
         ButterKnife.inject(this,convertView);
        }
    }
}
