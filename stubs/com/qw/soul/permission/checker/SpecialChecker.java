package com.qw.soul.permission.checker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.qw.soul.permission.bean.Special;

/**
 * Stand-in for SoulPermission's SpecialChecker: reads a special permission's real state.
 */
public class SpecialChecker {
    private final Context context;
    private final Special special;

    public SpecialChecker(Context context, Special special) {
        this.context = context;
        this.special = special;
    }

    public boolean check() {
        switch (special) {
            case NOTIFICATION:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case SYSTEM_ALERT:
                return Settings.canDrawOverlays(context);
            case UNKNOWN_APP_SOURCES:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
            default:
                return Settings.System.canWrite(context);
        }
    }
}
