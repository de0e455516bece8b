// Stand-in for the Tencent COS SDK's transfer manager (com.tencent.cos.xml.transfer.TransferManager): made by the
// upload code but not used for the transfer itself, which goes through CosXmlSimpleService.putObjectAsync.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;
    private final TransferConfig config;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }
}
