/*
 * Shows the user's profile rows (bound account, ID, nickname, membership expiry) and drives
 * account actions through the view model: binding by phone or WeChat, renaming, logout and account
 * cancellation. Profile data is read from prefs on every resume and also arrives through
 * userInfoLiveData after the view model reloads it, and both paths redraw through
 * updateUserInfoViews. WeChat binding is a round trip: sendWeChatAuth sets awaitingWeChatAuth, and
 * on the next resume handleWeChatResult reads the stored wx_result JSON and passes its code on for
 * token exchange.
 */
package com.taltarex.mvvm.usersetting;

import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fl.setting.R;
import com.fl.setting.databinding.SetActivityUserSettingBinding;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.AppManager;
import app.callback.BooleanCallback;
import app.config.ChannelConfig;
import app.popup.BindAccountPopup;
import app.popup.CommonTipPopup;
import app.popup.EditDialog;
import app.util.AppUtils;
import app.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app_setting/set_user_setting")
public class UserSettingActivity extends BaseNewMVVMActivity<SetActivityUserSettingBinding, UserSettingViewModel> {



    public CommonTipPopup dialog;
    public EditDialog nodePopup;
    /**
     * The current profile. onResume assigns it before drawing, and the bind and logout handlers
     * read its bind type.
     */
    public UserInfoBean userInfo;
    public BindAccountPopup bindDialog;


    private void onBindClick(View v) {
        showBindChoiceDialog();
    }

    private void onLogoutClick(View v) {
        // On confirm, a user who passes both isVipUser and isFreeUser and has an empty bind type
        // gets the bind prompt instead. Everyone else has the loginOut state saved and is sent to
        // the login route.
        dialog = new CommonTipPopup(this, "", "", "更多软件分享","确定", new BooleanCallback() {
            @Override
            public void onValue(boolean value) {
                if (value) {
                    if (AppUtils.isVipUser() && AppUtils.isEmpty2(userInfo.getBindType()) && AppUtils.isFreeUser()) {
                        showBindPromptDialog();
                    } else {
                        AppManager.getInstance().getPrefs().saveLoginState("loginOut");
                        ARouter.getInstance().build("/app_login/login").navigation();
                    }

                }
            }
        });
        dialog.show();
    }

    private void onNodeClick(View v) {
        // Only the first callback field is used, as the new nickname. A successful update reloads
        // the profile, which redraws the rows through live data.
        nodePopup = new EditDialog(this, "分享社-节点|破解|VPN", "", "", "", new EditDialog.EditCallback() {
            @Override
            public void onEdit(String name, String url, String limit) {

                viewModel.modifyNickname(name);
            }

        });
        nodePopup.showAtLocation(binding.contentLayout, Gravity.CENTER, 0, 0);
    }

    private void onUserInfoLoaded(UserInfoBean item) {
        // Empty values are skipped, which leaves the current userInfo and rows untouched.
        if (!AppUtils.isEmpty2(item)) {
            this.userInfo = item;
            updateUserInfoViews();
        }
    }

