// Stand-in for the Pangle/CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd):
// showSplashView puts a placeholder in the container and reports onSplashAdShow; after its
// countdown, or at once from its skip mark, it reports onSplashAdClose; a tap reports
// onSplashAdClick. Events are posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public final class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** The stand-in's close types: the skip mark, or the countdown ran out. */
    private static final int CLOSE_TYPE_SKIP = 1;
    private static final int CLOSE_TYPE_COUNTDOWN_OVER = 2;

    private boolean used;
    private SplashAdListener listener;

    CSJSplashAd() {
    }

    /** The listener may be set after showSplashView: every event is posted. */
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (used || container == null) return;
        used = true;
        new AdPlaceholder.Player(container, false, new AdPlaceholder.Events() {
            private boolean skipped;

            @Override
            public void onShow() {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
            }

            @Override
            public void onBarClick() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSkip() {
                skipped = true;
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, skipped ? CLOSE_TYPE_SKIP : CLOSE_TYPE_COUNTDOWN_OVER);
                }
            }
        }).start();
    }
}
