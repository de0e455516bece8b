/*
 * Binds voice-sample tiles from GridItemBean and lets one tile at a time play a bundled audio clip
 * chosen by the tile's title. isPlaying and playingPosition are shared by every row's click
 * handler. Starting a tile rebinds the previously playing row and records the new position. When
 * the player callback fires, the tile's label returns to idle and the owner's BooleanCallback
 * receives true. Tapping the tile layout navigates through ARouter to a voice route, passing the
 * title as idName.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.GridItemBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemHomeFkStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.callback.BooleanCallback;
import app.util.AppUtils;

import ads.AudioPlayer;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeFKAdapter extends BaseQuickAdapter<GridItemBean, BaseDataBindingHolder<ItemHomeFkStyleBinding>> implements LoadMoreModule {
    public boolean isPlaying = false;
    public int playingPosition = -1;
    public BooleanCallback callback;

    public HomeFKAdapter(BooleanCallback callback) {
        super(R.layout.item_home_fk_style);
        this.callback = callback;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemHomeFkStyleBinding> holder, GridItemBean item) {
        ItemHomeFkStyleBinding binding = holder.getDataBinding();
        binding.titleText.setText(item.getTitle() + "");
        binding.tagText.setText(item.getTag() + "");
        binding.coverImage.setImageResource(item.getImgId());
        // 试听按钮文本
        binding.trialButton.setText("试听");
        // 勋章
        switch (item.getTitle() + "") {
            case "小贾":
                binding.badgeImage.setImageResource(2131558508);
                break;
            case "五五":
            case "小海绵":
            case "懒洋洋":
            default:
                binding.badgeImage.setImageResource(2131558505);
                break;
        }
        // 试听按钮 - 点击
        binding.trialButton.setOnClickListener((v) -> {
            if (AppUtils.isRepeatClick()) return;
            int position = getItemPosition(item);
            // A second tap on the playing tile stops the player and restores the idle label.
            // playingPosition is kept, and isPlaying alone marks that nothing plays.
            if (isPlaying && position == playingPosition) {
                isPlaying = false;
                binding.trialButton.setText("试听");
                AudioPlayer.stopPlayer();
            } else {
                // A stored position past the end of the current data is discarded before it is
                // used for notifyItemChanged. For example, 6 with a list of 4 becomes -1.
                if (playingPosition >= getData().size()) {
                    playingPosition = -1;
                }
                if (playingPosition >= 0 && playingPosition != position) {
                    notifyItemChanged(playingPosition);
                }
                playingPosition = position;
                binding.trialButton.setText("试听中");
                isPlaying = true;
                // Clips are addressed as android.resource URIs of this package followed by a raw
                // resource id. A title outside the four cases leaves url as the bare package URI.
                String packageName = "android.resource://" + getContext().getPackageName();
                String url = packageName;
                switch (item.getTitle() + "") {
                    case "小贾":
                        url = packageName + "/2131689475";
                        break;
                    case "五五":
                        url = packageName + "/2131689473";
                        break;
                    case "懒洋洋":
                        url = packageName + "/2131689472";
                        break;
                    case "小海绵":
                        url = packageName + "/2131689474";
                        break;
                }
                // On the player callback, the owner is first told true through callback, then
                // isPlaying is cleared and this row's label is reset.
                AudioPlayer.play(getContext(), url, (mp, what, extra) -> {
                    HomeFKAdapter.this.callback.onValue(true);
                    isPlaying = false;
                    binding.trialButton.setText("试听");
                });
            }
        });
        // item - 跳转语音二创
        binding.itemLayout.setOnClickListener((v) -> {
            ARouter.getInstance().build("/app/ROUTER_ACT_VOICE_FK").withString("idName", item.getTitle() + "").navigation();
        });
    }
}
