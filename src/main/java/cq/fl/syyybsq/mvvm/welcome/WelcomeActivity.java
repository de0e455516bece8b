/*
 * Runs the launch screen: it shows the user-agreement dialog until privacy consent is stored, then
 * gets the OAID where allowed and asks the view model for app authority. The view model answers
 * through two LiveData events. A "success" config result runs SDK setup and a version check. A
 * "show" result asks AdSwitch whether to load a splash ad before going to the main screen. The
 * load failure, render failure, null-ad and ad-close paths each end in viewModel.navigateToMain,
 * and the splashShown and sdkInitialized flags stop the OAID follow-up and the SDK setup from
 * running twice.
 */
package cq.fl.syyybsq.mvvm.welcome;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.jalmebex.libcore.dialog.UserXYDialog;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.application.BaseApplication;
import cq.fl.syyybsq.databinding.ActivityWelcomeBinding;

import com.blankj.utilcode.util.ScreenUtils;

import ads.AdHelper;
import app.base.AppManager;
import app.callback.BooleanCallback;
import app.popup.CommonTipPopup;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.ToastUtils;
import ext.base.module.ad.AdSwitch;
import ext.base.module.ad.vid.BdVidUtil;
import app.ui.DialogUtils;
import lib.common.core.sdk.SdkSetup;
import app.util.ActivityStack;

import java.util.HashMap;

