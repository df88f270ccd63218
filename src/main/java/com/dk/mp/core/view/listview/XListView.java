/*
 * Resizes its header and footer views during touch moves to show pull progress, and fires
 * IXListViewListener callbacks on release. The header is a list header whose height grows from 0
 * by the finger's travel divided by OFFSET_RADIO; at the end of the list, the footer content's
 * bottom margin grows the same way. On release, a header taller than its content height starts
 * onRefresh, and a footer margin above PULL_LOAD_MORE_DELTA starts onLoadMore. A Scroller then
 * animates the height or margin back, one step per computeScroll. The owner ends the loading
 * states with stopRefresh and stopLoadMore.
 */
package com.dk.mp.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * ListView with pull-down refresh (header) and pull-up or click "load more" (footer).
 * It always holds exactly one header view, even after hideHeader, so item positions are one
 * ahead of the adapter's: callers read position-1 in their click handlers.
 */
public class XListView extends ListView {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * mScrollBack holds one of these so computeScroll knows whether the Scroller's Y is a header
	 * height or a footer margin.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	// pulling more than 50px up at the bottom loads more
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// the finger moves this much further than the header or footer
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no reference point; onTouchEvent sets it from the first event it sees and clears it
	 * on release.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;

	private IXListViewListener mListViewListener;

	// header
	private LinearLayout mHeaderView;
	private View mHeaderViewContent;
	private TextView mHeaderHintView;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgressBar;
	private int mHeaderViewHeight;
	private int mHeaderState = STATE_NORMAL;
	private String mHeaderTxt;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// footer
	private LinearLayout mFooterView;
	private View mFooterViewContent;
	private TextView mFooterHintView;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterProgressBarTxt;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		LayoutInflater inflater = LayoutInflater.from(context);

		// The header starts with no visible height; pulling down opens it.
		mHeaderView = (LinearLayout) inflater.inflate(R.layout.core_xlistview_header, this, false);
		mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHintView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		// Read from the layout params, so only a fixed height in the layout gives a usable value;
		// it serves both as the pull threshold and as the height kept open while refreshing.
		mHeaderViewHeight = mHeaderViewContent.getLayoutParams().height;
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Added as a non-selectable header.
		addHeaderView(mHeaderView, null, false);

