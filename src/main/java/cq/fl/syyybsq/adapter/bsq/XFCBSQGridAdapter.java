/*
 * Binds BSQIconBean voices into the floating panel's grid through item_xfc_bsq_image_style. The
 * frame comes from the root view's selected state, which each bind sets by comparing
 * selectedPosition with the item's position in the data. setSelectedPosition rebinds every cell.
 */
package cq.fl.syyybsq.adapter.bsq;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BSQIconBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemXfcBsqImageStyleBinding;

import app.util.ImageLoader;

/**
 * Voice grid of the floating record panel: icon and name; the selected voice is framed.
 */
public class XFCBSQGridAdapter extends BaseQuickAdapter<BSQIconBean, BaseDataBindingHolder<ItemXfcBsqImageStyleBinding>> {
    public int selectedPosition;

    public XFCBSQGridAdapter(int selectedPosition) {
        super(R.layout.item_xfc_bsq_image_style);
        this.selectedPosition = selectedPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseDataBindingHolder<ItemXfcBsqImageStyleBinding> holder, BSQIconBean item) {
        ItemXfcBsqImageStyleBinding binding = holder.getDataBinding();
        // Concatenating with "" shows "null" for a missing name.
        binding.titleText.setText("" + item.getName());
        // The placeholder mipmap is passed to the loader as the error image.
        ImageLoader.loadImageWithError(getContext(), item.getImg(), binding.iconImage, R.mipmap.picture_icon_placeholder);
        // Selection is shown only through the view's selected state; the item layout decides how
        // that state looks.
        binding.getRoot().setSelected(selectedPosition == getItemPosition(item));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int selectedPosition) {
        // A position outside the data, such as -1, leaves every cell unselected after the rebind.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
