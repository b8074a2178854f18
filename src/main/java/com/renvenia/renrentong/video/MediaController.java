/*
 * A control bar that inflates its layout, wires its views to itself and forwards taps and seek-bar
 * drags to a MediaControlImpl set by the player. The player pushes state back through
 * setPlayState, setPageType and setProgress; the bar keeps only the last duration, which gates
 * seeking. Until setMediaControl is called, taps and drags change only the views.
 */
package com.renvenia.renrentong.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvenia.renrentong.R;

import java.util.Locale;

/**
 * The control bar of SuperVideoPlayer: play/pause, a seek bar, the time, and full screen (EXPAND)
 * or back (SHRINK) depending on the page type. It only shows state and reports taps.
 */
public class MediaController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	public enum PageType {
		EXPAND, SHRINK
	}

	/** What the player does for the bar's controls. */
	public interface MediaControlImpl {
		void onPlayTurn();

		void onPageTurn();

		/**
		 * positionMs is the seek bar's progress, which setProgress sets in milliseconds.
		 */
		void onSeekTo(int positionMs);
	}

	private TextView mPlayView;
	private SeekBar mProgress;
	private TextView mTimeView;
	private View mExpandView;
	private View mShrinkView;
	private MediaControlImpl mControl;
	/**
	 * Last duration passed to setProgress; seeks are reported only while it is above 0.
	 */
	private int mDuration;

	public MediaController(Context context) {
		super(context);
		init(context);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.biz_video_media_controller, this);
		mPlayView = (TextView) findViewById(R.id.pause);
		mProgress = (SeekBar) findViewById(R.id.media_controller_progress);
		mTimeView = (TextView) findViewById(R.id.time);
		mExpandView = findViewById(R.id.expand);
		mShrinkView = findViewById(R.id.shrink);
		mPlayView.setOnClickListener(this);
		mExpandView.setOnClickListener(this);
		mShrinkView.setOnClickListener(this);
		mProgress.setOnSeekBarChangeListener(this);
		// Starts in the small, paused, zero-time state so the views agree before the player
		// reports anything.
		setPageType(PageType.SHRINK);
		setPlayState(false);
		setProgress(0, 0);
	}

	public void setMediaControl(MediaControlImpl control) {
		mControl = control;
	}

	public void setPlayState(boolean playing) {
		// The text names the action a tap will do: 暂停 while playing, 播放 while stopped.
		mPlayView.setText(playing ? "暂停" : "播放");
		mPlayView.setBackgroundColor(playing ? 0xff666666 : 0xff3fa9f5);
	}

	/** EXPAND (full screen) offers the way back; SHRINK offers full screen. */
	public void setPageType(PageType pageType) {
		mExpandView.setVisibility(pageType == PageType.EXPAND ? View.GONE : View.VISIBLE);
		mShrinkView.setVisibility(pageType == PageType.EXPAND ? View.VISIBLE : View.GONE);
	}

	public void setProgress(int positionMs, int durationMs) {
		mDuration = durationMs;
		// Negative values are clamped to 0, so the seek bar never gets a negative max or position.
		mProgress.setMax(Math.max(durationMs, 0));
		mProgress.setProgress(Math.max(positionMs, 0));
		// 75000 of 200000 ms shows 01:15/03:20.
		mTimeView.setText(format(positionMs) + "/" + format(durationMs));
	}

	private static String format(int ms) {
		int s = Math.max(ms, 0) / 1000;
		// Minutes are not capped, so 3725000 ms shows 62:05; Locale.US keeps the digits ASCII.
		return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
	}

	@Override
	public void onClick(View v) {
		if (mControl == null) {
			return;
		}
		if (v == mPlayView) {
			mControl.onPlayTurn();
		} else {
			// Any other click comes from the expand or shrink view, and both ask the player to
			// switch page.
			mControl.onPageTurn();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser skips changes made by setProgress, so the player's own updates never loop back
		// as seeks; a duration of 0 or less sends none.
		if (fromUser && mControl != null && mDuration > 0) {
			mControl.onSeekTo(progress);
		}
	}

	/**
	 * Seeks go out continuously from onProgressChanged, so starting and stopping a drag need no
	 * work.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
