/*
 * Shows a tip text in a full-width popup at the top of the screen with a darkened background,
 * built through DialogPopup.Builder. The shown popup is kept so that dismiss can close it.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmebex.libcore.R;

import lib.popup.DialogPopup;

public final class TipPopper {
    public final Context context;

    public DialogPopup popupWindow;
    public String text;

    public TipPopper(@Nullable Context context,String text) {
        this.context = context;
        this.text = text;
    }

    /**
     * Requires an earlier show with a non-null context. Otherwise popupWindow is null and this
     * throws NullPointerException.
     */
    public final void dismiss() {
        DialogPopup popup = this.popupWindow;

        popup.dismiss();
    }

    public final void show() {
        if (context == null) return;

        View contentView = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_toast_tip, null);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        // String.valueOf turns a null text into "null".
        tvTip.setText(String.valueOf(text));

        // showAtLocation returns a DialogPopup, which is kept for dismiss.
        DialogPopup popup = new DialogPopup.Builder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.pop_wind_center_anim_style)
                .setBgDarkAlpha(0.9f)//控制亮度
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(contentView, Gravity.TOP, 0, 0);

        this.popupWindow = popup;
    }

}
