/*
 * Edits the user's self statement in a single text field and submits it. getInstance stores the
 * current text as an argument. onViewCreated fills the field, places the cursor and keeps the
 * clear icon in step with the text. The keyboard is shown on resume and hidden on pause. save(),
 * called from outside, rejects empty text and finishes without a request when nothing changed.
 * Otherwise it posts the text and finishes the activity when the server accepts it.
 */
package com.renvenia.renrentong.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.request.AddMessageBean;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfDelcareEditFragment extends Fragment{
    /**
     * Original text from the arguments; save compares against it to skip unchanged submissions.
     */
    private String content;
    private static final String KEY_CONTENT="key_content";
    private EditText et;
    private InputMethodManager imm;
    private SharePMananger manager;
    private MyHintDialog dialog;
    private View iv_close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seldelcare_edit,container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manager = SharePMananger.getInstance(getActivity());
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        et=(EditText) view.findViewById(R.id.et);
        dialog = MyHintDialog.newInstance(getActivity());
        dialog.setCanShow(true);
        Bundle bundle=getArguments();
        if(bundle!=null){
            content=bundle.getString(KEY_CONTENT);
            et.setText(content);
            // Cursor goes to the end, capped at 500: 620 characters put it at 500, 120 put it at
            // 120.
            if(content.length()>500){
                et.setSelection(500);
            }else{
                et.setSelection(content.length());
            }
        }
        iv_close = view.findViewById(R.id.iv_close);
        // Sets the icon from the starting text; the watcher below updates it on every edit.
        isShowCloseIcon(content);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                isShowCloseIcon(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires onTextChanged, which then hides the icon.
                et.setText("");
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        et.requestFocus();
        // The keyboard is requested 300 ms after focus rather than at once.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        closeSoftInput();
    }

    private void closeSoftInput() {
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public void save(){
        final String susS=et.getText().toString();
        // Empty text stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(susS)){
            ToastShowUtil.showLog(getResources().getString(R.string.note_content_empty));
            return;
        }
        // Unchanged text closes the screen without a request.
        if (susS.equals(content)){
            closeSoftInput();
            getActivity().finish();
            return;
        }

        AddMessageBean bean = new AddMessageBean();
        bean.setUid(manager.getUid()+"");
        bean.setContent(susS);
        APIClient.addSelfStatement(bean, new AsyncHttpResponseHandler(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The keyboard is hidden before the loading dialog appears.
                closeSoftInput();
                if(dialog !=null && dialog.isCanShow()){
                    dialog.show();
                    dialog.setContent("正在加载中");
                }

            }

            @Override
            public void onSuccess(int statusCode, String arg0) {
                super.onSuccess(statusCode, arg0);
                // Only HTTP 200 bodies are parsed; the server message is toasted whatever err_no
                // is.
                if(statusCode == 200){
                    try {
                        JSONObject obj= new JSONObject(arg0);
                        int errno = obj.getInt("err_no");
                        ToastShowUtil.showLog(obj.getString("message"));
                        if(errno == 0){
                            // The activity finishes only for err_no 0 with a positive data value,
                            // and only while the fragment is still attached.
                            int flag = obj.getInt("data");
                            if(flag >0 && getActivity() != null){
                                getActivity().finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
                super.onFailure(arg0, arg1);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the loading dialog is always dismissed.
                super.onFinish();
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Hides the clear icon for empty text and shows it otherwise; string must not be null.
     */
    private void isShowCloseIcon(String string) {
        if (string.length() == 0) {
            iv_close.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the fragment with content as the starting text.
     */
    public static  Fragment getInstance(String content){
        SelfDelcareEditFragment fragment=new SelfDelcareEditFragment();
        Bundle bundle=new Bundle();
        bundle.putString(KEY_CONTENT,content);
        fragment.setArguments(bundle);
        return fragment;
    }

}
