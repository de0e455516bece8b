/*
 * Exposes methods to JavaScript in a ProgressWebView and turns each call into a string event
 * delivered through ErrorCallback.onError, whose third argument names the action, such as
 * "openUrl", "pay" or "close". Most methods post a private send helper to the WebView so the
 * callback runs on the UI thread, because JavaScript bridge calls arrive on a WebView background
 * thread; back and refresh call the callback directly instead. The URL-opening helpers prefix
 * relative URLs with the base URL from preferences. Every send helper does nothing when the
 * callback is null.
 */
package app.webjs;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalmebex.widget.ProgressWebView;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;

public class JsBridge {
    public final Activity activity;
    /**
     * The view serves as the handler for posting work to the UI thread.
     */
    public final ProgressWebView webView;
    public final ErrorCallback callback;

    public JsBridge(Activity context, ProgressWebView webView, ErrorCallback callback) {
        this.activity = context;
        this.webView = webView;
        this.callback = callback;
    }

    private void sendRecharge(String productId, String amount, String type) {
        if (callback != null) {
            // Amount and type are joined with "==", so "6" and "b" give "6==b".
            callback.onError(productId, amount + "==" + type, "recharge");
        }
    }

    private void sendRechargeWeb(String url, String title) {
        if (callback != null) {
            callback.onError(url, title, "recharge_web");
        }
    }

    private void sendSureExchange(String rawData) {
        if (callback != null) {
            callback.onError("sureExchange", rawData, "sureExchange");
        }
    }


    private void sendCloseAll() {
        if (callback != null) {
            callback.onError("close", "close", "close");
        }
    }

    private void sendBackNext() {
        if (callback != null) {
            callback.onError("", "", "backNext");
        }
    }


    /**
     * Sends the same bare "close" tag as sendExitClose and sendGoBackClose, so captcha, exit and
     * goBack look alike to the callback, while sendCloseAll puts "close" in all three arguments.
     */
    private void sendCaptchaClose() {
        if (callback != null) {
            callback.onError("", "", "close");
        }
    }


    private void sendPay(String rawData) {
        if (callback != null) {
            callback.onError("pay", rawData, "pay");
        }
    }


    private void sendGoToLogin() {
        if (callback != null) {
            callback.onError("", "", "goToLogin");
        }
    }


    private void sendContact() {
        if (callback != null) {
            callback.onError("", "", "contact");
        }
    }


    private void sendLotteryTask(String id, String data) {
        if (callback != null) {
            // Appending "" turns a null id into "null".
            callback.onError(id + "", data, "doLotteryTask");
        }
    }


    private void sendDoTask() {
        if (callback != null) {
            callback.onError("", "", "doTask");
        }
    }


    private void sendExitClose() {
        if (callback != null) {
            callback.onError("", "", "close");
        }
    }


    private void sendGoBackClose() {
        if (callback != null) {
            callback.onError("", "", "close");
        }
    }


    private void sendGoLottery() {
        if (callback != null) {
            callback.onError("", "", "goLottery");
        }
    }


    private void sendOpenPub() {
        if (callback != null) {
            callback.onError("", "", "openPub");
        }
    }


    /**
     * A url not starting with "http" is prefixed with the base url, e.g. "/task" becomes base +
     * "/task". A null url becomes base + "null".
     */
    private void sendOpenUrlPair(String url, String title) {
        if (callback != null) {
            if (!(url + "").startsWith("http")) {
                url = AppManager.getInstance().getPrefs().getBaseUrl() + url;
            }
            callback.onError(url, title, "openUrl");
        }
    }

    /**
     * Resolves relative URLs as in sendOpenUrlPair but always sends an empty title.
     */
    private void sendOpenUrl(String url) {
        if (callback != null) {
            if (!(url + "").startsWith("http")) {
                url = AppManager.getInstance().getPrefs().getBaseUrl() + url;
            }
            callback.onError(url, "", "openUrl");
        }
    }

    /**
     * Resolves URLs the same way, but the event tag is "openwebact" rather than "openUrl".
     */
    private void sendOpenWebAct(String url, String title) {
        if (callback != null) {
            if (!(url + "").startsWith("http")) {
                url = AppManager.getInstance().getPrefs().getBaseUrl() + url;
            }
            callback.onError(url, title, "openwebact");
        }
    }

    private void sendReload() {
        if (callback != null) {
            callback.onError("", "", "reload");
        }
    }

