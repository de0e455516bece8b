/*
 * Shows a popup offering two ways to unlock an effect, "vip" or "ad", with an audio preview toggle
 * and an optional banner ad. The adEnabled flag tracks whether the preview is playing. The close
 * button, both choice buttons and the dismiss listener stop the player when the flag is set. A
 * choice is reported through ErrorCallback.onError, with "vip" or "ad" as codeType and
 * vipEffectSilent as the message.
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import cq.fl.syyybsq.R;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;

import ads.AdHelper;
import ads.AudioPlayer;

public class VipAdPopup extends PopupWindow {
    /**
     * True only between starting the preview and stopping it or its playback error; every exit
     * path checks it before calling AudioPlayer.stopPlayer.
     */
    public boolean adEnabled = false;
    public final View contentView;

    @SuppressLint("ObsoleteSdkInt")
    public VipAdPopup(Activity context, String audioPath, String vipEffectSilent, ErrorCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_fzp_vip_ad_layout, null);
        contentView.findViewById(R.id.tv_back).setOnClickListener(this::onCloseClick);
        ImageView ivAudio = contentView.findViewById(R.id.iv_record);

        contentView.findViewById(R.id.ll_audio).setOnClickListener(v -> {
            onRecordToggle(ivAudio,context,audioPath,v);
        });
        FrameLayout adContainer = contentView.findViewById(R.id.ad_container);
        // The banner is hidden if any one check fails: ads off, a VIP user, not a free user, or
        // the SHOW_AD preference unset (false by default).
        if (!AppUtils.isShowAd() || AppUtils.isVipUser()|| !AppUtils.isFreeUser() || !AppManager.getInstance().getPrefs().getBoolean("SHOW_AD",false)) {
            adContainer.setVisibility(View.GONE);
        }else {
            adContainer.setVisibility(View.VISIBLE);
            // Posting defers the ad request until after layout, when the container's width and
            // height are measured; they are converted from px to dp for AdHelper.
            adContainer.post(()->{
                AdHelper.showBannerAd(context, AppUtils.px2dp(adContainer.getWidth()),AppUtils.px2dp(adContainer.getHeight()), adContainer,"AD_SLOT_ID_PLACEHOLDER");
            });
        }

        contentView.findViewById(R.id.tv_vip).setOnClickListener(v -> {
            onVipClick(callback,vipEffectSilent,v);
        });
        contentView.findViewById(R.id.tv_ad).setOnClickListener(v -> {
            onAdClick(callback,vipEffectSilent,v);
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.setClippingEnabled(false);
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popup_animation_w95);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popupwindow_background_color)));
        // the back key dismisses without a button
        this.setOnDismissListener(() -> {
            if (adEnabled) {
                AudioPlayer.stopPlayer();
            }
        });
    }

    private void onCloseClick(View view) {
        if (adEnabled) {
            AudioPlayer.stopPlayer();
        }
        dismiss();
    }

    /**
     * Static setter that lets the anonymous playback callback clear the flag on this popup.
     */
    public static boolean setAdEnabled(VipAdPopup context, boolean status) {
        context.adEnabled = status;
        return status;
    }
    /**
     * Each tap flips between playing and stopped and swaps the icon to match: pause while playing,
     * play while stopped.
     */
    private void onRecordToggle(ImageView recordView, Activity context, String audioPath, View v) {
        if (adEnabled) {
            adEnabled = false;
            recordView.setImageResource(R.mipmap.ic_play);
            AudioPlayer.stopPlayer();
        }else {
            adEnabled = true;
            recordView.setImageResource(R.mipmap.ic_pause);
            // If playback reports an error, the icon and the flag reset, so the next tap tries to
            // play again.
            AudioPlayer.play(context, audioPath, new ErrorCallback() {
                @Override
                public void onError(String codeType, String errorMsg, String traceId) {
                    recordView.setImageResource(R.mipmap.ic_play);
                    setAdEnabled(VipAdPopup.this,false);
                }
            });
        }
    }

    private void onVipClick(ErrorCallback callback, String vipEffectSilent, View view) {
        if (adEnabled) {
            AudioPlayer.stopPlayer();
        }
        if (callback != null) {
            // The choice is reported before dismiss, and vipEffectSilent is passed through
            // unchanged as the errorMsg argument.
            callback.onError("vip",vipEffectSilent,"");
        }
        dismiss();
    }

    private void onAdClick(ErrorCallback callback, String vipEffectSilent, View view) {
        if (adEnabled) {
            AudioPlayer.stopPlayer();
        }
        if (callback != null) {
            // Same order as the VIP path, but with "ad" as codeType so the caller can tell the two
            // choices apart.
            callback.onError("ad",vipEffectSilent,"");
        }
        dismiss();
    }


    /**
     * On API 24 and above, fits the popup below the anchor: the screen height minus the anchor's
     * visible bottom.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
