/*
 * Shows voice items with a title, an expandable detail area, a favorite icon, three share-guide
 * buttons and a play or stop control. Favorite state is held per adapter position in collectStates
 * as "1" (collected) or "2" (not collected). Each entry starts from the bean, is flipped locally
 * on tap, and is sent to the server through setCollect, which calls revertCollect on failure.
 * Playback is tracked with selectedPosition and isPlaying. togglePlay starts or stops AudioPlayer
 * for a row and refreshes the row played before, and the player's callback returns the row to
 * idle.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemYybDetailStyleBinding;

import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import ads.AudioPlayer;
import ads.ShareHelper;

import com.chad.library.adapter.base.module.LoadMoreModule;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * <p>语音详情适配器</p>
 */
public class YYBDetailAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemYybDetailStyleBinding>> implements LoadMoreModule {
    /**
     * Adapter position of the row last started, or -1 for none. A tap on this same position while
     * isPlaying is true means stop.
     */
    public int selectedPosition = -1;
    /**
     * Set true when togglePlay starts a row. Cleared by a stop tap or by the player's callback
     * through resetPlayingState.
     */
    public boolean isPlaying = false;
    /**
     * Sent as "pid" in every favorite request made by setCollect.
     */
    public String pid = "";
    public ApiService api;
    /**
     * Keys are adapter positions written as decimal strings, so a stored state belongs to
     * whichever item currently sits at that position.
     */
    public HashMap<String, String> collectStates = new HashMap<>();

