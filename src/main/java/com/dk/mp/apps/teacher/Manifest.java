/*
 * Holds the JPush message permission name as a string constant.
 */
package com.dk.mp.apps.teacher;

/**
 * 清单权限类
 * @desc 放置清单文件的相应权限
 */
public final class Manifest { 
	  public static final class permission {
	    
	    public static final String JPUSH_MESSAGE="com.mobile.permission.JPUSH_MESSAGE";
	    
	  }
}
