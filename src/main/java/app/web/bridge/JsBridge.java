/*
 * Exposes methods that page JavaScript can call on the web view and turns each call into a host
 * event. Most methods post to the web view's UI thread and then call ErrorCallback.onError with an
 * action tag as the third argument, such as "close", "pay", "openUrl" or "recharge". The first two
 * arguments carry that action's data. Two methods open the lottery task route through ARouter, and
 * youmeng reports analytics events. Each send helper checks the callback for null first, so a
 * bridge built with a null callback only logs, routes and reports.
 */
package app.web.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalmebex.widget.ProgressWebView;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;

import com.alibaba.android.arouter.launcher.ARouter;

//Js交互桥接
public class JsBridge {
    public final Activity activity;
    public final ProgressWebView webView;
    /**
     * May be null; every send helper and the direct back/refresh calls check it first, and the
     * third onError argument names the action.
     */
    public final ErrorCallback callback;

    public JsBridge(Activity activity, ProgressWebView webView, ErrorCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
    }

    @JavascriptInterface
    public void back() {
        Log.d("AppJSInterface", "back");
        // Unlike most methods here, this calls the callback directly on the thread that delivers
        // JavaScript calls, not on the UI thread.
        if (callback != null) callback.onError("", "", "back");
    }

    @JavascriptInterface
    public void backJS() {
        Log.d("AppJSInterface", "backJS");
        // JavascriptInterface methods run off the UI thread, so post moves the host work onto it.
        webView.post(this::sendCloseNotice);
    }

    private void sendCloseNotice() {
        // Puts "close" in all three arguments, while the dismiss, exit and goBack helpers send
        // "close" only as the tag.
        if (callback != null) callback.onError("close", "close", "close");
    }

    @JavascriptInterface
    public void backNext() {
        Log.d("AppJSInterface", "backNext");
        webView.post(this::sendBackNext);
    }

    @JavascriptInterface
    public void captcha(String msg) {
        Log.d("AppJSInterface", "captcha=msg=" + msg);
        // msg is only logged; the host receives the same "close" tag that exit and goBack send.
        webView.post(this::sendDismiss);
    }

    @JavascriptInterface
    public void chbvsfull(String money) {
        Log.d("chbvsfull", money + "");
        // The money string is passed through unparsed as the second argument under the "pay" tag.
        webView.post(() -> sendPay(money));
    }

    @JavascriptInterface
    public void close(int cantalk) {
        Log.d("AppJSInterface", "close");
        // The cantalk argument is not read; a JavaScript close call reaches the host as
        // "goToLogin".
        webView.post(this::sendGoToLogin);
    }

    @JavascriptInterface
    public void contact() {
        Log.d("AppJSInterface", "contact");
        webView.post(this::sendContact);
    }

    @JavascriptInterface
    public void doLotteryTask(String type, String name) {
        Log.d("AppJSInterface", "doLotteryTask==" + type + "===" + name);
        webView.post(() -> sendLotteryTask(type, name));
    }


    //跳转抽奖任务页面
    @JavascriptInterface
    public void doTask() {
        Log.d("AppJSInterface", "doTask");
        // Same route as goLottery; only showPop differs, "1" here and "0" there.
        webView.post(() -> ARouter.getInstance().build("/app/ROUTER_ACT_LOTTERY_TASK")
                .withString("showPop", "1")
                .navigation());
    }

    @JavascriptInterface
    public void exit() {
        Log.d("AppJSInterface", "close");
        webView.post(this::sendExit);
    }

    @JavascriptInterface
    public void goBack() {
        Log.d("AppJSInterface", "close");
        webView.post(this::sendGoBack);
    }

    //跳转抽奖任务页面
    @JavascriptInterface
    public void goLottery() {
        Log.d("AppJSInterface", "goLottery");
        webView.post(() -> ARouter.getInstance().build("/app/ROUTER_ACT_LOTTERY_TASK")
                .withString("showPop", "0")
                .navigation());
    }

    @JavascriptInterface
    public void openPub() {
        Log.d("AppJSInterface", "openPub");
        webView.post(this::sendOpenPub);
    }

