package ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.jalmebex.libcore.bean.BSQIconBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.HSReturnBean;
import com.jalmebex.libcore.bean.TXCosBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.bsq.XFCBSQGridAdapter;
import cq.fl.syyybsq.adapter.bsq.XFCPagerAdapter;
import cq.fl.syyybsq.adapter.mine.XFCSCJAdapter;
import cq.fl.syyybsq.adapter.mine.XFCYYAdapter;
import cq.fl.syyybsq.databinding.ItemXfcScjStyleBinding;

import app.voice.changer.audio.VoiceRecorder;
import app.speech.socket.SpeechSynthesizer;

import app.base.AppManager;
import app.api.ApiService;
import app.callback.ErrorCallback;
import app.cos.CosUploader;
import app.config.PermissionConstants;
import app.popup.TipPopper;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.FileUtil;
import app.util.FileUtil2;
import app.util.JsonUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; everything below is static and lives as long as the class is loaded, so
 * a take started in one panel is still visible to the next panel opened.
 */
public class VoicePanelHelper {

    /**
     * The selected voice icon. It starts as an empty BSQIconBean and is replaced when the record
     * panel loads its icon list or when the user taps an allowed grid item; every output file name
     * and both the send and play lookups use its name.
     */
    public static BSQIconBean getCurrentIcon() {
        return currentIcon;
    }

    public static int getMaxSeconds() {
        return maxSeconds;
    }

    /**
     * Setters here return the value they store, so a call can be used inline; none has any other
     * side effect.
     */
    public static BSQIconBean setCurrentIcon(BSQIconBean iconBean) {
        currentIcon = iconBean;
        return currentIcon;
    }

    /**
     * True from the start press until the stop press, the timer's finish (through applySendState)
     * or a reset; the start button's handler reads it together with the button text to pick its
     * branch.
     */
    public static boolean isRecording = false;

    public static int getRecordSeconds() {
        return recordSeconds;
    }

    public static int setRecordSeconds(int recordSeconds) {
        VoicePanelHelper.recordSeconds = recordSeconds;
        return recordSeconds;
    }

    public static String getFileName() {
        return fileName;
    }

    public static String setFileName(String fileName) {
        VoicePanelHelper.fileName = fileName;
        return fileName;
    }

    /**
     * Full path of the raw PCM take written by VoiceRecorder; resetRecordView empties it and the
     * next start press sets it again.
     */
    public static String filePath = "";

    public static String getFilePath() {
        return filePath;
    }

    public static String setFilePath(String filePath) {
        VoicePanelHelper.filePath = filePath;
        return filePath;
    }

    /**
     * Elapsed whole seconds of the current take, written by onTick and set to maxSeconds by
     * onFinish; it becomes the uploaded duration and the "N s'" label, and resetRecordView puts it
     * back to 0.
     */
    public static int recordSeconds = 0;
    /**
     * Length cap of a take; the countdown runs for maxSeconds × 1000 ms, which is 60 000 ms at the
     * default.
     */
    public static int maxSeconds = 60;
    /**
     * Only one countdown is kept: the start press cancels an old one before storing a new one, and
     * applySendState and resetRecordView cancel and clear it.
     */
    public static CountDownTimer countDownTimer = null;

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public static CountDownTimer setCountDownTimer(CountDownTimer timer) {
        countDownTimer = timer;
        return timer;
    }


    /**
     * 变声处理
     */
    public static void startVoiceChange(final Context context, final View rootView, String filePath, TextView bsq_title) {
        // Entry point of the conversion, called by the record panel with the take's PCM path and
        // with bsq_tv_two as the label, so every "变音中" and duration text written here lands on
        // that button. When AppUtils.isRepeatClick reports a repeat, nothing runs and the label
        // keeps the "变音中" that applySendState put there.
        if (AppUtils.isRepeatClick()) return;
        // Output directory for this change. Each output is named fileName + icon name + extension
        // inside it, the same formula that the send and play handlers rebuild, so a name changed
        // here must change there as well.
        String targetFilePath = FileUtil2.createUniqueFilePath("xfc");
        // Three routes: names VoiceMapper knows go to remote services (person voices through
        // speech synthesis, the rest through the conversion API), "原声" is only re-wrapped as WAV,
        // and any other name is converted locally by VoiceRecorder.
        if (VoiceMapper.isKnownVoice(currentIcon.getName())) {
            // 变音中
            isVoiceChanging = true;
            // isVoiceChanging was set just before this, so the send and play handlers answer with
            // a toast instead of reading a half-written file until a callback clears it.
            bsq_title.setText("变音中");

            // Only the non-person route below uses this path, as the WAV target of the PCM
            // conversion.
            String targetWavPath = targetFilePath + File.separator + fileName + ".wav";
            if (VoiceMapper.isPersonVoice(currentIcon.getName())) {
                // 合成后的文件路径
                String uploadCosPath = targetFilePath + File.separator + fileName + currentIcon.getName() + ".mp3";
                // 转换后的录音文件路径
                String uploadLocalPath = targetFilePath + File.separator + fileName + ".mp3";
                // uploadCosPath (fileName + icon + ".mp3") is the synthesized result that the send
                // and play handlers look for; uploadLocalPath (fileName + ".mp3") is the take
                // converted to MP3, which does not depend on the icon, so when that file already
                // has content the FFmpeg step is skipped.
                File uploadCacheLocalPath = new File(uploadLocalPath);
                if (uploadCacheLocalPath.isFile() && uploadCacheLocalPath.length() > 0) {
                    uploadAndPlay(context, rootView, bsq_title, uploadCosPath, uploadLocalPath);
                } else {
                    // The conversion runs on a new thread; its callback either continues to
                    // synthesis or posts the error reset, so the changing flag is cleared on both
                    // outcomes.
                    new Thread(() -> FfmpegConverter.instance.convertAudio(context, filePath, uploadLocalPath, isSuccess -> {
                        if (isSuccess) {
                            uploadAndPlay(context, rootView, bsq_title, uploadCosPath, uploadLocalPath);
                        } else {
                            resetWithError(rootView, bsq_title);
                        }
                    })).start();
                }


            } else {
                // Here the ErrorCallback's onError is what runs when the WAV conversion reports
                // back, and its obj argument is taken as the WAV file that is sent to
                // requestVoiceConversion.
                PcmToWav.getInstance().convertToWav(filePath, targetWavPath, false, new ErrorCallback() {
                    @Override
                    public void onError(String code, String obj, String msg) {
                        // The reply's msg1 is parsed as JSON into HSReturnBean; its data is
                        // written as bytes to fileName + icon + ".wav", the name the send and play
                        // handlers expect for a known non-person voice.
                        VoiceConversionApi.requestVoiceConversion(currentIcon.getName(), new File(obj), (code1, msg1, obj1) -> {
                            String targetPcmPath = targetFilePath + File.separator + getFileName() + currentIcon.getName() + ".wav";
                            HSReturnBean hsReturnBean = JsonUtils.fromJson(msg1, HSReturnBean.class);
                            if (hsReturnBean != null && !AppUtils.isEmpty2(hsReturnBean.getData())) {
                                // The save result is posted through the label so the flag, the
                                // views and the upload all start on the main thread; a failed save
                                // resets the panel with an error toast.
                                FileUtil.saveBytes(hsReturnBean.getData(), targetPcmPath, isSuccess -> bsq_title.post(() -> {
                                    isVoiceChanging = false;
                                    if (!isSuccess) {
                                        showErrorAndReset(rootView, bsq_title);
                                    } else {
                                        submitVoiceFile(context, targetPcmPath);
                                        showDuration(bsq_title);
                                    }
                                }));
                            } else {
                                // A reply that does not parse, or whose data is empty, resets the
                                // panel through resetWithError, which also clears isVoiceChanging.
                                showErrorAndReset(rootView, bsq_title);
                            }
                        });
                    }
                });
            }
        } else {
            // 本地变声
            isVoiceChanging = true;
            // Local route: "原声" is re-wrapped as WAV, and every other name goes through
            // VoiceRecorder.convertVoice.
            bsq_title.setText("变音中");
            if (currentIcon.getName().equals("原声")) {
                String targetPcmPath = targetFilePath + File.separator + fileName + currentIcon.getName() + ".wav";
                File cacheFile = new File(targetPcmPath);
                // When this take already has a non-empty "原声" WAV, it is uploaded again without
                // converting, and the flag is cleared at once.
                if (cacheFile.isFile() && cacheFile.length() > 0) {
                    isVoiceChanging = false;
                    uploadVoiceFile(context, targetPcmPath);
                    bsq_title.post(() -> showDuration(bsq_title));
                } else {
                    // In this callback the second argument, msg1, is taken as the written WAV path
                    // and uploaded; the label update is posted because the callback may arrive off
                    // the main thread.
                    PcmToWav.getInstance().convertToWav(filePath, targetPcmPath, true, (code1, msg1, obj1) -> {
                        isVoiceChanging = false;
                        bsq_title.post(() -> showDuration(bsq_title));
                        uploadVoiceFile(context, msg1);
                    });
                }

            } else {
                //语音的正常模式
                String targetPcmPath = targetFilePath + File.separator + fileName + currentIcon.getName() + ".pcm";
                // convertVoice writes into targetFilePath under fileName + icon name, and the code
                // expects that output at targetPcmPath. The flag is cleared as soon as it calls
                // back, before the WAV copy below is made and uploaded.
                VoiceRecorder.getInstance().convertVoice(new File(filePath), targetFilePath, fileName + currentIcon.getName(), currentIcon.getName(), true, false, (code, filePathOne, message) -> {
                    isVoiceChanging = false;
                    bsq_title.post(() -> showDuration(bsq_title));
                    // The .pcm stays where it is, because the send and play handlers look for the
                    // .pcm name for these voices; only the WAV copy is uploaded.
                    String uploadLocalPath = targetPcmPath.replace(".pcm", ".wav");
                    PcmToWav.getInstance().convertToWav(targetPcmPath, uploadLocalPath, true, (s, s1, s2) -> uploadVoiceFile(context, s1));
                });
            }
        }
    }

