// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk): no ad service is
// reached; init stores the config, start reports success on the main looper, and the ads it
// hands out are plain placeholder views (see AdPlaceholder).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** The stand-in's own error codes. */
    static final int CODE_NOT_INIT = 4000;
    static final int CODE_BAD_CONFIG = 4001;
    static final int CODE_BAD_SLOT = 4002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile Context sContext;
    private static volatile TTAdConfig sConfig;
    private static volatile boolean sInitSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sContext = context == null ? null : context.getApplicationContext();
        sConfig = config;
    }

    /** Succeeds when init was given a context and a config with an app id. */
    public static void start(Callback callback) {
        final Context context = sContext;
        final TTAdConfig config = sConfig;
        post(() -> {
            if (context == null || config == null) {
                sInitSuccess = false;
                if (callback != null) callback.fail(CODE_NOT_INIT, "init was not called");
            } else if (config.getAppId() == null || config.getAppId().isEmpty()) {
                sInitSuccess = false;
                if (callback != null) callback.fail(CODE_BAD_CONFIG, "app id is empty");
            } else {
                sInitSuccess = true;
                if (callback != null) callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    static void removeCallbacks(Runnable r) {
        MAIN.removeCallbacks(r);
    }
}
