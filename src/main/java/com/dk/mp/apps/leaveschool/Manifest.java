/*
 * Declares the JPush message permission name as a string constant inside a nested permission
 * class.
 */
package com.dk.mp.apps.leaveschool;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.mobile.permission.JPUSH_MESSAGE";
	}
}
