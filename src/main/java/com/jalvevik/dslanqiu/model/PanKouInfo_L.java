package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 推荐，赛程，走地直播，赛程界面中对应的赛程类，中含有盘口数据
 * 
 */
public class PanKouInfo_L implements Serializable
{
	//+-------------------------------------------+
	//|					盘口信息
	//+-------------------------------------------+
	public String hdx;			//大小盘口
	public double hdxsp;		//主队大盘赔率
	public double gdxsp;		//客队小盘赔率
	/**
	 * Handicaps are text, and the odds are doubles that default to 0.0 when absent.
	 */
	public String hrf;			//让分盘口，主队正值表示让分，负值表示受让
	public double hrfsp;		//主队让分盘赔率
	public double grfsp;		//客队受让分赔率
	public double host_win;		//主队赢 
	public double guest_win;	//客队赢 
	
}