    @JavascriptInterface
    public void openUrl(String url, String title) {
        Log.d("AppJSInterface", "openUrl=" + url + "==" + title);
        webView.post(() -> sendOpenUrl(url, title));
    }

    @JavascriptInterface
    public void openurl(String a, String b) {
        // Only the second argument is used, as the URL; the title sent is empty.
        webView.post(() -> sendOpenUrlSimple(b));
    }

    private void sendOpenUrlSimple(String url) {
        if (callback != null) {
            if (!(url + "").startsWith("http")) url = AppManager.getInstance().getPrefs().getBaseUrl() + url;
            callback.onError(url, "", "openUrl");
        }
    }

    private void sendOpenUrl(String url, String title) {
        if (callback != null) {
            if (!(url + "").startsWith("http")) url = AppManager.getInstance().getPrefs().getBaseUrl() + url;
            callback.onError(url, title, "openUrl");
        }
    }

    @JavascriptInterface
    public void openwebact(String a, String b, String c) {
        // The second argument becomes the URL and the third the title; the first is dropped.
        webView.post(() -> sendOpenWebAct(b, c));
    }

    private void sendOpenWebAct(String url, String title) {
        if (callback != null) {
            if (!(url + "").startsWith("http")) url = AppManager.getInstance().getPrefs().getBaseUrl() + url;
            callback.onError(url, title, "openwebact");
        }
    }

    @JavascriptInterface
    public void recharge(String a, String b, String c, String d) {
        // c is dropped, and b and d are joined: b="10", d="x" gives "10==x" as the second
        // argument.
        webView.post(() -> sendRecharge(a, b, d));
    }

    @JavascriptInterface
    public void recharge_web(String a, String b, String c) {
        webView.post(() -> sendRechargeWeb(a, b));
    }

    private void sendRechargeWeb(String a, String b) {
        if (callback != null) callback.onError(a, b, "recharge_web");
    }

    private void sendRecharge(String a, String b, String c) {
        if (callback != null) callback.onError(a, b + "==" + c, "recharge");
    }

    @JavascriptInterface
    public void refresh() {
        // Not posted, so the callback runs on the JavaScript thread.
        if (callback != null) callback.onError("", "", "refresh");
    }

    @JavascriptInterface
    public void reload() {
        webView.post(this::sendReload);
    }

    private void sendReload() {
        if (callback != null) callback.onError("", "", "reload");
    }

    /**
     * 确定兑付
     */
    @JavascriptInterface
    public void sureExchange(String amount) {
        Log.d("AppJSInterface", "sureExchange");
        webView.post(() -> sendSureExchange(amount));
    }

    private void sendSureExchange(String amount) {
        if (callback != null) callback.onError("sureExchange", amount, "sureExchange");
    }

    @JavascriptInterface
    public void youmeng(String eventId) {
        webView.post(() -> {
            // Empty ids are ignored; "vip_9999_click" is also saved under the "youmeng_key"
            // preference before being reported like any other id.
            if (!AppUtils.isEmpty2(eventId)) {
                if (eventId.equals("vip_9999_click")) {
                    AppManager.getInstance().getPrefs().putString("youmeng_key", "vip_9999_click");
                    AppUtils.reportEvent(eventId);
                } else AppUtils.reportEvent(eventId);
            }
        });
    }

    private void sendDismiss() {
        if (callback != null) callback.onError("", "", "close");
    }

    private void sendPay(String money) {
        if (callback != null) callback.onError("pay", money, "pay");
    }

    private void sendGoToLogin() {
        if (callback != null) callback.onError("", "", "goToLogin");
    }

    private void sendBackNext() {
        if (callback != null) callback.onError("", "", "backNext");
    }

    private void sendContact() {
        if (callback != null) callback.onError("", "", "contact");
    }

    private void sendLotteryTask(String type, String name) {
        // Concatenating with "" turns a null type into "null", while name passes through as it is.
        if (callback != null) callback.onError(type + "", name, "doLotteryTask");
    }

    private void sendExit() {
        if (callback != null) callback.onError("", "", "close");
    }

    private void sendGoBack() {
        if (callback != null) callback.onError("", "", "close");
    }

    private void sendOpenPub() {
        if (callback != null) callback.onError("", "", "openPub");
    }
}
