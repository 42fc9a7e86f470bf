/*
 * Orders DiaryFilterInfo items in ascending order of their initial field, using that field's own
 * compareTo.
 */
package com.jalvevik.dslanqiu.common;

import com.jalvevik.dslanqiu.model.DiaryFilterInfo;

import java.util.Comparator;

/**
 * 排序，按 initial 升序
 *
 */
public class RaceSortComparator_1 implements Comparator<DiaryFilterInfo> {

	

	public RaceSortComparator_1() {
		
	}
	@Override
	public int compare(DiaryFilterInfo item1, DiaryFilterInfo item2) {
		int order = 0;
		
		// If item1.initial is null, this call throws a NullPointerException.
		order = item1.initial.compareTo(item2.initial);
		
		return order;
	}
}
