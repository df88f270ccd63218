/*
 * Holds the JPush message permission name as a constant.
 */
package com.dk.mp.apps.invigilate;

public final class Manifest {

	public static final class permission {

		public static final String JPUSH_MESSAGE = "com.mobile.permission.JPUSH_MESSAGE";

	}
}
