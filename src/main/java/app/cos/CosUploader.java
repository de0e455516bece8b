/*
 * Uploads one local file to Tencent COS and reports the result through an ErrorCallback. Each call
 * builds a credential provider and HTTPS service from the TXCosBean and puts the file into the
 * bean's bucket under its file name. On success it rewrites the returned URL onto the bean's CDN
 * base. Both outcomes arrive through onError, told apart by its first argument.
 */
package app.cos;

import android.text.TextUtils;

import com.jalmebex.libcore.bean.TXCosBean;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import app.base.AppManager;
import app.callback.ErrorCallback;

import com.blankj.utilcode.util.FileUtils;

public class CosUploader {

    public static void upload(TXCosBean re,String path, ErrorCallback callback) {
        CosCredentialProvider qCloudCredentialProvider = new CosCredentialProvider(re);

        String region = re.getRegion();
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig
                .Builder()
                .setConnectionTimeout(60000)
                .setSocketTimeout(60000)
                .setRegion(region)
                .isHttps(true)
                .builder();

        CosXmlSimpleService mCosService = new CosXmlService(AppManager.getInstance().getContext(), cosXmlServiceConfig, qCloudCredentialProvider);
        // 实例化 TransferConfig，这里我们使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // 实例化 TransferManager
        TransferManager transferManager = new TransferManager(mCosService, transferConfig);

        String newPath = path;
        String bucketName = re.getBucket();
        // The object key is only the file name, so files with the same name land on the same key
        // in the bucket.
        String cosPath = FileUtils.getFileName(newPath);

        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, cosPath, newPath);

        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

            }
        });
        mCosService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // A null result or empty accessUrl is reported as failure even though the SDK
                // called onSuccess.
                if (null == result || TextUtils.isEmpty(result.accessUrl)) {
                    callback.onError("error", "文件上传失败", "");
                } else {
                    String ss = result.accessUrl;
                    // Keeps what follows the last slash of accessUrl and joins it to the CDN base,
                    // e.g. a URL ending in /a.jpg with CDN base C gives C/a.jpg.
                    String ext = ss.substring(ss.lastIndexOf("/") + 1);
                    String msg = re.getCdn() + "/" + ext;
                    // Success also goes through onError, with "success" as the first argument and
                    // the CDN URL as the message.
                    callback.onError("success", msg, "");
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The exceptions are not passed on; the caller only gets the fixed failure text.
                callback.onError("error", "文件上传失败", "");
            }
        });

    }
}
