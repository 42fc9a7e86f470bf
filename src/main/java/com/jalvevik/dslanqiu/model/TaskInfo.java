/*
 * Describes one task with its title, period flag, progress, reward and limits.
 */
package com.jalvevik.dslanqiu.model;

/**
 * 点击个人中心，任务中心，限时任务，每日任务测试使用
 * 
 *
 */
public class TaskInfo
{
	public String title;//任务标题
	public int is_daily;//0:day 1:week
	
	public int user_done_count;
	
	public int jifen_plus;
	
	public int user_finished;
	
	public String desc;
	public int max_times_finish;
	
	public String id_code;
	
	public TaskInfo()
	{
		
	}
	
	/**
	 * Sets only the title and the period flag; the other fields keep their defaults, 0 or null.
	 */
	public TaskInfo(String title,int is_daily)
	{
		this.title = title;
		this.is_daily = is_daily;
	}
}
