/*
 * Full-screen translucent PopupWindow showing a title, a message and a check box with two buttons.
 * Both buttons first store the check box state in the app preferences under "CLOSE_TIP_SUCCESS".
 * Cancel then closes, while sure reports "sure" through the callback and then closes. The
 * showAsDropDown overrides limit the height on newer platforms.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmebex.libcore.R;

import app.base.AppManager;
import app.callback.ErrorCallback;

public class SaveSuccessDialog extends PopupWindow {
    public final TextView cancelView;
    public final CheckBox checkBox;
    public final TextView contentText;
    public final TextView sureView;
    public final TextView titleView;

    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public SaveSuccessDialog(final Activity context, final String title, final String content, ErrorCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_save_success_layout, null);
        checkBox = contentView.findViewById(R.id.check_box);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        sureView = (TextView) contentView.findViewById(R.id.tv_sure);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Appending "" turns a null title or content into the text "null".
        titleView.setText(title + "");
        contentText.setText(content + "");

        cancelView.setOnClickListener(this::onCancelClick);
        // The callback is captured here and may be null, which onSureClick checks before calling
        // it.
        sureView.setOnClickListener(view -> onSureClick(callback, view));

        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        //set view
        this.setContentView(contentView);
        //set width height
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        this.setFocusable(true);
        //设置背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));
    }

    private void onCancelClick(View view) {
        // The check box state is saved on both buttons, so ticking it is remembered whichever one
        // is pressed; closing the window any other way saves nothing.
        AppManager.getInstance().getPrefs().putBoolean("CLOSE_TIP_SUCCESS", checkBox.isChecked());
        dismiss();
    }

    private void onSureClick(ErrorCallback callback, View view) {
        AppManager.getInstance().getPrefs().putBoolean("CLOSE_TIP_SUCCESS", checkBox.isChecked());
        // The callback runs before dismiss here, so the window is still showing when it is called;
        // it receives "sure" and two empty strings.
        if (callback != null) callback.onError("sure", "", "");
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 7.0及以上：高度限制为锚点下方的可用空间
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // On API 24 and up the height is the screen height minus the anchor's bottom. For
            // example, 1600 minus 400 gives 1200, which replaces the MATCH_PARENT height for this
            // and later shows.
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // 7.0及以上：高度限制为锚点下方的可用空间
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
