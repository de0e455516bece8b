/*
 * Two positions drive the tiles: currentPosition colours the chosen title, and playingPosition
 * replaces one title with the playing label, with -1 meaning nothing plays. setItemPlaying moves
 * the selection and the playing mark together, while setCurrentPosition moves only the selection
 * and leaves any playing tile as it was. Both end with a full rebind.
 */
package cq.fl.syyybsq.adapter.bsq;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmebex.libcore.bean.GridItemBean;

import cq.fl.syyybsq.R;

/**
 * 开通会员页的试听音色：选中的音色标色，正在播放的显示“播放中”。
 */
public class VipOpenBSQGridAdapter extends BaseQuickAdapter<GridItemBean, BaseViewHolder> {
    public int currentPosition;
    public int playingPosition = -1;

    public VipOpenBSQGridAdapter(int currentPosition) {
        super(R.layout.item_bsq_open_vip_style);
        this.currentPosition = currentPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, GridItemBean item) {
        // The position comes from looking the item up in the adapter's data, not from the holder.
        int position = getItemPosition(item);
        holder.setImageResource(R.id.icon_image, item.getImgId());
        TextView title = holder.getView(R.id.title_text);
        title.setText(position == playingPosition ? "播放中" : item.getTitle());
        // With currentPosition 2 and playingPosition 2, tile 2 shows the playing label in #06CCF0
        // and every other tile shows its own title in white.
        title.setTextColor(position == currentPosition ? Color.parseColor("#06CCF0") : Color.WHITE);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItemPlaying(int position, boolean playing) {
        currentPosition = position;
        // setItemPlaying(3, false) selects tile 3 and sets playingPosition back to -1.
        playingPosition = playing ? position : -1;
        notifyDataSetChanged();
    }

    public boolean isItemPlaying() {
        // True while any tile is marked as playing, meaning playingPosition is 0 or more.
        return playingPosition >= 0;
    }
}
