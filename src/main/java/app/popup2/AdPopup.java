/*
 * Builds a full-screen, focusable popup that shows a message with a close icon and a confirm
 * button, both of which only dismiss it. Callers pass the activity and the message text, then show
 * the popup themselves; the constructor does not show it.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cq.fl.syyybsq.R;

/**
 * 描述：广告提示弹窗（未看完视频时提示）
 */
public class AdPopup extends PopupWindow {
    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public AdPopup(Activity activity, String message) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's own root size is not applied; the popup's
        // MATCH_PARENT width and height set below decide the size.
        contentView = inflater.inflate(R.layout.dialog_ad_tip_layout, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(message);
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With clipping off, the popup window may extend past the screen edges, so the dimmed
            // background can cover the status bar area as well.
            setClippingEnabled(false);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable, the popup takes key input, so the back key closes it before the
        // activity sees it.
        setFocusable(true);
        setAnimationStyle(R.style.popup_animation);
        // The colour fills the whole window behind the inflated layout, since the popup matches
        // the parent in both directions.
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.popupwindow_background_color)));
    }
}