		mFooterView = (LinearLayout) inflater.inflate(R.layout.core_xlistview_footer, this, false);
		mFooterViewContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterProgressBarTxt = (TextView) mFooterView.findViewById(R.id.xlistview_footer_progressbarTxt);
		addFooterView(mFooterView, null, false);
		// The footer content stays hidden until setPullLoadEnable(true), matching
		// mEnablePullLoad's false default.
		mFooterViewContent.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click loads more only when loading is enabled and no load is already running.
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
	}

	/**
	 * Switches the footer ("load more") on or off.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears any unfinished load so the footer starts back at its normal hint.
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
			mFooterViewContent.setVisibility(View.VISIBLE);
		} else {
			mFooterViewContent.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the "load more" footer; pulling up no longer loads.
	 */
	public void hideFooter() {
		setPullLoadEnable(false);
	}

	/**
	 * Shows the "load more" footer again.
	 */
	public void showFooter() {
		setPullLoadEnable(true);
	}

	/**
	 * Turns pull-to-refresh off. The header view stays in the list, so positions do not change.
	 */
	public void hideHeader() {
		mEnablePullRefresh = false;
		// INVISIBLE keeps the header row in the list; its height changes only through pulls, which
		// mEnablePullRefresh now blocks.
		mHeaderViewContent.setVisibility(View.INVISIBLE);
	}

	/**
	 * Replaces the header's "pull down" hint, e.g. "下拉加载更多".
	 */
	public void setHeaderTxt(String txt) {
		mHeaderTxt = txt;
		// While the header is ready or loading, the text is only stored and is shown on the next
		// return to STATE_NORMAL.
		if (mHeaderState == STATE_NORMAL) {
			mHeaderHintView.setText(txt);
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			// Animates the header closed; mPullRefreshing is already false, so resetHeaderHeight
			// targets 0.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			// Only the footer hint changes; the margin was already animated back on release.
			setFooterState(STATE_NORMAL);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void setHeaderState(int state) {
		// Skipping repeats keeps the arrow and text from being reset on every move.
		if (state == mHeaderState) {
			return;
		}
		if (state == STATE_LOADING) {
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			mHeaderHintView.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			if (state == STATE_READY) {
				mHeaderArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
				mHeaderHintView.setText(R.string.xlistview_header_hint_ready);
			} else {
				mHeaderArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
				if (mHeaderTxt != null) {
					mHeaderHintView.setText(mHeaderTxt);
				} else {
					mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
				}
			}
		}
		mHeaderState = state;
	}

	/**
	 * Unlike the header, the footer keeps no state field, so every call rewrites the views.
	 */
	private void setFooterState(int state) {
		if (state == STATE_LOADING) {
			mFooterHintView.setVisibility(View.GONE);
			mFooterProgressBar.setVisibility(View.VISIBLE);
			mFooterProgressBarTxt.setVisibility(View.VISIBLE);
		} else {
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterProgressBarTxt.setVisibility(View.GONE);
			mFooterHintView.setVisibility(View.VISIBLE);
			if (state == STATE_READY) {
				mFooterHintView.setText(R.string.xlistview_footer_hint_ready);
			} else {
				mFooterHintView.setText(R.string.xlistview_footer_hint_normal);
			}
		}
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamped so that pushing the header back up stops at fully closed.
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		if (margin < 0) {
			margin = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
		lp.bottomMargin = margin;
		mFooterViewContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderHeight((int) delta + getHeaderHeight());
		if (!mPullRefreshing) {
			// For example, with a 100 px content height, a header pulled to 101 px shows the ready
			// hint, and one pulled to 100 px shows the normal hint.
			if (getHeaderHeight() > mHeaderViewHeight) {
				setHeaderState(STATE_READY);
			} else {
				setHeaderState(STATE_NORMAL);
			}
		}
		// Keeps the list pinned to its first row while the header grows.
		setSelection(0);
	}

	/**
	 * Scrolls the header back: fully open while refreshing, closed otherwise.
	 */
	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header already at or below its content height is left alone.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0;
		if (mPullRefreshing) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		// For example, when refreshing with height 160 and content height 100, this scrolls by -60
		// to 100; when not refreshing, it scrolls to 0.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// delta is positive for an upward pull because the caller negates the finger's move.
		int height = getFooterMargin() + (int) delta;
		if (!mPullLoading) {
			// The footer turns ready once its margin is over 50 px.
			if (height > PULL_LOAD_MORE_DELTA) {
				setFooterState(STATE_READY);
			} else {
				setFooterState(STATE_NORMAL);
			}
		}
		setFooterMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getFooterMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers gestures whose down event never reached here, so the first move gets a delta of 0
		// instead of one measured from a stale point.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// For example, a 90 px finger move changes the header height by 50 px.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// at the top and pulling down, or the header is already open
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// at the bottom and pulling up, or the footer is already raised
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Any action other than down and move, such as up or cancel, ends the pull.
		default:
			mLastY = -1;
			// Checked only when the header could be showing, that is, when the first row is in
			// view.
			if (getFirstVisiblePosition() == 0) {
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				if (mEnablePullLoad && !mPullLoading && getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// super still runs, so ordinary list scrolling and clicks keep working alongside the pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each frame writes the current Y to the header height or
		// footer margin and posts another redraw.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				setHeaderHeight(mScroller.getCurrY());
			} else {
				setFooterMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * Implemented by the screens that own an XListView. The list calls onRefresh and onLoadMore;
	 * stopLoad and getList are the screen's own load steps.
	 */
	public interface IXListViewListener {
		/**
		 * Called once when a pull-down is released past the threshold; the owner ends the refresh
		 * with stopRefresh.
		 */
		void onRefresh();

		/**
		 * Called from a footer click or a pull-up release; the owner ends the load with
		 * stopLoadMore.
		 */
		void onLoadMore();

		void stopLoad();

		void getList();
	}
}
