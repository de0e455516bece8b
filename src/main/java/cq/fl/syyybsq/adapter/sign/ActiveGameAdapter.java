/*
 * Binds each ActiveGameBean into item_active_game_style as a title text and an image loaded from
 * its address.
 */
package cq.fl.syyybsq.adapter.sign;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmebex.libcore.bean.ActiveGameBean;

import app.util.ImageLoader;
import cq.fl.syyybsq.R;

/**
 * The game grid of the lottery report.
 */
public class ActiveGameAdapter extends BaseQuickAdapter<ActiveGameBean, BaseViewHolder> {

    public ActiveGameAdapter() {
        super(R.layout.item_active_game_style);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActiveGameBean item) {
        // Concatenating with "" shows "null" for a missing title instead of throwing.
        holder.setText(R.id.tv_game, "" + item.getTitle());
        // The divider colour resource fills the image slot while the picture loads.
        ImageLoader.loadImageWithPlaceholder(getContext(), item.getImg(), (ImageView) holder.getView(R.id.iv_game), R.color.app_divider_line);
    }
}
