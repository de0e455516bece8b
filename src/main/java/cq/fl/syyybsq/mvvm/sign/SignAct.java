/*
 * Daily sign-in screen with a seven-column calendar, gift previews and make-up signing unlocked by
 * a rewarded ad. observeData subscribes to the view model's config and sign-success LiveData and
 * then requests the config. bindSignConfig stores the URLs, state code and day, and sets the
 * buttons by state: "0" already signed, "1" can sign, "2" make-up needed. The main button either
 * signs in or opens the lottery center, chosen once from the first config. A make-up first plays
 * an ad, and its result decides whether the view model signs in. A sign-in success shows a popup
 * whose non-SVIP action reloads the config.
 */
package cq.fl.syyybsq.mvvm.sign;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.LotteryItemBean;
import com.jalmebex.libcore.bean.SignConfigBean;
import com.jalmebex.libcore.bean.SignSuccessBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.sign.SignAdapter;
import cq.fl.syyybsq.databinding.ActivitySignBinding;
import app.mvvm.main.MainActivity;

import app.base.AppManager;
import app.util.ActivityStack;
import app.util.ToastUtils;
import app.util.AppUtils;

import app.popup2.LotteryPopup;
import app.popup2.MessagePopup;
import app.popup2.SignInPopup;
import app.popup2.AdPopup;
import ads.RewardAdManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_SIGN")
public class SignAct extends BaseNewMVVMActivity<ActivitySignBinding, SignActVM> {

