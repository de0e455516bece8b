/*
 * Two static helpers for inspecting directories on disk. One tells whether a path names a
 * directory with at least one entry, and the other sums the sizes of all files below a directory.
 * When access is denied, both return false or a partial total instead of throwing.
 */
package com.huawei.hms.audioeditor.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;

/**
 * Utils for file
 *
 */
@KeepOriginal
public final class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Determine if a folder has content.
     *
     * @param directoryPath The folder path
     * @return Determine if a folder has content
     */
    @Deprecated
    public static boolean isFolderExists(String directoryPath) {
        // Null and "" both give false without touching the file system.
        if (TextUtils.isEmpty(directoryPath)) {
            return false;
        }

        try {
            File dirFile = new File(directoryPath);
            if (!(dirFile.exists() && dirFile.isDirectory())) {
                return false;
            }

            // list() returns null on an I/O error, so null and an empty array both give false.
            String[] fileList = dirFile.list();
            return fileList != null && fileList.length > 0;
        } catch (SecurityException exception) {
            SmartLog.e(TAG, "isFolderExists", exception);
            return false;
        } catch (Exception exception) {
            SmartLog.e(TAG, "isFolderExists:", exception);
            return false;
        }
    }

    /**
     * Obtain the folder size.
     *
     * @param folder Folder
     * @return long
     */
    public static long getFolderSize(File folder) {
        long folderSize = 0L;
        // A null or missing folder yields 0, and so does a plain file, because listFiles returns
        // null for it.
        if (folder == null || !folder.exists()) {
            return folderSize;
        }
        try {
            File[] fileList = folder.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File fileTemp : fileList) {
                    // Recurses into subdirectories. For example, a folder holding a 10-byte file
                    // and a subfolder with a 5-byte file totals 15, and directory entries
                    // themselves add nothing.
                    folderSize += fileTemp.isDirectory() ? getFolderSize(fileTemp) : fileTemp.length();
                }
            }
        } catch (SecurityException securityException) {
            // Returns whatever was summed before the exception, which is 0 if listFiles itself was
            // denied.
            Log.e(TAG, "get CacheData failed.");
        }
        return folderSize;
    }
}
