/*
 * Wraps one list item holding a race, a picture or a banner, chosen by type.
 */
package com.jalvevik.dslanqiu.model;

public class ScoreInfo_1
{
	public String type;				//类型：（1）赛事（2）直播图片
	
	public ScoreInfo_L scoreInfo;	//对应赛事
	public PictureInfo pictureInfo;	//对应直播图片(顶部滑动)
	
	public BannerInfo bannerInfo_live_top;
}
