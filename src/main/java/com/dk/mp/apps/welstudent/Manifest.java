/*
 * Holds one custom permission name as a string constant for other code.
 */
package com.dk.mp.apps.welstudent;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mobile.permission.JPUSH_MESSAGE";
    }
}
