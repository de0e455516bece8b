package com.qw.soul.permission.bean;

/**
 * Stand-in for SoulPermission's Special: the permissions granted in system settings, not by a
 * runtime request.
 */
public enum Special {
    NOTIFICATION,
    SYSTEM_ALERT,
    UNKNOWN_APP_SOURCES,
    WRITE_SETTINGS
}
