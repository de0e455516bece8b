/*
 * Runs the home screen: a banner carousel and a tabbed pager of child fragments built from the
 * home config, plus entry buttons for sign-in, prize, search and a floating-window voice panel.
 * initData registers for EventBus, pushes the top bar below the status bar, then observeConfig
 * shows the prize and sign entries from stored settings, observes viewModel.configData and starts
 * the fetch. Each config the view model emits reaches applyHomeConfig, which fills the banner and
 * rebuilds titles and children before calling setupPager. onDestroyView unregisters from EventBus
 * before the view is torn down.
 */
package cq.fl.syyybsq.mvvm.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.adapter.BaseStatePagerAdapter;
import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.bean.BannerBean;
import com.jalmebex.libcore.bean.HomeConfigBean;
import com.jalmebex.libcore.bean.HomeSortBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.FragmentHomeBinding;
import cq.fl.syyybsq.mvvm.home.homechild.FragmentHomeChild;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.lzf.easyfloat.EasyFloat;
import app.base.AppManager;
import app.popup.ImageConfirmPopup;
import app.callback.ErrorCallback;
import app.util.ImageLoader;
import app.util.StatusBarUtils;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.DateUtils;
import app.model.KeyValue;
import app.popup2.BindPhonePopup;
import ads.VoicePanelHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter finds this fragment by this path, so renaming it breaks navigation to the home screen.
 */
@Route(path = "/app/fragment_main")
public class FragmentHome extends BaseNewMVVMFragment<FragmentHomeBinding, FragmentHomeViewModel> {

    /**
     * Read from stored prefs in observeConfig, and only for free users, so it stays null for
     * everyone else.
     */
    public AppConfigBean appConfig;
    public BaseStatePagerAdapter pagerAdapter;
    /**
     * titles and children line up by index: entry i of each comes from the i-th voice_type item,
     * and both are cleared and refilled together.
     */
    public List<String> titles = new ArrayList<>();
    public List<FragmentHomeChild> children = new ArrayList<>();
    /**
     * Nothing shown here changes this, so setupPager always opens on the first tab.
     */
    public int currentPage = 0;


