package core.util;

import java.io.File;

/**
 * Folder and file-name helpers for the app's storage paths.
 */
public class FileHelper {

    /**
     * Creates the folder and its parents if missing.
     */
    public static boolean ensureDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The text after the last dot of the file name, "" when there is none.
     */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