    public String exchangeUrl = "";
    public String rule = "";
    /**
     * State code from the config; signIn and bindSignConfig switch on its string form, and values
     * other than "0", "1" and "2" do nothing.
     */
    public String opType = "";
    /**
     * Sent along with opType on every viewModel.signIn call.
     */
    public String day = "";
    /**
     * Set after the first ad error, so a second error signs in without showing the ad.
     */
    public boolean hasMakeUp = false;
    /**
     * When true the sign image calls signIn; when false it opens the lottery center. Set only from
     * the first config received.
     */
    public boolean isDraw = true;
    /**
     * True until the first config is bound; it also picks the image for state "0".
     */
    public boolean first = true;
    public SignAdapter adapter;
    public LotteryPopup lotteryPopup;
    public MessagePopup makeUpPopup;
    public SignInPopup signSuccessPopup;
    public SignConfigBean signBean;
    public AdPopup adPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.tvRight.setOnClickListener(v -> onRuleClick(v));
        binding.tvExchange.setOnClickListener(v -> onExchangeClick(v));
        binding.ivSign.setOnClickListener(v -> onDrawClick(v));
        binding.btnMakeUp.setOnClickListener(v -> onMakeUpClick(v));
    }

    @Override
    public void initView() {
        applyStatusBarPadding(binding.tvTitle, true);
        binding.tvTitle.setText("连续签到领皮肤碎片");

        binding.tvRight.setVisibility(View.VISIBLE);
        binding.tvRight.setText("签到规则");
        binding.tvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_sign_gz_bg));

        setupCalendar();
        observeData();

        // 统计
        AppUtils.reportEvent("home_sign_in");
    }

    public final void setupCalendar() {
        // Calendar cell taps arrive as date, event type and amount and are sent to
        // onCalendarItemClick.
        adapter = new SignAdapter((date, eventType, amount) -> onCalendarItemClick(date, eventType, amount));
        // Seven cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void observeData() {
        // The config callback rebuilds the screen, and the success callback opens the reward
        // popup.
        viewModel.signSuccessLiveData.observe(this, signSuccessBean -> onSignSuccess(signSuccessBean));
        viewModel.configLiveData.observe(this, signConfigBean -> bindSignConfig(signConfigBean));
        viewModel.loadConfig();
    }

    private void onSignSuccess(SignSuccessBean signSuccessBean) {
        if (signSuccessBean != null) {
            showSignSuccessPopup(signSuccessBean.getType(), signSuccessBean.getSvip(), signSuccessBean.getIntegral());
        }
    }

    private void bindSignConfig(SignConfigBean signConfigBean) {
        if (signConfigBean != null) {
            this.signBean = signConfigBean;

            this.exchangeUrl = signBean.getExchange();
            this.rule = signBean.getRule();
            this.opType = signBean.getOp_type();
            this.day = signBean.getDay();

            // SVIP 状态
            binding.tvIntegral.setText(Html.fromHtml(getResources().getString(R.string.hint_svip_shengxiao, signBean.getIntegral())));

            // 日历数据
            if (signBean.getCalendar() != null && signBean.getCalendar().size() > 0) {
                // The calendar is replaced only when the list is non-empty; a null or empty list
                // keeps the previous cells.
                adapter.setData(signBean.getCalendar());
                adapter.notifyDataSetChanged();
            }

            // 当前状态：0已签到 1签到 2补签
            switch (opType + "") {
                case "0":
                    binding.tvSignCount.setVisibility(View.VISIBLE);
                    binding.tvMakeUpHint.setVisibility(View.GONE);
                    binding.btnMakeUp.setVisibility(View.GONE);
                    binding.tvSignCount.setText(Html.fromHtml(getResources().getString(R.string.hint_sign_type0, signBean.getSign_count())));
                    // On the first load state "0" shows the completed image; on a later reload,
                    // such as after signing, it shows the draw image.
                    binding.ivSign.setImageResource(first ? R.mipmap.icon_sig_complete : R.mipmap.icon_sign_draw);
                    break;
                case "1":
                    binding.tvSignCount.setVisibility(View.VISIBLE);
                    binding.tvMakeUpHint.setVisibility(View.GONE);
                    binding.btnMakeUp.setVisibility(View.GONE);
                    binding.tvSignCount.setText(Html.fromHtml(getResources().getString(R.string.hint_sign_type0, signBean.getSign_count())));
                    binding.ivSign.setImageResource(R.mipmap.icon_sign_in);
                    break;
                case "2":
                    binding.tvSignCount.setVisibility(View.GONE);
                    binding.tvMakeUpHint.setVisibility(View.VISIBLE);
                    binding.btnMakeUp.setVisibility(View.VISIBLE);
                    binding.ivSign.setImageResource(R.mipmap.icon_sign_patch);
                    // State "2" also opens the make-up prompt as soon as the config arrives.
                    showMakeUpPopup();
                    break;
                default:
                    break;
            }

            if (first) {
                first = false;
                // Only a first op_type of "0" sets isDraw to false; "1" or "2" leave it true for
                // the rest of the screen's life.
                isDraw = !"0".equals(signBean.getOp_type() + "");
            }
        }
    }

    // 立即签到
    public final void signIn() {
        if (AppUtils.isRepeatClick()) return;
        AppUtils.reportEvent("sign_sign_in_button");
        // "1" signs in directly, while "2" must go through the rewarded ad first.
        switch (opType + "") {
            case "0":
                ToastUtils.showToast("今天已签到，明日再来吧。");
                break;
            case "1":
                binding.ivSign.setImageResource(R.mipmap.icon_sign_in);
                viewModel.signIn(opType, day);
                break;
            case "2":
                AppUtils.reportEvent("sing_buqian");
                startMakeUpAd();
                break;
            default:
                break;
        }
    }

    // 点击日历
    private void onCalendarItemClick(String date, String eventType, String amount) {
        if (signBean != null) {
            ArrayList<LotteryItemBean> list = new ArrayList<>();
            // Type "3" shows the 7-day gifts and "2" the 3-day gifts; other types show nothing. A
            // fresh list is used so the header row showLotteryPopup inserts never lands in
            // signBean's own lists.
            if ("3".equals(eventType + "")) {
                AppUtils.reportEvent("sign_7days_view");
                list.addAll(signBean.getGift_7());
                showLotteryPopup("连续签到7天有机会获取", list);
            }
            if ("2".equals(eventType + "")) {
                AppUtils.reportEvent("sign_3days_view");
                list.addAll(signBean.getGift_3());
                showLotteryPopup("连续签到3天有机会获取", list);
            }
        }
    }

    // 返回
    private void onBackClick(View view) {
        // If the main screen is already in the stack this screen just closes. Otherwise it routes
        // to the VIP page when kpff is "1" and the user is free and not VIP, else to the main
        // screen.
        if (ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            finish();
        } else {
            ARouter.getInstance().build("1".equals(AppManager.getInstance().getPrefs().getSysConfig().getKpff() + "")
                    && !AppUtils.isVipUser() && AppUtils.isFreeUser() ? "/app/ROUTER_ACT_OPEN_VIP" : "/app/main").navigation();
        }
    }

    // 签到规则
    private void onRuleClick(View view) {
        AppUtils.reportEvent("sign_rule");
        AppUtils.openWebPage(rule, "签到规则", "签到规则");
    }

    // 兑换中心
    private void onExchangeClick(View view) {
        AppUtils.openWebPage(exchangeUrl, "兑换中心", "兑换中心");
    }

    // 签到或抽奖中心
    private void onDrawClick(View view) {
        // Logged-out users are sent to login before any sign or lottery action.
        if (!AppUtils.isLoggedIn()) {
            ARouter.getInstance().build("/app_login/login").navigation();
        } else {
            if (isDraw) {
                signIn();
            } else {
                AppUtils.reportEvent("sign_draw");
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getLucky_center(), "抽奖中心", "抽奖中心");
            }
        }
    }

    // 补签按钮
    private void onMakeUpClick(View view) {
        signIn();
    }

    // 显示广告提示
    public final void showAdHintPopup() {
        // Any open ad hint is dismissed first so two never stack.
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
        // Exceptions while building or showing the popup are swallowed.
        try {
            adPopup = new AdPopup(this, "需完整看完视频广告才能补签成功哦！");
            adPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }
    }

    // 显示补签提示
    public final void showMakeUpPopup() {
        AppUtils.reportEvent("sign_popup_buqian");
        if (makeUpPopup != null && makeUpPopup.isShowing()) {
            makeUpPopup.dismiss();
        }
        // The wording depends on viewModel.signed; either text leads to the same ad.
        makeUpPopup = new MessagePopup(this,
                viewModel.signed ? "还有漏签，可以继续补签领取奖励哟！" : "有签到漏签，赶快去完成补签吧！",
                hint -> onMakeUpConfirm(hint));
        makeUpPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * The ad starts whatever value the popup passes.
     */
    private void onMakeUpConfirm(boolean confirm) {
        startMakeUpAd();
    }

    public final void startMakeUpAd() {
        // Loading is turned on here, and onAdResult starts with releaseResources.
        setLoading(true);
        RewardAdManager.showRewardAd(SignAct.this, "CSJ_KEY_BQ_JL", (code, error, waitTime) -> onAdResult(code, error, waitTime));
    }

    private void onAdResult(String code, String error, String waitTime) {
        releaseResources();
        // Result codes other than the three cases below do nothing after releaseResources.
        switch (code + "") {
            case "onSkippedVideo":
                // 提示未看完广告
                showAdHintPopup();
                break;
            case "onAdCloseSuccess":
                // 补签
                viewModel.signIn(opType, day);
                AppUtils.reportEvent("sing_buqian_ad_ok");
                break;
            case "error":
                ToastUtils.showToast("获取视频资源失败，请重试");
                // The first error reopens the make-up prompt and sets hasMakeUp; if the retried ad
                // also errors, the sign-in is sent without it.
                if (!hasMakeUp) {
                    hasMakeUp = true;
                    // 显示补签提示
                    showMakeUpPopup();
                } else {
                    viewModel.signIn(opType, day);
                }
                break;
        }
    }

    public final void showSignSuccessPopup(String benlei, String vipTypeHint, List<SignSuccessBean.IntegralBean> list) {
        if (signSuccessPopup != null && signSuccessPopup.isShowing()) {
            signSuccessPopup.dismiss();
        }
        // The popup reports true for its SVIP action and false otherwise.
        signSuccessPopup = new SignInPopup(this, benlei, vipTypeHint, list, b -> onVipPopupAction(b));
        signSuccessPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    }

    private void onVipPopupAction(boolean svip) {
        // SVIP opens the member page at the stored base URL; any other action reloads the config
        // to refresh the calendar and state.
        if (svip) {
            AppUtils.reportEvent("sign_success_popup_svip");
            AppUtils.reportEvent("sign_continuous_success_popup_svip");
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl()
                    + "/v2/member?type=1", "会员中心", "会员中心");
        } else {
            viewModel.loadConfig();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same routing as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                finish();
            } else {
                ARouter.getInstance().build("1".equals(AppManager.getInstance().getPrefs().getSysConfig().getKpff() + "")
                        && !AppUtils.isVipUser() && AppUtils.isFreeUser() ? "/app/ROUTER_ACT_OPEN_VIP" : "/app/main").navigation();
            }
            // super.onKeyDown is skipped for the back key, so its default back handling does not
            // run here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showLotteryPopup(String title, ArrayList<LotteryItemBean> msg) {
        // A null or empty list shows nothing. Otherwise a header row is inserted at index 0, so 4
        // gifts give the popup 5 rows.
        if (msg != null && msg.size() >= 1) {
            msg.add(0, new LotteryItemBean("奖品", "获奖概率", ""));
            if (lotteryPopup != null && lotteryPopup.isShowing()) {
                lotteryPopup.dismiss();
            }
            lotteryPopup = new LotteryPopup(SignAct.this, title, msg);
            lotteryPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
        }
    }
}
