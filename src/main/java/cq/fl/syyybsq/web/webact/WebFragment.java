/*
 * Hosts a WebView page whose url, title and type are read from the host activity's intent extras
 * in initData. initData wires a file-chooser chrome client, an AppWebViewClient bound to the
 * WebViewModel and a JsBridge before loading the url. Picker results come back through
 * onActivityResult and handleFileChooserResult, which give the chosen Uri to the chooser's pending
 * callback or cancel it. The status and error callbacks do nothing here.
 */
package cq.fl.syyybsq.web.webact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.FragmentWebBinding;

import app.callback.ErrorCallback;
import app.callback.StatusCallback;
import app.util.AppUtils;

import app.web.bridge.AppWebViewClient;
import app.web.bridge.JsBridge;
import app.web.bridge.WebFileChooser;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered under this path so it can be created through an ARouter route lookup.
 */
@Route(path = "/app/ROUTER_FRAGMENT_WEB")
public class WebFragment extends BaseNewMVVMFragment<FragmentWebBinding, WebViewModel> implements ErrorCallback, StatusCallback {
    /**
     * Default to empty and are overwritten in initData only when the activity intent carries
     * extras.
     */
    public String url = "";
    public String title = "";
    public String type = "";
    /**
     * Created in initData; handleFileChooserResult dereferences it, so results must not arrive
     * before initData has run.
     */
    public WebFileChooser chromeClient = null;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_web;
    }

    @Override
    public void initView() {

    }

    /**
     * @desc 处理文件选择结果 (回调)
     */
    public final void handleFileChooserResult(Intent intent) {
        // A result with no data Uri cancels the chooser's pending callback rather than leaving it
        // unanswered.
        if (intent != null && intent.getData() != null) {
            try {
                Uri uri = intent.getData();
                // Only the single returned Uri is delivered; with no pending callback there is
                // nothing to answer.
                if (null == chromeClient.getFileCallback()) return;
                chromeClient.getFileCallback().onReceiveValue(new Uri[]{uri});
            } catch (Exception e) {
            }
        } else {
            chromeClient.cancelFileCallback();
        }
    }



    @Override
    public void initData() {
        // Extras come from the host activity's intent, not from fragment arguments; a missing
        // bundle keeps the empty defaults.
        Bundle bd = getActivity().getIntent().getExtras();
        if (bd != null) {
            url = bd.getString("url");
            title = bd.getString("title");
            type = bd.getString("type");
        }
        // The chrome client, view client and bridge are all attached before loadUrl so the first
        // page load already uses them.
        chromeClient = new WebFileChooser(getActivity(), binding.webView, this);
        binding.webView.setWebChromeClient(chromeClient);
        //设置WebViewClient
        binding.webView.setWebViewClient(new AppWebViewClient(getActivity(), viewModel, binding.webView, this,type));
        // The bridge is exposed to page scripts under the name "app".
        binding.webView.addJavascriptInterface(new JsBridge(getActivity(), binding.webView, this), "app");

        if (!AppUtils.isEmpty2(url)) {
            Map<String, String> map = new HashMap<>();
            // Loaded with an empty extra-header map.
            binding.webView.loadUrl(url, map);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both request codes are handled identically.
        switch (requestCode) {
            case 909:
                handleFileChooserResult(intent);
                break;
            case 158:
                handleFileChooserResult(intent);
                break;
        }
    }




    @Override
    public void onStatus(String statusType, String value, String statusDesc) {

    }

    @Override
    public void onError(String errorType, String value, String errorDesc) {

    }

}
