/*
 * Exposes one custom permission name as a constant string.
 */
package com.dk.mp.apps.contacts;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.mobile.permission.JPUSH_MESSAGE";
    }
}
