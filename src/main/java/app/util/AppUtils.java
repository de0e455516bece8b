/*
 * Static helpers that read flags and user state from the app-wide preferences held by AppManager,
 * gate features on them, and fire background API calls whose results are written back into the
 * same preferences. The membership checks build on each other: isFreeUser reads the stored VIP
 * state, isVipUser and isAdBtnOpen depend on it, and the icon and ad checks combine those. Device
 * identifiers are gathered only after the stored privacy-agreement flag is set, then cached as
 * JSON under DEVICE_INFO, which getDeviceInfo returns instead of rebuilding. Two click throttles
 * keep their last accepted timestamps in static fields that synchronized methods update under the
 * class lock.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jalmebex.libcore.bean.BSQIconBean;
import com.jalmebex.libcore.bean.BannerBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.HSTokenBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.umeng.analytics.MobclickAgent;

import app.base.AppManager;
import app.api.ApiService;
import app.net.rx.ApiTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppUtils {
    /**
     * Time of the last call accepted by isRepeatWithin, shared by every caller of it and of
     * isRepeatClick, so an accepted click anywhere blocks the next one anywhere within the window.
     */
    public static long lastThrottleTime;
    /**
     * Separate timestamp used only by isQuickRepeat, so its 700 ms window does not interact with
     * the isRepeatWithin throttle.
     */
    public static long lastClickTime;

    /**
     * Users whose stored VIP state is not "0" always get false; only free users see the stored
     * AD_BTN_OPEN flag, which defaults to off.
     */
    public static boolean isAdBtnOpen(){
        if(AppUtils.isFreeUser()){
            return AppManager.getInstance().getPrefs().getBoolean("AD_BTN_OPEN", false);
        }
        return false;
    }

    public static boolean isOppoChannel(){
        // Prefixing "" turns a null channel into "null", so the check never throws and a missing
        // channel simply fails to match.
        return ("" + AppManager.getInstance().getPrefs().getString("APP_CHANNEL")).contains("oppo");
    }

    /**
     * Walks every installed package looking for an exact package-name match; what
     * getInstalledPackages returns depends on the platform's package-visibility rules.
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * is hit of ad probability
     * @return boolean
     */
    public static boolean isAdProbabilityHit(){
        // Percentage chance out of 100, defaulting to 50 when never stored.
        int probability = AppManager.getInstance().getPrefs().getInt("AD_BTN_PROBABILITY", 50);
        // nextInt(100) yields 0 to 99, so with probability 50 the values 0 to 49 hit and about
        // half the calls return true; 0 never hits and 100 or more always hits, provided the ad
        // button is open.
        return isAdBtnOpen() && probability > new Random().nextInt(100);
    }

    /**
     * is vip user can use app normal
     * @return true:can
     */
    public static boolean isVipUser(){
        // Any user not classed as free counts as VIP with no further check; for a free user the
        // result rests on the stored VIP state equalling "1".
        if(AppUtils.isFreeUser()){
            return ("" + AppManager.getInstance().getPrefs().getVipState()).equals("1");
        }else {
            return true;
        }
    }

    /**
     * Same full package scan as isQqInstalled, with a different package name.
     */
    public static boolean isWechatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int px2dp(int pixelValue) {
        // Density is pixels per dp, so dividing converts; adding 0.5 before the int cast rounds to
        // nearest, e.g. 50 px at density 3.0 gives 16.67 + 0.5 = 17.17, cast to 17.
        float scale = AppManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (pixelValue / scale + 0.5f);
    }

    /**
     * Fire-and-forget profile request: on a success response the profile is handed to saveUser,
     * and any failure is dropped silently.
     */
    public static void fetchUserInfo(){
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        Map<String, Object> params = new HashMap();
        ApiTransformer.applyWithToken(AppManager.getInstance().getContext(),
                service.getUserInfo(params))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> baseBean) {
                        // Code 1 is the only success code checked; any other code or a missing
                        // data payload leaves the stored user data untouched.
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1 && baseBean.getData() != null) {
                            UserInfoBean userInfoBean = baseBean.getData();
                            AppManager.getInstance().getPrefs().saveUser(userInfoBean);
                        }
                    }

                    // Network and parse failures are swallowed, so whatever user was stored before
                    // stays in place.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes freshly collected device info into DEVICE_INFO, overwriting any cached copy; unlike
     * getDeviceInfo it does not include the bd-vid field.
     */
    public static void uploadDeviceInfo(){
        // Nothing is collected or stored until the user has agreed to the privacy terms.
        if(!isPrivacyAgreed()){
            return;
        }
        Map<String, String> deviceInfo = new HashMap<>();
        // Channels listed in isSupportedChannel read every identifier; other channels read OAID,
        // device id and IPv6 directly and put MAC, IMEI and Android ID behind a further agreement
        // check.
        if(isSupportedChannel()) {
            if (isPrivacyAgreed()) {
                deviceInfo.put("oaid", DeviceId.getOaid());
                deviceInfo.put("mac", com.blankj.utilcode.util.DeviceUtils.getMacAddress());
                deviceInfo.put("imei", DeviceId.getImei(AppManager.getInstance().getContext()));
                deviceInfo.put("aid", com.blankj.utilcode.util.DeviceUtils.getAndroidID());
                deviceInfo.put("deviceid", DeviceId.getDeviceId(AppManager.getInstance().getContext()));
                deviceInfo.put("ipv6", DeviceId.getIpv6Address());
            } else {
                deviceInfo.put("oaid", "");
                deviceInfo.put("mac", "");
                deviceInfo.put("imei", "");
                deviceInfo.put("aid", "");
                deviceInfo.put("deviceid", "");
                deviceInfo.put("ipv6", "");
            }
        }else{
            deviceInfo.put("oaid", DeviceId.getOaid());
            deviceInfo.put("mac", isPrivacyAgreed() ? com.blankj.utilcode.util.DeviceUtils.getMacAddress():"");
            deviceInfo.put("imei", isPrivacyAgreed() ? DeviceId.getImei(AppManager.getInstance().getContext()):"");
            deviceInfo.put("aid", isPrivacyAgreed() ? com.blankj.utilcode.util.DeviceUtils.getAndroidID() : "");
            deviceInfo.put("deviceid", DeviceId.getDeviceId(AppManager.getInstance().getContext()));
            deviceInfo.put("ipv6", DeviceId.getIpv6Address());
        }
        // SDK level and the brand and model joined by "=" are added whatever the channel.
        deviceInfo.put("AndroidVersion", String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo.put("os", Build.BRAND + "=" + Build.MODEL);
        // Stored as JSON so getDeviceInfo can return it as-is without collecting again.
        AppManager.getInstance().getPrefs().putString("DEVICE_INFO", JsonUtils.toJson(deviceInfo));
    }

    /**
     * Reports a category key action with the token attached; the response and any error are
     * ignored, so callers get no feedback.
     */
    public static void reportCategory(String category){
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("cate", category);
        ApiTransformer.applyWithToken(AppManager.getInstance().getContext(),
                service.reportKeyAction(params))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The margins are in pixels, as setMargins takes them. Nothing happens when the layout params
     * are not margin params.
     */
    public static void setViewMargins(View view, int leftMarginPx, int topMarginPx, int rightMarginPx, int bottomMarginPx) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams())
                    .setMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx);
            // The new margins take effect only after a layout pass, so one is requested here.
            view.requestLayout();
        }
    }

    public static boolean isShowAd(){
        // Ads stay hidden while the SHOW_AD flag has never been stored.
        return AppManager.getInstance().getPrefs().getBoolean("SHOW_AD", false);
    }

    public static void reportEvent(String action){
        // Events raised before privacy agreement are dropped, not queued.
        if(isPrivacyAgreed()){
            MobclickAgent.onEvent(AppManager.getInstance().getContext(), action);
        }
    }

    public static boolean canUseIcon(BSQIconBean iconBean){
        // Short-circuits left to right: VIP or non-free users, icons whose isvip is not "1" (a
        // null isvip becomes "null"), or a stored BSQ_CAN_USE of "1" each grant use.
        return AppUtils.isVipUser() || !isFreeUser() || !"1".equals("" + iconBean.getIsvip())
                || "1".equals(AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE"));
    }

    public static boolean isLockedIcon(BSQIconBean iconBean){
        // Not the exact negation of canUseIcon: a stored BSQ_CAN_USE of "1" does not unlock the
        // icon here, so both checks can return true for the same icon.
        return !AppUtils.isVipUser() && isFreeUser() && "1".equals("" + iconBean.getIsvip());
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check as hasPermissions, with the parameters in the other order.
     */
    public static boolean hasAllPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null banners and unknown categories do nothing; prefixing "" makes a null category fall to
     * the default case instead of throwing in the switch.
     */
    public static void handleBannerClick(BannerBean bannerBean){
        if(bannerBean != null) {
            switch ("" + bannerBean.getCategory()) {
                case "web": {
                    // The title goes in as both title and type; openWebPage chooses its
                    // destination by type, so a banner whose title matches one of its special
                    // cases opens that page, and nullToEmpty keeps the type non-null for the
                    // switch there.
                    AppUtils.openWebPage(bannerBean.getData(), bannerBean.getTitle(), nullToEmpty(bannerBean.getTitle()));
                }
                break;
                // Task and sign pages need a login; without one the login route opens instead.
                case "task": {
                    if (AppUtils.isLoggedIn()) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ROUTER_ACT_LOTTERY_TASK")
                                .withString("showPop", "0").navigation();
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app_login/login").navigation();
                    }
                }
                break;
                case "sign": {
                    if (AppUtils.isLoggedIn()) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ROUTER_ACT_SIGN").navigation();
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app_login/login").navigation();
                    }
                }
                break;
                case "active_report": {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ROUTER_ACT_ACTIVE_REPORT").navigation();
                }
                break;
                default: {
                }
                break;
            }
        }
    }

    public static String nullToEmpty(String val){
        // Uses isEmpty2, so both null and "" come back as "".
        return isEmpty2(val) ? "":val;
    }

    public static int dp2px(int dipValue) {
        // applyDimension returns a float that the cast truncates, e.g. 10 dp at density 2.75 gives
        // 27.5, cast to 27, whereas px2dp rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, AppManager.getInstance().getContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns "" before privacy agreement; otherwise returns the cached DEVICE_INFO JSON, or
     * builds it like uploadDeviceInfo plus bd-vid and caches it so later calls skip collection.
     */
    public static String getDeviceInfo(){
        if (!AppUtils.isPrivacyAgreed()) {
            return "";
        }
        String deviceInfo = AppManager.getInstance().getPrefs().getString("DEVICE_INFO");
        if(isEmpty2(deviceInfo)){
            Map<String, String> info = new HashMap<>();
            if(isSupportedChannel()) {
                if (isPrivacyAgreed()) {
                    info.put("oaid", DeviceId.getOaid());
                    info.put("mac", com.blankj.utilcode.util.DeviceUtils.getMacAddress());
                    info.put("imei", DeviceId.getImei(AppManager.getInstance().getContext()));
                    info.put("aid", com.blankj.utilcode.util.DeviceUtils.getAndroidID());
                    info.put("deviceid", DeviceId.getDeviceId(AppManager.getInstance().getContext()));
                    info.put("ipv6", DeviceId.getIpv6Address());
                } else {
                    info.put("oaid", "");
                    info.put("mac", "");
                    info.put("imei", "");
                    info.put("aid", "");
                    info.put("deviceid", "");
                    info.put("ipv6", "");
                }
            }else{
                info.put("oaid", DeviceId.getOaid());
                info.put("mac", isPrivacyAgreed() ? com.blankj.utilcode.util.DeviceUtils.getMacAddress() : "");
                info.put("imei", isPrivacyAgreed() ? DeviceId.getImei(AppManager.getInstance().getContext()) : "");
                info.put("aid", isPrivacyAgreed() ? com.blankj.utilcode.util.DeviceUtils.getAndroidID() : "");
                info.put("deviceid", DeviceId.getDeviceId(AppManager.getInstance().getContext()));
                info.put("ipv6", DeviceId.getIpv6Address());
            }
            // If getString returns null, appending "" stores the text "null" rather than a JSON
            // null.
            info.put("bd-vid", AppManager.getInstance().getPrefs().getString("BD_VID") + "");
            info.put("AndroidVersion", String.valueOf(Build.VERSION.SDK_INT));
            info.put("os", Build.BRAND + "=" + Build.MODEL);
            deviceInfo = JsonUtils.toJson(info);
            // Because of this cache, bd-vid is fixed at the first build; a BD_VID stored later
            // only changes the result once uploadDeviceInfo overwrites the cache, and that copy
            // has no bd-vid at all.
            AppManager.getInstance().getPrefs().putString("DEVICE_INFO", deviceInfo);
        }
        return deviceInfo;
    }

    /**
     * get hs token
     */
    public static void fetchHsToken(){
        // Same fire-and-forget pattern as fetchUserInfo; only a code-1 response with data updates
        // the stored token and key, and failures keep the previous values.
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        Map<String, Object> params = new HashMap();
        ApiTransformer.applyWithToken(AppManager.getInstance().getContext(),
                service.getHuaweiToken(params))
                .subscribe(new Observer<BaseBean<HSTokenBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HSTokenBean> baseBean) {
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1 && baseBean.getData() != null) {
                            // Appending "" stores the text "null" when a field is missing, rather
                            // than a null value.
                            AppManager.getInstance().getPrefs().putString("APP_HS_TOKEN", baseBean.getData().getToken() + "");
                            AppManager.getInstance().getPrefs().putString("APP_HS_KEY", baseBean.getData().getAppkey() + "");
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

    public static String getAccountName() {
        String name;
        // The channel wins when non-empty; only a null or empty channel falls back to the stored
        // user id.
        if(AppUtils.isEmpty2(name = AppManager.getInstance().getChannel())){
            name = AppManager.getInstance().getPrefs().getUserId();
        }
        return name;
    }

    /**
     * navigate page to login
     */
    public static void navigateToLogin(){
        // The toast is skipped while the app is in the background (see ToastUtils.showToast), but
        // the navigation still happens.
        ToastUtils.showToast("请登录");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app_login/login")
                .navigation();
    }

    /**
     * open a web page
     * @param url String
     * @param title String
     * @param type String
     */
    public static void openWebPage(String url, String title, String type){
        // A null or empty URL returns before anything is reported or opened.
        if(isEmpty2(url)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("type", type);
        // Prefixing "" keeps these comparisons from throwing on a null type; the events are
        // reported before routing, whichever page then opens.
        if("兑换中心".equals("" + type)) {
            // 兑奖中心按钮点击
            reportEvent("sign_redeem_prizes");
        }
        if("奖励中心".equals("" + type)) {
            // 奖励中心按钮点击
            reportEvent("me_redeem");
        }
        // Only two types get dedicated pages; every other type, including the two reported above,
        // opens the generic web page with the bundle.
        switch (type){
            case "视频教程":{
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ROUTER_ACT_VIDEO_TEACH").navigation();
            }
            break;
            case "会员中心":{
                // A cancelled account (user id "--") is sent to the support URL from system config
                // instead of the VIP page; the nested call uses type 联系客服, which takes the default
                // route.
                if(AppUtils.isCancelledAccount()){
                    ToastUtils.showToast("账号已注销，请联系客服处理");
                    //open contact page
                    AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getKf(), "联系客服", "联系客服");
                }else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ROUTER_ACT_VIP_WEB").with(bundle).navigation();
                }
            }
            break;
            default:{
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ROUTER_ACT_WEB").with(bundle).navigation();
            }
            break;
        }
    }

    /**
     * is user agreed xy
     * @return boolean
     */
    public static boolean isPrivacyAgreed(){
        // Defaults to false, so the device-info and analytics helpers here stay inactive until
        // agreement is stored.
        return AppManager.getInstance().getPrefs().getBoolean("IS_AGREE_XY", false);
    }

    public static boolean isAlipayInstalled(Context context){
        // Looks for any app that can handle the URI scheme instead of scanning package names;
        // resolution is subject to the platform's package-visibility rules.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * is none vip user
     * @return boolean
     */
    public static boolean isFreeUser(){
        String userType = AppManager.getInstance().getPrefs().getVipState();
        // Only an explicit "0" marks a free user; a null, empty or any other state counts as not
        // free, which isVipUser then treats as VIP.
        return !AppUtils.isEmpty2(userType) && userType.equals("0");
    }

    public static boolean isBaiduChannel(){
        // Prefix match, so any channel name that starts with this text counts.
        return AppManager.getInstance().getPrefs().getString("APP_CHANNEL").startsWith("baidu");
    }

    /**
     * OAID may not be read on this install (OAID_LIMITED from the app config) unless the limit
     * was lifted (OAID_PERMITTED).
     */
    public static boolean isOaidLimited(){
        return AppManager.getInstance().getPrefs().getBoolean("OAID_LIMITED", false);
    }

    public static boolean isOaidPermitted(){
        return AppManager.getInstance().getPrefs().getBoolean("OAID_PERMITTED", false);
    }

    public static boolean isCsjEnabled(){
        return AppManager.getInstance().getPrefs().getBoolean("IS_CSJ_JH", false);
    }

    public static boolean isCancelledAccount(){
        // Prefixing "" makes a null user id compare as "null", so only a stored id of exactly "--"
        // marks the account cancelled.
        return "--".equals("" + AppManager.getInstance().getPrefs().getUserId());
    }

    /**
     * @param object Object
     * @return true when null or empty
     */
    public static boolean isEmpty2(final Object object) {
        if (object == null) {
            return true;
        }
        // Collections, maps and char sequences are empty at size or length 0.
        if (object instanceof Collection) {
            return ((Collection) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map) object).isEmpty();
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        // isArray is checked first so non-array objects skip the nine instanceof tests, which
        // cover Object[] and all eight primitive array types.
        final Class t = object.getClass();
        if (t.isArray()) {
            if (object instanceof Object[]) {
                return ((Object[]) object).length == 0;
            }
            if (object instanceof int[]) {
                return ((int[]) object).length == 0;
            }
            if (object instanceof long[]) {
                return ((long[]) object).length == 0;
            }
            if (object instanceof short[]) {
                return ((short[]) object).length == 0;
            }
            if (object instanceof double[]) {
                return ((double[]) object).length == 0;
            }
            if (object instanceof float[]) {
                return ((float[]) object).length == 0;
            }
            if (object instanceof boolean[]) {
                return ((boolean[]) object).length == 0;
            }
            if (object instanceof char[]) {
                return ((char[]) object).length == 0;
            }
            if (object instanceof byte[]) {
                return ((byte[]) object).length == 0;
            }
        }
        // Any other object, such as a number or a bean, is never empty.
        return false;
    }

    public synchronized static boolean isRepeatClick() {
        // 400 ms window sharing lastThrottleTime with direct isRepeatWithin callers.
        return isRepeatWithin(400);
    }

    /**
     * 防连击效果
     */
    public synchronized static boolean isRepeatWithin(long times) {
        long now = System.currentTimeMillis();
        // A rejected call leaves the timestamp alone, so the window runs from the last accepted
        // click: with times 400, clicks at t, t+300 and t+450 ms return false, true, false.
        if (now - lastThrottleTime < times) {
            return true;
        }
        lastThrottleTime = now;
        return false;
    }

    public synchronized static boolean isQuickRepeat() {
        long now = System.currentTimeMillis();
        // Fixed 700 ms window with its own timestamp, using the same accept-and-reject rule as
        // isRepeatWithin.
        if (now - lastClickTime < 700) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isHuaweiChannel(){
        String channel = "" + AppManager.getInstance().getPrefs().getString("APP_CHANNEL");
        // Substring match for the first name, exact match for "honour"; a null channel becomes
        // "null" and matches neither.
        return channel.contains("huawei") || "honour".equals(channel);
    }

    public static boolean isSupportedChannel(){
        // Exact match against nine channel names; any other value, including a name with an added
        // suffix, returns false.
        switch (AppManager.getInstance().getPrefs().getString("APP_CHANNEL")){
            case "xiaomi":
            case "huawei2":
            case "huawei3":
            case "huawei":
            case "baidu":
            case "x360":
            case "vivo":
            case "yingyongbao":
            case "oppo":{
                return true;
            }
        }
        return false;
    }

    public static boolean isLoggedIn(){
        String loginStatus = AppManager.getInstance().getPrefs().getLoginState();
        // Logged in only when the stored login state is non-empty and not "loginOut" and an access
        // token is also stored; losing either one makes this return false.
        return !AppUtils.isEmpty2(loginStatus) && !"loginOut".equals("" + loginStatus) && !AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getAccessToken());
    }
}
