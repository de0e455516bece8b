package com.qw.soul.permission;

import android.app.Activity;

/**
 * Stand-in for SoulPermission's PermissionTools: whether an activity can still take results.
 */
public class PermissionTools {

    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
