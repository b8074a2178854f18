/*
 * Shows a single image loaded from the string passed as the "task" extra, using the shared
 * ImageLoader and the display options from ApplicationUtil. The activity registers itself as the
 * click listener of the parent frame, and a tap on that frame closes the screen.
 */
package com.renvenia.renrentong.activity.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.utils.ApplicationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowTipActivity extends Activity implements View.OnClickListener {
    private String stringExtra;
    private FrameLayout parentRelative;
    private ImageView imag_view;
    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tip_layout);

        mImageLoader = ImageLoader.getInstance();
        // The extra is passed unchanged to displayImage as the image address, so the caller must
        // put the image location under the "task" key.
        stringExtra = getIntent().getStringExtra("task");

        parentRelative = (FrameLayout) findViewById(R.id.parent_relative);
        imag_view = (ImageView) findViewById(R.id.imag_view);

        parentRelative.setOnClickListener(this);

        // The loader fills imag_view asynchronously after onCreate returns, so the layout first
        // appears without the image.
        mImageLoader.displayImage(stringExtra, imag_view, ApplicationUtil.getDisplayImageOptions());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_relative:
                // A resource id of 0 removes the frame's background before the activity finishes.
                parentRelative.setBackgroundResource(0);
                finish();
                break;
        }
    }
}
