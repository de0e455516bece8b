/*
 * Binds list rows from BaseYYBean: a cover image with a fallback, a lock badge chosen by
 * is_unlock, a formatted view count and the title. It has no click handling or shared state of its
 * own.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemHomeSortStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.ImageLoader;
import app.util.NumberFormatter;

public class HomeSortAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemHomeSortStyleBinding>> implements LoadMoreModule {

    public HomeSortAdapter() {
        super(R.layout.item_home_sort_style);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemHomeSortStyleBinding> holder, BaseYYBean item) {
        ItemHomeSortStyleBinding binding = holder.getDataBinding();
        ImageLoader.loadImageWithError(getContext(), item.getImg(), binding.coverImage, 2131230894);
        // is_unlock is compared as text. "1" and "2" pick different badge images, and any other
        // value takes the default branch.
        switch (item.getIs_unlock() + "") {
            case "1":// 视频解锁
                binding.lockIcon.setVisibility(View.VISIBLE);
                binding.lockIcon.setImageResource(2131558670);
                break;
            case "2"://会员
                binding.lockIcon.setVisibility(View.VISIBLE);
                binding.lockIcon.setImageResource(2131558427);
                break;
            case "0"://免费
            default:
                binding.lockIcon.setVisibility(View.GONE);
                break;
        }
        // Visibility is decided again here and this line wins. The badge is hidden only for "0"
        // and shown for every other value, including those the switch's default hid.
        binding.lockIcon.setVisibility("0".equals(item.getIs_unlock() + "") ? View.GONE : View.VISIBLE);
        double views = 0;
        // A view count that is not numeric falls back to 0.
        try {
            // Prefixing "" lets a null count become "null", which fails to parse and so lands in
            // the catch.
            views = Double.parseDouble("" + item.getViews());
        } catch (NumberFormatException e) {
            views = 0;
        }
        // Counts under 10000 print as the double itself, so 850 shows as "850.0". Larger counts
        // are divided by 10000 and passed to formatDecimal with 1, then get a "w" suffix. For
        // example, 25300 passes 2.53.
        binding.viewsText.setText(views < 10000 ? (views + "") :
                (NumberFormatter.formatDecimal((views / 10000), 1) + "w"));
        binding.titleText.setText("" + item.getTitle());
    }

}
