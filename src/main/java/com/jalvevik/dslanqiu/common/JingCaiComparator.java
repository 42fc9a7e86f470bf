/*
 * Orders JingCaiStatInfo items by weight from highest to lowest by swapping the operands of
 * compareTo.
 */
package com.jalvevik.dslanqiu.common;

import com.jalvevik.dslanqiu.model.JingCaiStatInfo;

import java.util.Comparator;

public class JingCaiComparator implements Comparator<JingCaiStatInfo>{
	
	//从高到低, 从大到小
	@Override
	public int compare(JingCaiStatInfo item_1, JingCaiStatInfo item_2) {
		
		int flag = 0;
		
		flag = item_2.weight.compareTo(item_1.weight);
		
		return flag;
	}

}
