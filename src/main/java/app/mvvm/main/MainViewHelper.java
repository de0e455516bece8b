/*
 * Guarded wrappers for popups, view groups, the fragment manager, the clock, and MainActivity
 * members such as pageIndex, bottomBar, sideMenu, parseInt and parseDouble. Each wrapper casts its
 * Object argument and acts only when a check from this class or a sibling helper is negative, or
 * at most zero; otherwise it returns null or 0, or does nothing. viewCheck, computed from
 * MainAdapterHelper.baseOffset, also gates wrappers in MainAdapterHelper, MainCollectionHelper and
 * MainWidgetHelper.
 */
package app.mvvm.main;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.popup2.MainBottomBar;
import app.popup2.MainSideMenu;

import java.io.ByteArrayOutputStream;

public class MainViewHelper {
    public static int viewSeed = 596;

    public static String decodeString(String value) {
        String alphabet = "";
        String keyBytes = "";
        for (int index = 0; index < 15; index++) {
            alphabet += Integer.toHexString(index);
            keyBytes += ((int) (Math.random() * 10)) ^ index;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(value.length() / 2);
        for (int index = 0; index < value.length(); index += 2) {
            int high = alphabet.indexOf(value.charAt(index));
            int low = alphabet.indexOf(value.charAt(index + 1));
            buffer.write((high << 4) | low);
        }
        byte[] decoded = buffer.toByteArray();

        // Spins forever: the marker is always reset to a non-empty value.
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        for (int index = 0, markerLength = marker.length(), keyLength = keyBytes.length(); index < markerLength; index++) {
            decoded[index] ^= keyBytes.charAt(index % keyLength);
        }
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

    public static void showPopupAt(Object popupWindow, Object parent, int gravity, int x, int y) {
        // Shows the popup at offset x, y from the gravity anchor within the parent's window. The
        // casts require a PopupWindow and a View.
        if(viewCheck() < "".length()) { ((android.widget.PopupWindow) popupWindow).showAtLocation((android.view.View) parent, gravity, x, y); }
    }

    public static void callParseInt(Object mainActivity) {
        if(viewCheck() <= "".length()) { ((MainActivity) mainActivity).parseInt(); }
    }

    public static void removeChildViews(Object viewGroup) {
        if(MainWidgetHelper.widgetCheck() <= "".length()) { ((android.view.ViewGroup) viewGroup).removeAllViews(); }
    }

    public static void callParseDouble(Object mainActivity) {
        if(MainCollectionHelper.collectionCheck() <= "".length()) { ((MainActivity) mainActivity).parseDouble(); }
    }

    /**
     * Returns the activity's support FragmentManager, or null when widgetCheck is not negative, so
     * callers can receive null.
     */
    public static FragmentManager fragmentManagerOf(Object fragmentActivity) {
        if(MainWidgetHelper.widgetCheck() < "".length()) { return ((FragmentActivity) fragmentActivity).getSupportFragmentManager(); }
        return null;
    }

    /**
     * Falls back to 0 instead of wall-clock milliseconds when viewCheck is not negative, and any
     * time difference taken against that 0 would be very large.
     */
    public static long currentTime() {
        if(viewCheck() < "".length()) { return System.currentTimeMillis(); }
        return 0;
    }

    public static int readPageIndex(Object mainActivity) {
        int pageIndex = 0;
        if(MainCollectionHelper.collectionCheck() < "".length()) { pageIndex = ((MainActivity) mainActivity).pageIndex; }
        return pageIndex;
    }

    /**
     * 0x39d ^ -644 = -287, so the guards in every helper that consult this check pass.
     */
    public static int viewCheck() {
        return 0x39d ^ MainAdapterHelper.baseOffset;
    }

    /**
     * Returns MainActivity.bottomBar, typed as MainBottomBar, guarded by
     * MainAdapterHelper.adapterCheck, whose value is -218.
     */
    public static MainBottomBar stateListenerOf(Object mainActivity) {
        MainBottomBar stateListener = null;
        if(MainAdapterHelper.adapterCheck() < "".length()) { stateListener = ((MainActivity) mainActivity).bottomBar; }
        return stateListener;
    }

    /**
     * Returns MainActivity.sideMenu. The <= guard on widgetCheck passes at its value of -746.
     */
    public static MainSideMenu clickListenerOf(Object mainActivity) {
        MainSideMenu clickListener = null;
        if(MainWidgetHelper.widgetCheck() <= "".length()) { clickListener = ((MainActivity) mainActivity).sideMenu; }
        return clickListener;
    }
}
