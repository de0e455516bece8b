/*
 * Full-screen PopupWindow showing a title, content, an optional tip line and up to two buttons,
 * and reporting the pressed button as a boolean through ConfirmCallback. The constructor chooses
 * which views appear from which texts are empty, sets the texts and wires the buttons. Each button
 * closes the window and then reports. The showAsDropDown overrides limit the height on newer
 * platforms.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmebex.libcore.R;

public class TitleDialog extends PopupWindow {
    public View dividerView;
    /**
     * Read at click time, so assigning a different callback after construction changes where the
     * buttons report; a null callback means clicks only close the window.
     */
    public ConfirmCallback callback;
    public View rootView;
    public TextView tipView;
    public TextView titleView;
    public TextView contentView;
    public TextView sureView;
    public interface ConfirmCallback{
        void onResult(boolean result);
    }
    public TitleDialog(Context context,String title, String content, String cancelText, String strFilterButton, String tipText, ConfirmCallback confirmCallback) {
        super(context);
        callback=confirmCallback;
        LayoutInflater inpiter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inpiter.inflate(R.layout.dialog_common_title_view, null);
        dividerView=rootView.findViewById(R.id.viewCenter);
        TextView cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setText("11");
        tipView =(TextView) rootView.findViewById(R.id.tv_tip);
         sureView = (TextView) rootView.findViewById(R.id.tv_sure);

        titleView =  rootView.findViewById(R.id.tv_title);
        contentView =  rootView.findViewById(R.id.tv_content);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tip line.
        if (TextUtils.isEmpty(tipText)){
            tipView.setVisibility(View.GONE);
        }
        else{
            tipView.setText(""+tipText);
            tipView.setVisibility(View.VISIBLE);
        }
        // The divider is hidden when either button is hidden, so it shows only when both
        // cancelText and strFilterButton are non-empty. For example, cancelText "" with
        // strFilterButton "OK" leaves a lone sure button and no divider.
        if (TextUtils.isEmpty(cancelText)){
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        else{
            cancelView.setText(""+cancelText);
            cancelView.setVisibility(View.VISIBLE);

        }
        if (TextUtils.isEmpty(strFilterButton)){
            sureView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        else {
            sureView.setText(""+strFilterButton);
            sureView.setVisibility(View.VISIBLE);
        }
        // Prefixing "" shows a null title or content as the text "null".
        titleView.setText(""+title);
        contentView.setText(""+content);
        cancelView.setOnClickListener(v -> onCancelClick(v));
        sureView.setOnClickListener(support -> onSureClick(support));
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void onCancelClick(View view) {
        // Dismiss runs before the callback, so the window is already closed when onResult(false)
        // is delivered; onSureClick does the same with true.
        this.dismiss();
        if (callback!=null){
            callback.onResult(false);
        }
    }
    private void onSureClick(View view) {
        this.dismiss();
        if (callback!=null){
            callback.onResult(true);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the screen height minus the anchor's visible bottom.
        // For example, 2000 minus 500 gives 1500, and that height stays set for later shows.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
