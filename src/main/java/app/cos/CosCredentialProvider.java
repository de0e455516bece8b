package app.cos;

import com.jalmebex.libcore.bean.TXCosBean;

import h.a0.d.a.a.f;
import h.a0.d.a.a.k_2;

public class CosCredentialProvider extends h.a0.d.a.a.a_2 {

    public final TXCosBean bean;

    public CosCredentialProvider(TXCosBean bean) {
        this.bean = bean;
    }

    @Override
    public f c() {
        String tmpSecretId = bean.getTmpSecretId();
        String tmpSecretKey = bean.getTmpSecretKey();
        String tmpToken = bean.getTmpToken();
        long expires = bean.getExpires();
        long startTime =bean.getAdd_time() ;
        k_2 qCloudInfo = new k_2(tmpSecretId, tmpSecretKey, tmpToken, startTime, expires);
        return qCloudInfo;
    }
}
