/*
 * Groups one filter option's check state with its match lists: one of live scores and three of
 * schedule entries.
 */
package com.jalvevik.dslanqiu.model;

import java.util.Vector;

/**
 * 赛事筛选项对应的数据类
 *
 */
public class FilterInfo
{
	public boolean isCheck;			//是否被选中
	
	public Vector<ScoreInfo_L> dataVec_zzjx_l;
	
	public Vector<DiaryInfo_L> dataVec_jjks_l;
	public Vector<DiaryInfo_L> dataVec_shoucang_l;
	public Vector<DiaryInfo_L> dataVec_yjjs_l;
	
	public String tag;
	public String weight;
}
