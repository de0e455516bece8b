package com.qw.soul.permission;

import android.app.Application;

/**
 * Stand-in for the SoulPermission library (not served): its entry point, which the first
 * commit's copied InitProvider initialises with the application.
 */
public class SoulPermission {
    private static SoulPermission instance;
    private Application application;

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
