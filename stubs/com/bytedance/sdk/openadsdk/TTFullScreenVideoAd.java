// Stand-in for the Pangle/CSJ ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd):
// shown as a full-screen placeholder over the activity's window; it reports onAdShow, then after
// its play time onVideoComplete (or onSkippedVideo from its skip mark), then onAdClose, each posted
// on the main looper. An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public final class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private boolean showDownLoadBar;
    private boolean used;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setShowDownLoadBar(boolean show) {
        this.showDownLoadBar = show;
    }

    /** The listener may be set after the show call: every event is posted. */
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        if (used) {
            Log.w("TTFullScreenVideoAd", "an ad is shown once");
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w("TTFullScreenVideoAd", "no activity to show the ad in");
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
                if (listener != null) listener.onVideoComplete();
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
