// Stand-in for the Tencent COS SDK's client-side failure (com.tencent.cos.xml.exception.CosXmlClientException):
// the request did not reach the service or the file could not be read.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
