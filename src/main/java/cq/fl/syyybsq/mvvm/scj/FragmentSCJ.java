/*
 * Hosts two child list fragments in a ViewPager with sliding tabs, plus a banner showing a delay
 * value in seconds. initData registers the fragment with EventBus when the binding exists, builds
 * the pages, shows or hides the banner from the stored "HIDE_YCBF_TIME" flag and shows the stored
 * "APP_DELAY_PLAY" value. Tapping the banner opens a picker of 0 to 60 seconds whose pick is
 * written back to the banner text; the left image hides the banner and saves the flag. A
 * "refreshSCJ" EventBus message is only logged, and onDestroyView unregisters from EventBus.
 */
package cq.fl.syyybsq.mvvm.scj;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.adapter.BasePagerAdapter;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.FragmentScjBinding;
import cq.fl.syyybsq.mvvm.home.listing.YYChild;
import cq.fl.syyybsq.mvvm.home.managed.YYBChild;

import com.flyco.tablayout.listener.OnTabSelectListener;
import app.base.AppManager;
import app.popup.ListBottomPopup;
import app.callback.ErrorCallback;
import app.model.KeyValue;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/ROUTER_FRAGMENT_SCJ")
public class FragmentSCJ extends BaseNewMVVMFragment<FragmentScjBinding, FragmentSCJVM> {

    /**
     * Kept parallel with mTitles: the title at index i labels the fragment at index i.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> mTitles = new ArrayList<>();
    /**
     * setupPager opens the pager at this index.
     */
    public int currentPage = 0;
    public BasePagerAdapter pagerAdapter;
    public ListBottomPopup delayPopup;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scj;
    }

    @Override
    public void initView() {
        binding.leftImage.setOnClickListener(v -> hideYcbfBanner(v));
        binding.tabContainer.setOnClickListener(v -> onDelayClick(v));
    }

    @Override
    public void initData() {
        // Registration only happens when the binding exists; onDestroyView tolerates the case
        // where it was skipped.
        if (!AppUtils.isEmpty2(binding)) {
            EventBus.getDefault().register(this);
        }

        AppUtils.setViewMargins(binding.divider, 0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        setupTabs();

        // Once the flag is saved by hideYcbfBanner, the banner and its image stay hidden on later
        // visits.
        if (AppManager.getInstance().getPrefs().getBoolean("HIDE_YCBF_TIME", false)) {
            binding.tabContainer.setVisibility(View.GONE);
            binding.leftImage.setVisibility(View.GONE);
        } else {
            binding.tabContainer.setVisibility(View.VISIBLE);
            binding.leftImage.setVisibility(View.VISIBLE);
        }

        // Shows the stored delay with an "s" suffix; with nothing stored the default gives "1s".
        binding.subtitleView.setText(AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1) + "s");
    }

    /**
     * Both lists are cleared before adding, so calling this again rebuilds the two pages instead
     * of appending duplicates.
     */
    public final void setupTabs() {
        mTitles.clear();
        mTitles.add("语音包");
        mTitles.add("语音");

        mFragments.clear();
        mFragments.add(YYBChild.newInstance("scjYYB", ""));
        mFragments.add(YYChild.newInstance("scjYY", ""));

        setupPager();
    }

    public final void setupPager() {
        // A new adapter is built on each call, but it is attached only when the pager has no
        // adapter yet.
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        if (AppUtils.isEmpty2(binding.pager.getAdapter())) {
            binding.pager.setAdapter(pagerAdapter);
        }
        if (!AppUtils.isEmpty2(pagerAdapter)) {
            pagerAdapter.notifyDataSetChanged();
        }

        binding.pager.setCurrentItem(currentPage);
        // The limit equals the page count (2), so both child fragments stay alive when switching.
        binding.pager.setOffscreenPageLimit(mFragments.size());
        binding.slidingTabs.setViewPager(binding.pager);
        binding.slidingTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                // The title view is shown only on the first page; position 1 hides it.
                binding.titleView.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            }
        });
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Same rule as tab reselect: page 0 shows the title view, any later page hides it.
                binding.titleView.setVisibility(i > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Saving the flag makes initData hide the banner the next time the fragment is built.
     */
    private void hideYcbfBanner(View view) {
        binding.tabContainer.setVisibility(View.GONE);
        binding.leftImage.setVisibility(View.GONE);
        AppManager.getInstance().getPrefs().putBoolean("HIDE_YCBF_TIME", true);
    }

    private void onDelayClick(View view) {
        // Rapid repeated taps are ignored so only one picker opens.
        if (AppUtils.isRepeatClick()) return;
        showDelayPicker();
    }

    public final void showDelayPicker() {
        ArrayList<String> list = new ArrayList<>();
        // 61 entries, from "0秒" to "60秒".
        for (int i = 0; i < 61; i++) {
            list.add(i + "秒");
        }
        delayPopup = new ListBottomPopup(getContext(), new ErrorCallback() {
            @Override
            public void onError(String code, String message, String waitTime) {
                // The callback's first argument is taken as the picked entry; "15秒" becomes "15s".
                // Only the banner text is updated here.
                binding.subtitleView.setText(code.replace("秒", "s"));
            }
        }, list, true);
        delayPopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Delivered on the main thread, so views could be touched safely from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(KeyValue keyValue) {
        try {
            // Null messages and messages with a null or empty key are skipped before the key is
            // compared.
            if (!AppUtils.isEmpty2(keyValue) && !AppUtils.isEmpty2(keyValue.getKey())) {
                if (keyValue.getKey().equals("refreshSCJ")) {
                    Log.d("refreshSCJ", "refreshSCJ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Any exception from unregistering is swallowed so view teardown still reaches super.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }
}
