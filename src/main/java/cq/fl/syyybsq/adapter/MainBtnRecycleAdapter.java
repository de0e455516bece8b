/*
 * Binds each GridItemBean to one tab button through the item_main_grid_btn_style binding, where
 * the bean's isSelect flag picks both the icon resource and the title colour, so moving the
 * selection means updating the beans and rebinding.
 */
package cq.fl.syyybsq.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.GridItemBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemMainGridBtnStyleBinding;

/**
 * The main screen's bottom bar: one button a tab, its selected icon and colour when chosen.
 */
public class MainBtnRecycleAdapter extends BaseQuickAdapter<GridItemBean, BaseDataBindingHolder<ItemMainGridBtnStyleBinding>> {

    public MainBtnRecycleAdapter() {
        super(R.layout.item_main_grid_btn_style);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemMainGridBtnStyleBinding> holder, GridItemBean item) {
        ItemMainGridBtnStyleBinding binding = holder.getDataBinding();
        // A holder without a binding is left as it is instead of throwing.
        if (binding == null) {
            return;
        }
        // Selected items use getImgId, the others getImgIdUnSelect.
        binding.iconImage.setImageResource(item.isSelect() ? item.getImgId() : item.getImgIdUnSelect());
        binding.titleText.setText(item.getTitle());
        // The colour is resolved against the adapter's context: color_sys when selected,
        // main_tab_text otherwise.
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), item.isSelect() ? R.color.color_sys : R.color.main_tab_text));
    }
}
