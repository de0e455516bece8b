/*
 * Draws one dot for each string item without reading the string's content. A dot is lit when its
 * adapter position equals selectedPosition, and setSelectedPosition rebinds all the dots.
 */
package cq.fl.syyybsq.adapter.sign;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cq.fl.syyybsq.R;

/**
 * The dots under the proof pages; the selected page's dot is highlighted.
 */
public class ActivePointAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0 so the first dot is lit before any page change.
     */
    public int selectedPosition = 0;

    public ActivePointAdapter() {
        super(R.layout.item_active_point_style);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Colours the dot at the selected position with color_sys and every other dot with
        // app_dark_gray.
        holder.setBackgroundResource(R.id.v_point, holder.getAdapterPosition() == selectedPosition ? R.color.color_sys : R.color.app_dark_gray);
    }
}
