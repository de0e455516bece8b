package app.ui;

import android.app.Dialog;

/**
 * Dialog helpers for screens that may close while a dialog shows.
 */
public class DialogUtils {

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
