/*
 * Holds the name of the JPush message permission as a string constant.
 */
package com.dk.mp.apps.student;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mobile.permission.JPUSH_MESSAGE";
    }
}
