/*
 * Binds voice-pack tiles from BaseYYBean with a voice count, a cover, a title and a lock badge for
 * locked packs. A tap opens the pack details through ARouter when the current user may use the
 * pack. Otherwise it shows a membership toast and opens the member web page built from the stored
 * base URL. User status is read from AppUtils at each bind and each tap.
 */
package cq.fl.syyybsq.adapter.home;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.BaseYYBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ItemHomeYybStyleBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.base.AppManager;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeYYBAdapter extends BaseQuickAdapter<BaseYYBean, BaseDataBindingHolder<ItemHomeYybStyleBinding>> implements LoadMoreModule {
    public boolean isVip = false;

    public HomeYYBAdapter(boolean isVip) {
        super(R.layout.item_home_yyb_style);
        this.isVip = isVip;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void convert(BaseDataBindingHolder<ItemHomeYybStyleBinding> holder, BaseYYBean item) {
        ItemHomeYybStyleBinding binding = holder.getDataBinding();
        binding.countText.setText(item.getCount() + "个语音");
        // A missing or failed cover shows the fixed fallback image.
        ImageLoader.loadImageWithError(getContext(), item.getImg(), binding.coverImage, 2131230894);
        // The switch picks the badge image for "1" and "2". The line after it decides the badge's
        // visibility.
        switch (item.getIs_unlock() + "") {
            case "1":// 视频解锁
                binding.lockIcon.setVisibility(AppUtils.isFreeUser() ? View.VISIBLE : View.GONE);
                binding.lockIcon.setImageResource(2131558670);
                break;
            case "2"://会员
                binding.lockIcon.setVisibility(AppUtils.isFreeUser() ? View.VISIBLE : View.GONE);
                binding.lockIcon.setImageResource(2131558427);
                break;
            case "0"://免费
            default:
                binding.lockIcon.setVisibility(View.GONE);
                break;
        }
        // This overrides the visibility set in the switch above. Only the switch's icon choice
        // takes effect. The badge is shown for free users unless is_unlock is "0", and hidden
        // otherwise.
        binding.lockIcon.setVisibility(AppUtils.isFreeUser() ?
                ("0".equals(item.getIs_unlock() + "") ? View.GONE : View.VISIBLE) : View.GONE);
        binding.titleText.setText(item.getTitle() + "");
        binding.itemLayout.setOnClickListener((v) -> {
                    // Access is granted when any one of these holds: the user is VIP, the user is
                    // not a free user, or the pack's is_unlock is "0". For example, a free,
                    // non-VIP user on a pack with is_unlock "2" is sent to the member page.
                    if (AppUtils.isVipUser() || !AppUtils.isFreeUser() || "0".equals(item.getIs_unlock() + "")) {
                        ARouter.getInstance().build("/app/ROUTER_ACT_YYB_DETAILS").withString("id", item.getId() + "").navigation();
                    } else {
                        ToastUtils.showToast("请开通会员使用");
                        // The member page URL is the base URL from AppManager's prefs with a fixed
                        // path and query appended.
                        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
                    }
                }
        );
    }

}
