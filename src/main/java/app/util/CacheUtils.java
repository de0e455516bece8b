/*
 * Measures and clears the app's internal and external cache directories. clearCache and
 * getCacheSize each handle the internal cache and add the external one only when external storage
 * is mounted. deleteDir removes a tree depth-first and getFolderSize sums file lengths
 * recursively. formatSize turns the byte count into short text.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CacheUtils {

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        // 内部存储
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //外部部存储
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children before the directory itself, since File.delete fails on a non-empty
     * directory; it stops at the first failure and returns false, leaving the rest in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // listFiles returns null for a non-directory or on an I/O error; the resulting
            // NullPointerException is caught and the size counted so far is returned.
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 bytes the result is "0M". Otherwise each step divides by 1024 and the first
        // unit under 1024 is used, rounded half-up to two places; for example, 1536 bytes gives
        // 1.50K.
        if (kiloByte < 1) {
            return "0M";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

    public static String getCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize(cacheSize);
    }
}
