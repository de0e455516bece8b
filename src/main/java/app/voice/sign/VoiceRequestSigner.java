/*
 * Builds a signed query for a voice stream: fixed parameters plus the current time and a 30-day
 * expiry are prefixed with the formatted host path, signed with HMAC-SHA1, and the URL-encoded
 * Base64 signature is appended.
 */
package app.voice.sign;

import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class VoiceRequestSigner {
    public static String buildSignedQuery() {
        final String baseUrl = "tts.cloud.tencent.com/vc_stream/%s?";
        final String appId = "YOUR_APP_ID";
        final String signKey = "YOUR_SECRET_KEY";
        final String secretId = "YOUR_SECRET_ID";
        long time = System.currentTimeMillis();
        // Converts milliseconds to whole Unix seconds, truncating.
        time = time / 1000;
        // 60*60*24*30 = 2,592,000 seconds added to the current time.
        long time2 = time + 60 * 60 * 24 * 30;
        String VoiceType = "301003", SampleRate = "16000",
                Codec = "pcm", End = "0";
        String text = "SecretId=" + secretId +
                "&Timestamp=" + time +
                "&AppId=" + appId +
                "&Expired=" + time2 + "&VoiceType=" + VoiceType + "&SampleRate=" + SampleRate + "&Codec=" + Codec + "&End=" + End;
        Log.d("TxCodeTool", "text=>" + text);
        String signstr = "";
        String url = String.format(baseUrl, appId);
        // Signed data is the formatted host path followed by the unsigned query, without a scheme.
        signstr = url + text;

        //获取签名
        String signatureNew = hmacSha1Base64(signKey, signstr);
        // Base64 output can contain plus, slash and equals signs, which are percent-encoded here.
        String urlEncodeSignature = URLEncoder.encode(signatureNew);
        return text + "&Signature=" + urlEncodeSignature;
    }

    // The first argument serves as the HMAC key, the second as the signed data.
    public static String hmacSha1Base64(String secretKey, String content) {
        String signature = "";
        // 算法
        final String ALGORITHM = "HmacSHA1";

        Key key;
        try {
            key = new SecretKeySpec(secretKey.getBytes(Charset.forName("UTF-8")), ALGORITHM);
            Mac mac = Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            byte[] bytes = mac.doFinal(content.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the output on one line with no newlines.
            int flags = Base64.NO_WRAP;
            signature = Base64.encodeToString(bytes, flags);
        } catch (Exception e) {
        }
        // Stays empty if key setup or MAC computation throws.
        return signature;
    }


}
