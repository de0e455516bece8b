package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.base.AppManager;
import app.callback.ErrorCallback;

/**
 * 激励视频。showRewardAd loads one reward video for the slot key and plays it. The callback's
 * first argument tells what happened: "success" when the ad shows, "onSkippedVideo" when the
 * video is skipped, "onAdCloseSuccess" when it closes after being watched to the end (then the
 * reward name and amount follow), "error" when no ad could be loaded or played (then the message
 * and code follow).
 */
public class RewardAdManager {

    public static void showRewardAd(Activity activity, String key, ErrorCallback callback) {
        if (!TTAdSdk.isInitSuccess()) {
            AdHelper.initAdSdk(initialized -> loadRewardAd(activity, key, callback));
        } else {
            loadRewardAd(activity, key, callback);
        }
    }

    public static void loadRewardAd(Activity activity, String key, ErrorCallback callback) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNative == null) {
            callback.onError("error", "no ad loader", "");
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(key)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError("error", message, "" + code);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                playRewardAd(activity, ad, callback);
            }
        });
    }

    public static void playRewardAd(Activity activity, TTRewardVideoAd ad, ErrorCallback callback) {
        ad.setShowDownLoadBar(true);
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Set by onRewardVerify; only a verified reward makes the close a success.
            private boolean rewarded = false;
            private String rewardName = "";
            private int rewardAmount = 0;

            @Override
            public void onAdShow() {
                // Like a full-screen video, a reward ad on screen keeps the splash ad away on return.
                AppManager.getInstance().getPrefs().putString("LifeBack", "isShowAd");
                callback.onError("success", "", "");
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                AppManager.getInstance().getPrefs().putString("LifeBack", "");
                if (rewarded) {
                    callback.onError("onAdCloseSuccess", rewardName, "" + rewardAmount);
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                callback.onError("error", "video error", "");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int amount, String name, int errorCode, String errorMsg) {
                rewarded = rewardVerify;
                rewardName = name;
                rewardAmount = amount;
            }

            @Override
            public void onSkippedVideo() {
                callback.onError("onSkippedVideo", "", "");
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
