/*
 * Shows a three-stage task plan opened through the router, with a banner, a task list and a claim
 * button. initView copies the taskID extra into the view model's logId, wires the list adapter,
 * then observes the task configuration before requesting it, so every reload redraws the stage
 * icons, tips and claim state. Tapping a task's button dispatches on its tag to a direct
 * completion call, an ad, a share popup or navigation to the main screen, and those paths lead to
 * viewModel.completeTask, which reloads the configuration on success. The claim button calls
 * claimReward only while canClaim, set by the last render, is true.
 */
package cq.fl.syyybsq.mvvm.sign.dhplan;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmebex.libcore.bean.JDTaskConfigBean;
import com.jalmebex.libcore.bean.TaskDHBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.sign.DHTaskAdapter;
import cq.fl.syyybsq.databinding.ActivityTaskDhPlanBinding;

import app.base.AppManager;
import app.model.KeyValue;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;

import ads.AdHelper;
import ads.RewardAdManager;

import app.popup2.AdPopup;
import app.popup2.AdPopup2;
import app.popup2.ShareChannelPopup;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/ROUTER_ACT_DH_PLAN")
public class DHPlanAct extends BaseNewMVVMActivity<ActivityTaskDhPlanBinding, DHPlanActVM> {

    public DHTaskAdapter taskAdapter;
    /**
     * Starts false, so taps on the claim button before the first configuration arrives do nothing.
     */
    public boolean canClaim = false;
    /**
     * The popup fields are kept so that opening one again dismisses the previous popup of the same
     * kind before a new one replaces it.
     */
    public AdPopup2 watchVideoPopup;
    public AdPopup adPopup;
    public ShareChannelPopup shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_dh_plan;
    }

    @Override
    public void initData() {
        // The claim listener reads canClaim when tapped, not when it is attached, so later renders
        // change its effect.
        binding.ivDhPlanBack.setOnClickListener(this::onBackClick);
        binding.ivDhPlanClaim.setOnClickListener(this::onClaimClick);
    }

    @Override
    public void initView() {
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // logId must be set before observeData starts the first load, because every request sends
        // it as log_id; a missing extra leaves it null.
        viewModel.logId = getIntent().getStringExtra("taskID");

        initAdapter();
        observeData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void observeData() {
        // The observer is registered first, then the load starts; every later completeTask success
        // reloads into this same observer.
        viewModel.taskConfigLiveData.observe(this, this::renderTaskConfig);
        viewModel.loadTaskConfig();
    }

    public final void initAdapter() {
        taskAdapter = new DHTaskAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvDhPlanTask.setLayoutManager(manager);
        binding.rvDhPlanTask.setAdapter(taskAdapter);
        // Only taps on the goto_task child view reach onTaskItemClick, which checks the id again.
        taskAdapter.addChildClickViewIds(R.id.goto_task);
        taskAdapter.setOnItemChildClickListener(this::onTaskItemClick);
    }

    private void renderTaskConfig(JDTaskConfigBean config) {

        // A null configuration leaves every view as it was.
        if (config != null) {

            // A missing or empty task list keeps the previous list on screen instead of clearing
            // it.
            if (!AppUtils.isEmpty2(config.getTask()) && config.getTask().size() > 0) {
                taskAdapter.setList(config.getTask());
                taskAdapter.notifyDataSetChanged();
            }
            // The divider colour is the placeholder while the banner image loads.
            ImageLoader.loadImageWithPlaceholder(this, config.getImage(), binding.ivDhPlanBanner, R.color.app_divider_line);

            // Claiming needs stage "3" with status "1". The same test picks the images for
            // binding.ivDhPlanClaim and binding.ivDhPlanCard, so keep all three in step.
            canClaim = "3".equals("" + config.getStage()) && "1".equals("" + config.getStatus());
            binding.ivDhPlanClaim.setImageResource(
                    "3".equals("" + config.getStage()) && "1".equals("" + config.getStatus())
                            ? R.drawable.sign_claim_btn
                            : R.drawable.sign_claim_btn_g
            );

            binding.ivDhPlanCard.setImageResource(
                    "3".equals("" + config.getStage()) && "1".equals("" + config.getStatus())
                            ? R.drawable.helper_card_blue
                            : R.drawable.helper_card_gray
            );

            // Icons and labels are first reset to the stage-1 look, so each case below only
            // changes what differs; a stage other than 1, 2 or 3 keeps this reset look.
            binding.ivDhPlanStage1.setImageResource(R.drawable.sign_current);
            binding.ivDhPlanStage2.setImageResource(R.drawable.sign_current);
            binding.ivDhPlanStage3.setImageResource(R.drawable.sign_current);
            binding.tvDhPlanStage1.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvDhPlanStage1.setTypeface(null, Typeface.BOLD);
            binding.tvDhPlanStage2.setTextColor(ContextCompat.getColor(this, R.color.app_dark_gray));
            binding.tvDhPlanStage3.setTextColor(ContextCompat.getColor(this, R.color.app_dark_gray));

            // Earlier stages show finished, and the current stage shows finished only when status
            // is "1". For example, stage "2" with status "0" gives ivDhPlanStage1 finished and both ivDhPlanStage2 and ivDhPlanStage3
            // current.
            switch ("" + config.getStage()) {
                // Stage is compared as text via "" + value, so a numeric 2 and the string "2"
                // reach the same case, and null becomes the text null and matches no case.
                case "1":
                    binding.tvDhPlanStage2.setTextColor(ContextCompat.getColor(this, R.color.app_dark_gray));
                    binding.tvDhPlanStage3.setTextColor(ContextCompat.getColor(this, R.color.app_dark_gray));
                    binding.ivDhPlanStage1.setImageResource(!"1".equals("" + config.getStatus()) ? R.drawable.sign_current : R.drawable.sign_finish);
                    binding.ivDhPlanStage2.setImageResource(R.drawable.sign_current);
                    binding.ivDhPlanStage3.setImageResource(R.drawable.sign_current);
                    break;
                case "2":
                    // From stage 2 on the second label turns bold and white; the first label keeps
                    // the bold white set by the reset.
                    binding.tvDhPlanStage2.setTypeface(null, Typeface.BOLD);
                    binding.tvDhPlanStage2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.tvDhPlanStage3.setTextColor(ContextCompat.getColor(this, R.color.app_dark_gray));
                    binding.ivDhPlanStage1.setImageResource(R.drawable.sign_finish);
                    binding.ivDhPlanStage2.setImageResource(!"1".equals("" + config.getStatus()) ? R.drawable.sign_current : R.drawable.sign_finish);
                    binding.ivDhPlanStage3.setImageResource(R.drawable.sign_current);
                    break;
                case "3":
                    // Stage 3 makes all three labels bold and white.
                    binding.tvDhPlanStage2.setTypeface(null, Typeface.BOLD);
                    binding.tvDhPlanStage3.setTypeface(null, Typeface.BOLD);
                    binding.tvDhPlanStage2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.tvDhPlanStage3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.ivDhPlanStage1.setImageResource(R.drawable.sign_finish);
                    binding.ivDhPlanStage2.setImageResource(R.drawable.sign_finish);
                    binding.ivDhPlanStage3.setImageResource(!"1".equals("" + config.getStatus()) ? R.drawable.sign_current : R.drawable.sign_finish);
                    break;
            }
            // binding.tvDhPlanTip2 shows from stage "3" on. binding.tvDhPlanTip1 hides only when canClaim would be true.
            binding.tvDhPlanTip2.setVisibility("3".equals("" + config.getStage()) ? View.VISIBLE : View.GONE);
            binding.tvDhPlanTip1.setVisibility(
                    "3".equals("" + config.getStage()) && "1".equals("" + config.getStatus())
                            ? View.GONE
                            : View.VISIBLE
            );
        }
    }

    /**
     * A task with status "1" only shows a toast and returns, so a finished task never sends
     * another completion request.
     */
    private void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.goto_task) {
            TaskDHBean task = (TaskDHBean)adapter.getData().get(position);
            if ("1".equals("" + task.getStatus())) {
                ToastUtils.showToast("\u8be5\u4efb\u52a1\u5df2\u5b8c\u6210");
                return;
            }

            // Tags are compared as text; a tag matching no case does nothing.
            switch ("" + task.getTag()) {
                case "PRIZE_DRAW":
                    // Completion is requested before the web page opens, so the task is marked
                    // without waiting for anything on that page.
                    viewModel.completeTask(task.getId());
                    // The page address is the stored base URL with /v2/member?type=1 appended.
                    AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "\u4f1a\u5458\u4e2d\u5fc3", "\u4f1a\u5458\u4e2d\u5fc3");
                    break;

                case "STAGE_SIGN_IN":
                    viewModel.completeTask(task.getId());
                    break;

                case "SHARE_APP":
                // Both share tags open the same popup, and completion is requested only from the
                // share popup's callback.
                case "STAGE_SHARE_TO_GROUP":
                    showShareDialog(task.getId());
                    break;

                case "STAGE_IMAGE_TEXT":
                    showImageTextAd(task.getId());
                    break;

                case "STAGE_WATCH_VIDEO":
                    showRewardVideo(task.getId());
                    break;

                case "STAGE_COLLECT":
                    // The changeMain event is posted before routing to /app/main, and the task is
                    // completed at once rather than after the user acts there.
                    EventBus.getDefault().post(new KeyValue("changeMain", "home"));
                    viewModel.completeTask(task.getId());
                    ARouter.getInstance().build("/app/main").navigation();
                    break;

                case "STAGE_RECORD_VOICE":
                    EventBus.getDefault().post(new KeyValue("changeMain", "bsq"));
                    viewModel.completeTask(task.getId());
                    ARouter.getInstance().build("/app/main").navigation();
                    break;
            }
        }
    }

    /**
     * The loader is switched on before the ad request; the callback releases resources first,
     * whatever the outcome.
     */
    public final void showRewardVideo(String taskId) {
        setLoading(true);
        RewardAdManager.showRewardAd(this, "CSJ_KEY_DH_JL",
                (reason, rewardName, rewardAmount) -> onRewardVideoResult(taskId, reason, rewardName, rewardAmount));
    }

    private void onRewardVideoResult(String taskId, String reason, String rewardName, String rewardAmount) {
        releaseResources();
        // Only onAdCloseSuccess completes the task; a skip shows the tip popup, "error" shows a
        // toast, and any other reason is ignored.
        switch ("" + reason) {
            case "onSkippedVideo":
                showAdTip();
                break;
            case "onAdCloseSuccess":
                viewModel.completeTask(taskId);
                break;
            case "error":
                ToastUtils.showToast("\u83b7\u53d6\u89c6\u9891\u8d44\u6e90\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                break;
        }
    }

    public final void showImageTextAd(String taskId) {
        // nextInt(2) returns 0 or 1 with equal odds, so about half of the taps load a video ad and
        // the rest show the AdPopup2 popup; AppUtils.isCsjEnabled picks which slot id the video
        // uses.
        if (new Random().nextInt(2) == 0) {
            AdHelper.ensureInitThenLoadVideo(this, AppUtils.isCsjEnabled() ? "YOUR_AD_SLOT_ID_1" : "YOUR_AD_SLOT_ID_2",
                    result -> onWatchVideoResult(taskId, result));
        } else {
            // Dismissing an open popup first keeps only one on screen before the field is
            // replaced.
            if (watchVideoPopup != null && watchVideoPopup.isShowing()) watchVideoPopup.dismiss();
            watchVideoPopup = new AdPopup2(this, result -> onPopupResult(taskId, result));
            watchVideoPopup.showAtLocation(binding.llDhPlanContent, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void showAdTip() {
        if (adPopup != null && adPopup.isShowing()) adPopup.dismiss();
        // Any exception while building or showing the tip popup is caught and ignored, so the
        // screen carries on without it.
        try {
            adPopup = new AdPopup(this, "\u9700\u5b8c\u6574\u770b\u5b8c\u89c6\u9891\u5e7f\u544a\u624d\u80fd\u83b7\u5f97\u5956\u52b1\u54df~");
            adPopup.showAtLocation(binding.llDhPlanContent, Gravity.CENTER, 0, 0);
        } catch (Exception e) { }
    }

    public final void showShareDialog(String taskId) {
        try {
            if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
            shareDialog = new ShareChannelPopup(this, (platform, id, name) -> onShareResult(taskId, platform, id, name));
            shareDialog.showAtLocation(binding.llDhPlanContent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // Unlike showAdTip, a failure here is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Requests completion on every callback, whatever the result flag holds.
     */
    private void onWatchVideoResult(String taskId, boolean result) {
        viewModel.completeTask(taskId);
    }

    private void onPopupResult(String taskId, boolean result) {
        viewModel.completeTask(taskId);
    }

    private void onShareResult(String taskId, String platform, String id, String name) {
        viewModel.completeTask(taskId);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onClaimClick(View v) {
        // canClaim reflects the last rendered configuration; while it is false the tap is ignored.
        if (canClaim) {
            viewModel.claimReward();
        }
    }

    @Override
    public void onDestroy() {
        // Posted on every destroy, including after claimReward's finishPage, so any webReload
        // subscriber hears that the plan screen closed.
        EventBus.getDefault().post(new KeyValue("webReload", "webReload"));
        super.onDestroy();
    }
}
