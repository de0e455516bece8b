/*
 * Backs a voice-changer screen: it fills two four-column grids of voice icons from a server list,
 * tracks the chosen icon, and turns a recorded .pcm file into changed audio before playing it.
 * Every file lives under saveDir and is named from fileBaseName, optionally followed by the icon
 * name, plus an extension, so a non-empty result already on disk is reused instead of regenerated.
 * Progress reaches the view through loadingEvent, startEvent and savedEvent. An access flag cached
 * in prefs under BSQ_CAN_USE, together with user-status checks, decides between playing, a
 * membership prompt and a one-time video ad. initView must run before any click or play call,
 * because it creates both adapters and picks the default selectedIcon.
 */
package cq.fl.syyybsq.mvvm.bsq;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmebex.libcore.bean.BSQConfigBean;
import com.jalmebex.libcore.bean.BSQIconBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.CanUseBean;
import com.jalmebex.libcore.bean.HSReturnBean;
import com.jalmebex.libcore.bean.HSTokenBean;
import com.jalmebex.libcore.bean.TXCosBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.bsq.BSQGridAdapter;

import com.blankj.utilcode.util.FileUtils;
import app.popup.CommonTipPopup;
import app.callback.ErrorCallback;
import app.util.JsonUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;
import app.util.AppUtils;
import app.base.AppManager;
import app.api.ApiService;
import app.image.ImageLoader;
import app.net.rx.ApiTransformer;
import app.util.FileUtil;
import app.cos.CosUploader;
import app.callback.BooleanCallback;

