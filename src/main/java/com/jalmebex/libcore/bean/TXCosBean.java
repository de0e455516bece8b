/*
 * Holds temporary credential strings together with the bucket, region and cdn strings, plus two
 * long values, expires and add_time. Every field has a plain getter and setter.
 */
package com.jalmebex.libcore.bean;

public class TXCosBean {

    /**
     * The three tmp values are kept as given; this class never checks or combines them.
     */
    private String tmpSecretId;
    private String tmpSecretKey;
    private String tmpToken;
    /**
     * expires and add_time are the only numeric fields; as longs, they are 0 until set.
     */
    private long expires;
    private long add_time;
    private String bucket;
    private String region;
    private String cdn;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getTmpToken() {
        return tmpToken;
    }

    public void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }
}
