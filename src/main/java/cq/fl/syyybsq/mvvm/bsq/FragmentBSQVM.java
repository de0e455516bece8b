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

    public Context context;
    public TextView hintView;
    public BSQGridAdapter primaryAdapter;
    public BSQGridAdapter secondaryAdapter;
    public final ApiService api;
    public String fileBaseName = "";
    public int selectedIndex = 0;
    public String saveDir = "";
    public BSQIconBean selectedIcon = new BSQIconBean();

    public SingleLiveEvent<String> startEvent = new SingleLiveEvent();
    public SingleLiveEvent<String> loadingEvent = new SingleLiveEvent();
    public SingleLiveEvent<BaseYYBean> savedEvent = new SingleLiveEvent();
    public CommonTipPopup tipDialog;
    public boolean adWatched = false;
    public boolean adShown = false;

    public FragmentBSQVM(@NonNull Application application) {
        super(application);
        this.api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    private void onPrimaryItemClick(BaseQuickAdapter var1, View var2, int var3) {
        // Selecting in one grid clears the other with -1, so exactly one icon is highlighted and
        // selectedIcon matches it.
        this.selectedIcon = (BSQIconBean)var1.getData().get(var3);
        this.primaryAdapter.setSelectedPosition(var3);
        if (this.secondaryAdapter != null) {
            this.secondaryAdapter.setSelectedPosition(-1);
        }

        // With the hint hidden or absent, a click only refreshes the usage flag with type "2" and
        // starts nothing.
        if (this.hintView == null || this.hintView.getVisibility() != View.VISIBLE) {
            this.fetchCanUse(true);
            return;
        }

        // Only logged-in, non-VIP free users are gated by the stored flag, which must be exactly
        // "1". An empty or missing flag prompts for membership here, unlike onPlayClicked.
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

    private void onSecondaryItemClick(BaseQuickAdapter var1, View var2, int var3) {
        this.selectedIcon = (BSQIconBean)var1.getData().get(var3);
        this.secondaryAdapter.setSelectedPosition(var3);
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

    public void promptMembership() {
        ToastUtils.showToast("请开通会员使用");
        AppUtils.reportEvent("change_vip");
        AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
        // The member page URL is built from the stored base URL.
        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
    }

    public void playRecording(boolean var1, Activity var2, final ErrorCallback var3) {
        String var4 = this.saveDir + File.separator + this.fileBaseName + ".pcm";
        File var5 = new File(var4);
        if ("原声".equals("" + this.selectedIcon.getName())) {
            // Prefixing with "" makes a null name compare as "null" rather than throwing. The icon
            // named "原声" plays the raw recording with no processing.
            VoiceRecorder.getInstance().processFile(var5, this.selectedIcon.getName(), var3);
        } else {
            // Converted files are named by appending the icon name to the base name. With saveDir
            // "/a", fileBaseName "rec" and icon "X", the raw file is "/a/rec.pcm" and the
            // converted one "/a/recX.pcm".
            String var6 = this.saveDir + File.separator + this.fileBaseName + this.selectedIcon.getName() + ".pcm";
            File var7 = new File(var6);
            // A cached result is reused only if it exists and is non-empty, so an empty leftover
            // file gets regenerated.
            if (var7.exists() && var7.length() > 0L) {
                VoiceRecorder.getInstance().processFile(var7, this.selectedIcon.getName(), var3);
            } else {
                this.showLoading();
                VoiceRecorder.getInstance().convertVoice(var5, this.saveDir, this.fileBaseName + this.selectedIcon.getName(), this.selectedIcon.getName(), true, false, (var2x, var3x, var4x) -> this.finishTask(var3, var2x, var3x, var4x));
                // Shows a video ad once, two seconds after processing starts, for non-VIP users
                if (var1 && !this.adShown
                        && !AppUtils.isVipUser() && AppUtils.isFreeUser() && var2 != null) {
                    // The flag is set before the delayed post, so repeated taps within the
                    // 2-second delay schedule only one ad. Nothing in this class resets it.
                    this.adShown = true;
                    new Handler().postDelayed(() -> AdHelper.ensureInitThenShowVideo(var2, AppUtils.isCsjEnabled() ? "YOUR_AD_SLOT_ID_1" : "YOUR_AD_SLOT_ID_2", (var1x) -> {
                    }), 2000L);
                }
            }
        }
    }

    private void finishTask(ErrorCallback var1, String var2, String var3, String var4) {
        // Loading is hidden before the caller's callback runs.
        this.loadingEvent.postValue("hide");
        var1.onError(var2, var3, var4);
    }

    public void playConverted(Context var1, ErrorCallback var2) {
        // Person voices produce an .mp3 and all other voices a .wav, both named base name plus
        // icon name.
        String var3 = VoiceMapper.isPersonVoice(this.selectedIcon.getName())
                ? this.saveDir + File.separator + this.fileBaseName + this.selectedIcon.getName() + ".mp3"
                : this.saveDir + File.separator + this.fileBaseName + this.selectedIcon.getName() + ".wav";

        String var4 = this.saveDir + File.separator + this.fileBaseName + ".pcm";


        File var5 = new File(var3);
        if (var5.exists() && var5.length() > 0L) {
            AudioPlayer.play(var1, var5.getPath(), (var3x, var4x, var5x) -> {
                AudioPlayer.stopPlayer();
                var2.onError(var3x, "over", "over");
            });
        } else {
            this.showLoading();
            if (VoiceMapper.isPersonVoice(this.selectedIcon.getName())) {
                String var6 = this.saveDir + File.separator + this.fileBaseName + ".mp3";
                File var7 = new File(var6);
                // An existing non-empty base .mp3 skips the FFmpeg step and goes straight to
                // synthesis.
                if (var7.isFile() && var7.length() > 0L) {
                    this.startConversion(var1, var2, var3, var6);
                } else {
                    (new Thread(() -> this.downloadAndConvert(var1, var4, var6, var2, var3))).start();
                }
            } else {
                // The raw .pcm becomes base-name .wav first. The second callback argument is taken
                // as that wav path and uploaded for conversion.
                PcmToWav.getInstance().convertToWav(var4, this.saveDir + File.separator + this.fileBaseName + ".wav", false, new ErrorCallback() {
                    @Override
                    public void onError(String status, String wavPath, String message) {
                        VoiceConversionApi.requestVoiceConversion(FragmentBSQVM.this.selectedIcon.getName(), new File(wavPath)
                                , (var3x, var4x, var5x) -> parseVoiceResponse(var3, var2, status, var1, var3x, var4x, var5x));
                    }

                    private void parseVoiceResponse(String var1, ErrorCallback var2, String var3, Context var4, String var5, String var6, String var7) {
                        File var8 = new File(var1);
                        // A previous result at the target path is deleted so the download writes a
                        // fresh file.
                        if (var8.isFile() && var8.length() > 0L) {
                            FileUtils.delete(var1);
                        }

                        HSReturnBean var9 = JsonUtils.fromJson(var6, HSReturnBean.class);
                        // The response data is the changed audio (Base64), saved to the target. A null response or empty
                        // data ends the flow with "over" and a toast.
                        if (var9 != null && !AppUtils.isEmpty2(var9.getData())) {
                            FileUtil.saveBytes(var9.getData(), var1, (var5x) ->
                                    finishDownload(var2, var3, var4, var1, var5x));

                        } else {
                            FragmentBSQVM.this.loadingEvent.postValue("hide");
                            var2.onError(var3, "over", "over");
                            ToastUtils.showToast("变声异常，请重试");
                        }
                    }

                    private void finishDownload(ErrorCallback var1, String var2, Context var3, String var4, boolean var5) {
                        FragmentBSQVM.this.loadingEvent.postValue("hide");
                        if (!var5) {
                            ToastUtils.showToast("变音失败");
                            var1.onError(var2, "over", "over");
                        } else if (FragmentBSQVM.this.adWatched) {
                            var1.onError(var2, "over", "over");
                        } else {
                            if (!AppUtils.isVipUser() && AppUtils.isFreeUser()) {
                                var1.onError(var2, "over", "over");
                            } else {
                                AudioPlayer.play(var3, var4, (var3x, var4x, var5x) -> {
                                    AudioPlayer.stopPlayer();
                                    var1.onError(var2, "over", "over");
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    private void downloadAndConvert(Context var1, String var2, String var3, ErrorCallback var4, String var5) {
        // This converts the raw .pcm (var2) into the base .mp3 (var3), then hands the result to
        // onDownloadResult. It runs on the thread started in playConverted.
        FfmpegConverter.instance.convertAudio(var1, var2, var3, (var5x) -> this.onDownloadResult(var1, var4, var5, var3, var5x));
    }

    private void onDownloadResult(Context var1, ErrorCallback var2, String var3, String var4, boolean var5) {
        if (var5) {
            // On success, synthesis reads the new .mp3 (var4) and writes the target (var3).
            this.startConversion(var1, var2, var3, var4);
        } else {
            this.loadingEvent.postValue("hide");
            var2.onError("error", "over", "over");
            ToastUtils.showToast("变声异常，请重试");
        }
    }

    public void submitReport(Activity activity, String var2, String var3, String var4, String var5) {
        HashMap<String, String> var6 = new HashMap<>();
        var6.put("id", var2);
        var6.put("cate", var3);
        var6.put("type", var4);
        var6.put("content", var5);

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.reportEvent(var6)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable var1) {
            }

            @Override
            public void onNext(BaseBean<Object> var1) {
                if (!AppUtils.isEmpty2(var1) && var1.getCode() == 1) {
                    FragmentBSQVM.this.tipDialog = new CommonTipPopup(activity, "举报成功", "我们将在60分钟内进行核实处理。", "", "知道了", new BooleanCallback() {
                        @Override
                        public void onValue(boolean var1) {
                        }
                    });
                    FragmentBSQVM.this.tipDialog.show();
                    ToastUtils.showToast("举报成功");
                } else {
                    ToastUtils.showToast("" + var1.getMsg());
                }

            }

            @Override
            public void onError(Throwable var1) {
                ToastUtils.showError(var1);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Argument order differs from convertAudio: var3 is the output path and var4 the source, and
     * they are swapped when passed on. The work runs on a new thread, so callers on the main
     * thread are not blocked.
     */
    public final void startConversion(Context var1, ErrorCallback var2, String var3, String var4) {
        (new Thread(() -> this.convertAudio(var4, var3, var2, var1))).start();
    }

    private void convertAudio(String var1, String var2, ErrorCallback var3, Context var4) {
        try {
            SpeechSynthesizer.synthesize(var1, var2, this.selectedIcon.getName(), (var2x, var3x, var4x) -> {
                this.loadingEvent.postValue("hide");
                // Prefixing with "" turns a null status into "null", so a null result takes the
                // error branch instead of throwing.
                if ("success".equals("" + var2x)) {
                    if (this.adWatched) {
                        var3.onError("success", "over", "over");
                    } else if (AppUtils.isVipUser() || !AppUtils.isFreeUser()) {
                        AudioPlayer.play(var4, var2, (var3xx, var4xx, var5) -> {
                            AudioPlayer.stopPlayer();
                            var3.onError("success", "over", "over");
                        });
                    } else {
                        var3.onError("success", "over", "over");
                    }
                } else {
                    var3.onError("error", "over", "over");
                    ToastUtils.showToast("变声异常，请重试");
                }

            });
        } catch (Exception var6) {
            // The loading state is hidden, the callback notified and the exception logged, so it
            // does not leave this worker thread.
            this.loadingEvent.postValue("hide");
            var3.onError("error", "over", "over");
            ToastUtils.showToast("变声异常，请重试");
            Log.e("FragmentBSQVM", "" + var6.getMessage(), var6);
        }
    }

    public final void saveRecord(String var1, final BaseYYBean var2) {
        // The URL is set on the record before the request, so savedEvent delivers it with the
        // uploaded URL.
        var2.setUrl(var1);
        HashMap<String, Object> var3 = new HashMap<>();
        var3.put("title", var2.getTitle());
        var3.put("img", var2.getImg());
        var3.put("url", var1);
        var3.put("duration", var2.getDuration());
        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.saveUserVoice(var3)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable var1) {
            }

            @Override
            public void onNext(BaseBean<Object> var1) {
                FragmentBSQVM.this.loadingEvent.postValue("hide");
                if (!AppUtils.isEmpty2(var1) && var1.getCode() == 1) {
                    FragmentBSQVM.this.savedEvent.postValue(var2);
                    ToastUtils.showToast("保存成功");
                } else {
                    ToastUtils.showToast("" + var1.getMsg());
                }

            }

            @Override
            public void onError(Throwable var1) {
                FragmentBSQVM.this.loadingEvent.postValue("hide");
                ToastUtils.showToast("" + var1.getMessage());
                Log.d("FragmentBSQVM", "" + var1.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void uploadToCos(String filePath, BaseYYBean record) {
        File var3 = new File(filePath);
        // A missing or empty file is rejected before any network call.
        if (var3.isFile() && var3.length() > 0L) {
            this.showLoading();
            HashMap<String, Object> var4 = new HashMap<>();
            ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getTxCosConfig(var4)).subscribe(new Observer<BaseBean<TXCosBean>>() {
                @Override
                public void onSubscribe(Disposable var1) {
                }

                @Override
                public void onNext(BaseBean<TXCosBean> var1) {
                    // The upload runs on a new thread, and the loading indicator stays up until
                    // saveRecord or the failure branch hides it.
                    if (!AppUtils.isEmpty2(var1) && var1.getCode() == 1 && var1.getData() != null) {
                        (new Thread(() -> this.uploadAndPersist(var1, filePath, record))).start();
                    } else {
                        FragmentBSQVM.this.loadingEvent.postValue("hide");
                        ToastUtils.showToast("" + var1.getMsg());
                    }

                }

                private void uploadAndPersist(BaseBean var1, String var2, BaseYYBean var3) {
                    CosUploader.upload((TXCosBean)var1.getData(), var2, new ErrorCallback() {
                        @Override
                        public void onError(String var1, String var2, String var3x) {
                            if ("success".equals("" + var1)) {
                                // On success, the second callback argument is the uploaded file's
                                // URL.
                                FragmentBSQVM.this.saveRecord(var2, var3);
                            } else {
                                FragmentBSQVM.this.loadingEvent.postValue("hide");
                                ToastUtils.showToast("文件保存失败");
                            }

                        }
                    });
                }

                @Override
                public void onError(Throwable var1) {
                    ToastUtils.showToast("" + var1.getMessage());
                    FragmentBSQVM.this.loadingEvent.postValue("hide");
                    Log.d("FragmentBSQVM", "" + var1.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            ToastUtils.showToast("文件保存失败,请重试");
        }

    }

    public void fetchCanUse(boolean var1) {
        // Other users send no request and keep whatever flag is stored. The true argument sends
        // type "2" and false sends "1".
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
                        // This is the flag read by both click handlers and onPlayClicked. Request
                        // errors are ignored and leave the old value.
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

    public void onPlayClicked(Activity var1, ImageView var2, ErrorCallback var3) {
        // For a locked icon, a stored flag that is non-empty and not "1" blocks playback. An empty
        // flag, not yet fetched, lets playback proceed while a refresh is requested.
        if (!AppUtils.isLockedIcon(this.selectedIcon)) {
            startPlayback(var1, var2, var3);
        } else {
            String var4 = AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE");
            if (!AppUtils.isEmpty2(var4) && !var4.equals("1")) {
                var2.setImageResource(R.mipmap.img_bsq_play);
                this.promptMembership();
            } else {
                this.fetchCanUse(false);
                startPlayback(var1, var2, var3);
            }
        }

    }

    public final void startPlayback(Activity var1, ImageView var2, ErrorCallback var3) {
        ImageLoader.with(var1).asGif().load(Integer.valueOf(R.mipmap.img_playing_gif)).into(var2);
        // Known voices use the converted-file path and show the delayed ad from here. Other voices
        // go through playRecording, which is passed true so it can show the ad itself.
        if (VoiceMapper.isKnownVoice(this.selectedIcon.getName())) {
            this.playConverted(var1, var3);
            if (!this.adShown && !AppUtils.isVipUser()
                    && AppUtils.isFreeUser() && var1 != null) {
                this.adShown = true;
                new Handler().postDelayed(() -> AdHelper.ensureInitThenShowVideo(var1, AppUtils.isCsjEnabled() ? "YOUR_AD_SLOT_ID_1" : "YOUR_AD_SLOT_ID_2", (var1x) -> {
                }), 2000L);
            }
        } else {
            this.playRecording(true, var1, var3);
        }

    }

    public void fetchHsToken() {
        HashMap<String, Object> var1 = new HashMap<>();
        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getVolcToken(var1)).subscribe(new Observer<BaseBean<HSTokenBean>>() {
            @Override
            public void onSubscribe(Disposable var1) {
            }

            @Override
            public void onNext(BaseBean<HSTokenBean> var1) {
                if (!AppUtils.isEmpty2(var1) && var1.getCode() == 1) {
                    // Prefixing with "" stores a null token or key as the text "null" rather than
                    // failing. A successful response with null data would throw here.
                    AppManager.getInstance().getPrefs().putString("APP_HS_TOKEN", "" + var1.getData().getToken());
                    AppManager.getInstance().getPrefs().putString("APP_HS_KEY", "" + var1.getData().getAppkey());
                } else {
                    ToastUtils.showToast("" + var1.getMsg());
                }

            }

            @Override
            public void onError(Throwable var1) {
                ToastUtils.showToast("" + var1.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The signer is released before the base class tears down.
        VoiceRecorder.getInstance().release();
        super.onDestroy();
    }

    public void initView(Context var1, RecyclerView var2, RecyclerView var3, TextView var4, TextView var5) {
        this.context = var1;
        // The primary grid starts with position 0 selected and the secondary with none, matching
        // selectedIcon being set to the first primary item.
        this.primaryAdapter = new BSQGridAdapter(0);
        // Both grids use 4 columns.
        var2.setLayoutManager(new GridLayoutManager(var1, 4));
        var2.setAdapter(this.primaryAdapter);
        this.secondaryAdapter = new BSQGridAdapter(-1);
        var3.setLayoutManager(new GridLayoutManager(var1, 4));
        var3.setAdapter(this.secondaryAdapter);
        this.primaryAdapter.setOnItemClickListener((var1x, var2x, var3x) -> this.onPrimaryItemClick(var1x, var2x, var3x));
        this.secondaryAdapter.setOnItemClickListener((var1x, var2x, var3x) -> this.onSecondaryItemClick(var1x, var2x, var3x));
        HashMap<String, Object> var6 = new HashMap<>();
        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), this.api.getVoiceTypes(var6)).subscribe(new Observer<BaseBean<ArrayList<BSQConfigBean>>>() {
            @Override
            public void onSubscribe(Disposable var1) {
            }

            @Override
            public void onNext(BaseBean<ArrayList<BSQConfigBean>> var1) {
                if (!AppUtils.isEmpty2(var1) && var1.getCode() == 1) {
                    // Only the first two config groups are used: the first fills the primary grid,
                    // the second the secondary. Any further groups are ignored.
                    if (var1.getData().size() > 0) {
                        BSQConfigBean var2 = var1.getData().get(0);
                        var4.setText("" + var2.getTitle());
                        ArrayList var3x = new ArrayList();
                        if (var2.getList() != null && var2.getList().size() > 0) {
                            FragmentBSQVM.this.primaryAdapter.setList(var2.getList());
                            var3x.addAll(var2.getList());
                            FragmentBSQVM.this.selectedIcon = (BSQIconBean)var2.getList().get(0);
                        }

                        if (var1.getData().size() > 1) {
                            BSQConfigBean var4x = var1.getData().get(1);
                            var5.setText("" + var4x.getTitle());
                            if (var4x.getList() != null && var4x.getList().size() > 0) {
                                FragmentBSQVM.this.secondaryAdapter.setList(var4x.getList());
                                var3x.addAll(var4x.getList());
                            }
                        }

                        // Items from both groups are stored together as JSON, and an empty list is
                        // stored if neither group has items.
                        AppManager.getInstance().getPrefs().putString("BSQ_PERSON_JSON", JsonUtils.toJson(var3x));
                    }
                }

            }

            @Override
            public void onError(Throwable var1) {
                Log.d("FragmentBSQVM", "" + var1.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void playOriginal(Activity var1, ImageView var2, ErrorCallback var3) {
        ImageLoader.with(var1).asGif().load(Integer.valueOf(R.mipmap.img_playing_gif)).into(var2);
        if (VoiceMapper.isKnownVoice(this.selectedIcon.getName())) {
            this.playConverted(var1, var3);
        } else {
            // Passing false means this path never triggers the ad. The usage flag is refreshed
            // after playback starts.
            this.playRecording(false, var1, var3);
        }

        this.fetchCanUse(false);
    }

}
