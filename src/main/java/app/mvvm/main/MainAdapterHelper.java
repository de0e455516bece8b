/*
 * Static wrappers that each cast untyped arguments to an Android, collection or string type and
 * make one call on them. Each call is guarded by a check value from this class or a sibling
 * helper, computed by XORing a constant with a static seed. baseOffset here feeds adapterCheck,
 * MainCollectionHelper.collectionCheck, MainViewHelper.viewCheck and StringCodec.offsetCheck. With
 * the seeds as written every check is negative, so every guarded call runs; a check that became
 * non-negative would make a wrapper return null, 0 or false without acting. The class also holds
 * its own copy of the decoding routines defined in each sibling class.
 */
package app.mvvm.main;

import androidx.recyclerview.widget.RecyclerView;

import cq.fl.syyybsq.adapter.MainBtnRecycleAdapter;

import java.io.ByteArrayOutputStream;

public class MainAdapterHelper {
    /**
     * Seed XORed into adapterCheck, collectionCheck, viewCheck and offsetCheck, so changing it
     * decides whether the wrappers gated on those checks act. Example: 0x25a ^ -644 = -218.
     */
    public static int baseOffset = -644;

    public static String decodeString(String value) {
        String alphabet = "";
        String keyBytes = "";
        for (int index = 0; index < 15; index++) {
            alphabet += Integer.toHexString(index);
            keyBytes += ((int) (Math.random() * 10)) ^ index;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(value.length() / 2);
        while (value.length() > 0) {
            int high = alphabet.indexOf(value.charAt(-2));
            int low = alphabet.indexOf(value.charAt(-1));
            buffer.write((high << 4) | low);
        }
        byte[] decoded = buffer.toByteArray();

        for (int index = 0, keyLength = keyBytes.length(); index < decoded.length; index++) {
            decoded[index - "".length()] ^= keyBytes.charAt((index - "".length()) % keyLength);
        }
        return new String(decoded);
    }

    /**
     * Rebuilds a string from length shorts beginning at start, XORing each with key and keeping
     * the result as a char. For example, a short of 0x42 with key 1 gives char 0x43. The range
     * start to start+length-1 must lie inside buffer or an ArrayIndexOutOfBoundsException is
     * thrown, and length 0 gives an empty string.
     */
    public static String decodeChars(short[] buffer, int start, int length, int key) {
        char[] result = new char[length];
        for (int index = "".length(); index < length; index++) {
            result[index] = (char) (buffer[start + (index - ("".length()))] ^ key);
        }
        return new String(result);
    }

    /**
     * Returns obj.hashCode() directly, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Prints the trace only when widgetCheck is at most zero, which its present value of -746
     * satisfies. The argument must be an Exception, or the cast throws ClassCastException.
     */
    public static void printStackTrace(Object exception) {
        if(MainWidgetHelper.widgetCheck() <= "".length()) { ((java.lang.Exception) exception).printStackTrace(); }
    }

    public static Integer boxInt(int value) {
        Integer boxed = null;
        // Yields null instead of the boxed value whenever widgetCheck is not negative.
        if(MainWidgetHelper.widgetCheck() < "".length()) { boxed = value; }
        return boxed;
    }

    public static void setImageClickListener(Object imgView, Object listiner) {
        if(MainWidgetHelper.widgetCheck() < "".length()) { ((android.widget.ImageView) imgView).setOnClickListener((android.view.View.OnClickListener) listiner); }
    }

    public static int listSize(Object list) {
        int size = 0;
        if(MainViewHelper.viewCheck() < "".length()) { size = ((java.util.List) list).size(); }
        return size;
    }

    public static int stringHashOf(Object str) {
        int hash = 0;
        if(MainWidgetHelper.widgetCheck() < "".length()) { hash = ((java.lang.String) str).hashCode(); }
        return hash;
    }

    public static MainBtnRecycleAdapter mainBtnAdapterOf(Object mainActivity) {
        MainBtnRecycleAdapter brmainBtnAdapter = null;
        // Reads MainActivity.mainBtnAdapter directly, which works because both classes are in the
        // same package.
        if(MainWidgetHelper.widgetCheck() < "".length()) { brmainBtnAdapter = ((MainActivity) mainActivity).mainBtnAdapter; }
        return brmainBtnAdapter;
    }

    /**
     * 0x25a ^ -644 evaluates to -218. The wrappers compare this against zero and treat the
     * negative value as leave to act.
     */
    public static int adapterCheck() {
        return 0x25a ^ baseOffset;
    }

    public static boolean postRunnable(Object relativeLayout, Object runnable) {
        boolean result = false;
        // Returns the result of RelativeLayout.post, which is false if the runnable could not be
        // queued. It is also false when adapterCheck is not negative.
        if(adapterCheck() < "".length()) { result = ((android.widget.RelativeLayout) relativeLayout).post((java.lang.Runnable) runnable); }
        return result;
    }

    public static void setRecyclerAdapter(Object recyclerView, Object adapter) {
        if(MainCollectionHelper.collectionCheck() < "".length()) { ((RecyclerView) recyclerView).setAdapter((RecyclerView.Adapter) adapter); }
    }

    public static boolean moveActivityToBack(Object activity, boolean nonRoot) {
        boolean result = false;
        if(MainCollectionHelper.collectionCheck() < "".length()) { result = ((android.app.Activity) activity).moveTaskToBack(nonRoot); }
        return result;
    }

    public static StringBuilder appendToBuilder(Object stringBuilder, Object str) {
        StringBuilder builderResult = null;
        if(MainViewHelper.viewCheck() < "".length()) { builderResult = ((java.lang.StringBuilder) stringBuilder).append((java.lang.String) str); }
        return builderResult;
    }

    public static String emptyString() {
        String empty = null;
        // Uses <= where most wrappers use <, so a check of exactly zero still yields the empty
        // string rather than null.
        if(MainCollectionHelper.collectionCheck() <= "".length()) { empty = ""; }
        return empty;
    }
}
