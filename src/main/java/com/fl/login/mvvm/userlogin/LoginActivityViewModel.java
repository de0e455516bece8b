/*
 * Holds the network and timer logic behind LoginActivity. sendSmsCode asks the server for an SMS
 * code and, on success, starts a 60-second countdown on the activity's label. loginWithPhone,
 * loginAsGuest and loginWithWechat each post to ApiService; on code 1 with data they save the
 * login state and user, then route to "/app/main". WeChat login runs as a chain: requestWechatAuth
 * sends the SDK request and sets wechatAuthPending, the activity later passes the returned code to
 * requestWechatAccessToken, whose callback calls requestWechatUserInfo, whose callback calls
 * loginWithWechat. Loading is shown at the start of the chain and dismissed on each failure branch
 * or on the server reply.
 */
package com.fl.login.mvvm.userlogin;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.mvvm.BaseViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.base.AppManager;
import app.api.ApiService;
import app.config.ChannelConfig;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.CipherUtils;
import app.util.JsonUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityViewModel extends BaseViewModel {

    /**
     * At most one timer is kept. It is replaced on each start and cancelled in onCleared, so it
     * stops writing to the label once the view model is cleared.
     */
    public CountDownTimer countDownTimer;
    public ApiService apiService;
    /**
     * Assigned and registered by LoginActivity.initView; null until then.
     */
    public IWXAPI wxApi;
    /**
     * Set true only after an auth request reaches the WeChat client. LoginActivity reads it in
     * onResume and resets it in handleWechatResult.
     */
    public Boolean wechatAuthPending = false;


    public LoginActivityViewModel(@NonNull Application application) {
        super(application);
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * 路由到主页面
     */
    public final void navigateToMain() {
        ARouter.getInstance().build("/app/main").navigation();
    }

    /**
     * 开启倒计时
     */
    public final void startCountdown(TextView codeView) {
        // The previous timer is cancelled before it is replaced; otherwise two timers would write
        // to the same label, alternating their values.
        try {
            if (!AppUtils.isEmpty2(countDownTimer)) {
                countDownTimer.cancel();
            }
            // Runs for 60,000 ms with a tick every 1,000 ms. With 59,500 ms left, integer division
            // shows "倒计时59s". onFinish restores "获取验证码", the exact text LoginActivity requires
            // before it allows another request.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (codeView != null) {
                        codeView.setText("倒计时" + (millisUntilFinished / 1000) + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (codeView != null) {
                        codeView.setText("获取验证码");
                    }
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            // If setting up the timer throws, the label becomes "已发送". Because that differs from
            // "获取验证码", the activity keeps ignoring send taps while this text remains.
            codeView.setText("已发送");
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取微信AccessToken
     */
    public void requestWechatAccessToken(String code) {
        // The loading indicator shown here is dismissed by a failure branch in this chain or by
        // loginWithWechat's server reply.
        showLoading();
        //构造接口参数
        StringBuffer stringBuffer = new StringBuffer();
        // Builds a GET URL from the channel-configured app id and secret plus the authorization
        // code. The values are appended as they are, without URL encoding.
        stringBuffer.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(ChannelConfig.getChannelConfig("WX_APP_ID"))
                .append("&secret=").append(ChannelConfig.getChannelConfig("WX_AppSecret"))
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");

        //开启子线程请求数据
        OkHttpClient okHttpClient = new OkHttpClient();
        Request accesstoken = new Request.Builder()
                .url(stringBuffer.toString())
                .get()
                .build();
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread, not
        // the main thread.
        okHttpClient.newCall(accesstoken).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("wxLogin=", "onFailure: ");
                ToastUtils.showToast("微信授权异常");
                LoginActivityViewModel.this.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();//字符串信息
                Log.d("wxLogin=", "onResponse: " + response.code());//返回内容含access_token，只记录状态码
                //解析json，拿到access_token和openid
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when a key is absent, so a reply lacking either
                    // access_token or openid takes the catch branch, which dismisses loading and
                    // shows a toast.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoginActivityViewModel.this.dismissLoading();
                    ToastUtils.showToast("微信授权异常");
                    return;
                }
                // On success, the chain continues with loading still shown; it is dismissed later
                // by loginWithWechat or by a failure branch.
                requestWechatUserInfo(access_token, openid);
            }
        });
    }

    /**
     * 获取微信用户信息
     */
    public final void requestWechatUserInfo(String access_token, String openid) {
        //构造获取用户信息url
        String url2 = "https://api.weixin.qq.com/sns/userinfo" +
                "?access_token=" + access_token +
                "&openid=" + openid;
        //开启子线程请求数据
        OkHttpClient okHttpClient = new OkHttpClient();
        // The URL combines the token and openid from the previous step. As in the first request,
        // the result arrives on an OkHttp worker thread.
        Request userinfo = new Request.Builder()
                .url(url2)
                .get()
                .build();
        okHttpClient.newCall(userinfo).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("wxLogin=", "onFailure: ");
                ToastUtils.showToast("微信授权异常");
                LoginActivityViewModel.this.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();//字符串信息
                Log.d("wxLogin=onResponse", "onResponse: " + result);//看下返回的数据
                if (!AppUtils.isEmpty2(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The access token comes from this method's parameter, not from the reply.
                        // If any of openid, unionid, nickname or headimgurl is missing, the catch
                        // branch aborts the login with a toast.
                        loginWithWechat(jsonObject.getString("openid"), access_token
                                , jsonObject.getString("unionid")
                                , jsonObject.getString("nickname")
                                , jsonObject.getString("headimgurl"));

                    } catch (JSONException e) {
                        LoginActivityViewModel.this.dismissLoading();
                        ToastUtils.showToast("微信授权异常");
                        e.printStackTrace();
                    }
                } else {
                    // An empty body only dismisses loading, with no toast, so the user gets no
                    // message.
                    LoginActivityViewModel.this.dismissLoading();
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone, String captcha, String aliToken, TextView codeView) {
        showLoading();
        HashMap map = new HashMap<>();
        // 手机号首位后插入固定串，再经三次CipherUtils.encrypt得到校验参数
        String enToken = phone.substring(0, 1) + "-sybsq*" + phone.substring(1, phone.length());
        map.put("tokenvv", CipherUtils.encrypt(CipherUtils.encrypt(CipherUtils.encrypt(enToken))));
        map.put("mobile", phone);
        map.put("captchatoken", captcha);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), this.apiService.sendSms(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        dismissLoading();
                        Log.d("LoginActVM", JsonUtils.toJson(baseBean));
                        // A server code of 1 means success. Only then does the countdown start, so
                        // a rejected request leaves the label at "获取验证码" and the user can retry
                        // immediately.
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1) {
                            ToastUtils.showToast("验证码已发送");
                            startCountdown(codeView);
                        } else {
                            ToastUtils.showToast("" + baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("" + e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信登录
     */
    public void loginWithWechat(String openId, String accessToken, String unionId, String nickName, String icon) {
        // The keys are sent as the request fields: nick and head carry the WeChat nickname and
        // avatar URL.
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("access_token", accessToken);
        map.put("unionid", unionId);
        map.put("nick", nickName);
        map.put("head", icon);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), this.apiService.loginByWechat(map))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> baseBean) {
                        dismissLoading();
                        // Success needs a non-null body, code 1 and non-null data. Only then are
                        // the "wx" login state and the user saved, replacing the "loginOut" value
                        // recorded by initView.
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1 && baseBean.getData() != null) {
                            AppManager.getInstance().getPrefs().saveLoginState("wx");
                            AppManager.getInstance().getPrefs().saveUser(baseBean.getData());
                            navigateToMain();
                        } else {
                            ToastUtils.showToast("" + baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("" + e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求微信授权
     */
    public void requestWechatAuth() {
        // wxApi must already be set by the activity. When the client is missing, the flag stays
        // false, so the next resume does nothing.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您的设备未安装微信客户端");
        } else {
            wechatAuthPending = true;
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; the later userinfo request depends on it to return the
            // nickname and avatar.
            req.scope = "snsapi_userinfo";
            // The state value is constant, and handleWechatResult reads only the returned code,
            // not the state.
            req.state = "wechat_sdk_" + "demo_test";
            wxApi.sendReq(req);
        }
    }

    /**
     * 手机号码登录
     */
    public void loginWithPhone(String phone, String code) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", phone);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), this.apiService.loginByMobile(map))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> baseBean) {
                        dismissLoading();
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1 && baseBean.getData() != null) {
                            // Records "phone" as the login state before saving the user and
                            // routing to the main page.
                            AppManager.getInstance().getPrefs().saveLoginState("phone");
                            AppManager.getInstance().getPrefs().saveUser(baseBean.getData());
                            navigateToMain();
                        } else {
                            ToastUtils.showToast("" + baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("" + e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 游客登录
     */
    public void loginAsGuest() {
        // Sends an empty parameter map. Unlike the other login calls, this method neither shows
        // nor dismisses the loading indicator.
        HashMap<String, Object> paramsMap = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), this.apiService.loginGuest(paramsMap))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> baseBean) {
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1 && baseBean.getData() != null) {
                            AppManager.getInstance().getPrefs().saveLoginState("youke");
                            AppManager.getInstance().getPrefs().saveUser(baseBean.getData());
                            navigateToMain();
                        } else {
                            ToastUtils.showToast("" + baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only produce a toast; the user stays on the login screen and can
                        // try again.
                        ToastUtils.showToast("" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
