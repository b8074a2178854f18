/*
 * Displays one teacher message passed as a TeacherClassList under the "teaDetail" extra. onCreate
 * sets the title and back handler, hides the right-hand button, then fills the class name, the
 * formatted creation time and the content from that object. The back button only finishes the
 * activity.
 */
package com.renvenia.renrentong.activity.classed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.response.TeacherClassList;
import com.renvenia.renrentong.utils.TimeUtil;

/**
 * 老师详情
 */
public class TeaDetailsActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.tea_class)
    TextView tea_class;
    @InjectView(R.id.tea_time)
    TextView tea_time;
    @InjectView(R.id.tea_content)
    TextView tea_content;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    private TeacherClassList teacherList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nav_titil_text.setText("消息详情");
        nav_back_lin.setOnClickListener(this);
        rel_imag.setVisibility(View.GONE);
        // The extra is required: if it is missing, teacherList is null and the getCreate_at call
        // below throws.
        teacherList = ((TeacherClassList) getIntent().getSerializableExtra("teaDetail"));

        // TimeUtil turns the raw creation value into display text, which is then prefixed with the
        // "发布时间: " (publish time) label.
        String s = TimeUtil.getyyyyddmmCreateTime(teacherList.getCreate_at());
        tea_time.setText("发布时间: " + s);

        tea_class.setText(teacherList.getClassname());
        tea_content.setText(teacherList.getContent());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back_lin:
                finish();
                break;
        }
    }


    /**
     * Supplies the layout that BaseActivity inflates, which holds the views bound above.
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_teadetail;
    }
}
