/*
 * Lists voice items. Tapping a title plays it, after an optional countdown, and tapping the send
 * label reports the item. Every event goes to the ErrorCallback: "play" with a countdown text on
 * each tick and an empty text when playback begins, and "send" with the URL and unlock flag.
 * selectedPosition marks the row waiting or playing and colors its title. isPlaying becomes true
 * only when AudioPlayer.play is called, and the playback callback clears both. The unqualified R
 * here is the SDK's R class, so white comes from it, while the layout and text_color_two use the
 * app's R.
 */
package cq.fl.syyybsq.adapter.mine;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.databinding.ItemXfcScjYyStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;

import ads.AudioPlayer;

public class XFCYYAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemXfcScjYyStyleBinding>> implements LoadMoreModule {

    /**
     * The value "我的语音" makes rows show mp3_title; any other value shows title.
     */
    public String listType = "";
    /**
     * At most one countdown is kept; each new start cancels the pending one.
     */
    public CountDownTimer delayTimer = null;
    /**
     * Used without a null check by the timer, by the zero-delay path and by onSendClick.
     */
    public ErrorCallback listener = null;
    public int selectedPosition = -1;
    public boolean isPlaying = false;

    public XFCYYAdapter(String lt1, ErrorCallback listener) {
        super(cq.fl.syyybsq.R.layout.item_xfc_scj_yy_style);
        this.listType = lt1;
        this.listener = listener;
    }

    // 重置标题颜色
    private void resetTextColor(ItemXfcScjYyStyleBinding binding) {
        binding.secondTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    // 播放完成后重置状态
    private void onPlayFinished(ItemXfcScjYyStyleBinding binding, String tag, String action, String content) {
        this.isPlaying = false;
        AudioPlayer.stopPlayer();
        // The color reset is posted to the view's message queue instead of being applied inside
        // the player callback.
        binding.secondTextView.post(() -> resetTextColor(binding));
        this.selectedPosition = -1;
    }

    // 点击事件
    private void onPlayClick(BaseYYBean d, ItemXfcScjYyStyleBinding binding, View v) {
        if (AppUtils.isRepeatClick()) return;
        // During a countdown isPlaying is still false. Tapping the same row again therefore takes
        // the start branch and restarts the countdown.
        if (selectedPosition == getItemPosition(d) && isPlaying) {
            //正在播放的时候又点击时
            AudioPlayer.stopPlayer();
            binding.secondTextView.post(() -> resetTextColor(binding));
            this.selectedPosition = -1;
            this.isPlaying = false;
        } else {
            // Stops the current playback only when a different row with a non-empty URL is tapped.
            if (selectedPosition != -1 && this.isPlaying && !AppUtils.isEmpty2(d.getUrl())) {//正在播放其他数据
                if (selectedPosition != getItemPosition(d)) {
                    this.isPlaying = false;
                    AudioPlayer.stopPlayer();
                }
            }
            // An item with an empty URL changes nothing and triggers no refresh.
            if (!AppUtils.isEmpty2(d.getUrl())) {
                //开始播放
                this.selectedPosition = getItemPosition(d);
                AppManager.getInstance().getPrefs().putString("APP_SHARE_KEY", "");
                // The delay defaults to 1 second when the preference is unset. A value of 0 or
                // less plays at once.
                int secondsToWait = AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1);
                if (secondsToWait > 0) {
                    try {
                        if (!AppUtils.isEmpty2(delayTimer)) delayTimer.cancel();
                        // For example, a wait of 3 gives a 3000 ms timer with 1000 ms ticks.
                        // millisUntilFinished/1000+1 then reports roughly 3, 2 and 1 seconds.
                        delayTimer = new CountDownTimer(secondsToWait * 1000L, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {// 每秒更新剩余时间等待时间
                                listener.onError("play", ((millisUntilFinished / 1000) + 1) + "秒后播放", "");
                            }

                            @Override
                            public void onFinish() {
                                listener.onError("play", "", "");
                                XFCYYAdapter.this.isPlaying = true;
                                // Inside the timer, onPlayFinished resolves to the anonymous
                                // class's own method, which performs the same reset through
                                // XFCYYAdapter.this.
                                AudioPlayer.play(XFCYYAdapter.this.getContext(), d.getUrl(), (tag, action, content) -> onPlayFinished(binding, tag, action, content));
                            }
                            
                            // 重置按钮颜色
                            private void resetTextColor(ItemXfcScjYyStyleBinding binding) {
                                binding.secondTextView.setTextColor(ContextCompat.getColor(XFCYYAdapter.this.getContext(), R.color.white));
                            }
                            
                            /**
                             * 播放完成后重置UI状态
                             * @param binding UI绑定对象
                             * @param tag 标识
                             * @param action 动作
                             * @param content 内容
                             */
                            private void onPlayFinished(ItemXfcScjYyStyleBinding binding, String tag, String action, String content) {
                                XFCYYAdapter.this.isPlaying = false;
                                AudioPlayer.stopPlayer();
                                binding.secondTextView.post(() -> resetTextColor(binding));
                                XFCYYAdapter.this.selectedPosition = -1;
                            }
                        };
                        delayTimer.start();
                    } catch (Exception e) {
                    }
                } else {
                    listener.onError("play", "", "");
                    this.isPlaying = true;
                    AudioPlayer.play(getContext(), d.getUrl(), (tag, action, content) -> onPlayFinished(binding, tag, action, content));
                }
                // A full refresh lets every row recolor from the new selectedPosition. It runs
                // right away, before any countdown ends.
                notifyDataSetChanged();
            }
        }

    }

    // 点击发送事件
    private void onSendClick(BaseYYBean d, View v) {
        // Sends the URL and the unlock flag as strings, so a null value arrives as "null".
        listener.onError("send", "" + d.getUrl(), "" + d.getIs_unlock());
    }

    @Override
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void convert(BaseDataBindingHolder<ItemXfcScjYyStyleBinding> holder, BaseYYBean d) {
        ItemXfcScjYyStyleBinding binding = holder.getDataBinding();
        if (listType.equals("我的语音")){
            binding.secondTextView.setText("" + d.getMp3_title());
        }else {
            binding.secondTextView.setText("" + d.getTitle());
        }
        // The selected row uses the app's text_color_two; all other rows use the SDK's white.
        binding.secondTextView.setTextColor(ContextCompat.getColor(getContext(), this.selectedPosition == getItemPosition(d) ? cq.fl.syyybsq.R.color.text_color_two : R.color.white));
        binding.secondTextView.setOnClickListener(v -> onPlayClick(d, binding, v));
        binding.firstTextView.setOnClickListener(v -> onSendClick(d, v));
    }
}
