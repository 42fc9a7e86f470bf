/*
 * Declares the app's custom permission name as a string constant for receiving push messages.
 */
package com.jalvevik.dslanqiu;

public final class Manifest {
  public static final class permission {
    /**
     * 小米推送的权限
     */
    public static final String MIPUSH_RECEIVE="com.jalvevik.dslanqiu.permission.MIPUSH_RECEIVE";
  }
}
