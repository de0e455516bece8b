/*
 * The dialog is built on the first show() and reused by later calls. dismiss() only hides it,
 * while release() also drops it, so the next show() builds it again. RxTransformers shows it on
 * subscribe and releases it when the request finishes.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The screen's loading overlay: a spinner with an optional message, shown over an activity.
 */
public class LoadingDialog {
    private final Context context;
    private Dialog dialog;
    private TextView messageView;
    /**
     * The default message is used until setMessage is called.
     */
    private String message = "加载中...";

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * A message set before show() is stored and applied when the dialog appears; one set while it
     * shows updates the text at once.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void show(Activity activity) {
        // Showing over an activity that is closing would fail, so the call does nothing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int padding = StatusBarUtils.dp2px(context, 20);
            box.setPadding(padding, padding, padding, padding);
            // The panel is semi-transparent black behind a spinner and white text.
            box.setBackgroundColor(Color.parseColor("#CC000000"));
            box.addView(new ProgressBar(context));
            messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            box.addView(messageView);
            // The dialog is tied to the activity of the first show(), and later show() calls reuse
            // it until release() is called.
            dialog = new Dialog(activity);
            dialog.setContentView(box);
            // It cannot be cancelled, so the back key does not close it; only dismiss() or
            // release() hides it.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // The stored message is applied on each show, so a message set earlier is shown even if
        // the view was rebuilt.
        messageView.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Both views are cleared, so a later show() builds a fresh dialog for the activity passed
     * then.
     */
    public void release() {
        dismiss();
        dialog = null;
        messageView = null;
    }
}
