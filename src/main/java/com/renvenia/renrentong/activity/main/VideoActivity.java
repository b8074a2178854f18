/*
 * Plays one video whose address comes from the "video" intent extra. onCreate keeps the screen on,
 * binds the player, the play button and two containers, and registers a player callback. Tapping
 * the play button hides it, shows the player and starts playback from position 0. Orientation
 * changes resize the player: full screen in landscape, and full width by 200 dp in portrait. The
 * callback's page-type switch flips the requested orientation, and closing the video restores
 * portrait and finishes the activity.
 */
package com.renvenia.renrentong.activity.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.video.DensityUtil;
import com.renvenia.renrentong.video.MediaController;
import com.renvenia.renrentong.video.SuperVideoPlayer;

public class VideoActivity extends Activity implements View.OnClickListener {
    private SuperVideoPlayer mSuperVideoPlayer;
    private View mPlayBtnView;
    /**
     * Video address read once in onCreate and parsed only when the play button is tapped.
     */
    private String stringExtra;
    private LinearLayout video_lay;
	private ImageView play_btn;
	private FrameLayout video_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        Window window = getWindow();//保持屏幕常亮
        WindowManager.LayoutParams params = window.getAttributes();
		// Adds FLAG_KEEP_SCREEN_ON to the existing window flags.
		params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.alpha = 1f;
		window.setAttributes(params);
        stringExtra = getIntent().getStringExtra("video");
        // initVideoPlayer must run before the next three lines, because they use the player and
        // the two containers that it looks up.
        initVideoPlayer();
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        // The background of video_lay is made fully transparent (alpha 0), while video_frame's
        // background stays opaque at 255.
        video_lay.getBackground().setAlpha(0);
        video_frame.getBackground().setAlpha(255);
    }

    private void initVideoPlayer() {
        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item);
        mPlayBtnView = findViewById(R.id.play_btn);
        video_lay = (LinearLayout) findViewById(R.id.video_lay);
        video_frame = (FrameLayout) findViewById(R.id.video_frame);
        mPlayBtnView.setOnClickListener(this);
    }

    /**
     * Play video.
     *
     */
    @Override
	public void onClick(View v) {
        // Hides the play button and shows the player before loading. Auto-hide of the controller
        // is turned off, and playback starts at position 0.
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        Uri mUri = Uri.parse(stringExtra);
        mSuperVideoPlayer.loadAndPlay(mUri, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player field is set in onCreate, so this guard only matters for a change that
        // arrives before that.
        if (mSuperVideoPlayer==null) {
			return;
		}
        // In landscape, FLAG_FULLSCREEN is set, the decor is redrawn, and the player is sized to
        // the screen's pixel width and height from DensityUtil. In portrait, the fullscreen and
        // no-limits flags are cleared, and the player gets the full width and a height of 200 dp
        // converted to pixels by DensityUtil.dip2px.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.dip2px(this, 200.f);
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    /**
     * Player callbacks. Closing stops playback, restores the play button, switches back to
     * portrait and finishes. onPlayFinish does nothing, so the activity stays open when a video
     * ends.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
            finish();
        }

        @Override
        public void onSwitchPageType() {
            // The requested orientation, not the current one, decides the toggle. A landscape
            // request goes to portrait with SHRINK; anything else, including unspecified, goes to
            // landscape with EXPAND.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {

        }
    };

    /**
     * Changes orientation only when landscape was requested, so closing from portrait leaves the
     * orientation request untouched.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }
}
