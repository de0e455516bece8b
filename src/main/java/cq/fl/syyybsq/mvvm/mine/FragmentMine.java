/*
 * Builds the personal-centre screen. initView wires taps and the floating-window switch to web
 * pages, router routes, popups and the view model. initData fills the views from prefs and the
 * cache size, then subscribes to the view model's user LiveData. User state starts from stored
 * prefs, then comes from viewModel.fetchUserInfo on every onResume, through onUserInfoChanged into
 * updateUserInfoViews, which reads the shared userInfo field. The switch state and the delay label
 * are re-read from prefs in onResume, so changes made elsewhere show when the screen returns.
 * updateUserInfoViews needs userInfo set first, which initData does before it starts observing.
 */
package cq.fl.syyybsq.mvvm.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;
import com.jalmebex.widget.CustomPersonalItem;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.FragmentMineBinding;

import ads.VoicePanelHelper;
import app.popup2.BindPhonePopup;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import app.base.AppManager;
import app.callback.ErrorCallback;
import app.config.ChannelConfig;
import app.popup.ListBottomPopup;
import app.util.AppUtils;
import app.util.CacheUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can load the screen by route rather
 * than by class.
 */
@Route(path = "/app/fragment_mine")
public class FragmentMine extends BaseNewMVVMFragment<FragmentMineBinding, FragmentMineViewModel> {

