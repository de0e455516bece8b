// Stand-in for the Pangle/CSJ ad SDK's ad manager (com.bytedance.sdk.openadsdk.TTAdManager):
// hands out the loaders of the stand-in's placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return context == null ? null : new TTAdNative(context);
    }
}
