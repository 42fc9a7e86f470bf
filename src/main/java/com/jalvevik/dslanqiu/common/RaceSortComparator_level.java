/*
 * Orders TaskInfo items by is_daily compared as text rather than as a number.
 */
package com.jalvevik.dslanqiu.common;

import com.jalvevik.dslanqiu.model.TaskInfo;

import java.util.Comparator;

/**
 * 排序，按 is_daily 的字符串升序
 *
 */
public class RaceSortComparator_level implements Comparator<TaskInfo> {

	

	public RaceSortComparator_level() {
	
	}

	@Override
	public int compare(TaskInfo item1, TaskInfo item2) {
		int order = 0;

		// Because the values are compared as strings, numeric values of is_daily would order 10
		// before 9, since "1" precedes "9".
		order =String.valueOf(item1.is_daily).compareTo(String.valueOf(item2.is_daily));
			
		return order;
	}
}
