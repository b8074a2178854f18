/*
 * Wraps a VideoView with a controller bar and keeps the bar in step with the player through two
 * runnables on a main-looper Handler. mUpdateProgress polls the position every 500 ms and re-posts
 * itself, and mHideController hides the bar. loadAndPlay and play start the poll. Completion,
 * close and detach stop it. Each controller action goes through showController, which restarts the
 * hide countdown.
 */
package com.renvenia.renrentong.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.renvenia.renrentong.R;

/**
 * A video player view: Android's VideoView with a MediaController bar, a loading indicator and a
 * close button. Closing, switching the page type and the end of the video are handed to the
 * VideoPlayCallbackImpl. A tap on the picture shows or hides the bar; with auto hide on, the bar
 * hides itself a few seconds after it was shown.
 */
public class SuperVideoPlayer extends RelativeLayout {
	/**
	 * showController waits this long before posting mHideController, and only when auto hide is
	 * on.
	 */
	private static final int HIDE_DELAY_MS = 3000;
	/**
	 * A 60-second video gets about 120 progress updates.
	 */
	private static final int PROGRESS_INTERVAL_MS = 500;

	public interface VideoPlayCallbackImpl {
		void onCloseVideo();

		void onSwitchPageType();

		void onPlayFinish();
	}

	private VideoView mVideoView;
	private MediaController mMediaController;
	private View mProgressBarView;
	private VideoPlayCallbackImpl mVideoPlayCallback;
	private boolean mAutoHideController = true;
	/**
	 * The main looper lets both runnables touch views on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mHideController = new Runnable() {
		@Override
		public void run() {
			mMediaController.setVisibility(View.GONE);
		}
	};

	/**
	 * This runnable re-posts itself, so it keeps running until removeCallbacks takes it off. Every
	 * post is preceded by a remove so that only one polling loop exists.
	 */
	private final Runnable mUpdateProgress = new Runnable() {
		@Override
		public void run() {
			mMediaController.setProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration());
			mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
		}
	};

	public SuperVideoPlayer(Context context) {
		super(context);
		init(context);
	}

	public SuperVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.super_vodeo_player_layout, this);
		mVideoView = (VideoView) findViewById(R.id.video_view);
		mMediaController = (MediaController) findViewById(R.id.controller);
		mProgressBarView = findViewById(R.id.progressbar);
		findViewById(R.id.video_close_view).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mVideoPlayCallback != null) {
					mVideoPlayCallback.onCloseVideo();
				}
			}
		});
		findViewById(R.id.video_inner_container).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding by tap also cancels any pending hide. A later showController then starts
				// a fresh countdown.
				if (mMediaController.getVisibility() == View.VISIBLE) {
					mHandler.removeCallbacks(mHideController);
					mMediaController.setVisibility(View.GONE);
				} else {
					showController();
				}
			}
		});
		mMediaController.setMediaControl(new MediaController.MediaControlImpl() {
			@Override
			public void onPlayTurn() {
				if (mVideoView.isPlaying()) {
					mVideoView.pause();
				} else {
					mVideoView.start();
					// Removing before posting stops pause-then-play from starting a second loop,
					// which would double the update rate.
					mHandler.removeCallbacks(mUpdateProgress);
					mHandler.post(mUpdateProgress);
				}
				// The play state is read after start or pause, so the bar's icon follows the
				// player's actual state.
				mMediaController.setPlayState(mVideoView.isPlaying());
				showController();
			}

			@Override
			public void onPageTurn() {
				if (mVideoPlayCallback != null) {
					mVideoPlayCallback.onSwitchPageType();
				}
				showController();
			}

			@Override
			public void onSeekTo(int positionMs) {
				mVideoView.seekTo(positionMs);
				showController();
			}
		});
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mProgressBarView.setVisibility(View.GONE);
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mHandler.removeCallbacks(mUpdateProgress);
				mProgressBarView.setVisibility(View.GONE);
				mMediaController.setPlayState(false);
				// Polling has stopped, so the bar is set to duration over duration. Otherwise it
				// would stay at the last polled position, up to 500 ms short.
				mMediaController.setProgress(mVideoView.getDuration(), mVideoView.getDuration());
				if (mVideoPlayCallback != null) {
					mVideoPlayCallback.onPlayFinish();
				}
			}
		});
	}

	public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
		mVideoPlayCallback = videoPlayCallback;
	}

	public void setAutoHideController(boolean autoHideController) {
		mAutoHideController = autoHideController;
		// The new setting applies at once. With auto hide off, the bar stays visible with nothing
		// pending. With it on, a new 3-second countdown starts.
		showController();
	}

	public void setPageType(MediaController.PageType pageType) {
		mMediaController.setPageType(pageType);
	}

	/**
	 * Plays uri from seekTime ms on. The loading indicator shows until the video is ready.
	 */
	public void loadAndPlay(Uri uri, int seekTime) {
		mProgressBarView.setVisibility(View.VISIBLE);
		mVideoView.setVideoURI(uri);
		// A seekTime of 0 or less starts playback from the beginning.
		if (seekTime > 0) {
			mVideoView.seekTo(seekTime);
		}
		mVideoView.start();
		mMediaController.setPlayState(true);
		mHandler.removeCallbacks(mUpdateProgress);
		mHandler.post(mUpdateProgress);
		showController();
	}

	/** Stops the video and its progress updates. */
	public void close() {
		// Both runnables are cancelled so that neither touches the stopped player. The bar's
		// visibility is left unchanged and the callback is not told.
		mHandler.removeCallbacks(mUpdateProgress);
		mHandler.removeCallbacks(mHideController);
		mVideoView.stopPlayback();
		mMediaController.setPlayState(false);
	}

	private void showController() {
		// Removing first means repeated calls restart the countdown rather than stack it. For
		// example, a seek 2 s after showing hides the bar at 5 s, not at 3 s.
		mHandler.removeCallbacks(mHideController);
		mMediaController.setVisibility(View.VISIBLE);
		if (mAutoHideController) {
			mHandler.postDelayed(mHideController, HIDE_DELAY_MS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// mUpdateProgress would otherwise keep re-posting forever after the view leaves the
		// window.
		mHandler.removeCallbacks(mUpdateProgress);
		mHandler.removeCallbacks(mHideController);
		super.onDetachedFromWindow();
	}
}
