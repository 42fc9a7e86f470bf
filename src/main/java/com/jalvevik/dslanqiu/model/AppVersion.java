/*
 * Carries a version check result: update mode, latest version, notes and download link.
 */
package com.jalvevik.dslanqiu.model;

public class AppVersion
{
	public int versionCanUse;		//（1）强制更新（2）大家都可以不更新用了（空）不用更新
	
	public String verMessage;		//最新版本更新信息
	public String newVersion;		//最新版本代号
	public String downloadURL;		//下载地址
}
