/*
 * Offers four ways to share the share content held in the app's system config. Two buttons call
 * shareToWeChat and differ only in the last argument (0 or 1); one calls shareToQQ, and one copies
 * the content to the clipboard. Each button dismisses the popup before acting, and tapping the
 * background area only dismisses. It reports no choice back, since ShareCallback declares no
 * methods. The window setup and the API 24 showAsDropDown height rule match ShareChannelPopup.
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

public class SharePopup extends PopupWindow {
    public RelativeLayout backgroundArea;
    public LinearLayout wechatButton;
    public LinearLayout momentsButton;
    public LinearLayout otherShareButton;
    public LinearLayout copyLinkButton;
    public ShareCallback callback;
    public View contentView;

    public SharePopup(Activity activity, ShareCallback callback) {
        super(activity);
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131492970, null);
        backgroundArea = contentView.findViewById(2131297526);
        wechatButton = contentView.findViewById(2131297348);
        momentsButton = contentView.findViewById(2131297346);
        otherShareButton = contentView.findViewById(2131297347);
        copyLinkButton = contentView.findViewById(2131297344);
        wechatButton.setOnClickListener(v -> onWechatClick(activity, v));
        momentsButton.setOnClickListener(v -> onMomentsClick(activity, v));
        otherShareButton.setOnClickListener(v -> onOtherShareClick(activity, v));
        copyLinkButton.setOnClickListener(v -> onCopyLinkClick(activity, v));
        // Taps on the background area only close the popup.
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

    /**
     * Declares no methods, so the callback passed to the constructor cannot be notified of
     * anything.
     */
    public interface ShareCallback {
    }

    private void onWechatClick(Activity activity, View v) {
        dismiss();
        // The last argument is 0 here and 1 in onMomentsClick; nothing else differs.
        ShareUtils.shareToWeChat(
                activity, AppManager.getInstance().getPrefs().getSysConfig().getShare(), 0);
    }

    private void onMomentsClick(Activity activity, View v) {
        dismiss();
        // Same call as onWechatClick but with last argument 1.
        ShareUtils.shareToWeChat(
                activity, AppManager.getInstance().getPrefs().getSysConfig().getShare(), 1);
    }

    private void onOtherShareClick(Activity activity, View v) {
        dismiss();
        // This "other" button uses shareToQQ, whereas ShareChannelPopup's uses shareToSystem.
        ShareUtils.shareToQQ(activity, AppManager.getInstance().getPrefs().getSysConfig().getShare());
    }

    private void onCopyLinkClick(Activity activity, View v) {
        dismiss();
        // Copies the share content to the clipboard instead of opening a share target.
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
            // The window height becomes the display height minus the anchor's visible bottom; for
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
