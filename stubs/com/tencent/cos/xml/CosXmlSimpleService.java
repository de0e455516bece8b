// Stand-in for the Tencent COS SDK's simple service (com.tencent.cos.xml.CosXmlSimpleService): putObjectAsync
// uploads the file's bytes with an HTTP PUT and reports on a background thread.
//
// Where it uploads: the real service is https://<bucket>.cos.<region>.myqcloud.com/<key>. This stand-in sends to
// <endpoint>/cos/<bucket>/<key> on the backend stand-in (stubs/backend/BackendServer), where <endpoint> is a setting
// pointed at this machine: the app's base URL (preference APP_BASE_URL in the app's "<package>_Forever" preferences).
// Without that setting it uses the real COS host. The credentials' session token goes in the header
// x-cos-security-token (what the store checks); accessUrl is the object's URL, where it can be fetched.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CosXmlSimpleService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        // Each upload starts a new thread of its own, with no cap on how many run at once, whereas
        // the COS SDK runs requests on its own thread pools.
        new Thread(() -> put(request, listener), "cos-put").start();
    }

    private void put(PutObjectRequest request, CosXmlResultListener listener) {
        String objectUrl;
        HttpURLConnection conn = null;
        try {
            File file = new File(request.getSrcPath());
            if (!file.isFile()) {
                throw new CosXmlClientException("source file not found: " + file);
            }
            QCloudCredentials credentials = credentialProvider.getCredentials();
            String token = credentials instanceof SessionQCloudCredentials ? ((SessionQCloudCredentials) credentials).getToken() : null;
            objectUrl = endpoint(request.getBucket()) + "/" + encodeKey(request.getCosPath());
            conn = (HttpURLConnection) new URL(objectUrl).openConnection();
            conn.setConnectTimeout(config.connectionTimeout);
            conn.setReadTimeout(config.socketTimeout);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (token != null) {
                conn.setRequestProperty("x-cos-security-token", token);
            }
            CosXmlProgressListener progress = request.getProgressListener();
            long total = file.length();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(sent, total);
                    }
                }
            }
            int status = conn.getResponseCode();
            // Only the status code and reason phrase reach the listener. The COS SDK parses the
            // service's XML error body into the exception's error code and request id, which this
            // stub skips.
            if (status / 100 != 2) {
                listener.onFail(request, null, new CosXmlServiceException("HTTP " + status + " " + conn.getResponseMessage()));
                return;
            }
        } catch (CosXmlClientException e) {
            listener.onFail(request, e, null);
            return;
        } catch (IOException | RuntimeException e) {
            // Any I/O or runtime failure becomes a client exception that keeps only the original's
            // text. It lacks both the error code that the SDK's CosXmlClientException carries and
            // the original exception as its cause.
            listener.onFail(request, new CosXmlClientException(String.valueOf(e)), null);
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        CosXmlResult result = new CosXmlResult();
        result.accessUrl = objectUrl;
        listener.onSuccess(request, result);
    }

    private String endpoint(String bucket) {
        String base = context.getSharedPreferences(context.getPackageName() + "_Forever", Context.MODE_PRIVATE)
                .getString("APP_BASE_URL", null);
        if (base == null || base.isEmpty()) {
            return (config.https ? "https://" : "http://") + bucket + ".cos." + config.region + ".myqcloud.com";
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/cos/" + bucket;
    }

    private static String encodeKey(String key) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String part : key.split("/", -1)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(URLEncoder.encode(part, StandardCharsets.UTF_8.name()).replace("+", "%20"));
        }
        return sb.toString();
    }
}
