/*
 * Lets the user pick one TermBean from a list and hands the choice back to the caller.
 * actionStartForResult packs the list and the initially selected index into the intent. initData
 * loads them into a TermAdapter and marks that index. Save returns the adapter's current index
 * with RESULT_OK, and Back returns RESULT_CANCELED. initView sets the listeners before initData
 * creates termAdapter, which is safe because the listeners read termAdapter only when clicked.
 */
package com.renvenia.renrentong.activity.circle;

import android.app.Activity;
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
import com.renvenia.renrentong.adapter.TermAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.LabelBean;
import com.renvenia.renrentong.http.response.TermBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

public class TermActivity extends BaseActivity {


    /**
     * The same key carries the starting index in and the chosen index back out, so callers read
     * the result under KEY_POSITION.
     */
    public static final String KEY_POSITION = "term";
    private static final String KEY_DATA_TERM = "termList";
    @InjectView(R.id.label_list_com)
    ListView label_list_com;
    @InjectView(R.id.right_str)
    TextView right_str;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    private int num = -1;
    private String change_position = "";
    private String change_fh = "";
    private String positions;
    private TermAdapter termAdapter;
    private SharePMananger manager;
    private AsyncHttpResponseHandler handler;
    private Intent intent;
    private ClassTagBean item;
    private int flags;
    private LabelBean fromJson;
    private ArrayList<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        termAdapter = new TermAdapter(mContext);
        // The list travels as a Serializable extra and is cast back without a check, so the caller
        // must put an ArrayList of TermBean under this key.
        ArrayList<TermBean> mList = (ArrayList<TermBean>) getIntent().getSerializableExtra(KEY_DATA_TERM);
        // With no list, or an empty one, there is nothing to choose from, and the screen closes
        // with no result set.
        if (mList == null || mList.isEmpty()) {
            finish();
            return;
        }
        // If the extra is absent, -1 is passed to the adapter as the marked index.
        int position = getIntent().getIntExtra(KEY_POSITION, -1);
        termAdapter.setChange_bg(position);
        termAdapter.addAllData(mList);
        label_list_com.setAdapter(termAdapter);
        change_position = "";
    }

    /**
     * The result comes back to the caller's onActivityResult with requestId. For example, passing
     * position 2 marks row 2 when the screen opens.
     */
    public static void actionStartForResult(Activity context, ArrayList<TermBean> mList, int position, int requestId) {
        Intent intent = new Intent(context, TermActivity.class);
        intent.putExtra(KEY_DATA_TERM, mList);

        intent.putExtra(KEY_POSITION, position);
        context.startActivityForResult(intent, requestId);
    }

    private void initView() {
        right_str.setText("保存");
        rel_imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The index returned is whatever the adapter holds at the moment Save is pressed,
                // not the starting value.
                data.putExtra(KEY_POSITION, termAdapter.getChange_bg());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        nav_back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        label_list_com.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            }
        });

    }

    /**
     * Supplies the layout that BaseActivity inflates for this screen.
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_label;
    }
}
