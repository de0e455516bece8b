/*
 * Supplies temporary session credentials to the Tencent COS SDK: the SDK's lifecycle provider base
 * class calls fetchNewCredentials, which builds them from the TXCosBean held since construction.
 */
package app.cos;

import com.jalmebex.libcore.bean.TXCosBean;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CosCredentialProvider extends BasicLifecycleCredentialProvider {

    public final TXCosBean bean;

    public CosCredentialProvider(TXCosBean bean) {
        this.bean = bean;
    }

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() {
        String tmpSecretId = bean.getTmpSecretId();
        String tmpSecretKey = bean.getTmpSecretKey();
        String tmpToken = bean.getTmpToken();
        long expires = bean.getExpires();
        long startTime =bean.getAdd_time() ;
        // add_time is passed as the start time and expires as the expiry, unchanged, so the bean
        // must already carry them in the form SessionQCloudCredentials expects.
        SessionQCloudCredentials qCloudInfo = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, tmpToken, startTime, expires);
        return qCloudInfo;
    }
}
