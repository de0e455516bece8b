/*
 * Binds a list of FileBean rows, each addressed by its folder path and file name, and lets one row
 * at a time play its file through AudioPlayer. selectedPosition and isPlaying together mark the
 * playing row. convert reads them on every bind, while togglePlay writes them and rebinds the row
 * that was playing before; togglePlay is reached from the play button or the remarks text. The
 * share, download and more buttons each pass the same path to a different ShareHelper guide
 * anchored on the row. A tap on the row layout reports the item's adapter position to the
 * listener.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.FileBean;

import cq.fl.syyybsq.databinding.ItemFkDetailStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.callback.IntCallback;
import app.util.AppUtils;

import ads.AudioPlayer;
import ads.ShareHelper;

public class FKYYBDetailAdapter extends BaseQuickAdapter<FileBean, BaseDataBindingHolder<ItemFkDetailStyleBinding>> implements LoadMoreModule {
    /**
     * Adapter position of the row that last started playback, or -1 for none. It can outlive a
     * shrinking list, so togglePlay checks it against the data size before use.
     */
    public int selectedPosition = -1;
    /**
     * True while the row at selectedPosition is playing. A row shows the playing state only when
     * both fields agree.
     */
    public boolean isPlaying = false;
    public String pageType = "";
    public IntCallback listener;

    public FKYYBDetailAdapter(String pageType, IntCallback listener) {
        super(cq.fl.syyybsq.R.layout.item_fk_detail_style);
        this.pageType = pageType;
        this.listener = listener;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemFkDetailStyleBinding> holder, FileBean item) {
        // Every bind sets the play icon and the remarks colour from selectedPosition and isPlaying,
        // so notifyItemChanged on an old row is enough to clear its playing state.
        ItemFkDetailStyleBinding binding = holder.getDataBinding();
        // 备注
        binding.remarksText.setText("" + item.getOther_remarks());
        // 展开
        binding.expandToggle.setOnClickListener((view) -> {
            if (binding.expandLayout.getVisibility() == View.VISIBLE) {
                binding.expandLayout.setVisibility(View.GONE);
            } else {
                binding.expandLayout.setVisibility(View.VISIBLE);
            }
        });
        // 外层布局
        binding.itemLayout.setOnClickListener((v) -> onItemClick(item, v));
        // 分享
        binding.shareButton.setOnClickListener((v) -> this.onShareClick(binding, item, v));
        // 下载
        binding.downloadButton.setOnClickListener((v) -> this.onDownloadClick(binding, item, v));
        // 更多
        binding.moreButton.setOnClickListener((v) -> this.onMoreClick(binding, item, v));
        // The position is looked up from the item, the same way togglePlay stores it, so the two
        // match. For example, with selectedPosition 3 and isPlaying true, only the item at index 3
        // gets the playing icon and colour.
        boolean playing = isPlaying && getItemPosition(item) == selectedPosition;
        // 备注
        binding.remarksText.setTextColor(ContextCompat.getColor(getContext(), playing ? 2131099759 : R.color.white));
        // 播放
        binding.playButton.setImageResource(playing ? 2131558495 : 2131558494);
        binding.playButton.setOnClickListener((v) -> this.onPlayClick(binding, item, v));
        // 描述文本
        binding.remarksText.setOnClickListener((v) -> this.onTitleClick(binding, item, v));
    }

    private void onItemClick(FileBean item, View view) {
        // Taps that AppUtils.isRepeatClick reports as repeats are dropped before the listener sees
        // them.
        if (AppUtils.isRepeatClick()) return;
        if (listener != null) {
            listener.onValue(getItemPosition(item));
        }
    }

    private void onShareClick(ItemFkDetailStyleBinding binding, FileBean item, View view) {
        // The path is the folder path joined to the file name with "/". togglePlay hands the same
        // string to the player.
        ShareHelper.showQqGuide(getContext(), binding.guideAnchor, item.getFile_folder_path() + "/" + item.getFile_name(), "0");
    }

    private void onDownloadClick(ItemFkDetailStyleBinding binding, FileBean item, View view) {
        ShareHelper.showWechatGuide(getContext(), binding.guideAnchor, item.getFile_folder_path() + "/" + item.getFile_name(), "0");
    }

    private void onMoreClick(ItemFkDetailStyleBinding binding, FileBean item, View view) {
        ShareHelper.showGameGuide(getContext(), binding.guideAnchor, item.getFile_folder_path() + "/" + item.getFile_name(), "0");
    }

    /**
     * The play button and the remarks text both lead to togglePlay, so tapping either one starts
     * or stops the same row.
     */
    private void onPlayClick(ItemFkDetailStyleBinding binding, FileBean item, View view) {
        togglePlay(binding.playButton, binding.remarksText, binding.expandLayout, item);
    }

    private void onTitleClick(ItemFkDetailStyleBinding binding, FileBean item, View view) {
        togglePlay(binding.playButton, binding.remarksText, binding.expandLayout, item);
    }

    public final void togglePlay(ImageView ivPlay, TextView tvTitle, ConstraintLayout expandLayout, FileBean item) {
        if (AppUtils.isRepeatClick()) return;
        int position = getItemPosition(item);
        // A tap on the row that is already playing stops it. The icon and text colour go back to
        // idle, the shared player stops, and selectedPosition is kept.
        if (isPlaying && position == selectedPosition) {
            isPlaying = false;
            ivPlay.setImageResource(2131558494);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            AudioPlayer.stopPlayer();
        } else {
            // An index left over from a longer list is reset to -1 so notifyItemChanged is never
            // asked for a row that no longer exists. For example, selectedPosition 5 with 4 rows
            // becomes -1.
            if (selectedPosition >= getData().size()) {
                selectedPosition = -1;
            }
            // The previously playing row is rebound so that convert, now seeing a different
            // selectedPosition, draws it as idle. The tapped row is updated directly through its
            // views instead.
            if (selectedPosition >= 0 && selectedPosition != position) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            ivPlay.setImageResource(2131558495);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), 2131099759));
            isPlaying = true;
            // The callback given to AudioPlayer.play resets only the views captured here and
            // isPlaying. selectedPosition stays, so the next tap on this row takes the start
            // branch because isPlaying is false.
            AudioPlayer.play(getContext(), (item.getFile_folder_path() + "/" + item.getFile_name()), (mp, what, extra) -> resetPlayState(tvTitle, ivPlay, mp, what, extra));
        }
    }

    /**
     * mp, what and extra are ignored. Only the captured title colour, the play icon and isPlaying
     * are reset.
     */
    private void resetPlayState(TextView tvTitle, ImageView ivPlay, String mp, String what, String extra) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        isPlaying = false;
        ivPlay.setImageResource(2131558494);
    }
}
