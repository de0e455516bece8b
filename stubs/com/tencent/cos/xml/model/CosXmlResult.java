// Stand-in for the Tencent COS SDK's result (com.tencent.cos.xml.model.CosXmlResult): accessUrl, where the stored
// object can be fetched.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
