package com.jalvevik.dslanqiu.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevik.dslanqiu.R;

/**
 * Base of every list adapter used with SwipeRecyclerView. Subclasses give the data rows through
 * GetItemCount/onCreateItemViewHolder/onBindItemViewHolder; this class adds one last row after
 * them. That row is a loading footer (refresh_footer, FooterViewHolder) when the list fills the
 * screen (isFullScreen) and an empty row (NullViewHolder) otherwise; subclasses pick which one in
 * getItemViewType by comparing position + 1 with getItemCount().
 */
public abstract class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** Set by SwipeRecyclerView after each layout: true once the rows no longer fit on screen. */
	public boolean isFullScreen = false;
	/** Set by completeAllLoad: no more pages, the footer shows its text instead of the spinner. */
	public boolean isComplete = false;
	/** The footer holder, kept by subclasses when they create it, so the list can change its state. */
	public FooterViewHolder footerHolder;

	/** Text the footer shows once isComplete is set. */
	String completeText = "加载完毕";

	/**
	 * 数据行数，不含最后的footer/空行
	 */
	public abstract int GetItemCount();

	public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public int getItemCount() {
		// One extra slot for the footer or the empty row.
		return GetItemCount() + 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return onCreateItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The footer is put in its loading or complete state first, so a subclass that changes it
		// while binding (hides the spinner, sets its own text) has the last word.
		if (holder instanceof FooterViewHolder) {
			showFooterState((FooterViewHolder) holder);
		}
		onBindItemViewHolder(holder, position);
	}

	/**
	 * Loading: spinner and "加载中...". Complete: spinner stopped and hidden, completeText shown.
	 */
	void showFooterState(FooterViewHolder h) {
		if (isComplete) {
			h.footerRiv.stopRotate();
			h.footerRiv.setVisibility(View.GONE);
			h.footerTv.setText(completeText);
			h.footerTv.setVisibility(View.VISIBLE);
		} else {
			h.footerRiv.setVisibility(View.VISIBLE);
			h.footerTv.setText("加载中...");
			h.footerTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载更多的footer，布局 refresh_footer：转动的图片 footer_riv（RotateImageView），文字 footer_tv
	 */
	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		public RotateImageView footerRiv;
		public TextView footerTv;

		public FooterViewHolder(View itemView) {
			super(itemView);
			footerRiv = (RotateImageView) itemView.findViewById(R.id.footer_riv);
			footerTv = (TextView) itemView.findViewById(R.id.footer_tv);
		}
	}

	/**
	 * 列表不满一屏时最后的空行
	 */
	public static class NullViewHolder extends RecyclerView.ViewHolder {
		public NullViewHolder(View itemView) {
			super(itemView);
		}
	}
}
