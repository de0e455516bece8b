/*
 * Drives a VIP purchase screen. It loads a pay configuration, creates an order, and launches
 * Alipay, WeChat or a web payment page, then later verifies web orders. It also plays a looping
 * promo video with volume and pause control, refreshes or creates the user session, and uploads a
 * recorded voice file for voice conversion after fetching a service token. loadKpPayInfo must
 * succeed before pay, because pay needs kpPayBean. pay's web branch stores orderSn, which
 * checkVipOrder later verifies and clears. Results reach the screen through payResultEvent,
 * kpPayEvent, toasts and ErrorCallback.
 */
package cq.fl.syyybsq.mvvm.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.HSTokenBean;
import com.jalmebex.libcore.bean.KPPayBean;
import com.jalmebex.libcore.bean.PayDataBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.bean.XDPayBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;
import com.jalmebex.widget.CustomVideoView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cq.fl.syyybsq.application.BaseApplication;

import app.base.AppManager;
import app.api.ApiService;
import app.config.ChannelConfig;
import app.callback.ErrorCallback;
import app.net.rx.ApiTransformer;
import app.util.FileUtil;
import app.util.JsonUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;
import app.util.AppUtils;

import ads.VoiceConversionApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipActVM extends BaseViewModel {
    public final ApiService apiService;
    /**
     * The player handed over by the video view once it is prepared. It is null until then and
     * again after releasePlayer, and the volume and playback methods do nothing while it is null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The desired sound state that updateVolume applies. playVideo resets it to true on each
     * prepare.
     */
    public boolean volumeOn = true;
    public String videoPath = "";
    public String pcmFileName = "yy.pcm";
    public int retryCount = 0;
    public boolean isPaying = false;
    public String orderTitle = "";
    /**
     * Chooses the speaker in sendSpeechRequest: 1, 2 or 3 pick a named voice, and any other value
     * picks the default voice.
     */
    public int voiceType = 0;
    public String payChannel = "";
    public String payId = "";
    public String payMode = "";
    public String payNote = "";
    public String payExtra = "";
    public String image0 = "", image1 = "", image2 = "", image3 = "", wavImagePath = "";
    public IWXAPI wxApi;
    /**
     * Order number of a pending web payment. Empty means checkVipOrder has nothing to verify.
     */
    public String orderSn = "";
    /**
     * Set by pay's web branch and cleared at the start of checkVipOrder.
     */
    public boolean orderPending = false;
    public CustomVideoView videoView;

    public SingleLiveEvent<String> payResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<KPPayBean> kpPayEvent = new SingleLiveEvent<>();
    /**
     * Pay configuration loaded by loadKpPayInfo. pay returns at once while this is null.
     */
    public KPPayBean kpPayBean = null;


    public OpenVipActVM(@NonNull Application application) {
        super(application);
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    //检查订单
    public void checkVipOrder() {
        // The pending flag is cleared before the empty check, so any call ends the pending state,
        // even when there is no order.
        orderPending = false;
        if (AppUtils.isEmpty2(orderSn)) {
            return;
        }
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("orderSn", orderSn);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.verifyOrder(bodyMap))
                .subscribe(new Observer<BaseBean<XDPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<XDPayBean> baseBean) {
                        // User info is refreshed on every reply and on error, so the VIP state is
                        // re-read whether or not this order verified.
                        AppUtils.fetchUserInfo();
                        if (AppUtils.isEmpty2(baseBean)) {
                            return;
                        }
                        if (baseBean.getCode() != 1) {
                            return;
                        }
                        // Clearing orderSn after a code of 1 stops a later call from verifying the
                        // same order again. Other codes keep it so it can be verified on another
                        // try.
                        orderSn = "";
                        AppUtils.reportEvent("firing_vip_success");
                        if (!AppUtils.isEmpty2(baseBean.getData())) {
                            //充值成功
                            if (!AppUtils.isEmpty2(baseBean.getData().getContent())) {
                                ToastUtils.showToast(baseBean.getData().getContent());
                            }
                        }
                        // Every successful verification navigates to the main route, with or
                        // without a content message.
                        ARouter.getInstance().build("/app/main").navigation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("OpenVipActVM", "" + e.getMessage());
                        AppUtils.fetchUserInfo();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //拉起支付
    public void pay(Activity activity) {
        if (kpPayBean == null) {
            return;
        }
        // The WeChat API is created and registered on the first pay call, using the app id from
        // ChannelConfig, and is reused afterwards.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, ChannelConfig.getChannelConfig("WX_APP_ID"), true);
            wxApi.registerApp(ChannelConfig.getChannelConfig("WX_APP_ID"));
        }
        showLoading();
        HashMap<String, Object> bodyMap = new HashMap<>();
        // The order request sends the configured id, pay_type and mode. mode then decides below
        // between native app payment and the web page.
        bodyMap.put("vid", kpPayBean.getId());
        bodyMap.put("type", kpPayBean.getPay_type());
        bodyMap.put("mode", kpPayBean.getMode());
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.createOrder(bodyMap))
                .subscribe(new Observer<BaseBean<PayDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<PayDataBean> baseBean) {
                        dismissLoading();
                        // A missing piece anywhere in the order reply, including empty payment
                        // data, ends the flow with a toast and a logged copy of the reply.
                        if (AppUtils.isEmpty2(baseBean) || baseBean.getCode() != 1 || baseBean.getData() == null || AppUtils.isEmpty2(baseBean.getData().getData())) {
                            ToastUtils.showToast("支付异常");
                            Log.d("OpenVipActVM", "web-pay-error=" + JsonUtils.toJson(baseBean));
                            return;
                        }
                        if (kpPayBean.getMode().equals("app")) {
                            //app支付
                            if (kpPayBean.getPay_type().equals("2")) {
                                //支付宝支付
                                if (AppUtils.isAlipayInstalled(activity)) {
                                    // PayTask.payV2 blocks until the Alipay flow finishes, so it
                                    // runs on its own thread. Results are posted with postValue,
                                    // which works from a background thread.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            Map<String, String> alipayResult = new PayTask(activity).payV2(baseBean.getData().getData().toString(), true);
                                            // Only resultStatus is read. Any status other than the
                                            // two cases below posts "error" and shows the status
                                            // in the toast.
                                            String resultStatus = "" + alipayResult.get("resultStatus");
                                            switch ("" + resultStatus) {
                                                case "9000":
                                                    //成功
                                                    ToastUtils.showToast("支付成功");
                                                    AppUtils.fetchUserInfo();
                                                    payResultEvent.postValue("success");
                                                    AppUtils.reportEvent("firing_vip_success");
                                                    break;
                                                case "6001":
                                                    //用户取消
                                                    ToastUtils.showToast("支付取消");
                                                    payResultEvent.postValue("cancel");
                                                    break;

                                                default:
                                                    ToastUtils.showToast("支付失败:" + resultStatus);
                                                    payResultEvent.postValue("error");
                                                    break;
                                            }
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    ToastUtils.showToast("请安装支付宝");
                                }
                            } else {
                                if (AppUtils.isWechatInstalled(activity)) {
                                    //微信支付
                                    try {
                                        // The payment data is serialized back to JSON and copied
                                        // field by field into a PayReq. A missing field, or a
                                        // timestamp that cannot be read as an int, throws
                                        // JSONException and posts "error".
                                        JSONObject jsonObject = new JSONObject(JsonUtils.toJson(baseBean.getData().getData()));
                                        PayReq request = new PayReq();
                                        request.appId = jsonObject.getString("appid");
                                        request.partnerId = jsonObject.getString("partnerid");
                                        request.prepayId = jsonObject.getString("prepayid");
                                        request.packageValue = jsonObject.getString("package");
                                        request.nonceStr = jsonObject.getString("noncestr");
                                        request.timeStamp = "" + jsonObject.getInt("timestamp");
                                        request.sign = jsonObject.getString("sign");
                                        // Only the request is sent here; this class posts no
                                        // result for a WeChat payment it has launched.
                                        wxApi.sendReq(request);
                                    } catch (JSONException e) {
                                        ToastUtils.showToast("支付异常");
                                        payResultEvent.postValue("error");
                                        Log.d("OpenVipActVM", "" + e.getMessage());
                                    }
                                } else {
                                    ToastUtils.showToast("请安装微信");
                                }
                            }
                        } else {
                            //web支付
                            orderSn = "" + baseBean.getData().getOrderSn();
                            orderPending = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "" + baseBean.getData().getData());
                            bundle.putString("title", "支付下单");
                            bundle.putString("type", "开屏续订ZFB");
                            bundle.putString("payOrder", orderSn);
                            ARouter.getInstance().build("/app/ROUTER_ACT_WEB").with(bundle).navigation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showToast("网络错误");
                        Log.d("OpenVipActVM", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void sendSpeechRequest(String token, File voiceFile, ErrorCallback callback) {
        //请求key
        String hsKey = AppManager.getInstance().getPrefs().getString("APP_HS_KEY");
        //参数
        HashMap<String, Object> payloadMap = new HashMap<>();
        String speaker;
        switch (voiceType) {
            case 1:
                speaker = "zh_female_qingxin";
                break;
            case 2:
                speaker = "zh_male_chunhou";
                break;
            case 3:
                speaker = "zh_male_huoli";
                break;

            default:
                speaker = "zh_female_tianmei";
                break;
        }
        payloadMap.put("speaker", speaker);
        // The audio settings ask for WAV, 16000 Hz and one channel, all as strings inside the JSON
        // payload.
        payloadMap.put("audio_config.format", "wav");
        payloadMap.put("audio_config.sample_rate", "16000");
        payloadMap.put("audio_config.channel", "1");
        //文件base64
        String base64Str = "";
        try {
            // A read or encode failure is rethrown unchecked instead of reaching the callback.
            base64Str = FileUtil.encodeFile(voiceFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //其他参数
        HashMap<String, Object> otherMap = new HashMap<>();
        // The payload map is nested as a JSON string inside the outer body, and the outer body is
        // serialized again for the request.
        otherMap.put("payload", JsonUtils.toJson(payloadMap));
        otherMap.put("data", base64Str);
        otherMap.put("namespace", "VoiceConversion");
        // When no key is stored, the body's appkey falls back to a fixed literal, while
        // postVoiceRequest still receives the raw stored key.
        otherMap.put("appkey", AppUtils.isEmpty2(hsKey) ? "YOUR_HS_APP_KEY" : hsKey);
        otherMap.put("token", token);
        //请求
        if (!AppUtils.isEmpty2(base64Str)) {
            VoiceConversionApi.postVoiceRequest(token, hsKey, JsonUtils.toJson(otherMap), callback);
        } else {
            callback.onError("error", "文件异常，请重试", "");
        }
    }

    //获取token并提交文件
    public void requestTokenAndUpload(File voiceFile, ErrorCallback callback) {
        // Rejects a path that is not a regular file, or that is zero bytes long, before any
        // network call.
        if (!voiceFile.isFile() || voiceFile.length() <= 0) {
            callback.onError("error", "录音文件异常，请重试", "");
            return;
        }
        HashMap<String, Object> bodyMap = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getVolcToken(bodyMap))
                .subscribe(new Observer<BaseBean<HSTokenBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HSTokenBean> baseBean) {
                        if (AppUtils.isEmpty2(baseBean) || baseBean.getCode() != 1) {
                            callback.onError("error", baseBean.getMsg() + "", "");
                        } else {
                            // Concatenating with an empty string stores a null token or key as the
                            // text null. The upload then continues with the token from this reply.
                            AppManager.getInstance().getPrefs().putString("APP_HS_TOKEN", baseBean.getData().getToken() + "");
                            AppManager.getInstance().getPrefs().putString("APP_HS_KEY", baseBean.getData().getAppkey() + "");
                            sendSpeechRequest(baseBean.getData().getToken(), voiceFile, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError("error", e.getMessage() + "", "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取开屏支付参数
    public void loadKpPayInfo() {
        HashMap<String, Object> bodyMap = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getOpenPayConfig(bodyMap))
                .subscribe(new Observer<BaseBean<KPPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<KPPayBean> baseBean) {
                        // On success the config is kept for pay and also posted so the screen can
                        // show it.
                        if (AppUtils.isEmpty2(baseBean) || baseBean.getCode() != 1 || baseBean.getData() == null) {
                            ToastUtils.showToast("" + baseBean.getMsg());
                            return;
                        }
                        kpPayBean = baseBean.getData();
                        kpPayEvent.postValue(baseBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //播放视频
    public void playVideo(CustomVideoView videoView, Context context, String url) {
        // The video plays from the URL the application proxy returns for the given address. The
        // view is kept so the completion listener can restart it.
        videoPath = BaseApplication.getProxy().getProxyUrl(url);
        this.videoView = videoView;
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                }
                // Each prepare turns sound back on in state and stores the player for
                // updateVolume, togglePlayback and releasePlayer. Looping makes playback repeat.
                volumeOn = true;
                OpenVipActVM.this.mediaPlayer = mediaPlayer;
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        });
        videoView.setFocusable(false);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the stored view is restarted, which is a second way of keeping the
                // video repeating.
                OpenVipActVM.this.videoView.start();
            }
        });
    }

    //修改音量
    public void updateVolume() {
        if (mediaPlayer != null) {
            // Callers flip volumeOn first and then call this to apply full or zero volume on both
            // channels.
            if (volumeOn) {
                mediaPlayer.setVolume(1, 1);
            } else {
                mediaPlayer.setVolume(0, 0);
            }
        }
    }

    public void releasePlayer() {
        // Exceptions are swallowed. If stop throws, release and the null reset are both skipped.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception ignored) {

        }
    }

    //同步用户信息
    public void syncUserInfo() {
        // A logged-in user with a stored access token gets a profile refresh. Anyone else is
        // signed in as a guest and saved with the login state youke.
        if (AppUtils.isLoggedIn() && !AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getAccessToken())) {
            HashMap<String, Object> bodyMap = new HashMap<>();
            ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getUserInfo(bodyMap))
                    .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<UserInfoBean> baseBean) {
                            if (AppUtils.isEmpty2(baseBean) || baseBean.getCode() != 1 || baseBean.getData() == null) {
                                ToastUtils.showToast("" + baseBean.getMsg());
                                return;
                            }
                            AppManager.getInstance().getPrefs().saveUser(baseBean.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast("" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            HashMap<String, Object> bodyMap = new HashMap<>();
            //获取游客令牌
            ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.loginGuest(bodyMap))
                    .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<UserInfoBean> baseBean) {
                            if (AppUtils.isEmpty2(baseBean) || baseBean.getCode() != 1 || baseBean.getData() == null) {
                                ToastUtils.showToast("" + baseBean.getMsg());
                                return;
                            }
                            AppManager.getInstance().getPrefs().saveLoginState("youke");
                            AppManager.getInstance().getPrefs().saveUser(baseBean.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast("" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //暂停或恢复播放
    public void togglePlayback(boolean resume) {
        if (mediaPlayer != null) {
            // true starts only a player that is not playing, and false pauses only a playing one,
            // so repeated calls change nothing.
            if (resume) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

}