import ads.AudioPlayer;
import ads.PcmToWav;
import ads.AdHelper;
import ads.FfmpegConverter;
import ads.VoiceConversionApi;
import ads.VoiceMapper;
import app.voice.changer.audio.VoiceRecorder;
import app.speech.socket.SpeechSynthesizer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FragmentBSQVM extends BaseViewModel {

    /**
     * Set only by initView; not read anywhere else in this class.
     */
    public Context context;
    /**
     * Assigned from outside this class. When it is null or not VISIBLE, an icon tap only refreshes
     * the access flag and does not post startEvent.
     */
    public TextView hintView;
    /**
     * Created in initView. Its selection is cleared whenever an icon in the secondary grid is
     * tapped, and the reverse, so only one icon looks selected across both grids.
     */
    public BSQGridAdapter primaryAdapter;
    public BSQGridAdapter secondaryAdapter;
    public final ApiService api;
    /**
     * Stem of every audio path built here, e.g. "r1" gives r1.pcm, r1.mp3, r1.wav and
     * r1<iconName>.pcm/.mp3/.wav.
     */
    public String fileBaseName = "";
    public int selectedIndex = 0;
    public String saveDir = "";
    /**
     * Holds an empty bean until initView's response or an icon tap replaces it, so its name can be
     * null before then.
     */
    public BSQIconBean selectedIcon = new BSQIconBean();

    public SingleLiveEvent<String> startEvent = new SingleLiveEvent();
    /**
     * This class only ever posts "hide". Loading is shown through the base class's showLoading.
     */
    public SingleLiveEvent<String> loadingEvent = new SingleLiveEvent();
    public SingleLiveEvent<BaseYYBean> savedEvent = new SingleLiveEvent();
    public CommonTipPopup tipDialog;
    /**
     * When true, the conversion paths in playConverted and convertAudio skip playback and only
     * signal the callback.
     */
    public boolean adWatched = false;
    /**
     * One-shot guard for the delayed video ad. Both playRecording and startPlayback set it, and
     * nothing in this class resets it, so the ad is scheduled at most once from here.
     */
    public boolean adShown = false;

    public FragmentBSQVM(@NonNull Application application) {
        super(application);
        this.api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * The tapped item is cast to BSQIconBean, so the adapter's data must hold only that type.
     */
    private void onPrimaryItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.selectedIcon = (BSQIconBean)adapter.getData().get(position);
        this.primaryAdapter.setSelectedPosition(position);
        if (this.secondaryAdapter != null) {
            this.secondaryAdapter.setSelectedPosition(-1);
        }

        // Without a visible hint the tap only refreshes the access flag (type "2") and returns
        // early, so nothing starts.
        if (this.hintView == null || this.hintView.getVisibility() != View.VISIBLE) {
            this.fetchCanUse(true);
            return;
        }

        // Only logged-in, non-VIP free users are gated by the cached flag. Exactly "1" lets them
        // start, and any other value, including unset, sends them to the membership prompt. All
        // other users start directly.
        if (AppUtils.isLoggedIn() && !AppUtils.isVipUser() && AppUtils.isFreeUser()) {
            String var4 = AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE");
            if ("1".equals(var4)) {
                this.startEvent.postValue("1");
            } else {
                this.promptMembership();
            }
        } else {
            this.startEvent.postValue("1");
        }

    }

    /**
     * Same flow as onPrimaryItemClick, with the two adapters' roles swapped.
     */
    private void onSecondaryItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.selectedIcon = (BSQIconBean)adapter.getData().get(position);
        this.secondaryAdapter.setSelectedPosition(position);
        if (this.primaryAdapter != null) {
            this.primaryAdapter.setSelectedPosition(-1);
        }

        if (this.hintView == null || this.hintView.getVisibility() != View.VISIBLE) {
            this.fetchCanUse(true);
            return;
        }

        if (AppUtils.isLoggedIn() && !AppUtils.isVipUser() && AppUtils.isFreeUser()) {
            String var4 = AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE");
            if ("1".equals(var4)) {
                this.startEvent.postValue("1");
            } else {
                this.promptMembership();
            }
        } else {
            this.startEvent.postValue("1");
        }

    }

    /**
     * Besides the toast, it records the "change_vip" event, stores a click marker in prefs and
     * opens the member page, built from the configured base URL plus a fixed path.
     */
    public void promptMembership() {
        ToastUtils.showToast("请开通会员使用");
        AppUtils.reportEvent("change_vip");
        AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
    }

    /**
     * Example: saveDir "/d", fileBaseName "r1" and icon "X" give the source /d/r1.pcm and the
     * cached result /d/r1X.pcm. showAd only matters on the path that has to convert.
     */
    public void playRecording(boolean showAd, Activity activity, final ErrorCallback callback) {
        String pcmPath = this.saveDir + File.separator + this.fileBaseName + ".pcm";
        File pcmFile = new File(pcmPath);
        // The "原声" icon processes the raw recording with no conversion. Prefixing "" turns a null
        // name into "null", so a missing name never matches and never throws here.
        if ("原声".equals("" + this.selectedIcon.getName())) {
            VoiceRecorder.getInstance().processFile(pcmFile, this.selectedIcon.getName(), callback);
        } else {
            String convertedPath = this.saveDir + File.separator + this.fileBaseName + this.selectedIcon.getName() + ".pcm";
            File convertedFile = new File(convertedPath);
            // A zero-length file left by a failed earlier run is treated as missing, so the
            // recording is converted again.
            if (convertedFile.exists() && convertedFile.length() > 0L) {
                VoiceRecorder.getInstance().processFile(convertedFile, this.selectedIcon.getName(), callback);
            } else {
                this.showLoading();
                // The output name handed over is fileBaseName plus the icon name, the same stem
                // convertedPath checks. The result goes through finishTask, which hides the
                // loading state that showLoading just raised.
                VoiceRecorder.getInstance().convertVoice(pcmFile, this.saveDir, this.fileBaseName + this.selectedIcon.getName(), this.selectedIcon.getName(), true, false, (code, path, message) -> this.finishTask(callback, code, path, message));
                // Shows a video ad once, two seconds after processing starts, for non-VIP users
                if (showAd && !this.adShown
                        && !AppUtils.isVipUser() && AppUtils.isFreeUser() && activity != null) {
                    this.adShown = true;
                    // Handler() binds to the calling thread's looper, so this needs a looper
                    // thread such as the main thread. The ad's result is ignored.
                    new Handler().postDelayed(() -> AdHelper.ensureInitThenShowVideo(activity, AppUtils.isCsjEnabled() ? "YOUR_AD_SLOT_ID_1" : "YOUR_AD_SLOT_ID_2", (shown) -> {
                    }), 2000L);
                }
            }
        }
    }

    /**
     * ErrorCallback serves here as a general completion callback: onError carries a status code, a
     * path and a message on success and failure alike.
     */
    private void finishTask(ErrorCallback callback, String code, String path, String message) {
        this.loadingEvent.postValue("hide");
        callback.onError(code, path, message);
    }

    /**
     * Person voices target <base><icon>.mp3, and all other voices <base><icon>.wav. Example: "r1"
     * with icon "X" gives /d/r1X.mp3 or /d/r1X.wav.
     */
    public void playConverted(Context context, ErrorCallback callback) {
        String targetPath = VoiceMapper.isPersonVoice(this.selectedIcon.getName())
                ? this.saveDir + File.separator + this.fileBaseName + this.selectedIcon.getName() + ".mp3"
                : this.saveDir + File.separator + this.fileBaseName + this.selectedIcon.getName() + ".wav";

        String pcmPath = this.saveDir + File.separator + this.fileBaseName + ".pcm";


        File targetFile = new File(targetPath);
        // A non-empty cached target is played directly. When playback ends the player is stopped
        // and the callback gets the player's code with "over" as path and message.
        if (targetFile.exists() && targetFile.length() > 0L) {
            AudioPlayer.play(context, targetFile.getPath(), (code, path, message) -> {
                AudioPlayer.stopPlayer();
                callback.onError(code, "over", "over");
            });
        } else {
            this.showLoading();
            // A person voice is synthesized from the base <base>.mp3. If that file is missing or
            // empty, the .pcm is first converted to it on a new thread.
            if (VoiceMapper.isPersonVoice(this.selectedIcon.getName())) {
                String mp3Path = this.saveDir + File.separator + this.fileBaseName + ".mp3";
                File mp3File = new File(mp3Path);
                if (mp3File.isFile() && mp3File.length() > 0L) {
                    this.startConversion(context, callback, targetPath, mp3Path);
                } else {
                    (new Thread(() -> this.downloadAndConvert(context, pcmPath, mp3Path, callback, targetPath))).start();
                }
            } else {
                // Other voices first turn the .pcm into <base>.wav. The wav path the converter
                // reports is then sent to VoiceConversionApi, and the converter's status is what
                // the final callback receives.
                PcmToWav.getInstance().convertToWav(pcmPath, this.saveDir + File.separator + this.fileBaseName + ".wav", false, new ErrorCallback() {
                    @Override
                    public void onError(String status, String wavPath, String message) {
                        VoiceConversionApi.requestVoiceConversion(FragmentBSQVM.this.selectedIcon.getName(), new File(wavPath)
                                , (code, response, data) -> parseVoiceResponse(targetPath, callback, status, context, code, response, data));
                    }

                    private void parseVoiceResponse(String targetPath, ErrorCallback callback, String status, Context context, String code, String response, String data) {
                        File targetFile = new File(targetPath);
                        // Any earlier target is deleted before the new response is written, so a
                        // stale file cannot survive a response that fails.
                        if (targetFile.isFile() && targetFile.length() > 0L) {
                            FileUtils.delete(targetPath);
                        }

                        HSReturnBean result = JsonUtils.fromJson(response, HSReturnBean.class);
                        // The response data is the changed audio (Base64), saved to the target. A null response or empty
                        // data ends the flow with "over" and a toast.
                        if (result != null && !AppUtils.isEmpty2(result.getData())) {
                            FileUtil.saveBytes(result.getData(), targetPath, (saved) ->
                                    finishDownload(callback, status, context, targetPath, saved));

                        } else {
                            FragmentBSQVM.this.loadingEvent.postValue("hide");
                            callback.onError(status, "over", "over");
                            ToastUtils.showToast("变声异常，请重试");
                        }
                    }

                    // The result is played right away only for users who are VIP or not free and
                    // have not watched the ad. Every other case, including a failed save, only
                    // signals "over".
                    private void finishDownload(ErrorCallback callback, String status, Context context, String targetPath, boolean saved) {
                        FragmentBSQVM.this.loadingEvent.postValue("hide");
                        if (!saved) {
                            ToastUtils.showToast("变音失败");
                            callback.onError(status, "over", "over");
                        } else if (FragmentBSQVM.this.adWatched) {
                            callback.onError(status, "over", "over");
                        } else {
                            if (!AppUtils.isVipUser() && AppUtils.isFreeUser()) {
                                callback.onError(status, "over", "over");
                            } else {
                                AudioPlayer.play(context, targetPath, (code, path, message) -> {
                                    AudioPlayer.stopPlayer();
                                    callback.onError(status, "over", "over");
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    private void downloadAndConvert(Context context, String pcmPath, String mp3Path, ErrorCallback callback, String targetPath) {
        // This converts the raw .pcm (pcmPath) into the base .mp3 (mp3Path), then hands the result to
        // onDownloadResult. It runs on the thread started in playConverted.
        FfmpegConverter.instance.convertAudio(context, pcmPath, mp3Path, (converted) -> this.onDownloadResult(context, callback, targetPath, mp3Path, converted));
    }

    private void onDownloadResult(Context context, ErrorCallback callback, String targetPath, String mp3Path, boolean converted) {
        if (converted) {
            // On success, synthesis reads the new .mp3 (mp3Path) and writes the target (targetPath).
            this.startConversion(context, callback, targetPath, mp3Path);
        } else {
            // A failed ffmpeg conversion ends the flow with status "error" and hides the loading
            // state shown in playConverted.
            this.loadingEvent.postValue("hide");
            callback.onError("error", "over", "over");
            ToastUtils.showToast("变声异常，请重试");
        }
    }

    /**
     * Sends the four report fields as a map. Response code 1 counts as success and opens a tip
     * dialog, held in tipDialog, whose confirm callback does nothing.
     */
    public void submitReport(Activity activity, String id, String cate, String type, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("cate", cate);
        map.put("type", type);
        map.put("content", content);

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.reportEvent(map)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<Object> bean) {
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                    FragmentBSQVM.this.tipDialog = new CommonTipPopup(activity, "举报成功", "我们将在60分钟内进行核实处理。", "", "知道了", new BooleanCallback() {
                        @Override
                        public void onValue(boolean confirmed) {
                        }
                    });
                    FragmentBSQVM.this.tipDialog.show();
                    ToastUtils.showToast("举报成功");
                } else {
                    ToastUtils.showToast("" + bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Argument order differs from convertAudio: targetPath is the output path and mp3Path the source, and
     * they are swapped when passed on. The work runs on a new thread, so callers on the main
     * thread are not blocked.
     */
    public final void startConversion(Context context, ErrorCallback callback, String targetPath, String mp3Path) {
        (new Thread(() -> this.convertAudio(mp3Path, targetPath, callback, context))).start();
    }

    /**
     * This runs on the worker thread from startConversion, which is why LiveData is updated with
     * postValue rather than setValue.
     */
    private void convertAudio(String mp3Path, String targetPath, ErrorCallback callback, Context context) {
        try {
            SpeechSynthesizer.synthesize(mp3Path, targetPath, this.selectedIcon.getName(), (status, message, data) -> {
                this.loadingEvent.postValue("hide");
                // Only a "success" status can lead to playback, and then only under the same user
                // rule as finishDownload. Any other status ends with "error" and a toast.
                if ("success".equals("" + status)) {
                    if (this.adWatched) {
                        callback.onError("success", "over", "over");
                    } else if (AppUtils.isVipUser() || !AppUtils.isFreeUser()) {
                        AudioPlayer.play(context, targetPath, (playStatus, playedPath, playMessage) -> {
                            AudioPlayer.stopPlayer();
                            callback.onError("success", "over", "over");
                        });
                    } else {
                        callback.onError("success", "over", "over");
                    }
                } else {
                    callback.onError("error", "over", "over");
                    ToastUtils.showToast("变声异常，请重试");
                }

            });
        } catch (Exception e) {
            // The loading state is hidden, the callback notified and the exception logged, so it
            // does not leave this worker thread.
            this.loadingEvent.postValue("hide");
            callback.onError("error", "over", "over");
            ToastUtils.showToast("变声异常，请重试");
            Log.e("FragmentBSQVM", "" + e.getMessage(), e);
        }
    }

    /**
     * The URL is stored on the record first, so the record posted through savedEvent carries the
     * uploaded location.
     */
    public final void saveRecord(String url, final BaseYYBean record) {
        record.setUrl(url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", record.getTitle());
        map.put("img", record.getImg());
        map.put("url", url);
        map.put("duration", record.getDuration());
        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.saveUserVoice(map)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<Object> bean) {
                // Loading is hidden before the code is checked, so it clears on success and on a
                // server-side failure alike.
                FragmentBSQVM.this.loadingEvent.postValue("hide");
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                    FragmentBSQVM.this.savedEvent.postValue(record);
                    ToastUtils.showToast("保存成功");
                } else {
                    ToastUtils.showToast("" + bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                FragmentBSQVM.this.loadingEvent.postValue("hide");
                ToastUtils.showToast("" + e.getMessage());
                Log.d("FragmentBSQVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Chain: check the local file, fetch the storage config, upload on a new thread, then persist
     * the returned URL through saveRecord. A missing or empty file stops at a toast and makes no
     * request.
     */
    public void uploadToCos(String filePath, BaseYYBean record) {
        File file = new File(filePath);
        if (file.isFile() && file.length() > 0L) {
            this.showLoading();
            HashMap<String, Object> map = new HashMap<>();
            ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getTxCosConfig(map)).subscribe(new Observer<BaseBean<TXCosBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(BaseBean<TXCosBean> bean) {
                    // A config with no data is treated as a failure, because the upload needs it.
                    if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1 && bean.getData() != null) {
                        (new Thread(() -> this.uploadAndPersist(bean, filePath, record))).start();
                    } else {
                        FragmentBSQVM.this.loadingEvent.postValue("hide");
                        ToastUtils.showToast("" + bean.getMsg());
                    }

                }

                private void uploadAndPersist(BaseBean bean, String path, BaseYYBean record) {
                    CosUploader.upload((TXCosBean)bean.getData(), path, new ErrorCallback() {
                        @Override
                        public void onError(String code, String url, String message) {
                            // On "success" the url argument is the uploaded location. Loading
                            // stays shown until saveRecord's response hides it.
                            if ("success".equals("" + code)) {
                                FragmentBSQVM.this.saveRecord(url, record);
                            } else {
                                FragmentBSQVM.this.loadingEvent.postValue("hide");
                                ToastUtils.showToast("文件保存失败");
                            }

                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToast("" + e.getMessage());
                    FragmentBSQVM.this.loadingEvent.postValue("hide");
                    Log.d("FragmentBSQVM", "" + e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            ToastUtils.showToast("文件保存失败,请重试");
        }

    }

    /**
     * true sends type "2" (icon taps) and false sends type "1" (play actions). Users outside the
     * logged-in, non-VIP free group make no request, and their cached flag is left as it was.
     */
    public void fetchCanUse(boolean var1) {
        if (AppUtils.isLoggedIn() && !AppUtils.isVipUser() && AppUtils.isFreeUser()) {
            HashMap<String, Object> var2 = new HashMap<>();
            var2.put("type", var1 ? "2" : "1");
            ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getCanUseVoice(var2)).subscribe(new Observer<BaseBean<CanUseBean>>() {
                @Override
                public void onSubscribe(Disposable var1) {
                }

                @Override
                public void onNext(BaseBean<CanUseBean> var1) {
                    if (!AppUtils.isEmpty2(var1) && var1.getCode() == 1 && var1.getData() != null) {
                        // The request is asynchronous, so a caller that reads BSQ_CAN_USE right
                        // after calling this still sees the old value. Network errors are ignored
                        // and leave the flag unchanged.
                        AppManager.getInstance().getPrefs().putString("BSQ_CAN_USE", var1.getData().getCan_use());
                    } else {
                        ToastUtils.showToast("" + var1.getMsg());
                    }

                }

                @Override
                public void onError(Throwable var1) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Unlocked icons play straight away. A locked icon is blocked only when a non-empty flag other
     * than "1" is cached. An empty or unset flag lets playback go ahead while the flag is
     * refreshed.
     */
    public void onPlayClicked(Activity var1, ImageView var2, ErrorCallback var3) {
        if (!AppUtils.isLockedIcon(this.selectedIcon)) {
            startPlayback(var1, var2, var3);
        } else {
            String var4 = AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE");
            if (!AppUtils.isEmpty2(var4) && !var4.equals("1")) {
                // The play icon is reset because playback will not start.
                var2.setImageResource(R.mipmap.img_bsq_play);
                this.promptMembership();
            } else {
                this.fetchCanUse(false);
                startPlayback(var1, var2, var3);
            }
        }

    }

    /**
     * The playing gif is shown first. Known voices go through playConverted and schedule the
     * one-time ad here. Every other voice goes to playRecording with showAd set to true, which
     * applies the same ad rule there.
     */
    public final void startPlayback(Activity activity, ImageView playIcon, ErrorCallback callback) {
        ImageLoader.with(activity).asGif().load(R.mipmap.img_playing_gif).into(playIcon);
        if (VoiceMapper.isKnownVoice(this.selectedIcon.getName())) {
            this.playConverted(activity, callback);
            if (!this.adShown && !AppUtils.isVipUser()
                    && AppUtils.isFreeUser() && activity != null) {
                this.adShown = true;
                new Handler().postDelayed(() -> AdHelper.ensureInitThenShowVideo(activity, AppUtils.isCsjEnabled() ? "YOUR_AD_SLOT_ID_1" : "YOUR_AD_SLOT_ID_2", (shown) -> {
                }), 2000L);
            }
        } else {
            this.playRecording(true, activity, callback);
        }

    }

    /**
     * Stores the returned token and app key in prefs. Prefixing "" turns a null value into the
     * string "null" rather than skipping the write.
     */
    public void fetchHsToken() {
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getVolcToken(map)).subscribe(new Observer<BaseBean<HSTokenBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<HSTokenBean> bean) {
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                    AppManager.getInstance().getPrefs().putString("APP_HS_TOKEN", "" + bean.getData().getToken());
                    AppManager.getInstance().getPrefs().putString("APP_HS_KEY", "" + bean.getData().getAppkey());
                } else {
                    ToastUtils.showToast("" + bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The recorder is released before the base teardown.
     */
    @Override
    public void onDestroy() {
        VoiceRecorder.getInstance().release();
        super.onDestroy();
    }

    /**
     * Both grids use four columns. Each adapter's click listener feeds the matching handler, which
     * is why the adapters must exist before any tap.
     */
    public void initView(Context context, RecyclerView primaryGrid, RecyclerView secondaryGrid, TextView primaryTitle, TextView secondaryTitle) {
        this.context = context;
        this.primaryAdapter = new BSQGridAdapter(0);
        primaryGrid.setLayoutManager(new GridLayoutManager(context, 4));
        primaryGrid.setAdapter(this.primaryAdapter);
        this.secondaryAdapter = new BSQGridAdapter(-1);
        secondaryGrid.setLayoutManager(new GridLayoutManager(context, 4));
        secondaryGrid.setAdapter(this.secondaryAdapter);
        this.primaryAdapter.setOnItemClickListener((adapter, view, position) -> this.onPrimaryItemClick(adapter, view, position));
        this.secondaryAdapter.setOnItemClickListener((adapter, view, position) -> this.onSecondaryItemClick(adapter, view, position));
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getVoiceTypes(map)).subscribe(new Observer<BaseBean<ArrayList<BSQConfigBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ArrayList<BSQConfigBean>> bean) {
                // Code 1 with a non-empty list: group 0 fills the primary grid and its first icon
                // becomes the default selection, group 1 fills the secondary grid, and later
                // groups are ignored. Example: groups of 4, 2 and 3 icons store 6 icons as JSON
                // under BSQ_PERSON_JSON. An empty list writes nothing.
                if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                    if (bean.getData().size() > 0) {
                        BSQConfigBean primaryGroup = bean.getData().get(0);
                        primaryTitle.setText("" + primaryGroup.getTitle());
                        ArrayList icons = new ArrayList();
                        if (primaryGroup.getList() != null && primaryGroup.getList().size() > 0) {
                            FragmentBSQVM.this.primaryAdapter.setList(primaryGroup.getList());
                            icons.addAll(primaryGroup.getList());
                            FragmentBSQVM.this.selectedIcon = (BSQIconBean)primaryGroup.getList().get(0);
                        }

                        if (bean.getData().size() > 1) {
                            BSQConfigBean secondaryGroup = bean.getData().get(1);
                            secondaryTitle.setText("" + secondaryGroup.getTitle());
                            if (secondaryGroup.getList() != null && secondaryGroup.getList().size() > 0) {
                                FragmentBSQVM.this.secondaryAdapter.setList(secondaryGroup.getList());
                                icons.addAll(secondaryGroup.getList());
                            }
                        }

                        AppManager.getInstance().getPrefs().putString("BSQ_PERSON_JSON", JsonUtils.toJson(icons));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.d("FragmentBSQVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same routing as startPlayback, but no ad is scheduled and playRecording gets showAd false.
     * The access flag is refreshed (type "1") after playback has been started.
     */
    public void playOriginal(Activity activity, ImageView playIcon, ErrorCallback callback) {
        ImageLoader.with(activity).asGif().load(R.mipmap.img_playing_gif).into(playIcon);
        if (VoiceMapper.isKnownVoice(this.selectedIcon.getName())) {
            this.playConverted(activity, callback);
        } else {
            this.playRecording(false, activity, callback);
        }

        this.fetchCanUse(false);
    }

}
