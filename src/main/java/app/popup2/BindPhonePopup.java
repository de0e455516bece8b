/*
 * Shows a full-screen popup where the user binds a phone number to the current account in two
 * steps: request an SMS code, then submit it. Tapping the get-code button checks the phone number
 * and opens a PicCheckPopup. When that popup reports a "captcha" result, its token and pointJson
 * go to sendSmsCode, which starts a 60-second countdown on the button if the request succeeds.
 * Tapping the bind button checks the phone number and the code, then calls bindPhone. Both
 * requests show loadingDialog first and dismiss it in onNext or onError.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.jalmebex.libcore.bean.BaseBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.DialogFzpBindLayoutBinding;

import app.api.ApiService;
import app.base.AppManager;
import app.callback.ErrorCallback;
import app.net.rx.ApiTransformer;
import app.popup.PicCheckPopup;
import app.util.AppUtils;
import app.util.CipherUtils;
import app.util.JsonUtils;
import app.util.LoadingDialog;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePopup extends PopupWindow {
    public Activity activity;
    /**
     * Holds at most one live countdown, so a new countdown can cancel the one before it instead of
     * both writing to the same label.
     */
    public CountDownTimer countDownTimer;
    public LoadingDialog loadingDialog;
    /**
     * Replaced on every get-code tap that passes validation; the captcha callback reaches the
     * current instance through getCaptchaVerifier.
     */
    public PicCheckPopup captchaVerifier;
    public ApiService apiService;

    @SuppressLint("ObsoleteSdkInt")
    public BindPhonePopup(Activity context) {
        super(context);
        this.activity = context;
        this.loadingDialog = new LoadingDialog(context);
        this.apiService = RetrofitClient.getRetrofit().create(ApiService.class);

        // Inflated with a null parent and not attached, because the PopupWindow hosts the root
        // through setContentView.
        DialogFzpBindLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fzp_bind_layout, null, false);
        // A tap on the card area only hides the keyboard and leaves the popup open.
        binding.llFzpBindCard.setOnClickListener(view -> {
            onCloseClick(context,view);
        });
        binding.tvFzpBindGetCode.setOnClickListener(view -> {
            onGetCodeClick(context,binding,view);
        });
        binding.tvFzpBindSure.setOnClickListener(view -> {
            onBindClick(context,binding,view);
        });
        binding.tvFzpBindCancel.setOnClickListener(view -> {
            onCancelClick(context,view);
        });
        // With clipping off, the window may extend past the screen edges, so the MATCH_PARENT
        // dimmed background can cover the whole display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.setClippingEnabled(false);
        this.setContentView(binding.getRoot());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus is needed so the phone and code EditTexts inside the popup can take keyboard
        // input.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popupwindow_background_color)));
    }

    /**
     * These static accessors let the anonymous callbacks below read and drive this instance's
     * fields.
     */
    public static LoadingDialog getLoadingDialog(BindPhonePopup popup) {
        return popup.loadingDialog;
    }

    public static void startCountDownOf(BindPhonePopup popup, TextView view) {
        popup.startCountDown(view);
    }

    public static PicCheckPopup getCaptchaVerifier(BindPhonePopup popup) {
        return popup.captchaVerifier;
    }

    private void onCloseClick(Activity context, View view) {
        hideKeyboard(context);
    }


    private void onGetCodeClick(Activity context,DialogFzpBindLayoutBinding binding, View view) {
        hideKeyboard(context);
        // Returns early when AppUtils.isQuickRepeat reports a repeated tap, so one burst of taps
        // opens only one captcha.
        if (AppUtils.isQuickRepeat()) return;
        // While a countdown runs, the button shows countdown text, so only the idle label restored
        // by onFinish lets a new request start.
        if (!binding.tvFzpBindGetCode.getText().toString().equals("获取验证码")) return;
        // The phone must be non-empty and exactly 11 characters; for example, 10 digits shows the
        // toast and never opens the captcha.
        if (AppUtils.isEmpty2(binding.etFzpBindPhone.getText())||binding.etFzpBindPhone.getText().toString().length()!=11) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }
        captchaVerifier = new PicCheckPopup(context, binding.etFzpBindPhone.getText().toString().trim(), new ErrorCallback() {
            @Override
            public void onError(String codeType,String errorMsg,String traceId) {
                // Appending "" turns a null codeType into "null", so the String switch cannot
                // throw; codes other than "captcha" and "close" are ignored.
                switch (codeType+""){
                    case "captcha":
                        try {
                            //验证码回调
                            getCaptchaVerifier(BindPhonePopup.this).dismissPopup();
                            // errorMsg carries the captcha result as JSON; optString puts "" into
                            // params when token or pointJson is absent.
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            HashMap<String,String> params = new HashMap<>();
                            params.put("token",jsonObject.optString("token"));
                            params.put("pointJson",jsonObject.optString("pointJson"));
                            //携带验证结果请求短信验证码
                            sendSmsCode(binding.etFzpBindPhone.getText().toString().trim(), JsonUtils.toJson(params), "",binding.tvFzpBindGetCode);
                        } catch (JSONException e) {
                            // Malformed captcha JSON is rethrown unchecked, so it surfaces as a
                            // crash rather than a toast.
                            throw new RuntimeException(e);
                        }
                        break;
                    case "close":
                        try {
                            //关闭回调
                            getCaptchaVerifier(BindPhonePopup.this).dismissPopup();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        break;
                }
            }
        });
        captchaVerifier.show();
    }
    private void onBindClick(Activity context, DialogFzpBindLayoutBinding binding, View view) {
        hideKeyboard(context);
        if (AppUtils.isEmpty2(binding.etFzpBindPhone.getText())||binding.etFzpBindPhone.getText().toString().length()!=11) {
            ToastUtils.showToast("请输入正确手机号");
            return;
        }

        // An empty code and a code of the wrong length get different messages; both stop before
        // any request is sent.
        if (AppUtils.isEmpty2(binding.etFzpBindCode.getText())) {
            ToastUtils.showToast("请输入短信验证码");
            return;
        }

        // Only a 6-character code is submitted, for example "123456"; "12345" shows the error
        // toast.
        if (binding.etFzpBindCode.getText().toString().length()!=6) {
            ToastUtils.showToast("短信验证码错误");
            return;
        }
        bindPhone(binding.etFzpBindPhone.getText().toString().trim(),binding.etFzpBindCode.getText().toString().trim());
    }
    private void onCancelClick(Activity context, View view) {
        hideKeyboard(context);
        dismiss();
    }

    /**
     * Sends the phone and SMS code to bindAccount together with the stored access token, using
     * type "2" and empty openid, nick and head.
     */
    public void bindPhone(String phone, String code) {
        loadingDialog.show(activity);
        HashMap<String,String> loginParams = new HashMap<>();
        loginParams.put("type","2");
        loginParams.put("token", AppManager.getInstance().getPrefs().getAccessToken());
        loginParams.put("openid","");
        loginParams.put("nick","");
        loginParams.put("head","");
        loginParams.put("mobile",phone);
        loginParams.put("code",code);
        ApiTransformer.applyWithToken(AppManager.getInstance().getContext(),apiService.bindAccount(loginParams))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        getLoadingDialog(BindPhonePopup.this).dismiss();
                        // Only a non-empty response with code 1 counts as success; any other code
                        // shows the server's msg and leaves the popup open.
                        if(!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1){
                            ToastUtils.showToast("绑定成功");
                            // On success, refreshes the user info before closing, so the bound
                            // number can show up elsewhere.
                            AppUtils.fetchUserInfo();
                            dismiss();
                        }else {
                            ToastUtils.showToast(""+baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(""+e.getMessage());
                        getLoadingDialog(BindPhonePopup.this).dismiss();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Drives the get-code label for 60 seconds, which blocks new requests through the label check
     * in onGetCodeClick.
     */
    public final void startCountDown(TextView tvSend) {
        try {
            // Cancels the earlier timer first; without this, two timers would write to the same
            // label.
            if (!AppUtils.isEmpty2(countDownTimer)) {
                countDownTimer.cancel();
            }
            // 60000 ms in total with 1000 ms ticks; a tick at 45000 ms left shows "倒计时45s",
            // because the integer division drops the milliseconds.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvSend != null) {
                        tvSend.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (tvSend != null) {
                        // Restores the exact text that onGetCodeClick compares against, which
                        // unlocks the button again.
                        tvSend.setText("获取验证码");
                    }
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            tvSend.setText("已发送");
        }
    }
    /**
     * Hides the soft keyboard only when the input manager is active and the focused view has a
     * window token.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm= (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus()!=null){
            if (activity.getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Requests an SMS code for phone; the token argument goes out as captchatoken, and the
     * countdown starts only when the response code is 1.
     */
    public void sendSmsCode(String phone, String token, String pointJson, TextView tvSent) {
        loadingDialog.show(activity);
        HashMap<String,String> params = new HashMap<>();
        // The key is built by inserting a fixed marker after the first digit of the phone and
        // passing the result through CipherUtils.encrypt three times, then sent as tokenvv.
        String key = CipherUtils.encrypt(CipherUtils.encrypt(CipherUtils.encrypt(phone.substring(0,1)+"-sybsq*"+phone.substring(1,phone.length()))));
        params.put("tokenvv",key);
        params.put("mobile",phone);
        params.put("captchatoken",token);
        ApiTransformer.applyWithToken(AppManager.getInstance().getContext(),apiService.sendSms(params))
                .subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> baseBean) {
                getLoadingDialog(BindPhonePopup.this).dismiss();
                if(!AppUtils.isEmpty2(baseBean) && baseBean.getCode() == 1){
                    ToastUtils.showToast("验证码已发送");
                    startCountDownOf(BindPhonePopup.this, tvSent);
                }else {
                    ToastUtils.showToast(""+baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog(BindPhonePopup.this).dismiss();
                ToastUtils.showToast(""+e.getMessage());
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * On API 24 and above, the height becomes the screen height minus the anchor's bottom; for
     * example, 2340 − 300 = 2040 px, so the popup fills the space below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
