// Stand-in for the Pangle/CSJ ad SDK's reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd):
// shown as a full-screen placeholder over the activity's window; it reports onAdShow, then after
// its play time onVideoComplete and onRewardVerify(true, the slot's reward), or onSkippedVideo from
// its skip mark (no reward), then onAdClose, each posted on the main looper. An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public final class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private boolean showDownLoadBar;
    private boolean used;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setShowDownLoadBar(boolean show) {
        this.showDownLoadBar = show;
    }

    /** The listener may be set after the show call: every event is posted. */
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An activity that is gone, or a second show, reports onVideoError. */
    public void showRewardVideoAd(Activity activity) {
        if (used || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            TTAdSdk.post(() -> {
                if (listener != null) listener.onVideoError();
            });
            return;
        }
        used = true;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        new AdPlaceholder.Player(decor, showDownLoadBar, new AdPlaceholder.Events() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onBarClick() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, "");
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) listener.onSkippedVideo();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onAdClose();
            }
        }).start();
    }
}
