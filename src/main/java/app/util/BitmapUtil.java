/*
 * Encodes a Bitmap as PNG bytes in memory, optionally recycling it afterwards.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The pixels are already encoded into the stream at this point, so recycling cannot change
        // the returned bytes.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bitmapByte = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapByte;
    }
}
