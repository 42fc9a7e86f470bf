/*
 * Counts of outcomes above, at and below zero for one handicap type; each count is set to 0
 * explicitly.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class JingCaiStatInfo implements Serializable
{
	public String type;
	public String pankou;		//让盘
	public String weight;		//权重（0）第一梯度（1）第二梯度
	
	public int gt_count = 0;	//全盘、上盘大于零次数
	public int eq_count = 0;	//全盘、上盘中性盘次数
	public int lt_count = 0;	//全盘、上盘小于零次数
	
	public String gt_jieguo;	//权限不够不返回
	public String lt_jieguo;
	public String eq_jieguo;
}
