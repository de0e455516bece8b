// Stand-in for the Tencent COS SDK's service-side failure (com.tencent.cos.xml.exception.CosXmlServiceException):
// the service answered with an error status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