    @Override
    public void initData() {

        binding.pageTextOne.row.setOnClickListener(this::onBindClick);
        binding.loginOutText.setOnClickListener(this::onLogoutClick);
        // Account cancellation is a web page at the stored base URL plus /v2/cancel.
        binding.cancelAccountText.setOnClickListener(v -> AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/cancel", "账号注销","账号注销"));
        binding.pageTextThree.row.setOnClickListener(this::onNodeClick);

    }

    @Override
    public void initView() {
        applyStatusBarPadding(binding.toolBar.topBar, true);
        binding.toolBar.title.setText("个人信息");

        binding.setViewModel(viewModel);
        viewModel.userInfoLiveData.observe(this, item -> onUserInfoLoaded(item));
        // wxApi is created and registered here, in initView, so it exists before any bind click
        // reaches sendWeChatAuth, which calls it directly.
        viewModel.wxApi = WXAPIFactory.createWXAPI(this, ChannelConfig.getChannelConfig("WX_APP_ID"), false);
        viewModel.wxApi.registerApp(ChannelConfig.getChannelConfig("WX_APP_ID"));

    }

    public final void showBindChoiceDialog() {
        // The chooser opens only when the row shows the unbound placeholder and the bind type is
        // empty. If either indicates a binding, the click does nothing.
        if (!binding.pageTextOne.value.getText().equals("尚未绑定") || !AppUtils.isEmpty2(userInfo.getBindType())) {
            return;
        }
        bindDialog = new BindAccountPopup(this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                // Any choice other than "phone", including null, starts WeChat authorization.
                if (str != null && str.equals("phone")) {
                    ARouter.getInstance().build("/app_login/ROUTER_ACT_BIND_PHONE").navigation();
                } else {
                    viewModel.sendWeChatAuth();
                }
                return null;
            }
        });
        bindDialog.show();

    }

    public final void updateUserInfoViews() {
        binding.pageTextTwo.label.setText("ID");
        // Appending an empty string turns the value into text for the row.
        binding.pageTextTwo.value.setText(userInfo.getUserId() + "");
        binding.pageTextTwo.arrow.setVisibility(View.GONE);
        binding.pageTextThree.label.setText("");
        binding.pageTextThree.value.setText(userInfo.getNick() + "");
        binding.pageTextOne.label.setText("绑定账号");
        // This placeholder is the same text showBindChoiceDialog compares against, so the two
        // strings must stay identical. Unbound users also get an arrow, which bound users do not.
        binding.pageTextOne.value.setText(AppUtils.isEmpty2(userInfo.getBindType()) ? "尚未绑定" : userInfo.getBindType());
        binding.pageTextOne.arrow.setVisibility(AppUtils.isEmpty2(userInfo.getBindType()) ? View.VISIBLE : View.GONE);
        binding.pageTextFour.label.setText("会员状态");
        binding.pageTextFour.value.setText(userInfo.getExpTime() + "");
        binding.pageTextFour.arrow.setVisibility(View.GONE);
    }

    public final void showBindPromptDialog() {
        // Confirming this prompt opens the same bind chooser as tapping the account row.
        dialog = new CommonTipPopup(this, "会员账号绑定提示", "当前会员账号为游客登录，未绑定微信或手机号。为保证您的账号安全，请绑定微信或手机号后再退出登录。", "取消", "去绑定", new BooleanCallback() {
            @Override
            public void onValue(boolean value) {
                if (value) {
                    showBindChoiceDialog();
                }
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_activity_user_setting;
    }

    /**
     * Picks up the WeChat authorization result stored by the callback activity and
     * exchanges its code for an access token.
     */
    public final void handleWeChatResult() {
        // The flag is cleared first, even when nothing was stored, for example when the user
        // backed out of WeChat, so later resumes do not look again.
        viewModel.awaitingWeChatAuth = Boolean.FALSE;
        String wxData = AppManager.getInstance().getPrefs().getString("wx_result");
        if (!AppUtils.isEmpty2(wxData)) {
            try {
                JSONObject json = new JSONObject(wxData);
                if (!AppUtils.isEmpty2(json)) {
                    // The stored result is emptied before the exchange so the same code is not
                    // sent twice on a later resume.
                    AppManager.getInstance().getPrefs().putString("wx_result","");
                    // optString yields an empty string when the code key is absent.
                    String WeChatCode = json.optString("code");
                    viewModel.requestWeChatAccessToken(WeChatCode);
                }
            } catch (JSONException e) {
                ToastUtils.showToast("微信授权异常");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefs are re-read on every resume, so a binding made on another screen, such as by
        // phone, shows up on return.
        userInfo = AppManager.getInstance().getPrefs().getUserInfo();
        updateUserInfoViews();
        if (viewModel.awaitingWeChatAuth) {
            handleWeChatResult();
        }
    }
}
