package com.jalvevik.dslanqiu.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView joined to a SwipeRefreshLayout: pulling down calls onRefresh, scrolling to the last
 * row of a list that fills the screen calls onUpLoad once. No further onUpLoad comes until the
 * caller answers with completeLoad (more pages may follow) or the list gets isLoading cleared;
 * completeAllLoad marks the adapter complete, and the footer then shows its text. The adapter must
 * be a SwipeRecyclerViewAdapter for load-more; the layout manager a LinearLayoutManager.
 */
public class SwipeRecyclerView extends RecyclerView {

	/** 正在加载更多：onUpLoad 发出后为 true，completeLoad/completeAllLoad 清除 */
	public boolean isLoading = false;

	private SwipeRefreshLayout swipeRefreshLayout;
	private OnRefreshAndLoadListener listener;

	public interface OnRefreshAndLoadListener {
		/** 下拉刷新 */
		void onRefresh();

		/** 滑到底部加载更多 */
		void onUpLoad();
	}

	public SwipeRecyclerView(Context context) {
		super(context);
	}

	public SwipeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnRefreshAndLoadListener(SwipeRefreshLayout swipeRefreshLayout,
			OnRefreshAndLoadListener listener) {
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.listener = listener;
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The caller stops the spinner itself with setRefreshing(false).
				if (SwipeRecyclerView.this.listener != null) {
					SwipeRecyclerView.this.listener.onRefresh();
				}
			}
		});
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				checkUpLoad();
			}
		});
	}

	/**
	 * 一页加载完成，允许再次加载更多
	 */
	public void completeLoad() {
		isLoading = false;
	}

	/**
	 * 全部加载完成：footer 停止转动并显示 text（"" 显示“加载完毕”），不再触发加载更多
	 */
	public void completeAllLoad(String text) {
		isLoading = false;
		SwipeRecyclerViewAdapter adapter = getSwipeAdapter();
		if (adapter == null) {
			return;
		}
		adapter.isComplete = true;
		adapter.completeText = (text == null || text.equals("")) ? "加载完毕" : text;
		if (adapter.footerHolder != null) {
			adapter.showFooterState(adapter.footerHolder);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// After each layout the adapter learns whether its rows fill the screen; when that changes
		// its last row is rebound, so it turns from the empty row into the footer or back.
		final SwipeRecyclerViewAdapter adapter = getSwipeAdapter();
		if (adapter == null) {
			return;
		}
		boolean full = canScrollVertically(1) || canScrollVertically(-1);
		if (full != adapter.isFullScreen) {
			adapter.isFullScreen = full;
			post(new Runnable() {
				@Override
				public void run() {
					if (getAdapter() == adapter) {
						adapter.notifyItemChanged(adapter.getItemCount() - 1);
					}
				}
			});
		}
	}

	private void checkUpLoad() {
		SwipeRecyclerViewAdapter adapter = getSwipeAdapter();
		if (listener == null || adapter == null || isLoading || adapter.isComplete || !adapter.isFullScreen) {
			return;
		}
		if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
			return;
		}
		if (!(getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
		if (last != adapter.getItemCount() - 1) {
			return;
		}
		isLoading = true;
		// Posted: onScrolled also runs inside a layout pass, where the caller must not change the
		// adapter.
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpLoad();
				}
			}
		});
	}

	private SwipeRecyclerViewAdapter getSwipeAdapter() {
		Adapter adapter = getAdapter();
		return adapter instanceof SwipeRecyclerViewAdapter ? (SwipeRecyclerViewAdapter) adapter : null;
	}
}
