/*
 * Shows a full-screen, dimmed popup that holds a banner ad and reports outcomes through a
 * BooleanCallback. The constructor inflates the layout, sets the "LifeBack" preference to
 * "isShowAd" and posts showAd so the banner is sized after layout. The overridden dismiss clears
 * that preference again, so the flag spans construction to dismissal. A failed banner dismisses
 * the popup and reports true; a successful banner loads a video ad and reports true once loading
 * finishes, leaving the popup open. The close button reports false and dismisses.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import ads.AdHelper;
import cq.fl.syyybsq.R;
import app.base.AppManager;
import app.callback.BooleanCallback;
import app.util.AppUtils;

public class AdPopup2 extends PopupWindow {
    public final View rootView;
    public FrameLayout adFrame;


    @SuppressLint("ObsoleteSdkInt")
    public AdPopup2(final Activity context, BooleanCallback callback) {
        super(context);
        AppManager.getInstance().getPrefs().putString("LifeBack","isShowAd");
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.lls_popuplayout_ad_fragment, null);
        rootView.findViewById(R.id.rl_close).setOnClickListener(v -> onCloseClick(callback,v));
        adFrame = rootView.findViewById(R.id.fl_ad);
        // Posted rather than called directly because the frame's width and height stay zero until
        // it has been laid out.
        adFrame.post(() -> showAd(context, callback));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        setOutsideTouchable(false);
        // 设置View
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体显示时的动画
        setAnimationStyle(R.style.anim_popup_bottombar);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.black_50));
        setBackgroundDrawable(dw);
    }


    private void onCloseClick(BooleanCallback callback,View v) {
        if (null != callback) {
            callback.onValue(false);
        }
        dismiss();
    }

    private void showAd(Activity activity, BooleanCallback callback) {
        // The frame's sizes are read in pixels and converted to dp for the ad request.
        int width = AppUtils.px2dp(adFrame.getWidth());
        int height = AppUtils.px2dp(adFrame.getHeight());
        FrameLayout frame = adFrame;
        AdHelper.showBannerWithView(activity, width,height, frame, "POPUP_BANNER_AD_ID",frame, value -> onAdResult(callback,activity,value));


    }


    private void onAdResult(BooleanCallback callback,Activity activity, boolean value){
        if (!value){
            this.dismiss();
            if (null != callback) {
                callback.onValue(true);
            }
        }else {
            String mAdId = "VIDEO_AD_ID_PRIMARY";
            // The secondary video ID is used whenever AppUtils.isCsjEnabled() returns false.
            if (!AppUtils.isCsjEnabled()) {
                mAdId = "VIDEO_AD_ID_SECONDARY";
            }
            // The callback reports true whatever result the video load delivers, and this branch
            // does not dismiss the popup.
            AdHelper.ensureInitThenLoadVideo(activity, mAdId, result -> {
                if (callback != null)
                    callback.onValue(true);
            });
        }
    }

    @Override
    public void dismiss() {
        // Clears the flag set in the constructor; both the close button and a failed banner end up
        // here.
        AppManager.getInstance().getPrefs().putString("LifeBack","");
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the space from the anchor's visible bottom edge
        // to the screen bottom. For example, a 2000 px screen with the anchor ending at 300 px
        // gives a 1700 px popup. Earlier versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);

    }

}