    /**
     * A null config is ignored. An empty or missing banner list hides the carousel, but an empty
     * voice_type list leaves any pages already built in place.
     */
    private void applyHomeConfig(HomeConfigBean config) {
        if (config == null) return;

        if (config.getBanner() != null && config.getBanner().size() > 0) {
            binding.homeBanner.setAdapter(new BannerImageAdapter<BannerBean>(config.getBanner()) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                    // Items with an empty image URL are skipped, so that slide keeps whatever the
                    // holder already shows.
                    if (!AppUtils.isEmpty2(data.getImg())) {
                        ImageLoader.loadImageWithPlaceholder(getContext(),  data.getImg(), holder.imageView, R.mipmap.picture_icon_placeholder);
                    }
                }
            });
            binding.homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Reads the same list the adapter was given, so the bound check matches the
                    // slides on screen.
                    if (position >= config.getBanner().size()) {
                        return;
                    }
                    BannerBean banner = config.getBanner().get(position);
                    AppUtils.reportEvent("home_ banner_draw");
                    AppUtils.handleBannerClick(banner);
                }
            });
            binding.homeBanner.setIndicator(new CircleIndicator(getContext()));
            binding.homeBanner.setIndicatorSelectedColor(Color.WHITE);
            binding.homeBanner.setIndicatorNormalColor(getResources().getColor(R.color.gray99));
            binding.homeBanner.setIndicatorSpace(10);
            binding.homeBanner.isAutoLoop(true);
        } else {
            binding.homeBanner.setVisibility(View.GONE);
        }

        // With three voice types, titles gets three strings and children gets three fragments with
        // indices 0, 1 and 2, and the pager is built once after the loop.
        if (config.getVoice_type() != null && config.getVoice_type().size() > 0) {
            titles.clear();
            children.clear();
            for (int i = 0; i < config.getVoice_type().size(); i++) {
                HomeSortBean item = config.getVoice_type().get(i);
                // Concatenating with "" turns a null title or type into the text "null" instead of
                // passing null on.
                titles.add("" + item.getMp3_title());
                children.add(FragmentHomeChild.newInstance(i, "" + item.getMp3_title(), "" + item.getMp3_type()));
            }
            setupPager();
        }
    }

    /**
     * Must run after titles and children are filled, because the adapter is built from those two
     * lists as they are at this moment.
     */
    public final void setupPager() {
        pagerAdapter = new BaseStatePagerAdapter(getChildFragmentManager(), children, titles);
        // Each call attaches the newly built adapter, so the pager always shows the latest pages.
        binding.homePager.setAdapter(pagerAdapter);
        if (!AppUtils.isEmpty2(pagerAdapter)) {
            pagerAdapter.notifyDataSetChanged();
        }
        binding.homePager.setCurrentItem(currentPage);
        // Setting the limit to the page count keeps every child alive once created, so switching
        // tabs does not rebuild them.
        binding.homePager.setOffscreenPageLimit(children.size());
        // Runs after the adapter is set, so the tab strip reads its titles from the adapter.
        binding.homeTabs.setViewPager(binding.homePager);
        binding.homeTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Runs on the main thread. A null event or key is skipped before equals is called, and only
     * "refreshHome" has any effect, which is a log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage( KeyValue key) {
        try {
            if (!AppUtils.isEmpty2(key) && !AppUtils.isEmpty2(key.getKey())) {
                if (key.getKey().equals("refreshHome")) {
                    Log.d("refreshHome","refreshHome");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        binding.ivHomePrizeClose.setOnClickListener(this::onHideBannerClick);
        // Logged-in users go to the sign page; everyone else is sent to login first.
        binding.ivHomeSign.setOnClickListener(view -> {
            if (AppUtils.isLoggedIn())
                ARouter.getInstance().build("/app/ROUTER_ACT_SIGN").navigation();
            else ARouter.getInstance().build("/app_login/login").navigation();
        });
        binding.ivHomePrize.setOnClickListener(view -> {
            if (AppUtils.isLoggedIn()) {
                // The exchange-center address comes from the stored system config, not from the
                // fetched home config.
                AppUtils.openWebPage(AppManager.getInstance().getPrefs().getSysConfig().getExchange_center(),
                        "兑换中心", "兑换中心");
            } else
                ARouter.getInstance().build("/app_login/login").navigation();
        });

        // Posts a "changeMain" event with value "bsq" for other subscribers; this fragment's own
        // handler ignores that key.
        binding.homeEntryBsq.setOnClickListener(v-> EventBus.getDefault().post(new KeyValue("changeMain","bsq")));
        binding.homeEntryXfc.setOnClickListener(this::showOverlayPermissionDialog);
        binding.homeSearchBar.setOnClickListener(v->ARouter.getInstance().build("/app/ROUTER_ACT_SEARCH").navigation());
    }

    @Override
    public void initData() {
        // Registration depends on binding being set, which is why onDestroyView wraps unregister
        // in a try.
        if (!AppUtils.isEmpty2(binding)) {
            EventBus.getDefault().register(this);
        }
        // A top margin equal to the status bar height keeps the top bar from drawing under it.
        AppUtils.setViewMargins(binding.homeTopBar, 0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        observeConfig();

    }


    public final void observeConfig() {
        // Prize and sign entries are only considered for free users.
        if (AppUtils.isFreeUser()) {
            appConfig = AppManager.getInstance().getPrefs().getSysConfig();
            String today = AppManager.getInstance().getPrefs().getString("HOME_CLOSE_TIME", "") + "";
            // The prize entry stays hidden for the rest of the day once it was closed
            if ("1".equals("" + appConfig.getPrize_open()) && !today.equals(DateUtils.formatDate("" + System.currentTimeMillis()) + "")) {
                binding.ivHomePrize.setVisibility(View.VISIBLE);
                binding.ivHomePrizeClose.setVisibility(View.VISIBLE);
                app.image.ImageLoader.with(getContext()).asGif()
                        .load(R.mipmap.img_new_hot)
                        .into(binding.ivHomePrize);
            }
            // The sign entry is only made visible when sign_open reads "1".
            if ("1".equals("" + appConfig.getSign_open())) {
                binding.ivHomeSign.setVisibility(View.VISIBLE);
            }
        }

        // The observer is tied to the view lifecycle and is attached before the fetch starts, so
        // the result the fetch posts has someone to receive it.
        viewModel.configData.observe(getViewLifecycleOwner(), this::applyHomeConfig);
        viewModel.fetchHomeConfig();
    }




    /**
     * Stores today's formatted date under HOME_CLOSE_TIME, the value observeConfig compares
     * against to keep the entry hidden for the day.
     */
    private void onHideBannerClick(View view) {
        binding.ivHomePrize.setVisibility(View.GONE);
        binding.ivHomePrizeClose.setVisibility(View.GONE);
        AppManager.getInstance().getPrefs()
                .putString("HOME_CLOSE_TIME",
                        DateUtils.formatDate(System.currentTimeMillis() + ""));
    }

    /**
     * The popup reports its button through onError: status "left" opens the tutorial page, and any
     * other status runs the permission check.
     */
    private void showOverlayPermissionDialog(View view) {
        final ImageConfirmPopup confirm = new ImageConfirmPopup(
                getContext(),
                "打开悬浮窗权限\n可实现在游戏内变声",
                "视频教程",
                "去设置",
                "XFC", new ErrorCallback() {
            @Override
            public void onError(String status, String msg, String extra) {
                if ("left".equals("" + status)) {
                    AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://tutorial.example/"
                            , "视频教程", "视频教程");
                } else {
                    // Posting to the root view defers the check to a later pass of the main
                    // thread.
                    binding.homeRoot.post(() -> checkOverlayPermission());
                }
            }

            private void checkOverlayPermission() {
                // On the Huawei channel, a user with no bind type must log in or bind a phone
                // first, and the permission flow stops there.
                if (AppUtils.isHuaweiChannel() && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getUserInfo().getBindType())) {
                    if (!AppUtils.isLoggedIn()) AppUtils.navigateToLogin();
                    else {
                        BindPhonePopup popup = new BindPhonePopup(requireActivity());
                        popup.showAtLocation(binding.homeRoot, Gravity.CENTER, 0, 0);
                    }
                    return;
                }

                // Without overlay permission it asks for it and opens the voice panel only if
                // granted. With permission it opens the panel unless a floating window tagged
                // "MENU" is already showing, in which case it shows a toast.
                if (!PermissionUtils.checkPermission(getActivity())) {
                    PermissionUtils.requestPermission(getActivity(), new OnPermissionResult() {
                        @Override
                        public void permissionResult(boolean isAccept) {
                            if (isAccept) VoicePanelHelper.onRecordClick(getContext(), binding.homeRoot, false);
                        }
                    });
                } else {
                    boolean isMenuOpen = EasyFloat.isShow("MENU");
                    if (!isMenuOpen) VoicePanelHelper.onRecordClick(getActivity(), binding.homeRoot, false);
                    else ToastUtils.showToast("悬浮窗已开启");
                }
            }
        });
        confirm.showAtLocation(binding.homeRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }
}
