/*
 * Shows the head photo layout and keeps the screen on while this activity's window is visible, by
 * changing the window's current attributes and writing them back.
 */
package com.renvenia.renrentong.activity.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.renvenia.renrentong.R;

public class HeadPhotoActivity extends Activity {

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_head_phote);
  //保持屏幕常亮
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Adds FLAG_KEEP_SCREEN_ON to the window flags already set.
    params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    // An alpha of 1 makes the whole window fully opaque.
    params.alpha = 1f;
    window.setAttributes(params);
  }

}
