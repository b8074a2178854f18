/*
 * Fills one list row per TeacherClassList item. Recycled rows are reused through a ViewHelper kept
 * in the row's tag, so the three TextViews are looked up only when a row is first inflated.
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
import com.renvenia.renrentong.http.response.TeacherClassList;
import com.renvenia.renrentong.utils.TimeUtil;

/**
 * Lists the messages a teacher sent: class name, content and sending time.
 */
public class TeacClassAdapter extends BaseAdapter<TeacherClassList> {

    public TeacClassAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHelper helper = null;
        if (convertView == null) {
            // With a null parent, the root's layout_ attributes from the XML are not applied.
            convertView = mInflater.inflate(R.layout.teac_class_layout, null);
            helper = new ViewHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (ViewHelper) convertView.getTag();
        }
        // getData() returns the adapter's own list, so position must be below getCount().
        TeacherClassList teacherClassList = getData().get(position);
        helper.tex_classed.setText(teacherClassList.getClassname());
        helper.teacher_txe.setText(teacherClassList.getContent());
        helper.text_time.setText(TimeUtil.getyyyyddmmCreateTime(teacherClassList.getCreate_at()));
        return convertView;
    }

    /**
     * ButterKnife.inject fills these fields by id through the matching injector, which assigns
     * them directly, so they cannot be private.
     */
    class ViewHelper {

        @InjectView(R.id.tex_classed)
        TextView tex_classed;
        @InjectView(R.id.teacher_txe)
        TextView teacher_txe;
        @InjectView(R.id.text_time)
        TextView text_time;

        public ViewHelper(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
