/*
 * Offers a reward video ad that must be watched to the end before the callback gets true, plus a
 * control that opens the member centre page. The XFC_AD_NUM value in AppManager's prefs works as a
 * counter. It picks the icon at construction, and each completed ad switches it between "1" and
 * "2". Only a completed ad that finds it at "1" sets it to "2", calls the callback and dismisses.
 * Any other completed ad sets it to "1" and swaps the icon, so one more full ad is needed. The
 * loading flag turns away new requests until RewardAdManager reports back.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.base.AppManager;
import app.callback.BooleanCallback;
import app.popup.TitleDialog;
import app.util.AppUtils;
import app.util.ToastUtils;

import ads.RewardAdManager;

/**
 * 描述：激励视频弹窗
 */
public class RewardAdPopup extends PopupWindow {
    public final View contentView;
    public ImageView rewardIcon;
    /**
     * Set when a reward request starts and cleared when RewardAdManager reports a result; only
     * onRewardClick reads or writes it.
     */
    public boolean loading = false;

    @SuppressLint("ObsoleteSdkInt")
    public RewardAdPopup(Activity activity, View anchor, BooleanCallback callback) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131492979, null);
        rewardIcon = contentView.findViewById(2131296654);
        // The icon shown for value "1" is the same one that resetIcon sets. A missing value reads
        // as "null" and gets the other icon.
        rewardIcon.setImageResource("1".equals("" + AppManager.getInstance().getPrefs().getString("XFC_AD_NUM")) ? 2131558675 : 2131558674);
        contentView.findViewById(2131296628).setOnClickListener(v -> onCloseClick(v));
        contentView.findViewById(2131296675).setOnClickListener(v -> {
            AppUtils.reportEvent("change_vip");
            AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
        });
        rewardIcon.setOnClickListener(v -> onRewardClick(activity, anchor, callback, v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        setOutsideTouchable(false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(2131821328);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(2131100053)));
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void resetIcon() {
        rewardIcon.setImageResource(2131558675);
    }

    private void onRewardClick(Activity activity, View anchor, BooleanCallback callback, View v) {
        // Rapid repeat taps are dropped before the loading check.
        if (AppUtils.isRepeatClick()) return;
        if (loading) {
            ToastUtils.showToast("视频资源准备中，请稍等");
            return;
        }
        // Set before the request, so taps made while the ad loads only show the waiting toast.
        loading = true;
        ToastUtils.showToast("视频资源准备中，请稍等");
        RewardAdManager.showRewardAd(activity, "CSJ_KEY_XFC_JL", (reason, errMsg, errCode) -> {
            // Cleared for every reported reason, including ones the switch below ignores.
            loading = false;
            switch ("" + reason) {
                case "onAdCloseSuccess":
                    // Example: with XFC_AD_NUM at "1", a finished ad sets it to "2" and grants.
                    // With "2" or no value, it sets "1" and shows the icon for "1", so one more
                    // finished ad is needed.
                    if (("" + AppManager.getInstance().getPrefs().getString("XFC_AD_NUM")).equals("1")) {
                        AppManager.getInstance().getPrefs().putString("XFC_AD_NUM", "2");
                        if (callback != null) callback.onValue(true);
                        this.dismiss();
                    } else {
                        AppManager.getInstance().getPrefs().putString("XFC_AD_NUM", "1");
                        // The icon change is posted to the anchor view's message queue instead of
                        // being made inside this listener.
                        anchor.post(() -> resetIcon());
                    }
                    break;
                case "error":
                    // With no ad available, the user is sent to the same member page as the
                    // member-centre control.
                    ToastUtils.showToast("无视频资源观看，可开通会员后享用");
                    AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
                    break;
                case "onSkippedVideo":
                    // A skipped ad grants nothing; an explanatory dialog is posted and shown
                    // centred over the anchor.
                    anchor.post(() -> {
                        TitleDialog cChaptifDialog = new TitleDialog(activity, "温馨提示", "需完整看完视频广告才能使用悬浮窗哦！", "", "知道了", "", null);
                        cChaptifDialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
                    });
                    break;
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height is the display height minus the anchor's visible bottom, so the window
            // ends at the bottom of the screen.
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
