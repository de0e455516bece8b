/*
 * Shows a full-screen confirmation popup with a caller-supplied title and three controls. Confirm
 * reports true through the BooleanCallback and then dismisses; cancel and close both just dismiss
 * without calling back. The constructor inflates the layout, keeps the four views in final fields
 * and sets the window up as focusable, unclipped and MATCH_PARENT in size. On API 24 and above,
 * both showAsDropDown overloads first shrink the height to the space below the anchor.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.callback.BooleanCallback;

/**
 * 描述：带标题的确认弹窗
 */
public class TitledConfirmPopup extends PopupWindow {
    public final TextView titleText;
    public final TextView confirmButton;
    public final TextView cancelButton;
    public final ImageView closeButton;
    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public TitledConfirmPopup(Activity activity, String title, BooleanCallback callback) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131492956, null);
        closeButton = contentView.findViewById(2131296628);
        titleText = contentView.findViewById(2131297813);
        confirmButton = contentView.findViewById(2131297808);
        cancelButton = contentView.findViewById(2131297730);
        // Joining with "" means a null title is shown as the text "null".
        titleText.setText("" + title);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(callback, v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(2131100053)));
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onCancelClick(View v) {
        // Cancel gives the caller no signal; only confirm calls back, and a caller that needs to
        // react to cancel cannot do so here.
        this.dismiss();
    }

    private void onConfirmClick(BooleanCallback callback, View v) {
        // A null callback is allowed; confirm then only dismisses.
        if (callback != null) callback.onValue(true);
        this.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a display 2340 pixels tall and an anchor with visible bottom 500 give a
            // window height of 1840.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
