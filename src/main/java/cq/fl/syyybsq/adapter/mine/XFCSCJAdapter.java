/*
 * Binds each BaseYYBean to a row that shows only its title, with no click listeners and no adapter
 * state.
 */
package cq.fl.syyybsq.adapter.mine;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemXfcScjStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class XFCSCJAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemXfcScjStyleBinding>> implements LoadMoreModule {

    public XFCSCJAdapter() {
        super(R.layout.item_xfc_scj_style);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemXfcScjStyleBinding> holder, BaseYYBean item) {
        ItemXfcScjStyleBinding binding = holder.getDataBinding();
        // Concatenating with "" shows a null title as the text "null".
        binding.textView.setText("" + item.getTitle());
    }
}
