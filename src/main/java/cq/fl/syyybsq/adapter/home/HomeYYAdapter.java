/*
 * Binds voice rows from BaseYYBean with a collect toggle, three share actions, an expandable area
 * and play or stop of the item's URL. Collect state is kept in step in three places: the item's
 * is_collect, the collectStates map keyed by position as text, and the icon. Each tap updates all
 * three, then sends the change to the server through requestCollect. In the "scjYY" list every row
 * shows as collected, and a tap un-collects the row and removes it, shifting playingPosition when
 * a row above it goes. Playback uses a single isPlaying and playingPosition pair shared by all
 * rows.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemHomeYyStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.api.ApiService;
import app.callback.ErrorCallback;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import ads.AudioPlayer;
import ads.ShareHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class HomeYYAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemHomeYyStyleBinding>> implements LoadMoreModule {
    public int playingPosition = -1;
    public boolean isPlaying = false;
    /**
     * List kind. The value "scjYY" switches collect handling to un-collect and remove on tap.
     */
    public String type = "";
    /**
     * Keys are adapter positions as text, such as "3", and values are is_collect as text, "1"
     * meaning collected.
     */
    public HashMap<String, String> collectStates = new HashMap<>();
    /**
     * Built once per adapter from the shared Retrofit instance and used by every requestCollect
     * call.
     */
    public ApiService apiService;

    public HomeYYAdapter(String type) {
        super(R.layout.item_home_yy_style);
        this.type = type;
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemHomeYyStyleBinding> holder, BaseYYBean item) {
        ItemHomeYyStyleBinding binding = holder.getDataBinding();
        // 标题
        binding.mp3TitleText.setText(item.getMp3_title() + "");
        binding.titleText.setText(item.getTitle() + "");
        // 收藏状态
        if (type.equals("scjYY")) {
            binding.collectIcon.setImageResource(2131558689);
        } else {
            int position = getItemPosition(item);
            // A missing or empty map entry falls back to the item's own is_collect. Otherwise the
            // stored entry decides the icon.
            if (AppUtils.isEmpty2(collectStates.get(position + ""))) {
                binding.collectIcon.setImageResource("1".equals(item.getIs_collect() + "") ?
                        2131558689 : 2131558688);
            } else {
                binding.collectIcon.setImageResource("1".equals(collectStates.get(position + "") + "") ?
                        2131558689 : 2131558688);
            }
        }
        // After the icon is chosen, the entry is set back to the item's is_collect, which a tap
        // updates, so a later bind starts from the row's own state.
        collectStates.put(getItemPosition(item) + "", item.getIs_collect() + "");
        binding.collectIcon.setOnClickListener((v) -> onCollectClick(item, binding, v));
        // 展开
        binding.expandToggle.setOnClickListener((view) -> {
            if (binding.expandLayout.getVisibility() == View.VISIBLE) {
                binding.expandLayout.setVisibility(View.GONE);
            } else {
                binding.expandLayout.setVisibility(View.VISIBLE);
            }
        });
        // 分享
        binding.shareButton.setOnClickListener((v) -> this.onShareClick(binding, item, v));
        // 下载
        binding.downloadButton.setOnClickListener((v) -> this.onDownloadClick(binding, item, v));
        // 更多
        binding.moreButton.setOnClickListener((v) -> this.onMoreClick(binding, item, v));
        // 播放
        binding.playButton.setImageResource(2131558696);
        binding.playButton.setOnClickListener((v) -> this.onPlayClick(item, binding, v));
    }

    private void onCollectClick(BaseYYBean item, ItemHomeYyStyleBinding binding, View view) {
        if (type.equals("scjYY")) {
            // The request goes out before the row is removed, with collect type "2". That is the
            // same value the toggle path sends when un-collecting.
            requestCollect(item.getId() + "", item.getPid() + "", "1", "2");
            // 移除此item
            int removedPosition = getItemPosition(item);
            // Removing a row above the playing one moves the playing row up one index, so
            // playingPosition is decremented to keep pointing at it. For example, playing 5 and
            // removing 2 gives 4. Removing the playing row itself or any row below it leaves the
            // value unchanged.
            if (removedPosition >= 0 && removedPosition < playingPosition) {
                playingPosition--;
            }
            remove(item);
        } else {
            int position = getItemPosition(item);
            // The current state is read from the map entry that convert wrote for this position.
            // Only "1" counts as collected; anything else, including a missing entry seen as
            // "null", does not.
            boolean isCollect = "1".equals(collectStates.get(position + "") + "");
            collectStates.put(position + "", isCollect ? "0" : "1");
            item.setIs_collect(isCollect ? "0" : "1");
            binding.collectIcon.setImageResource(isCollect ? 2131558688 : 2131558689);
            // The request sends "1" to collect and "2" to un-collect, the opposite of the state
            // just read.
            requestCollect(item.getId() + "", item.getPid() + "", "1", isCollect ? "2" : "1");
        }
    }

    private void onShareClick(ItemHomeYyStyleBinding binding, BaseYYBean item, View view) {
        // The guides receive the item's URL and its is_unlock value rather than a local file path.
        ShareHelper.showQqGuide(getContext(), binding.guideAnchor, item.getUrl(), item.getIs_unlock());
    }

    private void onDownloadClick(ItemHomeYyStyleBinding binding, BaseYYBean item, View view) {
        ShareHelper.showWechatGuide(getContext(), binding.guideAnchor, item.getUrl(), item.getIs_unlock());
    }

    private void onMoreClick(ItemHomeYyStyleBinding binding, BaseYYBean item, View view) {
        ShareHelper.showGameGuide(getContext(), binding.guideAnchor, item.getUrl(), item.getIs_unlock());
    }

    private void onPlayClick(BaseYYBean item, ItemHomeYyStyleBinding binding, View view) {
        if (AppUtils.isRepeatClick()) return;
        int position = getItemPosition(item);
        // Tapping the playing row stops the player and shows the stopped icon, while
        // playingPosition is kept.
        if (isPlaying && position == playingPosition) {
            isPlaying = false;
            binding.playButton.setImageResource(2131558696);
            AudioPlayer.stopPlayer();
        } else {
            // A stale position past the end of the data becomes -1. For example, 8 with 6 rows
            // becomes -1.
            if (playingPosition >= getData().size()) {
                playingPosition = -1;
            }
            if (playingPosition >= 0 && playingPosition != position) {
                notifyItemChanged(playingPosition);
            }
            playingPosition = position;
            binding.playButton.setImageResource(2131558698);
            isPlaying = true;
            // On the player callback, only isPlaying and this row's icon are reset.
            AudioPlayer.play(getContext(), item.getUrl(), new ErrorCallback() {
                @Override
                public void onError(String mp, String what, String extra) {
                    isPlaying = false;
                    binding.playButton.setImageResource(2131558696);
                }
            });
        }
    }

    /**
     * Posts id, pid, ctype and the collect type to collectVoice through
     * ApiTransformer.applyWithToken. The caller has already changed local state, and this method
     * only reports the outcome as a toast.
     */
    public void requestCollect(String id, String pid, String ctype, String collectType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pid", pid);
        params.put("ctype", ctype);
        params.put("type", collectType);
        ApiTransformer
                .applyWithToken(getContext(), apiService.collectVoice(params))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (AppUtils.isEmpty2(bean)) {
                            ToastUtils.showToast(bean.getMsg() + "");
                            return;
                        }
                        // Success needs code 1 and non-null data. The toast text then follows
                        // collectType: "1" reads as collected, and any other value as
                        // un-collected.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            ToastUtils.showToast(("1".equals(collectType + "")) ? "已收藏" : "已取消收藏");
                        } else {
                            ToastUtils.showToast(bean.getMsg() + "");
                        }
                    }
                });
    }
}
