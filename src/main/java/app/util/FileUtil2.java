/*
 * Builds the app's nested storage directories and offers small byte-level file read and write
 * helpers plus file-type checks. Paths nest as: storage root (the external "SD" files dir when
 * media is mounted, otherwise the internal files dir), then the hidden dirName directory, then a
 * per-account directory, then per-purpose directories named by account name plus a suffix. Each
 * directory getter passes its path to FileHelper.ensureDir before returning it. The type checks
 * are plain substring tests, combined by getMediaType into one category.
 */
package app.util;

import android.os.Environment;

import app.base.AppManager;

import core.util.FileHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil2 {
    /**
     * Used under both the storage root and the internal files dir. Because it is public static and
     * not final, changing it moves every path built afterwards.
     */
    public static String dirName = ".BsqBox";

    /**
     * 根据byte数组，生成文件
     */
    public static void writeBytesToFile(byte[] bfile, String filePath, int size) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        // Appends the first size bytes of bfile, creating the file if it is missing. A size above
        // bfile.length throws inside write and is only printed. The parent directory must already
        // exist, because createNewFile does not create it.
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag appends, so successive chunks accumulate in one file instead of
            // overwriting it.
            fos = new FileOutputStream(file, true);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile, 0, size);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void ensureHiddenDir() {
        FileHelper.ensureDir(FileUtil2.getStorageDirPath() + File.separator + dirName);
    }

    /**
     * For code "x" and account "u1", the result is <storage>/.BsqBox/u1/u1x; createFilePath builds
     * the identical path.
     */
    public static String createUniqueFilePath(String uniquerCode) {
        String dirPath = getUserDirPath() + File.separator + AppUtils.getAccountName() + uniquerCode;
        FileHelper.ensureDir(dirPath);
        return dirPath;
    }

    public static String getInternalFilesDirPath() {
        return AppManager.getInstance().getContext().getFilesDir().getPath();
    }

    /**
     * External storage is chosen whenever Environment reports MEDIA_MOUNTED; "SD" names a
     * subdirectory of the app-specific external files dir.
     */
    public static String getStorageDirPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return AppManager.getInstance().getContext().getExternalFilesDir("SD").toString();
        else
            return AppManager.getInstance().getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Reads the whole file into memory in 1 KB chunks. Returns null if the file cannot be opened
     * or a read fails, and an empty array for an empty file.
     */
    public static byte[] readFileBytes(String filePath) {
        FileInputStream fs = null;
        File srcFile = new File(filePath);
        byte[] data = null;
        try {
            fs = new FileInputStream(srcFile);
            ByteArrayOutputStream bops = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = fs.read(buffer)) != -1) {
                bops.write(buffer, 0, n);
            }
            fs.close();
            data = bops.toByteArray();
            bops.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Checks run in the order image, video, audio, and each later match overwrites an earlier one.
     * So "clip.mp4.wav" is audio, and input matching none of them stays "other".
     */
    public static String getMediaType(String fileType) {
        if (null == fileType) {
            return "other";
        }
        String mType = "other";
        if (isImage(fileType)) {
            mType = "image";
        }
        if (isVideo(fileType)) {
            mType = "video";
        }
        if (isAudio(fileType)) {
            mType = "audio";
        }
        return mType;
    }

    public static String getHiddenDirPath() {
        String dirPath = FileUtil2.getStorageDirPath() + File.separator + dirName;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            FileHelper.ensureDir(dirPath);
        }
        return dirPath;
    }

    public static String getCompressDirPath() {
        // For account "u1", this yields <storage>/.BsqBox/u1/u1compress, because the account name
        // is both the parent directory and the prefix.
        String dirPath = getUserDirPath() + File.separator + AppUtils.getAccountName() + "compress";
        FileHelper.ensureDir(dirPath);
        return dirPath;
    }

    public static String getInternalHiddenDirPath() {
        String dirPath = FileUtil2.getInternalFilesDirPath() + File.separator + dirName;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            FileHelper.ensureDir(dirPath);
        }
        return dirPath;
    }

    public static String createFilePath(String uniquerCode) {
        String dirPath = getUserDirPath() + File.separator + AppUtils.getAccountName() + uniquerCode;
        FileHelper.ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Every per-account path starts here, so it also ensures the hidden directory through
     * getHiddenDirPath.
     */
    public static String getUserDirPath() {
        String dirPath = getHiddenDirPath() + File.separator + AppUtils.getAccountName();
        FileHelper.ensureDir(dirPath);
        return dirPath;
    }

    /**
     * Matches anywhere in the string and is case-sensitive: "MP3" fails, while "mp3_notes.txt"
     * passes.
     */
    public static boolean isAudio(String path) {
        return path.contains("mp3") || path.contains("flac") || path.contains("ape")
                || path.contains("wav") || path.contains("aac") || path.contains("ogg") || path.contains("wma");
    }

    public static boolean isImage(String path) {
        return path.contains("jpg") || path.contains("gif") ||
                path.contains("jpeg") || path.contains("png") || path.contains("image");
    }

    public static boolean isVideo(String path) {
        return path.contains("mp4") || path.contains("3gp") || path.contains("mov")
                || path.contains("m3u8") || path.contains("flv") || path.contains("mpg") || path.contains("rmvb")
                || path.contains("avi") || path.contains("mepg") || path.contains("webm");
    }
}
