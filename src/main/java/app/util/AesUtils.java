/*
 * Decrypts Base64 text with AES in ECB mode with PKCS7 padding under the class's fixed key, and
 * falls back to the input text when any step fails.
 */
package app.util;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static final String key = "AES_KEY_16_BYTES";


    public static byte[] decrypt(byte[] input, byte[] bytesKey) {
        // Any failure, such as a wrong key length or bad padding, is printed and turned into a
        // null return.
        try {
            SecretKeySpec key = new SecretKeySpec(bytesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] ret = cipher.doFinal(input);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptString(String input) {
        try {
            final byte[] inputData = decodeBase64(input);
            // The key bytes come from the platform charset; if decrypt returns null, new String
            // throws and the catch returns the original input.
            input = new String(decrypt(inputData, key.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("okhttp响应AES", "未加密：" + input);
            return input;
        }

        return input;
    }

    public static byte[] decodeBase64(String input) throws Exception {
        byte[] bt = com.blankj.utilcode.util.EncodeUtils.base64Decode(input);

        return bt;
    }

}