    @JavascriptInterface
    public void back() {
        Log.d("AppJSInterface", "back");
        // Unlike most bridge methods, this runs the callback on the JavaScript bridge thread
        // instead of posting it.
        if (callback != null) {
            callback.onError("", "", "back");
        }
    }

    @JavascriptInterface
    public void backJS() {
        Log.d("AppJSInterface", "backJS");
        // Posting defers the callback until the UI thread processes it, so the JavaScript call
        // returns before the event is handled.
        webView.post(this::sendCloseAll);
    }

    @JavascriptInterface
    public void backNext() {
        Log.d("AppJSInterface", "backNext");
        webView.post(this::sendBackNext);
    }

    @JavascriptInterface
    public void captcha(final String msg) {
        Log.d("AppJSInterface", "captcha=msg=" + msg);
        webView.post(this::sendCaptchaClose);
    }

    /**
     * The revenue string is forwarded unchanged as the second argument of a "pay" event.
     */
    @JavascriptInterface
    public void chbvsfull(String revenue) {
        Log.d("chbvsfull", "" + revenue);
        webView.post(() -> sendPay(revenue));
    }

    @JavascriptInterface
    public void close(int code) {
        Log.d("AppJSInterface", "close");
        // Posts a "goToLogin" event, not a "close" one.
        webView.post(this::sendGoToLogin);
    }

    @JavascriptInterface
    public void contact() {
        Log.d("AppJSInterface", "contact");
        webView.post(this::sendContact);
    }

    @JavascriptInterface
    public void doLotteryTask(String id, String data) {
        Log.d("AppJSInterface", "doLotteryTask");
        webView.post(() -> sendLotteryTask(id, data));
    }

    @JavascriptInterface
    public void doTask() {
        Log.d("AppJSInterface", "doTask");
        webView.post(this::sendDoTask);
    }

    @JavascriptInterface
    public void exit() {
        Log.d("AppJSInterface", "close");
        webView.post(this::sendExitClose);
    }

    @JavascriptInterface
    public void goBack() {
        Log.d("AppJSInterface", "close");
        webView.post(this::sendGoBackClose);
    }

    @JavascriptInterface
    public void goLottery() {
        Log.d("AppJSInterface", "goLottery");
        webView.post(this::sendGoLottery);
    }

    @JavascriptInterface
    public void openPub() {
        Log.d("AppJSInterface", "openPub");
        webView.post(this::sendOpenPub);
    }

    @JavascriptInterface
    public void openUrl(String url, String title) {
        Log.d("AppJSInterface", "openUrl=" + url + "==" + title);
        webView.post(() -> sendOpenUrlPair(url, title));
    }

    @JavascriptInterface
    public void openurl(String title, String url) {
        Log.d("AppJSInterface", "openUrl=" + url);
        webView.post(() -> sendOpenUrl(url));
    }

    @JavascriptInterface
    public void openwebact(String unused, String url, String title) {
        Log.d("AppJSInterface", "openwebact=" + url);
        webView.post(() -> sendOpenWebAct(url, title));
    }

    @JavascriptInterface
    public void recharge(String productId, String amount, String hyName, String type) {
        webView.post(() -> sendRecharge(productId, amount, type));
    }

    @JavascriptInterface
    public void recharge_web(String url, String title, String unused) {
        webView.post(() -> sendRechargeWeb(url, title));
    }

    @JavascriptInterface
    public void refresh() {
        // Like back, this calls the callback directly on the bridge thread.
        if (callback != null) {
            callback.onError("", "", "refresh");
        }
    }

    @JavascriptInterface
    public void reload() {
        webView.post(this::sendReload);
    }

    @JavascriptInterface
    public void sureExchange(String rawData) {
        Log.d("AppJSInterface", "sureExchange");
        webView.post(() -> sendSureExchange(rawData));
    }

    @JavascriptInterface
    public void youmeng(String event) {
        webView.post(() -> {
                    // Events that AppUtils.isEmpty2 treats as empty are skipped. "vip_9999_click"
                    // is also saved under the "youmeng_key" preference before being reported, and
                    // any other event is only reported.
                    if (!AppUtils.isEmpty2(event)) {
                        if (event.equals("vip_9999_click")) {
                            AppManager.getInstance().getPrefs().putString("youmeng_key", "vip_9999_click");
                            AppUtils.reportEvent(event);
                        } else {
                            AppUtils.reportEvent(event);
                        }
                    }
                }
        );
    }
}
