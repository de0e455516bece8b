/*
 * Runs the login screen. initView prepares the window, records a logged-out state, finishes other
 * tracked activities and registers the WeChat API on the view model; initData then wires each
 * button to a private click handler. Phone login takes two steps: onSendCodeClick shows a
 * picture-captcha popup whose "captcha" result is passed to viewModel.sendSmsCode, and
 * onLoginClick submits the phone number with the six-digit code. Phone, guest and WeChat login all
 * require the agreed flag, which the checkbox toggles. WeChat authorization happens outside this
 * screen, so onResume checks wechatAuthPending and, if set, handleWechatResult reads the stored
 * "wx_result" JSON and hands its code back to the view model.
 */
package com.fl.login.mvvm.userlogin;

import android.Manifest;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fl.login.R;
import com.fl.login.databinding.LgActivityLoginBinding;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.AppManager;
import app.ui.ViewAnimator;
import app.callback.ErrorCallback;
import app.config.ChannelConfig;
import app.config.PermissionConstants;
import app.popup.PicCheckPopup;
import app.popup.TipPopper;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.JsonUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app_login/login")
public class LoginActivity extends BaseNewMVVMActivity<LgActivityLoginBinding, LoginActivityViewModel> {
    /**
     * A new popup is created on each accepted send-code click, and its callback dismisses the
     * popup through this field, so the field holds the most recently shown popup.
     */
    public PicCheckPopup captchaVerifier;
    /**
     * Starts false. Phone, guest and WeChat login each stop with a toast and a shake of the
     * checkbox until the user taps the agreement icon at least once.
     */
    public boolean agreed = false;

    @Override
    public int getLayoutId() {
        return R.layout.lg_activity_login;
    }


    /**
     * 点击关闭
     */
    private void onCloseClick(View view) {
        hideKeyboard();
        finish();
    }

    /**
     * 点击返回
     */
    private void onBackClick(View view) {
        // Only hides the keyboard and does not navigate or finish the activity.
        hideKeyboard();
    }

