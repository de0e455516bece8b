/*
 * Hosts a WebView page for membership, exchange, reward and customer-service pages, choosing how
 * to load the URL and whether to show the top bar from the "type" launch extra. Page callbacks
 * reach onStatus and onError through the this-reference passed to the chrome client, WebView
 * client and "app" JavaScript object built in initView, and trigger navigation, reloads or
 * native/web payment on the view model. Payment outcomes arrive as LiveData observed in initData
 * and as EventBus KeyValue messages, and end in a TitleDialog from showPayDialog. The "LifeBack"
 * preference is set to "isShow" on resume and after pay results, and cleared in onDestroy.
 */
package cq.fl.syyybsq.web.webact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.bean.XDPayBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivityWebVipLayoutBinding;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.callback.StatusCallback;
import app.config.PermissionConstants;
import app.model.KeyValue;
import app.popup.TitleDialog;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.DeviceId;
import app.util.FileUtil;
import app.util.JsonUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.web.bridge.AppWebViewClient;
import app.web.bridge.JsBridge;
import app.web.bridge.WebFileChooser;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/ROUTER_ACT_VIP_WEB")
public class WebVipAct extends BaseNewMVVMActivity<ActivityWebVipLayoutBinding, WebViewModel> implements ErrorCallback, StatusCallback {

