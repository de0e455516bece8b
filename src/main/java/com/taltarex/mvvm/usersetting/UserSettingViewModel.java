/*
 * Performs the settings screen's network work: nickname updates and profile reloads through the
 * Retrofit ApiService, plus the WeChat binding chain. In that chain, sendWeChatAuth sends the
 * authorization request, and requestWeChatAccessToken exchanges the returned code for an access
 * token and openid. fetchWeChatUserInfo then reads the WeChat profile, and bindWeChatAccount posts
 * everything to the backend. A successful rename or bind calls loadUserInfo, which saves the user
 * to prefs and posts it for the activity to redraw. The loader shown at the start of a chain is
 * dismissed by whichever step ends that chain.
 */
package com.taltarex.mvvm.usersetting;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.base.AppManager;
import app.api.ApiService;
import app.config.ChannelConfig;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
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

public class UserSettingViewModel extends BaseViewModel {
    /**
     * Posted only by a successful loadUserInfo; the activity observes it to redraw the profile
     * rows.
     */
    public SingleLiveEvent<UserInfoBean> userInfoLiveData;
    public ApiService api;
    /**
     * Assigned and registered by the activity in initView, and must be set before sendWeChatAuth
     * runs.
     */
    public IWXAPI wxApi;

    /**
     * Set to true once a WeChat request is sent. The activity reads it in onResume to decide
     * whether to process a result, and clears it when it does.
     */
    public Boolean awaitingWeChatAuth = Boolean.FALSE;

    public UserSettingViewModel(@NonNull Application application) {
        super(application);
        userInfoLiveData = new SingleLiveEvent<>();
        api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    public void modifyNickname(String nick) {
        // The loader is hidden in both onNext and onError, so every outcome closes it.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nick);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.updateProfile(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> item) {
                        dismissLoading();
                        // Backend code 1 means success, which triggers a profile reload so the new
                        // nickname reaches the screen. Any other code shows the server's message.
                        if (!AppUtils.isEmpty2(item) && item.getCode() == 1) {
                            loadUserInfo();
                        } else {
                            ToastUtils.showToast(item.getMsg() + "");
                            Log.d("UserSettingViewModel", "modifyUserName-error");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Log.d("UserSettingViewModel", e.getMessage() + "");
                        ToastUtils.showToast(e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void loadUserInfo() {
        // The profile request is sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getUserInfo(map))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> item) {
                        // Success requires code 1 and non-null data. The user is saved to prefs
                        // before posting, so onResume's prefs read matches what the live data
                        // delivered.
                        if (!AppUtils.isEmpty2(item) && item.getCode() == 1 && item.getData() != null) {
                            AppManager.getInstance().getPrefs().saveUser(item.getData());
                            userInfoLiveData.postValue(item.getData());
                        } else {
                            ToastUtils.showToast("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("数据异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    public void sendWeChatAuth(){

        // Without the WeChat app installed, only a toast is shown. The waiting flag stays false,
        // so onResume does not look for a result.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您的设备未安装微信客户端");
        }else {
            awaitingWeChatAuth = Boolean.TRUE;

            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what allows the later sns/userinfo call to return
            // nickname, avatar and unionid.
            req.scope = "snsapi_userinfo";
            // WeChat echoes state back with the response; nothing here compares it.
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }

    }

    public void requestWeChatAccessToken(String code) {
        showLoading();
        // The code is exchanged for a token using the app id and secret from channel config, with
        // grant_type authorization_code.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(ChannelConfig.getChannelConfig("WX_APP_ID"))
                .append("&secret=").append(ChannelConfig.getChannelConfig("WX_AppSecret"))
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(stringBuffer.toString()).get().build();
        // OkHttp runs these callbacks on its own background thread, not on the main thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("wxLogin=", "onFailure: ");
                ToastUtils.showToast("微信授权异常");
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A WeChat error reply has no access_token. getString then throws, and the catch
                // ends the chain with a toast and hides the loader.
                String result = response.body().string();
                // the body holds the access token, so it is not logged
                Log.d("wxLogin=", "onResponse: ");
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    ToastUtils.showToast("微信授权异常");
                    dismissLoading();
                    e.printStackTrace();
                    return;
                }
                // On success the loader stays visible while the chain continues to the user-info
                // request.
                fetchWeChatUserInfo(access_token, openid);
            }
        });
    }

    public void bindWeChatAccount(String openid, String access_token, String unionid, String nick, String avatar) {
        // The app's own token from prefs identifies the account being bound. Type "1" is sent with
        // empty mobile and code fields.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("token", AppManager.getInstance().getPrefs().getAccessToken());
        map.put("openid", openid);
        map.put("nick", nick);
        map.put("head", avatar);
        map.put("mobile", "");
        map.put("code", "");
        map.put("access_token", access_token);
        map.put("unionid", unionid);

        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.bindAccountAlt(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> item) {
                        // This dismissLoading ends the chain that requestWeChatAccessToken
                        // started.
                        dismissLoading();
                        if (!AppUtils.isEmpty2(item) && item.getCode() == 1) {
                            ToastUtils.showToast("绑定成功");
                            // A successful bind reloads the profile, so the account row changes
                            // from the unbound placeholder to the bind type.
                            loadUserInfo();
                        } else {
                            ToastUtils.showToast(item.getMsg()+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage()+"");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    public final void fetchWeChatUserInfo(String access_token, String openid) {

        // The token and openid come from the previous step and are placed into the query string as
        // they are.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;

        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.d("wxLogin=", "onFailure: ");
                ToastUtils.showToast("微信授权异常");
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.d("wxLogin=onResponse", "onResponse: " + res);

                // An empty body ends the chain with only the loader hidden and no message.
                if (!AppUtils.isEmpty2(res)) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // All four fields are required. A missing key, including unionid, makes
                        // getString throw, and the chain stops with the error toast.
                        String openid = jsonObject.getString("openid");
                        String unionid = jsonObject.getString("unionid");
                        String nickname = jsonObject.getString("nickname");
                        String headimgurl = jsonObject.getString("headimgurl");
                        bindWeChatAccount(openid, access_token, unionid, nickname, headimgurl);
                    } catch (JSONException e) {
                        ToastUtils.showToast("微信授权异常");
                        dismissLoading();
                        e.printStackTrace();
                    }
                } else {
                    dismissLoading();
                }

            }
        });


    }

}
