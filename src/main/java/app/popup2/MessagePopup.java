/*
 * Shows a full-screen modal popup with a message, a close control and a confirm control. Confirm
 * reports true through the BooleanCallback and then dismisses; close only dismisses and does not
 * call back. The constructor inflates the layout, wires both listeners and sets the window up as
 * focusable, unclipped and MATCH_PARENT in both directions. On API 24 and above, both
 * showAsDropDown overloads first shrink the height to the space below the anchor and then hand off
 * to PopupWindow.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.callback.BooleanCallback;

/**
 * 描述：消息弹窗
 */
public class MessagePopup extends PopupWindow {
    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public MessagePopup(Context context, String message, BooleanCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // window size comes only from setWidth and setHeight below.
        contentView = inflater.inflate(2131492966, null);
        contentView.findViewById(2131296628).setOnClickListener(v -> onCloseClick(v));
        ((TextView) contentView.findViewById(2131297735)).setText(message);
        contentView.findViewById(2131296623).setOnClickListener(v -> onConfirmClick(callback, v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        // With outside touches off and the window focusable, the user can leave only through the
        // close or confirm controls, or through system back handling.
        setOutsideTouchable(false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(2131821328);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(2131100053)));
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onConfirmClick(BooleanCallback callback, View v) {
        // A null callback is allowed; the popup still dismisses.
        if (callback != null) callback.onValue(true);
        this.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The window fills from the anchor's visible bottom edge to the bottom of the display.
            // Example: a display 2340 pixels tall and a visible bottom of 300 give a height of
            // 2040. The height stays on the window for later shows.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Same height rule as the one-argument overload; xoff and yoff only move the window
            // and do not enter the height.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
