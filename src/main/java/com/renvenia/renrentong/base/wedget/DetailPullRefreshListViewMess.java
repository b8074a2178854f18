/*
 * A ListView with a pull-down header that asks for a refresh and a footer that asks for more rows,
 * both reported through PullRefreshListener. Touch moves drive mState through DONE,
 * PULL_To_REFRESH and RELEASE_To_REFRESH; lifting the finger in RELEASE_To_REFRESH calls
 * refresh(), which enters REFRESHING and notifies the listener. The header is shown or hidden by
 * its top padding (-mHeadContentHeight hides it, 0 shows it), and Scroller animates that padding,
 * with computeScroll applying each step. Each cycle must be ended with onRefreshComplete or
 * onLoadMoreComplete, which return to DONE; until then new pulls and load-more requests are
 * ignored.
 */
package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.renvenia.renrentong.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailPullRefreshListViewMess extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Field initializers run after the ListView constructor, so getContext() is already valid
	 * here; this spinner is shared by the RELEASE_To_REFRESH and REFRESHING header states.
	 */
	private Animation loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loadingview_ani);

	// 用于保存上次刷新的时间的值，由setRefreshTime(Date time)赋值
	private long oldRefreshTime;
	// "下拉刷新"或者 "放开刷新"
	private TextView mHeadTipsTextview;
	// 最近更新: [update time]
	private TextView mHeadLastUpdatedTextView;
	// 刷新时间
	private TextView mHeadLastUpdatedTimeView;
	// 刷新的progress bar
	private ImageView mHeadprogressBar;
	// ListView HeadView
	private LinearLayout mHeadView;
	// ListView footer 显示正在加载数据的控件
	private RelativeLayout mLoadMoreView;
	// ListView footer 显示正在加载数据的控件
	private TextView mLoadMoreTipTextView;
	// listview 下拉刷新 (刷新的旋转动画)
	private RotateAnimation mAnimation;
	// listview 下拉刷新 (刷新的反转动画)
	private RotateAnimation mReverseAnimation;
	// 记录第一行的选择的Item的index.
	private int mFirstItemIndex;
	// 标注当前listview 是否处于back 状态
	private boolean mIsBack;
	// 用于记录Y 方向下拉的起始值
	private int mStartY;
	// 是否已记录起始Y值
	private boolean mIsRecored;
	// 当前状态
	private int mState;
	// 是否可以翻页
	private boolean mCanLoadMore;
	// head view 的高度.
	private int mHeadContentHeight;
	/**
	 * Measured footer height; its negative, used as top padding, hides the footer whenever
	 * mCanLoadMore is false.
	 */
	private int mLoadMoreContentHeight;
	private PullRefreshListener mListener;
	private CircleScrollListener mScrollListener;

	private Scroller mScroller;
	private boolean mScrollAutoLoadMore = true;

	// 设置是否需要下拉刷新.
	private boolean mIsRefreshable;
	/**
	 * Duration in milliseconds of each Scroller run that moves the header padding.
	 */
	private final int SCROLL_DURATION = 400;
	/**
	 * Values held in mState; DONE is the only idle state, the one tryLoadMore requires and
	 * isLoading reports as false.
	 */
	private final int RELEASE_To_REFRESH = 0;
	private final int PULL_To_REFRESH = 1;
	private final int REFRESHING = 2;
	private final int DONE = 3;
	private final int LOADING = 4;
	private final int LOADING_MORE = 5;

	// 实际高度与下拉显示的高度比率
	private final int RATIO = 2;

	/**
	 * Touch-down position that onInterceptTouchEvent compares later moves against to judge their
	 * direction.
	 */
	private float mX;

	private float mY;

	/**
	 * Footer spinner, started once in init and stopped only by setCanLoadMoreWw.
	 */
	private ImageView imgmess;
	private Animation animation;

	public interface PullRefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public DetailPullRefreshListViewMess(Context context) {
		super(context);
		mState = DONE;
		init(context);
	}

	public DetailPullRefreshListViewMess(Context context, AttributeSet attrs) {
		super(context, attrs);
		mState = DONE;
		init(context);
	}

	private void init(Context context) {
		setCacheColorHint(0);
		LayoutInflater inflater = LayoutInflater.from(context);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		mHeadView = (LinearLayout) inflater.inflate(R.layout.detail_pull_refresh_head, this, false);

		mHeadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		mHeadprogressBar = (ImageView) mHeadView.findViewById(R.id.head_loading_view);

		mHeadTipsTextview = (TextView) mHeadView.findViewById(R.id.d_head_tipsTextView);
		mHeadLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.d_head_lastUpdatedTextView);
		mHeadLastUpdatedTimeView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTimeView);

		// The header is measured before any layout pass so its height is known at once; that
		// height is both the hide offset and the pull distance needed to reach RELEASE_To_REFRESH.
		measureView(mHeadView);
		mHeadContentHeight = mHeadView.getMeasuredHeight();
		addHeaderView(mHeadView, null, true);
		// mState is DONE here and no smooth scroll is asked for, so the header gets padding
		// -mHeadContentHeight and starts hidden.
		changeHeaderViewByState(false);

		setOnScrollListener(this);

		mAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mAnimation.setInterpolator(new DecelerateInterpolator());
		mAnimation.setDuration(250);
		mAnimation.setFillAfter(true);

		mReverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mReverseAnimation.setInterpolator(new LinearInterpolator());
		mReverseAnimation.setDuration(200);
		mReverseAnimation.setFillAfter(true);

		mState = DONE;

		mIsRefreshable = false;
		mLoadMoreView = (RelativeLayout) inflater.inflate(R.layout.detai_pull_refresh_load_mess_more, this, false);
		mLoadMoreView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tryLoadMore();
			}
		});
		imgmess = (ImageView) mLoadMoreView.findViewById(R.id.img_mess);
		animation = AnimationUtils.loadAnimation(context, R.anim.loadingview_ani);
		imgmess.startAnimation(animation);
		mLoadMoreTipTextView = (TextView) mLoadMoreView.findViewById(R.id.prompt_textView);

		measureView(mLoadMoreView);
		mLoadMoreContentHeight = mLoadMoreView.getMeasuredHeight();
		addFooterView(mLoadMoreView, null, true);
		// mCanLoadMore is still false at this point, so the footer starts collapsed.
		changeLoadMoreViewByState();
		// A new list therefore ends construction in REFRESHING with the header scrolling into
		// view; no listener is set yet, so nothing is notified, and onRefreshComplete must run
		// before pulls or load-more work.
		refresh();
		mIsRecored = false;
		mIsBack = false;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem, int arg2, int arg3) {
		// Position 0 is the header row, so 0 here means the list is at its top, which is the
		// condition for starting a pull.
		mFirstItemIndex = firstVisiableItem;
		if (mScrollListener != null) {
			mScrollListener.scrollBupdata(firstVisiableItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.scrollAupdata(scrollState);
		}
		// Because header and footer are added, getAdapter returns the wrapping adapter, whose
		// count includes them, so the last position is the footer; load-more fires when the footer
		// is visible and scrolling has stopped.
		if (mScrollAutoLoadMore && scrollState == OnScrollListener.SCROLL_STATE_IDLE && mCanLoadMore && getLastVisiblePosition() == getAdapter().getCount() - 1) {
			tryLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops any running header animation so the finger takes over the padding directly.
		if (!mScroller.isFinished()) {
			mScroller.forceFinished(true);
		}

		if (mIsRefreshable) {
			int y;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release while refreshing or loading more leaves the header as it is; only the
				// gesture bookkeeping below is reset.
				if (mState != REFRESHING && mState != LOADING_MORE && mState != LOADING) {
					// 已经开始刷新但是往上拉的情况.
					if (mState == DONE) {
						changeHeaderViewByState(true);
					}
					if (mState == PULL_To_REFRESH) {
						mState = DONE;
						changeHeaderViewByState(true);
					}
					// 释放刷新的情况
					if (mState == RELEASE_To_REFRESH) {
						refresh();
					}
				}
				mIsRecored = false;
				mIsBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				y = (int) event.getY();
				// 保证在设置padding的时候,后面的headview不会被拉动.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = y;
				}
				// 记录过记录状态下才可以做下面的操作
				// 因为如果没记录的话,mstartY是没有初始化的为0.
				if (mState != REFRESHING && mIsRecored && mState != LOADING_MORE && mState != LOADING) {
					// 保证在设置padding的时候,后面的headview不会被拉动.
					if (mState == RELEASE_To_REFRESH) {
						setSelection(0);
						// Dragging back above the threshold in RELEASE_To_REFRESH drops to
						// PULL_To_REFRESH; dragging above the start point drops to DONE.
						if (((y - mStartY) / RATIO < mHeadContentHeight) && (y - mStartY) > 0) {
							mState = PULL_To_REFRESH;
							changeHeaderViewByState(false);
						}
						// 一下子推到顶
						else if (y - mStartY <= 0) {
							mState = DONE;
							changeHeaderViewByState(false);
						}
					}
					// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
					if (mState == PULL_To_REFRESH) {
						setSelection(0);
						// 下拉到可以进入RELEASE_TO_REFRESH的时候.
						if ((y - mStartY) / RATIO >= mHeadContentHeight) {
							mState = RELEASE_To_REFRESH;
							mIsBack = true;
							changeHeaderViewByState(false);
						}
						// 上推到顶了
						else if (y - mStartY <= 0) {
							mState = DONE;
							changeHeaderViewByState(false);
						}
					}
					// done状态下
					if (mState == DONE) {
						if (y - mStartY > 0) {
							mState = PULL_To_REFRESH;
							changeHeaderViewByState(false);
						}
					}
					// 更新headView的size
					if (mState == PULL_To_REFRESH) {
						// Finger travel is halved by RATIO: with a header 100 px tall, a 150 px
						// drag gives padding -100 + 75 = -25, and a 200 px drag reaches 100 >=
						// 100, switching to RELEASE_To_REFRESH.
						mHeadView.setPadding(0, -1 * mHeadContentHeight + (y - mStartY) / RATIO, 0, 0);
					}
					// 更新headView的paddingTop
					if (mState == RELEASE_To_REFRESH) {
						// In RELEASE_To_REFRESH the padding goes above zero, e.g. a 300 px drag
						// with a 100 px header gives 50, stretching space above the header.
						mHeadView.setPadding(0, (y - mStartY) / RATIO - mHeadContentHeight, 0, 0);
					}
				}
				break;
			}
		}
		// The event always reaches ListView as well, so ordinary list scrolling keeps working
		// during a pull.
		return super.onTouchEvent(event);
	}

	// 当状态改变时候，调用该方法，以更新界面
	private void changeHeaderViewByState(boolean doSmoothScroll) {
		// 是否需要平滑滚动headView
		boolean needScroll = false;
		int scrollValueTo = 0;
		switch (mState) {
		case RELEASE_To_REFRESH:
			mHeadTipsTextview.setVisibility(View.VISIBLE);
			mHeadprogressBar.clearAnimation();
			mHeadprogressBar.startAnimation(loadingAnimation);
			mHeadTipsTextview.setText(R.string.header_hint_ready);
			break;
		case PULL_To_REFRESH:
			mHeadTipsTextview.setVisibility(View.VISIBLE);
			if (mIsBack) {
				// 是有RELEASE_To_REFRESH状态转变来的.
				mIsBack = false;
				mHeadprogressBar.clearAnimation();
				mHeadTipsTextview.setText(R.string.header_hint_normal);
			} else {
				mHeadTipsTextview.setText(R.string.header_hint_normal);
			}
			break;
		case REFRESHING:
			// A smooth change to REFRESHING keeps scrollValueTo at 0, so the header is animated to
			// fully shown instead of snapping there.
			if (doSmoothScroll) {
				needScroll = true;
			} else {
				mHeadView.setPadding(0, 0, 0, 0);
			}
			mHeadprogressBar.clearAnimation();
			mHeadprogressBar.startAnimation(loadingAnimation);
			mHeadTipsTextview.setText("正在刷新...");
			break;
		default:
			if (doSmoothScroll) {
				// Smooth hiding animates the padding to -mHeadContentHeight instead of setting it
				// at once.
				scrollValueTo = -mHeadContentHeight;
				needScroll = true;
			} else {
				mHeadView.setPadding(0, -mHeadContentHeight, 0, 0);
			}
			mHeadprogressBar.clearAnimation();
			mHeadTipsTextview.setText(R.string.header_hint_normal);
			break;
		}
		if (doSmoothScroll && needScroll) {
			int scrollValueFrom = mHeadView.getPaddingTop();
			mScroller.forceFinished(true);
			// Scroller runs from the current padding to the target: from 50 to -100 it moves by
			// -150 over 400 ms, and computeScroll applies each value as the new top padding.
			mScroller.startScroll(0, scrollValueFrom, 0, scrollValueTo - scrollValueFrom, SCROLL_DURATION);
		}
		mHeadView.invalidate();
	}

	private void changeLoadMoreViewByState() {
		if (mState == LOADING_MORE) {
			mHeadView.setPadding(0, -mHeadContentHeight, 0, 0);
			mLoadMoreTipTextView.setText("正在加载...");
		} else {
			if (mCanLoadMore) {
				mLoadMoreView.setPadding(0, 0, 0, 0);
				mLoadMoreTipTextView.setText("加载更多");
			} else {
				mLoadMoreView.setPadding(0, -mLoadMoreContentHeight, 0, 0);
			}
		}
		mLoadMoreView.invalidate();
	}

	public void setPullRefreshListener(PullRefreshListener listener) {
		this.mListener = listener;
	}

	public void onRefreshComplete(Date refreshDate) {
		if (refreshDate != null) {
			setRefreshTime(refreshDate);
		}
		// Only a running refresh is closed; when the list is idle this call only updates the shown
		// time.
		if (mState == REFRESHING) {
			mState = DONE;
			resetViews(true);
		}
	}

	/**
	 * Same as onRefreshComplete(Date), with the time already formatted. A null text keeps the time
	 * already shown.
	 */
	public void onRefreshComplete(String refreshTime) {
		if (refreshTime != null) {
			mHeadLastUpdatedTextView.setVisibility(View.VISIBLE);
			mHeadLastUpdatedTimeView.setVisibility(View.VISIBLE);
			mHeadLastUpdatedTextView.setText("最近更新:");
			mHeadLastUpdatedTimeView.setText(refreshTime);
		}
		onRefreshComplete((Date) null);
	}

	/**
	 * Scroll callbacks: scrollAupdata gets the scroll state, scrollBupdata the first visible
	 * position (0 is the refresh header).
	 */
	public void addScrollListener(CircleScrollListener listener) {
		this.mScrollListener = listener;
	}

	/**
	 * @param time 上次刷新的时间值
	 */
	public void setRefreshTime(Date time) {
		if (time != null) {
			mHeadLastUpdatedTextView.setVisibility(View.VISIBLE);
			mHeadLastUpdatedTimeView.setVisibility(View.VISIBLE);
			oldRefreshTime = time.getTime();
			mHeadLastUpdatedTextView.setText("最近更新:");
			// A new formatter on each call, giving a local time such as year-month-day
			// hours:minutes:seconds.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String sDetailTime = simpleDateFormat.format(time);
			mHeadLastUpdatedTimeView.setText(sDetailTime);
		} else {
			mHeadLastUpdatedTextView.setVisibility(View.GONE);
			mHeadLastUpdatedTimeView.setVisibility(View.GONE);
		}
	}

	public void onLoadMoreComplete() {
		// Like onRefreshComplete, it only acts on the matching busy state, so a stray call while
		// idle changes nothing.
		if (mState == LOADING_MORE) {
			mState = DONE;
			resetViews(true);
		}
	}

	private void onRefresh() {
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Height is measured unspecified unless the layout params give a fixed size, so
		// getMeasuredHeight returns the view's natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * This overload hides the last-updated labels each time a new adapter is set through it.
	 */
	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
		setRefreshTime(null);
	}

	public void setCanLoadMore(boolean val) {
		mCanLoadMore = val;
		changeLoadMoreViewByState();
	}

	/**
	 * Changes the footer text and stops its spinner; it leaves mState and mCanLoadMore unchanged.
	 */
	public void setCanLoadMoreWw() {
		mLoadMoreTipTextView.setText("网络不可用");
		imgmess.clearAnimation();
	}

	public void setCanRefresh(boolean isCanRefresh) {
		this.mIsRefreshable = isCanRefresh;
	}

	public void tryLoadMore() {
		// Load-more starts only from DONE with a listener set, so it cannot overlap a refresh or a
		// pull gesture, and repeated calls while loading do nothing.
		if (mCanLoadMore && mState == DONE && mListener != null) {
			mState = LOADING_MORE;
			resetViews(false);
			mListener.onLoadMore();
		}
	}

	private void resetViews(boolean doSmoothScroll) {
		changeLoadMoreViewByState();
		changeHeaderViewByState(doSmoothScroll);
	}

	/**
	 * 主动调用刷新
	 * @param bypassCanRefresh 为true时不论当前状态都刷新
	 */
	public void triggerRefresh(boolean bypassCanRefresh) {
		// With bypassCanRefresh true, refresh runs even during REFRESHING and calls onRefresh
		// again.
		if (bypassCanRefresh || (mState != REFRESHING && mState != LOADING_MORE && mState != LOADING)) {
			refresh();
		}
	}

	/**
	 * 返回上次刷新的时间
	 */
	public long getOldRefreshTime() {
		return oldRefreshTime;
	}

	private void refresh() {
		mState = REFRESHING;
		changeHeaderViewByState(true);
		onRefresh();
		setSelection(0);
	}

	@Override
	public void computeScroll() {
		// The Scroller's current y is used as the header's top padding, not as a scroll offset of
		// the list.
		if (mScroller.computeScrollOffset()) {
			int oldy = mScroller.getCurrY();
			mHeadView.setPadding(0, oldy, 0, 0);
			invalidate();
		}
		super.computeScroll();
	}

	public void setScrollAutoLoadMore(boolean scrollAutoLoadMore) {
		this.mScrollAutoLoadMore = scrollAutoLoadMore;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mX = event.getX();
			mY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			float dx = event.getX() - mX;
			float dy = event.getY() - mY;
			// A move that is more horizontal than vertical is not intercepted, so child views
			// receive horizontal swipes; ListView still sees the event when there is any vertical
			// change.
			if (Math.abs(dx) > Math.abs(dy)) {
				if (Math.abs(dy) > 0) {
					super.onInterceptTouchEvent(event);
				}
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	public boolean isLoading() {
		// Any state other than DONE counts as loading, including the pull states during a gesture.
		return mState != DONE;
	}
}
