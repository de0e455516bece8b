/*
 * Runs a record-then-change-voice screen. Holding the record area captures audio to a .pcm file
 * while a background thread counts seconds; releasing it ends capture, and the user can then play
 * the clip through the selected voice, save it or discard it. The view model's selectedIndex is a
 * state that all handlers share: 0 idle, 1 recording, 2 ready to play, 3 playing. Playback,
 * conversion and ad results come back through onError, which posts the status to the UI thread for
 * onPlayStatus. Locked voices must pass membership, one-time free use and rewarded-ad checks, and
 * saving converts .pcm to .wav before the view model uploads the file.
 */
package cq.fl.syyybsq.mvvm.bsq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.FragmentBsqBinding;

import core.util.FileHelper;
import app.base.AppManager;
import app.popup.SaveEditDialog;
import app.popup.SaveSuccessDialog;
import app.popup.TitleDialog;
import app.callback.ErrorCallback;
import app.ui.PermissionHelper;
import app.util.FileUtil2;
import app.util.StatusBarUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.AppUtils;
import app.config.PermissionConstants;
import app.image.ImageLoader;
import app.popup2.ChoicePopup;
import app.popup2.ReportPopup;
import ads.AudioPlayer;
import ads.PcmToWav;
import ads.RewardAdManager;
import ads.ShareHelper;
import ads.VoiceMapper;
import app.voice.changer.audio.VoiceRecorder;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Registered under this router path so other screens can create it by path; the fragment itself is
 * the ErrorCallback passed to the view model and the recorder.
 */
@Route(path = "/app/ROUTER_FRAGMENT_BSQ")
public class FragmentBSQ extends BaseNewMVVMFragment<FragmentBsqBinding, FragmentBSQVM> implements ErrorCallback {

    /**
     * Cleared by stopRecording and onDestroy; the timer loop checks it once per second.
     */
    public boolean isRecording = false;
    /**
     * Seconds elapsed in the current recording. The timer thread increments it; the UI thread
     * reads it for the labels, the 2-second minimum and the cap, and it becomes the saved clip's
     * duration.
     */
    public int time = 0;
    public SaveEditDialog saveDialog;
    public ChoicePopup choicePopup;
    public TitleDialog tipDialog;
    public SaveSuccessDialog saveSuccessDialog;
    /**
     * Holds the timer thread, which ends on its own once isRecording is false.
     */
    public Thread recordThread;
    public ReportPopup reportPopup;

