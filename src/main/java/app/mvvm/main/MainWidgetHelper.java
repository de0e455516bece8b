/*
 * Guarded wrappers for RecyclerView layout managers, ViewPager adapters, image visibility, popup
 * dismissal, string and list operations, and calls into MainActivity such as refreshViews and
 * runPendingRequest. Every wrapper casts its Object arguments and acts only when a check from this
 * class or a sibling helper is negative, or at most zero. widgetCheck is derived from
 * MainCollectionHelper.collectionSeed, so changing that seed changes how wrappers behave here and
 * in MainAdapterHelper and MainViewHelper. The decoding routines repeat those of the sibling
 * classes.
 */
package app.mvvm.main;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;

public class MainWidgetHelper {
    public static int widgetSeed = -430;

    public static String decodeString(String value) {
        String alphabet = "";
        String keyBytes = "";
        for (int index = 0; index < 15; index++) {
            alphabet += Integer.toHexString(index);
            keyBytes += ((int) (Math.random() * 10)) ^ index;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(value.length() / 2);
        // Pairs consecutive characters into one byte, using the alphabet position of the first as
        // the high nibble and the second as the low nibble.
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

    /**
     * XORs each short from buffer[start] onward with key and narrows it to a char, giving exactly
     * length chars.
     */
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

    public static void applyLayoutManager(Object recyclerView, Object layoutManager) {
        // Installs the layout manager when viewCheck is at most zero. A RecyclerView without a
        // layout manager does not lay out its items.
        if(MainViewHelper.viewCheck() <= "".length()) { ((RecyclerView) recyclerView).setLayoutManager((RecyclerView.LayoutManager) layoutManager); }
    }

    /**
     * visibility is passed straight to View.setVisibility, so it should be View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    public static void setImageVisibility(Object imgView, int visibility) {
        if(MainCollectionHelper.collectionCheck() <= "".length()) { ((android.widget.ImageView) imgView).setVisibility(visibility); }
    }

    public static void setPagerAdapter(Object viewPager, Object pagerAdapter) {
        if(MainCollectionHelper.collectionCheck() < "".length()) { ((ViewPager) viewPager).setAdapter((PagerAdapter) pagerAdapter); }
    }

    public static void callRefreshViews(Object mainActivity) {
        if(MainCollectionHelper.collectionCheck() < "".length()) { ((MainActivity) mainActivity).refreshViews(); }
    }

    public static void callRunPendingRequest(Object mainActivity) {
        if(widgetCheck() < "".length()) { ((MainActivity) mainActivity).runPendingRequest(); }
    }

    /**
     * 0x374 ^ -414 = -746, read through MainCollectionHelper.collectionSeed. Every wrapper gated
     * here therefore currently acts.
     */
    public static int widgetCheck() {
        return 0x374 ^ MainCollectionHelper.collectionSeed;
    }

    public static String builderToString(Object stringBuilder) {
        String builderString = null;
        if(MainCollectionHelper.collectionCheck() <= "".length()) { builderString = ((java.lang.StringBuilder) stringBuilder).toString(); }
        return builderString;
    }

    public static java.util.List mainButtonsOf(Object mainActivity) {
        java.util.List mainButtons = null;
        if(MainAdapterHelper.adapterCheck() < "".length()) { mainButtons = ((MainActivity) mainActivity).mainButtons; }
        return mainButtons;
    }

    /**
     * Compares with String.equals, so another may be any object and a null another gives false,
     * while a null str throws NullPointerException.
     */
    public static boolean stringEquals(Object str, Object another) {
        boolean result = false;
        if(MainAdapterHelper.adapterCheck() <= "".length()) { result = ((java.lang.String) str).equals(another); }
        return result;
    }

    public static void clearList(Object list) {
        if(widgetCheck() < "".length()) { ((java.util.List) list).clear(); }
    }

    public static void dismissPopup(Object popupWindow) {
        if(widgetCheck() < "".length()) { ((android.widget.PopupWindow) popupWindow).dismiss(); }
    }

    /**
     * Returns the result of List.add, normally true, or false when viewCheck is positive and
     * nothing is added.
     */
    public static boolean addToList(Object list, Object obj) {
        boolean result = false;
        if(MainViewHelper.viewCheck() <= "".length()) { result = ((java.util.List) list).add(obj); }
        return result;
    }

    /**
     * Returns the element at index, or null when viewCheck is not negative, so a null result does
     * not prove the list holds null. An index outside the list throws IndexOutOfBoundsException
     * from List.get.
     */
    public static Object getFromList(Object list, int index) {
        Object item = null;
        if(MainViewHelper.viewCheck() < "".length()) { item = ((java.util.List) list).get(index); }
        return item;
    }
}
