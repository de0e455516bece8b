/*
 * Runs a lottery-center screen that puts a WebView page over a native task list, shown in the
 * bottom panel. Tasks start from two places: taps on a list row go to onClickTaskItem, and actions
 * the page sends back arrive in onError, which switches on the action string. An ad task ends in
 * one of two ways. Either viewModel.reportTaskComplete reports it to the server, which reloads the
 * task config on success, or callJsSubmitTask hands it back to the page's submitTask. Task config
 * reaches the list through taskConfigLiveData, and headers is refilled before each load of the
 * lucky-center URL.
 */
package cq.fl.syyybsq.mvvm.sign.task;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmebex.libcore.bean.TaskBean;
import com.jalmebex.libcore.bean.TaskConfigBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.sign.SignTaskAdapter;
import cq.fl.syyybsq.databinding.ActivityDialogTaskLayoutBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.callback.StatusCallback;
import app.image.ImageLoader;
import app.model.KeyValue;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.DeviceId;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import app.popup2.AdPopup;
import app.popup2.AdPopup2;
import app.popup2.ShareChannelPopup;
import app.webjs.JsBridge;
import app.web.bridge.AppWebViewClient;
import app.web.bridge.WebFileChooser;
import ads.AdHelper;
import ads.RewardAdManager;

import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through ARouter by this path. The activity itself is passed as the callback to the chrome
 * client, WebView client and JS bridge set up in initView, so page actions come back through
 * onError and onStatus.
 */
@Route(path = "/app/ROUTER_ACT_LOTTERY_TASK")
public class LotteryTaskAct extends BaseNewMVVMActivity<ActivityDialogTaskLayoutBinding, LotteryTaskVM> implements ErrorCallback, StatusCallback {

    /**
     * Built in initAdapter, which initView calls, and refilled by onTaskConfigLoaded each time a
     * config arrives.
     */
    public SignTaskAdapter signTaskAdapter;

    // 会员中心链接存储
    public String memberUrl = "";



    /**
     * Each popup reference is kept so that a copy still showing can be dismissed before a new one
     * replaces it.
     */
    public AdPopup videoHintPopup;
    public AdPopup2 imageTextAdPopup;
    public ShareChannelPopup shareTaskPopup;//分享渠道弹窗

    /**
     * Concatenating with "" turns a missing "showPop" extra into the text "null", so only the
     * exact value "1" shows the bottom panel at start.
     */
    public String showPopFlag = "";
    public WebFileChooser webChromeClient;

    /**
     * One shared map: fillRequestHeaders overwrites the same keys before each loadUrl that sends
     * it, so the values stay current.
     */
    public HashMap<String, String> headers = new HashMap<>();

    /**
     * 视频广告回调处理
     */
    private void onVideoAdResult(String tag, String code, String message, String result) {
        releaseResources();
        // Prefixing "" keeps a null code from throwing in the string switch. Any code other than
        // the three listed is ignored.
        switch ("" + code) {
            case "onAdCloseSuccess": viewModel.reportTaskComplete(tag); return;//播放完成
            case "onSkippedVideo":  showVideoIncompleteTip(); return;//跳过视频
            case "error": ToastUtils.showToast("获取视频资源失败，请重试"); return;//失败
        }
    }

