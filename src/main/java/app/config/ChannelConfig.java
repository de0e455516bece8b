/*
 * Looks up a configuration string for the channel saved under APP_CHANNEL in persistent
 * preferences. Three channel names share one set of values, and every other channel, including an
 * unrecognised one, falls back to the default set. A key missing from the chosen set yields an
 * empty string rather than null.
 */
package app.config;

import app.base.AppManager;

/**
 * 此处记录app的渠道配置
 */
public class ChannelConfig {

    public static String getChannelConfig(String configName) {
        String channel = AppManager.getInstance().getPrefs().getForeverString("APP_CHANNEL");
        // Labels must match exactly, since a switch on a String compares with equals.
        switch (channel) {
            case "fljyyybsq":
            case "jyyybsqdy":
            case "jyyybsqks":
                return getJyConfig(configName);
            default:
                return getDefaultConfig(configName);
        }
    }

    /**
     * 默认的配置文件方案
     */
    public static String getDefaultConfig(String configName) {
        String result = "";
        switch (configName) {
            case "WX_QQSecret":
                result = "YOUR_QQ_SECRET";
                break;
            case "WX_QQ_ID":
                result = "YOUR_QQ_APP_ID";
                break;
            case "WX_APP_ID":
                result = "YOUR_WX_APP_ID";
                break;
            case "WX_AppSecret":
                result = "YOUR_WX_APP_SECRET";
                break;
            case "NET_USER_XY":
                result = "/useragreement";
                break;
            case "NET_YSZC":
                result = "/privacypolicy";
                break;
        }
        return result;
    }

    /**
     * jy渠道的配置文件方案
     */
    public static String getJyConfig(String configName) {
        // Compared with the default set, only WX_APP_ID, WX_AppSecret and the two page paths
        // differ; WX_QQSecret and WX_QQ_ID are the same.
        String result = "";
        switch (configName) {
            case "WX_QQSecret":
                result = "YOUR_QQ_SECRET";
                break;
            case "WX_QQ_ID":
                result = "YOUR_QQ_APP_ID";
                break;
            case "WX_APP_ID":
                result = "YOUR_WX_APP_ID_JY";
                break;
            case "WX_AppSecret":
                result = "YOUR_WX_APP_SECRET_JY";
                break;
            case "NET_USER_XY":
                result = "/useragreement_jy";
                break;
            case "NET_YSZC":
                result = "/privacypolicy_jy";
                break;
        }
        return result;
    }
}
