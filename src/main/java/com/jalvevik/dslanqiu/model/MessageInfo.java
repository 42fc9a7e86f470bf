package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 聊天私信所需的数据类
 * 
 */
public class MessageInfo implements Serializable
{
	public int plid;			//信息id
	public String lastupdate;	//最后更新时间
	
	public int user_id;			//头像用户ID
	public String photo_url;	//头像
	public String username;		//留言人名字
	
	public String message;		//留言信息
	
	/**
	 * 1 marks unread, but 0 is also the default when the field is never set.
	 */
	public int isnew;			//是否被阅读（0）系统已读，（1）未读，个人已读

	public String addtime;		//留言的时间
	public boolean show_time;
	
	public int is_blocked;		//是否屏蔽对方
	public int is_be_blocked;	//是否被屏蔽
}
