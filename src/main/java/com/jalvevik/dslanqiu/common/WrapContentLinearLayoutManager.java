package com.jalvevik.dslanqiu.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for the lists whose data vectors the activities replace or grow before
 * telling the adapter. A layout that then finds positions past the new data throws
 * IndexOutOfBoundsException ("Inconsistency detected"); it is dropped here, and the next
 * notifyDataSetChanged lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

	public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
}
