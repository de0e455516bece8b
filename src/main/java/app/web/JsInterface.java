package app.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalmebex.widget.ProgressWebView;

import app.callback.ErrorCallback;

//图片验证码页面的Js交互
public class JsInterface {
    public final ProgressWebView webView;
    public final ErrorCallback callback;

    public JsInterface(ProgressWebView webView, ErrorCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * The page passes the verification result as JSON (token, pointJson); it reaches the callback
     * on the main thread as ("captcha", json, "").
     */
    @JavascriptInterface
    public void captcha(String msg) {
        Log.d("AppJSInterface", "captcha=msg=" + msg);
        webView.post(() -> callback.onError("captcha", msg, ""));
    }

    @JavascriptInterface
    public void close(int type) {
        Log.d("AppJSInterface", "close=" + type);
        webView.post(() -> callback.onError("close", "", ""));
    }
}