    // 消息类型标识
    public final int MSG_TIMER = 0x101;
    // Handler对象
    public final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One MSG_TIMER arrives per second from runTimer; the cap check runs before the labels
            // update, so recording stops on the tick where time reaches 61 and that value is still
            // shown.
            if (msg.what == MSG_TIMER) {
                if (time > 60) {
                    stopRecording();
                }
                String recordTime = TimeUtils.formatTime(time);
                binding.tvRecordTime.setText(recordTime);
                binding.tvTime.setText(recordTime);
            }
        }
    };

    /**
     * Posted by stopRecording to the UI thread. It does nothing unless the state is 1, so a
     * repeated stop or a release during playback has no effect. It copies the elapsed time to the
     * main label, turns off the recorder, and then either drops a clip shorter than 2 seconds or
     * plays the result and shows cancel/save.
     */
    private void finishRecording() {
        if (viewModel.selectedIndex == 1) {

            binding.tvTime.setText(binding.tvRecordTime.getText());
            binding.tvRecordTime.setText("00:00");
            viewModel.selectedIndex = 2;
            binding.ivRecordPlay.setImageResource(2131558450);
            VoiceRecorder.getInstance().setRecordEnabled(false);
            viewModel.selectedIndex = 3;
            // time counts whole ticks, so a press released before the second tick (time 0 or 1) is
            // discarded and the UI returns to idle.
            if (time < 2) {
                ToastUtils.showToast("录音太短，请重新录制");
                resetRecordUi();
            } else {

                viewModel.onPlayClicked(requireActivity(), binding.ivRecordPlay, this::onError);
                // Show cancel/save
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvSave.setVisibility(View.VISIBLE);
                binding.llRecording.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Reacts to the view model's startEvent: an empty value is ignored and only "1" starts
     * playback.
     */
    private void onPlayEvent(String command) {
        if (AppUtils.isEmpty2(command)) return;
        if (command.equals("1")) {
            startPlayback();
        }
    }

    /**
     * A null model means nothing was saved; otherwise the success dialog appears unless the
     * CLOSE_TIP_SUCCESS preference is set.
     */
    private void onSaved(BaseYYBean model) {
        if (model == null) return;
        boolean closed = AppManager.getInstance().getPrefs().getBoolean("CLOSE_TIP_SUCCESS", false);
        if (!closed) {
            showSaveSuccessDialog();
        }
    }

    private void onLoadingDone() {
        releaseResources();
    }

    /**
     * The value is ignored; releaseResources is queued on the root view so it runs on the UI
     * thread after current work.
     */
    private void onLoadingEvent(final String val) {
        binding.clRoot.post(() -> onLoadingDone());
    }

    /**
     * Save path. A locked voice sends the user to the membership page. A known voice needs its
     * converted .wav/.mp3, and if that is missing it is produced first. The original voice saves
     * the raw recording, and other voices save their effect .pcm, converting it first if needed.
     */
    private void onSaveClick(View v) {
        resetRecordUi();
        if (AppUtils.isLockedIcon(viewModel.selectedIcon)) {
            ToastUtils.showToast("请开通会员使用");
            AppUtils.reportEvent("change_vip");
            AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1",
                    "会员中心", "会员中心");
            return;
        }
        // Effect files are named base name plus icon name, e.g. base "12345" and icon "X" give
        // 12345X.wav (12345X.mp3 for a person voice) inside saveDir.
        String name = viewModel.fileBaseName + viewModel.selectedIcon.getName();
        if (VoiceMapper.isKnownVoice(viewModel.selectedIcon.getName())) {
            String targetPath = viewModel.saveDir + File.separator + name + ".wav";
            if (VoiceMapper.isPersonVoice(viewModel.selectedIcon.getName())) {
                targetPath = viewModel.saveDir + File.separator + name + ".mp3";
            }
            File currentFile = new File(targetPath);
            // No converted file yet: setting adWatched makes the later "over" status in
            // onPlayStatus open the save dialog instead of only resetting the play icon.
            if (!currentFile.exists() || currentFile.length() <= 0L) {
                viewModel.adWatched = true;
                viewModel.playConverted(getContext(), this::onError);
                return;
            }
            showSaveDialogAsync(viewModel.selectedIcon.getName(), viewModel.selectedIcon.getImg(), currentFile.getPath());
            return;
        }

        // Other voices start from the raw recording written by startAudioRecord; without it there
        // is nothing to save.
        File currentFile = new File(viewModel.saveDir + File.separator + viewModel.fileBaseName + ".pcm");
        if (!currentFile.exists() || currentFile.length() <= 0L) {
            ToastUtils.showToast("文件异常，保存失败");
            return;
        }
        // The original voice saves the raw .pcm as is; showSaveDialog converts it to .wav before
        // upload.
        if (viewModel.selectedIcon.getName().equals("原声")) {
            showSaveDialogAsync(viewModel.selectedIcon.getName(), viewModel.selectedIcon.getImg(), currentFile.getPath());
        } else {
            String effectPath = viewModel.saveDir + File.separator + name + ".pcm";
            File effectFile = new File(effectPath);
            if (effectFile.exists() && effectFile.length() > 0L) {
                showSaveDialogAsync(viewModel.selectedIcon.getName(), viewModel.selectedIcon.getImg(), effectFile.getPath());
            } else {
                // Builds the effect .pcm from the raw file; with adWatched set, an "over" status
                // reported through the callback opens the save dialog.
                viewModel.adWatched = true;
                VoiceRecorder preview = VoiceRecorder.getInstance();
                preview.convertVoice(currentFile, viewModel.saveDir, name, viewModel.selectedIcon.getName(), true, false, this::onError);
            }
        }
    }

    private void onCancelClick(View v) {
        resetRecordUi();
    }

    private void onReportSecondClick(View v) {
        showPickerDialog("2");
    }

    private void onReportFirstClick(View v) {
        showPickerDialog("1");
    }

    /**
     * Sharing needs a logged-in user; otherwise the login screen opens instead.
     */
    private void onShareClick(View v) {
        if (!AppUtils.isLoggedIn()) {
            ARouter.getInstance().build("/app_login/login").navigation();
            return;
        }
        ShareHelper.showFloatWindowGuide(getActivity(), binding.clRoot);
    }

    /**
     * Handles statuses delivered through onError; "" + status turns null into "null", so the
     * comparison cannot throw. Only "over" is acted on: after a save-triggered conversion it
     * clears the flag and opens the save dialog once, otherwise it returns to state 2 with the
     * play icon.
     */
    private void onPlayStatus(String status) {
        String raw = "" + status;
        boolean finished = "over".equals(raw);
        if (finished) {
            if (viewModel.adWatched) {
                viewModel.adWatched = false;
                playRecordedFile();
            } else {
                viewModel.selectedIndex = 2;
                binding.ivRecordPlay.setImageResource(2131558450);
            }
        }
    }

    /**
     * releaseResources runs first for every tag. A completed ad either starts recording or, for
     * playback, sets state 3 and plays the original. "error" falls back to the membership page,
     * and a skipped video only shows a tip.
     */
    private void onRewardAdResult(boolean isRec, String tag, String type, final String value) {
        releaseResources();
        String action = "" + tag;
        switch (action) {
            case "onAdCloseSuccess":
                if (isRec) {
                    startRecording();
                } else {
                    viewModel.selectedIndex = 3;
                    viewModel.playOriginal(requireActivity(), binding.ivRecordPlay, this::onError);
                }
                break;
            case "error":
                ToastUtils.showToast("无视频资源观看，可开通会员后享用");
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1",
                        "会员中心", "会员中心");
                break;
            case "onSkippedVideo":
                showTipDialog("温馨提示", "需完整看完视频广告才能使用免费使用变声哦！", "", "知道了", "");
                break;
            default:
                break;
        }
    }

    /**
     * isVip comes from the popup: true opens the membership page, false shows loading and requests
     * a rewarded ad, carrying isRec into the result handler.
     */
    private void onChoiceResult(boolean isRec, final boolean isVip) {
        if (isVip) {
            AppUtils.reportEvent("change_vip");
            AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1",
                    "会员中心", "会员中心");
        } else {
            showLoadingIf(true);
            RewardAdManager.showRewardAd(getActivity(), "CSJ_KEY_BSQ_JL",
                    (tag, type, value) -> onRewardAdResult(isRec, tag, type, value));
        }
    }

    /**
     * type is the report button's code ("1" or "2"), and the description joins the icon name and
     * the popup's text with a colon.
     */
    private void onReportResult(String type, String type2, String v, String extra) {
        viewModel.submitReport(getActivity(), "", type, type2, viewModel.selectedIcon.getName() + ":" + v);
    }

    /**
     * Replaces any open save dialog. On confirm it builds the record to upload and hands the file
     * to the view model, converting .pcm files to .wav first.
     */
    private void showSaveDialog(String name, final String im, final String path) {
        // The suggested name is the voice name plus the current milliseconds, so repeated saves of
        // one voice get different suggestions.
        String fName = name + System.currentTimeMillis();
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        saveDialog = new SaveEditDialog(getActivity(), "保存变音文件", "请输入文件名称", fName, im, new ErrorCallback() {
            // The conversion status is not checked; the output path is uploaded with the model
            // built on confirm.
            private void onWavConverted(BaseYYBean model, String status, String wavPath, String extra) {
                viewModel.uploadToCos(wavPath, model);
            }

            // Called when the user confirms; v is the entered name. The duration comes from the
            // time counter at that moment.
            @Override
            public void onError(String v, String v2, String v3) {
                BaseYYBean model = new BaseYYBean();
                model.setUrl("");
                model.setDuration("" + time);
                model.setId("");
                model.setTitle(v);
                model.setImg(im);
                String extension = FileHelper.getFileExtension(path);
                // A .pcm file is converted to a .wav beside it and uploaded from that path; other
                // formats upload directly. replace swaps every ".pcm" in the path, not only the
                // extension.
                if (extension.toLowerCase().equals("pcm")) {
                    String wavPath = path.replace(".pcm", ".wav");
                    PcmToWav.getInstance().convertToWav(path, wavPath, true,
                            (status, outPath, extra) -> onWavConverted(model, status, outPath, extra));
                } else {
                    viewModel.uploadToCos(path, model);
                }
            }
        });
        saveDialog.showAtLocation(binding.clRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs on recordThread. time increases before each message, so the first label shows one
     * second; the loop ends at most one sleep after isRecording turns false, and an interrupt only
     * cuts the current sleep short.
     */
    private void runTimer() {
        while (isRecording) {
            time++;
            Message msg = Message.obtain();
            msg.what = MSG_TIMER;
            timerHandler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes to saveDir/fileBaseName.pcm, the same path onSaveClick reads, so startRecording must
     * set both values before this thread starts.
     */
    private void startAudioRecord() {
        VoiceRecorder preview = VoiceRecorder.getInstance();
        preview.startRecording(new WeakReference<>(getContext()), getContext(),
                viewModel.saveDir + File.separator + viewModel.fileBaseName + ".pcm");
    }

    /**
     * One callback serves recorder, player and conversion results; only the third argument is
     * used, and it is posted to the UI thread for onPlayStatus.
     */
    @Override
    public void onError(final String type, final String type2, final String v3) {
        binding.clRoot.post(() -> onPlayStatus(v3));
    }

    @Override
    public void initView() {
        binding.ivFeedback.setOnClickListener(v -> {
            ARouter.getInstance().build(AppUtils.isLoggedIn() ? "/app/ROUTER_ACT_FK" : "/app_login/login").navigation();
        });
        binding.btnReportSecond.setOnClickListener(v -> onReportSecondClick(v));
        binding.btnReportFirst.setOnClickListener(v -> onReportFirstClick(v));
        binding.ivShare.setOnClickListener(v -> onShareClick(v));
        binding.tvMyVoices.setOnClickListener(v -> {
            ARouter.getInstance().build(AppUtils.isLoggedIn() ? "/app/ROUTER_ACT_MINE_BS" : "/app_login/login").navigation();
        });
        // Press-and-hold control: pressing starts the action for the current state, and releasing
        // stops a recording.
        binding.llRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!AppUtils.hasPermissions(getContext(), PermissionConstants.RECORD_PERMISSIONS)) {
                            PermissionHelper.requestAudioPermission(getContext());
                            // Returning false ends delivery for this gesture, so no ACTION_UP
                            // reaches stopRecording while permission is being asked for.
                            return false;
                        }
                        if (!AppUtils.isLoggedIn()) {
                            ARouter.getInstance().build("/app_login/login").navigation();
                        } else {
                            handleRecordAction();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (AppUtils.hasPermissions(getContext(), PermissionConstants.RECORD_PERMISSIONS)) {
                            stopRecording();
                        }
                        break;
                }
                // Consuming ACTION_DOWN keeps ACTION_UP coming, so lifting the finger ends a
                // recording.
                return true;
            }
        });
        binding.tvSave.setOnClickListener(v -> onSaveClick(v));
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void initData() {
        // Pushes the title bar below the status bar.
        AppUtils.setViewMargins(binding.llTitle, 0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        viewModel.initView(getContext(), binding.voiceTabs, binding.voicePager,
                binding.effectTabs, binding.effectPager);
        // Gives the view model the cancel label to work with.
        viewModel.hintView = binding.tvCancel;
        observeViewModel2();
    }

    @Override
    public void onDestroy() {
        // Ends the timer loop and drops queued ticks so the handler no longer touches the binding;
        // any failure while releasing audio is rethrown unchecked.
        isRecording = false;
        timerHandler.removeCallbacksAndMessages(null);
        try {
            AudioPlayer.stopAll();
            VoiceRecorder.getInstance().release();
            HAEAudioExpansion.getInstance().cancelTransformAudio();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        return R.layout.fragment_bsq;
    }

    /**
     * 录音按钮触摸事件处理
     */
    public final void handleRecordAction() {
        // Dispatches on the press state; state 1 (recording) falls to default, so pressing again
        // while recording does nothing here.
        switch (viewModel.selectedIndex) {
            case 0: // Idle: start recording
                // Locked voices need BSQ_CAN_USE equal to "1". The first use is free; once
                // processRecording has set BSQ_USED_TAG, every later recording goes through the ad
                // choice.
                if (AppUtils.isLockedIcon(viewModel.selectedIcon)) {
                    if ("1".equals(AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE"))) {
                        if (AppManager.getInstance().getPrefs().getBoolean("BSQ_USED_TAG", false)) {
                            showAdDialog(true);
                        } else {
                            startRecording();
                        }
                    } else {
                        viewModel.promptMembership();
                    }
                } else {
                    startRecording();
                }
                break;
            case 2: // Start playback
                startPlayback();
                break;
            case 3: // Stop playback
                VoiceRecorder.getInstance().pause();
                AudioPlayer.stopPlayer();
                viewModel.selectedIndex = 2;
                binding.ivRecordPlay.setImageResource(2131558450);
                // Shows cancel/save only when a clip exists (the label is not back to the
                // placeholder) and they are not already visible.
                if (!binding.tvTime.getText().equals("长按变声") && binding.tvCancel.getVisibility() != View.VISIBLE) {
                    // Show cancel/save
                    binding.tvCancel.setVisibility(View.VISIBLE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                    binding.llRecording.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动录音
     */
    public final void startRecording() {
        // Order matters: time, fileBaseName and saveDir are set before the timer and recorder
        // threads start, because both threads read them.
        isRecording = true;
        viewModel.selectedIndex = 1;

        binding.tvRecordTime.setText("00:00");
        binding.tvTime.setText(binding.tvRecordTime.getText());
        // Show recording animation
        ImageLoader.with(getContext()).asGif().load(2131558590).into(binding.ivRecording);
        binding.llRecording.setVisibility(View.VISIBLE); // Show recording progress
        time = 0;
        // A new millisecond base name per recording, so effect files named from it in
        // startPlayback and onSaveClick belong to this recording.
        viewModel.fileBaseName = System.currentTimeMillis() + "";
        viewModel.saveDir = FileUtil2.createUniqueFilePath("bsq");
        recordThread = new Thread(this::runTimer);
        recordThread.start();
        new Thread(this::startAudioRecord).start();
    }

    /**
     * 停止录音
     */
    public final void stopRecording() {
        // Clearing the flag ends the timer loop; the UI work is posted so it runs on the UI
        // thread.
        isRecording = false;
        binding.clRoot.post(this::finishRecording);
    }

    /**
     * 开始播放处理
     */
    public final void processRecording() {
        // Marks the one free use of a locked voice as spent, then plays: known voices through
        // playConverted, others through playRecording.
        if (AppUtils.isLockedIcon(viewModel.selectedIcon)) {
            AppManager.getInstance().getPrefs().putBoolean("BSQ_USED_TAG", true);
        }
        ImageLoader.with(getContext()).asGif().load(2131558588).into(binding.ivRecordPlay);
        viewModel.selectedIndex = 3;
        if (VoiceMapper.isKnownVoice(viewModel.selectedIcon.getName())) {
            viewModel.playConverted(getContext(), this::onError);
            return;
        }
        viewModel.playRecording(true, requireActivity(), this::onError);
    }

    /**
     * 开始播放录音
     */

    public final void startPlayback() {
        // Builds the expected effect file path (.pcm, or .wav/.mp3 for known and person voices). A
        // locked voice whose file already exists plays without a new ad; otherwise the free-use
        // flag chooses between the ad dialog and playing directly.
        String filePath = viewModel.saveDir + File.separator + viewModel.fileBaseName + viewModel.selectedIcon.getName() + ".pcm";
        if (VoiceMapper.isKnownVoice(viewModel.selectedIcon.getName())) {
            filePath = viewModel.saveDir + File.separator + viewModel.fileBaseName + viewModel.selectedIcon.getName() + ".wav";
            if (VoiceMapper.isPersonVoice(viewModel.selectedIcon.getName())) {
                filePath = viewModel.saveDir + File.separator + viewModel.fileBaseName + viewModel.selectedIcon.getName() + ".mp3";
            }
        }
        // 会员检查
        if (AppUtils.isLockedIcon(viewModel.selectedIcon)) {
            File currentFile = new File(filePath);
            if (currentFile.exists() && currentFile.isFile() && currentFile.length() > 0L) {
                processRecording();
                return;
            }
            if (AppManager.getInstance().getPrefs().getBoolean("BSQ_USED_TAG", false)) {
                showAdDialog(false);
            } else {
                processRecording();
            }
        } else {
            processRecording();
        }
    }

    /**
     * 恢复录音按钮UI
     */
    public final void resetRecordUi() {
        // Returns to state 0 and the placeholder label, which the stop-playback case of
        // handleRecordAction checks to tell whether a clip exists.
        binding.llRecording.setVisibility(View.GONE); // Hide progress
        binding.tvCancel.setVisibility(View.GONE); // Hide save/cancel
        binding.tvSave.setVisibility(View.GONE);
        viewModel.selectedIndex = 0;
        binding.ivRecordPlay.setImageResource(2131558448); // Reset icon
        binding.tvTime.setText("长按变声"); // Reset text
    }

    /**
     * 显示保存变音文件弹窗
     */
    public final void playRecordedFile() {
        // Reached after a save-triggered conversion finishes: opens the save dialog for the
        // converted file, or warns when the file is missing or empty.
        String filePath = viewModel.saveDir + File.separator + viewModel.fileBaseName + viewModel.selectedIcon.getName() + ".pcm";
        if (VoiceMapper.isKnownVoice(viewModel.selectedIcon.getName())) {
            filePath = viewModel.saveDir + File.separator + viewModel.fileBaseName + viewModel.selectedIcon.getName() + ".wav";
            if (VoiceMapper.isPersonVoice(viewModel.selectedIcon.getName())) {
                filePath = viewModel.saveDir + File.separator + viewModel.fileBaseName + viewModel.selectedIcon.getName() + ".mp3";
            }
        }
        File currentFile = new File(filePath);

        if (currentFile.exists() && currentFile.length() > 0L) {
            showSaveDialogAsync(viewModel.selectedIcon.getName(), viewModel.selectedIcon.getImg(), currentFile.getPath());
        } else {
            ToastUtils.showToast("变音异常，请重试");
        }
    }

    /**
     * 显示广告弹窗
     */
    public final void showAdDialog(boolean startRec) {
        // startRec passes through the popup to onChoiceResult and the ad callback, where it
        // decides whether a watched ad starts recording or plays the original.
        choicePopup = new ChoicePopup(getContext(), isVip -> onChoiceResult(startRec, isVip));
        choicePopup.showAtLocation(binding.clRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * Replaces any open tip dialog before showing the new one.
     */
    public final void showTipDialog(String title, String content1, String content2, String ok, String cancel) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        try {
            tipDialog = new TitleDialog(getActivity(), title, content1, content2, ok, cancel, null);
            tipDialog.showAtLocation(binding.clRoot, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * value names the report button that opened the popup and becomes the report type.
     */
    public final void showPickerDialog(String value) {
        if (reportPopup != null && reportPopup.isShowing()) {
            reportPopup.dismiss();
        }
        reportPopup = new ReportPopup(getActivity(),
                (type, type2, v3) -> onReportResult(value, type, type2, v3));
        reportPopup.showAtLocation(binding.clRoot, Gravity.CENTER, 0, 0);

    }

    public final void showSaveDialogAsync(final String name, final String im, final String path) {
        // The dialog is created on the UI thread, so callers on any thread can open it.
        getActivity().runOnUiThread(() -> showSaveDialog(name, im, path));
    }

    /**
     * Replaces any open success dialog; its action opens the user's voice list, or the login
     * screen when logged out.
     */
    public final void showSaveSuccessDialog() {
        if (saveSuccessDialog != null && saveSuccessDialog.isShowing()) {
            saveSuccessDialog.dismiss();
        }
        saveSuccessDialog = new SaveSuccessDialog(getActivity(), "保存成功",
                "保存变声文件成功，立即使用？",
                (type, type2, msg) -> {
                    ARouter.getInstance().build(AppUtils.isLoggedIn() ? "/app/ROUTER_ACT_MINE_BS" : "/app_login/login").navigation();
                });
        saveSuccessDialog.showAtLocation(binding.clRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * Observers for start, save and loading events are registered, and the view model is asked to
     * fetch its token and the can-use setting.
     */
    public final void observeViewModel2() {
        viewModel.startEvent.observe(this, this::onPlayEvent);
        viewModel.savedEvent.observe(this, this::onSaved);
        viewModel.fetchHsToken();
        viewModel.loadingEvent.observe(this, this::onLoadingEvent);
        viewModel.fetchCanUse(true);
    }

}
