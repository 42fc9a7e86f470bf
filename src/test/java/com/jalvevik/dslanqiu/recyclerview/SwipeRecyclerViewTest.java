/*
 * Checks SwipeRecyclerView and SwipeRecyclerViewAdapter in a 480 by 800 layout under Robolectric.
 * RowsAdapter reports a plain row count and picks the last row's type from the inherited
 * isFullScreen flag. The list sits inside a SwipeRefreshLayout with a listener that counts
 * onRefresh and onUpLoad calls, and idle drives layout until it settles. The tests scroll or drag,
 * then read the counters, the last view holder and the footer to see when load-more fires, when it
 * stops, and that a pull-down refreshes without loading.
 */
package com.jalvevik.dslanqiu.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.common.WrapContentLinearLayoutManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list contract the 38 adapters rest on: one extra last row (empty row while the rows fit on
 * screen, loading footer once they don't), and load-more fired once at the end of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeRecyclerViewTest {

	private static final int TYPE_FOOTER = 1;
	private static final int TYPE_NULL = -1;
	private static final int TYPE_ITEM = 10;

	/** Built the way the activities build theirs. */
	static class RowsAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * rows can be changed so a test can grow the data and call notifyDataSetChanged, as a
		 * loaded page would.
		 */
		int rows;

		RowsAdapter(int rows) {
			this.rows = rows;
		}

		@Override
		public int GetItemCount() {
			// Returns the data rows only; the tests show getItemCount reporting one more, for
			// example 4 for 3 rows, for the extra last row.
			return rows;
		}

		@Override
		public int getItemViewType(int position) {
			// The extra last row is an empty NullViewHolder while isFullScreen, a field inherited
			// from SwipeRecyclerViewAdapter, is false, and the loading footer once it is true.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder so the test can read its views after
				// completeAllLoad.
				footerHolder = new FooterViewHolder(view);
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				return new NullViewHolder(new TextView(parent.getContext()));
			}
			TextView row = new TextView(parent.getContext());
			// Rows are a fixed 100 pixels, so 30 of them overflow the 800-pixel list while 3 or 5
			// fit.
			row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
			return new RecyclerView.ViewHolder(row) {
			};
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Starts the footer's spinner only while it is visible and loading is not
				// complete.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (!(holder instanceof NullViewHolder)) {
				((TextView) holder.itemView).setText("row " + position);
			}
		}
	}

	private SwipeRecyclerView list;
	private SwipeRefreshLayout swipe;
	private int upLoads;
	private int refreshes;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		swipe = new SwipeRefreshLayout(activity);
		list = new SwipeRecyclerView(activity);
		swipe.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout root = new FrameLayout(activity);
		// A fixed 480 by 800 root gives the list a known height for the fits-on-screen decision.
		root.addView(swipe, new FrameLayout.LayoutParams(480, 800));
		activity.setContentView(root);
		// The counting listener is what the assertions read; it is registered together with the
		// SwipeRefreshLayout so a pull-down reaches onRefresh.
		list.setOnRefreshAndLoadListener(swipe, new SwipeRecyclerView.OnRefreshAndLoadListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onUpLoad() {
				upLoads++;
			}
		});
		list.setLayoutManager(new WrapContentLinearLayoutManager(activity, WrapContentLinearLayoutManager.VERTICAL, false));
	}

	private void idle() {
		// Five rounds of measure, layout and draining the main looper let changes posted during
		// one pass, such as the switch to full screen and its footer, be laid out by the next.
		for (int i = 0; i < 5; i++) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private RecyclerView.ViewHolder lastRow(RowsAdapter adapter) {
		// findViewHolderForAdapterPosition returns null when the last row is not laid out, which
		// fails the instanceof checks that use it.
		return list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
	}

	@Test
	public void shortListEndsWithEmptyRowAndNeverLoadsMore() {
		RowsAdapter empty = new RowsAdapter(0);
		list.setAdapter(empty);
		idle();
		// Even with no data there is one row, the empty last row.
		assertEquals(1, empty.getItemCount());
		assertTrue(lastRow(empty) instanceof SwipeRecyclerViewAdapter.NullViewHolder);

		RowsAdapter three = new RowsAdapter(3);
		list.setAdapter(three);
		idle();
		assertEquals(4, three.getItemCount());
		assertFalse(three.isFullScreen);
		assertTrue(lastRow(three) instanceof SwipeRecyclerViewAdapter.NullViewHolder);
		// Scrolling a list that fits never reaches a footer, so onUpLoad is not called.
		list.scrollBy(0, 5000);
		idle();
		assertEquals(0, upLoads);
	}

	@Test
	public void fullListGetsFooterAndLoadsMoreOnceAtTheEnd() {
		RowsAdapter adapter = new RowsAdapter(30);
		list.setAdapter(adapter);
		idle();
		assertEquals(31, adapter.getItemCount());
		assertTrue(adapter.isFullScreen);
		assertEquals(0, upLoads);

		list.scrollBy(0, 100000);
		idle();
		assertTrue(lastRow(adapter) instanceof SwipeRecyclerViewAdapter.FooterViewHolder);
		assertEquals(1, upLoads);
		// isLoading stays true until completeLoad, which keeps reaching the end again from calling
		// onUpLoad a second time.
		assertTrue(list.isLoading);
		// still at the end, still loading: no second call
		list.scrollBy(0, -50);
		list.scrollBy(0, 100000);
		idle();
		assertEquals(1, upLoads);

		// a page came: more rows, and the end fires again
		adapter.rows = 40;
		// completeLoad clears the loading state before the 10 new rows are shown, so reaching the
		// new end calls onUpLoad again.
		list.completeLoad();
		adapter.notifyDataSetChanged();
		idle();
		list.scrollBy(0, 100000);
		idle();
		assertEquals(2, upLoads);

		// all loaded: the footer shows the text and stops asking
		list.completeAllLoad("");
		idle();
		SwipeRecyclerViewAdapter.FooterViewHolder footer = adapter.footerHolder;
		// After completeAllLoad the spinner is gone, the footer text 加载完毕 shows, and later scrolls
		// to the end leave upLoads at 2.
		assertEquals(View.GONE, footer.footerRiv.getVisibility());
		assertEquals(View.VISIBLE, footer.footerTv.getVisibility());
		assertEquals("加载完毕", footer.footerTv.getText().toString());
		list.scrollBy(0, -300);
		list.scrollBy(0, 100000);
		idle();
		assertEquals(2, upLoads);
	}

	@Test
	public void pullDownCallsOnRefresh() throws Exception {
		list.setAdapter(new RowsAdapter(5));
		idle();
		long t = SystemClock.uptimeMillis();
		// A drag from y 50 down to 700 in 50-pixel moves pulls far enough to start refreshing.
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 50, 0));
		for (int y = 100; y <= 700; y += 50) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 240, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 240, 700, 0));
		assertTrue(swipe.isRefreshing());
		// SwipeRefreshLayout calls its listener when the spinner's view animation ends, which
		// Robolectric does not draw: call it as that animation end does.
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		// mListener is private in SwipeRefreshLayout, so reflection reads it; it holds the
		// listener that setOnRefreshAndLoadListener registered, as refreshes reaching 1 shows.
		f.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
		assertEquals(1, refreshes);
		// A refresh must not also trigger load-more.
		assertEquals(0, upLoads);
	}
}
