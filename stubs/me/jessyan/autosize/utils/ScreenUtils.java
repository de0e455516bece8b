// Stand-in for AndroidAutoSize's screen helper (me.jessyan.autosize.utils.ScreenUtils): the
// status bar height from the framework's status_bar_height dimen.
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** In px; 0 when the framework has no such dimen. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
