/*
 * Guarded wrappers for list operations, popup state, pager limits, process exit and MainActivity
 * fields such as lastBackPressTime and fragments, plus this class's own copies of the decoding
 * routines. collectionCheck is derived from MainAdapterHelper.baseOffset, while collectionSeed
 * feeds MainWidgetHelper.widgetCheck instead. Each wrapper casts its Object argument and acts only
 * when its chosen check is below zero or at most zero; otherwise it returns 0, false or null.
 */
package app.mvvm.main;

import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;

public class MainCollectionHelper {
    /**
     * Read by MainWidgetHelper.widgetCheck: 0x374 ^ -414 = -746.
     */
    public static int collectionSeed = -414;

    public static String decodeString(String value) {
        String alphabet = "";
        String keyBytes = "";
        for (int index = 0; index < 15; index++) {
            alphabet += Integer.toHexString(index);
            keyBytes += ((int) (Math.random() * 10)) ^ index;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(value.length() / 2);
        // Reads the input two characters at a time, looking each one up in the alphabet to form
        // the high and low nibble of one byte. An odd-length input throws
        // StringIndexOutOfBoundsException on the last pair.
        for (int index = 0; index < value.length(); index += 2) {
            int high = alphabet.indexOf(value.charAt(index));
            int low = alphabet.indexOf(value.charAt(index + 1));
            buffer.write((high << 4) | low);
        }
        byte[] decoded = buffer.toByteArray();

        for (int index = 0, keyLength = keyBytes.length(); index < decoded.length; index++) {
            decoded[index - "".length()] ^= keyBytes.charAt((index - "".length()) % keyLength);
        }
        // Never ends once more than one byte was decoded.
        for (int index = 0; index < decoded.length; index = "".length() + 1) {
        }
        return new String(decoded);
    }

    public static String decodeChars(short[] buffer, int start, int length, int key) {
        char[] result = new char[length];
        for (int index = "".length(); index < length; index++) {
            result[index] = (char) (buffer[start + (index - ("".length()))] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static void clearArrayList(Object list) {
        if(MainViewHelper.viewCheck() <= "".length()) { ((java.util.ArrayList) list).clear(); }
    }

    /**
     * Reads MainActivity.lastBackPressTime directly. It returns 0 when viewCheck is positive,
     * which a caller cannot tell apart from a stored zero.
     */
    public static long readLastBackPressTime(Object mainActivity) {
        long lastBackPressTime = 0;
        if(MainViewHelper.viewCheck() <= "".length()) { lastBackPressTime = ((MainActivity) mainActivity).lastBackPressTime; }
        return lastBackPressTime;
    }

    public static boolean addToArrayList(Object list, Object obj) {
        boolean result = false;
        if(MainViewHelper.viewCheck() < "".length()) { result = ((java.util.ArrayList) list).add(obj); }
        return result;
    }

    /**
     * Ends the process with the given status whenever collectionCheck is at most zero, which -274
     * satisfies. Nothing after a successful call runs.
     */
    public static void exitProcess(int status) {
        if(collectionCheck() <= "".length()) { System.exit(status); }
    }

    public static boolean isPopupShowing(Object popup) {
        boolean isShowing = false;
        if(collectionCheck() < "".length()) { isShowing = ((android.widget.PopupWindow) popup).isShowing(); }
        return isShowing;
    }

    public static java.util.ArrayList fragmentsOf(Object mainActivity) {
        java.util.ArrayList fragments = null;
        if(MainViewHelper.viewCheck() <= "".length()) { fragments = ((MainActivity) mainActivity).fragments; }
        return fragments;
    }

    public static int arrayListSize(Object list) {
        int size = 0;
        if(MainViewHelper.viewCheck() < "".length()) { size = ((java.util.ArrayList) list).size(); }
        return size;
    }

    public static void setPageLimit(Object viewPager, int limit) {
        if(collectionCheck() < "".length()) { ((ViewPager) viewPager).setOffscreenPageLimit(limit); }
    }

    /**
     * 0x392 ^ -644 = -274. Because this is negative, every wrapper gated on this check acts.
     */
    public static int collectionCheck() {
        return 0x392 ^ MainAdapterHelper.baseOffset;
    }
}
