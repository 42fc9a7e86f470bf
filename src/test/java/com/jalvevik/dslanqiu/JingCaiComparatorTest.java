package com.jalvevik.dslanqiu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

/** The race page's free tips (竞猜, 免费): rows by weight, win/lose before totals (JingCaiComparator). */
public class JingCaiComparatorTest extends ScreenTest {

	@Test
	public void freeTipsListWinLoseBeforeTotals() {
		signIn("13800000071", "竞猜看客");
		Intent i = new Intent();
		i.putExtra("raceid", 70012);// free tips: 三分王 daxiao lt, then 明灯哥 win_lose lt
		i.putExtra("leagueName", "美国职业篮球联赛");
		Activity_RaceInfo_New_L a = open(Activity_RaceInfo_New_L.class, i);
		idleUntil("race shown", () -> text(a, R.id.tv_hostteam).length() > 0);
		click(a, R.id.layout_jingcai);
		RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_jingcai_mianfei);
		idleUntil("free tips", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
		assertFalse(row(list, 0), row(list, 0).contains("全场总分"));// win_lose, weight 8
		assertTrue(row(list, 1), row(list, 1).contains("全场总分"));// daxiao, weight 4
	}

	@SuppressWarnings("unchecked")
	private static String row(RecyclerView list, int i) {
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
		RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
		a.bindViewHolder(h, i);
		return shown(h.itemView);
	}
}
