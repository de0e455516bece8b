// Stand-in for the Huawei audio editor SDK's app settings (com.huawei.hms.audioeditor.common.agc.HAEApplication):
// keeps the access token the app sets; no Huawei service is reached.
package com.huawei.hms.audioeditor.common.agc;

public final class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();
    private volatile String accessToken;

    private HAEApplication() {
    }

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
