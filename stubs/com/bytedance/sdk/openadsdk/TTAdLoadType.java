// Stand-in for the Pangle/CSJ ad SDK's load type (com.bytedance.sdk.openadsdk.TTAdLoadType):
// whether a request is for showing now or for the cache.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
