/*
 * Shows a full-screen yes/no popup and reports the choice through a BooleanCallback. Confirm
 * reports true, cancel reports false, and the close icon reports nothing; each of the three
 * dismisses the popup. A null callback is allowed, and then the buttons only dismiss.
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

import cq.fl.syyybsq.R;

import app.callback.BooleanCallback;

public class ChoicePopup extends PopupWindow {
    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public ChoicePopup(Context context, BooleanCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_layout_choice, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onConfirmClick(callback, v);
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            onCancelClick(callback, v);
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.setClippingEnabled(false);
        // Touches outside the content do not dismiss the popup, so a choice comes only from the
        // three buttons or the back key.
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popup_animation);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popupwindow_background_color)));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The callback runs before dismiss, so the caller sees the choice while the popup is still
     * showing.
     */
    private void onConfirmClick(BooleanCallback callback, View view) {
        if (callback != null) {
            callback.onValue(true);
        }
        dismiss();
    }

    private void onCancelClick(BooleanCallback callback, View view) {
        if (callback != null) {
            callback.onValue(false);
        }
        dismiss();
    }


    /**
     * On API 24 and above, limits the height to the space below the anchor, for example 2340 − 300
     * = 2040 px, instead of MATCH_PARENT.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
