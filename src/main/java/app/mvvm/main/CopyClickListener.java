/*
 * A dialog button handler that copies the string given at construction to the system clipboard
 * when pressed. It reaches the clipboard through the static context on MainActivity.ToastHelper,
 * so that context must be set before the dialog is clicked.
 */
package app.mvvm.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyClickListener implements DialogInterface.OnClickListener {

    final MainActivity.ToastHelper toastHelper;
    final String copyText;

    CopyClickListener(MainActivity.ToastHelper toastHelper, String copyText) {
        this.toastHelper = toastHelper;
        this.copyText = copyText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((ClipboardManager) MainActivity.ToastHelper.context
                .getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(copyText);
    }
}
