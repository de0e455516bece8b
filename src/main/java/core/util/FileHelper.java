package core.util;

import java.io.File;

public class FileHelper {

    /**
     * Creates the directory and its missing parents; true when it exists afterwards.
     */
    public static boolean ensureDir(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        if (dir.exists()) return dir.isDirectory();
        return dir.mkdirs();
    }

    /**
     * The text after the last dot of the file name, e.g. "gif" for "a/b.gif"; "" when there is none.
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) return "";
        int dot = filePath.lastIndexOf('.');
        int separator = filePath.lastIndexOf(File.separatorChar);
        if (dot == -1 || separator >= dot) return "";
        return filePath.substring(dot + 1);
    }
}
