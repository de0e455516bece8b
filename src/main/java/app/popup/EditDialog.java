/*
 * Full-screen translucent PopupWindow that asks for one line of text and hands the trimmed result,
 * with two pass-through identifiers, to an EditCallback. The constructor inflates the layout, sets
 * the title and hint, and wires the buttons. The sure button hides the keyboard, validates the
 * input and reports, while cancel just closes. The showAsDropDown overrides shrink the window to
 * the space below the anchor on newer platforms.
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

import app.util.AppUtils;
import app.util.ToastUtils;

public class EditDialog extends PopupWindow {
    public final TextView cancelView;
    public final EditText input;
    public final TextView sureView;
    public final TextView titleView;
    public interface EditCallback{
        void onEdit(String text,String  gid,String user);
    }
    /**
     * This field is public and reassignable, but the sure button uses the callback passed to the
     * constructor. Changing this field after construction does not change what a confirm click
     * calls.
     */
    public EditCallback callback;
    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public EditDialog(final Activity context, final String title, final String content, final String gid, final String user, EditCallback callback) {
        super(context);
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_common_edit_layout, null);
        input=contentView.findViewById(R.id.et_content);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        sureView = (TextView) contentView.findViewById(R.id.tv_sure);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Appending "" turns a null title or content into the text "null" instead of failing.
        titleView.setText(title+"");
        input.setHint(content+"");

        cancelView.setOnClickListener(this::onCancelClick);
        // The lambda captures content, gid and user once; content also serves as the toast message
        // when the input is blank.
        sureView.setOnClickListener(view -> onSureClick(context,content,callback,gid,user,view));

        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        //set view
        this.setContentView(contentView);
        //set width height
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window fills the whole screen so the translucent background covers everything behind
        // the dialog; the drop-down overrides may later replace this height.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        this.setFocusable(true);
        //设置背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog)));
    }

    private void onCancelClick(View view){
        dismiss();
    }

    private void onSureClick(Activity context,String hint, EditCallback callback, String gid, String user, View view){
        // The keyboard is hidden before validation, so it also closes when the blank-input toast
        // appears and the dialog stays open.
        hideKeyboard(context);
        // Whitespace counts as empty: an input of "   " trims to length 0, so the hint is shown as
        // a toast and nothing is reported.
        if (AppUtils.isEmpty2(input.getText())||input.getText().toString().trim().length()==0){
            ToastUtils.showToast(hint+"");
            return;
        }
        dismiss();
        if (!AppUtils.isEmpty2(callback))
            callback.onEdit(input.getText().toString().trim(),gid,user);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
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
            // On API 24 and up the height becomes the screen height minus the anchor's bottom
            // edge. For a 1920-pixel screen and an anchor ending at 320, the window is 1720 pixels
            // tall, and that height stays set for later shows.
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
