/*
 * Orders FilterInfo items by their weight field. Type 1 gives descending order and type 2
 * ascending order.
 */
package com.jalvevik.dslanqiu.common;

import com.jalvevik.dslanqiu.model.FilterInfo;

import java.util.Comparator;

/**
 * 排序，条件决定
 *
 */
public class RaceSortComparator implements Comparator<FilterInfo> {

	
	private int type;
	public RaceSortComparator( int type ) {
		
		this.type = type;
	}
	@Override
	public int compare(FilterInfo item1, FilterInfo item2) {
		int order = 0;
		
		// Any other type leaves order at 0, so every pair compares equal.
		if (this.type == 1) {
			order = item2.weight.compareTo(item1.weight);
		} else if (this.type == 2) {
			order = item1.weight.compareTo(item2.weight);
		} 
		
		return order;
	}
}
