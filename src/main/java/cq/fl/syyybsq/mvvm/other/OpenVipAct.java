/*
 * Runs a membership purchase screen that plays a promo video, lets the user try a voice changer,
 * and follows a payment through to the main screen. Holding the record control captures PCM audio
 * while a one-second ticker thread drives the on-screen timer through volumeHandler. Releasing the
 * control, or passing 15 seconds, ends the take, and viewModel.retryCount tracks whether the
 * control is idle, recording or finished. A finished take is turned into WAV and uploaded for
 * conversion to the chosen grid voice; the returned bytes are cached as
 * <orderTitle>/<voiceType>.wav, so later picks of that voice play at once. While an order is
 * pending, each resume starts a background poll that asks for the order status every five seconds,
 * up to six times, and a non-empty result from the view model or an EventBus message routes to the
 * main screen.
 */
package cq.fl.syyybsq.mvvm.other;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmebex.libcore.bean.GridItemBean;
import com.jalmebex.libcore.bean.HSReturnBean;
import com.jalmebex.libcore.bean.KPPayBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.bsq.VipOpenBSQGridAdapter;
import cq.fl.syyybsq.databinding.ActivityOpenVipBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import app.popup.TitleDialog;
import app.callback.ErrorCallback;
import app.ui.PermissionHelper;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.FileUtil;
import app.util.FileUtil2;
import app.util.JsonUtils;
import lib.core.app.util.SpannableHelper;
import app.util.StatusBarUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.base.AppManager;
import app.config.PermissionConstants;
import app.model.KeyValue;
import app.image.ImageLoader;
import app.popup2.BindPhonePopup;
import ads.AudioPlayer;
import ads.PcmToWav;
import app.voice.changer.audio.VoiceRecorder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter by this path; the layout binding and OpenVipActVM are supplied by the
 * generic base activity.
 */
