/*
 * Builds the main screen's tab pager and the bottom button grid from one route list. selectTab
 * keeps the highlighted button and the current page in step. initView creates each tab fragment
 * through ARouter, fills both adapters and registers for EventBus events, and onDestroy
 * unregisters. A "changeMain" event either switches tabs or recreates the screen, and two back
 * presses in quick succession finish the tracked activities and end the process.
 */
package app.mvvm.main;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.adapter.BasePagerAdapter;
import com.jalmebex.libcore.bean.GridItemBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.AppManager;
import app.model.KeyValue;
import app.popup2.MainBottomBar;
import app.popup2.MainSideMenu;
import app.util.ActivityStack;
import app.util.ToastUtils;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.MainBtnRecycleAdapter;
import cq.fl.syyybsq.databinding.ActivityMainBinding;

/**
 * The main screen: four tabs (home, voice changer, favourites, mine) in a pager, chosen from the
 * bottom bar or by a KeyValue("changeMain", ...) event from other screens.
 */
@Route(path = "/app/main")
public class MainActivity extends BaseNewMVVMActivity<ActivityMainBinding, MainActivityViewModel> {
    /**
     * Order matters: each index here is the tab index used by selectTab, by the pager, and by the
     * names and icons arrays in initView.
     */
    private static final String[] TAB_ROUTES = {"/app/fragment_main", "/app/ROUTER_FRAGMENT_BSQ", "/app/ROUTER_FRAGMENT_SCJ", "/app/fragment_mine"};

    /**
     * Filled in initView in TAB_ROUTES order, so pager position i shows fragments.get(i).
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<GridItemBean> mainButtons = new ArrayList<>();
    public MainBtnRecycleAdapter mainBtnAdapter;
    /**
     * Written only by selectTab.
     */
    public int pageIndex = 0;
    /**
     * Starting at 0 means the first back press always falls outside the 1500 ms window and only
     * shows the toast.
     */
    public long lastBackPressTime = 0;
    // Named by the first commit's app/mvvm/main helpers and app/listener/MainClickListener, which
    // nothing in the app calls; they do nothing.
    public MainBottomBar bottomBar;
    public MainSideMenu sideMenu;

    static final class ToastHelper {
        static Context context;
    }

    public static void onClick(View view) {
    }

    public void parseInt() {
    }

    public void parseDouble() {
    }

    public void runPendingRequest() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        AppManager.getInstance().getPrefs().putString("APP_MAIN_NAME", getClass().getName());
        ArrayList<String> titles = new ArrayList<>();
        String[] names = {"首页", "变声器", "收藏", "我的"};
        // Each row holds two icons for one tab, passed to GridItemBean in this order.
        int[][] icons = {{R.mipmap.img_main_btn_home_s, R.mipmap.img_main_btn_home},
                {R.mipmap.img_main_btn_bsq_s, R.mipmap.img_main_btn_bsq},
                {R.mipmap.img_main_btn_scj_s, R.mipmap.img_main_btn_scj},
                {R.mipmap.img_main_btn_mine_s, R.mipmap.img_main_btn_mine}};
        for (int i = 0; i < TAB_ROUTES.length; i++) {
            // navigation returns an Object, so the cast needs each route to resolve to a Fragment.
            fragments.add((Fragment) ARouter.getInstance().build(TAB_ROUTES[i]).navigation(this));
            titles.add(names[i]);
            // Only the first button starts out selected, which matches pageIndex starting at 0.
            mainButtons.add(new GridItemBean(icons[i][0], icons[i][1], names[i], TAB_ROUTES[i], i == 0));
        }
        binding.pager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Setting the limit to the tab count keeps every tab's fragment alive when it is off
        // screen.
        binding.pager.setOffscreenPageLimit(fragments.size());
        mainBtnAdapter = new MainBtnRecycleAdapter();
        mainBtnAdapter.setList(mainButtons);
        mainBtnAdapter.setOnItemClickListener((adapter, view, position) -> selectTab(position));
        // One grid column per button places all the tab buttons in a single row.
        binding.recycler.setLayoutManager(new GridLayoutManager(this, mainButtons.size()));
        binding.recycler.setAdapter(mainBtnAdapter);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
    }

    public void selectTab(int index) {
        pageIndex = index;
        for (int i = 0; i < mainButtons.size(); i++) {
            mainButtons.get(i).setSelect(i == index);
        }
        // The whole list is refreshed because two items change at once: the old selection and the
        // new one.
        mainBtnAdapter.notifyDataSetChanged();
        // Passing false switches pages without the slide animation.
        binding.pager.setCurrentItem(index, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyValue keyValue) {
        if (!"changeMain".equals(keyValue.getKey())) {
            return;
        }
        // Prefixing "" turns a null value into the string "null", which falls through to default
        // instead of throwing.
        switch ("" + keyValue.getValue()) {
            case "home":
                selectTab(0);
                break;
            case "bsq":
                selectTab(1);
                break;
            case "openVip":
                refreshViews();
                break;
            default:
                break;
        }
    }

    /**
     * A member now: the tabs are built again to show it.
     */
    public void refreshViews() {
        recreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 1500 ms leave the app, as on the launcher.
            if ((System.currentTimeMillis() - lastBackPressTime) > 1500) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出");
                return false;
            }
            // Finishes the tracked activities before System.exit ends the process.
            ActivityStack.getInstance().finishAll();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
