/*
 * Builds a consent dialog that the user cannot cancel, whose title and body text carry two
 * clickable link spans, each opening a web page at the preferences' base URL plus a
 * channel-configured path. Callers construct it with a listener, call build() to inflate and wire
 * the views, then show it. Either button dismisses the dialog first and then reports true or false
 * to the listener.
 */
package com.jalmebex.libcore.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.R;

import app.base.AppManager;
import app.config.ChannelConfig;
import app.util.AppUtils;
import lib.core.app.util.SpannableHelper;

import java.util.ArrayList;

public class UserXYDialog extends BaseDialog {
    public TextView contentText;
    public TextView titleText;
    public ConfirmListener listener;
    public TextView sureButton;
    public TextView cancelButton;
    public View rootView;

    public interface ConfirmListener {
        void onResult(boolean confirm);
    }

    public UserXYDialog(Activity activity, ConfirmListener iConfirmListener) {
        super(activity);
        this.listener = iConfirmListener;
    }

    /**
     * Dismisses before reporting false, so a null listener only closes the dialog.
     */
    private void onCancelClick(View v) {
        dismiss();
        if (this.listener != null) {
            this.listener.onResult(false);
        }
    }

    private void onSureClick(View v) {
        dismiss();
        if (this.listener != null) {
            this.listener.onResult(true);
        }
    }

    public UserXYDialog build() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_xy_view, null);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        sureButton = rootView.findViewById(R.id.tv_sure);
        titleText = rootView.findViewById(R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_content);
        String content = getContext().getString(R.string.user_xy_content);
        String titleStr = getContext().getString(R.string.user_xy_bottom);
        // The same span list is applied to both the title string and the body string, so both
        // carry the two links in the same colour.
        ArrayList<SpannableHelper.SpanItem> spans = new ArrayList<>();
        spans.add(new SpannableHelper.SpanItem("《用户协议》", -1, Color.parseColor("#1D6FFF"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + ChannelConfig.getChannelConfig("NET_USER_XY"), "用户协议", "用户协议");
            }
        }, false, true));
        spans.add(new SpannableHelper.SpanItem("《隐私政策》", -1, Color.parseColor("#1D6FFF"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + ChannelConfig.getChannelConfig("NET_YSZC"), "隐私政策", "隐私政策");
            }
        }, false, true));
        titleText.setText(SpannableHelper.buildClickableText(getContext(), titleStr, spans));
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick methods; without it
        // the links would render but do nothing.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(SpannableHelper.buildClickableText(getContext(), content, spans));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height take 95% and 90% of the screen, e.g. a 1080x2340 px display gives
        // 1026x2106.
        params.width = (int) (getScreenWidth() * 0.95d);
        params.height = (int) (getScreenHeight() * 0.9d);
        setCanceledOnTouchOutside(false);
        // Neither a back press nor an outside touch closes it, so the listener hears only from the
        // two buttons.
        setCancelable(false);
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        sureButton.setOnClickListener(v -> onSureClick(v));
        return this;
    }
}
