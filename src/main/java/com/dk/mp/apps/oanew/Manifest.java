/*
 * Exposes a single custom permission name as a string constant inside the nested permission class.
 */
package com.dk.mp.apps.oanew;

/**
 * application's permission declaration
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mobile.permission.JPUSH_MESSAGE";
    }
}
