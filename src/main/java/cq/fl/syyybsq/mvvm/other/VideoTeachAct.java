/*
 * Plays a teaching video picked by one of three tabs, reading each tab's video URL from the stored
 * system config. initView loads that config and then selects the "qq" tab. Each tab switch
 * highlights its label and underline, stores the URL, resets sound to on and asks the view model
 * to play it in the binding's video view. The sound button flips a local flag and pushes it to the
 * view model's volume setting. The lifecycle methods stop playback on stop, replay the stored URL
 * on restart and release the player on destroy.
 */
package cq.fl.syyybsq.mvvm.other;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivityVideoTeachBinding;

import app.base.AppManager;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.StatusBarUtils;

@Route(path = "/app/ROUTER_ACT_VIDEO_TEACH")
public class VideoTeachAct extends BaseNewMVVMActivity<ActivityVideoTeachBinding, OpenVipActVM> {

    /**
     * System config from preferences; every branch of selectTab reads a video URL from it, so it
     * must be loaded before any tab is selected.
     */
    public AppConfigBean appConfig;
    /**
     * URL of the selected tab's video, kept so onRestart can start the same video again.
     */
    public String videoUrl = "";
    /**
     * Sound flag; toggleSound copies it into the view model, and every tab switch sets it back to
     * true.
     */
    public boolean isVoice = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_teach;
    }

    @Override
    public void initData() {
        binding.layoutQq.setOnClickListener(v -> selectQqTab(v));
        binding.layoutYx.setOnClickListener(v -> selectYxTab(v));
        binding.layoutXfc.setOnClickListener(v -> selectXfcTab(v));
        binding.ivVoice.setOnClickListener(v -> toggleSound(v));
    }

    @Override
    public void initView() {
        // Loaded before selectTab("qq") below, which would otherwise read from a null config.
        appConfig = AppManager.getInstance().getPrefs().getSysConfig();

        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, !true).apply();
        // Sets the title bar's top margin to the status bar height.
        AppUtils.setViewMargins(binding.titleBar, 0, StatusBarUtils.getStatusBarHeight(getHostContext()), 0, 0);

        // Opens on the "qq" tab, which also starts that tab's video.
        selectTab("qq");
    }

    /**
     * Any type other than "qq" or "yx" falls into the default branch, so selectTab("abc") shows
     * the "xfc" video.
     */
    public final void selectTab(String type) {
        switch (type) {
            case "qq":
                binding.tvQq.setTextColor(ContextCompat.getColor(getHostContext(), R.color.white));
                binding.tvYx.setTextColor(ContextCompat.getColor(getHostContext(), R.color.textBlack));
                binding.tvXfc.setTextColor(ContextCompat.getColor(getHostContext(), R.color.textBlack));
                binding.lineQq.setVisibility(View.VISIBLE);
                binding.lineYx.setVisibility(View.GONE);
                binding.lineXfc.setVisibility(View.GONE);
                videoUrl = appConfig.getVideo_qq();
                break;
            case "yx":
                binding.tvQq.setTextColor(ContextCompat.getColor(getHostContext(), R.color.textBlack));
                binding.tvYx.setTextColor(ContextCompat.getColor(getHostContext(), R.color.white));
                binding.tvXfc.setTextColor(ContextCompat.getColor(getHostContext(), R.color.textBlack));
                binding.lineQq.setVisibility(View.GONE);
                binding.lineYx.setVisibility(View.VISIBLE);
                binding.lineXfc.setVisibility(View.GONE);
                videoUrl = appConfig.getVideo_yx();
                break;
            default:
                binding.tvQq.setTextColor(ContextCompat.getColor(getHostContext(), R.color.textBlack));
                binding.tvYx.setTextColor(ContextCompat.getColor(getHostContext(), R.color.textBlack));
                binding.tvXfc.setTextColor(ContextCompat.getColor(getHostContext(), R.color.white));
                binding.lineQq.setVisibility(View.GONE);
                binding.lineYx.setVisibility(View.GONE);
                binding.lineXfc.setVisibility(View.VISIBLE);
                videoUrl = appConfig.getVideo_xfc();
                break;
        }
        // A new video always starts with sound on; the flag, the view model's playback call and
        // the icon are reset together so they agree.
        isVoice = true;
        viewModel.togglePlayback(true);
        binding.ivVoice.setImageResource(R.mipmap.icon_voice);
        viewModel.playVideo(binding.videoView, this, videoUrl);
    }

    private void selectQqTab(View view) {
        selectTab("qq");
    }

    private void selectYxTab(View view) {
        selectTab("yx");
    }

    private void selectXfcTab(View view) {
        selectTab("xfc");
    }

    /**
     * 开启或关闭声音
     */
    private void toggleSound(View view) {
        // The new state is written to viewModel.volumeOn before updateVolume is called, and the
        // icon is then chosen from the same flag.
        isVoice = !isVoice;
        viewModel.volumeOn = isVoice;
        viewModel.updateVolume();
        binding.ivVoice.setImageResource(isVoice ? R.mipmap.icon_voice : R.mipmap.icon_muting);
    }

    @Override
    public void onStop() {
        // Playback is stopped only when the view model holds a video view.
        if (viewModel.videoView != null) {
            viewModel.videoView.stopPlayback();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (viewModel.videoView != null) {
            // The player is released before playback is stopped, and both happen only when a video
            // view is held.
            viewModel.releasePlayer();
            viewModel.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT >= 21) {
            viewModel.videoView.stopNestedScroll();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        // onStop stopped the video, so returning to the screen replays the stored URL of the
        // current tab.
        viewModel.playVideo(binding.videoView, this, videoUrl);
        super.onRestart();
    }
}
