/*
 * View model behind the phone-binding screen, making three API calls through one Retrofit service.
 * sendCode posts the phone number, a derived encrypted token and the captcha result, and on
 * success starts a 60-second countdown on the button it was given. bindPhone posts the phone
 * number and code with the stored access token. On success, fetchUserInfo reloads the profile,
 * saves it and closes the screen. The countdown timer is shared state: each new countdown cancels
 * the old one, and onCleared cancels it so no tick outlives the view model.
 */
package com.fl.login.mvvm.bindaccound;

import android.app.Application;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.base.AppManager;
import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.CipherUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BindPhoneActVM extends BaseViewModel {

    public ApiService apiService;
    public CountDownTimer countDownTimer;

    public BindPhoneActVM(@NonNull Application application) {
        super(application);
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void bindPhone(String mobile,String code) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        // Uses a fixed type of 2 with empty openid, nick and head, so only mobile, code and the
        // saved access token vary per call.
        map.put("type","2");
        map.put("token", AppManager.getInstance().getPrefs().getAccessToken());
        map.put("openid","");
        map.put("nick","");
        map.put("head","");
        map.put("mobile",mobile);
        map.put("code",code);
        ApiTransformer.applyWithLoader(getErrorCallback(), apiService.bindAccount(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        hideLoading();
                        // Success means a non-empty response with code 1; anything else shows the
                        // server's message.
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1) {
                            ToastUtils.showToast("绑定成功");
                            fetchUserInfo();
                        } else {
                            ToastUtils.showToast(baseBean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage() + "");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void startCountDown(TextView view) {
        try {
            // Cancelling first keeps two timers from writing to the same label when a code is
            // requested again.
            if (!AppUtils.isEmpty2(countDownTimer)) {
                countDownTimer.cancel();
            }
            // Runs for 60000 ms with 1000 ms ticks, and the label shows whole seconds by integer
            // division; for example, 42300 ms left reads 倒计时42s.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (view != null) {
                        view.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {

                    if (view != null) {
                        // Restores the exact idle text that BindPhoneAct checks before it allows
                        // another request.
                        view.setText("获取验证码");
                    }
                }
            }.start();
        } catch (Exception e) {
            // If creating or starting the timer throws, the label falls back to a sent notice
            // without a countdown.
            view.setText("已发送");
        }
    }

    /**
     * 获取验证码
     */
    public void sendCode(String mobile, String captchatoken, String type, TextView view) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        // Splits the number after its first character and inserts a fixed marker, so 13800000000
        // becomes 1, then the marker, then 3800000000. That result is encrypted three times in a
        // row to form tokenvv. mobile must have at least one character, which the activity's
        // 11-character check assures.
        String temp = mobile.substring(0, 1) + "-sybsq*" + mobile.substring(1, mobile.length());
        String token = CipherUtils.encrypt(CipherUtils.encrypt(CipherUtils.encrypt(temp)));
        map.put("tokenvv", token);
        map.put("mobile", mobile);
        map.put("captchatoken", captchatoken);
        ApiTransformer.applyWithLoader(getErrorCallback(), apiService.sendSms(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        hideLoading();
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1) {
                            ToastUtils.showToast("验证码已发送");
                            startCountDown(view);
                        } else {
                            ToastUtils.showToast(baseBean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage() + "");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void fetchUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(getErrorCallback(), apiService.getUserInfo(map))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> baseBean) {
                        // Saves the profile only when the code is 1 and data is present; otherwise
                        // it warns about abnormal user data.
                        if (!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1 && baseBean.getData() != null) {
                            AppManager.getInstance().getPrefs().saveUser(baseBean.getData());
                        } else {
                            ToastUtils.showToast("用户数据异常");
                        }
                        // finish() runs on both the success and error paths, so the screen closes
                        // after a successful bind even if the profile could not be loaded.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("用户数据异常");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
