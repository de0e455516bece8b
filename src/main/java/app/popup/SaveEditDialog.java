/*
 * Full-screen translucent PopupWindow for editing a value that starts prefilled with an existing
 * id. On confirm it reports the trimmed new text, the old id and a type string through
 * ErrorCallback.onError. The constructor inflates the layout and wires the buttons. The sure
 * handler hides the keyboard, validates the input and reports, while cancel closes. The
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmebex.libcore.R;

import app.callback.ErrorCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

public class SaveEditDialog extends PopupWindow {
    public final TextView cancelView;
    public final EditText input;
    public final TextView sureView;
    public final TextView titleView;

    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public SaveEditDialog(final Activity context, final String title, final String content, final String oldId, final String type, ErrorCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_save_edit_layout, null);
        input = contentView.findViewById(R.id.et_content);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        sureView = (TextView) contentView.findViewById(R.id.tv_sure);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        titleView.setText(title + "");
        // The old id is shown as editable text, and content becomes the hint that appears once the
        // field is cleared. A null oldId becomes the text "null".
        input.setText(oldId + "");
        input.setHint(content + "");

        cancelView.setOnClickListener(this::onCancelClick);
        // content, oldId and type are captured here; content is reused as the toast message when
        // the input is blank.
        sureView.setOnClickListener(view -> onSureClick(context, content, callback, oldId, type, view));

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
        dismiss();
    }

    private void onSureClick(Activity context, String hint, ErrorCallback callback, String old, String type, View view) {
        hideKeyboard(context);
        // Input is trimmed before the check, so "  " counts as empty: the hint is shown as a toast
        // and the dialog stays open. Leaving the prefilled id unchanged passes the check and
        // reports it as the new text.
        if (AppUtils.isEmpty2(input.getText()) || input.getText().toString().trim().length() == 0) {
            ToastUtils.showToast(hint + "");
            return;
        }
        dismiss();
        // onError carries the result here: the trimmed new text comes first, followed by the
        // unchanged old id and the type.
        if (!AppUtils.isEmpty2(callback))
            callback.onError(input.getText().toString().trim(), old, type);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the activity has a
        // focused view with a window token; otherwise the call is skipped.
        if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 7.0及以上：高度限制为锚点下方的可用空间
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 2340-pixel-tall screen with the anchor's visible rect ending at 540
            // gives an 1800-pixel window, and the new height remains for later shows.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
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
