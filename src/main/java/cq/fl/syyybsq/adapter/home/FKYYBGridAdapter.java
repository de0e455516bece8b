/*
 * Shows one folder tile per FolderBean with its tag, a cover image and a selected or unselected
 * icon. The selection is held as a folder id string. setSelectedId replaces it and rebinds every
 * row, so only tiles whose id matches show the selected icon.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.FolderBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemFkYybStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.AppUtils;
import app.util.ImageLoader;

public class FKYYBGridAdapter extends BaseQuickAdapter<FolderBean, BaseDataBindingHolder<ItemFkYybStyleBinding>> implements LoadMoreModule {
    public String selectedId = "";

    public FKYYBGridAdapter() {
        super(R.layout.item_fk_yyb_style);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemFkYybStyleBinding> holder, FolderBean item) {
        ItemFkYybStyleBinding binding = holder.getDataBinding();
        binding.titleText.setText("" + item.getFolder_tag());
        // Ids are compared as text, so a null folder id becomes "null" and matches only a
        // selectedId of "null".
        Integer resId = selectedId.equals("" + item.getFolder_id()) ?
                2131558502 : 2131558501;
        binding.iconImage.setImageResource(resId);
        // An empty cover gets the fallback image directly. Otherwise the loader is given that same
        // image to use on error.
        if (AppUtils.isEmpty2(item.getFolder_cover())) {
            binding.avatarImage.setImageResource(2131558496);
        } else {
            ImageLoader.loadImageWithError(getContext(), item.getFolder_cover(), binding.avatarImage, 2131558496);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedId(String selectedTitle) {
        this.selectedId = selectedTitle;
        // The whole list is rebound because the old selected tile's position is not tracked.
        notifyDataSetChanged();
    }
}
