package com.qw.soul.permission.debug;

import android.util.Log;

/**
 * Stand-in for SoulPermission's PermissionDebug: its debug log.
 */
public class PermissionDebug {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
