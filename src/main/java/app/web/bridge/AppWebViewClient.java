/*
 * Decides in shouldOverrideUrlLoading whether a URL stays in the WebView or goes to another app
 * through an ACTION_VIEW intent. onPageFinished reports the page title, the type string given at
 * construction and the URL to the StatusCallback. viewModel and callback may be null and are
 * checked before use.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalmebex.widget.ProgressWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.callback.StatusCallback;
import app.util.ToastUtils;
import cq.fl.syyybsq.web.webact.WebViewModel;

/**
 * 网页加载：http(s) 页面留在本页，weixin:// alipays:// 等交给对应的应用；页面加载完成后把标题报给页面所在的界面。
 */
public class AppWebViewClient extends WebViewClient {
    public final Activity activity;
    public final WebViewModel viewModel;
    public final ProgressWebView webView;
    public final StatusCallback callback;
    public final String type;

    public AppWebViewClient(Activity activity, WebViewModel viewModel, ProgressWebView webView, StatusCallback callback, String type) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.webView = webView;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Null and http(s) URLs return false, so the WebView loads them itself.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // 跳到支付应用的订单，回到页面时检查支付结果
            if (viewModel != null && (url.startsWith("weixin://") || url.startsWith("alipays://"))) viewModel.isAppPay = false;
        } catch (Exception e) {
            // No app handling the scheme makes startActivity throw; the toast is shown instead.
            ToastUtils.showToast("未安装对应的应用");
        }
        // True is returned even after a failed start, so the WebView never tries to load the
        // scheme.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A title found inside the URL is skipped; for example, a page whose title is just its URL
        // text reports nothing.
        if (callback != null && view.getTitle() != null && !url.contains(view.getTitle())) {
            callback.onStatus(view.getTitle(), type, url);
        }
    }
}