    public YYBDetailAdapter(String pid) {
        super(R.layout.item_yyb_detail_style);
        this.pid = pid;
        this.api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    // 收藏
    private void toggleCollect(BaseYYBean itemData, ItemYybDetailStyleBinding binding, View v) {
        // Returns early when AppUtils.isRepeatClick reports a repeat, so neither the state nor the
        // icon changes.
        if (AppUtils.isRepeatClick()) return;
        String colOne = collectStates.get("" + getItemPosition(itemData));
        // Prefixing "" turns a missing entry into the string "null". Any state other than "1",
        // including no entry, therefore takes the collect branch.
        if (("" + colOne).equals("1")) {
            // The state and icon change at once, before the request returns. A failed or
            // non-success reply reverts them.
            collectStates.put("" + getItemPosition(itemData), "2");
            binding.collectIcon.setImageResource(R.mipmap.img_yyb_detail_like);
            setCollect(itemData.getId() + "", "2");
        } else {
            // Collect branch: for example, state "2" or no entry becomes "1", the filled icon is
            // shown, and the request is sent with type "1".
            collectStates.put("" + getItemPosition(itemData), "1");
            binding.collectIcon.setImageResource(R.mipmap.img_yyb_detail_like_s);
            setCollect(itemData.getId() + "", "1");
        }
    }
    // 执行链接引导跳转
    private void onUrlActionOne(ItemYybDetailStyleBinding binding, BaseYYBean itemData, View v) {
        // Unlike MineBSAdapter, these guides receive the bean's own is_unlock value.
        ShareHelper.showQqGuide(getContext(), binding.guideAnchor, itemData.getUrl(), itemData.getIs_unlock());
    }
    // 执行链接引导跳转
    private void onUrlActionTwo(ItemYybDetailStyleBinding binding, BaseYYBean itemData, View v) {
        ShareHelper.showWechatGuide(getContext(), binding.guideAnchor, itemData.getUrl(), itemData.getIs_unlock());
    }
    // 执行链接引导跳转
    private void onUrlActionThree(ItemYybDetailStyleBinding binding, BaseYYBean itemData, View v) {
        ShareHelper.showGameGuide(getContext(), binding.guideAnchor, itemData.getUrl(), itemData.getIs_unlock());
    }
    // 按钮点击事件
    private void onPlayButtonClick(ItemYybDetailStyleBinding binding, BaseYYBean data, View v) {
        // The play icon and the title both go through togglePlay, so either one stops or starts
        // the same row.
        togglePlay(binding.playIcon, binding.titleText, binding.detailLayout, data);
    }
    // 点击标题事件
    private void onTitleClick(ItemYybDetailStyleBinding binding, BaseYYBean data, View v) {
        togglePlay(binding.playIcon, binding.titleText, binding.detailLayout, data);
    }

    @Override
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void convert(BaseDataBindingHolder<ItemYybDetailStyleBinding> holder, BaseYYBean d) {
        ItemYybDetailStyleBinding binding = holder.getDataBinding();
        binding.titleText.setText("" + d.getTitle());
        binding.expandArea.setOnClickListener(v -> {
            // This only toggles visibility. togglePlay separately forces the detail area visible.
            if (binding.detailLayout.getVisibility() == View.VISIBLE) binding.detailLayout.setVisibility(View.GONE);
            else binding.detailLayout.setVisibility(View.VISIBLE);
        });
        // The bean's is_collect value seeds the local toggle state for this position only when
        // no local state exists yet.
        if (!collectStates.containsKey("" + getItemPosition(d))) collectStates.put("" + getItemPosition(d), d.getIs_collect());
        // Only "1" shows the filled icon; any other value shows the empty one.
        binding.collectIcon.setImageResource(("1").equals(collectStates.get("" + getItemPosition(d))) ? R.mipmap.img_yyb_detail_like_s : R.mipmap.img_yyb_detail_like);
        binding.collectIcon.setOnClickListener(v -> toggleCollect(d, binding, v));//是否收藏
        binding.actionOneButton.setOnClickListener(v -> onUrlActionOne(binding, d, v));
        binding.actionTwoButton.setOnClickListener(v -> onUrlActionTwo(binding, d, v));
        binding.actionThreeButton.setOnClickListener(v -> onUrlActionThree(binding, d, v));
        // Every bind resets the title to white and the icon to play. This is how notifyItemChanged
        // on a previously selected row puts it back to idle.
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.bytedance.sdk.openadsdk.R.color.white));
        binding.playIcon.setImageResource(R.mipmap.img_yyb_detail_play);
        binding.playIcon.setOnClickListener(v -> {
            onPlayButtonClick(binding, d, v);
        });
        binding.titleText.setOnClickListener(v -> {
            onTitleClick(binding, d, v);
        });
    }

    // 收藏接口
    public void setCollect(String id, String type) {
        // Request body: item id, adapter pid, ctype fixed at "1", and type "1" to collect or "2"
        // to remove.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("id", id);
        data.put("pid", pid);
        data.put("ctype", "1");
        data.put("type", type);
        ApiTransformer.applyWithToken(getContext(), api.collectVoice(data)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<Object> o) {
                // Success needs a non-empty reply with code 1 and non-null data. Anything else
                // reverts the local state and shows the server's message.
                if (!AppUtils.isEmpty2(o) && o.getCode() == 1 && null != o.getData()) {
                    ToastUtils.showToast("" + ("1".equals(type + "") ? "已收藏" : "已取消收藏"));
                } else {
                    revertCollect(id, type);
                    ToastUtils.showToast("" + o.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors also revert the state before the error message is
                // shown.
                revertCollect(id, type);
                ToastUtils.showToast("" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 收藏失败时恢复状态
    private void revertCollect(String id, String type) {
        // Finds the first item in the current data whose id matches. If none matches, nothing is
        // reverted.
        for (BaseYYBean item : getData()) {
            if (id.equals(item.getId() + "")) {
                // Stores the opposite of the requested type; for example, a failed type "1"
                // request stores "2". notifyItemChanged then rebinds the row so convert redraws
                // the icon.
                collectStates.put("" + getItemPosition(item), "1".equals(type) ? "2" : "1");
                notifyItemChanged(getItemPosition(item));
                break;
            }
        }
    }

    // 切换播放状态
    public final void togglePlay(ImageView playIcon, TextView titleTxt, ConstraintLayout detailLayout, BaseYYBean item) {
        // Repeat taps are dropped here as well.
        if (AppUtils.isRepeatClick()) return;
        // Both starting and stopping open the detail area.
        detailLayout.setVisibility(View.VISIBLE);
        int currentPosition = getItemPosition(item);
        // The stop branch needs both the same position and isPlaying. Once the player's callback
        // has cleared isPlaying, tapping that row again starts it.
        if (isPlaying && currentPosition == selectedPosition) {
            // 停止当前播放
            isPlaying = false;
            playIcon.setImageResource(R.mipmap.img_yyb_detail_play);
            titleTxt.setTextColor(ContextCompat.getColor(getContext(), com.bytedance.sdk.openadsdk.R.color.white));
            AudioPlayer.stopPlayer();
        } else {
            // 防止 selectedPosition 越界导致 notifyItemChanged 异常
            if (selectedPosition >= getData().size()) selectedPosition = -1;
            // For example, if selectedPosition is 2 and row 5 is tapped, row 2 is rebound to its
            // idle look and selectedPosition becomes 5.
            if (selectedPosition >= 0 && selectedPosition != currentPosition) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = currentPosition;
            playIcon.setImageResource(R.mipmap.img_yyb_detail_stop);
            titleTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_sys));
            isPlaying = true;
            // The callback's three strings are not used. resetPlayingState acts on the views
            // captured at tap time.
            AudioPlayer.play(getContext(), item.getUrl(), (s, ss, sss)->{
                resetPlayingState(titleTxt, playIcon, s, ss, sss);
            });
        }
    }

    /**
     * 重置播放状态
     */
    private void resetPlayingState(TextView titleTxt, ImageView playIcon, String tag, String action, String content) {
        titleTxt.setTextColor(ContextCompat.getColor(getContext(), com.bytedance.sdk.openadsdk.R.color.white));
        // selectedPosition is left unchanged. Because isPlaying is now false, the next tap on any
        // row takes the start branch.
        this.isPlaying = false;
        playIcon.setImageResource(R.mipmap.img_yyb_detail_play);
    }
}