    /**
     * Last user shown on screen; set from prefs in initData and replaced by each non-empty
     * LiveData value, and updateUserInfoViews dereferences it without a null check.
     */
    public UserInfoBean userInfo;
    /**
     * Display text from CacheUtils.getCacheSize, and empty or "0M" is treated as nothing to clear.
     */
    public String cacheSize = "";
    /**
     * Holds only the most recent popup, since each showDelayPicker call builds and assigns a new
     * one.
     */
    public ListBottomPopup delayPicker;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        //视频教程
        binding.itemMineTeach.setOnClickListener(v -> {
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://guide.example/", "视频教程", "视频教程");
        });
        binding.itemMineFloat.setSwitchChangeListener(new CustomPersonalItem.SwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                // The stored flag is the inverse of the switch: unchecked writes true, checked
                // writes false, and onResume inverts it again when restoring the switch.
                AppManager.getInstance().getPrefs().putBoolean("APP_OPEN_XFC", !checked);
                // VIP or non-free users keep whatever switch state they chose, with no ad-count
                // check.
                if (AppUtils.isVipUser() || !AppUtils.isFreeUser()) {
                    binding.itemMineFloat.setSwitchState(checked);
                } else {
                    String adNum = AppManager.getInstance().getPrefs().getString("XFC_AD_NUM");
                    // For other free users, an ad count that is present and not "2" forces the
                    // switch back to checked and the flag to false; an empty count or "2" keeps
                    // the choice. The branch below still runs on the original checked value.
                    if (!AppUtils.isEmpty2(adNum) && !"2".equals(adNum)) {
                        binding.itemMineFloat.setSwitchState(true);
                        AppManager.getInstance().getPrefs().putBoolean("APP_OPEN_XFC", false);
                    } else {
                        binding.itemMineFloat.setSwitchState(checked);
                    }
                }
                if (!checked) {//关闭
                    // This is posted to binding.mineRoot so the popup or permission request runs after
                    // this switch callback returns and against a view that is attached.
                    binding.mineRoot.post(() -> {
                        // On the Huawei channel a user with no bind type is sent to login, or
                        // shown the bind-phone popup if already logged in, instead of reaching the
                        // panel path.
                        if (AppUtils.isHuaweiChannel() && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getUserInfo().getBindType())) {
                            if (!AppUtils.isLoggedIn()) {
                                AppUtils.navigateToLogin();
                            } else {
                                BindPhonePopup bindPhonePopup = new BindPhonePopup(requireActivity());
                                bindPhonePopup.showAtLocation(binding.mineRoot, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            // When EasyFloat reports the floating-window permission missing, the
                            // request result decides: granted continues to the panel, denied
                            // restores the checked switch and a false flag, as the ad-count rule
                            // does.
                            if (!PermissionUtils.checkPermission(getActivity())) {
                                PermissionUtils.requestPermission(getActivity(), new OnPermissionResult() {
                                    @Override
                                    public void permissionResult(boolean granted) {
                                        if (granted) { //监听获得
                                            VoicePanelHelper.onRecordClick(getActivity(), binding.mineRoot, false);
                                        } else { //监听拒绝
                                            binding.itemMineFloat.setSwitchState(true);
                                            AppManager.getInstance().getPrefs().putBoolean("APP_OPEN_XFC", false);
                                        }
                                    }
                                });
                            } else {
                                VoicePanelHelper.onRecordClick(getActivity(), binding.mineRoot, false);
                            }
                        }
                    });
                } else {//开启
                    // A checked switch passes true to VoicePanelHelper.onRecordClick with no
                    // permission or channel step.
                    VoicePanelHelper.onRecordClick(getActivity(), binding.mineRoot, true);
                }
            }
        });
        //清理缓存
        binding.itemMineCache.setOnClickListener(v -> {
            onClearCacheClick(v);
        });
        //检查更新
        binding.itemMineVersion.setOnClickListener(v -> {
            onMenuClick(v);
        });
        //用户设置
        binding.llMineUser.setOnClickListener(v -> {
            // Cancelled accounts get a toast and the support page instead of the settings or login
            // route.
            if (AppUtils.isCancelledAccount()) {
                ToastUtils.showToast("账号已注销，请联系客服处理");
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getKf(), "联系客服", "联系客服");
                return;
            }
            if (AppUtils.isLoggedIn()) {
                ARouter.getInstance().build("/app_setting/set_user_setting").navigation();
            } else {
                ARouter.getInstance().build("/app_login/login").navigation();
            }
        });
        //vip这里点击
        binding.ivMineVip.setOnClickListener(v -> {
            if (AppUtils.isLoggedIn()) {
                //会员开通
                AppUtils.reportEvent("me_vip_open");
                //会员升级svip
                AppUtils.reportEvent("me_vip_upgrade_svip");
                // Both events are reported on every logged-in tap before the member page opens.
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
            } else {
                ToastUtils.showToast("请登录");
                ARouter.getInstance().build("/app_login/login").navigation();
            }
        });
        //奖励中心
        binding.llMineReward.setOnClickListener(v -> {
            if (AppUtils.isLoggedIn()) {
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getExchange_center(), "奖励中心", "奖励中心");
            } else {
                ToastUtils.showToast("请登录");
                ARouter.getInstance().build("/app_login/login").navigation();
            }
        });
        //联系客服
        binding.itemMineService.setOnClickListener(v -> {
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getKf(), "联系客服", "联系客服");
        });
        //隐私政策
        binding.itemMinePrivacy.setOnClickListener(v -> {
            // Privacy and agreement pages are the base URL plus a channel-specific path from
            // ChannelConfig.
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + ChannelConfig.getChannelConfig("NET_YSZC"), "隐私政策", "隐私政策");
        });
        //服务协议
        binding.itemMineAgreement.setOnClickListener(v -> {
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + ChannelConfig.getChannelConfig("NET_USER_XY"), "服务协议", "服务协议");
        });
        //延时播放
        binding.itemMineDelay.setOnClickListener(v -> {
            onDelayClick(v);
        });
    }

    private void onDelayClick(View v) {
        // isRepeatClick drops rapid repeat taps so a burst opens one picker.
        if (AppUtils.isRepeatClick()) return;
        showDelayPicker();
    }

    private void onClearCacheClick(View v) {
        // Clears only when there is a non-empty size other than "0M"; e.g. "12M" toasts that
        // amount and resets the row to "0M".
        if (!AppUtils.isEmpty2(cacheSize) && !cacheSize.equals("0M")) {
            ToastUtils.showToast("已清理缓存：" + cacheSize);
            // Reset before clearing so a second tap reports that there is nothing to clear.
            cacheSize = "";
            binding.itemMineCache.setRightTxString("0M");
            CacheUtils.clearCache(getContext());
        } else {
            ToastUtils.showToast("暂无缓存清理");
        }
    }

    private void onMenuClick(View v) {
        // The result, dialog and toasts are all handled inside the view model.
        viewModel.checkVersion(getActivity());

    }

    private void onUserInfoChanged(UserInfoBean it) {
        // Empty values are ignored, leaving the previous userInfo on screen.
        if (AppUtils.isEmpty2(it)) return;
        userInfo = it;
        updateUserInfoViews();
    }

    public final void updateUserInfoViews() {
        // String concatenation turns any id type into text, so a null id shows as "null".
        binding.tvMineUserId.setText("" + userInfo.getUserId());
        // Tags appear only for free users: the VIP tag for VIP or SVIP, the SVIP tag for SVIP
        // alone; e.g. svip "1" with isVip "0" shows both tags.
        binding.ivMineVipTag.setVisibility(AppUtils.isFreeUser() && ("1".equals("" + userInfo.getIsVip()) || "1".equals("" + userInfo.getSvip())) ? View.VISIBLE : View.GONE);
        binding.ivMineSvipTag.setVisibility(AppUtils.isFreeUser() && "1".equals("" + userInfo.getSvip()) ? View.VISIBLE : View.GONE);
        // SVIP is tested before VIP so a user flagged as both gets the "已开通" state; the VIP branch
        // differs only in the button text "升级SVIP".
        if ("1".equals("" + userInfo.getSvip())) {
            //SVIP用户 svip
            binding.ivMineVip.setImageResource(R.mipmap.icon_vip);
            binding.ivMineVipBg.setImageResource(R.mipmap.icon_mine_vip_bg);
            binding.tvMineVipDesc.setText("解锁全部功能·荣耀水晶中奖概率提升50%");
            binding.tvMineVipDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text1));
            binding.tvMineVipOpen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_mine_z));
            binding.tvMineVipOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.tvMineVipOpen.setText("已开通");
            binding.tvMineVipExpire.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text10));
        } else if ("1".equals("" + userInfo.getIsVip())) {
            //vip
            binding.ivMineVip.setImageResource(R.mipmap.icon_vip);
            binding.ivMineVipBg.setImageResource(R.mipmap.icon_mine_vip_bg);
            binding.tvMineVipDesc.setText("解锁全部功能·荣耀水晶中奖概率提升50%");
            binding.tvMineVipDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text1));
            binding.tvMineVipOpen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_mine_z));
            binding.tvMineVipOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.tvMineVipOpen.setText("升级SVIP");
            binding.tvMineVipExpire.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text10));
        } else {
            //非会员
            binding.ivMineVip.setImageResource(R.mipmap.icon_vip_normal);
            binding.ivMineVipBg.setImageResource(R.mipmap.bg_app9_mine_nor);
            binding.tvMineVipDesc.setText("最先破解免费分享使用");
            binding.tvMineVipDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text22));
            binding.tvMineVipOpen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_open_lp));
            binding.tvMineVipOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text23));
            binding.tvMineVipOpen.setText("开通领皮肤");
            binding.tvMineVipExpire.setTextColor(ContextCompat.getColor(getContext(), R.color.app9_text24));
        }

        // A user id of "--" is shown as a cancelled account in place of the nickname.
        if ("--".equals("" + userInfo.getUserId())) {
            binding.tvMineNick.setText("已注销");
        } else {
            binding.tvMineNick.setText("" + userInfo.getNick());
        }
        binding.tvMineVipExpire.setText("最先破解到期时间:" + userInfo.getVipStatus());
    }

    public final void showDelayPicker() {
        final ArrayList<String> options = new ArrayList<>();
        // Builds 61 labels, "0秒" through "60秒".
        for (int i = 0; i < 61; i++) {
            options.add(i + "秒");
        }
        delayPicker = new ListBottomPopup(getContext(), new ErrorCallback() {
            @Override
            public void onError(String delayLabel, String desc, String msg) {
                // Only the row label changes here; onResume shows the stored APP_DELAY_PLAY value,
                // default 1, each time the screen comes back.
                binding.itemMineDelay.setRightTxString(delayLabel);
            }
        }, options, true);
        delayPicker.showAtLocation(binding.mineRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initData() {
        // Top padding equal to the status bar height keeps the content below it.
        binding.llMineContent.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        cacheSize = CacheUtils.getCacheSize(getContext());
        binding.itemMineCache.setRightTxString("" + cacheSize);
        // The stored user fills the views at once, before any network result arrives.
        userInfo = AppManager.getInstance().getPrefs().getUserInfo();
        updateUserInfoViews();
        // Observing with the fragment as owner ties delivery to the fragment's lifecycle.
        viewModel.userInfoLiveData.observe(this, userInfoBeans -> {
            onUserInfoChanged(userInfoBeans);
        });
        //版本
        binding.itemMineVersion.setRightTxString("" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        //奖励中心
        binding.llMineReward.setVisibility(!AppUtils.isFreeUser() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the switch as the inverse of the stored flag, default false, so an unset flag
        // shows the switch checked.
        binding.itemMineFloat.setSwitchState(!AppManager.getInstance().getPrefs().getBoolean("APP_OPEN_XFC", false));
        binding.itemMineDelay.setRightTxString(AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1) + "秒");
        // Refreshes the user on each resume; the view model skips the call when logged out or
        // throttled.
        viewModel.fetchUserInfo();
    }
}
