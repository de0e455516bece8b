/*
 * Binds each row map into two text columns, reading only the keys "left" and "right" and ignoring
 * any other keys.
 */
package cq.fl.syyybsq.adapter.sign;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

import cq.fl.syyybsq.R;

/**
 * Rows of the winner page: the "left" and "right" column of each row.
 */
public class ActivePageAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {

    public ActivePageAdapter() {
        super(R.layout.item_active_page_style);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HashMap<String, String> item) {
        // A missing key shows empty text instead of the word null.
        holder.setText(R.id.tv_left, item.containsKey("left") ? item.get("left") : "");
        holder.setText(R.id.tv_right, item.containsKey("right") ? item.get("right") : "");
    }
}