    /**
     * 点击用户协议
     */
    private void onUserAgreementClick(View view) {
        hideKeyboard();
        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + ChannelConfig.getChannelConfig("NET_USER_XY"), "用户协议", "用户协议");
    }

    /**
     * 点击隐私政策
     */
    private void onPrivacyPolicyClick(View view) {
        hideKeyboard();
        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + ChannelConfig.getChannelConfig("NET_YSZC"), "隐私政策", "隐私政策");
    }

    /**
     * 点击同意
     */
    private void onAgreeClick(View view) {
        hideKeyboard();
        // Each tap flips the flag, and the icon is then set to match it, so the image always
        // reflects the current value.
        agreed = !agreed;
        if (agreed) {
            binding.ivAgree.setImageResource(R.mipmap.img_item_choosed);
        } else {
            binding.ivAgree.setImageResource(R.mipmap.img_item_unchoose);
        }
    }

    /**
     * 点击发送验证码
     */
    private void onSendCodeClick(View view) {
        hideKeyboard();
        if (AppUtils.isQuickRepeat()) {
            return;
        }
        // The label also serves as the cooldown state. startCountdown replaces it with "倒计时Ns" and
        // restores "获取验证码" when it finishes, so any other text means a code was requested recently
        // and the tap is ignored.
        if (!binding.tvGetCode.getText().toString().equals("获取验证码")) {
            return;
        }
        // Only the length is checked: an entry must be exactly 11 characters, and it is not
        // checked for digits.
        if (AppUtils.isEmpty2(binding.etPhone.getText()) || (binding.etPhone.getText().toString().length() != 11)) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }
        // The popup reports results through the action string. "captcha" carries a JSON msg with
        // token and pointJson, "close" means the user dismissed the popup, and any other action is
        // ignored.
        captchaVerifier = new PicCheckPopup(this, binding.etPhone.getText().toString().trim(), new ErrorCallback() {
            @Override
            public void onError(String action, String msg, String code) {
                switch (action + "") {
                    case "captcha":
                        try {
                            captchaVerifier.dismissPopup();
                            JSONObject captchaData = new JSONObject(msg);
                            HashMap<String, String> capmap = new HashMap<>();
                            capmap.put("token", captchaData.optString("token"));
                            capmap.put("pointJson", captchaData.optString("pointJson"));
                            // The phone number is read from the field again when the captcha
                            // completes, not when the user tapped. tvGetCode is passed so that a
                            // successful send can start the countdown on that label.
                            viewModel.sendSmsCode(binding.etPhone.getText().toString().trim(), JsonUtils.toJson(capmap), "", binding.tvGetCode);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    case "close":
                        try {
                            captchaVerifier.dismissPopup();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        break;
                }
            }
        });
        captchaVerifier.show();
    }

    /**
     * 点击登录
     */
    private void onLoginClick(View view) {
        hideKeyboard();
        if (AppUtils.isRepeatClick()) {
            return;
        }
        // Checks run in this order: agreement, phone length, code present, code length. The first
        // one that fails shows its toast and stops before any network call.
        if (!agreed) {
            ToastUtils.showToast("请勾选同意服务协议和隐私政策");
            ViewAnimator.shake(binding.ivAgree);
            return;
        }
        if (AppUtils.isEmpty2(binding.etPhone.getText()) || (binding.etPhone.getText().toString().length() != 11)) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }
        if (AppUtils.isEmpty2(binding.etCode.getText())) {
            ToastUtils.showToast("请输入短信验证码");
            return;
        }
        // For example, entering "12345" shows "短信验证码错误" locally, and the server is never asked.
        if (binding.etCode.getText().toString().length() != 6) {
            ToastUtils.showToast("短信验证码错误");
            return;
        }

        viewModel.loginWithPhone(binding.etPhone.getText().toString().trim(), binding.etCode.getText().toString().trim());
    }

    /**
     * 点击游客登录
     */
    private void onGuestClick(View v) {
        if (!agreed) {
            ToastUtils.showToast("请勾选同意服务协议和隐私政策");
            ViewAnimator.shake(binding.ivAgree);
            return;
        }

        // The permission prompt appears only when all three conditions hold: a free-user build,
        // READ_PHONE_STATE not yet granted, and no stored device id. Otherwise guest login starts
        // at once.
        if (AppUtils.isFreeUser() && !AppUtils.hasPermissions(this, PermissionConstants.PHONE) && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getDeviceId())) {
            TipPopper tipPopper = new TipPopper(LoginActivity.this, "在您游客功能时，需要您授权同意电话卡权限，主要用于绑定设备作为设备唯一标识，防止用户数据异常。");
            tipPopper.show();
            // Both outcomes end in loginAsGuest, so denying the permission does not block guest
            // login. Granting it also uploads device info first.
            XXPermissions.with(LoginActivity.this).permission(Manifest.permission.READ_PHONE_STATE).request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> deniedList, boolean never) {
                    OnPermissionCallback.super.onDenied(deniedList, never);
                    if (tipPopper != null) {
                        tipPopper.dismiss();
                    }
                    viewModel.loginAsGuest();
                }

                @Override
                public void onGranted(List<String> grantedList, boolean allGranted) {
                    if (tipPopper != null) {
                        tipPopper.dismiss();
                    }
                    AppUtils.uploadDeviceInfo();
                    viewModel.loginAsGuest();
                }
            });
            // This toast appears right after the request is launched, alongside the tip popup,
            // before the user has answered the permission dialog.
            ToastUtils.showToast("请开启设备信息权限，拒绝可能会导致数据错误");
        } else {
            viewModel.loginAsGuest();
        }
    }

    /**
     * 点击微信登录
     */
    private void onWechatLoginClick(View v) {
        if (!agreed) {
            ToastUtils.showToast("请勾选同意服务协议和隐私政策");
            ViewAnimator.shake(binding.ivAgree);
            return;
        }
        viewModel.requestWechatAuth();
    }

    @Override
    public void initData() {
        binding.ivClose.setOnClickListener(v -> onCloseClick(v));
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.tvUserAgreement.setOnClickListener(v -> onUserAgreementClick(v));
        binding.tvPrivacyPolicy.setOnClickListener(v -> onPrivacyPolicyClick(v));
        binding.ivAgree.setOnClickListener(v -> onAgreeClick(v));
        binding.tvGetCode.setOnClickListener(v -> onSendCodeClick(v));
        binding.tvLogin.setOnClickListener(v -> onLoginClick(v));
        binding.tvGuestLogin.setOnClickListener(v -> onGuestClick(v));
        binding.tvWechatLogin.setOnClickListener(v -> onWechatLoginClick(v));
    }

    @Override
    public void initView() {
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, false).apply();
        AppUtils.setViewMargins(binding.ivClose, 0, StatusBarUtils.getStatusBarHeight(getHostContext()), 0, 0);
        // Marks the stored login state as logged out each time this screen initializes. A
        // successful login in the view model later overwrites it with "phone", "wx" or "youke".
        AppManager.getInstance().getPrefs().saveLoginState("loginOut");
        binding.setViewModel(viewModel);

        // Leaves this activity as the only one kept in ActivityStack.
        ActivityStack.getInstance().finishOthers(LoginActivity.class);
        // viewModel.wxApi is null until this runs, and requestWechatAuth calls it directly, so
        // this setup must happen before the WeChat button can be used.
        viewModel.wxApi = WXAPIFactory.createWXAPI(this, ChannelConfig.getChannelConfig("WX_APP_ID"), false);
        viewModel.wxApi.registerApp(ChannelConfig.getChannelConfig("WX_APP_ID"));

        // The guest entry is shown only in free-user builds; otherwise it takes no space in the
        // layout.
        binding.layoutGuest.setVisibility(AppUtils.isFreeUser() ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取微信回调接口字符串信息并解析
     */
    public final void handleWechatResult() {
        // The flag is cleared first, so a later resume does not re-enter this method, even when no
        // result was stored.
        viewModel.wechatAuthPending = false;
        String data = AppManager.getInstance().getPrefs().getString("wx_result");
        if (!AppUtils.isEmpty2(data)) {
            try {
                JSONObject dataJson = new JSONObject(data);
                if (!AppUtils.isEmpty2(dataJson)) {
                    // The stored result is emptied before the code is exchanged, so a later resume
                    // cannot send the same authorization code twice.
                    AppManager.getInstance().getPrefs().putString("wx_result", "");
                    String code = dataJson.optString("code");
                    viewModel.requestWechatAccessToken(code);
                }
            } catch (JSONException e) {
                ToastUtils.showToast("微信授权异常");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // requestWechatAuth sets the flag only after a request has actually been sent to the
        // WeChat client, so ordinary resumes skip this.
        if (viewModel.wechatAuthPending) {
            handleWechatResult();
        }
    }
}
