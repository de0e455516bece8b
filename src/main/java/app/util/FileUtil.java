package app.util;

import android.util.Base64;

import app.callback.BooleanCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text and Base64 helpers for files: URL-encoding for query strings, Base64 of bytes and files
 * (no line breaks), and writing Base64 data back to a file.
 */
public class FileUtil {

    /**
     * URL-encodes s with the named charset; an unknown charset gives s unchanged.
     */
    public static String encode(String s, String charset) {
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBytes(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * The whole file as Base64; an empty file gives "".
     */
    public static String encodeFile(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return encodeBytes(bytes);
        }
    }

    /**
     * Decodes the Base64 data and writes it to path (replacing the file) on a new thread, then
     * reports true when the file holds the bytes. The callback runs on that thread.
     */
    public static void saveBytes(String data, String path, BooleanCallback callback) {
        new Thread(() -> {
            boolean ok;
            try {
                byte[] bytes = decodeBytes(data);
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                ok = bytes.length > 0;
            } catch (IOException | IllegalArgumentException e) {
                ok = false;
            }
            callback.onValue(ok);
        }).start();
    }
}
