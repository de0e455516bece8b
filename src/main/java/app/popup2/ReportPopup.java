/*
 * Collects a report: the user picks one of five violation options and types a required reason, and
 * submit passes both to an ErrorCallback. Selection state lives in selectedOptions, keyed "1" to
 * "5". A selected option maps to its own number string; the others map to an empty string or are
 * absent. onOptionClick edits that map and refreshOptionStyles repaints all five views from it.
 * Each click handler first hides the soft keyboard through hideKeyboard, using the activity kept
 * by the constructor. Submit checks the reason and then the selection; if either is missing it
 * shows a toast and the popup stays open.
 */
package app.popup2;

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

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.R;

import app.callback.ErrorCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.HashMap;

/**
 * 描述：举报弹窗
 */
public class ReportPopup extends PopupWindow {
    public View contentView;
    public EditText reasonInput;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public TextView option4View;
    public TextView option5View;
    /**
     * Starts empty, so before any option click each get returns null. refreshOptionStyles turns
     * that into the string "null" and draws every option as unselected.
     */
    public HashMap<String, String> selectedOptions = new HashMap<>();
    public Activity activity;

    public ReportPopup(Activity activity, ErrorCallback callback) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131492967, null);
        contentView.findViewById(2131297353).setOnClickListener(v -> onBackClick(v));
        reasonInput = contentView.findViewById(2131296531);
        option1View = contentView.findViewById(2131297702);
        option2View = contentView.findViewById(2131297703);
        option3View = contentView.findViewById(2131297704);
        option4View = contentView.findViewById(2131297705);
        option5View = contentView.findViewById(2131297706);
        // Each option view gets a listener carrying its fixed 1-based position. These positions
        // must match the keys that refreshOptionStyles and onSubmitClick read.
        bindOption(1, option1View);
        bindOption(2, option2View);
        bindOption(3, option3View);
        bindOption(4, option4View);
        bindOption(5, option5View);
        // Must run after all five option fields are assigned, because it dereferences each one.
        refreshOptionStyles();
        contentView.findViewById(2131297769).setOnClickListener(v -> onCancelClick(v));
        contentView.findViewById(2131297793).setOnClickListener(v -> onSubmitClick(callback, v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The fill is black with alpha 0xb0 (176 of 255), so the screen behind is dimmed but still
        // visible.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void onBackClick(View v) {
        // Only hides the keyboard; the popup stays open.
        this.hideKeyboard(activity);
    }

    private void onCancelClick(View v) {
        this.hideKeyboard(activity);
        this.dismiss();
    }

    private void onSubmitClick(ErrorCallback callback, View v) {
        this.hideKeyboard(activity);
        // A reason made only of whitespace is rejected as well, because trimming leaves a length
        // of zero.
        if (AppUtils.isEmpty2(reasonInput.getText()) || reasonInput.getText().toString().trim().length() <= 0) {
            ToastUtils.showToast("请输入具体举报原因(必填)");
            return;
        }
        boolean selected = false;
        String value = "";
        // Takes the first option whose entry is not empty. Because onOptionClick keeps at most one
        // option selected, that is the chosen option, and value ends as its number string, for
        // example "3".
        for (int i = 1; i <= 5; i++) {
            if (!AppUtils.isEmpty2(value = selectedOptions.get("" + i))) {
                selected = true;
                break;
            }
        }
        if (!selected) {
            ToastUtils.showToast("请选择违规类型");
            return;
        }
        // The option number is the first argument and the untrimmed reason text the second; the
        // third argument is always empty.
        if (callback != null) callback.onError(value, reasonInput.getText().toString(), "");
        this.dismiss();
    }

    private void onOptionClick(int position, View v) {
        this.hideKeyboard(activity);
        // Every other option is cleared first, so at most one option is ever selected.
        for (int i = 1; i <= 5; i++) {
            if (position != i) {
                selectedOptions.put("" + i, "");
            }
        }
        // Toggles the clicked option. An entry that AppUtils.isEmpty2 reports empty becomes the
        // option's own number; a set entry becomes empty. Example: clicking 2 selects it, and
        // clicking 2 again leaves no option selected.
        if (AppUtils.isEmpty2(selectedOptions.get("" + position))) selectedOptions.put("" + position, "" + position);
        else selectedOptions.put("" + position, "");
        refreshOptionStyles();
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public final void refreshOptionStyles() {
        // An option counts as selected when its entry equals its own number. "" + value turns a
        // missing entry into "null", which never matches.
        option1View.setBackground(ContextCompat.getDrawable(activity, "1".equals("" + selectedOptions.get("1")) ? 2131230886 : 2131230853));
        option2View.setBackground(ContextCompat.getDrawable(activity, "2".equals("" + selectedOptions.get("2")) ? 2131230886 : 2131230853));
        option3View.setBackground(ContextCompat.getDrawable(activity, "3".equals("" + selectedOptions.get("3")) ? 2131230886 : 2131230853));
        option4View.setBackground(ContextCompat.getDrawable(activity, "4".equals("" + selectedOptions.get("4")) ? 2131230886 : 2131230853));
        option5View.setBackground(ContextCompat.getDrawable(activity, "5".equals("" + selectedOptions.get("5")) ? 2131230886 : 2131230853));
        // Selected options get white text on the selected background; the others get black text.
        option1View.setTextColor(ContextCompat.getColor(activity, "1".equals("" + selectedOptions.get("1")) ? R.color.white : R.color.black));
        option2View.setTextColor(ContextCompat.getColor(activity, "2".equals("" + selectedOptions.get("2")) ? R.color.white : R.color.black));
        option3View.setTextColor(ContextCompat.getColor(activity, "3".equals("" + selectedOptions.get("3")) ? R.color.white : R.color.black));
        option4View.setTextColor(ContextCompat.getColor(activity, "4".equals("" + selectedOptions.get("4")) ? R.color.white : R.color.black));
        option5View.setTextColor(ContextCompat.getColor(activity, "5".equals("" + selectedOptions.get("5")) ? R.color.white : R.color.black));
    }

    public final void bindOption(final int position, View view) {
        // The lambda captures position, so each view reports its own number.
        view.setOnClickListener(v -> onOptionClick(position, v));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The window spans from the anchor's visible bottom to the bottom of the display; for
            // example, 2340 minus 300 gives 2040.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
