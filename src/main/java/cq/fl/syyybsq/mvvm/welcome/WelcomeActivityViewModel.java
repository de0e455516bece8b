/*
 * The start flow runs fetchAppAuthority first, and a response to it chains into fetchAppConfig. A
 * failure at either step still posts showAdEvent, so the screen can move on without config.
 * configReadyEvent fires only after a valid config and its ad switches are saved to the shared
 * prefs, which other code such as AppUtils reads later. checkAppVersion and navigateToMain stand
 * apart from this chain, and the screen calls them; navigateToMain uses the stored config to
 * choose a route.
 */
package cq.fl.syyybsq.mvvm.welcome;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.AppAuthorityBean;
import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.bean.AppVersionBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.dialog.VersionUpDialog;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import java.util.HashMap;

import app.api.ApiService;
import app.base.AppManager;
import app.net.rx.ApiTransformer;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The start flow behind the launcher: asks the backend for the app's authority and config, tells
 * the screen when the config is ready ("success", the config and its ad switches stored) and when the
 * splash step may run ("show"),
 * checks for a new version, and opens the main screen.
 */
public class WelcomeActivityViewModel extends BaseViewModel {
    /**
     * The screen sets this field; navigateToMain finishes it when it is not null, while
     * checkAppVersion uses the activity passed to it instead.
     */
    public Activity activity;
    public final SingleLiveEvent<String> configReadyEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> showAdEvent = new SingleLiveEvent<>();
    public VersionUpDialog versionDialog;

    public WelcomeActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the service from the shared RetrofitClient each time a request starts.
     */
    private ApiService api() {
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    public void fetchAppAuthority() {
        AppPreferences prefs = AppManager.getInstance().getPrefs();
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", prefs.getString("APP_CHANNEL"));
        map.put("device_id", prefs.getDeviceId());
        // The request sends the stored channel, device id and access token.
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api().getAuthority(map, prefs.getAccessToken()))
                .subscribe(new Observer<BaseBean<AppAuthorityBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AppAuthorityBean> bean) {
                        // The authority body is ignored; any response only starts the config
                        // request, so config is never fetched before authority answers.
                        fetchAppConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the config step is skipped, and "show" still lets the screen
                        // continue.
                        ToastUtils.showToast("网络异常，请稍后重试");
                        showAdEvent.postValue("show");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void fetchAppConfig() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api().getAppConfig(map))
                .subscribe(new Observer<BaseBean<AppConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AppConfigBean> bean) {
                        // A config is used only when the code is 1 and data is present; otherwise
                        // nothing is saved and no "success" is posted, but "show" is still posted
                        // below.
                        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                            AppConfigBean config = bean.getData();
                            AppPreferences prefs = AppManager.getInstance().getPrefs();
                            prefs.saveSysConfig(config);
                            // the ad switches that AppUtils reads
                            prefs.putBoolean("SHOW_AD", "1".equals(config.getAd()));
                            // Each switch is true only when the field is exactly "1"; a null or
                            // "0" field gives false.
                            prefs.putBoolean("IS_CSJ_JH", "1".equals(config.getIs_csj_jh()));
                            prefs.putBoolean("AD_BTN_OPEN", "1".equals(config.getXnadbtn()));
                            try {
                                // A value such as "30" is stored as 30, while a null or
                                // non-numeric value like "abc" makes parseInt throw and stores 50
                                // instead; the range is not checked.
                                prefs.putInt("AD_BTN_PROBABILITY", Integer.parseInt(config.getAdbtn_probability()));
                            } catch (NumberFormatException e) {
                                prefs.putInt("AD_BTN_PROBABILITY", 50);
                            }
                            // This is posted before "show", so the stored switches are in place by
                            // the time the splash step is allowed to run.
                            configReadyEvent.postValue("success");
                        }
                        showAdEvent.postValue("show");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("网络异常，请稍后重试");
                        showAdEvent.postValue("show");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void checkAppVersion(Activity activity) {
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api().checkAppVersion(new HashMap<>()))
                .subscribe(new Observer<BaseBean<AppVersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AppVersionBean> bean) {
                        // The dialog appears only when the server marks isUpdate as "1" and the
                        // activity is not finishing; request errors are ignored without a message.
                        if (bean != null && bean.getCode() == 1 && bean.getData() != null
                                && TextUtils.equals("1", bean.getData().getIsUpdate()) && !activity.isFinishing()) {
                            // The callback given to VersionUpDialog only shows a toast saying the
                            // update was cancelled.
                            versionDialog = new VersionUpDialog(activity, bean.getData(), isUpdate -> {
                                ToastUtils.showToast("已取消更新");
                            }).build();
                            versionDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void fetchHuaweiToken() {
        AppUtils.fetchHsToken();
    }

    /**
     * Free users go to the member page first when the config's kpff is "1", as the sign-in page's
     * back rule does; everyone else goes to the main screen.
     */
    public void navigateToMain() {
        // Appending "" turns kpff into a string whatever its type, so 1 and "1" both match while
        // null becomes "null" and fails. Example: kpff "1", not VIP and a free user gives the
        // member page route.
        boolean paywall = "1".equals(AppManager.getInstance().getPrefs().getSysConfig().getKpff() + "")
                && !AppUtils.isVipUser() && AppUtils.isFreeUser();
        // After routing, the welcome activity is finished so that back does not return to it.
        ARouter.getInstance().build(paywall ? "/app/ROUTER_ACT_OPEN_VIP" : "/app/main").navigation();
        if (activity != null) {
            activity.finish();
        }
    }
}