    /**
     * Only taps on tvExchange are acted on. For the four ad, voice and share tags, complete_flag
     * "1" just shows a toast. PRIZE_DRAW and SIGN_IN open their page whatever the flag is.
     */
    private void onClickTaskItem(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId()==R.id.tvExchange){
            TaskBean task=(TaskBean) adapter.getData().get(position);
            // The +"" makes a null tag match no case instead of throwing.
            switch (task.getTask_tag()+""){
                case "IMAGE_TEXT"://查看广告
                    if("1".equals(task.getComplete_flag()+"")) ToastUtils.showToast("该任务已完成");
                    else {
                        AppUtils.reportEvent("draw_task_xinchaping");
                        showImageTextAd(task.getTask_tag());
                    }
                    break;
                case "RECORD_VOICE":
                    if("1".equals(task.getComplete_flag()+"")) ToastUtils.showToast("该任务已完成");
                    else {
                        // Completion is reported here before any navigation, right when the row is
                        // tapped, and the EventBus message tells the main screen which tab to
                        // show.
                        EventBus.getDefault().post(new KeyValue("changeMain", "bsq"));
                        viewModel.reportTaskComplete(task.getTask_tag());
                        ARouter.getInstance().build("/app/main").navigation();
                    }
                    break;
                case "SHARE_APP": //分享APP
                case "SHARE_TO_GROUP": //分享APP
                    if("1".equals(task.getComplete_flag()+"")) ToastUtils.showToast("该任务已完成");
                    else {
                        AppUtils.reportEvent("draw_task_share");
                        showShareTaskPopup(task.getTask_tag());
                    }
                    break;
                case "WATCH_VIDEO"://去完成广告
                    if("1".equals(task.getComplete_flag()+"")) ToastUtils.showToast("该任务已完成");
                    else {
                        AppUtils.reportEvent("draw_task_jilishipin");
                        showVideoAd(task.getTask_tag());
                    }
                    break;
                case "PRIZE_DRAW":
                    AppUtils.reportEvent("draw_task_sign_view");
                    // Opens the row's own jump_source rather than memberUrl.
                    AppUtils.openWebPage(task.getJump_source(),"会员中心","会员中心");
                    break;
                case "SIGN_IN": //签到
                    AppUtils.reportEvent("draw_task_sign_view");
                    ARouter.getInstance().build("/app/ROUTER_ACT_SIGN").navigation();
                    break;
            }
        }
    }

    /**
     * showShareTaskPopup 的回调处理，提取为命名方法
     */
    private void onShareTaskClosed(String tag, String totalAd, String totalDistribute, String tel) {
        viewModel.reportTaskComplete(tag);
    }

    @Override
    public void initData() {
        // Setting a listener makes rlContent clickable, so taps on it are consumed there and do
        // not fall through to views behind it.
        binding.rlContent.setOnClickListener(v -> {

        });

        binding.ivLeft.setOnClickListener(v -> {
            onLuckyCenterButtonClick(v);
        });

        // Only ACTION_DOWN is tested. Returning false otherwise leaves the gesture unconsumed.
        binding.ivRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Measures the touch from the image's right and bottom edges. With a
                        // 600×400 view, a touch at (400,100) gives 200<250 and 300>50, so it opens
                        // memberUrl. A touch at (400,380) gives 20, which is not >50, so it falls
                        // through.
                        if (Math.abs(binding.ivRight.getWidth() - event.getX()) < 250
                                && Math.abs(binding.ivRight.getHeight() - event.getY()) > 50) {
                            // 跳转会员中心
                            AppUtils.reportEvent("draw_task_vip_open");
                            // memberUrl holds the default built in initView until a loaded config
                            // replaces it with vip_url.
                            AppUtils.openWebPage(memberUrl, "会员中心", "会员中心");
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, true).apply();

        // Must run before the setVisibility call below, which reads this flag.
        showPopFlag = getIntent().getStringExtra("showPop") + "";
        // The adapter must exist before any task config can arrive and be applied.
        initAdapter();
        AppUtils.reportEvent("home_bottom_draw");
        // Starting value for the membership link, used until onTaskConfigLoaded sets vip_url.
        memberUrl = AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1";

        binding.llBottom.setVisibility(showPopFlag.equals("1") ? View.VISIBLE : View.GONE);

        // 设置 WebChromeClient
        webChromeClient = new WebFileChooser(this, binding.webView, this);
        binding.webView.setWebChromeClient(webChromeClient);

        // 设置 WebViewClient
        binding.webView.setWebViewClient(new AppWebViewClient(this, null, binding.webView, this, "抽奖中心"));
        // Exposes the bridge to page scripts under the global name "app".
        binding.webView.addJavascriptInterface(new JsBridge(this, binding.webView, this), "app");

        // Gives the WebView a bottom margin equal to the keyboard height so page content stays
        // above it, and sets it back to 0 when the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    AppUtils.setViewMargins(binding.webView, 0, 0, 0, height);
                } else {
                    AppUtils.setViewMargins(binding.webView, 0, 0, 0, 0);
                }
            }
        });

        // Headers are filled before the first load so the page request carries device, token and
        // status-bar height.
        fillRequestHeaders();
        // 设置 WebView 请求头（包含设备 ID）
        binding.webView.loadUrl(AppManager.getInstance().getPrefs().getSysConfig().getLucky_center(), headers);
    }

    /**
     * Shows the loading state before requesting the reward ad. The lambda carries tag through, so
     * the right task is reported once onVideoAdResult sees the close-success code.
     */
    public final void showVideoAd(String tag) {
        setLoading(true);
        RewardAdManager.showRewardAd(this,
                "CSJ_KEY_CJ_JL",
                (code, message, result) -> onVideoAdResult(tag, code, message, result)
        );

    }

    /**
     * nextInt(2) returns 0 or 1 with equal odds, choosing between two ad paths. Both paths end in
     * viewModel.reportTaskComplete for the same tag.
     */
    public final void showImageTextAd(String tag) {
        Random random = new Random();
        if (random.nextInt(2) == 0) {
            // 穿山甲：复用 AdHelper 初始化 + 广告加载
            AdHelper.ensureInitThenLoadVideo(
                    this,
                    AppUtils.isCsjEnabled() ? "YOUR_AD_CODE_ID_1" : "YOUR_AD_CODE_ID_2",
                    success -> reportTaskTagAfterAdRetry(tag, success)
            );
        } else {
            // The old popup is dismissed before its reference is replaced, so it is not left
            // showing with nothing pointing to it.
            if (imageTextAdPopup != null && imageTextAdPopup.isShowing()) {
                imageTextAdPopup.dismiss();
            }
            imageTextAdPopup = new AdPopup2(this, (success) -> {
                reportTaskTagAfterAd(tag, success);
            });
            imageTextAdPopup.showAtLocation(binding.rlContent, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * Same random choice as showImageTextAd, but both paths end by calling the page's submitTask
     * with tag and url instead of reporting to the server.
     */
    public final void showImageTextAdWithUrl(String tag, String url) {
        Random random = new Random();
        if (random.nextInt(2) == 0) {
            // 穿山甲：复用 AdHelper 初始化 + 广告加载
            AdHelper.ensureInitThenLoadVideo(
                    this,
                    AppUtils.isCsjEnabled() ? "YOUR_AD_CODE_ID_1" : "YOUR_AD_CODE_ID_2",
                    success -> callJsSubmitAfterAd(tag, url, success)
            );
        } else {
            if (imageTextAdPopup != null && imageTextAdPopup.isShowing()) {
                imageTextAdPopup.dismiss();
            }
            imageTextAdPopup = new AdPopup2(this, (success) -> {
                callJsSubmitAfterAdRetry(tag, url, success);
            });
            imageTextAdPopup.showAtLocation(binding.rlContent, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * 视频未完整观看时提示弹窗
     */
    public final void showVideoIncompleteTip() {
        if (videoHintPopup != null && videoHintPopup.isShowing()) {
            videoHintPopup.dismiss();
        }
        // Any exception while building or showing the hint is discarded, and the tip then simply
        // does not appear.
        try {
            videoHintPopup = new AdPopup(this, "需完整看完视频才能获取奖励哦~");
            videoHintPopup.showAtLocation(binding.rlContent, Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {
        }
    }

    public final void showShareTaskPopup(String tag) {
        try {
            // 检查 shareTaskPopup 是否在显示中，如果在，就取消显示
            if (shareTaskPopup != null && shareTaskPopup.isShowing()) {
                shareTaskPopup.dismiss();
            }

            // The popup hands back three values on close, but onShareTaskClosed uses only tag to
            // report completion.
            shareTaskPopup = new ShareChannelPopup(this, (totalAd, totalDistribute, tel) ->
                    onShareTaskClosed(tag, totalAd, totalDistribute, tel));
            shareTaskPopup.showAtLocation(binding.rlContent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // Unlike the video hint, a failure here is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_task_layout;
    }

    /**
     * Called from onResume when the bottom panel is visible and from the goLottery and doTask
     * actions. The hasObservers guard keeps repeated calls from adding more observers, so each
     * result reaches onTaskConfigLoaded once. Each call still sends a fresh request.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void loadLotteryTask() {
        // 观察 ViewModel 返回的数据
        if (!viewModel.taskConfigLiveData.hasObservers()) {
            viewModel.taskConfigLiveData.observe(this, taskConfigBean -> onTaskConfigLoaded(taskConfigBean));
        }

        // 请求任务配置
        viewModel.loadTaskConfig();
    }

    /**
     * 任务配置加载回调：填充会员 url、标题、右侧图片及任务列表
     */
    private void onTaskConfigLoaded(TaskConfigBean taskConfigBean) {
        // A null config changes nothing on screen.
        if (taskConfigBean != null) {
            // 设置会员中心链接
            memberUrl = taskConfigBean.getVip_url();
            binding.tvTitle.setText(taskConfigBean.getTitle() + "");

            // 加载右侧图片
            if (!AppUtils.isEmpty2(taskConfigBean.getVip())) {
                // Loads the image as a Bitmap so its pixel size is known before the view is
                // resized.
                ImageLoader.with(this)
                        .asBitmap()
                        .load(taskConfigBean.getVip())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.NORMAL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Posted to the view's queue, so the sizing runs on the UI thread
                                // and reads ivRight's current size.
                                binding.ivRight.post(() -> applyBitmap(resource));
                            }

                            private void applyBitmap(Bitmap bitmap) {
                                int imgWidth = bitmap.getWidth();
                                int imgHeight = bitmap.getHeight();
                                // Stops a zero-size image before the width/height division below.
                                if (imgWidth <= 0 || imgHeight <= 0) return;

                                ViewGroup.LayoutParams lp = binding.ivRight.getLayoutParams();
                                float imgRatio = (float) imgWidth / imgHeight;
                                int containerWidth = binding.ivRight.getWidth();
                                int containerHeight = binding.ivRight.getHeight();
                                float scaleByWidth = containerWidth / (float) imgWidth;
                                float scaleByHeight = containerHeight / (float) imgHeight;
                                // The smaller scale fits the whole image inside the view. For a
                                // 300×400 view and a 600×400 image, the scales are 0.5 and 1.0, so
                                // the width wins: 300 wide, 300/1.5=200 high. For a 200×800 image,
                                // the scales are 1.5 and 0.5, so the view becomes 400 high and
                                // 400×0.25=100 wide.
                                float scale = Math.min(scaleByWidth, scaleByHeight);

                                if (scale == scaleByWidth) {
                                    lp.width = containerWidth;
                                    lp.height = (int) (containerWidth / imgRatio);
                                } else {
                                    lp.height = containerHeight;
                                    lp.width = (int) (containerHeight * imgRatio);
                                }
                                binding.ivRight.setLayoutParams(lp);
                                binding.ivRight.setImageBitmap(bitmap);
                            }
                        });
            } else {
                // With no image URL, the image area is hidden and its touch shortcut to memberUrl
                // cannot be reached.
                binding.ivRight.setVisibility(View.GONE);
            }

            // 填充任务列表
            if (!AppUtils.isEmpty2(taskConfigBean.getTask()) && taskConfigBean.getTask().size() > 0) {
                signTaskAdapter.setList(taskConfigBean.getTask());
                signTaskAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dispatches actions from the page. tag usually carries a URL or task tag, and value a title
     * or id. A null action becomes "null" and, like any unknown action, is ignored.
     */
    @Override
    public void onError(String tag, String value, String action) {
        switch ("" + action) {
            case "close": // 关闭页面
                finish();
                break;

            case "back": // 返回页面
            case "backNext":
                // Steps back through web history first and closes the screen only when there is
                // none.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
                break;

            case "openUrl": // 打开网址
                String title = value;
                // An empty title falls back to the screen's own name.
                if (AppUtils.isEmpty2(title)) {
                    title = "抽奖中心";
                }
                AppUtils.openWebPage(tag, title, title);
                break;

            case "openwebact":
                AppUtils.openWebPage(tag, value, value);
                break;

            // goLottery and doTask both reload tasks but set the panel opposite ways. While it
            // stays visible, onResume keeps reloading the list.
            case "goLottery": // 抽奖中心
                loadLotteryTask();
                binding.llBottom.setVisibility(View.GONE);
                break;

            case "openPub": // 发布
                ARouter.getInstance()
                        .build("/app/ROUTER_ACT_ACTIVE_REPORT")
                        .navigation();
                break;

            case "goToLogin": // 跳转登录
                ARouter.getInstance()
                        .build("/app_login/login")
                        .navigation();
                break;

            case "contact": // 联系客服
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getKf(), "联系客服", "联系客服");
                break;

            case "refresh":// 刷新页面
            case "reload": // 刷新页面
                binding.webView.reload();
                break;

            case "doTask": // 做任务
                loadLotteryTask();
                binding.llBottom.setVisibility(View.VISIBLE);
                break;

            case "doLotteryTask": // 做抽奖任务
                if (tag.equals("WATCH_VIDEO")) {
                    // Only this path checks for a repeat click, and it returns before any ad or
                    // loading state starts.
                    if (AppUtils.isRepeatClick()) return;
                    AppUtils.reportEvent("draw_task_jilishipin");
                    setLoading(true);
                    RewardAdManager.showRewardAd(this, "CSJ_KEY_CJ_JL",
                            (code, message, result) -> onVideoAdResultWithUrl(tag, value, code, message, result));

                } else if (tag.equals("IMAGE_TEXT")) {
                    AppUtils.reportEvent("draw_task_xinchaping");
                    showImageTextAdWithUrl(tag, value);
                }
                break;

            case "sureExchange": // 任务兑换
                // value is passed on as the task id extra.
                ARouter.getInstance()
                        .build("/app/ROUTER_ACT_DH_PLAN")
                        .withString("taskID", value)
                        .navigation();
                break;
        }
    }
    /**
     * 带任务 url 参数的广告回调，成功后通知 H5
     */
    private void onVideoAdResultWithUrl(String tag, String url, String code, String message, String result) {
        // Same result handling as onVideoAdResult, except success is handed to the page rather
        // than reported to the server.
        releaseResources();
        switch ("" + code) {
            case "onAdCloseSuccess": callJsSubmitTask(tag, url);
                break;//播放完成
            case "onSkippedVideo":  showVideoIncompleteTip();
                break;//跳过视频
            case "error": ToastUtils.showToast("获取视频资源失败，请重试");
                break;//失败
        }
    }

    /**
     * 广告播放完成后通知 H5 提交任务（带 url 参数）
     */
    private void callJsSubmitAfterAd(String tag, String url, boolean success) {
        callJsSubmitTask(tag, url);
    }

    /**
     * 广告弹窗关闭后通知 H5 提交任务（带 url 参数）
     */
    private void callJsSubmitAfterAdRetry(String tag, String url, boolean success) {
        callJsSubmitTask(tag, url);
    }

    /**
     * 广告播放完成后上报后端任务完成
     */
    private void reportTaskTagAfterAdRetry(String tag, boolean success) {
        viewModel.reportTaskComplete(tag);
    }

    /**
     * 广告弹窗关闭后上报后端任务完成
     */
    private void reportTaskTagAfterAd(String tag, boolean success) {
        viewModel.reportTaskComplete(tag);
    }

    /**
     * 通过 JS 通知 H5 任务提交（调用页面内 submitTask 方法）
     */
    public final void callJsSubmitTask(String tag, String url) {
        // Loading a javascript: URL runs the call in the current page, so the page must define
        // submitTask. Tag WATCH_VIDEO with url u produces submitTask('WATCH_VIDEO','u').
        String script = "javascript:submitTask('" + tag + "','" + url + "')";
        binding.webView.loadUrl(script);
    }

    /**
     * 初始化任务列表适配器，注册任务项点击处理
     */
    public final void initAdapter() {
        signTaskAdapter = new SignTaskAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerTasks.setLayoutManager(linearLayoutManager);
        binding.recyclerTasks.setAdapter(signTaskAdapter);

        // 设置点击事件
        signTaskAdapter.addChildClickViewIds(R.id.tvExchange);
        signTaskAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onClickTaskItem(adapter, view, position));
    }

    /**
     * 点击左侧按钮加载抽奖中心页面
     */
    private void onLuckyCenterButtonClick(View v) {
        // Hides the task panel, so onResume stops reloading tasks, and reloads the lucky-center
        // page with freshly read headers.
        binding.llBottom.setVisibility(View.GONE);
        // 设置 WebView 请求头（包含设备 ID）
        fillRequestHeaders();
        binding.webView.loadUrl(AppManager.getInstance().getPrefs().getSysConfig().getLucky_center(), headers);
    }

    /**
     * 填充 WebView 请求头（channel、device、token、version、top-h 等）
     */
    public final void fillRequestHeaders() {
        // Read on every call, so each page load sends the current device id, token and channel
        // values.
        String deviceId = DeviceId.getDeviceId(AppManager.getInstance().getContext());

        headers.put("ttchannel", AppManager.getInstance().getPrefs().getString("ttchannel"));
        headers.put("ksChannel", AppManager.getInstance().getPrefs().getString("ksChannel"));
        headers.put("channel", AppManager.getInstance().getPrefs().getString("APP_CHANNEL"));
        headers.put("device", deviceId);
        headers.put("token", AppManager.getInstance().getPrefs().getAccessToken());
        // The same access token goes out under two header names.
        headers.put("access-token", AppManager.getInstance().getPrefs().getAccessToken());
        headers.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionCode() + "");
        // Status-bar height converted from px to dp, which the page can use as top spacing.
        headers.put("top-h", AppUtils.px2dp(StatusBarUtils.getStatusBarHeight(this)) + "");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on resume lets completion flags changed on another screen, such as sign-in or
        // sharing, show up when the user returns.
        if (binding.llBottom.getVisibility() == View.VISIBLE) {
            loadLotteryTask();
        }
    }

    /**
     * Status events from the web components are received but not acted on.
     */
    @Override
    public void onStatus(String tag, String page, String action) {

    }
}
