/*
 * Lists the user's voice items with title, duration, cover, an expandable detail area, three
 * share-guide buttons and a play or stop button. Collect taps are not handled here: the item id
 * and position are sent to the ErrorCallback given at construction. Playback chooses its engine by
 * URL. Paths ending in ".pcm" go to VoiceRecorder.processFile as local files; all others go to
 * AudioPlayer. selectedPosition and isPlaying record the active row, and each engine's callback
 * returns that row's icon to play.
 */
package cq.fl.syyybsq.adapter.mine;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemMineBsStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.callback.ErrorCallback;
import app.util.AppUtils;
import app.util.ImageLoader;

import ads.AudioPlayer;
import ads.ShareHelper;

import app.voice.changer.audio.VoiceRecorder;

import java.io.File;

public class MineBSAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemMineBsStyleBinding>> implements LoadMoreModule {

    /**
     * True from a start until a stop tap or an engine callback.
     */
    public boolean isPlaying = false;
    /**
     * Adapter position of the row last started, or -1. It is not reset by the engine callbacks.
     */
    public int selectedPosition = -1;
    /**
     * Can be null; onCollectClick checks for null before using it.
     */
    public ErrorCallback listener = null;

    public MineBSAdapter(ErrorCallback lt) {
        super(R.layout.item_mine_bs_style);
        this.listener = lt;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemMineBsStyleBinding> holder, BaseYYBean dataBean) {
        ItemMineBsStyleBinding binding = holder.getDataBinding();
        binding.titleText.setText("" + dataBean.getTitle());
        // The duration is followed by an apostrophe; for example, 12 shows as "12'".
        binding.durationText.setText(dataBean.getDuration() + "'");
        ImageLoader.loadRoundedImage(getContext(), dataBean.getImg(), binding.coverImage);
        binding.expandArea.setOnClickListener(v -> {
            if (binding.detailLayout.getVisibility() == View.VISIBLE) {
                binding.detailLayout.setVisibility(View.GONE);
            } else {
                binding.detailLayout.setVisibility(View.VISIBLE);
            }
        });
        
        binding.collectButton.setOnClickListener(v -> {
            onCollectClick(dataBean, v);
        });
        
        // 执行链接引导跳转
        binding.actionOneButton.setOnClickListener(v -> {
            onUrlActionOne(binding, dataBean, v);
        });
        // 执行链接引导跳转
        binding.actionTwoButton.setOnClickListener(v -> {
            onUrlActionTwo(binding, dataBean, v);
        });
        // 执行链接引导跳转
        binding.actionThreeButton.setOnClickListener(v -> {
            onUrlActionThree(binding, dataBean, v);
        });
        // Each bind shows the play icon, so notifyItemChanged on the old row makes it look idle.
        binding.playIcon.setImageResource(R.drawable.ic_bs_play_icon);
        binding.playButton.setOnClickListener(v -> {
            togglePlayback(dataBean, binding, v);
        });
        
    }

    // 将条目 id 与位置回调给监听者
    private void onCollectClick(BaseYYBean dataBean, View view) {
        // Arguments are the item id, its adapter position, and an empty string.
        if (listener != null)
            listener.onError("" + dataBean.getId(), "" + getItemPosition(dataBean), "");
    }
    // 执行链接引导跳转（第一个按钮）
    private void onUrlActionOne(ItemMineBsStyleBinding binding, BaseYYBean dataBean, View v) {
        // The unlock flag passed to all three guides is always "0" in this adapter.
        ShareHelper.showQqGuide(getContext(), binding.guideAnchor, dataBean.getUrl(), "0");
    }
    // 执行链接引导跳转（第二个按钮）
    private void onUrlActionTwo(ItemMineBsStyleBinding binding, BaseYYBean dataBean, View v) {
        ShareHelper.showWechatGuide(getContext(), binding.guideAnchor, dataBean.getUrl(), "0");
    }
    // 执行链接引导跳转（第三个按钮）
    private void onUrlActionThree(ItemMineBsStyleBinding binding, BaseYYBean dataBean, View v) {
        ShareHelper.showGameGuide(getContext(), binding.guideAnchor, dataBean.getUrl(), "0");
    }

    // 播放/停止事件切换
    private void togglePlayback(BaseYYBean dataBean, ItemMineBsStyleBinding binding, View v) {
        // An empty URL or a repeat tap does nothing.
        if (AppUtils.isRepeatClick() || AppUtils.isEmpty2(dataBean.getUrl())) return;

        int currentIndex = getItemPosition(dataBean);
        // 如果正在播放并且点击的就是当前播放的 => 停止播放
        if (this.isPlaying && currentIndex == selectedPosition) {
            this.isPlaying = false;
            binding.playIcon.setImageResource(R.drawable.ic_bs_play_icon);
            
            // On stop, the engine is chosen by this item's URL extension, just as it was when
            // starting.
            if (dataBean.getUrl().endsWith(".pcm")) {
                VoiceRecorder.getInstance().pause();
            } else {
                AudioPlayer.stopPlayer();
            }

        } else {
            
            if (this.isPlaying) {
                // 如果已经有别的在播放，先停掉
                VoiceRecorder.getInstance().pause();
                // Both engines are stopped because the other row's URL type is not checked here.
                AudioPlayer.stopPlayer();
            }

            binding.playIcon.setImageResource(R.drawable.ic_pause_icon);

            // 防止越界
            if (selectedPosition >= getData().size()) selectedPosition = -1;
            // The previously selected row is rebound so its icon returns to play.
            if (selectedPosition >= 0 && selectedPosition != currentIndex) {
                notifyItemChanged(selectedPosition);
            }

            selectedPosition = currentIndex;
            this.isPlaying = true;

            // ".pcm" files go to the voice engine; everything else goes to AudioPlayer.
            if (dataBean.getUrl().endsWith(".pcm")) {
                // The URL is used as a local file path, and the second argument is an empty
                // string. On callback, isPlaying is cleared and this row's icon reset, but
                // selectedPosition is kept.
                VoiceRecorder.getInstance().processFile(new File(dataBean.getUrl()), "", new ErrorCallback() {
                    @Override
                    public void onError(String s, String s1, String s2) {
                        isPlaying = false;
                        binding.playIcon.setImageResource(R.drawable.ic_bs_play_icon);
                        VoiceRecorder.getInstance().pause();
                    }
                });
            } else {
                // Same reset as the ".pcm" branch, except that it stops AudioPlayer instead.
                AudioPlayer.play(getContext(), dataBean.getUrl(), new ErrorCallback() {
                    @Override
                    public void onError(String s, String s1, String s2) {
                        isPlaying = false;
                        binding.playIcon.setImageResource(R.drawable.ic_bs_play_icon);
                        AudioPlayer.stopPlayer();
                    }
                });
            }
        }
    }
}
