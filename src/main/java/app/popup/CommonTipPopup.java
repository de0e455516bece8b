/*
 * Shows a centered tip popup with a title, scrollable content and up to two buttons, and reports
 * which button was pressed as a boolean. The constructor only stores the texts and the callback.
 * show builds the dimmed DialogPopup, hides any button whose label is empty, fills in the texts
 * and wires each button to close the popup before calling back.
 */
package app.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmebex.libcore.R;

import app.callback.BooleanCallback;
import kotlin.jvm.internal.Intrinsics;
import lib.popup.DialogPopup;

/**
 * 普通提示弹框
 */
public final class CommonTipPopup {

    public final String contentText;
    public final String leftBtnText;
    public final BooleanCallback callback;

    public final Context context;
    public final String rightBtnText;
    public final String title;

    /**
     * Context is the one argument not null-checked; show returns without doing anything when it is
     * null.
     */
    public CommonTipPopup(Context context, String title, String contentText, String leftBtnText, String rightBtnText, BooleanCallback onClink) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(contentText, "contentText");
        Intrinsics.checkNotNullParameter(leftBtnText, "leftBtnText");
        Intrinsics.checkNotNullParameter(rightBtnText, "rightBtnText");
        Intrinsics.checkNotNullParameter(onClink, "onClink");
        this.context = context;
        this.title = title;
        this.contentText = contentText;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.callback = onClink;
    }

    public final void show() {
        if (this.context == null) {
            return;
        }
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.pop_common_tip_layout, (ViewGroup) null);
        // Sizes -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
        final DialogPopup p = new DialogPopup.Builder(this.context).setView(inflate).size(-1, -2).setAnimationStyle(R.style.pop_wind_center_anim_style).setBgDarkAlpha(0.7f).setOutsideTouchable(true).enableBackgroundDark(true).create().showAtLocation(inflate, 17, 0, 0);
        TextView tv = (TextView) inflate.findViewById(R.id.tv_content);
        // Scrolling movement lets the content text be scrolled by touch when it is longer than the
        // view can show.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // An empty label hides its button (8 is View.GONE) together with the shared divider. With
        // leftBtnText "" and rightBtnText "OK" only the sure button remains, and with both labels
        // empty no button is shown.
        if (this.leftBtnText.length() == 0) {
            inflate.findViewById(R.id.view_bottom_line).setVisibility(8);
            ((TextView) inflate.findViewById(R.id.tv_cancel)).setVisibility(8);
        }
        if (this.rightBtnText.length() == 0) {
            inflate.findViewById(R.id.view_bottom_line).setVisibility(8);
            ((TextView) inflate.findViewById(R.id.tv_sure)).setVisibility(8);
        }
        ((TextView) inflate.findViewById(R.id.tv_cancel)).setText(this.leftBtnText);
        ((TextView) inflate.findViewById(R.id.tv_sure)).setText(this.rightBtnText);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(this.title);
        ((TextView) inflate.findViewById(R.id.tv_content)).setText(this.contentText);


        TextView textView = (TextView) inflate.findViewById(R.id.tv_cancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Cancel reports false and sure reports true, each after closing. Closing the
                // popup any other way reaches neither listener, so no value is reported.
                p.dismiss();
                callback.onValue(false);
            }
        });

        ((TextView) inflate.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                p.dismiss();
                callback.onValue(true);
            }
        });
    }
}
