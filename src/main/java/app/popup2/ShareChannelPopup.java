/*
 * Offers three share channels for the share content held in the app's system config and reports
 * the chosen one through ShareChannelCallback. Each channel handler dismisses first, then calls
 * onShare with a channel tag, and then starts the share or copies the text. The tag is "wx",
 * "other" or "copy" and is repeated in all three arguments. Tapping the background area or the
 * close control only dismisses. The window is focusable, unclipped and full-screen; on API 24 and
 * above the showAsDropDown overloads shrink it to the space below the anchor.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.base.AppManager;
import app.util.ClipboardUtil;

import ads.ShareUtils;

public class ShareChannelPopup extends PopupWindow {
    public RelativeLayout backgroundArea;
    public LinearLayout wechatButton;
    public LinearLayout otherShareButton;
    public LinearLayout copyLinkButton;
    /**
     * Kept on the instance, but the click handlers get the constructor argument directly. It must
     * not be null, because the channel handlers call it without a check.
     */
    public ShareChannelCallback callback;
    public View contentView;

    public ShareChannelPopup(Activity activity, ShareChannelCallback callback) {
        super(activity);
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131492971, null);
        contentView.findViewById(2131296628).setOnClickListener(v -> onCloseClick(v));
        backgroundArea = contentView.findViewById(2131297526);
        wechatButton = contentView.findViewById(2131297348);
        otherShareButton = contentView.findViewById(2131297345);
        copyLinkButton = contentView.findViewById(2131297344);
        wechatButton.setOnClickListener(v -> onWechatClick(callback, activity, v));
        otherShareButton.setOnClickListener(v -> onOtherShareClick(callback, v));
        copyLinkButton.setOnClickListener(v -> onCopyLinkClick(callback, activity, v));
        // Taps on the background area close the popup, acting like the close control.
        backgroundArea.setOnClickListener(v -> onDismissClick(v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(2131100053)));
    }

    public interface ShareChannelCallback {
        /**
         * The handlers pass the same tag as type, uid and nickName.
         */
        void onShare(String type, String uid, String nickName);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onWechatClick(ShareChannelCallback callback, Activity activity, View v) {
        dismiss();
        // onShare runs before the share helper, so the callback learns the choice whatever the
        // share then does.
        callback.onShare("wx", "wx", "wx");
        // The last argument is 0 here; SharePopup passes 1 for its moments button.
        ShareUtils.shareToWeChat(
                activity, AppManager.getInstance().getPrefs().getSysConfig().getShare(), 0);
    }

    private void onOtherShareClick(ShareChannelCallback callback, View v) {
        dismiss();
        callback.onShare("other", "other", "other");
        // The "other" channel goes to shareToSystem with the same share content.
        ShareUtils.shareToSystem(AppManager.getInstance().getPrefs().getSysConfig().getShare());
    }

    private void onCopyLinkClick(ShareChannelCallback callback, Activity activity, View v) {
        dismiss();
        callback.onShare("copy", "copy", "copy");
        // Copies the share content to the clipboard instead of starting a share.
        ClipboardUtil.copyText(activity, AppManager.getInstance().getPrefs().getSysConfig().getShare());
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The window height becomes the display height minus the anchor's visible bottom
            // before the offsets are applied.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
