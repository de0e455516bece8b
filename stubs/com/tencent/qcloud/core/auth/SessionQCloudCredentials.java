// Stand-in for Tencent Cloud's temporary (STS) credentials (com.tencent.qcloud.core.auth.SessionQCloudCredentials):
// secret id, session token and the key time (epoch seconds). The secret key is taken but not kept: the
// stand-in store checks the session token, not a request signature.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String token;
    private final long beginTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long beginTime, long expiredTime) {
        this.secretId = secretId;
        this.token = token;
        this.beginTime = beginTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= beginTime - 60 && now < expiredTime;
    }
}
