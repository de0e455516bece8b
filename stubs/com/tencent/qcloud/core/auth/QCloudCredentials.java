// Stand-in for Tencent Cloud's credentials (com.tencent.qcloud.core.auth.QCloudCredentials), part of the COS SDK.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
