/*
 * Displays a text passed in through fragment arguments. getInstance stores the text under
 * KEY_CONTENT; onViewCreated reads it into content and onto tv_content; getContent returns that
 * field.
 */
package com.renvenia.renrentong.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.renrentong.R;

/**
 * Shows the saved self statement read-only. SelfDelcareActivity reads it back with getContent()
 * when "modify" opens the edit fragment.
 */
public class SelfDelcareModifyFragment extends Fragment {
    private String content;
    private static final String KEY_CONTENT = "key_content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seldelcare_modify, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, content stays null and the TextView shows nothing.
            content = bundle.getString(KEY_CONTENT);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
    }

    /**
     * content is assigned only in onViewCreated, so this returns null if called before the view
     * exists.
     */
    public String getContent() {
        return content;
    }

    public static Fragment getInstance(String content) {
        SelfDelcareModifyFragment fragment = new SelfDelcareModifyFragment();
        Bundle bundle = new Bundle();
        // Passing the text through arguments rather than a field lets it survive the system
        // recreating the fragment.
        bundle.putString(KEY_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

}