    /**
     * type is read from the bundle with + "", so a missing extra becomes the string "null", which
     * matches no named case and takes every default branch.
     */
    public String url = "", title = "",type = "",orderNo = "",vipName = "";
    /**
     * setupHeaders only puts into this map and never clears it, so headers added once stay on
     * every later loadUrl that passes the map.
     */
    public HashMap<String, String> extraHeaders = new HashMap<>();// 传递header参数
    /**
     * Kept so handleFileResult can deliver or cancel the pending file-chooser callback after
     * onActivityResult.
     */
    public WebFileChooser chromeClient;
    /**
     * Single dialog reference; showPayDialog refuses to build a new one while this one is showing.
     */
    public TitleDialog payDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_vip_layout;
    }

    @Override
    public void initData() {
        binding.backImage.setOnClickListener(view -> {
            onBackClick(view);
        });
        // payStatus carries a plain string where "success" means paid; payResult carries a bean
        // whose title "error" means failure.
        viewModel.payStatus.observe(this, result -> handlePayResult(result));
        viewModel.payResult.observe(this, bean -> handlePayBean(bean));
    }

    private void onBackClick(View v) {
        // Back first walks the WebView history and closes the activity only when there is nothing
        // left to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    private void handlePayBean(XDPayBean bean) {
        if (AppUtils.isEmpty2(bean)) return;
        AppManager.getInstance().getPrefs().putString("LifeBack", "isShow");
        // The + "" turns a null title into "null", so only an explicit "error" title counts as
        // failure; anything else takes the success branch.
        if ("error".equals(bean.getTitle() + "")) {
            showPayDialog("支付失败", orderNo, "支付失败", "如果您确认已支付，可能是订单延迟导致，请10分钟后重启APP查看，如有疑问，请在我的-联系客服处理", "", "知道了", "");
        } else {
            if (!AppUtils.isEmpty2(type)) {
                // On a membership page a successful payment reloads the member page with rebuilt
                // headers so the page shows the new status.
                if (type.equals("会员中心")) {
                    setupHeaders("会员中心");
                    if (binding.divider != null) {
                        binding.divider.setVisibility(View.GONE);
                        binding.webView.loadUrl(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1",extraHeaders);
                    }
                }
            }
            // With server-supplied content the dialog uses the server's title and text; without it
            // only a toast is shown.
            if (!AppUtils.isEmpty2(bean.getContent())) {
                showPayDialog("支付成功", orderNo, bean.getTitle(), bean.getContent(), "", "知道了", "");
            } else {
                ToastUtils.showToast("支付成功，可以去个人中心查看");
            }
        }
    }

    private void handlePayResult(String result) {
        if (AppUtils.isEmpty2(result)) return;
        // Any non-empty value other than "success" shows the failure dialog.
        if (result.equals("success")) {
            if (!AppUtils.isEmpty2(type)) {
                if (type.equals("会员中心")) {
                    setupHeaders("会员中心");
                    if (binding.divider != null) {
                        binding.divider.setVisibility(View.GONE);
                        binding.webView.loadUrl(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1",extraHeaders);
                    }
                }
            }
            showPayDialog("支付成功", orderNo, "支付成功", "恭喜您成功开通" + vipName + ",已获取全部会员权益，感谢支持！", "", "知道了", "");
        } else {
            showPayDialog("支付失败", orderNo, "支付失败", "如果您确认已支付，可能是订单延迟导致，请10分钟后重启APP查看，如有疑问，请在我的-联系客服处理", "", "知道了", "");
        }
        AppManager.getInstance().getPrefs().putString("LifeBack", "isShow");
    }

    private void notifyPayNotice(View v) {
        // Calls the page's JavaScript paynotice function with 1; wired to taps on the subtitle
        // text.
        final String call = "javascript:paynotice(" + "1" + ")";
        binding.webView.loadUrl(call);
    }

    private void refreshPayStatus() {
        // The loading message shown by checkPayResult is released before the status query starts.
        releaseLoader();
        viewModel.checkPayResult();
    }

    private void postRefreshPayStatus() {
        // Posting through bottomLayout puts the query on the UI thread's queue after the delayed
        // handler fires.
        binding.bottomLayout.post(() -> refreshPayStatus());
    }

    private void onPopupResult(String type, boolean state) {
        // The dialog closes for either answer; only a "支付确认" dialog whose callback reports true
        // starts a pay-result check.
        payDialog.dismiss();

        switch ("" + type) {
            case "支付确认":
                if (state) {
                    checkPayResult();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);// 注册eventbus
        // 处理外部链接带回的订单号
        Intent intent = getIntent();
        // A VIEW intent carrying data supplies the order number from its out_trade_no query
        // parameter and starts the delayed result check.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                viewModel.orderSn = uri.getQueryParameter("out_trade_no");
                checkPayResult();
            }
        }

        // 读取传递的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            type = bundle.getString("type") + "";
        }
        // 配置状态栏
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, !true).apply();
        // The divider is sized to the status bar height so the top bar sits below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.divider.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        binding.divider.setLayoutParams(layoutParams);

        // Each of the three web helpers receives this activity as its callback target; the WebView
        // client also gets type, and the bridge is exposed to page scripts as "app".
        chromeClient = new WebFileChooser(this, binding.webView, this);
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(new AppWebViewClient(this, viewModel, binding.webView, this, type));
        binding.webView.addJavascriptInterface(new JsBridge(this, binding.webView, this), "app");// 添加js的调用对象
        // While the keyboard is open the WebView's bottom margin equals its height, so inputs near
        // the bottom stay above it; a height of 0 restores the margin.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    AppUtils.setViewMargins(binding.webView, 0, 0, 0, height);
                } else {
                    AppUtils.setViewMargins(binding.webView, 0, 0, 0, 0);
                }
            }
        });

        // 获取传递的标题
        binding.subtitleText.setText(AppUtils.isEmpty2(title) ? "" : title);
        binding.subtitleText.setOnClickListener(view -> notifyPayNotice(view));

        // Headers are filled before the switch so the loads that pass extraHeaders carry them.
        setupHeaders(type);
        if (!AppUtils.isEmpty2(url)) {
            // Full-screen pages hide the bar and divider and send headers; customer-service pages
            // append URL-encoded JSON from buildParams to the URL without headers; other pages
            // show the bar and send headers.
            switch ("" + type) {
                case "会员中心":
                case "兑换中心":
                case "兑换记录":
                case "奖励中心":
                case "奖励记录":
                case "抽奖中心":
                    binding.divider.setVisibility(View.GONE);
                    binding.topLayout.setVisibility(View.GONE);
                    binding.webView.loadUrl(url, extraHeaders);
                    break;
                case "在线客服":
                case "联系客服":
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(url + FileUtil.encode(JsonUtils.toJson(buildParams()), "utf-8"));
                    break;
                case "开屏续订ZFB":
                    viewModel.isWebPay = true;
                    // bundle is non-null here because url is non-empty only when it was read from
                    // the bundle; a missing payOrder yields the string "null".
                    viewModel.orderSn = bundle.getString("payOrder") + "";
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(url);
                    break;
                default:// 其他通用链接
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(url,extraHeaders);
                    break;
            }
        }
        if ("会员中心".equals(type + "")) {
            AppManager.getInstance().getPrefs().putString("LifeBack", "isShow");
        }
    }

    /**
     * Builds a snapshot of user, channel and device values; the access token appears under both
     * access_token and token, APP_CHANNEL under both register_source and channel, and tjr is
     * always empty.
     */
    public final HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        UserInfoBean userInfoBean = AppManager.getInstance().getPrefs().getUserInfo();

        params.put("ksChannel", AppManager.getInstance().getPrefs().getString("ksChannel"));
        params.put("ttchannel", AppManager.getInstance().getPrefs().getString("ttchannel"));
        params.put("access_token", AppManager.getInstance().getPrefs().getAccessToken());
        params.put("avatar", userInfoBean.getHeading());
        params.put("binding", userInfoBean.getBindType());
        params.put("loginName", userInfoBean.getNick());
        params.put("loginType", userInfoBean.getLoginType());
        params.put("nickname", userInfoBean.getNick());
        params.put("platform", "android");
        params.put("tjr", "");
        params.put("token", AppManager.getInstance().getPrefs().getAccessToken());
        params.put("uid",  AppManager.getInstance().getPrefs().getUserId());
        params.put("vip", userInfoBean.getIsVip());
        params.put("vipStatus", userInfoBean.getVipStatus());
        params.put("vip_et", userInfoBean.getExpTime());
        params.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        params.put("register_source", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));// 注册渠道
        params.put("channel", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));// 渠道
        params.put("device", DeviceId.getDeviceId(AppManager.getInstance().getContext()));// 设备号

        return params;
    }

    public final void requestFilePermission() {
        // On Android 11 and later without all-files access, the system settings screen for this
        // package opens instead of a runtime request; the XXPermissions grant callback does
        // nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            // 注意就是"package:"不能少，一定要的
            Uri uri = Uri.parse("package:" + getHostContext().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                }
            });
        }
    }

    // 添加header信息
    public final void setupHeaders(String state) {
        // The three agreement types add no headers; every other value, including "null", fills the
        // map.
        switch (state + "") {
            case "用户协议":
                break;
            case "隐私政策":
                break;
            case "服务协议":
                break;
            default:
                String device = DeviceId.getDeviceId(AppManager.getInstance().getContext());
                extraHeaders.put("ttchannel", AppManager.getInstance().getPrefs().getString("ttchannel"));
                extraHeaders.put("ksChannel", AppManager.getInstance().getPrefs().getString("ksChannel"));
                extraHeaders.put("channel", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));
                extraHeaders.put("device", device);
                extraHeaders.put("token",  AppManager.getInstance().getPrefs().getAccessToken());
                extraHeaders.put("access-token",  AppManager.getInstance().getPrefs().getAccessToken());
                extraHeaders.put("version",  "" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
                // top-h is the status bar height converted from px to dp, letting the page offset
                // its own header.
                extraHeaders.put("top-h", AppUtils.px2dp(StatusBarUtils.getStatusBarHeight(this)) + "");
                break;
        }
    }

    @Override
    public void onStatus(String type, String state, String next) {
        // Chooses bar and divider visibility from the page type and shows that type as the
        // subtitle; state and next are not used.
        switch ("" + type) {
            case "会员中心":
            case "兑换中心":
            case "兑换记录":
            case "奖励中心":
            case "奖励记录":
            case "抽奖中心":
                binding.divider.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.GONE);
                break;
            default:
                binding.divider.setVisibility(View.VISIBLE);
                binding.topLayout.setVisibility(View.VISIBLE);
                break;
        }
        binding.subtitleText.setText(type + "");
    }

    @Override
    public void onError(String url, String info, String type) {
        // type is a command from the page; url and info carry command-specific arguments such as a
        // target URL, a title or payment data.
        switch ("" + type) {
            case "goToLogin":// 去登录
                ARouter.getInstance().build("/app_login/login").navigation();
                break;
            case "reload":
            case "refresh":
                binding.webView.reload();
                break;
            case "back":
            case "backNext":
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
                break;
            case "openUrl":
                binding.webView.loadUrl(url,extraHeaders);
                binding.subtitleText.setText(AppUtils.isEmpty2(info) ? "" : info);
                break;
            case "openPub"://活动举报
                ARouter.getInstance().build("/app/ROUTER_ACT_ACTIVE_REPORT").navigation();
                break;
            case "recharge":
                // info holds one or two payment values separated by "=="; for example "A==B"
                // passes "A" and "B", while "A" passes "A" and an empty string.
                String[] arrs2 = info.split("==");
                if (arrs2.length > 1) {
                    viewModel.startNativePay(WebVipAct.this, binding.webView, url, arrs2[0], "app", arrs2[1], binding.divider);
                } else {
                    viewModel.startNativePay(WebVipAct.this, binding.webView, url, arrs2[0], "app", "", binding.divider);
                }
                break;
            case "recharge_web":
                viewModel.startWebPay(this, binding.webView, url, info, binding.divider);
                break;
            case "contact":
                // title changes but the subtitle is left as it was; the URL is the system config's
                // kf address plus encoded user parameters.
                title = "在线客服";
                binding.webView.loadUrl(AppManager.getInstance().getPrefs().getSysConfig().getKf() + FileUtil.encode(JsonUtils.toJson(buildParams()), "utf-8"));
                break;
            case "openwebact":
                AppUtils.openWebPage(url, info, info);
                break;
            case "sureExchange":
                ARouter.getInstance().build("/app/ROUTER_ACT_DH_PLAN")
                        .withString("taskID", info)
                        .navigation();
                break;
            case "close":
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(KeyValue entity) {
        // Exceptions while handling an event are printed rather than thrown back to the EventBus
        // delivery.
        try {
            if (!AppUtils.isEmpty2(entity) && !AppUtils.isEmpty2(entity.getKey())) {
                switch ("" + entity.getKey()) {
                    case "goVipCenter":
                        // On the "开屏续订ZFB" page the event is forwarded as openPayCheck and the
                        // page closes; elsewhere the member page is loaded with rebuilt headers.
                        if (type.equals("开屏续订ZFB")) {
                            EventBus.getDefault().post(new KeyValue("openPayCheck"));
                            finish();
                        } else {
                            setupHeaders("会员中心");
                            if (binding.divider != null) {
                                binding.divider.setVisibility(View.GONE);
                                binding.webView.loadUrl(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1",extraHeaders);
                            }
                        }
                        break;
                    case "webReload":
                        setupHeaders(type);
                        binding.webView.loadUrl(url,extraHeaders);
                        break;
                    case "PaySuccessApp":
                        // Only a "wx" value records the VIP success and feeds "success" into
                        // payStatus, which handlePayResult observes; user info is refreshed for
                        // any value.
                        if ("wx".equals("" + entity.getValue())) {
                            viewModel.trackVipSuccess();
                            viewModel.payStatus.postValue("success");
                        }
                        viewModel.refreshUserInfo();
                        break;
                    case "paySuccess":
                        // The user's answer comes back through onPopupResult with type "支付确认",
                        // which starts the pay-result check.
                        showPayDialog("支付确认", "", "是否已成功支付", "您是否已成功支付,成功支付请点击【是】，我们将会验证订单结果", "否", "是", "");
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public final void handleFileResult(Intent data) {
        // With no picked URI the page's file callback is cancelled so the file input is not left
        // waiting.
        if (data == null || data.getData() == null) {
            chromeClient.cancelFileCallback();
            return;
        }
        try {
            Uri uri = data.getData();
            uri.toString();
            if (chromeClient.getFileCallback() == null) {
                chromeClient.cancelFileCallback();
            } else {
                chromeClient.getFileCallback().onReceiveValue(new Uri[]{uri});
            }
        } catch (Exception e) {
            chromeClient.cancelFileCallback();
        }
    }

    public final void checkPayResult() {
        // Runs only when isAppPay is false and an order number exists; setting the flag makes
        // later calls return at once while it stays true.
        if (!viewModel.isAppPay && !AppUtils.isEmpty2(viewModel.orderSn) ) {// 只检查一次
            viewModel.isAppPay = true;
            showLoadingMessage("支付结果检测中,请稍等");
            // The no-argument Handler uses the current thread's looper; after five seconds the
            // status query is queued on bottomLayout.
            new Handler().postDelayed(() -> {
                postRefreshPayStatus();
            }, 5 * 1000);// 延迟调用
        }
    }

    // 权限都未获得时请求权限；文件选择结果都会交给页面
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches hand the result to handleFileResult; the permission request is only added
        // when neither check passes.
        boolean state = ContextCompat.checkSelfPermission(getHostContext(), Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) == PackageManager.PERMISSION_GRANTED;
        boolean canReadPhoto = AppUtils.hasAllPermissions(PermissionConstants.STORAGE_PERMISSIONS, this);
        if (!state && !canReadPhoto) {
            requestFilePermission();
            handleFileResult(data);
        } else {
            handleFileResult(data);
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Failures here are swallowed so super.onDestroy always runs.
            AppManager.getInstance().getPrefs().putString("LifeBack", "");
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks the page as shown and retries the pay check, which its guard limits.
        AppManager.getInstance().getPrefs().putString("LifeBack", "isShow");
        checkPayResult();
    }

    public final void showPayDialog(String type, String order, String title, String content, String cancel, String confirm, String next) {
        // While a dialog is already visible, a new message is dropped rather than stacked.
        if (payDialog == null || !payDialog.isShowing()) {
            try {
                // The callback passes the dialog's category (the type parameter, not the field) so
                // onPopupResult knows which dialog answered.
                payDialog = new TitleDialog(WebVipAct.this, title, content, cancel, confirm, next, (state) -> onPopupResult(type, state));
                // Showing is posted so the popup anchors to bottomLayout from the UI queue,
                // centred on screen.
                binding.bottomLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        payDialog.showAtLocation(binding.bottomLayout, Gravity.CENTER, 0, 0);
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

}