    /**
     * Runs SpeechSynthesizer.synthesize on a new thread, reading the MP3 take at uploadLocalPath
     * and writing the person voice named by the current icon to uploadCosPath. The result is
     * posted through the label: the code "success" uploads the synthesized file and shows the
     * duration, and any other code resets the panel with a toast.
     */
    public static void uploadAndPlay(Context context, View rootView, TextView bsq_title, String uploadCosPath, String uploadLocalPath) {
        new Thread(() -> {
            try {
                SpeechSynthesizer.synthesize(uploadLocalPath, uploadCosPath, currentIcon.getName(), (code, msg1, obj1) -> bsq_title.post(() -> {
                    isVoiceChanging = false;
                    if ("success".equals(code + "")) {
                        uploadVoiceFile(context, uploadCosPath);
                        showDuration(bsq_title);
                    } else {
                        resetWithError(rootView, bsq_title);
                    }
                }));
            } catch (Exception e) {
                // The reset is posted and the exception is logged, so this thread ends normally.
                resetWithError(rootView, bsq_title);
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * True while startVoiceChange is working. It is set when a change starts and cleared by each
     * route's callback, by resetWithError and by the start press; the send and play handlers
     * refuse while it is true.
     */
    public static boolean isVoiceChanging = false;

    /**
     * Shows the take's length on the label while it still reads "变音中". A reset during the
     * conversion has put back "我的变声", which the list button matches, so that text stays.
     */
    static void showDuration(TextView bsq_title) {
        if ("变音中".contentEquals(bsq_title.getText())) {
            bsq_title.setText(recordSeconds + " s'");
        }
    }

    public static boolean isVoiceChanging() {
        return isVoiceChanging;
    }

    public static boolean setVoiceChanging(boolean voiceChanging) {
        isVoiceChanging = voiceChanging;
        return voiceChanging;
    }

    /**
     * Posted through the label so it can be called from any worker thread. It clears the changing
     * flag, shows a toast and returns the record panel to idle, which also clears the take's path
     * and seconds.
     */
    public static void resetWithError(View rootView, TextView bsq_title) {
        bsq_title.post(() -> {
            isVoiceChanging = false;
            ToastUtils.showToast("变声异常，请重试");
            resetRecordView(rootView);
        });
    }

    /**
     * 设置录音视图的状态。
     *
     * @param rootView 根视图
     */
    public static void applySendState(View rootView) {
        // Puts the record panel into its send state after recording stops. The countdown is
        // cancelled first, so no later onTick overwrites the status text and onFinish cannot start
        // a second change after a manual stop.
        if (!AppUtils.isEmpty2(countDownTimer)) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        TextView bsq_title = rootView.findViewById(R.id.bsq_title);
        TextView bsq_start = rootView.findViewById(R.id.bsq_start);
        TextView bsq_tv_two = rootView.findViewById(R.id.bsq_tv_two);
        RecyclerView bsq_rv = rootView.findViewById(R.id.bsq_rv);
        LinearLayout bsq_ll = rootView.findViewById(R.id.bsq_ll);
        Group bsq_group = rootView.findViewById(R.id.bsq_group);
        // isRecording is false and bsq_start reads "发送", which together select the send branch of
        // the start handler; bsq_title reads "重录", and clicking it resets the panel.
        isRecording = false;
        bsq_ll.setVisibility(View.GONE);
        bsq_rv.setVisibility(View.GONE);
        bsq_group.setVisibility(View.VISIBLE);
        bsq_tv_two.setVisibility(View.VISIBLE);
        // "变音中" is a placeholder that showDuration later swaps for the length, since
        // startVoiceChange receives this same view as its label.
        bsq_tv_two.setText("变音中");
        bsq_start.setText("发送");
        bsq_title.setText("重录");
    }

    /**
     * Called by the start press before recording begins when targetSdkVersion is above 28. When
     * the app is not in the foreground, it scans up to 100 running tasks and moves the first one
     * whose top activity belongs to this package to the front, then stops.
     */
    public static void bringAppToFront(Context context) {
        if (!isAppInForeground(context)) { //  检查应用程序是否在前台
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    // 将任务移动到前台
                    am.moveTaskToFront(taskInfo.id, 0);
                    return;
                }
            }
        }
    }

    /**
     * 检查应用程序是否在前台
     */
    public static boolean isAppInForeground(@NonNull Context context) {
        // A process counts as foreground only when its importance is IMPORTANCE_FOREGROUND and its
        // name equals this app's process name; a null or empty process list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses != null && appProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The title button and the failure paths both come through here, so every reset of the record
     * panel ends in resetRecordView.
     */
    public static void resetPanel(View rootView) {
        resetRecordView(rootView);
    }

    /**
     * 重置录音视图的状态。
     *
     * @param rootView 根视图
     */
    public static void resetRecordView(View rootView) {
        // Clears the take and returns the record panel to idle. The path and seconds are emptied
        // first, the countdown is cancelled and all audio is stopped, so no old timer or player
        // keeps writing to these views; isVoiceChanging is left as it is, and the next start press
        // clears it.
        filePath = "";
        recordSeconds = 0;
        if (!AppUtils.isEmpty2(countDownTimer)) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopAllAudio();
        TextView bsq_title = rootView.findViewById(R.id.bsq_title);
        TextView bsq_start = rootView.findViewById(R.id.bsq_start);
        TextView bsq_tv_two = rootView.findViewById(R.id.bsq_tv_two);
        RecyclerView bsq_rv = rootView.findViewById(R.id.bsq_rv);
        LinearLayout bsq_ll = rootView.findViewById(R.id.bsq_ll);
        Group bsq_group = rootView.findViewById(R.id.bsq_group);
        isRecording = false;
        // In idle, bsq_start reads "开始录音", which selects the start branch. bsq_tv_two reads
        // "我的变声", which its click handler treats as opening the saved list and which showDuration
        // will not overwrite.
        bsq_title.setText("取消");
        bsq_title.setVisibility(View.GONE);
        bsq_ll.setVisibility(View.GONE);
        bsq_group.setVisibility(View.GONE);
        bsq_rv.setVisibility(View.VISIBLE);
        bsq_tv_two.setVisibility(View.VISIBLE);
        bsq_start.setText("开始录音");
        bsq_tv_two.setText("我的变声");
    }

    public static void saveVoiceRecord(final Context context, BaseYYBean item) {
        // The request shows the loading dialog, so it starts on the main thread; the conversion
        // and upload callbacks that lead here come on their own threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> saveVoiceRecord(context, item));
            return;
        }
        // Saves the uploaded voice on the server, sending its title, image, URL and duration
        // strings as the request parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", item.getTitle());
        params.put("img", item.getImg());
        params.put("url", item.getUrl());
        params.put("duration", item.getDuration());
        // Every observer method is empty, so the panel shows nothing for either a saved record or
        // a failed request.
        ApiTransformer.applyWithToken(context, apiService.saveUserVoice(params)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<Object> listBaseBean) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 上传语音。
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    public static void uploadVoiceFile(final Context context, String filePath) {
        // The request shows the loading dialog, so it starts on the main thread; the conversion
        // and upload callbacks that lead here come on their own threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> uploadVoiceFile(context, filePath));
            return;
        }
        // First step of the upload: fetch the COS settings. Code 1 with non-null data is the
        // success test used by every response in this class; the file is then uploaded on a new
        // thread, and only the status "success" goes on to save the record.
        HashMap<String, Object> params = new HashMap<>();
        ApiTransformer.applyWithToken(context, apiService.getTxCosConfig(params)).subscribe(new Observer<BaseBean<TXCosBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<TXCosBean> data) {
                if (!AppUtils.isEmpty2(data) && data.getCode() == 1 && data.getData() != null) {
                    new Thread(() -> {
                        CosUploader.upload(data.getData(), filePath, new ErrorCallback() {
                            @Override
                            public void onError(String status, String msg, String obj) {
                                if ("success".equals(status + "")) {
                                    // The uploaded file's URL comes back in msg. The duration is
                                    // recordSeconds as read when the upload finishes, so a reset
                                    // before then records "0". The title is the icon name followed
                                    // by fileName; for example, icon "原声" with fileName "1234"
                                    // gives "原声1234".
                                    BaseYYBean xfc = new BaseYYBean();
                                    xfc.setUrl(msg);
                                    xfc.setDuration(recordSeconds + "");
                                    xfc.setId("");
                                    xfc.setTitle(VoicePanelHelper.getCurrentIcon().getName() + getFileName());
                                    xfc.setImg(getCurrentIcon().getImg());
                                    saveVoice(context, xfc);
                                }
                            }
                        });
                    }).start();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Delegates; the switch to the main thread happens inside saveVoiceRecord.
     */
    public static void saveVoice(final Context context, BaseYYBean xfc) {
        saveVoiceRecord(context, xfc);
    }

    public static void showErrorAndReset(View rootView, TextView bsq_title) {
        resetWithError(rootView, bsq_title);

    }

    public static void showSendState(View rootView) {
        applySendState(rootView);
    }

    /**
     * 提交语音文件信息。
     *
     * @param context 上下文对象
     * @param result  语音文件路径
     */
    public static void submitVoiceFile(Context context, String result) {
        // Same as uploadVoiceFile; the remote non-person route uploads through this name.
        uploadVoiceFile(context, result);
    }

    public static void changeVoice(Context context, View rootView, String filePath, TextView bsq_title) {
        startVoiceChange(context, rootView, filePath, bsq_title);
    }

    /**
     * All panels share these builder settings and differ only in the tag. The same tag string is
     * later passed to EasyFloat.dismiss for that panel.
     */
    public static EasyFloat.Builder createPopupBuilder(Context context, String tag) {
        // ShowPattern.ALL_TIME keeps a panel shown whether or not the app is in front, and every
        // panel opens at offset (50, 200) from the start edge.
        return EasyFloat.with(context).setShowPattern(com.lzf.easyfloat.enums.ShowPattern.ALL_TIME).setSidePattern(com.lzf.easyfloat.enums.SidePattern.RESULT_SIDE).setTag(tag).setDragEnable(true).hasEditText(false).setLocation(50, 200).setGravity(Gravity.START, 50, 200).setLayoutChangedGravity(Gravity.START).setMatchParent(false, false).setAnimator(new DefaultAnimator());
    }

    public static void showPopup(EasyFloat.Builder popup) {
        // The only work done in these callbacks is turning drag off when the panel appears; the
        // record, YY and YYB panels turn drag back on only while a touch on their drag area lasts.
        popup.registerCallbacks(new com.lzf.easyfloat.interfaces.OnFloatCallbacks() {
            @Override
            public void show(@NonNull View popupView) {
                popup.setDragEnable(false);
            }

            @Override
            public void touchEvent(@NonNull View popupView, @NonNull MotionEvent event) {
            }

            @Override
            public void hide(@NonNull View popupView) {
            }

            @Override
            public void createdResult(boolean result, @Nullable String tag, @Nullable View popupView) {
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void drag(@NonNull View popupView, @NonNull MotionEvent event) {
            }

            @Override
            public void dragEnd(@NonNull View popupView) {
            }
        }).show();
    }

    /**
     * One Retrofit ApiService, created when the class is loaded and used by every request here.
     */
    public static ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    //语音列表
    public static int pageIndex = 1;
    /**
     * Items requested per page; a reply shorter than this counts as the last page.
     */
    public static int pageSize = 20;
    /**
     * fileName is the take's id, set on each start press to the current time in milliseconds. It
     * is the common prefix of the raw take and of every converted, synthesized and uploaded name,
     * so changing how it is built changes every lookup at once.
     */
    public static String fileName = "";
    public static BSQIconBean currentIcon = new BSQIconBean();

    public static void showVipPrompt() {
        openMembershipPage();
    }

    /**
     * Shows the menu with a listener that ignores the code it receives. Any "back" or "hide"
     * reported by a panel opened from the menu therefore reopens the menu with its button group
     * showing.
     */
    public static void showMainPanel(Context context) {
        showMenuPanel(context, new ErrorCallback() {
            @Override
            public void onError(String code, String msg, String obj) {
                showSubPanel(context, true);
            }
        });
    }

    public static void openPanel(Context context, boolean isVip) {
        openXfcPanel(context, isVip);
    }

    /**
     * The listener calls showSubPanel again, so each later close of a child panel brings the menu
     * back with the same group visibility. The call repeats only once per close, not immediately.
     */
    public static void showSubPanel(Context context, boolean isVip) {
        showMenuPanelState(context, isVip, new ErrorCallback() {
            @Override
            public void onError(String code, String msg, String obj) {
                showSubPanel(context, isVip);
            }
        });
    }

    /**
     * Fills the pager with two fixed layouts and marks tab 0 as current before any page is
     * selected; each later selection resets both tab backgrounds.
     */
    public static void setupPager(Context context, ViewPager viewPager, ImageView bsq_xfc_iv_one, ImageView bsq_xfc_iv_two) {
        ArrayList<View> views = new ArrayList<>();
        updateTabIcons(0, bsq_xfc_iv_one, bsq_xfc_iv_two);
        View one = View.inflate(context, R.layout.widget_bsq_head_xfc_one, null);
        views.add(one);
        View two = View.inflate(context, R.layout.widget_bsq_head_xfc_two, null);
        views.add(two);
        XFCPagerAdapter bannerAdapter = new XFCPagerAdapter(views);
        viewPager.setAdapter(bannerAdapter);
        // 设置ViewPager滚动事件监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageTabChanged(position, bsq_xfc_iv_one, bsq_xfc_iv_two);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static void bindPager(Context context, ViewPager viewPager, ImageView bsq_xfc_iv_one, ImageView bsq_xfc_iv_two) {
        setupPager(context, viewPager, bsq_xfc_iv_one, bsq_xfc_iv_two);
    }

    public static void showShareTip(Context context, TextView tv_content, String targetFile, ErrorCallback listener) {
        showShareHint(context, tv_content, targetFile, listener);
    }

    /**
     * Shows the VIP toast, reports the "change_vip" event, stores a click marker in prefs and
     * opens the member page built from the stored base URL.
     */
    public static void openMembershipPage() {
        ToastUtils.showToast("请开通会员使用");
        AppUtils.reportEvent("change_vip");
        AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
    }

    /**
     * Any recording or playback is stopped first. The button group starts hidden and the close
     * icon toggles it. With a null listener the two buttons still call EasyFloat.dismiss but open nothing.
     */
    public static void showMenuPanel(Context context, ErrorCallback listener) {
        // Stopping audio first means no take keeps recording or playing behind the menu; if
        // stopAllAudio rethrows, the menu is not shown.
        stopAllAudio();
        EasyFloat.Builder popup = createPopupBuilder(context, "MENU");
        popup.setLayout(R.layout.widget_bsq_head_menu, new OnInvokeView() {
            @Override
            public void invoke(View rootView) {
                ImageView bsq_menu_close = rootView.findViewById(R.id.bsq_menu_close);
                ImageView bsq_menu_one = rootView.findViewById(R.id.bsq_menu_one);
                ImageView bsq_menu_two = rootView.findViewById(R.id.bsq_menu_two);
                Group bsq_menu_group = rootView.findViewById(R.id.bsq_menu_group);
                bsq_menu_group.setVisibility(View.GONE);
                bsq_menu_close.setOnClickListener(v -> {
                    if (bsq_menu_group.getVisibility() == View.VISIBLE) {
                        bsq_menu_group.setVisibility(View.GONE);
                    } else {
                        bsq_menu_group.setVisibility(View.VISIBLE);
                    }
                });

                bsq_menu_one.setOnClickListener(v -> {
                    // The same listener is handed to the next panel, so that panel's back and hide
                    // both return to whoever opened the menu.
                    EasyFloat.dismiss("MENU");
                    if (listener != null) {
                        VoicePanelHelper.showRecordPanel(context, listener);
                    }
                });
                bsq_menu_two.setOnClickListener(v -> {
                    EasyFloat.dismiss("MENU");
                    if (listener != null) {
                        VoicePanelHelper.showScjPanel(context, listener);
                    }
                });

            }
        }).show();
    }

    /**
     * Same menu as showMenuPanel, except that menuOne sets whether the button group starts shown;
     * the close icon still toggles it.
     */
    public static void showMenuPanelState(Context context, boolean menuOne, ErrorCallback listener) {
        stopAllAudio();
        EasyFloat.Builder popup = createPopupBuilder(context, "MENU");
        popup.setLayout(R.layout.widget_bsq_head_menu, new OnInvokeView() {
            @Override
            public void invoke(View rootView) {
                ImageView bsq_menu_close = rootView.findViewById(R.id.bsq_menu_close);
                ImageView bsq_menu_one = rootView.findViewById(R.id.bsq_menu_one);
                ImageView bsq_menu_two = rootView.findViewById(R.id.bsq_menu_two);
                Group bsq_menu_group = rootView.findViewById(R.id.bsq_menu_group);
                bsq_menu_group.setVisibility(menuOne ? View.VISIBLE : View.GONE);
                bsq_menu_close.setOnClickListener(v -> {
                    if (bsq_menu_group.getVisibility() == View.VISIBLE) {
                        bsq_menu_group.setVisibility(View.GONE);
                    } else {
                        bsq_menu_group.setVisibility(View.VISIBLE);
                    }
                });

                bsq_menu_one.setOnClickListener(v -> {
                    EasyFloat.dismiss("MENU");
                    if (listener != null) {
                        VoicePanelHelper.showRecordPanel(context, listener);
                    }
                });
                bsq_menu_two.setOnClickListener(v -> {
                    EasyFloat.dismiss("MENU");
                    if (listener != null) {
                        VoicePanelHelper.showScjPanel(context, listener);
                    }
                });

            }
        }).show();
    }

    /**
     * A list of three fixed entries; a tap dismisses this panel and opens the matching list,
     * passing the listener on. It is shown with popup.show() rather than showPopup, so dragging
     * stays on as the builder set it.
     */
    public static void showScjPanel(Context context, ErrorCallback listener) {
        EasyFloat.Builder popup = createPopupBuilder(context, "SCJ");
        popup.setLayout(R.layout.widget_bsq_head_scj, new OnInvokeView() {
            @Override
            public void invoke(View rootView) {
                ImageView bsq_scj_close = rootView.findViewById(R.id.bsq_scj_close);
                ImageView bsq_scj_iv = rootView.findViewById(R.id.bsq_scj_iv);
                RecyclerView bsq_scj_rv = rootView.findViewById(R.id.bsq_scj_rv);
                // The close icon reports "back" and the image reports "hide"; the listeners built
                // in this class react to both in the same way.
                bsq_scj_close.setOnClickListener(v -> {
                    EasyFloat.dismiss("SCJ");
                    if (listener != null) {
                        listener.onError("back", "", "");
                    }
                });
                bsq_scj_iv.setOnClickListener(v -> {
                    EasyFloat.dismiss("SCJ");
                    if (listener != null) {
                        listener.onError("hide", "", "");
                    }
                });
                BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemXfcScjStyleBinding>> adapter = new XFCSCJAdapter();
                bsq_scj_rv.setLayoutManager(new LinearLayoutManager(context));
                bsq_scj_rv.setAdapter(adapter);
                List<BaseYYBean> listModel = new ArrayList<>();
                // Each entry's title must equal one of the switch cases below; a non-empty title
                // that matches none closes the panel and opens nothing.
                listModel.add(new BaseYYBean("", "", "我的变声"));
                listModel.add(new BaseYYBean("", "", "我的语音"));
                listModel.add(new BaseYYBean("", "", "语音包"));
                adapter.setList(listModel);
                adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        BaseYYBean item = (BaseYYBean) adapter.getData().get(position);
                        if (listener != null && item != null && !AppUtils.isEmpty2(item.getTitle())) {
                            EasyFloat.dismiss("SCJ");
                            switch (item.getTitle()) {
                                case "我的变声":
                                    showYyPanel(context, "我的变声", "", listener);
                                    break;
                                case "我的语音":
                                    showYyPanel(context, "我的语音", "", listener);
                                    break;
                                case "语音包":
                                    showYybPanel(context, listener);
                                    break;
                            }
                        }
                    }
                });
            }
        });
        popup.show();
    }

    /**
     * The record panel. Drag is off from the start and is turned on only while a finger is down on
     * bsq_xfc, so taps on the grid and buttons do not move the panel.
     */
    public static void showRecordPanel(Context context, ErrorCallback listener) {
        EasyFloat.Builder popup = createPopupBuilder(context, "BSQ");
        popup.setDragEnable(false);
        popup.setLayout(R.layout.widget_bsq_head_xfc, new OnInvokeView() {
            @Override
            public void invoke(View rootView) {
                TextView bsq_title = rootView.findViewById(R.id.bsq_title);
                TextView bsq_start = rootView.findViewById(R.id.bsq_start);
                TextView bsq_tv_two = rootView.findViewById(R.id.bsq_tv_two);
                TextView bsq_status_tv = rootView.findViewById(R.id.bsq_status_tv);
                RecyclerView bsq_rv = rootView.findViewById(R.id.bsq_rv);
                LinearLayout bsq_ll = rootView.findViewById(R.id.bsq_ll);
                Group bsq_group = rootView.findViewById(R.id.bsq_group);
                ImageView ll_xfc_bsq_back = rootView.findViewById(R.id.ll_xfc_bsq_back);
                ImageView ll_xfc_bsq_hide = rootView.findViewById(R.id.ll_xfc_bsq_hide);
                ViewPager viewPager = rootView.findViewById(R.id.bsq_viewPager);
                ImageView bsq_xfc_iv_one = rootView.findViewById(R.id.bsq_xfc_iv_one);
                ImageView bsq_xfc_iv_two = rootView.findViewById(R.id.bsq_xfc_iv_two);

                // 设置ViewPager适配器
                bindPager(context, viewPager, bsq_xfc_iv_one, bsq_xfc_iv_two);

                View xfc = rootView.findViewById(R.id.bsq_xfc);
                // Returning false lets the touch continue to the view's own handling; only the
                // drag setting is switched.
                xfc.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                popup.setDragEnable(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                popup.setDragEnable(false);
                                break;
                        }
                        return false;
                    }
                });
                ll_xfc_bsq_back.setOnClickListener(v -> {
                    EasyFloat.dismiss("BSQ");
                    if (listener != null) {
                        listener.onError("back", "", "");
                    }
                });
                ll_xfc_bsq_hide.setOnClickListener(v -> {
                    EasyFloat.dismiss("BSQ");
                    if (listener != null) {
                        listener.onError("hide", "", "");
                    }
                });
                // A four-column grid of voice icons; a tap selects an icon unless it is VIP-only
                // and the user is free and not VIP.
                XFCBSQGridAdapter adapter = new XFCBSQGridAdapter(0);
                bsq_rv.setLayoutManager(new GridLayoutManager(context, 4));
                bsq_rv.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    BSQIconBean item = (BSQIconBean) adapter1.getData().get(position);
                    if (item != null) {
                        //非会员不可点击
                        if (!AppUtils.isVipUser() && AppUtils.isFreeUser() && "1".equals("" + item.getIsvip())) {
                            // A blocked item leaves both the grid selection and currentIcon
                            // unchanged.
                            VoicePanelHelper.showVipPrompt();
                        } else {
                            adapter.setSelectedPosition(position);
                            VoicePanelHelper.setCurrentIcon(item);
                        }

                    }
                });
                // The icon list comes from the JSON stored under "BSQ_PERSON_JSON". The first icon
                // becomes current each time the panel opens; with no stored list, currentIcon
                // keeps whatever it held before.
                ArrayList<BSQIconBean> bsqLsit = JsonUtils.fromJsonType(AppManager.getInstance().getPrefs().getString("BSQ_PERSON_JSON"), new TypeToken<ArrayList<BSQIconBean>>() {
                });
                if (bsqLsit != null && bsqLsit.size() > 0) {
                    adapter.setList(bsqLsit);
                    VoicePanelHelper.setCurrentIcon(bsqLsit.get(0));
                }
                // Each opening starts from idle, which drops any earlier take and timer.
                VoicePanelHelper.resetPanel(rootView);
                // The branch is chosen by isRecording plus the button text: "开始录音" starts, "停止录制"
                // stops and "发送" sends; any other pair does nothing.
                bsq_start.setOnClickListener(v -> {
                    if (!isRecording() && "开始录音".equals("" + bsq_start.getText().toString())) {
                        if (context.getApplicationInfo().targetSdkVersion > 28) {
                            bringAppToFront(context);
                        }
                        // Without the record permissions nothing is recorded: a "permissionSDK"
                        // marker is stored and the app routes to "/app/main".
                        if (AppUtils.hasPermissions(context, PermissionConstants.RECORD_PERMISSIONS)) {
                            // An icon that AppUtils.canUseIcon rejects opens the VIP page instead
                            // of recording.
                            if (AppUtils.canUseIcon(getCurrentIcon())) {
                                setRecording(true);
                                // Clearing the changing flag here stops a flag left over from an
                                // earlier take from blocking this take's send.
                                setVoiceChanging(false);
                                bsq_start.setText("停止录制");
                                bsq_title.setText("取消");
                                bsq_title.setVisibility(View.VISIBLE);
                                bsq_ll.setVisibility(View.VISIBLE);
                                bsq_group.setVisibility(View.GONE);
                                bsq_rv.setVisibility(View.GONE);
                                bsq_tv_two.setVisibility(View.GONE);
                                try {
                                    // Each take gets a new millisecond id, so none of the earlier
                                    // take's output files match this take's names.
                                    setFileName("" + System.currentTimeMillis());
                                    setFilePath(FileUtil2.createUniqueFilePath("xfc") + getFileName() + ".pcm");
                                    // Recording runs on its own thread. It is stopped by
                                    // setRecordEnabled(false) on a stop press or at the cap, and
                                    // by stopAllAudio on a reset.
                                    new Thread(() -> VoiceRecorder.getInstance().startRecording(new WeakReference<>(context), context, getFilePath())).start();
                                    if (!AppUtils.isEmpty2(getCountDownTimer())) {
                                        getCountDownTimer().cancel();
                                    }
                                    // Counts down maxSeconds × 1000 ms in 1 000 ms steps; onTick
                                    // sets the elapsed seconds and onFinish ends the take at the
                                    // cap.
                                    setCountDownTimer(new CountDownTimer(getMaxSeconds() * 1000, 1000L) {
                                        @Override
                                        public void onFinish() {
                                            // At the cap, the take ends as if stopped: the seconds
                                            // are fixed at maxSeconds, the send state is shown,
                                            // recording stops, and a non-empty file goes to
                                            // changeVoice; an empty or missing file resets the
                                            // panel with a toast.
                                            setRecordSeconds(getMaxSeconds());
                                            TextView statusView = bsq_status_tv;
                                            if (statusView != null) {
                                                statusView.setText(getRecordSeconds() + "s");
                                                bsq_start.setText("发送");
                                                showSendState(rootView);
                                            }
                                            VoiceRecorder.getInstance().setRecordEnabled(false);
                                            File recordFile = new File(getFilePath());
                                            if (recordFile.isFile() && recordFile.length() > 0L) {
                                                changeVoice(context, rootView, getFilePath(), bsq_tv_two);
                                            } else {
                                                ToastUtils.showToast("录音文件异常，请重试");
                                                resetPanel(rootView);
                                            }
                                        }

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // This is elapsed whole seconds: with 47,300 ms left,
                                            // the remainder rounds up to 48, and 60 − 48 = 12 s.
                                            // recordSeconds stays 0 until a full second has passed.
                                            setRecordSeconds((int) (getMaxSeconds() - (millisUntilFinished + 999L) / 1000L));
                                            bsq_status_tv.setText(getRecordSeconds() + "s");
                                        }
                                    }.start());
                                } catch (Exception e) {
                                    // An exception while the take is being set up only sets the
                                    // status text to "00:00".
                                    bsq_status_tv.setText("00:00");
                                }
                            } else {
                                showVipPrompt();
                            }
                        } else {
                            AppManager.getInstance().getPrefs().putString("permissionSDK", "permissionSDK");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/main").navigation();
                        }
                    } else if (isRecording() && "停止录制".equals("" + bsq_start.getText().toString())) {
                        // Manual stop: the send state is applied first, which cancels the
                        // countdown, and then recording stops. A take also needs recordSeconds
                        // above 0, so a stop before the first full second is dropped with a toast
                        // and a reset; with 59 200 ms left, onTick gives 60 − (59 200 + 999) /
                        // 1000 = 0.
                        showSendState(rootView);
                        VoiceRecorder.getInstance().setRecordEnabled(false);
                        File recordFile = new File(getFilePath());
                        if (recordFile.isFile() && recordFile.length() > 0L && getRecordSeconds() > 0) {
                            changeVoice(context, rootView, getFilePath(), bsq_tv_two);
                        } else {
                            ToastUtils.showToast("录音文件异常，请重试");
                            resetPanel(rootView);
                        }
                    } else if (!isRecording() && "发送".equals("" + bsq_start.getText().toString())) {
                        // While a change is running, send only shows a toast.
                        if (isVoiceChanging()) {
                            ToastUtils.showToast("变音中，请稍等");
                        } else {
                            // The output path is rebuilt with the same rules startVoiceChange
                            // used: ".pcm" by default, ".wav" for "原声" and for known voices, and
                            // ".mp3" for person voices. For example, icon "原声" with fileName
                            // "1234" looks for 1234原声.wav. The file is found only if
                            // createUniqueFilePath("xfc") gives the same directory it gave during
                            // the change.
                            String targetFilePath = FileUtil2.createUniqueFilePath("xfc");
                            String targetWavPath = targetFilePath + File.separator + getFileName() + getCurrentIcon().getName() + ".pcm";
                            if ("原声".equals("" + getCurrentIcon().getName())) {
                                targetWavPath = FileUtil2.createUniqueFilePath("xfc") + File.separator + getFileName() + getCurrentIcon().getName() + ".wav";
                            }
                            if (VoiceMapper.isKnownVoice(getCurrentIcon().getName())) {
                                targetWavPath = FileUtil2.createUniqueFilePath("xfc") + File.separator + getFileName() + getCurrentIcon().getName() + ".wav";
                                if (VoiceMapper.isPersonVoice(getCurrentIcon().getName())) {
                                    targetWavPath = FileUtil2.createUniqueFilePath("xfc") + File.separator + getFileName() + getCurrentIcon().getName() + ".mp3";
                                }
                            }
                            File targetWavFile = new File(targetWavPath);
                            // When an output is found, its path is stored under "APP_SHARE_KEY",
                            // the record panel closes and the menu opens with the same listener.
                            if (targetWavFile.exists() && targetWavFile.length() > 0L) {
                                ToastUtils.showToast("打开其他应用发送");
                                AppManager.getInstance().getPrefs().putString("APP_SHARE_KEY", "" + targetWavPath);
                                EasyFloat.dismiss("BSQ");
                                showMenuPanel(context, listener);
                            } else {
                                ToastUtils.showToast("变声文件异常，请重试");
                            }
                        }
                    }
                });
                bsq_tv_two.setOnClickListener(v -> {
                    // 防止重复点击
                    if (AppUtils.isRepeatClick()) return;
                    // bsq_tv_two has three modes set by its text: "我的变声" opens the saved list,
                    // "暂停" stops playback, and the duration text written by showDuration plays the
                    // output.
                    if ("我的变声".equals(bsq_tv_two.getText())) {
                        EasyFloat.dismiss("BSQ");
                        showYyPanel(context, "我的变声", "", listener);
                        return;
                    } else {
                        boolean known = VoiceMapper.isKnownVoice(getCurrentIcon().getName());
                        // With recordSeconds at 0 there is no take to play, so the click does
                        // nothing.
                        if (recordSeconds <= 0) return;
                        // "暂停" marks playback in progress; pressing it stops the player used by
                        // the current voice route and restores the duration.
                        if (bsq_tv_two.getText().equals("暂停")) {
                            bsq_tv_two.setText(recordSeconds + " s'");
                            if (known) {
                                AudioPlayer.stopPlayer();
                            } else {
                                VoiceRecorder.getInstance().pause();
                            }
                        } else {
                            if (VoicePanelHelper.isVoiceChanging()) {
                                ToastUtils.showToast("变音中，请稍等");
                            } else {
                                // 播放语音
                                String targetFilePath = FileUtil2.createUniqueFilePath("xfc");
                                // Uses the same path rules as the send branch, so play and send
                                // look for the same name.
                                String targetWavPath = targetFilePath + File.separator + fileName + getCurrentIcon().getName() + ".pcm";
                                if ("原声".equals(getCurrentIcon().getName() + "")) {
                                    targetWavPath = FileUtil2.createUniqueFilePath("xfc") + File.separator + fileName + getCurrentIcon().getName() + ".wav";
                                }
                                if (VoiceMapper.isKnownVoice(getCurrentIcon().getName())) {
                                    targetWavPath = FileUtil2.createUniqueFilePath("xfc") + File.separator + fileName + getCurrentIcon().getName() + ".wav";
                                    if (VoiceMapper.isPersonVoice(getCurrentIcon().getName())) {
                                        targetWavPath = FileUtil2.createUniqueFilePath("xfc") + File.separator + fileName + getCurrentIcon().getName() + ".mp3";
                                    }
                                }
                                File targetWavFile = new File(targetWavPath);
                                if (targetWavFile.exists() && targetWavFile.length() > 0) {
                                    // 播放中
                                    bsq_tv_two.setText("暂停");
                                    // Known voices are played with AudioPlayer, whose completion
                                    // callback stops the player and restores the label; other
                                    // voices go through VoiceRecorder.processFile with the icon
                                    // name, and its callback restores the label.
                                    if (known) {
                                        AudioPlayer.play(context, targetWavPath, (code, msg1, obj1) -> {
                                            AudioPlayer.stopPlayer();
                                            bsq_tv_two.post(() -> {
                                                bsq_tv_two.setText(recordSeconds + " s'");
                                            });
                                        });
                                    } else {
                                        VoiceRecorder.getInstance().processFile(targetWavFile, getCurrentIcon().getName(), (code, msg1, obj1) -> {
                                            bsq_tv_two.post(() -> {
                                                bsq_tv_two.setText(recordSeconds + " s'");
                                            });
                                        });
                                    }
                                } else {
                                    ToastUtils.showToast("变声文件异常，请重试");
                                }
                            }
                        }
                    }
                });
                // The title reads "取消" while recording and "重录" in the send state; both clear the
                // take and return to idle.
                bsq_title.setOnClickListener(v -> {
                    VoicePanelHelper.resetPanel(rootView);
                });
            }
        });
        showPopup(popup);
    }

    public static void onPageTabChanged(int position, ImageView bsq_xfc_iv_one, ImageView bsq_xfc_iv_two) {
        updateTabIcons(position, bsq_xfc_iv_one, bsq_xfc_iv_two);
    }

    /**
     * Only positions 0 and 1 change the backgrounds; any other position leaves them as they are.
     */
    public static void updateTabIcons(int position, ImageView bsq_xfc_iv_one, ImageView bsq_xfc_iv_two) {
        switch (position) {
            case 0:
                bsq_xfc_iv_one.setBackgroundResource(R.mipmap.bsq_current_xfc);
                bsq_xfc_iv_two.setBackgroundResource(R.mipmap.bsq_bggg_xfc);
                break;
            case 1:
                bsq_xfc_iv_two.setBackgroundResource(R.mipmap.bsq_current_xfc);
                bsq_xfc_iv_one.setBackgroundResource(R.mipmap.bsq_bggg_xfc);
                break;
        }
    }

    /**
     * Every panel tag is passed to EasyFloat.dismiss first. The main menu opens and "APP_OPEN_XFC" is set only
     * when isVip is false; audio is stopped in both cases.
     */
    public static void openXfcPanel(Context context, boolean isVip) {
        EasyFloat.dismiss("MENU");
        EasyFloat.dismiss("BSQ");
        EasyFloat.dismiss("SCJ");
        EasyFloat.dismiss("YY");
        EasyFloat.dismiss("YYB");
        if (!isVip) {
            showMainPanel(context);
            AppManager.getInstance().getPrefs().putBoolean("APP_OPEN_XFC", true);
        }
        stopAllAudio();
    }

    /**
     * Entry point of the panels. A user who is not logged in is sent to the login route and
     * nothing else happens; otherwise, missing record permissions are requested behind a tip popup
     * before any panel opens.
     */
    public static void onRecordClick(Context context, View rootView, boolean isVip) {
        if (!AppUtils.isLoggedIn()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app_login/login").navigation();
            return;
        }
        String[] audioPermissions = PermissionConstants.RECORD_PERMISSIONS;
        boolean audioGranted = AppUtils.hasPermissions(context, audioPermissions);
        if (!audioGranted) {
            String message1 = "在您使用悬浮窗功能时，需要您授权同意麦克风权限及文件读写权限，主要用于悬浮窗录制和保存音频文件。";
            TipPopper tipPopper = new TipPopper(context, message1);
            tipPopper.show();
            // The tip popup stays up while the request runs and is dismissed in both callbacks.
            com.hjq.permissions.XXPermissions.with(context).permission(audioPermissions).request(new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    com.hjq.permissions.OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                    if (tipPopper != null) {
                        tipPopper.dismiss();
                    }
                    ToastUtils.showToast("在您使用悬浮窗功能时需开启麦克风和文件读写权限");
                }

                @Override
                public void onGranted(@NonNull List<String> permissions, boolean isAll) {
                    if (tipPopper != null) {
                        tipPopper.dismiss();
                    }
                    // A partial grant counts as a denial: the toast shows and no panel opens.
                    if (!isAll) {
                        ToastUtils.showToast("在您使用悬浮窗功能时需开启麦克风和文件读写权限");
                        return;
                    }
                    // Ad gate for free non-VIP users when isVip is false. With no stored
                    // "XFC_AD_NUM", "0" is stored and the panel opens without an ad; "2" also
                    // opens without an ad. Any other value, including the "0" stored on the first
                    // call, shows the ad first and opens the panel from its callback.
                    if (!AppUtils.isVipUser() && AppUtils.isFreeUser() && !isVip) {
                        String xfcAdNum = AppManager.getInstance().getPrefs().getString("XFC_AD_NUM");
                        if (AppUtils.isEmpty2(xfcAdNum)) {
                            AppManager.getInstance().getPrefs().putString("XFC_AD_NUM", "0");
                            openPanel(context, isVip);
                        } else {
                            if ("2".equals(xfcAdNum + "")) {
                                openPanel(context, isVip);
                                return;
                            }
                            // 先展示广告
                            AdHelper.showOpenAdPopup((Activity) context, rootView, (code, msg, obj) -> {
                                // The cast requires context to be an Activity; any other Context
                                // throws ClassCastException at this point.
                                openPanel(context, isVip);
                            });
                        }
                    } else {
                        openPanel(context, isVip);
                    }
                }
            });
        } else {
            // Same gate as in onGranted, reached when the permissions are already held; it calls
            // openXfcPanel directly, which is the method openPanel delegates to.
            if (!AppUtils.isVipUser() && AppUtils.isFreeUser() && !isVip) {
                String xfcAdNum = AppManager.getInstance().getPrefs().getString("XFC_AD_NUM");
                if (AppUtils.isEmpty2(xfcAdNum)) {
                    AppManager.getInstance().getPrefs().putString("XFC_AD_NUM", "0");
                    openXfcPanel(context, isVip);
                } else {
                    if ("2".equals(xfcAdNum + "")) {
                        openXfcPanel(context, isVip);
                        return;
                    }
                    // 先展示广告
                    AdHelper.showOpenAdPopup((Activity) context, rootView, (code, msg, obj) -> {
                        openXfcPanel(context, isVip);
                    });
                }
            } else {
                openXfcPanel(context, isVip);
            }

        }
    }

    /**
     * Shows the send hint on the list panel and stores the file path under "APP_SHARE_KEY", the
     * same key the record panel's send branch writes.
     */
    public static void showShareHint(Context context, TextView tv_content, String targetFile, ErrorCallback listener) {
        ToastUtils.showToast("打开其他应用发送");
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText("请到QQ、微信等按住说话将自动播放");
        AppManager.getInstance().getPrefs().putString("APP_SHARE_KEY", targetFile + "");
    }

    /**
     * List panel for one category. The title selects the loader, and id is used only for "语音",
     * where it is the voice-pack id. The refresh button goes back to the pack list when the title
     * is "语音" and to the SCJ list otherwise.
     */
    public static void showYyPanel(Context context, final String title, String id, ErrorCallback listener) {
        EasyFloat.Builder popup = createPopupBuilder(context, "YY");
        popup.setLayout(R.layout.widget_bsq_head_yy, new OnInvokeView() {
            @Override
            public void invoke(View rootView) {
                ConstraintLayout constraint_container = rootView.findViewById(R.id.constraint_container);
                constraint_container.setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            popup.setDragEnable(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            popup.setDragEnable(false);
                            break;
                    }
                    return false;
                });
                TextView tv_content = rootView.findViewById(R.id.tv_content);
                tv_content.setVisibility(View.GONE);
                TextView bsy_title = rootView.findViewById(R.id.bsy_title);
                bsy_title.setText(title);

                TextView bsy_refresh = rootView.findViewById(R.id.bsy_refresh);
                bsy_refresh.setOnClickListener(view -> {
                    EasyFloat.dismiss("YY");
                    if (listener != null) {
                        if (title.equals("语音")) {
                            showYybPanel(context, listener);
                        } else {
                            showScjPanel(context, listener);
                        }
                    }
                });

                ImageView bsy_close = rootView.findViewById(R.id.bsy_close);
                ImageView bsy_back = rootView.findViewById(R.id.bsy_back);
                bsy_close.setOnClickListener(v -> {
                    EasyFloat.dismiss("YY");
                    if (listener != null) {
                        listener.onError("back", "", "");
                    }
                });
                bsy_back.setOnClickListener(v -> {
                    EasyFloat.dismiss("YY");
                    if (listener != null) {
                        listener.onError("hide", "", "");
                    }
                });
                RecyclerView smart_rv = rootView.findViewById(R.id.smart_rv);
                // The adapter reports through this callback. "send" shows the share hint for the
                // file path in msg unless ShareHelper.isLocked(obj) is true; any other code shows
                // msg as hint text and hides the hint when msg is empty.
                XFCYYAdapter adapter = new XFCYYAdapter(title, (code, msg, obj) -> {
                    if (code.equals("send")) {
                        if (!ShareHelper.isLocked(obj)) {
                            showShareTip(context, tv_content, msg, listener);
                        }
                    } else {
                        tv_content.setVisibility(AppUtils.isEmpty2(msg) ? View.GONE : View.VISIBLE);
                        tv_content.setText(msg + "");
                    }
                });
                smart_rv.setLayoutManager(new LinearLayoutManager(context));
                smart_rv.setAdapter(adapter);
                SmartRefreshLayout smartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_layout);
                smartLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // The refresh spinner is closed before the reload starts, and the reload
                        // goes back to page 1; load-more only closes its spinner and fetches
                        // nothing.
                        refreshLayout.finishRefresh();
                        loadCategory(context, title, id, adapter);
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        refreshLayout.finishLoadMore();
                    }
                });
                // First load, made when the panel opens.
                loadCategory(context, title, id, adapter);
            }
        });
        showPopup(popup);
    }

    public static void loadCategory(Context context, String title, String id, BaseQuickAdapter adapter) {
        loadByCategory(context, title, id, adapter);
    }

    /**
     * The voice-pack list; it loads page 1 of type "0" when it opens.
     */
    public static void showYybPanel(Context context, ErrorCallback listener) {
        EasyFloat.Builder popup = createPopupBuilder(context, "YYB");
        popup.setLayout(R.layout.widget_bsq_head_yyb, new OnInvokeView() {
            @Override
            public void invoke(View rootView) {
                ((ConstraintLayout) rootView.findViewById(R.id.constraint_container_yyb)).setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            popup.setDragEnable(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            popup.setDragEnable(false);
                            break;
                    }
                    return false;
                });
                ImageView back = rootView.findViewById(R.id.yyb_back);
                ImageView close = rootView.findViewById(R.id.yyb_close);
                TextView bsy_refresh = rootView.findViewById(R.id.bsy_refresh);
                bsy_refresh.setOnClickListener(view -> {
                    EasyFloat.dismiss("YYB");
                    if (listener != null) {
                        showScjPanel(context, listener);
                    }
                });
                RecyclerView smart_rv = rootView.findViewById(R.id.smart_rv_yyb);
                back.setOnClickListener(v -> {
                    EasyFloat.dismiss("YYB");
                    if (listener != null) {
                        listener.onError("back", "", "");
                    }
                });
                close.setOnClickListener(v -> {
                    EasyFloat.dismiss("YYB");
                    if (listener != null) {
                        listener.onError("hide", "", "");
                    }
                });
                XFCSCJAdapter adapter = new XFCSCJAdapter();
                smart_rv.setLayoutManager(new LinearLayoutManager(context));
                smart_rv.setAdapter(adapter);
                SmartRefreshLayout smartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_layout);
                smartLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        refreshLayout.finishRefresh();
                        // Pull-to-refresh passes isLoadMore as true, so each refresh requests the
                        // next page and appends it rather than reloading page 1.
                        loadVoiceTypeList(context, "0", true, adapter);
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        refreshLayout.finishLoadMore();
                    }
                });
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    BaseYYBean item = (BaseYYBean) adapter1.getData().get(position);
                    if (listener != null && item != null && !AppUtils.isEmpty2(item.getId())) {
                        // For free non-VIP users, a pack whose is_unlock is anything other than
                        // "0" opens the VIP page; otherwise the YY panel opens, titled "语音" and
                        // given the pack id.
                        if (!AppUtils.isVipUser() && AppUtils.isFreeUser() && !"0".equals(item.getIs_unlock() + "")) {
                            VoicePanelHelper.showVipPrompt();
                        } else {
                            EasyFloat.dismiss("YYB");
                            showYyPanel(context, "语音", item.getId(), listener);
                        }

                    }
                });
                loadVoiceTypeList(context, "0", false, adapter);
            }
        });
        showPopup(popup);
    }

    public static void loadVoiceTypeList(Context context, String name, boolean isLoadMore, BaseQuickAdapter adapter) {
        loadVoiceListByType(context, name, isLoadMore, adapter);
    }

    /**
     * 加载我的变声列表。
     *
     * @param context    上下文
     * @param isLoadMore 是否加载更多
     * @param adapter    适配器
     */
    public static void loadMyVoiceList(final Context context, boolean isLoadMore, BaseQuickAdapter adapter) {
        // pageIndex is shared by all three loaders. A fresh load sets it to 1 and empties the
        // adapter at once; a load-more adds 1 before the request is sent.
        if (!isLoadMore) {
            pageIndex = 1;
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            pageIndex++;
        }
        HashMap map = new HashMap();
        map.put("page", pageIndex + "");
        map.put("pageSize", pageSize + "");
        ApiTransformer.applyWithToken(context, apiService.getUserVoiceList(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ArrayList<BaseYYBean>> listBaseBean) {
                // onNext reads pageIndex when the reply arrives: page 1 replaces the list, and a
                // higher page appends and ends the load-more. A page with fewer than pageSize
                // items, such as 7 of 20, also shows "已全部加载". An empty page, a code other than 1
                // or a null adapter leaves the list unchanged.
                if (!AppUtils.isEmpty2(listBaseBean) && listBaseBean.getCode() == 1 && listBaseBean.getData() != null && listBaseBean.getData().size() > 0 && adapter != null) {
                    if (pageIndex == 1) {
                        adapter.setList(listBaseBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(listBaseBean.getData());
                        adapter.getLoadMoreModule().loadMoreComplete();
                        if (listBaseBean.getData().size() < pageSize) {
                            ToastUtils.showToast("已全部加载");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载指定类型的语音列表。
     *
     * @param context    上下文
     * @param name       语音类型
     * @param isLoadMore 是否加载更多
     * @param adapter    适配器
     */
    public static void loadVoiceListByType(final Context context, final String name, boolean isLoadMore, BaseQuickAdapter adapter) {
        // Same paging as loadMyVoiceList; ctype carries the type name, which is "0" for the pack
        // list and "1" for the "我的语音" list in this class.
        if (!isLoadMore) {
            pageIndex = 1;
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            pageIndex++;
        }
        HashMap map = new HashMap();
        map.put("ctype", name);
        map.put("page", pageIndex + "");
        map.put("pageSize", pageSize + "");
        ApiTransformer.applyWithToken(context, apiService.getCollectedVoicesAlt(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ArrayList<BaseYYBean>> listBaseBean) {
                if (!AppUtils.isEmpty2(listBaseBean) && listBaseBean.getCode() == 1 && listBaseBean.getData() != null && listBaseBean.getData().size() > 0 && adapter != null) {
                    if (pageIndex == 1) {
                        adapter.setList(listBaseBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(listBaseBean.getData());
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.notifyDataSetChanged();
                        if (listBaseBean.getData().size() < pageSize) {
                            ToastUtils.showToast("已全部加载");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载语音包内的语音列表。
     *
     * @param context    上下文
     * @param name       语音包id
     * @param isLoadMore 是否加载更多
     * @param adapter    适配器
     */
    public static void loadVoicePackList(final Context context, String name, boolean isLoadMore, BaseQuickAdapter adapter) {
        // Same paging again, with the voice-pack id sent as "id".
        if (!isLoadMore) {
            pageIndex = 1;
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            pageIndex++;
        }
        HashMap map = new HashMap();
        map.put("id", name);
        map.put("page", pageIndex + "");
        map.put("pageSize", pageSize + "");
        ApiTransformer.applyWithToken(context, apiService.getVoiceDetailList(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ArrayList<BaseYYBean>> listBaseBean) {
                if (!AppUtils.isEmpty2(listBaseBean) && listBaseBean.getCode() == 1 && listBaseBean.getData() != null && listBaseBean.getData().size() > 0 && adapter != null) {
                    if (pageIndex == 1) {
                        adapter.setList(listBaseBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(listBaseBean.getData());
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.notifyDataSetChanged();
                        if (listBaseBean.getData().size() < pageSize) {
                            ToastUtils.showToast("已全部加载");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Maps the three list titles to their loaders, each starting from page 1; any other title
     * loads nothing.
     */
    public static void loadByCategory(Context context, String category, String id, BaseQuickAdapter adapter) {
        switch (category) {
            case "我的变声":
                loadMyVoiceList(context, false, adapter);
                break;
            case "我的语音":
                loadVoiceListByType(context, "1", false, adapter);
                break;
            case "语音":
                loadVoicePackList(context, id, false, adapter);
                break;
        }
    }

    /**
     * Pauses and stops the recorder, then stops all players and cancels any HAEAudioExpansion
     * transform. An exception in either block is rethrown wrapped in RuntimeException, which skips
     * the remaining steps and reaches the caller, such as resetRecordView or a menu.
     */
    public static void stopAllAudio() {
        try {
            VoiceRecorder.getInstance().pause();
            VoiceRecorder.getInstance().stopRecording();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        try {
            AudioPlayer.stopAll();
            HAEAudioExpansion.getInstance().cancelTransformAudio();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isRecording() {
        return isRecording;
    }

    public static boolean setRecording(boolean record) {
        isRecording = record;
        return record;
    }


}
