package com.jalvevik.dslanqiu.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container: an XRefreshViewHeader on top of the content given in the layout. The
 * screen drives the gesture from its own touch listener through the public fields and
 * updateHeaderHeight/resetHeaderHeight; this view opens the header only while the content
 * (setRefreshBase) is at its top, takes over a downward drag from its children, and closes the
 * header on stopRefresh.
 */
public class XRefreshView extends LinearLayout {

	/** Raw Y of the last touch event of the drag; -1 between gestures. */
	public float mLastY = -1;
	/** A refresh is running: set on release past the header height, cleared by stopRefresh. */
	public boolean mPullRefreshing = false;
	public boolean mEnablePullRefresh = true;
	/** How far the header is pulled out, in pixels. */
	public float headY = 0;
	/** Height of the header's content: a release pulled further than this starts a refresh. */
	public int mHeaderViewHeight;
	public XRefreshViewHeader mHeaderView;
	public XRefreshViewListener mRefreshViewListener;

	private boolean mEnablePullLoad = true;
	private XRefreshContentViewBase mRefreshBase;
	private int mTouchSlop;
	private float mDownY;

	public interface XRefreshViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XRefreshView(Context context) {
		this(context, null);
	}

	public XRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Added before the inflater adds the layout's children, so the header stays first.
		mHeaderView = new XRefreshViewHeader(context);
		mHeaderViewHeight = mHeaderView.getHeaderContentHeight();
		addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setXRefreshViewListener(XRefreshViewListener listener) {
		mRefreshViewListener = listener;
	}

	/**
	 * Tells the view when its content is at the top; without one the content counts as at the top.
	 */
	public void setRefreshBase(XRefreshContentViewBase refreshBase) {
		mRefreshBase = refreshBase;
	}

	/**
	 * 上拉加载更多开关. Loading more is not pulled from this view; the flag is only kept.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	/**
	 * With true, a refresh starts (header open, onRefresh called) once the view is laid out.
	 */
	public void setAutoRefresh(boolean autoRefresh) {
		if (!autoRefresh) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (mPullRefreshing || !mEnablePullRefresh) {
					return;
				}
				mPullRefreshing = true;
				mHeaderView.setState(XRefreshViewState.STATE_REFRESHING);
				setHeadY(mHeaderViewHeight);
				if (mRefreshViewListener != null) {
					mRefreshViewListener.onRefresh();
				}
			}
		});
	}

	/**
	 * Pulls the header out by delta pixels (negative pushes it back, not below 0). A closed header
	 * opens only when the content is at its top. While no refresh runs, the header is READY past
	 * mHeaderViewHeight and NORMAL below it.
	 */
	public void updateHeaderHeight(float delta) {
		if (!mEnablePullRefresh) {
			return;
		}
		if (headY == 0 && delta > 0 && mRefreshBase != null && !mRefreshBase.isTop()) {
			return;
		}
		setHeadY(Math.max(0, headY + delta));
		if (!mPullRefreshing) {
			mHeaderView.setState(headY > mHeaderViewHeight ? XRefreshViewState.STATE_READY
					: XRefreshViewState.STATE_NORMAL);
		}
	}

	/**
	 * On release: during a refresh the header settles at mHeaderViewHeight (or stays lower if
	 * pushed back that far), otherwise it closes.
	 */
	public void resetHeaderHeight() {
		if (mPullRefreshing) {
			if (headY > mHeaderViewHeight) {
				setHeadY(mHeaderViewHeight);
			}
		} else {
			setHeadY(0);
		}
	}

	/**
	 * 刷新结束：收起头部
	 */
	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderView.setState(XRefreshViewState.STATE_NORMAL);
		setHeadY(0);
	}

	private void setHeadY(float y) {
		headY = y;
		LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
		lp.height = (int) y;
		mHeaderView.setLayoutParams(lp);
	}

	/**
	 * A drag that pulls the header (downward from a content at its top, or either way once the
	 * header shows) is taken from the children, so the rest of it reaches this view's touch
	 * listener; mLastY is set so the listener measures from here.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getRawY();
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getRawY() - mDownY;
				if (mEnablePullRefresh && Math.abs(dy) > mTouchSlop
						&& (headY > 0 || (dy > 0 && (mRefreshBase == null || mRefreshBase.isTop())))) {
					mLastY = ev.getRawY();
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Keeps the gesture: the events this view gets (those no child took, or the ones it
	 * intercepted) all come to it until the finger lifts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return true;
	}
}
