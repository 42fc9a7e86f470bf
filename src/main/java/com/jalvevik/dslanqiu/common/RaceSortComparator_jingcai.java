/*
 * Orders JingCaiInfo items by raceTime. Type 1 puts larger values first and type 2 puts smaller
 * values first.
 */
package com.jalvevik.dslanqiu.common;

import com.jalvevik.dslanqiu.model.JingCaiInfo;

import java.util.Comparator;

/**
 * 排序，条件决定
 *
 */
public class RaceSortComparator_jingcai implements Comparator<JingCaiInfo> {

	
	private int type;
	public RaceSortComparator_jingcai(int type) {
		
		this.type = type;
	}
	@Override
	public int compare(JingCaiInfo item1, JingCaiInfo item2) {
		int order = 0;
		
		// For any other type, every pair compares equal, so a stable sort keeps the input order.
		if (this.type == 1) {
			order = item2.raceTime.compareTo(item1.raceTime);
		} else if (this.type == 2) {
			order = item1.raceTime.compareTo(item2.raceTime);
		} 
		
		return order;
	}
}
