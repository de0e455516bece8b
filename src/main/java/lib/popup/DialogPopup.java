/*
 * Builder writes straight into a private DialogPopup, and create() calls build, so a PopupWindow
 * exists only after create(); until then showAtLocation and dismiss do nothing and isShowing
 * returns false. Dimming changes the alpha of the host Activity window on show, and the dismiss
 * listener installed in build sets it back, so both steps need an Activity context and
 * backgroundDark set before create().
 */
package lib.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by Builder: its view, size, animation, outside touch, and a dimmed activity
 * behind it while it shows.
 */
public class DialogPopup {
    private final Context context;
    private View contentView;
    /**
     * -2 equals WRAP_CONTENT, so an unsized popup wraps its view.
     */
    private int width = -2;
    private int height = -2;
    /**
     * -1 keeps the default animation of PopupWindow; build sets a style only for other values.
     */
    private int animationStyle = -1;
    /**
     * This alpha applies to the whole activity window while the popup shows; the dismiss listener
     * restores it to 1.0.
     */
    private float bgDarkAlpha = 0.7f;
    private boolean outsideTouchable = true;
    private boolean backgroundDark;
    private PopupWindow popupWindow;

    private DialogPopup(Context context) {
        this.context = context;
    }

    public DialogPopup showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
            Window window = context instanceof Activity ? ((Activity) context).getWindow() : null;
            // Dimming runs after the popup is shown and under the same two conditions that build
            // used to install the restoring listener, so every dim gets undone on dismiss.
            if (backgroundDark && window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = bgDarkAlpha;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    private void build() {
        // Passing true makes the popup focusable, so it takes key input and back can close it.
        popupWindow = new PopupWindow(contentView, width, height, true);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = context instanceof Activity ? ((Activity) context).getWindow() : null;
        if (backgroundDark && window != null) {
            // The listener holds the window captured here and undoes what showAtLocation changed:
            // alpha goes to 1.0 and the dim flag is cleared.
            popupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams restore = window.getAttributes();
                restore.alpha = 1.0f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(restore);
            });
        }
    }

    public static class Builder {
        private final DialogPopup popup;

        public Builder(Context context) {
            popup = new DialogPopup(context);
        }

        public Builder setView(View view) {
            popup.contentView = view;
            return this;
        }

        public Builder size(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        public Builder setBgDarkAlpha(float alpha) {
            popup.bgDarkAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            popup.outsideTouchable = touchable;
            return this;
        }

        public Builder enableBackgroundDark(boolean dark) {
            popup.backgroundDark = dark;
            return this;
        }

        /**
         * create builds from the values set so far; setters called afterwards change fields but
         * not the PopupWindow already built, and a second create replaces it with a new one.
         */
        public DialogPopup create() {
            popup.build();
            return popup;
        }
    }
}
