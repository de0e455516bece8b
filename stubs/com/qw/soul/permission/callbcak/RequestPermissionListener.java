package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

/**
 * Stand-in for SoulPermission's RequestPermissionListener: the results of a runtime request.
 */
public interface RequestPermissionListener {
    void onPermissionResult(Permission[] permissions);
}
