/*
 * Declares the package's custom permission name as a string constant.
 */
package com.dk.mp.hnaq;

public final class Manifest { 
	public static final class permission { 
		public static final String JPUSH_MESSAGE = "com.dk.mp.hnaq.permission.JPUSH_MESSAGE";
	} 
}
