package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Special;

/**
 * Stand-in for SoulPermission's SpecialPermissionListener: a special permission's state after the
 * user returns from its settings page.
 */
public interface SpecialPermissionListener {
    void onGranted(Special permission);

    void onDenied(Special permission);
}
