/*
 * Wraps the SDK WebView with a preset configuration, a thin colored bar that tracks page load
 * progress, and hand-off of downloads to other apps. The constructor adds the bar as a child view,
 * applies initSettings, registers itself as the download listener and installs
 * ProgressChromeClient. That client resizes the bar to a fraction of the screen width on the main
 * thread. It shows the bar mid-load only when showProgress is true and hides it at 100.
 * onDownloadStart passes each download URL to another app through a view intent.
 */
package com.jalmebex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jalmebex.libcore.R;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.util.AppUtils;
import app.util.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ProgressWebView extends WebView  implements DownloadListener {

    public View progressBar;
    /**
     * Computed once when the instance is created, so later changes in screen width don't reach the
     * bar.
     */
    public int screenWidth = StatusBarUtils.getDisplayMetrics(getContext()).widthPixels;
    /**
     * Off by default, so the bar is resized but not made visible while loading; it is hidden at
     * 100 either way.
     */
    public boolean showProgress=false;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new View(context);
        progressBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sys));

        addView(progressBar);
        // addView gives the child default layout params, so getLayoutParams is not null here.
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        lp.height = AppUtils.dp2px(0);
        progressBar.setLayoutParams(lp);
        initSettings();
        setDownloadListener(this);
        super.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public final void initSettings() {
                setScrollBarSize(0);// 0为隐藏
                getSettings().setBlockNetworkImage(false);
                getSettings().setPluginsEnabled(true);
                getSettings().setPluginState(WebSettings.PluginState.ON);
                getSettings().setSaveFormData(true);
                getSettings().setSavePassword(false);
                // file URLs may load, but the two settings below stop scripts in such pages from
                // reaching other file or web origins.
                getSettings().setAllowFileAccess(true);
                getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                getSettings().setSupportMultipleWindows(false);
                getSettings().setJavaScriptEnabled(true);
                getSettings().setGeolocationEnabled(true);

                getSettings().setDefaultTextEncodingName("utf-8");
                String ua = getSettings().getUserAgentString();
                // Appends a marker to the default user agent so served pages can recognize this
                // app's web view.
                getSettings().setUserAgentString(ua + "android-webview");

        // a. 禁止 file 协议页面跨域访问
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 图片自动加载
        getSettings().setLoadsImagesAutomatically(true);


                getSettings().setAppCacheMaxSize(1024 * 1024 * 10); // 设置缓冲大小，10M
                getSettings().setAllowContentAccess(true);
                getSettings().setDatabaseEnabled(true); // 启用数据库存储
                // getDir creates the app-private directory if it doesn't exist yet and returns its
                // path.
                final String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
                // 地理位置数据库的路径
                getSettings().setGeolocationDatabasePath(dir);
                final String cache = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
                // 数据库存储的路径
                getSettings().setDatabasePath(cache);
                getSettings().setDomStorageEnabled(true); // 启用 DOM 本地存储
                getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // 根据cache-control决定是否从网络上取数据。
                getSettings().setAppCacheEnabled(true); // 启用Application Caches API
                // Same directory as the database path above, so the app cache and the web
                // databases share it.
                final String appCachePath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
                getSettings().setAppCachePath(appCachePath);
                getSettings().setSupportZoom(false);
                getSettings().setBuiltInZoomControls(true);
                getSettings().setDisplayZoomControls(false);
                // Wide viewport honors the page's viewport meta tag, and overview mode zooms out
                // to fit the content width to the screen.
                getSettings().setUseWideViewPort(true);
                getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                getSettings().setLoadWithOverviewMode(true);
                // a. 设置渲染优先级
                getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

                if (Build.VERSION.SDK_INT >= 21) {
                        // 2：混合内容兼容模式
                        getSettings().setMixedContentMode(2);
                    }


    }

    /**
     * 进度条
     */
    public class ProgressChromeClient extends WebChromeClient {

        @SuppressLint("CheckResult")
        @Override
        public void onProgressChanged(WebView view, final int progress) {
            // Wrapping the value and observing on the main thread puts the layout change on the UI
            // thread, whichever thread reports progress; the subscription is not kept.
            Observable.just(progress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer)   {
                            final ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
                            // Dividing by 100.0 avoids integer truncation, e.g. 1080px at progress
                            // 45 gives 486px.
                            layoutParams.width = (int) (screenWidth * integer / 100.0);
                            progressBar.setLayoutParams(layoutParams);
                            if (integer >= 100) {
                                progressBar.setVisibility(GONE);

                            } else {
                                if (showProgress){
                                    progressBar.setVisibility(VISIBLE);
                                }
                            }
                        }
                    });
            super.onProgressChanged(view, progress);
        }
    }



    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // NEW_TASK lets this start from a non-Activity context; if no app can handle the URL,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent. setData( Uri.parse(url));
         getContext().startActivity(intent);
    }
}
