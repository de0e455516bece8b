// Stand-in for the Pangle/CSJ ad SDK's express (banner) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd):
// its view is a grey placeholder box; render reports onRenderSuccess, then onAdShow once the view
// is on screen; a tap reports onAdClicked; its close mark reports to the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    /** The interaction type reported with clicks and shows: the placeholder opens nothing. */
    private static final int INTERACTION_TYPE_NONE = 0;

    private final AdSlot slot;
    private final View view;
    private AdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalMs;
    private boolean rendered;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = AdPlaceholder.banner(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight(),
                v -> {
                    if (!destroyed && interactionListener != null) {
                        interactionListener.onAdClicked(v, INTERACTION_TYPE_NONE);
                    }
                },
                v -> {
                    if (destroyed || dislikeCallback == null) return;
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                });
    }

    /** Kept for the carousel; the placeholder has a single creative, so nothing rotates. */
    public void setSlideIntervalTime(int intervalMs) {
        this.slideIntervalMs = intervalMs;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        if (destroyed || rendered) return;
        rendered = true;
        TTAdSdk.post(() -> {
            if (destroyed) return;
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
            if (view.isAttachedToWindow()) {
                TTAdSdk.post(this::reportShow);
            } else {
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        TTAdSdk.post(TTNativeExpressAd.this::reportShow);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        });
    }

    private void reportShow() {
        if (destroyed || shown) return;
        shown = true;
        if (interactionListener != null) {
            interactionListener.onAdShow(view, INTERACTION_TYPE_NONE);
        }
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /** Stops all further callbacks and takes the view off its parent. */
    public void destroy() {
        destroyed = true;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
