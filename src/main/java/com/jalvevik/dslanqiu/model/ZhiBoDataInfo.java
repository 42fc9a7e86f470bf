/*
 * Plain serializable data holder with public fields and no behaviour; the same set of one String
 * plus host and guest int counts repeats for the quanchang, banchang and danjie groups, each split
 * into chupan and gunqiu values, with the hrf Strings covering all six combinations.
 */
package com.jalvevik.dslanqiu.model;

import java.io.Serializable;

public class ZhiBoDataInfo implements Serializable{

	public String hdx_chupan_quanchang,hdx_gunqiu_quanchang;
	public int host_goal_quanchang_chupan,host_goal_quanchang_gunqiu;
	public int guest_goal_quanchang_chupan,guest_goal_quanchang_gunqiu;
	
	public String hdx_chupan_banchang,hdx_gunqiu_banchang;
	public int host_goal_banchang_chupan,host_goal_banchang_gunqiu;
	public int guest_goal_banchang_chupan,guest_goal_banchang_gunqiu;
	
	public String hdx_chupan_danjie,hdx_gunqiu_danjie;
	public int host_goal_danjie_chupan,host_goal_danjie_gunqiu;
	public int guest_goal_danjie_chupan,guest_goal_danjie_gunqiu;
	
	public String hrf_chupan_quanchang,hrf_chupan_banchang,hrf_chupan_danjie;
	public String hrf_gunqiu_quanchang,hrf_gunqiu_banchang,hrf_gunqiu_danjie;
}
