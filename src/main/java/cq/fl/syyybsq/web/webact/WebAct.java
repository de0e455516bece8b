/*
 * Hosts a WebView page chosen by the url, title and type extras, and runs the payment flows the
 * page starts. initView reads the intent, installs the chrome client, web client and JS bridge,
 * fills the request headers through addWebHeaders, and loads the URL with a layout that depends on
 * type. Commands from the page come back through onStatus and onError, app-wide messages arrive in
 * eventBusMessage, and payment outcomes come through the view model's payStatus and payResult
 * observers, which show a TitleDialog and may reload the member page. checkPayResult is called
 * from initView, onResume and the confirm dialog, and is skipped while viewModel.isAppPay is true
 * or no order number is set. The "LifeBack" preference is set to "isShow" while the page is
 * resumed or after a payment result, and cleared in onDestroy.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivityWebLayoutBinding;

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

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.web.bridge.JsBridge;
import app.web.bridge.AppWebViewClient;
import app.web.bridge.WebFileChooser;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/ROUTER_ACT_WEB")
public class WebAct extends BaseNewMVVMActivity<ActivityWebLayoutBinding, WebViewModel> implements ErrorCallback, StatusCallback {
    public String url="";
    public String title = "";
    /**
     * Set as "" + extra in initView, so a missing extra becomes the string "null" rather than
     * null, and switch statements on it never see null.
     */
    public String type="";
    /**
     * Within this class payTitle and productName are only read, to build the pay dialog text.
     */
    public String payTitle = "";
    public String productName = "";
    /**
     * Shared header map sent with most loadUrl calls; addWebHeaders only puts entries and nothing
     * here removes them, so values from an earlier fill stay for later loads.
     */
    public HashMap<String,String> webHeaders = new HashMap<>();
    /**
     * Created anew by showPayDialog when none is showing, and dismissed in onPayConfirm.
     */
    public TitleDialog payDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_layout;
    }
    /**
     * Created in initView and installed as the chrome client; handleFileResult hands picked files
     * back through its callback.
     */
    public WebFileChooser fileChooser;

    @Override
    public void initData() {
        // Walks the WebView history first and closes the activity only when there is no page to go
        // back to.
        binding.backImage.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        });
        // Any non-empty status other than "success" shows the failure dialog; on success a
        // member-center page reloads the member page with type=1 after refreshing its headers.
        viewModel.payStatus.observe(this, status -> {
            if (!AppUtils.isEmpty2(status)) {
                switch (status) {
                    case "success":
                        if(!AppUtils.isEmpty2(type)&&type.equals("会员中心")){
                            addWebHeaders("会员中心");
                            // The null check gates the reload as well as the visibility change, so
                            // the member page only reloads when the binding has a divider.
                            if(binding.divider!=null) {
                                binding.divider.setVisibility(View.GONE);
                                binding.webView.loadUrl(AppManager.getInstance().getPrefs().getBaseUrl()+"/v2/member?type=1",webHeaders);
                            }
                        }
                        showPayDialog("支付成功",payTitle, "支付成功","恭喜您成功开通"+productName+",已获取全部会员权益，感谢支持！", "", "知道了", "");
                        break;
                    default:
                        showPayDialog("支付失败",payTitle,  "支付失败", "如果您确认已支付，可能是订单延迟导致，请10分钟后重启APP查看，如有疑问，请在我的-联系客服处理", "", "知道了", "");
                        break;
                }
                AppManager.getInstance().getPrefs().putString("LifeBack","isShow");
            }

        });
        // A bean whose title is "error" counts as a failure ("" + title turns a null title into
        // "null", which does not match); anything else is a success, shown as a dialog with the
        // bean's own title and content, or as a toast when content is empty.
        viewModel.payResult.observe(this, payBean -> {
            if(!AppUtils.isEmpty2(payBean)){
                AppManager.getInstance().getPrefs().putString("LifeBack","isShow");
                if("error".equals(""+payBean.getTitle())){
                    showPayDialog("支付失败",payTitle,  "支付失败", "如果您确认已支付，可能是订单延迟导致，请10分钟后重启APP查看，如有疑问，请在我的-联系客服处理", "", "知道了", "");
                }else{
                    if(!AppUtils.isEmpty2(type)&&type.equals("会员中心")){
                        addWebHeaders("会员中心");
                        if(binding.divider!=null) {
                            binding.divider.setVisibility(View.GONE);
                            binding.webView.loadUrl(AppManager.getInstance().getPrefs().getBaseUrl()+"/v2/member?type=1",webHeaders);
                        }
                    }
                    if(!AppUtils.isEmpty2(payBean.getContent())){
                        showPayDialog("支付成功",payTitle, payBean.getTitle(),payBean.getContent(), "", "知道了", "");
                    }else{ToastUtils.showToast("支付成功，可以去个人中心查看");}

                }
            }
        });
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent carrying data is treated as a payment return link: its out_trade_no
        // becomes the order number and the delayed result check starts.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                viewModel.orderSn = data.getQueryParameter("out_trade_no");
                checkPayResult();
            }
        }

        // With no extras, url stays "" and the load block below is skipped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            type = ""+bundle.getString("type");
        }
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, !true).apply();

        // The divider is sized to the status bar height so that, when visible, it acts as a spacer
        // under the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.divider.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();
        binding.divider.setLayoutParams(params);


        // The WebFileChooser and the web client and JS bridge below all receive this activity as
        // callback, which is how page events reach onStatus and onError; "app" is the name the
        // page's script uses for the bridge.
        fileChooser = new WebFileChooser(this,binding.webView,this);
        binding.webView.setWebChromeClient(fileChooser);


        binding.webView.setWebViewClient(new AppWebViewClient(this,viewModel,binding.webView ,this,type));
        binding.webView.addJavascriptInterface(new JsBridge(this,binding.webView,this), "app");


        // Adds a bottom margin equal to the keyboard height so the page is pushed above the
        // keyboard, and resets it to 0 once the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    AppUtils.setViewMargins(binding.webView,0,0,0,height);
                }else{
                    AppUtils.setViewMargins(binding.webView,0,0,0,0);
                }
            }
        });


        binding.subtitleText.setText(AppUtils.isEmpty2(title)?"":title);
        // Tapping the title calls the page's paynotice function with 1.
        binding.subtitleText.setOnClickListener(v -> {
            notifyPayNotice(v);
        });

        // Headers are filled before the switch because most branches pass webHeaders to loadUrl.
        addWebHeaders(type);
        if (!AppUtils.isEmpty2(url)) {
            // Reward and member pages hide the top bar and spacer; customer-service pages show
            // them and get no headers, instead the user data from buildQueryParams is JSON-encoded
            // and appended straight after url with no separator added here.
            switch (""+type) {
                case "会员中心":
                case "兑换中心":
                case "兑换记录":
                case "奖励中心":
                case "奖励记录":
                case "抽奖中心":
                    binding.divider.setVisibility(View.GONE);
                    binding.topLayout.setVisibility(View.GONE);
                    binding.webView.loadUrl(url,webHeaders);
                    break;
                case "在线客服":
                case "联系客服":
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(url+FileUtil.encode(JsonUtils.toJson(buildQueryParams()),"utf-8"));
                    break;
                // Alipay renewal flow: marks the pay as web-based, takes the order number from the
                // payOrder extra and loads the URL without headers.
                case "开屏续订ZFB":
                    viewModel.isWebPay = true;
                    viewModel.orderSn = ""+bundle.getString("payOrder");
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(url);
                    break;
                default:
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(url,webHeaders);
                    break;
            }

        }
        // Entering the member center marks LifeBack as "isShow" right away.
        if("会员中心".equals(""+type)){
            AppManager.getInstance().getPrefs().putString("LifeBack","isShow");
        }
    }
    /**
     * Snapshot of session and user fields for customer-service pages; token and access_token both
     * carry the same access token, and tjr is always empty.
     */
    public final HashMap<String, String> buildQueryParams(){
        HashMap<String, String> data = new HashMap<>();
        UserInfoBean info = AppManager.getInstance().getPrefs().getUserInfo();
        data.put("ksChannel", AppManager.getInstance().getPrefs().getString("ksChannel"));
        data.put("ttchannel", AppManager.getInstance().getPrefs().getString("ttchannel"));
        data.put("access_token", AppManager.getInstance().getPrefs().getAccessToken());
        data.put("avatar", info.getHeading());
        data.put("binding", info.getBindType());
        data.put("loginName", info.getNick());
        data.put("loginType", info.getLoginType());
        data.put("nickname", info.getNick());
        data.put("platform", "android");
        data.put("tjr", "");
        data.put("token", AppManager.getInstance().getPrefs().getAccessToken());
        data.put("uid", AppManager.getInstance().getPrefs().getUserId());
        data.put("vip", info.getIsVip());
        data.put("vipStatus", info.getVipStatus());
        data.put("vip_et", info.getExpTime());
        data.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        data.put("register_source", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));
        data.put("channel", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));
        data.put("device", DeviceId.getDeviceId(AppManager.getInstance().getContext()));
        return data;
    }
    /**
     * On API 30 and above without all-files access, only the system settings screen is opened;
     * otherwise camera and storage permissions are requested, and the empty onGranted means the
     * grant is not acted on here.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getHostContext().getPackageName()));
            startActivity(intent);
        } else {
            XXPermissions.with(this).permission(Manifest.permission.CAMERA).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(
                    new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isPermanent) {

                        }
                    });        }
    }

    /**
     * Agreement pages add no headers; every other type overwrites the same keys, with top-h
     * holding the status bar height converted to dp.
     */
    public final void addWebHeaders(String typea) {
        switch (""+typea){
            case "服务协议":
            case "用户协议":
            case "隐私政策":
                break;
            default:
                String uuid = DeviceId.getDeviceId(AppManager.getInstance().getContext());
                webHeaders.put("ttchannel",AppManager.getInstance().getPrefs().getString("ttchannel"));
                webHeaders.put("ksChannel",AppManager.getInstance().getPrefs().getString("ksChannel"));
                webHeaders.put("channel", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));
                webHeaders.put("device",uuid);
                webHeaders.put("token",AppManager.getInstance().getPrefs().getAccessToken());
                webHeaders.put("access-token",AppManager.getInstance().getPrefs().getAccessToken());
                webHeaders.put("version",com.blankj.utilcode.util.AppUtils.getAppVersionName()+"");
                webHeaders.put("top-h", AppUtils.px2dp(StatusBarUtils.getStatusBarHeight(this))+"");
                break;
        }
    }

    /**
     * The status string both picks the layout and becomes the title text; the title and url
     * arguments are not used here.
     */
    @Override
    public void onStatus(String status, String title, String url) {
        switch (""+status) {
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
        binding.subtitleText.setText(""+status);
    }

    /**
     * The title argument is the command name, while action and params carry its arguments.
     */
    @Override
    public void onError(String action, String params, String title) {
        switch (""+title) {
            case "back"://返回上一页
            case "backNext":
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
                break;
            case "goToLogin":
                ARouter.getInstance().build("/app_login/login").navigation();
                break;
            case "reload":
            case "refresh":
                binding.webView.reload();
                break;
            case "close"://关闭当前页面
                finish();
                break;
            case "openUrl":
                binding.webView.loadUrl(action,webHeaders);
                binding.subtitleText.setText(AppUtils.isEmpty2(params)?"":params);
                break;
            case "recharge_web":
                viewModel.startWebPay(this,binding.webView,action,params,binding.divider);
                break;
            case "recharge":
                // For example, params "A==B" calls startNativePay with "A" and "B", and params "A"
                // calls it with "A" and "".
                String[] paramArr = params.split("==");
                if(paramArr.length>1){
                    viewModel.startNativePay(this,binding.webView,action,paramArr[0],"app",paramArr[1],binding.divider);
                }else{
                    viewModel.startNativePay(this,binding.webView,action,paramArr[0],"app","",binding.divider);
                }

                break;
            case "openPub":
                ARouter.getInstance().build("/app/ROUTER_ACT_ACTIVE_REPORT").navigation();
                break;
            case "contact":
                // Only the title field changes; the title text on screen keeps its old value.
                this.title = "在线客服";
                binding.webView.loadUrl(AppManager.getInstance().getPrefs().getSysConfig().getKf()+FileUtil.encode(JsonUtils.toJson(buildQueryParams()),"utf-8"));
                break;
            case "sureExchange":
                ARouter.getInstance().build("/app/ROUTER_ACT_DH_PLAN").withString("taskID", params).navigation();
                break;
            case "openwebact":
                // params is passed as both the second and the third argument.
                AppUtils.openWebPage(action, params, params);
                break;
        }
    }

    /**
     * Runs on the main thread; any exception thrown while handling an event is caught and printed,
     * so one bad event does not crash the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(KeyValue event) {
        try {
            if (!AppUtils.isEmpty2(event)) {
                if(AppUtils.isEmpty2(event.getKey()))return;
                switch (""+event.getKey()) {
                    case "goVipCenter":
                        // In the renewal flow the check is handed off by posting openPayCheck
                        // before closing; any other type reloads the member page in place.
                        switch (type) {
                            case "开屏续订ZFB":
                                EventBus.getDefault().post(new KeyValue("openPayCheck"));
                                finish();
                                break;
                            default:
                                addWebHeaders("会员中心");
                                if(binding.divider!=null) {
                                    binding.divider.setVisibility(View.GONE);
                                    binding.webView.loadUrl(AppManager.getInstance().getPrefs().getBaseUrl()+"/v2/member?type=1",webHeaders);
                                }
                                break;
                        }
                        break;
                    case "webReload":
                        // Reloads the URL from the intent with freshly filled headers.
                        addWebHeaders(type);
                        binding.webView.loadUrl(url,webHeaders);
                        break;
                    case "PaySuccessApp":
                        // Only a "wx" value records the VIP success and posts "success" to
                        // payStatus, which runs its observer; the user info is refreshed for every
                        // PaySuccessApp event.
                        if("wx".equals(""+event.getValue())) {
                            viewModel.trackVipSuccess();
                            viewModel.payStatus.postValue("success");
                        }
                        viewModel.refreshUserInfo();
                        break;
                    case "paySuccess":
                        // Asks the user to confirm; pressing the confirm button reaches
                        // onPayConfirm with "支付确认" and starts checkPayResult.
                        showPayDialog("支付确认","","是否已成功支付",  "您是否已成功支付,成功支付请点击【是】，我们将会验证订单结果", "否", "是", "");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If a dialog is already showing, this call is dropped, so a second result arriving meanwhile
     * is not shown; payDialogProduct is not used, and any exception while building the dialog is
     * swallowed.
     */
    public final void showPayDialog( String payDialogAction, String payDialogProduct, String title, String msg, String cancelContent, String confirmContent, String payDialogNotice) {
        if (payDialog == null || !payDialog.isShowing()) {
            try{
                payDialog = new TitleDialog(this, title, msg, cancelContent, confirmContent, payDialogNotice,
                        v -> {
                            onPayConfirm(payDialogAction,v);
                        });
                // Shown through a post on bottomLayout so it runs on the view's message queue.
                binding.bottomLayout.post(new Runnable() {
                    public void run() {
                        payDialog.showAtLocation(binding.bottomLayout, Gravity.CENTER, 0, 0);
                    }
                });
            }catch(Exception e){}
        }
    }

    /**
     * Every dialog button dismisses the dialog, and only the confirm button of the "支付确认" dialog
     * goes on to the result check; success and failure dialogs simply close.
     */
    private void onPayConfirm( String payDialogAction, boolean isConfirm){
        payDialog.dismiss();
        switch (""+payDialogAction){
            case "支付确认":
                if(isConfirm==true) {
                    checkPayResult();
                }
                break;
            default:
                break;
        }
    }
    private void notifyPayNotice(View v) {
        String javascript = "javascript:paynotice(" + "1"+ ")";
        binding.webView.loadUrl(javascript);
    }

    /**
     * isAppPay is set before the 5000 ms delay, so onResume calls during the wait do not start a
     * second check; after the delay the loader is released and the view model queries the result.
     */
    public final void checkPayResult() {
        if (viewModel.isAppPay || AppUtils.isEmpty2(viewModel.orderSn)) {
            return;
        }
        viewModel.isAppPay = true;
        showLoadingMessage("支付结果检测中,请稍等");
        new Handler().postDelayed(() -> binding.bottomLayout.post(() -> {
            releaseLoader();
            viewModel.checkPayResult();
        }), 5000);
    }

    /**
     * Each path either delivers the single picked Uri or cancels the pending callback, so the
     * page's file request gets an answer.
     */
    public final void handleFileResult(Intent data) {
        if (data == null || data.getData() == null) {
            fileChooser.cancelFileCallback();
            return;
        }
        try {
            Uri uri = data.getData();
            if(fileChooser.getFileCallback()==null){
                fileChooser.cancelFileCallback();
            }else{
                fileChooser.getFileCallback().onReceiveValue(new Uri[]{uri});
            }
        } catch (Exception e) {
            fileChooser.cancelFileCallback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean canMountFilesystems = ContextCompat.checkSelfPermission(getHostContext(), Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) == PackageManager.PERMISSION_GRANTED;
        boolean canUseStorage = AppUtils.hasAllPermissions(PermissionConstants.STORAGE_PERMISSIONS, this);
        // Without either permission, storage access is requested first, but the file result is
        // handled in both branches.
        if (!canMountFilesystems&&!canUseStorage) {
            requestStoragePermission();
            handleFileResult(data);
        }else{
            handleFileResult(data);
        }
    }



    @Override
    public void onDestroy() {
        // Failures here are ignored so that super.onDestroy still runs.
        try {
            AppManager.getInstance().getPrefs().putString("LifeBack","");
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Marks the page as shown and re-checks the payment, for example when the user returns
        // from a payment app; the guard in checkPayResult stops repeat checks.
        super.onResume();
        AppManager.getInstance().getPrefs().putString("LifeBack","isShow");
        checkPayResult();
    }
}
