/*
 * Builds one row per FolderBean showing a voice count, a cover image and a tag, and opens the
 * voice details screen when the row is tapped. If the cover string is empty, the default folder
 * image is set directly. Otherwise loadImageWithError is given the same image to show if loading
 * fails.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.FolderBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemMyFkYybStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.ImageLoader;
import app.util.AppUtils;

public class MyFKYYBAdapter extends BaseQuickAdapter<FolderBean, BaseDataBindingHolder<ItemMyFkYybStyleBinding>> implements LoadMoreModule {

    public MyFKYYBAdapter() {
        super(R.layout.item_my_fk_yyb_style);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemMyFkYybStyleBinding> holder, FolderBean itemData) {
        ItemMyFkYybStyleBinding binding = holder.getDataBinding();
        // The count shown is the bean's other_remarks value followed by a fixed suffix, so the
        // label reads as a number of voices.
        binding.firstTextView.setText(""+itemData.getOther_remarks()+"个语音");
        if (AppUtils.isEmpty2(itemData.getFolder_cover())) {
            binding.roundedImageView.setImageResource(R.mipmap.img_file_folder);
        } else {
            ImageLoader.loadImageWithError(getContext(), itemData.getFolder_cover(), binding.roundedImageView, R.mipmap.img_file_folder);
        }
        binding.secondTextView.setText(""+itemData.getFolder_tag());
        binding.constraintLayout.setOnClickListener(v -> {
            // The row passes type "yy" and this folder's id as string extras to the route at this
            // path.
            ARouter.getInstance().build("/app/ROUTER_ACT_VOICE_FK_DETAILS").withString("type", "yy").withString("folderID", itemData.getFolder_id()).navigation();
        });
    }

}
