// Stand-in for Tencent Cloud's time-limited credentials (com.tencent.qcloud.core.auth.QCloudLifecycleCredentials).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    /** True while the current time lies inside the credentials' key time. */
    boolean isValid();
}