public class WelcomeActivity extends BaseNewMVVMActivity<ActivityWelcomeBinding, WelcomeActivityViewModel> {
    public CommonTipPopup agreementDialog;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    public long lastBackPressTime = 0;
    public UserXYDialog userDialog;
    /**
     * Set once the OAID path or the limited-OAID shortcut has called fetchAppAuthority, so a
     * repeated OAID callback does not call it again.
     */
    public boolean splashShown = false;
    /**
     * Limits the third-party setup in initSdks to one run even if configReadyEvent fires again;
     * SdkSetup.init sits outside this check and runs on every call.
     */
    public boolean sdkInitialized = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, false).apply();

        // Assigned before the agreement flow is posted, so the view model already has the activity
        // when that flow calls into it.
        viewModel.activity = this;
        // Posting to the content layout delays the agreement dialog until the view is attached to
        // its window.
        binding.contentLayout.post(this::initVidAndAgreement);
        viewModel.configReadyEvent.observe(this, this::onInitResult);
        viewModel.showAdEvent.observe(this, this::onShowResult);
    }

    @Override
    public void initData() {
    }

    private void initVidAndAgreement() {
        showUserAgreement();
        // On the Baidu channel, BD_VID is written only when the stored value is empty, so an
        // existing value is kept.
        if (AppUtils.isBaiduChannel() && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getString("BD_VID"))) {
            AppManager.getInstance().getPrefs().putString("BD_VID", BdVidUtil.getBdVid(AppManager.getInstance().getContext()));
        }
    }

    private void onInitResult(String result) {
        // Only the exact string "success" goes on; an empty or different result is ignored, and no
        // SDK setup or version check happens.
        if (!AppUtils.isEmpty2(result) && result.equals("success")) {
            initSdks();
            viewModel.checkAppVersion(this);
        }
    }

    private void onShowResult(String result) {
        onShowCommand(result);
    }

    /**
     * The flag comes from AdSwitch.check. When it is true, a full-screen slot is built: the
     * CSJ-enabled branch uses one code id, and the other branch uses a second id with
     * TTAdLoadType.LOAD.
     */
    private void loadSplashOrSkip(boolean ad) {
        if (ad) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            AdSlot adSlot;
            if (AppUtils.isCsjEnabled()) {
                adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_SPLASH_CODE_ID")
                        .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_SPLASH_CODE_ID_2")
                        .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
            }
            loadSplashAd(adSlot, mTTAdNative);
        } else {
            viewModel.navigateToMain();
        }
    }

    /**
     * Callback from UMConfigure.getOaid. An empty oaid still leads to fetchAppAuthority; it only
     * skips saving the OAID and uploading device info.
     */
    private void onOaidReceived(String oaid) {
        if (!splashShown) {
            splashShown = true;
            if (!AppUtils.isEmpty2(oaid)) {
                AppManager.getInstance().getPrefs().saveOaId(oaid);
                AppUtils.uploadDeviceInfo();
            }

            viewModel.fetchAppAuthority();
        }
    }

    /**
     * Result of the agreement dialog. Storing IS_AGREE_XY means later calls to showUserAgreement
     * go straight to fetchAppAuthority. With no stored OAID, Umeng is set up before the OAID is
     * requested. If the OAID is limited and not permitted, the request is skipped and splashShown
     * is set, so onOaidReceived cannot call fetchAppAuthority a second time.
     */
    private void onAgreementChoice(boolean agree) {
        if (agree) {
            BaseApplication.getInstance().startAppService();
            AppManager.getInstance().getPrefs().putBoolean("IS_AGREE_XY", true);
            if (AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getOaid())) {
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY",
                        AppManager.getInstance().getPrefs().getString("APP_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE,
                        "YOUR_UMENG_PUSH_SECRET");
                if (AppUtils.isOaidLimited() && !AppUtils.isOaidPermitted()) {
                    splashShown = true;
                    AppUtils.uploadDeviceInfo();
                    viewModel.fetchAppAuthority();
                } else {
                    UMConfigure.getOaid(getApplicationContext(), this::onOaidReceived);
                }
            } else {
                AppUtils.uploadDeviceInfo();
                viewModel.fetchAppAuthority();
            }
        } else {
            // Declining opens a confirm popup: a true flag reopens the agreement dialog, and a
            // false flag finishes this activity.
            agreementDialog = new CommonTipPopup(this, "温馨提示", "您拒绝同意《用户协议》和《隐私政策》将无法保证您的个人权益。为了保护您的个人权益，需阅读并同意《用户协议》和《隐私政策》应用才能正常使用，确认是否退出并关闭应用。",
                    "确认关闭退出", "继续了解协议", new BooleanCallback() {
                @Override
                public void onValue(boolean flag) {
                    if (flag) {
                        showUserAgreement();
                    } else {
                        finish();
                    }
                }
            });
            agreementDialog.show();
        }
    }

    /**
     * Called after configReadyEvent reports "success". If privacy has not been agreed,
     * sdkInitialized stays false, so a later call can still do the setup.
     */
    public final void initSdks() {
        SdkSetup.init(AppManager.getInstance().getContext());

        if (!sdkInitialized) {
            if (AppUtils.isPrivacyAgreed()) {
                sdkInitialized = true;
                AdHelper.initAdSdk(null);
                Aria.init(this);
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY",
                        AppManager.getInstance().getPrefs().getString("APP_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE,
                        "YOUR_UMENG_PUSH_SECRET");
                // Same OAID rule as onAgreementChoice: a request is made only when no OAID is
                // stored and retrieval is either unrestricted or permitted.
                if (AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getOaid()) && (!AppUtils.isOaidLimited() || AppUtils.isOaidPermitted())) {
                    UMConfigure.getOaid(getApplicationContext(), s -> {
                        AppManager.getInstance().getPrefs().saveOaId(s);
                        AppUtils.uploadDeviceInfo();
                    });
                }
                initX5Core();
                HAEApplication.getInstance().setAccessToken("YOUR_HAE_ACCESS_TOKEN");

                viewModel.fetchHuaweiToken();
                AdSwitch.check(null);
            }
        }
    }

    /**
     * Sets the TBS loader options, allows the X5 core to download without Wi-Fi, then starts X5
     * setup asynchronously; its callbacks only log.
     */
    public final void initX5Core() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d("X5", " onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("X5", " onViewInitFinished is " + b);
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    @Override
    public void onDestroy() {
        // The agreement dialog is dismissed before super.onDestroy, so its window does not outlive
        // the activity.
        DialogUtils.dismissDialog(userDialog);
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with the last toast at t=0, a press at t=1000 gives 1000 ≤ 1500, so every
            // activity is finished and the process exits; a press at t=2000 instead shows the
            // toast again and resets the timer.
            if ((System.currentTimeMillis() - lastBackPressTime) > 1500) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出登录");
                return false;
            } else {
                ActivityStack.getInstance().finishAll();
                System.exit(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadSplashAd(AdSlot adSlot, TTAdNative mTTAdNative) {
        // The last argument is the load timeout in milliseconds; failure callbacks go straight to
        // the main screen, so the user is not left on the splash.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            //请求广告失败
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("csj_data", "onSplashLoadFail" + error.getCode() + "==" + error.getMsg());
                viewModel.navigateToMain();
            }

            //请求广告及缓存成功
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // A successful load only logs; the ad is shown in onSplashRenderSuccess.
                Log.d("csj_data", "onSplashLoadSuccess111");
            }

            //请求成功后渲染得到资源失败
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("csj_data", "onSplashRenderFail");
                viewModel.navigateToMain();
            }

            //请求成功后渲染得到资源成功
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("csj_data", "onSplashRenderSuccess");
                if (ad == null) {
                    viewModel.navigateToMain();
                } else {
                    // The frame is made visible and cleared before showSplashView, so the ad view
                    // is its only child.
                    binding.rootFrame.setVisibility(View.VISIBLE);
                    binding.rootFrame.removeAllViews();
                    ad.showSplashView(binding.rootFrame);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            Log.d("csj_data", "onSplashAdShow");
                        }

                        // Clicks do nothing here; the move to the main screen waits for
                        // onSplashAdClose.
                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            Log.d("csj_data", "onSplashAdClose");
                            viewModel.navigateToMain();
                        }
                    });
                }
            }
        }, 3500);
    }

    public final void onShowCommand(String result) {
        // Only the exact string "show" goes on; AdSwitch decides whether an ad is used and passes
        // that boolean to loadSplashOrSkip.
        if (!AppUtils.isEmpty2(result) && result.equals("show")) {
            AdSwitch.check(this::loadSplashOrSkip);
        }
    }

    /**
     * Runs at startup and again when the user keeps reading after declining. Any open dialog is
     * dismissed before a new one is made, so only one is shown. When consent already exists, the
     * dialog is skipped and authority is fetched directly.
     */
    public final void showUserAgreement() {
        if (!AppUtils.isPrivacyAgreed()) {
            DialogUtils.dismissDialog(userDialog);
            userDialog = new UserXYDialog(this, this::onAgreementChoice).build();
            userDialog.show();
        } else {
            viewModel.fetchAppAuthority();
        }
    }
}
