// Stand-in for the Tencent COS SDK's request base (com.tencent.cos.xml.model.CosXmlRequest): bucket and progress listener.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

/**
 * Holds only bucket and listener; the SDK's request base also carries method, path and headers.
 */
public abstract class CosXmlRequest {
    protected final String bucket;
    private CosXmlProgressListener progressListener;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
