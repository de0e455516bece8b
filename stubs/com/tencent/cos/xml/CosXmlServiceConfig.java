// Stand-in for the Tencent COS SDK's service settings (com.tencent.cos.xml.CosXmlServiceConfig): region,
// https and the timeouts the upload uses.
package com.tencent.cos.xml;

/**
 * Keeps only region, https and two timeouts, with no getters; the SDK's builder also takes
 * settings such as debug mode and host.
 */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;
    final int connectionTimeout;
    final int socketTimeout;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
        this.connectionTimeout = builder.connectionTimeout;
        this.socketTimeout = builder.socketTimeout;
    }

    public static class Builder {
        private String region = "";
        private boolean https = true;
        private int connectionTimeout = 15000;
        private int socketTimeout = 30000;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            this.connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            this.socketTimeout = millis;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
