/*
 * Holds one selectable filter entry with its name, initial, check state, count and three split
 * counts.
 */
package com.jalvevik.dslanqiu.model;

public class DiaryFilterInfo
{
	public String name;
	public String initial;
	public String id;	//用来区分搜索日记：0为全部，1为推荐
	public boolean isCheck;
	
	public int count;
	
	public int zc;	//主场
	public int bd;	//不定
	public int jc;	//客场
}
