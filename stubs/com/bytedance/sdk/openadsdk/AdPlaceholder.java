// Part of the stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the plain
// placeholder views its ads show instead of real creatives, and the timed "play" of a
// full-screen placeholder (show, countdown, complete or skip, close).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdPlaceholder {
    static final String AD_WORD = "广告";
    private static final int GREY = 0xFFBDBDBD;
    private static final int DARK_GREY = 0xFF424242;
    private static final int TEXT_DARK = 0xFF212121;
    private static final int BAR_ORANGE = 0xFFFF9800;
    /** How long a full-screen placeholder "plays" before it completes. */
    static final int PLAY_SECONDS = 3;

    private AdPlaceholder() {
    }

    static int dp(Context c, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }

    /** A grey box with the word 广告 and a close mark (×) in its top end corner. */
    static FrameLayout banner(Context c, float widthDp, float heightDp, View.OnClickListener onAdClick, View.OnClickListener onCloseMark) {
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(GREY);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? dp(c, widthDp) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? dp(c, heightDp) : dp(c, 60)));
        root.setOnClickListener(onAdClick);

        TextView word = new TextView(c);
        word.setText(AD_WORD);
        word.setTextColor(TEXT_DARK);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = new TextView(c);
        close.setText("×");
        close.setContentDescription("关闭");
        close.setTextColor(TEXT_DARK);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(c, 6);
        close.setPadding(pad, 0, pad, 0);
        close.setOnClickListener(onCloseMark);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    /** What a full-screen placeholder reports, in this order: show, then complete or skip, then close. */
    interface Events {
        void onShow();

        void onClick();

        void onBarClick();

        /** Played to the end. */
        void onComplete();

        /** Ended early by the skip mark. */
        void onSkip();

        void onClose();
    }

    /**
     * A dark box filling its container with the word 广告, a skip mark counting down the
     * seconds and, if asked, a download bar. It plays for PLAY_SECONDS, then completes and
     * removes itself; the skip mark ends it early.
     */
    static final class Player {
        private final ViewGroup container;
        private final FrameLayout root;
        private final TextView skip;
        private final Events events;
        private int secondsLeft = PLAY_SECONDS;
        private boolean ended;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (ended) return;
                secondsLeft--;
                if (secondsLeft <= 0) {
                    end(false);
                } else {
                    skip.setText(skipText());
                    TTAdSdk.postDelayed(this, 1000);
                }
            }
        };

        Player(ViewGroup container, boolean downloadBar, Events events) {
            this.container = container;
            this.events = events;
            Context c = container.getContext();
            root = new FrameLayout(c);
            root.setBackgroundColor(DARK_GREY);
            root.setClickable(true);
            root.setOnClickListener(v -> events.onClick());

            TextView word = new TextView(c);
            word.setText(AD_WORD);
            word.setTextColor(Color.WHITE);
            word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            root.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            skip = new TextView(c);
            skip.setText(skipText());
            skip.setTextColor(Color.WHITE);
            skip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(c, 8);
            skip.setPadding(pad, pad, pad, pad);
            skip.setOnClickListener(v -> end(true));
            FrameLayout.LayoutParams skipLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            skipLp.topMargin = dp(c, 32);
            root.addView(skip, skipLp);

            if (downloadBar) {
                TextView bar = new TextView(c);
                bar.setText("立即下载");
                bar.setGravity(Gravity.CENTER);
                bar.setTextColor(Color.WHITE);
                bar.setBackgroundColor(BAR_ORANGE);
                bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                bar.setOnClickListener(v -> events.onBarClick());
                FrameLayout.LayoutParams barLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 48), Gravity.BOTTOM);
                root.addView(bar, barLp);
            }
        }

        private String skipText() {
            return "跳过 " + secondsLeft + "s";
        }

        void start() {
            container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TTAdSdk.post(events::onShow);
            TTAdSdk.postDelayed(tick, 1000);
        }

        private void end(boolean skipped) {
            if (ended) return;
            ended = true;
            TTAdSdk.removeCallbacks(tick);
            if (skipped) {
                events.onSkip();
            } else {
                events.onComplete();
            }
            TTAdSdk.post(() -> {
                container.removeView(root);
                events.onClose();
            });
        }
    }
}
