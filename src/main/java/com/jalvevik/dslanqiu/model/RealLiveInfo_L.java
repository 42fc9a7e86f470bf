/*
 * Serializable per-quarter scores for host and guest, covering four quarters plus overtime, all
 * ints that read 0 until set.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

/**
 * 赛事详细信息界面的数据类中的RealLiveInfo所对应内容
 *
 */
public class RealLiveInfo_L implements Serializable
{
	public int host_q1;
	public int host_q2;
	public int host_q3;
	public int host_q4;
	public int host_ot;
	
	public int guest_q1;
	public int guest_q2;
	public int guest_q3;
	public int guest_q4;
	public int guest_ot;
}
