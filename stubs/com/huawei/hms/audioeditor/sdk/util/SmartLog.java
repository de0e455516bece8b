// Stand-in for the Huawei audio editor SDK's logger (com.huawei.hms.audioeditor.sdk.util.SmartLog):
// writes to android.util.Log.
package com.huawei.hms.audioeditor.sdk.util;

import android.util.Log;

public final class SmartLog {

    private SmartLog() {
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
