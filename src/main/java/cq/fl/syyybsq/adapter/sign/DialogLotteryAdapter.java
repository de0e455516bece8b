/*
 * Binds each LotteryItemBean's prize and probability as text, looked up by view id through the
 * holder.
 */
package cq.fl.syyybsq.adapter.sign;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.LotteryItemBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemLotteryLookStyleBinding;

/**
 * Rows of the prize list popup: the prize and its chance to win.
 */
public class DialogLotteryAdapter extends BaseQuickAdapter<LotteryItemBean, BaseDataBindingHolder<ItemLotteryLookStyleBinding>> {

    public DialogLotteryAdapter() {
        super(R.layout.item_lottery_look_style);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemLotteryLookStyleBinding> holder, LotteryItemBean item) {
        holder.setText(R.id.tv_prize, "" + item.getPrize());
        // The probability is shown exactly as the bean gives it, with no formatting added; null
        // shows "null".
        holder.setText(R.id.tv_probability, "" + item.getProbability());
    }
}
