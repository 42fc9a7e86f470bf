/*
 * Describes one picture entry: link, image, title, whether it opens inside the app, its order and
 * its dimensions.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 圈子界面图片所用的数据类
 *
 */
public class PictureInfo implements Serializable
{
	public String url;
	public String pic;
	public String title;
	public int open_in_app;			//（0）app外部（1）在app中打开
	public int order_id;		
	public int width;
	public int length;
	public String picture_f;
	public String picture_t;
}
