/*
 * Shows voice avatars from GridItemBean, each with a trial label that plays a bundled clip for its
 * title. A border colour marks the avatar whose title equals selectedTitle. Playback uses a
 * single-row scheme: isPlaying and playingPosition are shared by every row's label handler. When
 * another row starts, the previously playing row is rebound, and the player callback restores the
 * label and reports true to the owner. setSelectedTitle moves the highlight by rebinding all rows.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.GridItemBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemHomeVoiceFkStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.callback.BooleanCallback;
import app.callback.ErrorCallback;
import app.util.AppUtils;

import ads.AudioPlayer;

public class HomeVoiceFKAdapter extends BaseQuickAdapter<GridItemBean, BaseDataBindingHolder<ItemHomeVoiceFkStyleBinding>> implements LoadMoreModule {
    public String selectedTitle = "";
    public boolean isPlaying = false;
    public int playingPosition = -1;
    public BooleanCallback callback;

    public HomeVoiceFKAdapter(String selectedTitle, BooleanCallback callback) {
        super(R.layout.item_home_voice_fk_style);
        this.selectedTitle = selectedTitle;
        this.callback = callback;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemHomeVoiceFkStyleBinding> holder, GridItemBean item) {
        ItemHomeVoiceFkStyleBinding binding = holder.getDataBinding();
        binding.subtitleText.setText("" + item.getTitle());// 副标题
        binding.avatarImage.setImageResource(item.getImgId());// 头像
        // The border is chosen on each bind, so a new selectedTitle takes effect only after a
        // rebind, which setSelectedTitle triggers.
        binding.avatarImage.setBorderColor(ContextCompat.getColor(getContext(),
                selectedTitle.equals(item.getTitle() + "") ? 2131099765 : 2131100054));
        // The label is reset to the idle text on every bind. This is how notifyItemChanged returns
        // the old playing row to idle.
        binding.titleText.setText("试听");
        binding.titleText.setOnClickListener((v) -> {
            if (AppUtils.isRepeatClick()) return;
            int position = getItemPosition(item);
            // Tapping the playing row stops the player and restores its label. playingPosition is
            // left unchanged.
            if (isPlaying && position == playingPosition) {
                isPlaying = false;
                binding.titleText.setText("试听");
                AudioPlayer.stopPlayer();
            } else {
                // A position beyond the current data size is reset to -1 so the old row is not
                // refreshed. For example, 7 with 5 rows becomes -1.
                if (playingPosition >= getData().size()) {
                    playingPosition = -1;
                }
                if (playingPosition >= 0 && playingPosition != position) {
                    notifyItemChanged(playingPosition);
                }
                playingPosition = position;
                binding.titleText.setText("试听中");
                isPlaying = true;
                // The clip URI is this package's android.resource URI plus a raw resource id
                // picked by title. An unmatched title keeps just the package URI.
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
                // The callback clears isPlaying, reports true to the owner and restores this row's
                // label. playingPosition is kept.
                AudioPlayer.play(getContext(), url, new ErrorCallback() {
                    @Override
                    public void onError(String mp, String what, String extra) {
                        isPlaying = false;
                        HomeVoiceFKAdapter.this.callback.onValue(true);
                        binding.titleText.setText("试听");
                    }
                });
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedTitle(String selectedTitle) {
        // Appending "" turns a null argument into the text "null" instead of storing null, so the
        // equals call in convert always has a receiver.
        this.selectedTitle = selectedTitle + "";
        notifyDataSetChanged();
    }
}
