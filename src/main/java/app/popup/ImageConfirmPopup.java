/*
 * Shows a full-screen confirm popup with a title, up to two text buttons, a close icon, an image
 * chosen by type and a checkbox. The constructor inflates the layout, fills the views and wires
 * the listeners. The left and right buttons dismiss the popup and then report "left" or "right"
 * through the ErrorCallback, while the close icon only dismisses. For the QQ and WX types, each
 * checkbox change is written to the app preferences. When shown as a drop-down on API 24 and up,
 * the height shrinks to the space below the anchor.
 */
package app.popup;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmebex.libcore.R;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;

// 带图片确定取消弹框
public class ImageConfirmPopup extends PopupWindow {

    public Context context;
    public View contentView;

    public ImageView closeIcon;
    public ImageView centerImage;
    public CheckBox checkBox;
    public TextView rightText;
    public TextView leftText;
    public TextView titleText;

    /**
     * type selects the image and whether the checkbox is shown. A left or right text that
     * AppUtils.isEmpty2 reports as empty hides that button.
     */
    public ImageConfirmPopup(Context context, String title, String left, String right, final String type, final ErrorCallback errorCallback) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater
                .inflate(R.layout.pop_bottom_img_sure_layout, null);

        closeIcon = contentView.findViewById(R.id.iv_close);
        centerImage = contentView.findViewById(R.id.iv_center_bg);
        checkBox = contentView.findViewById(R.id.check_box);
        rightText = contentView.findViewById(R.id.tv_right);
        leftText = contentView.findViewById(R.id.tv_left);
        titleText = contentView.findViewById(R.id.tv_title);

        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing.
        leftText.setText(left + "");
        rightText.setText(right + "");
        titleText.setText(title + "");

        if (AppUtils.isEmpty2(left))
            leftText.setVisibility(View.GONE);
        if (AppUtils.isEmpty2(right))
            rightText.setVisibility(View.GONE);

        // type + "" sends a null type to the default case, which leaves the image and checkbox as
        // inflated.
        switch (type + "") {
            case "QQ":
                centerImage.setImageResource(R.mipmap.img_dialog_qq_jc);
                break;
            case "WX":
                centerImage.setImageResource(R.mipmap.img_dialog_wx_jc);
                break;
            case "XFC":
                // XFC and GAME hide the checkbox, and they have no preference key anyway.
                checkBox.setVisibility(View.GONE);
                centerImage.setImageResource(R.mipmap.img_dialog_xfc_jc);
                break;
            case "GAME":
                checkBox.setVisibility(View.GONE);
                centerImage.setImageResource(R.mipmap.img_dialog_game_jc);
                break;
            default:

                break;
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only QQ and WX have a preference key, so a change for any other type is not
                // stored.
                if ("QQ".equals(type + "")) {
                    AppManager.getInstance().getPrefs().putBoolean("CLOSE_TIP_QQ_JC",checkBox.isChecked());
                }
                if ("WX".equals(type + "")) {
                    AppManager.getInstance().getPrefs().putBoolean("CLOSE_TIP_WX_JC",checkBox.isChecked());
                }
            }
        });

        rightText.setOnClickListener(v -> onRightClicked(errorCallback,v));
        leftText.setOnClickListener(v -> onLeftClicked(errorCallback,v));
        closeIcon.setOnClickListener(this::onCloseClicked);

        setContentView(contentView);
        // The window fills the screen, and what lies behind the content view is covered with the
        // translucent_dialog color.
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog));
        setBackgroundDrawable(dw);
    }

    /**
     * Dismisses before the callback, so the callback runs with the popup already closed. A null
     * callback only dismisses.
     */
    private void onRightClicked(ErrorCallback errorCallback,View v) {
        dismiss();
        if(errorCallback != null) errorCallback.onError("right","","");
    }

    private void onLeftClicked(ErrorCallback errorCallback,View v) {
        dismiss();
        if(errorCallback != null) errorCallback.onError("left","","");
    }

    private void onCloseClicked(View v) { dismiss(); }

    /**
     * On API 24 and up, the height becomes the screen height minus the anchor's visible bottom.
     * For example, 1920 minus 300 gives 1620, so the popup covers only the area below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
