/*
 * Shows one page of BSQIconBean voice effects. selectedPosition is compared with each holder's
 * layout position at bind time, and setSelectedPosition rebinds the whole grid so both the old and
 * the new cell redraw.
 */
package cq.fl.syyybsq.adapter.bsq;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BSQIconBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemBsqImageTitleStyleBinding;

import app.util.ImageLoader;

/**
 * One grid of voice effects on the voice-changer tab: icon, name, a VIP tag on effects with isvip "1",
 * and the selected cell highlighted (-1 selects none).
 */
public class BSQGridAdapter extends BaseQuickAdapter<BSQIconBean, BaseDataBindingHolder<ItemBsqImageTitleStyleBinding>> {

    /**
     * Holds a layout position in this grid, kept from the constructor until setSelectedPosition
     * changes it.
     */
    public int selectedPosition;

    public BSQGridAdapter(int selectedPosition) {
        super(R.layout.item_bsq_image_title_style);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemBsqImageTitleStyleBinding> holder, BSQIconBean item) {
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.setText(R.id.item_bsq_name, "" + item.getName());
        // Only the exact string "1" shows the tag. Null or any other value hides it with GONE, so
        // it takes no space.
        holder.getView(R.id.item_bsq_vip).setVisibility("1".equals(item.getIsvip()) ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(getContext(), item.getImg(), holder.getView(R.id.item_bsq_icon));
        // Compares the holder's layout position, not the item's index in the data list.
        holder.getView(R.id.item_bsq_root).setBackgroundResource(holder.getLayoutPosition() == selectedPosition
                ? R.drawable.bg_report_option_selected : R.drawable.bg_report_option_normal);
    }

    public void setSelectedPosition(int position) {
        // A full rebind refreshes the cell that was selected before without tracking which one it
        // was.
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
