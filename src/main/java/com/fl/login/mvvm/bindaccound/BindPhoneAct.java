/*
 * Phone-binding screen reached through an ARouter path. The user enters a phone number, clears an
 * image captcha to request an SMS code, then submits the phone number and code. Each click handler
 * checks input locally and shows a toast on the first failure, so only valid input reaches the
 * view model's sendCode or bindPhone. The captcha popup is kept in a field so its callback can
 * dismiss it. The send button is handed to the view model, which drives its countdown label.
 */
package com.fl.login.mvvm.bindaccound;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fl.login.R;
import com.fl.login.databinding.LgActBindPhoneBinding;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import app.callback.ErrorCallback;
import app.popup.PicCheckPopup;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app_login/ROUTER_ACT_BIND_PHONE")
public class BindPhoneAct extends BaseNewMVVMActivity<LgActBindPhoneBinding, BindPhoneActVM> {
    /**
     * Held so the anonymous callback can dismiss the popup it belongs to. It is replaced on each
     * send attempt.
     */
    public PicCheckPopup captchaHelper;

    @Override
    public int getLayoutId() {
        return R.layout.lg_act_bind_phone;
    }

    @Override
    public void initView() {
        binding.toolBar.titleText.setText("账号绑定");
    }

    @Override
    public void initData() {
        // Tapping blank space on the root only dismisses the keyboard.
        binding.rootLayout.setOnClickListener(this::onRootClick);
        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);
        binding.bindButton.setOnClickListener(this::onBindClick);
    }

    private void onRootClick(View view) {
        hideKeyboard();
    }

    private void onSendCodeClick(View view) {
        hideKeyboard();
        if (AppUtils.isQuickRepeat()) {
            return;
        }
        // While the countdown runs the label reads something else, so only the idle text that the
        // view model's onFinish restores lets a new request through.
        if (!binding.sendCodeButton.getText().toString().equals("获取验证码")) {
            return;
        }
        // Accepts exactly 11 characters only; a 10- or 12-character entry shows the phone toast.
        if (AppUtils.isEmpty2(binding.phoneEdit.getText()) || !(binding.phoneEdit.getText().toString().length() == 11)) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }
        captchaHelper = new PicCheckPopup(this, binding.phoneEdit.getText().toString().trim(), new ErrorCallback() {
            @Override
            public void onError(String type, String msg, String data) {
                // Concatenating with "" turns a null type into the string "null", which falls to
                // the no-op default instead of throwing.
                switch ("" + type) {
                    case "close" -> {
                        try {
                            captchaHelper.dismissPopup();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    case "captcha" -> {
                        try {
                            captchaHelper.dismissPopup();
                            // msg carries the captcha result as JSON. Its token and pointJson
                            // fields are repacked into a JSON string that is passed as
                            // captchatoken, with an empty type.
                            JSONObject jsonObject = new JSONObject(msg);
                            HashMap<String, String> dataMars = new HashMap<>();
                            dataMars.put("token", jsonObject.optString("token"));
                            dataMars.put("pointJson", jsonObject.optString("pointJson"));
                            viewModel.sendCode(binding.phoneEdit.getText().toString().trim(), JsonUtils.toJson(dataMars),"",binding.sendCodeButton);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    default -> {
                    }
                }
            }
        });
        captchaHelper.show();
    }

    private void onBindClick(View view) {
        hideKeyboard();
        if (AppUtils.isEmpty2(binding.phoneEdit.getText()) || !(binding.phoneEdit.getText().toString().length() == 11)) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }
        if (AppUtils.isEmpty2(binding.codeEdit.getText())) {
            ToastUtils.showToast("请输入短信验证码");
            return;
        }
        // The code must be exactly six characters; for example, 12345 fails with the code-error
        // toast.
        if (!(binding.codeEdit.getText().toString().length() == 6)) {
            ToastUtils.showToast("短信验证码错误");
            return;
        }
        viewModel.bindPhone(binding.phoneEdit.getText().toString().trim(), binding.codeEdit.getText().toString().trim());
    }


    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }
}
