/*
 * Helpers for the request signature. urlEncode converts the authorization string for use in the
 * URL, and hmacSign keys a Mac with the secret's UTF-8 bytes and encodes the digest of the
 * message's UTF-8 bytes.
 */
package app.speech.auth;

import app.util.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtil {
    public static String urlEncode(String str) {
        // The service takes the authorization parameter as Base64 of the UTF-8 text.
        return "" + FileUtil.encodeBytes(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One algorithm name is used for both the key spec and the Mac lookup. An unknown name or a
     * rejected key becomes a SignatureException whose message starts with the original exception
     * type.
     */
    public static String hmacSign(final String algorithm, final String msg, final String sk) throws SignatureException {
        try {
            byte[] ks = sk.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec signingKey = new SecretKeySpec(ks, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(signingKey);
            return FileUtil.encodeBytes(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
        } catch (InvalidKeyException e) {
            throw new SignatureException("InvalidKeyException:" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("NoSuchAlgorithmException:" + e.getMessage());
        }
    }

}
