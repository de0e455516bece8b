/*
 * Wraps the ad SDK: it starts the SDK, shows banner express ads and full-screen video ads, and
 * runs an overlay flow that closes stacked pages after a click. The video methods share static
 * state. adNative is created once and reused, fullScreenAd holds a preloaded ad that the play
 * paths use before requesting a new one, and codeId keeps the last requested slot for the next
 * preload. Most entry points check TTAdSdk.isInitSuccess and run initAdSdk before loading; closing
 * a video preloads the next one. The "LifeBack" preference written here steers
 * ActivityLifecycleWatcher. The volatile flags plaqueClicked, awaitingReturn and returnScheduled
 * coordinate two sleeping worker threads.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import com.blankj.utilcode.util.ScreenUtils;
import app.base.AppManager;
import app.callback.BooleanCallback;
import app.callback.ErrorCallback;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.ToastUtils;

import app.popup2.RewardAdPopup;

import java.util.List;

public class AdHelper {

    /**
     * Overwritten by loadVideoAd and showVideoAd and read by loadPreloadedVideo, so a preload
     * always uses the slot requested last.
     */
    public static String codeId = "YOUR_FULLSCREEN_CODE_ID";

    /**
     * Created on first need from whichever activity is passed in, then reused by every video load.
     */
    public static TTAdNative adNative;
    /**
     * Filled by loadPreloadedVideo and cleared only in onAdClose, so a cached ad stays here while
     * it plays.
     */
    public static TTFullScreenVideoAd fullScreenAd;

    /**
     * Written by the overlay callback and read by worker threads, hence volatile.
     */
    public static volatile boolean plaqueClicked = false;


    /**
     * Requests one banner at width×height. On an error or an empty result the container is hidden.
     * On success the first ad's view replaces the container's content and rotates every 30 000 ms
     * (30 * 1000). The ad is then rendered and kept in expressAd so that a dislike can destroy it.
     */
    public static void loadBannerAd(Activity activity, int width, int height, FrameLayout container, String codeId) {
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    //设置轮播时间
                    ads.get(0).setSlideIntervalTime(30 * 1000);
                    container.addView(ads.get(0).getExpressAdView());
                    ads.get(0).render();
                    setExpressAd(ads.get(0));
                    getExpressAd().setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // A dislike removes and hides the banner, then destroys the stored ad.
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                            destroyExpressAd();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The init callback ignores its boolean, so the load is tried even when SDK start fails.
     */
    public static void ensureInitThenLoadVideo(Activity activity, String codeId, BooleanCallback callback) {
        if (!TTAdSdk.isInitSuccess()) {
            initAdSdk(new BooleanCallback() {
                @Override
                public void onValue(boolean initialized) {
                    loadVideoAd(activity, codeId, callback);
                }
            });
        } else {
            loadVideoAd(activity, codeId, callback);
        }
    }


    /**
     * Plays the cached ad if there is one. Otherwise it requests an ad with LOAD type and plays it
     * once it is cached. callback gets true when the ad shows and also on any load failure.
     */
    public static void loadVideoAd(Activity activity, String codeId, BooleanCallback callback) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        // If no native loader can be created, this returns without calling callback.
        if (adNative == null) {
            return;
        }
        // A preloaded ad plays at once with no new request.
        if (fullScreenAd != null) {
            playFullScreenVideo(activity, callback, fullScreenAd);
        } else {
            AdHelper.codeId = codeId;
            AdSlot adSlot;
            // With CSJ enabled the slot omits deep-link support and the load type.
            if (AppUtils.isCsjEnabled()) {
                adSlot = new AdSlot.Builder().
                        setCodeId(AdHelper.codeId).setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(),
                                ScreenUtils.getScreenHeight()).setOrientation(TTAdConstant.VERTICAL).build();
            } else {
                adSlot = new AdSlot.Builder().setCodeId(AdHelper.codeId).setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .setOrientation(TTAdConstant.VERTICAL)
                        .setSupportDeepLink(true)
                        .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                        .build();
            }
            //请求广告，调用全屏视频广告异步请求接口
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // A failed load still reports true to the caller and empties LifeBack, so the
                    // next foreground return may show a splash ad.
                    ToastUtils.showToast("暂无广告资源,任务已提交");
                    if (callback != null) {
                        callback.onValue(true);
                    }
                    AppManager.getInstance().getPrefs().putString("LifeBack", "");
                }

                // Playback waits for the cached callback, so media is downloaded before showing.
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    if (ad != null) {
                        playCachedVideo(activity, callback, ad);
                    } else {
                        ToastUtils.showToast("暂无广告资源,任务已提交");
                        if (callback != null) {
                            callback.onValue(true);
                        }
                        AppManager.getInstance().getPrefs().putString("LifeBack", "");
                    }
                }

                @Override
                public void onFullScreenVideoCached() {

                }
            });
        }
    }

    /**
     * Plain delegation; kept separate so both load paths share one entry for cached ads.
     */
    public static void playCachedVideo(Activity activity, BooleanCallback callback, TTFullScreenVideoAd ad) {
        playFullScreenVideo(activity, callback, ad);
    }

    /**
     * Same as loadVideoAd, except that a failed or empty load is silent and callback is never
     * called in that case.
     */
    public static void showVideoAd(Activity activity, String codeId, BooleanCallback callback) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        if (adNative == null) {
            return;
        }
        if (fullScreenAd != null) {
            playFullScreenVideo(activity, callback, fullScreenAd);
        } else {
            AdHelper.codeId = codeId;
            AdSlot adSlot;
            if (AppUtils.isCsjEnabled()) {
                adSlot = new AdSlot.Builder().
                        setCodeId(AdHelper.codeId).setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(),
                                ScreenUtils.getScreenHeight()).setOrientation(TTAdConstant.VERTICAL).build();
            } else {
                adSlot = new AdSlot.Builder().setCodeId(AdHelper.codeId).setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .setOrientation(TTAdConstant.VERTICAL)
                        .setSupportDeepLink(true)
                        .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                        .build();
            }
            //请求广告，调用全屏视频广告异步请求接口
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                // Errors are ignored here, so maybeShowSplashAd, which passes a null callback,
                // simply shows nothing on failure.
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    if (ad != null) {
                        playCachedVideo(activity, callback, ad);
                    }
                }

                @Override
                public void onFullScreenVideoCached() {

                }
            });
        }
    }


    public static void playFullScreenVideo(Activity activity, BooleanCallback callback, TTFullScreenVideoAd fullScreenAd) {
        // These resets stop a previous overlay flow's flags from carrying over to this ad.
        plaqueClicked = false;
        returnScheduled = false;
        awaitingReturn = false;
        fullScreenAd.setShowDownLoadBar(true);
        // Captured before showing, so jumpAfterAd receives the page that launched the ad rather
        // than the ad's own screen.
        String ADClassName = activity.getClass().getName() + "";
        //在获取到广告后展示
        fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onValue(true);
                }
                // "isShowAd" makes ActivityLifecycleWatcher skip the splash ad on the next return
                // to the foreground.
                AppManager.getInstance().getPrefs().putString("LifeBack", "isShowAd");
                // When the probability check hits, the overlay flow starts, with the launching
                // page as its target.
                if (AppUtils.isAdProbabilityHit()) {
                    jumpAfterAd(ADClassName);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // A click on the download bar starts the 4-second return check.
                onVideoBarClick();
            }

            @Override
            public void onAdClose() {
                // Clears the cache first so the closed ad is never replayed, then preloads the
                // next one and empties LifeBack.
                setFullScreenAd(null);
                onVideoClosed(activity);
                AppManager.getInstance().getPrefs().putString("LifeBack", "");
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * APP_OPEN_XFC is cleared each time the popup opens. callback is called, with "success"
     * in every field, only when the popup reports true, and it must be non-null then.
     */
    public static void showOpenAdPopup(Activity activity, View parent, ErrorCallback callback) {
        AppManager.getInstance().getPrefs().putBoolean("APP_OPEN_XFC", false);
        RewardAdPopup messagePopup = new RewardAdPopup(activity, parent, new BooleanCallback() {
            @Override
            public void onValue(boolean rewarded) {
                if (rewarded) {
                    callback.onError("success", "success", "success");
                }
            }
        });
        // Centred on the parent with zero offsets.
        messagePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs only for free, non-VIP users with ads turned on. It passes a null callback, so no
     * outcome is reported back.
     */
    public static void maybeShowSplashAd(Activity activity) {
        //判断是否展示广告和是否是vip和免费用户
        if (AppUtils.isShowAd() && !AppUtils.isVipUser() && AppUtils.isFreeUser()) {
            String csjCodeId = "YOUR_FULLSCREEN_CODE_ID";
            if (AppUtils.isCsjEnabled()) {
                csjCodeId = "YOUR_CSJ_FULLSCREEN_CODE_ID";
            }
            ensureInitThenShowVideo(activity, csjCodeId, null);
        }
    }

    public static void showBannerAd(Activity activity, int width, int height, FrameLayout container, String codeId) {
        // When this check is true no banner is requested and the container is hidden.
        if (AppUtils.isSupportedChannel()) {
            container.setVisibility(View.GONE);
        } else {
            if (!TTAdSdk.isInitSuccess()) {
                initAdSdk(new BooleanCallback() {
                    @Override
                    public void onValue(boolean initialized) {
                        loadBannerAd(activity, width, height, container, codeId);
                    }
                });
            } else {
                loadBannerAd(activity, width, height, container, codeId);
            }
        }
    }

    /**
     * Same as ensureInitThenLoadVideo, but it goes through showVideoAd, so load failures are
     * silent.
     */
    public static void ensureInitThenShowVideo(Activity activity, String codeId, BooleanCallback callback) {
        if (!TTAdSdk.isInitSuccess()) {
            initAdSdk(new BooleanCallback() {
                @Override
                public void onValue(boolean initialized) {
                    showVideoAd(activity, codeId, callback);
                }
            });
        } else {
            showVideoAd(activity, codeId, callback);
        }
    }


    /**
     * The last banner loaded by either banner loader; a newer banner replaces the reference.
     */
    public static TTNativeExpressAd expressAd;

    public static TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public static TTNativeExpressAd setExpressAd(TTNativeExpressAd ad) {
        expressAd = ad;
        return expressAd;
    }

    /**
     * Any exception from destroy is rethrown unchecked inside the dislike callback; the field
     * itself is kept.
     */
    public static void destroyExpressAd() {
        try {
            if (expressAd != null) {
                expressAd.destroy();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Acts only when a current page exists and is not AppName. It stores AppName as the return
     * target, sets LifeBack to "isShowADBtn" and sets awaitingReturn, then shows the overlay.
     * After a click, a worker waits 2000 ms and, if still in the foreground, finishes the pages
     * stacked above the target.
     */
    public static void showPlaqueAndJump(String AppName) {
        final Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null && !activity.getClass().getName().equals(AppName)) {
            AppUtils.reportEvent("first_table_plaque_button");
            AppManager.getInstance().getPrefs().putString("APP_AD_OPEN_NAME", AppName);
            AppManager.getInstance().getPrefs().putString("LifeBack", "isShowADBtn");
            // Lets scheduleReturnCheck proceed; whichever thread runs the cleanup clears it first.
            awaitingReturn = true;
            OverlayAds.showSplashOverlay(activity, true, new BooleanCallback() {
                @Override
                public void onValue(boolean clicked) {
                    // Stored before branching so scheduleReturnCheck can see whether the overlay
                    // was clicked.
                    plaqueClicked = clicked;
                    if (clicked) {
                        AppUtils.reportEvent("first_table_plaque_click");
                        new Thread(() -> {
                            try {
                                Thread.sleep(2000);
                                // returnScheduled means a bar click already started
                                // scheduleReturnCheck, which then owns the cleanup, so this thread
                                // does nothing.
                                if (!returnScheduled) {
                                    if (OverlayAds.isAppForeground(ActivityStack.getInstance().getCurrentActivity())) {
                                        awaitingReturn = false;
                                        // Both names are re-read after the sleep; if the other
                                        // thread already emptied APP_AD_OPEN_NAME, the isEmpty2
                                        // check skips the loop.
                                        String MainName = AppManager.getInstance().getPrefs().getString("APP_MAIN_NAME", "");
                                        String AppName = AppManager.getInstance().getPrefs().getString("APP_AD_OPEN_NAME", "");
                                        if (!AppUtils.isEmpty2(AppName)) {
                                            // 关闭叠在广告打开页面之上的页面，直到回到该页面或主页面
                                            while (isOtherPageCurrent(AppName)) {
                                                // Each pass clears the target and the click flag so
                                                // no other check repeats the work. The loop stops at
                                                // the target page, at the page named by
                                                // APP_MAIN_NAME (written by the main screen), at a
                                                // task-root page (never finished), or when no page
                                                // is current.
                                                AppManager.getInstance().getPrefs().putString("APP_AD_OPEN_NAME", "");
                                                plaqueClicked = false;
                                                final Activity activity2 = ActivityStack.getInstance().getCurrentActivity();
                                                if (activity2 != null) {
                                                    if (!MainName.equals(activity2.getClass().getName() + "")) {
                                                        if (!activity2.isTaskRoot()) {
                                                            // finish is called from this worker thread. Example:
                                                            // with Main → Target → Other, Other is finished and
                                                            // the loop ends once Target is current.
                                                            activity2.finish();
                                                        } else {
                                                            break;
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                } else {
                                                    break;
                                                }

                                            }
                                        }
                                    }
                                }
                            } catch (InterruptedException e) {
                                // An interrupted sleep is rethrown unchecked on the worker thread.
                                throw new RuntimeException(e);
                            }
                        }).start();
                    }
                }
            });
        }
    }

    /** The current page is read once, so it cannot vanish between the check and the name. */
    private static boolean isOtherPageCurrent(String pageName) {
        Activity current = ActivityStack.getInstance().getCurrentActivity();
        return current != null && !current.getClass().getName().equals(pageName);
    }

    /**
     * Plain delegation to the overlay flow.
     */
    public static void jumpAfterAd(String AppName) {
        //在插屏广告展示后自动跳转
        showPlaqueAndJump(AppName);
    }


    /**
     * True from showPlaqueAndJump until a cleanup thread claims it or the next playFullScreenVideo
     * resets it.
     */
    public static volatile boolean awaitingReturn;


    public static void onVideoBarClick() {
        scheduleReturnCheck();
    }


    /**
     * True once a download-bar click has scheduled a check; it tells the 2-second thread to stand
     * down.
     */
    public static volatile boolean returnScheduled;

    /**
     * Waits 4000 ms, then goes on only if the overlay is still awaiting return and was clicked. In
     * the foreground it runs the same cleanup loop as showPlaqueAndJump; otherwise it hands the
     * work to ActivityLifecycleWatcher.
     */
    public static void scheduleReturnCheck() {
        returnScheduled = true;
        new Thread(() -> {
            try {
                Thread.sleep(4000);
                if (!awaitingReturn || !plaqueClicked) {
                    return;
                }
                if (OverlayAds.isAppForeground(ActivityStack.getInstance().getCurrentActivity())) {
                    awaitingReturn = false;
                    String AppName = AppManager.getInstance().getPrefs().getString("APP_AD_OPEN_NAME", "");
                    String MainName = AppManager.getInstance().getPrefs().getString("APP_MAIN_NAME", "");
                    if (!AppUtils.isEmpty2(AppName)) {
                        while (isOtherPageCurrent(AppName)) {
                            AppManager.getInstance().getPrefs().putString("APP_AD_OPEN_NAME", "");
                            plaqueClicked = false;
                            final Activity activity = ActivityStack.getInstance().getCurrentActivity();
                            if (activity != null) {
                                if (!MainName.equals(activity.getClass().getName() + "")) {
                                    if (!activity.isTaskRoot()) {
                                        activity.finish();
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }

                        }
                    }
                } else {
                    // In the background, "isShowADBtn" makes ActivityLifecycleWatcher finish the
                    // returning page on the next return.
                    AppManager.getInstance().getPrefs().putString("LifeBack", "isShowADBtn");
                }

            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }).start();
    }

    /**
     * Closing a video immediately starts preloading the next one.
     */
    public static void onVideoClosed(Activity activity) {
        preloadVideoAd(activity);
    }


    /**
     * As with the other init paths, the load runs whether or not init succeeded.
     */
    public static void preloadVideoAd(Activity activity) {
        if (!TTAdSdk.isInitSuccess()) {
            initAdSdk(new BooleanCallback() {
                @Override
                public void onValue(boolean initialized) {
                    loadPreloadedVideo(activity);
                }
            });
        } else {
            loadPreloadedVideo(activity);
        }
    }


    /**
     * Loads with PRELOAD type into fullScreenAd without playing it. Errors are ignored, so the
     * cache stays null and the next play request loads live.
     */
    public static void loadPreloadedVideo(Activity activity) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        if (adNative == null) {
            return;
        }
        AdSlot adSlot;
        if (AppUtils.isCsjEnabled()) {
            adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight()).setOrientation(TTAdConstant.VERTICAL).setOrientation(TTAdConstant.VERTICAL).build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                    .build();
        }
        //请求广告，调用全屏视频广告异步请求接口
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (ad != null) {
                    setFullScreenAd(ad);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * callback, which may be null, gets true on success and false on failure.
     */
    public static void initAdSdk(BooleanCallback callback) {
        // init is followed by start; callback receives start's outcome.
        TTAdSdk.init(AppManager.getInstance().getContext(), buildAdConfig());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("UnitTest", "初始化SDK成功");
                if (callback != null) {
                    callback.onValue(true);
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("UnitTest", "初始化SDK失败");
                if (callback != null) {
                    callback.onValue(false);
                }
            }
        });
    }

    public static TTAdConfig buildAdConfig() {
        // Enables multi-process support and mediation.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("手游语音变声器")
                .supportMultiProcess(true)
                .useMediation(true)
                .build();
    }


    /**
     * Returns the stored value so a call can be chained.
     */
    public static TTFullScreenVideoAd setFullScreenAd(TTFullScreenVideoAd ad) {
        fullScreenAd = ad;
        return fullScreenAd;
    }

    /**
     * Like showBannerAd, but it also hides adLayout and forwards callback.
     */
    public static void showBannerWithView(Activity activity, int width, int height, FrameLayout container, String codeId, View adLayout, BooleanCallback callback) {
        if (AppUtils.isSupportedChannel()) {
            adLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        } else {

            if (!TTAdSdk.isInitSuccess()) {
                initAdSdk(new BooleanCallback() {
                    @Override
                    public void onValue(boolean initialized) {
                        loadBannerInternal(activity, width, height, container, codeId, adLayout, callback);
                    }
                });
            } else {
                loadBannerInternal(activity, width, height, container, codeId, adLayout, callback);
            }
        }
    }

    /**
     * callback and adLayout must be non-null. callback gets true when no banner is shown (load
     * error, empty result, render failure) and false when the banner is dismissed or disliked.
     */
    public static void loadBannerInternal(Activity activity, int width, int height, FrameLayout container, String codeId, View adLayout, BooleanCallback callback) {
        // Repeats the channel check because this method is public and may be called directly.
        if (AppUtils.isSupportedChannel()) {
            adLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        } else {
            // Unlike the other entries, init is started without waiting, and the load request
            // follows at once.
            if (!TTAdSdk.isInitSuccess()) {
                initAdSdk(null);
            }
            TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    callback.onValue(true);
                    container.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                    AppManager.getInstance().getPrefs().putString("LifeBack", "");
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        // A shown banner suppresses the splash on the next return; a load error or
                        // a dislike empties LifeBack again.
                        AppManager.getInstance().getPrefs().putString("LifeBack", "isShowAd");
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        //设置轮播时间
                        ads.get(0).setSlideIntervalTime(30 * 1000);
                        container.addView(ads.get(0).getExpressAdView());
                        ads.get(0).render();
                        setExpressAd(ads.get(0));
                        getExpressAd().setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdDismiss() {
                                // A dismissed banner reports false, the same as a dislike.
                                callback.onValue(false);
                            }

                            @Override
                            public void onAdClicked(View view, int i) {

                            }

                            @Override
                            public void onAdShow(View view, int i) {
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                // A render failure reports true, the same as no banner shown.
                                callback.onValue(true);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                            }
                        });
                        getExpressAd().setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                AppManager.getInstance().getPrefs().putString("LifeBack", "");
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                                adLayout.setVisibility(View.GONE);
                                destroyExpressAd();
                                // Reported after the views are hidden and the ad is destroyed.
                                callback.onValue(false);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        adLayout.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                        callback.onValue(true);
                    }
                }
            });
        }
    }
}