@Route(path = "/app/ROUTER_ACT_OPEN_VIP")
public class OpenVipAct extends BaseNewMVVMActivity<ActivityOpenVipBinding, OpenVipActVM> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press only records the time and shows a prompt; a second press within 1500
        // ms finishes every activity on the stack and ends the process. For example, presses at 0
        // ms and 900 ms exit, while presses at 0 ms and 2000 ms just prompt twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 1500) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出登录");
                return false;
            } else {
                ActivityStack.getInstance().finishAll();
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // stopNestedScroll needs API 21, so older devices skip it; playback itself is stopped in
        // onStop, not here.
        if (Build.VERSION.SDK_INT >= 21) {
            viewModel.videoView.stopNestedScroll();
        }
        super.onPause();

    }

    @Override
    public void onRestart() {
        // onStop stops playback, so the promo video is started again from audioUrl when the screen
        // comes back.
        viewModel.playVideo(binding.videoPlayer, OpenVipAct.this, audioUrl);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen rechecks a pending order; checkPayResult ignores the call
        // when no order is pending or a poll is already running.
        checkPayResult();
    }

    @Override
    public void onStop() {
        if (viewModel.videoView != null) {
            viewModel.videoView.stopPlayback();
        }
        // Drops timer ticks already queued by the ticker thread, so the handler does not update
        // views while the screen is stopped.
        volumeHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Time of the last Back press that only showed the prompt, in epoch milliseconds; it starts at
     * zero, so the first press always prompts.
     */
    public long lastBackPressTime;
    public String audioUrl = "";
    /**
     * Set once any converted voice file exists; it decides whether a grid tap plays or converts
     * audio, or only selects a voice.
     */
    public boolean hasLocalRecord = false;
    /**
     * Number of order checks posted so far; it is incremented on the UI thread in pollOrder and
     * read by the poll thread, which gives up at six.
     */
    public int pollCount = 0;
    /**
     * Prevents a second poll thread from starting, and is cleared to stop the running one,
     * including from onDestroy.
     */
    public boolean polling = false;
    /**
     * Keeps the ticker thread looping; finishRecording clears it.
     */
    public boolean recording = false;
    /**
     * Seconds counted by the ticker for the current take, starting at 1 on the first tick; a value
     * below 2 marks the take as too short.
     */
    public int recordCount = 0;
    public TitleDialog vipPopup;
    public VipOpenBSQGridAdapter adapter;
    /**
     * Marks the timer-tick messages the ticker thread sends to volumeHandler.
     */
    public final int volumeMessageWhat = 0x0101;
    /**
     * The current ticker thread; an older ticker sees that it has been replaced and leaves its
     * loop.
     */
    public Thread recordThread;
    /**
     * Created with no looper argument while the activity is constructed, so it runs on the main
     * thread and may touch views. Each message carries the elapsed seconds; a value above 15 ends
     * the take, e.g. tick 16 after about fifteen seconds calls finishRecording, and the labels
     * still show that value.
     */
    public final Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == volumeMessageWhat) {
                int recordSeconds = (int) msg.obj;
                if (recordSeconds > 15) {
                    finishRecording();
                }

                String timeFormat = TimeUtils.formatTime(recordSeconds);
                binding.countdown.setText(timeFormat);
                binding.startLayoutText.setText(timeFormat);
                binding.endLayoutText.setText(timeFormat);
            }
        }
    };

    /**
     * Hides the loading indicator before the toast; appending an empty string turns a null message
     * into the text "null".
     */
    private void showMessage(String msg) {
        releaseLoader();
        ToastUtils.showToast(msg + "");
    }

    @Override
    public void initData() {
        // Raw touch events drive the record control, so pressing starts a take and releasing stops
        // it.
        binding.endPlayBtn.setOnClickListener(this::onPlayLocalClick);
        binding.endGoBtn.setOnClickListener(this::onPlayCustomClick);
        binding.deleteLayoutButton.setOnClickListener(this::onResetClick);
        binding.resAt.setOnClickListener(this::onPlayToggleClick);
        binding.startLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // On this channel an account without a bound phone cannot record: a
                        // logged-out user goes to login, others get the bind-phone popup, and the
                        // press is consumed.
                        if (AppUtils.isHuaweiChannel()
                                && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getUserInfo().getBindType())) {
                            if (!AppUtils.isLoggedIn()) {
                                AppUtils.navigateToLogin();
                            } else {
                                BindPhonePopup bindPhonePopup = new BindPhonePopup(OpenVipAct.this);
                                bindPhonePopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
                            }
                            return true;
                        }
                        // Without recording permission the press only asks for it; the user has to
                        // press again after granting.
                        if (!AppUtils.hasPermissions(OpenVipAct.this,
                                PermissionConstants.RECORD_PERMISSIONS)) {
                            PermissionHelper.requestAudioPermission(getHostContext());
                            return true;
                        }
                        // Pauses the promo video if it is playing (or starts it if paused) before
                        // the recorder state machine reacts to the press.
                        togglePlayback(true);
                        onRecordButtonClick();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Applies the same gate as the press, so a release with no take running
                        // does nothing.
                        if (AppUtils.isHuaweiChannel() && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getUserInfo().getBindType())) {
                            return true;
                        }
                        if (AppUtils.hasPermissions(OpenVipAct.this,
                                PermissionConstants.RECORD_PERMISSIONS)) {
                            binding.startLayout.setVisibility(View.GONE);

                            finishRecording();
                        }
                        break;
                }
                // Returning true for every event, including the first DOWN, keeps the view
                // receiving the matching UP.
                return true;
            }
        });
        // Closing the popup reports an event and leaves for the main screen without paying.
        binding.vipPopup.setOnClickListener(v -> {
            AppUtils.reportEvent("firing_vip_close");
            ARouter.getInstance().build("/app/main").navigation();
        });
        binding.vip.setOnClickListener(this::onVipClick);
        binding.voiceIcon.setOnClickListener(this::onVoiceToggleClick);
        viewModel.videoView.setOnClickListener(this::onPlayPauseClick);
    }

    @Override
    public void initView() {
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, !true).apply();
        // Pushes the header down by the status bar height so it sits below the status bar.
        AppUtils.setViewMargins(binding.headerLayout, 0,
                StatusBarUtils.getStatusBarHeight(getHostContext()), 0, 0);
        EventBus.getDefault().register(this);
        AppUtils.reportEvent("firing_vip");
        initAdapter();
        // The two matching substrings inside the label's existing text are restyled as clickable
        // spans; the link movement method is what lets those spans receive taps.
        String mConfig = binding.unlimited.getText().toString();
        ArrayList<SpannableHelper.SpanItem> spans = new ArrayList<>();
        spans.add(new SpannableHelper.SpanItem("10+", Color.WHITE,
                Color.parseColor("#06CCF0"), null, false, true));
        spans.add(new SpannableHelper.SpanItem("变声", Color.WHITE,
                Color.parseColor("#06CCF0"), null, false, true));
        binding.unlimited.setText(SpannableHelper.buildClickableText(getHostContext(), mConfig, spans));
        binding.unlimited.setMovementMethod(LinkMovementMethod.getInstance());
        // When no URL is set, uses a stored URL and falls back to a built-in default.
        if (AppUtils.isEmpty2(audioUrl)) {
            audioUrl = AppManager.getInstance().getPrefs().getString("APP_VIP_VIDEO_URL", "http://media.example/202304271602.mp4");
        }
        viewModel.playVideo(binding.videoPlayer, OpenVipAct.this, audioUrl);
        PermissionHelper.requestPhonePermission(this);
        // The working paths are prepared, and earlier converted files looked for, only with
        // recording permission. One non-empty <index>.wav for any grid position is enough to open
        // the result view straight away.
        if (AppUtils.hasPermissions(this,
                PermissionConstants.RECORD_PERMISSIONS)) {
            initPaths();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Index i matches a grid position, which is also the voiceType used when the file
                // was saved.
                File audioFile = new File(viewModel.orderTitle + File.separator + i + ".wav");
                if (audioFile.isFile() && audioFile.length() > 0) {
                    hasLocalRecord = true;
                    break;
                }
            }
            if (hasLocalRecord) {
                binding.layoutResult.setVisibility(View.VISIBLE);
                binding.endMaterialLayout.setVisibility(View.GONE);
                binding.startLayoutCountdown.setVisibility(View.GONE);
                binding.startLayout.setVisibility(View.GONE);
            }
        }
        viewModel.kpPayEvent.observe(this, this::showPayName);
        viewModel.loadKpPayInfo();
        // Any non-empty result, including a value not listed, ends on the main screen; the three
        // known values only choose the toast shown first.
        viewModel.payResultEvent.observe(this, s -> {
            if (!AppUtils.isEmpty2(s)) {
                switch (s + "") {
                    case "success":
                        ToastUtils.showToast("恭喜您成功开通会员");
                        break;
                    case "cancel":
                        ToastUtils.showToast("支付已取消，感谢支持。");
                        break;
                    case "error":
                        ToastUtils.showToast("支付异常，请联系客服。");
                        break;
                }
                ARouter.getInstance()
                        .build("/app/main")
                        .navigation();
            }
        });
        // An empty access token triggers a user-info sync.
        if (AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getAccessToken())) {
            viewModel.syncUserInfo();
        }
        // If a non-empty yy.pcm exists in an "open" directory, the delete button is hidden.
        String addressLocalDir = FileUtil2.createUniqueFilePath("open") + File.separator + "yy.pcm";
        File addressLocalFile = new File(addressLocalDir);
        if (addressLocalFile.isFile() && addressLocalFile.length() > 0) {
            binding.deleteLayoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the current take. Clearing recording stops the ticker at its next check, and only state
     * 1 (recording) is finished, so a call while idle or finished changes nothing else. The UI
     * work is posted to the root view to run on the main thread after the current event.
     */
    public final void finishRecording() {
        recording = false;
        if (viewModel.retryCount == 1) {
            binding.rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    stopRecordingTimer();
                    // A take released before the second tick (recordCount 1) is discarded: the
                    // video is toggled, the UI reset and the working directory deleted. Otherwise
                    // the elapsed time stays on the label and the state moves to 2 with the
                    // try-again image.
                    if (recordCount < 2) {
                        ToastUtils.showToast("录音太短，请重新录制");
                        togglePlayback(true);
                        resetUi();
                        FileUtils.delete(viewModel.orderTitle);
                    } else {
                        binding.startLayoutText.setText(binding.countdown.getText());
                        binding.countdown.setText("00:00");
                        viewModel.retryCount = 2;
                        binding.startBtnImg.setImageResource(R.mipmap.bg_try_again);
                        binding.endMaterialLayout.setVisibility(View.VISIBLE);
                        binding.startLayoutCountdown.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Uploads the WAV at outputPath through the view model and handles its callback. A first
     * argument equal to "success" means the second holds a JSON reply whose data is saved as the
     * file for the current voiceType. Inside the callback, outputPath names that status string,
     * not the method argument.
     */
    public final void convertAudio(String outputPath) {
        viewModel.requestTokenAndUpload(new File(outputPath), new ErrorCallback() {
            @Override
            public void onError(String outputPath, String errMsg, String s1) {
                // Any earlier file for this voice is removed first, so a failed save cannot leave
                // old audio that a grid tap would then play.
                String mTargetWavPath = viewModel.orderTitle + File.separator + viewModel.voiceType + ".wav";
                File out2File = new File(mTargetWavPath);
                if (out2File.isFile() && out2File.length() > 0) {
                    FileUtils.delete(mTargetWavPath);
                }
                if (outputPath.equals("success")) {
                    HSReturnBean
                            hsResBean = JsonUtils.fromJson(errMsg,
                            HSReturnBean.class);
                    if (hsResBean != null && !AppUtils.isEmpty2(hsResBean.getData())) {
                        // The result is handled on the UI thread: on success the result view
                        // opens, hasLocalRecord is set and the new file plays.
                        FileUtil.saveBytes(hsResBean.getData(), mTargetWavPath, success -> {
                            runOnUiThread(() -> {
                                releaseLoader();
                                if (success) {
                                    binding.layoutResult.setVisibility(View.VISIBLE);
                                    hasLocalRecord = true;
                                    playAudio(mTargetWavPath);
                                } else {
                                    ToastUtils.showToast("变声异常，请重试");
                                }

                            });
                        });
                    } else {
                        showErrorMessage("变声异常，请重试");
                    }
                } else {
                    // On failure errMsg carries the text shown to the user.
                    showErrorMessage(errMsg);
                }
            }
        });
    }

    /**
     * Can be called from any thread; the loader release and the toast run on the UI thread.
     */
    public final void showErrorMessage(String errMsg) {
        runOnUiThread(() -> {
            showMessage(errMsg);
        });
    }

    /**
     * Stores the working directory in orderTitle and derives from it the per-voice paths 0.wav to
     * 3.wav and yyb.wav, the WAV of the raw take. Every later file lookup is built from
     * orderTitle, so this must run before recording or checking for files.
     */
    public final void initPaths() {
        FileUtil2.ensureHiddenDir();
        viewModel.orderTitle = FileUtil2.createUniqueFilePath("open");

        viewModel.image0 = viewModel.orderTitle + File.separator + "0.wav";
        viewModel.image1 = viewModel.orderTitle + File.separator + "1.wav";
        viewModel.image2 = viewModel.orderTitle + File.separator + "2.wav";
        viewModel.image3 = viewModel.orderTitle + File.separator + "3.wav";
        viewModel.wavImagePath = viewModel.orderTitle + File.separator + "yyb.wav";
    }

    /**
     * Builds a four-column grid of four voices. A position here serves as voiceType and as the
     * file index, so list order must match the <index>.wav names.
     */
    public void initAdapter() {
        adapter = new VipOpenBSQGridAdapter(viewModel.voiceType);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
        ArrayList<GridItemBean> list = new ArrayList<>();
        list.add(new GridItemBean(R.mipmap.icon_user_vip_1, "甜美女生", "甜美女生"));
        list.add(new GridItemBean(R.mipmap.icon_user_vip_2, "清新女生", "清新女生"));
        list.add(new GridItemBean(R.mipmap.icon_user_vip_3, "播音男神", "播音男神"));
        list.add(new GridItemBean(R.mipmap.icon_user_vip_4, "小奶狗", "小奶狗"));

        adapter.setList(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> onGridItemClick(adapter1, view, position));
    }

    /**
     * Delivered on the main thread; null events or keys are ignored, and only the PaySuccessApp
     * key routes to the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(KeyValue keyValue) {
        if (AppUtils.isEmpty2(keyValue)) return;
        if (AppUtils.isEmpty2(keyValue.getKey())) return;
        if ("PaySuccessApp".equals(keyValue.getKey() + "")) {
            ARouter.getInstance()
                    .build("/app/main")
                    .navigation();
        }
    }

    /**
     * Clearing polling makes the poll thread stop posting and leave its loop after its current
     * sleep; the recorder singleton is cancelled, released and cleared here.
     */
    @Override
    public void onDestroy() {
        polling = false;
        if (viewModel.videoView != null) {
            viewModel.releasePlayer();
            viewModel.videoView.stopPlayback();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {

        }
        volumeHandler.removeCallbacksAndMessages(null);
        VoiceRecorder.getInstance().setCancelled(true);
        VoiceRecorder.getInstance().release();
        VoiceRecorder.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Replaces any popup still showing with a new dialog. The type is kept only for the button
     * callback, and any exception while building or showing the dialog is swallowed.
     */
    public final void showPayPopup(String type, String statusText, String title, String msg,
                                   String desMsg, String leftBtnText, String rightBtnText) {
        if (vipPopup != null && vipPopup.isShowing()) {
            vipPopup.dismiss();
        }
        try {
            vipPopup = new TitleDialog(this, title, msg, desMsg, leftBtnText, rightBtnText,
                    isSuccess -> onPayResult(type, isSuccess));
            vipPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Either button dismisses the dialog; only the 支付成功 type also routes to main, so the failure
     * popup from the poll just closes.
     */
    private void onPayResult(String type, boolean rightButton) {
        vipPopup.dismiss();
        switch (type + "") {
            case "支付成功": {
                ARouter.getInstance()
                        .build("/app/main")
                        .navigation();
            }
            break;
        }
    }

    /**
     * Used when the raw PCM take is missing or empty; it returns the screen to the record control.
     */
    public final void showFileError() {
        ToastUtils.showToast("文件异常，请重新录制");
        binding.startLayoutCountdown.setVisibility(View.GONE);
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.endMaterialLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on its own thread from startRecording and writes PCM to pcmFileName in an "open"
     * directory; the playback handlers look for that file under orderTitle.
     */
    private void startRecorderFile() {
        VoiceRecorder.getInstance().startRecording(new WeakReference<>(getHostContext()), getHostContext(), FileUtil2.createUniqueFilePath("open") + File.separator + viewModel.pcmFileName);
    }

    /**
     * Each press steps the record state in viewModel.retryCount: 0 starts a take (state 1), 1
     * ignores the press, 2 moves to 3 with the start animation, and 3 stops the recorder and
     * returns to 2.
     */
    public final void onRecordButtonClick() {
        switch (viewModel.retryCount) {
            case 0:
                if (AppUtils.hasPermissions(getHostContext(),
                        PermissionConstants.RECORD_PERMISSIONS)) {
                    startRecording();
                } else {
                    PermissionHelper.requestAudioPermission(getHostContext());
                }
                break;
            case 1:

                break;
            case 2:
                viewModel.retryCount = 3;
                ImageLoader.with(getHostContext()).asGif().load(R.mipmap.gif_begin_record).into(binding.startBtnImg);
                break;
            case 3:
                VoiceRecorder.getInstance().stopRecording();
                viewModel.retryCount = 2;
                binding.startBtnImg.setImageResource(R.mipmap.bg_try_again);
                break;
        }
    }

    /**
     * Order matters here: the paths are reset first, and the flag and state are set before the
     * threads start so the ticker loop runs. recordCount is zeroed so that the first tick reads 1.
     */
    public final void startRecording() {
        initPaths();
        recording = true;
        viewModel.retryCount = 1;
        binding.countdown.setText("00:00");
        binding.startLayoutText.setText(binding.countdown.getText());
        ImageLoader.with(getHostContext()).asGif().load(R.mipmap.gif_stop_record).into(binding.startBtnImg2);
        binding.startLayoutCountdown.setVisibility(View.VISIBLE);
        binding.endMaterialLayout.setVisibility(View.GONE);
        recordCount = 0;
        // An older non-empty PCM file is deleted, so the new take starts from nothing.
        String path = FileUtil2.createUniqueFilePath("open") + File.separator + viewModel.pcmFileName;
        File filePath = new File(path);
        if (filePath.isFile() && filePath.length() > 0) {
            filePath.delete();
        }
        new Thread(()->startRecorderFile()).start();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The identity check ends a ticker that a later startRecording has replaced. A
                // tick is sent immediately and then one every second, e.g. releasing at 3.5 s has
                // sent ticks 1 to 4.
                while (recording && recordThread == Thread.currentThread()) {
                    Log.d("mediaRe", "正在录音");
                    recordCount += 1;
                    Message msg = Message.obtain();
                    msg.what = volumeMessageWhat;
                    msg.obj = recordCount;
                    volumeHandler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        recordThread.start();


    }

    /**
     * Pauses the promo video, marks the current voice as playing in the grid, and clears that mark
     * in the player callback.
     */
    public final void playAudio(String wavImagePath) {
        //播放语音
        if (viewModel.videoView.isPlaying()) {
            togglePlayback(true);
        }
        adapter.setItemPlaying(viewModel.voiceType, true);
        AudioPlayer.play(getHostContext(), wavImagePath, new ErrorCallback() {
            @Override
            public void onError(String dataString, String nextPlay, String extra) {
                AudioPlayer.stopPlayer();
                adapter.setItemPlaying(viewModel.voiceType, false);
            }
        });

    }

    /**
     * Clears isPaying and disables recording in the recorder singleton; the ticker stops through
     * the recording flag instead.
     */
    public final void stopRecordingTimer() {
        viewModel.isPaying = false;
        VoiceRecorder.getInstance().setRecordEnabled(false);
    }

    /**
     * Starts at most one background poll for a pending order. Each cycle sleeps 5 s and then posts
     * pollOrder to the UI thread, which counts the poll and asks the view model for the order
     * status.
     */
    public final void checkPayResult() {
        if (viewModel.orderPending && !AppUtils.isEmpty2(viewModel.orderSn)) {
            if (polling) {
                return;
            }
            showLoadingMessage("支付结果检测中,请稍等");
            pollCount = 0;
            polling = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop ends when orderSn becomes empty or polling is cleared; when the six
                    // polls run out, this code clears orderSn itself.
                    while (polling && !AppUtils.isEmpty2(viewModel.orderSn)) {
                        // Because pollCount grows on the UI thread, polls go out near 5, 10, up to
                        // 30 s, and the next pass, seeing 6, gives up with the failure popup.
                        if (pollCount < 6) {
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            // Checked again after the sleep, so no poll is posted once polling has
                            // been cleared.
                            if (polling) {
                                binding.rootLayout.post(() -> pollOrder());
                            }
                        } else {
                            if (polling) {
                                // Clearing orderSn also keeps later resumes from restarting the
                                // poll for this order.
                                viewModel.orderSn = "";
                                polling = false;
                                runOnUiThread(() -> {
                                    releaseLoader();
                                    showPayPopup("支付失败", "支付失败", "支付失败", "支付失败，如有不能正常支付情况，可联系客服，提供技术支持。", "", "知道了", "");

                                });

                            }
                        }
                    }
                }

                private void pollOrder() {
                    pollCount++;
                    viewModel.checkVipOrder();
                }
            }).start();
        }

    }

    /**
     * Repeat taps are ignored. Before any local take exists, a tap only selects a voice;
     * afterwards it plays the cached file for that voice or, if that file is missing, converts the
     * raw WAV. For example, tapping position 2 plays <orderTitle>/2.wav or uploads yyb.wav to
     * create it.
     */
    private void onGridItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position){
        if (AppUtils.isRepeatClick()) return;
                viewModel.voiceType = position;
                if (hasLocalRecord) {
                    togglePlayback(true);
                    // Stops a clip already playing, so two clips do not overlap.
                    if (adapter.isItemPlaying()) {
                        //是否在播放

                        AudioPlayer.stopPlayer();
                    }
                    String ss = viewModel.orderTitle + File.separator + viewModel.voiceType + ".wav";
                    File outFile = new File(ss);
                    if (outFile.isFile() && outFile.length() > 0) {
                        playAudio(ss);
                    } else {
                        setLoading(true);
                        convertAudio(viewModel.wavImagePath);
                    }
                } else {
                    adapter.setCurrentPosition(position);
                }
    }

    /**
     * Flips the video sound flag, swaps the icon, and lets the view model apply the new volume.
     */
    private void onVoiceToggleClick(View view){
        viewModel.volumeOn = !viewModel.volumeOn;
        binding.voiceIcon.setImageResource(viewModel.volumeOn ? R.mipmap.ic_browser_voice :
                R.mipmap.ic_browser_no_voice);
        viewModel.updateVolume();
    }

    /**
     * Tapping the video pauses or resumes it; the resAt overlay shows only while it is paused.
     */
    private void onPlayPauseClick(View v){
        if (viewModel.videoView.isPlaying()) {
            viewModel.videoView.pause();
            binding.resAt.setVisibility(View.VISIBLE);
        } else {
            viewModel.videoView.start();
            binding.resAt.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the PCM-to-WAV conversion; its second argument is taken as the path of the WAV
     * to upload.
     */
    private void onConvertDone(String dataString, String nextPlay, String extra){

                convertAudio(nextPlay);

    }

    /**
     * Resets the record control to state 0, then starts conversion for the current voice. An
     * existing yyb.wav is uploaded directly; otherwise the PCM take is turned into it first, and a
     * missing or empty PCM file ends in the file error.
     */
    private void onPlayLocalClick(View v){
                    binding.startLayoutCountdown.setVisibility(View.GONE);
                    binding.startLayout.setVisibility(View.GONE);
                    binding.endMaterialLayout.setVisibility(View.GONE);
                    viewModel.retryCount = 0;
                    binding.startBtnImg.setImageResource(R.mipmap.ic_begin_record);
                    binding.startLayoutText.setText("长按变声");
                    String mSrcPcmPath = viewModel.orderTitle + File.separator + viewModel.pcmFileName;
                    File sourceFile = new File(mSrcPcmPath);
                    if (sourceFile.exists() && sourceFile.length() > 0) {
                        File mOutPath = new File(viewModel.wavImagePath);
                        if (mOutPath.isFile() && mOutPath.length() > 0) {
                            setLoading(true);
                            convertAudio(mOutPath.getPath());
                        } else {
                            setLoading(true);
                            PcmToWav.getInstance().convertToWav(sourceFile.getPath(), viewModel.wavImagePath, false, this::onConvertDone);
                        }
                    } else {
                        showFileError();
                    }

    }

    /**
     * Plays the unconverted take. If the WAV exists it plays with the button image swapped, and
     * the player callback swaps it back; otherwise the PCM is converted first and the result
     * played if non-empty.
     */
    private void onPlayCustomClick(View v){
                    togglePlayback(true);
                    File mOutPath = new File(viewModel.wavImagePath);
                    if (mOutPath.isFile() && mOutPath.length() > 0) {
                        //播放语音

                        AudioPlayer.stopPlayer();
                        binding.endGoImg.setImageResource(R.mipmap.ic_browser_play_end);
                        AudioPlayer.play(getHostContext(), viewModel.wavImagePath, new ErrorCallback() {
                            @Override
                            public void onError(String dataString, String nextPlay, String extra) {
                                AudioPlayer.stopPlayer();
                                binding.endGoImg.setImageResource(R.mipmap.ic_browser_play_face);
                            }
                        });
                    } else {
                        String mSrcPcmPath = viewModel.orderTitle + File.separator + viewModel.pcmFileName;
                        File sourceFile = new File(mSrcPcmPath);
                        if (sourceFile.exists() && sourceFile.length() > 0) {
                            setLoading(true);
                            PcmToWav.getInstance().convertToWav(sourceFile.getPath(), viewModel.wavImagePath, false, new ErrorCallback() {
                                @Override
                                public void onError(String dataString, String nextPlay, String extra) {
                                    // The check runs on the UI thread because it releases the
                                    // loader and may play audio or show a toast.
                                    runOnUiThread(this::checkLocalRecord);
                                }

                                private void checkLocalRecord() {
                                    releaseLoader();
                                    File outFile = new File(viewModel.wavImagePath);
                                    if (outFile.isFile() && outFile.length() > 0) {
                                        playAudio(outFile.getPath());
                                    } else {
                                        ToastUtils.showToast("本地录音异常");
                                    }
                                }


                            });
                        } else {
                            showFileError();
                        }
                    }

    }

    /**
     * Discards all local audio; after this a grid tap only selects a voice again.
     */
    private void onResetClick(View v){
        togglePlayback(true);
        hasLocalRecord = false;
        resetUi();
        FileUtils.delete(viewModel.orderTitle);
    }

    /**
     * Behaves the same as tapping the video itself; resAt is the paused overlay.
     */
    private void onPlayToggleClick(View v){
        if (viewModel.videoView.isPlaying()) {
            viewModel.videoView.pause();
            binding.resAt.setVisibility(View.VISIBLE);
        } else {
            viewModel.videoView.start();
            binding.resAt.setVisibility(View.GONE);
        }
    }

    /**
     * The repeat-click guard stops a quick double tap from calling pay twice.
     */
    private void onVipClick(View v){
        if (AppUtils.isRepeatClick()) return;
        viewModel.pay(OpenVipAct.this);
        AppUtils.reportEvent("firing_vip_click");


    }

    /**
     * A null bean leaves the label unchanged.
     */
    private void showPayName(KPPayBean kpPayBean) {
        if (kpPayBean != null) {
            binding.vipText.setText(kpPayBean.getName() + "");
        }
    }

    /**
     * Returns the control to state 0 and deletes the working directory, with every take and
     * converted file in it.
     */
    public final void resetUi() {
        binding.countdown.setText("00:00");
        binding.startLayoutCountdown.setVisibility(View.GONE);
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.endMaterialLayout.setVisibility(View.GONE);
        viewModel.retryCount = 0;
        binding.startBtnImg.setImageResource(R.mipmap.ic_begin_record);
        binding.startLayoutText.setText("长按变声");
        FileUtils.delete(viewModel.orderTitle);
    }

    /**
     * With autoPlay true this toggles: a playing video is paused and the overlay shown, while a
     * paused one is started; false always starts it. Every call here passes true, so a too-short
     * take, for example, restarts a video that was paused when recording began.
     */
    public final void togglePlayback(boolean autoPlay) {
        if (autoPlay) {
            if (viewModel.videoView.isPlaying()) {
                viewModel.videoView.pause();
                binding.resAt.setVisibility(View.VISIBLE);
                return;
            }
        }
        viewModel.videoView.start();
        binding.resAt.setVisibility(View.GONE);
    }
}
