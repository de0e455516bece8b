/*
 * Lists strings in a bottom popup through BaseQuickAdapter, drawing each row with the
 * item_pop_bottom_style data binding and highlighting the row whose text equals selectedItem.
 * setSelectedItem moves the highlight and redraws every row, because the adapter keeps no record
 * of which row held the old selection.
 */
package com.jalmebex.libcore.adapter;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.R;
import com.jalmebex.libcore.databinding.ItemPopBottomStyleBinding;

public class PopListBottomAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<ItemPopBottomStyleBinding>> {

    public String selectedItem = "";

    public PopListBottomAdapter(String selectedItem) {
        super(R.layout.item_pop_bottom_style);
        this.selectedItem = selectedItem;
    }

    @SuppressLint({"SetTextI18n","NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemPopBottomStyleBinding> holder, String item) {
        ItemPopBottomStyleBinding viewBinding = holder.getDataBinding();
        viewBinding.titleText.setText(item);
        // selectedItem must be non-null because equals is called on it. Rows with equal text are
        // all highlighted, e.g. two rows "A" with selection "A" both get the selected colours.
        if (selectedItem.equals(item)) {
            viewBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_sys));
            viewBinding.rootLayout.setBackground(ContextCompat.getDrawable(getContext() , R.color.window_background));
        } else {
            viewBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            viewBinding.rootLayout.setBackground(ContextCompat.getDrawable(getContext() , R.color.white));

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        // A full refresh is used because both the previously and newly selected rows need
        // rebinding.
        notifyDataSetChanged();
    }
}
