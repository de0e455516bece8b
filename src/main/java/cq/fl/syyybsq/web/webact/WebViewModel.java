/*
 * Drives payments started from the web page and follows up on them. startNativePay asks the server
 * to create an order, then passes the returned payload to the Alipay SDK when type is "2" and to
 * the WeChat SDK otherwise. startWebPay creates an order in "web" mode and opens the returned
 * payment address in the WebView or, for WeChat scheme links, through the system. checkPayResult
 * verifies the order whose number was saved in orderSn and posts the outcome to payResult.
 * refreshUserInfo stores the latest user profile, and trackVipSuccess turns the stored click event
 * name into a matching success event.
 */
package cq.fl.syyybsq.web.webact;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.PayDataBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.bean.XDPayBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;
import com.jalmebex.widget.ProgressWebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.AppManager;
import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import app.config.ChannelConfig;
import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewModel extends BaseViewModel {

    /**
     * Set by both create flows, read by checkPayResult and cleared as soon as verification
     * answers, so a check is only meaningful after a successful create.
     */
    public String orderSn = "";
    /**
     * Set to true by startNativePay and checkPayResult and to false by startWebPay once its order
     * is created; it is not read in this class.
     */
    public boolean isAppPay = true;
    /**
     * Records which start method was called last: startWebPay sets it to true and startNativePay
     * sets it to false.
     */
    public boolean isWebPay = false;
    /**
     * Gets ("error", "error") on any failure, ("", "") on success without data, and otherwise the
     * server's data.
     */
    public SingleLiveEvent<XDPayBean> payResult = new SingleLiveEvent<>();
    /**
     * Only the Alipay success branch posts here, with the value "success".
     */
    public SingleLiveEvent<String> payStatus = new SingleLiveEvent<>();

    public final ApiService api;
    /**
     * Created and registered on the first startNativePay call and reused on later calls.
     */
    public IWXAPI wxApi;

    public WebViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * 查询当前订单的支付结果
     */
    public void checkPayResult() {
        // Loading is shown here and hidden in both onNext and onError.
        showLoading();
        isAppPay = true;
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.verifyOrder(params)).subscribe(new Observer<BaseBean<XDPayBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<XDPayBean> bean) {
                // Cleared before the response is inspected, so a repeated check after a result
                // sends an empty order number.
                orderSn = "";
                hideLoading();
                // Only code 1 counts as paid; the success event is reported before the result is
                // posted.
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                    trackVipSuccess();
                    if (AppUtils.isEmpty2(bean.getData())) {
                        payResult.postValue(new XDPayBean("", ""));
                    } else {
                        payResult.postValue(bean.getData());
                    }
                } else {
                    payResult.postValue(new XDPayBean("error", "error"));
                }
                // The profile is refreshed whatever the outcome, and onError refreshes it as well.
                refreshUserInfo();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                refreshUserInfo();
                orderSn = "";
                payResult.postValue(new XDPayBean("error", "error"));
                Log.d("WebActMV", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void startNativePay(Activity activity, ProgressWebView webView, String vid, String type, String mode, String tag, View button) {
        isWebPay = false;
        if (wxApi == null) {
            // Uses the channel-configured app id both to create and to register the API.
            wxApi = WXAPIFactory.createWXAPI(activity, ChannelConfig.getChannelConfig("WX_APP_ID"), true);
            wxApi.registerApp(ChannelConfig.getChannelConfig("WX_APP_ID"));
        }
        // The stored click event name is reported as a payment attempt; trackVipSuccess later
        // reads the same key.
        String reportName = AppManager.getInstance().getPrefs().getString("youmeng_key");
        if (!AppUtils.isEmpty2(reportName)) AppUtils.reportEvent(reportName);

        Map<String, Object> params = new HashMap<>();
        params.put("vid", vid);
        // The caller's tag is sent to the server as "remark".
        params.put("remark", tag);
        params.put("type", type);
        params.put("mode", mode);

        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.createOrder(params)).subscribe(new Observer<BaseBean<PayDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<PayDataBean> bean) {
                Log.d("WebActMV", "createOrder=" + JsonUtils.toJson(bean));
                // An order is accepted only when code is 1 and the nested payment payload is
                // present and non-empty; otherwise the server message is shown as a toast.
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1 && bean.getData() != null && !AppUtils.isEmpty2(bean.getData().getData())) {
                    orderSn = bean.getData().getOrderSn();
                    isAppPay = true;
                    // "2" selects Alipay; every other type, including an unknown one, falls
                    // through to WeChat.
                    if (type.equals("2")) {
                        if (AppUtils.isAlipayInstalled(activity)) {
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and results leave that thread through postValue.
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    String aliParam = bean.getData().getData().toString();
                                    PayTask alipay = new PayTask(activity);
                                    Map<String, String> result = alipay.payV2(aliParam, true);
                                    // A missing "resultStatus" becomes the string "null" and lands
                                    // in the default branch.
                                    String resultStatus = "" + result.get("resultStatus");
                                    // Only "9000" posts success, refreshes the user and tracks the
                                    // event; "6001" shows a cancel toast; any other code is shown
                                    // in the failure toast.
                                    switch ("" + resultStatus) {
                                        case "9000":
                                            ToastUtils.showToast("支付成功");
                                            payStatus.postValue("success");
                                            refreshUserInfo();
                                            trackVipSuccess();
                                            break;
                                        case "6001":
                                            ToastUtils.showToast("支付取消");
                                            break;
                                        default:
                                            ToastUtils.showToast("支付失败:" + resultStatus);
                                            break;
                                    }
                                }
                            };
                            Thread r2 = new Thread(r);
                            r2.start();
                        } else {
                            ToastUtils.showToast("请安装支付宝");
                        }
                    } else if (AppUtils.isWechatInstalled(activity)) {
                        try {
                            // The payload is serialized back to JSON and read key by key; a
                            // missing key or a non-numeric timestamp throws JSONException and
                            // shows the error toast.
                            JSONObject jsonObject = new JSONObject(JsonUtils.toJson(bean.getData().getData()));
                            PayReq req = new PayReq();
                            req.appId = jsonObject.getString("appid");
                            req.partnerId = jsonObject.getString("partnerid");
                            req.prepayId = jsonObject.getString("prepayid");
                            req.packageValue = jsonObject.getString("package");
                            req.nonceStr = jsonObject.getString("noncestr");
                            req.timeStamp = "" + jsonObject.getInt("timestamp");
                            req.sign = jsonObject.getString("sign");
                            // Only sends the request; the payment outcome is not handled in this
                            // method.
                            wxApi.sendReq(req);
                        } catch (JSONException e) {
                            ToastUtils.showToast("支付异常");
                            Log.d("WebViewModel", "" + e.getMessage());
                        }
                    } else {
                        ToastUtils.showToast("请安装微信");
                    }
                } else {
                    String tip = bean.getMsg();
                    ToastUtils.showToast("" + tip);
                    Log.d("WebActMV", "web-pay-error=" + JsonUtils.toJson(bean));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("" + e.getMessage());
                Log.d("WebActMV", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void startWebPay(Activity activity, ProgressWebView webView, String vid, String type, View button) {
        // Loading is hidden again in both onNext and onError.
        showLoading();

        String reportName = AppManager.getInstance().getPrefs().getString("youmeng_key");
        if (!AppUtils.isEmpty2(reportName)) AppUtils.reportEvent(reportName);


        isWebPay = true;

        Map<String, Object> params = new HashMap<>();
        params.put("vid", vid);
        params.put("type", type);
        // Mode is fixed to "web", and unlike the native flow no remark is sent.
        params.put("mode", "web");
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.createOrder(params)).subscribe(new Observer<BaseBean<PayDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<PayDataBean> bean) {
                hideLoading();
                Log.d("WebActMV", "createOrder=" + JsonUtils.toJson(bean));
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1 && bean.getData() != null && !AppUtils.isEmpty2(bean.getData().getData())) {
                    orderSn = bean.getData().getOrderSn();
                    isAppPay = false;
                    // The caller's button is revealed only after an order has been created.
                    button.setVisibility(View.VISIBLE);
                    orderSn = bean.getData().getOrderSn();
                    // For Alipay the returned data is loaded directly as a page address.
                    if (type.equals("2")) {
                        webView.loadUrl("" + bean.getData().getData());
                    } else {
                        String yturl = "" + bean.getData().getData();
                        if (!AppUtils.isEmpty2(yturl)) {
                            //打开微信客户端
                            if (yturl.startsWith("weixin://wap/pay?")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(yturl);
                                intent.setData(uri);
                                ActivityUtils.startActivity(intent);
                            }
                            //网页支付，需带 Referer
                            else if (yturl.startsWith("https://wx.tenpay.com")) {
                                String rurl = AppManager.getInstance().getPrefs().getSysConfig().getWx_pay_base();
                                if (AppUtils.isEmpty2(rurl)) rurl = "http://payconfig.example/";
                                Map<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer", rurl);
                                webView.loadUrl(yturl, extraHeaders);
                            } else {
                                // Any other non-empty address is loaded unchanged.
                                webView.loadUrl(yturl);
                            }
                        }
                    }
                } else {
                    String tip = bean.getMsg();
                    ToastUtils.showToast("" + tip);
                    Log.d("WebActMV", "web-pay-error=" + JsonUtils.toJson(bean));
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showToast("" + e.getMessage());
                Log.d("WebActMV", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends an empty parameter map; a code-1 response with data is saved to prefs, and on error
     * nothing is saved.
     */
    public void refreshUserInfo() {
        Map<String, Object> params = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getUserInfo(params)).subscribe(new Observer<BaseBean<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<UserInfoBean> bean) {
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1 && bean.getData() != null) {
                    UserInfoBean user = bean.getData();
                    AppManager.getInstance().getPrefs().saveUser(user);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void trackVipSuccess() {
        // Prefixing "" turns a missing value into "null", which matches no case, so nothing is
        // reported.
        String reportName = "" + AppManager.getInstance().getPrefs().getString("youmeng_key");
        // Each known click event maps to its own success event; any other name reports nothing.
        switch (reportName) {
            case "vip_9999_click":
                AppUtils.reportEvent("vip_9999_success");
                break;
            case "Voice_vip_click":
                AppUtils.reportEvent("Voice_vip_success");
                break;
            case "change_vip_click":
                AppUtils.reportEvent("change_vip_success");
                break;
        }
    }
}
