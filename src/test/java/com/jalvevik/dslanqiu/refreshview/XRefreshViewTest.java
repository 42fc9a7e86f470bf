/*
 * Builds a 480 by 800 frame holding an XRefreshView whose 2000 px child swallows every touch, then
 * feeds gestures through dispatchTouchEvent and reads the view's header fields directly. The
 * fields contentAtTop, refreshes and childTouches are shared between the stubbed refresh base, the
 * listener and the assertions. The custom touch listener grows or shrinks the header from raw y
 * deltas and starts a refresh on lift. Layout must finish in setUp before any test reads
 * mHeaderViewHeight.
 */
package com.jalvevik.dslanqiu.refreshview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The race screen drives XRefreshView from its own touch listener (Activity_RaceInfo_New_L's
 * initView); the listener below does what that one does, so these are the pull states it sees.
 */
@RunWith(RobolectricTestRunner.class)
public class XRefreshViewTest {

	private XRefreshView refresh;
	/**
	 * Read by the refresh base's isTop, so a test can make the content look scrolled down before
	 * dragging.
	 */
	private boolean contentAtTop = true;
	private int refreshes;
	private int childTouches;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		refresh = new XRefreshView(activity, null);
		View content = new View(activity);
		// a content that takes every touch, like the race screen's lists
		content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				childTouches++;
				return true;
			}
		});
		// The content is taller than the 800 px frame, so it can scroll like a list; its counting
		// listener shows whether touches reached the child.
		refresh.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
		FrameLayout root = new FrameLayout(activity);
		root.addView(refresh, new FrameLayout.LayoutParams(480, 800));
		activity.setContentView(root);
		// Runs the pending main-looper work so measure and layout happen and the header height is
		// known before the tests read it.
		shadowOf(Looper.getMainLooper()).idle();

		// Disables load-more and auto refresh, so only a pull from the top can call onRefresh.
		refresh.setPullLoadEnable(false);
		refresh.setAutoRefresh(false);
		refresh.setRefreshBase(new XRefreshContentViewBase() {
			@Override
			public boolean isTop() {
				return contentAtTop;
			}

			@Override
			public boolean isBottom() {
				return false;
			}
		});
		refresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
			}
		});
		refresh.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						refresh.mLastY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						refresh.mLastY = event.getRawY();
						// A refresh starts only when none is running and the header was pulled
						// past its full height; a second long pull during a refresh therefore
						// calls onRefresh no second time.
						if (!refresh.mPullRefreshing && refresh.mEnablePullRefresh
								&& refresh.headY > refresh.mHeaderViewHeight) {
							refresh.mPullRefreshing = true;
							refresh.mHeaderView.setState(XRefreshViewState.STATE_REFRESHING);
							if (refresh.mRefreshViewListener != null) {
								refresh.mRefreshViewListener.onRefresh();
							}
						}
						refresh.resetHeaderHeight();
						// Clears the last position once the finger is lifted.
						refresh.mLastY = -1;
						break;
					case MotionEvent.ACTION_MOVE:
						float deltaY = event.getRawY() - refresh.mLastY;
						refresh.mLastY = event.getRawY();
						// When the header is closed, only downward moves (positive delta) open it.
						// Once it is open, upward moves shrink it again.
						if (refresh.headY == 0) {
							if (deltaY > 0) {
								// The header follows the finger at 1/1.8 of its travel: an 18 px
								// move grows it by 10 px.
								refresh.updateHeaderHeight(deltaY / 1.8f);
							}
						} else {
							refresh.updateHeaderHeight(deltaY / 1.8f);
						}
						break;
				}
				return refresh.onTouchEvent(event);
			}
		});
	}

	/** Drags from y0 to y1 in 20 px steps, then lifts the finger unless up is false. */
	private void drag(int y0, int y1, boolean up) {
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		int step = y1 > y0 ? 20 : -20;
		// Moves are inclusive of y1, so drag(100, 500) sends 20 moves at 120, 140 and so on up to
		// 500. If the distance is not a multiple of 20, the last move stops short of y1, but the
		// lift still uses y1.
		for (int y = y0 + step; step > 0 ? y <= y1 : y >= y1; y += step) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		if (up) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y1, 0));
		}
	}

	@Test
	public void shortPullSpringsBackWithoutRefresh() {
		assertTrue(refresh.mHeaderViewHeight > 0);
		// a pull shorter than the header: after the touch slop the drag goes to the listener
		drag(100, 100 + (int) (refresh.mHeaderViewHeight * 1.8f * 0.8f), false);
		assertTrue(childTouches > 0);
		assertTrue(refresh.headY > 0);
		assertTrue(refresh.headY < refresh.mHeaderViewHeight);
		assertEquals((int) refresh.headY, refresh.mHeaderView.getLayoutParams().height);
		long t = SystemClock.uptimeMillis();
		// The lift's y does not matter here, because headY is below the header height, so no
		// refresh can start.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
		assertEquals(0f, refresh.headY, 0f);
		assertEquals(0, refreshes);
		assertFalse(refresh.mPullRefreshing);
	}

	@Test
	public void longPullRefreshesOnceAndSettlesUntilStopped() {
		// 400 px of finger travel is about 222 px of header, enough to pass the header height.
		drag(100, 500, true);
		assertEquals(1, refreshes);
		assertTrue(refresh.mPullRefreshing);
		assertEquals(refresh.mHeaderViewHeight, refresh.headY, 0f);
		// pulling again during the refresh starts no second one
		drag(100, 500, true);
		assertEquals(1, refreshes);
		assertEquals(refresh.mHeaderViewHeight, refresh.headY, 0f);

		refresh.stopRefresh();
		assertFalse(refresh.mPullRefreshing);
		assertEquals(0f, refresh.headY, 0f);
		assertEquals(0, refresh.mHeaderView.getLayoutParams().height);
	}

	@Test
	public void noPullWhileContentIsScrolledDown() {
		contentAtTop = false;
		// The listener still feeds moves, but the tests expect the header to stay shut while isTop
		// is false.
		drag(100, 500, true);
		assertEquals(0f, refresh.headY, 0f);
		assertEquals(0, refreshes);
	}
}
