/*
 * Stores app state in two private SharedPreferences files named after the package. A session file
 * holds the user, tokens, login state and VIP state. A _Forever file holds values saveUser never
 * clears, such as the base URL, system config, OAID, device id and last login type. Objects are
 * kept as JSON through JsonUtils. Every write uses apply, so it is queued rather than written at
 * once. The user and config readers return default objects instead of null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.umeng.commonsdk.UMConfigure;

import app.base.AppManager;
import app.model.KeyValue;

import org.greenrobot.eventbus.EventBus;

public class AppPreferences {

    public final SharedPreferences prefs;
    public final SharedPreferences foreverPrefs;
    public String prefsName;

    public final Gson gson = JsonUtils.gsonBuilder.create();
    /**
     * Each key belongs to one file: user id, user info, both tokens, login state and VIP state
     * live in prefs; OAID, base URL, device id, system config, release state, last login type and
     * system state live in foreverPrefs.
     */
    private static final String APP_USER_INFO = "APP_USER_INFO";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String APP_USER_ID = "APP_USER_ID";
    private static final String APP_OA_ID = "APP_OA_ID";
    private static final String APP_BASE_URL = "APP_BASE_URL";
    private static final String APP_DEVICE_ID = "APP_DEVICE_ID";
    private static final String APP_SYS_CONFIG = "APP_SYS_CONFIG";
    private static final String APP_RELEASE_STATE = "APP_RELEASE_STATE";
    private final static String SP_KEY_VIP_STATE = "VIP_STATE";
    private final static String USER_TOKEN = "USER_TOKEN";

    private final static String SP_KEY_LOGIN_STATE = "LOGIN_STATE";
    private final static String BEFORE_LOGIN_TYPE = "BEFORE_LOGIN_TYPE";
    public static final String SP_KEY_SYS_STATE = "key_sp_sys_state";


    public AppPreferences(Context context) {
        prefsName = context.getPackageName() + "_preferences";
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        foreverPrefs = context.getSharedPreferences(context.getPackageName() + "_Forever", Context.MODE_PRIVATE);
    }

    public void putForeverBoolean(String key, boolean value) {
        foreverPrefs.edit().putBoolean(key, value).apply();
    }

    public int getForeverInt(String key, int defValue) {
        return foreverPrefs.getInt(key, defValue);
    }

    public void putForeverInt(String key, int value) {
        foreverPrefs.edit().putInt(key, value).apply();
    }

    public String getForeverString(String key) {
        return foreverPrefs.getString(key, "") + "";
    }

    public void putForeverString(String key, String value) {
        foreverPrefs.edit().putString(key, value).apply();
    }

    public boolean getForeverBoolean(String key, boolean value) {
        return foreverPrefs.getBoolean(key, value);
    }

    public void putInt(final String key, final int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(final String key, final int value) {
        return prefs.getInt(key, value);
    }

    public String getString(final String key) {
        return prefs.getString(key, "") + "";
    }

    public String getString(final String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(final String key, final String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(final String key, final boolean value) {
        return prefs.getBoolean(key, value);
    }

    public void putBoolean(final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /***
     * 存储登录类型
     */
    public void saveLoginState(String loginState) {
        // Written to both files: getLoginState reads the session copy, while the forever copy
        // under BEFORE_LOGIN_TYPE is left alone by saveUser.
        putForeverString(BEFORE_LOGIN_TYPE, loginState);
        putString(SP_KEY_LOGIN_STATE, loginState);
    }

    public void saveReleaseState(String loginState) {
        putForeverString(APP_RELEASE_STATE, loginState);
    }

    /**
     * 保存系统配置
     */
    public void saveSysConfig(AppConfigBean sysConfig) {
        // An empty config is ignored, so neither the base URL nor the stored config changes.
        if (AppUtils.isEmpty2(sysConfig))
            return;
        // The config's baseacturl becomes the value getBaseUrl returns.
        saveBaseUrl(sysConfig.getBaseacturl());
        putForeverString(APP_SYS_CONFIG, JsonUtils.toJson(sysConfig));
    }

    /***
     * 存储系统状态
     */
    public void saveSysState(String sysState) {
        foreverPrefs.edit().putString(SP_KEY_SYS_STATE, sysState).apply();
    }

    /**
     * 保存接口用户信息↓↓↓
     */
    public void saveUser(UserInfoBean user) {
        //用户未登录
        if (user == null || AppUtils.isEmpty2(user.getIsVip())) {
            // A null user or an empty isVip is treated as logged out: ids, tokens and user JSON
            // are blanked and the VIP state is set to 0.
            putString(APP_USER_ID, "");
            putString(APP_USER_INFO, "");
            putString(USER_TOKEN, "");
            putString(ACCESS_TOKEN, "");
            saveVipState("0");
            return;
        }
        //用户登录成功
        if (!AppUtils.isVipUser() && "1".equals(user.getIsVip()))
            EventBus.getDefault().post(new KeyValue("changeMain", "openVip"));//由非会员变会员需要刷新当前
        // The changeMain/openVip event above fires only when isVipUser is false and the new isVip
        // is "1", and it is posted before the new VIP state is saved below.
        putString(APP_USER_ID, user.getUserId());
        String tokenvv = user.getTokenvv();
        // tokenvv and token are stored under separate keys; getAccessToken returns the token one.
        putString(USER_TOKEN, tokenvv);
        String token = user.getToken();
        putString(ACCESS_TOKEN, token);
        String toJson = JsonUtils.toJson(user);
        putString(APP_USER_INFO, toJson);
        String isVip = "" + user.getIsVip();
        saveVipState(isVip);
    }

    public void saveVipState(String vipState) {
        prefs.edit().putString(SP_KEY_VIP_STATE, vipState).apply();
    }

    public String getOaid() {
        String oaId = foreverPrefs.getString(APP_OA_ID, "");
        if (AppUtils.isEmpty2(oaId) || oaId.equals("null")) {
            // With no usable OAID stored, asks UMConfigure for one asynchronously; this call still
            // returns the empty or "null" value, and the fetched id reaches later calls through
            // saveOaId.
            UMConfigure.getOaid(AppManager.getInstance().getContext(), id -> onOaidReceived(id));
        }
        return oaId;
    }

    private void onOaidReceived(String id) {
        saveOaId(id);
    }

    public String getBaseUrl() {
        // Falls back to a fixed default until saveBaseUrl or saveSysConfig stores a value.
        return foreverPrefs.getString(APP_BASE_URL, "http://api.example/") + "";
    }

    public String getDeviceId() {
        return foreverPrefs.getString(APP_DEVICE_ID, "") + "";
    }

    public String getLoginState() {
        return getString(SP_KEY_LOGIN_STATE);
    }

    public String getReleaseState() {
        return getForeverString(APP_RELEASE_STATE);
    }

    public AppConfigBean getSysConfig() {
        String json = getForeverString(APP_SYS_CONFIG);
        // No stored JSON, or JSON that parses to an empty bean, yields a new AppConfigBean rather
        // than null.
        if (!AppUtils.isEmpty2(json)) {
            AppConfigBean sysConfig = JsonUtils.fromJson(json, AppConfigBean.class);
            if (!AppUtils.isEmpty2(sysConfig))
                return sysConfig;
            return new AppConfigBean();
        }
        return new AppConfigBean();
    }

    public String getSysState() {
        return foreverPrefs.getString(SP_KEY_SYS_STATE, "") + "";
    }

    public String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    public String getUserId() {
        return prefs.getString(APP_USER_ID, "");
    }

    @NonNull
    public UserInfoBean getUserInfo() {
        // Read from the session file, so after saveUser blanks it this returns the default
        // logged-out user.
        String json = getString(APP_USER_INFO);
        if (!AppUtils.isEmpty2(json)) {
            UserInfoBean user = JsonUtils.fromJson(json, UserInfoBean.class);
            if (AppUtils.isEmpty2(user)) {
                return createDefaultUser();
            }
            return user;
        }
        return createDefaultUser();
    }

    public UserInfoBean createDefaultUser() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("");
        user.setNick("未登录");
        user.setHeading("");
        user.setIsbind("");
        user.setToken("");
        user.setTokenvv("");
        user.setVipStatus("最先破解免费分享");
        user.setExpTime("最先破解免费分享");
        user.setIsVip("0");
        user.setSvip("0");
        user.setVip("0");
        // Building the placeholder also writes VIP state 0, so getUserInfo with no stored user
        // resets the saved VIP state.
        saveVipState("0");
        return user;
    }

    public String getVipState() {
        // Defaults to "0" when no VIP state has been saved.
        return prefs.getString(SP_KEY_VIP_STATE, "0") + "";
    }

    public void saveOaId(String oaId) {
        // Empty values and the literal text "null" are skipped, so a failed lookup never
        // overwrites a stored OAID.
        if (!AppUtils.isEmpty2(oaId) && !oaId.equals("null"))
            foreverPrefs.edit().putString(APP_OA_ID, oaId).apply();
    }

    public void saveBaseUrl(String baseUrl) {
        foreverPrefs.edit().putString(APP_BASE_URL, baseUrl).apply();
    }

    public void saveDeviceId(String deviceId) {
        foreverPrefs.edit().putString(APP_DEVICE_ID, deviceId).apply();
    }
}
