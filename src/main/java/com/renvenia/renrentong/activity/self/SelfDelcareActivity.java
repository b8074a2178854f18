/*
 * Hosts the personal statement page, swapping a modify fragment and an edit fragment in fl_content
 * under their tags. tv_save serves as both mode switch and save button: in modify mode it moves
 * the shown content into a new edit fragment, and in edit mode it calls save(). While the edit
 * fragment is present, back asks for confirmation through a reusable dialog. actionStart launches
 * the page with the current statement.
 */
package com.renvenia.renrentong.activity.self;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.SelfDelcareEditFragment;
import com.renvenia.renrentong.activity.fragment.SelfDelcareModifyFragment;

/**
 *个性声明页面，最外面的容器布局
 */
public class SelfDelcareActivity extends FragmentActivity {
    /**
     * Intent extra holding the existing statement; actionStart writes it and initView reads it.
     */
    private static final String KEY_CONTENT = "key_content";
    private static final String TAG_EDIT = "tag_save";
    private static final String TAG_MODIFY = "tag_edit";
    private TextView tv_save;

    private InputMethodManager imm;
    private Dialog selectorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_delcare);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回键,隐藏软键盘
                hideInput();
                //再次调用onBackPressed()返回上一级界面
                onBackPressed();
            }
        });

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit fragment's presence decides the mode. With none, the modify fragment is
                // taken as present and its content opens the edit fragment, relabelling the button
                // to save.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_EDIT);
                if (fragment != null) {
                    SelfDelcareEditFragment selfDelcareEditFragment = (SelfDelcareEditFragment) fragment;
                    selfDelcareEditFragment.save();
                } else {
                    SelfDelcareModifyFragment selfDelcareModifyFragment = (SelfDelcareModifyFragment) getSupportFragmentManager().findFragmentByTag(TAG_MODIFY);
                    String content = selfDelcareModifyFragment.getContent();
                    showEidtFragment(content);
                }
            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only on first creation; after recreation the FragmentManager restores the fragment under
        // its tag, and replacing it would drop its state.
        if (savedInstanceState == null) {
            String content = getIntent().getStringExtra(KEY_CONTENT);
            // Non-empty content starts in modify mode labelled modify. Null or empty content goes
            // straight to edit mode with empty text.
            if (!TextUtils.isEmpty(content)) {
                tv_save.setText(R.string.modify);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, SelfDelcareModifyFragment.getInstance(content), TAG_MODIFY).commit();
            } else {
                showEidtFragment("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 编辑状态下返回时先确认是否放弃
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_EDIT);
        // The first time, initDialog both builds and shows the dialog; later presses reshow it if
        // it is hidden. Returning early keeps the page open.
        if(fragment!=null){

            if(selectorDialog==null){
                initDialog(getResources().getString(R.string.self_delcare), getResources().getString(R.string.self_delcare_back));
            }else if(!selectorDialog.isShowing()){
                selectorDialog.show();
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * 是否退出当前页面对话框
     * */
    private void initDialog(String title,String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        selectorDialog = new Dialog(this, R.style.selectorDialog);
        //设置selectorDialog的view
        selectorDialog.setContentView(view);
        // Not cancelable, so back and outside touches leave it open; only the two buttons close
        // it.
        selectorDialog.setCancelable(false);
        //确定布局
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.dialog_sure);
        //取消布局
        LinearLayout dialog_cancel = (LinearLayout) view.findViewById(R.id.dialog_cancel);
        TextView find_education_id = (TextView) view.findViewById(R.id.find_education_id);
        TextView find_education_id_str = (TextView) view.findViewById(R.id.find_education_id_str);
        find_education_id.setText(title);
        find_education_id_str.setText(message);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
                // Finishing directly skips the edit check in onBackPressed.
                finish();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
            }
        });
        selectorDialog.show();
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = selectorDialog.getWindow().getAttributes();
        lp.alpha = 1f;
        selectorDialog.getWindow().setAttributes(lp);
    }

    /**
     * Replaces whatever is in fl_content with an edit fragment for content. From then on, tv_save
     * saves and back asks for confirmation.
     */
    private void showEidtFragment(String content) {
        tv_save.setText(R.string.save);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, SelfDelcareEditFragment.getInstance(content), TAG_EDIT).commit();
    }

    private void hideInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * A null or empty content opens the page in edit mode, and any other content opens it in
     * modify mode.
     */
    public static void actionStart(Context context, String content) {
        Intent intent = new Intent(context, SelfDelcareActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        context.startActivity(intent);
    }
}
