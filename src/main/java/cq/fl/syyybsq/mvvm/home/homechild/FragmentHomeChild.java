/*
 * Shows one category of items as a three-column grid that pages in from the view model, and gates
 * opening an item behind login, membership or a reward ad. newInstance stores index, title and
 * type in the arguments. initData reads them and builds the grid, and only the tab at index 0
 * loads at once; other tabs load through setUserVisibleHint once onResume has set isLoaded.
 * requestData sets the view model's page before calling loadList, and handleData reads that same
 * page to decide whether to replace or append. For a locked item, the ad popup's AdClickCallback
 * and AdResultCallback call back into this fragment to unlock and open the item.
 */
package cq.fl.syyybsq.mvvm.home.homechild;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.HomeSortAdapter;
import cq.fl.syyybsq.databinding.FragmentHomeChildBinding;

import app.popup2.VipAdPopup;
import ads.RewardAdManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.popup.TitleDialog;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * Registered under this router path so it can be created by path; all setup is read from the
 * arguments, so instances need the same keys newInstance writes.
 */
@Route(path = "/app/ROUTER_FRAGMENT_HOME_CHILD")
public class FragmentHomeChild
        extends BaseNewMVVMFragment<FragmentHomeChildBinding, FragmentHomeChildVM> {

    /**
     * Category key passed to loadList as the list filter; replaced from the arguments in initData.
     */
    public String type = "";
    public String title = "";
    public HomeSortAdapter adapter;

    /**
     * Tab position; a value of 0 makes initData start loading without waiting for visibility.
     */
    public int index = 0;

    public TitleDialog tipPopup;
    public VipAdPopup adPopup;

    /**
     * True only between onResume and onPause; setUserVisibleHint reloads only while this is set,
     * and pausing, hiding or destroying the view clears it.
     */
    public boolean isLoaded = false;

    /**
     * Keeps observeData from adding another observer to dataLiveEvent each time the tab becomes
     * visible again.
     */
    private boolean isObserving = false;

    @Override
    public int getLayoutId(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return R.layout.fragment_home_child;
    }

    /**
     * The keys written here must match the ones initData reads; a missing index falls back to 0
     * there.
     */
    public static FragmentHomeChild newInstance(int index, String title, String type) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        args.putInt("index", index);
        FragmentHomeChild fragment = new FragmentHomeChild();
        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("NotifyDataSetChanged")
    public final void observeData() {
        if (!isObserving) {
            viewModel.dataLiveEvent.observe(this, this::handleData);
            isObserving = true;
        }
        // Every call restarts at page 1, so returning to the tab drops appended pages and reloads
        // from the start.
        requestData(true);
    }

    /**
     * The page is changed before the request because loadList sends viewModel.page and handleData
     * later compares it with 1; for example, two load-more calls after a fresh load send page 2
     * and then page 3.
     */
    public final void requestData(boolean isFresh){
        if (isFresh) {
            viewModel.page = 1;
        } else {
            viewModel.page++;
        }
        viewModel.loadList(type, binding.swipeRefresh, binding.emptyViewBinding.emptyView);
    }

    /**
     * Receives either a non-empty page, or null when the response was empty, unsuccessful or
     * failed.
     */
    private void handleData(List<BaseYYBean> list) {
        if (list != null) {
            if (viewModel.page == 1) {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // A short page means there is no more data: with pageSize 20, a response of 12 items
            // turns off further load-more and shows the end state.
            if (list.size() < viewModel.pageSize) {
                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            // Null on page 1 empties the grid so old items don't stay behind the empty view; on
            // later pages the items already shown stay and load-more is ended.
            if (adapter != null) {
                if (viewModel.page == 1){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    public final void initRecyclerView() {
        binding.emptyViewBinding.emptyView.setVisibility(View.GONE);

        adapter = new HomeSortAdapter();
        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // Reaching the end of the list asks for the next page; handleData then completes or ends
        // this load-more cycle.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position > adapter.getData().size()){
                    return;
                }
                // Logged-out users are sent to the login route before any unlock rule is checked.
                if (!AppUtils.isLoggedIn()) {
                    ToastUtils.showToast("请登录");
                    ARouter.getInstance().build("/app_login/login").navigation();
                } else {
                    BaseYYBean bean = (BaseYYBean) adapter.getData().get(position);
                    if (bean != null && !AppUtils.isEmpty2(bean.getId())) {
                        // Opens details directly when the user is VIP, is not a free user, or the
                        // item's is_unlock is "0"; appending "" turns any value, null included,
                        // into a string for the comparison.
                        if (AppUtils.isVipUser() || !AppUtils.isFreeUser() || "0".equals(bean.getIs_unlock() + "")) {
                            ARouter.getInstance().build("/app/ROUTER_ACT_YYB_DETAILS").withString("id", bean.getId() + "").navigation();
                        } else {
                            // An is_unlock of "2" offers a reward ad to unlock the item; any other
                            // value sends the user to the membership page.
                            if ("2".equals(bean.getIs_unlock() + "")) {
                                displayAdPopup(bean.getUrl(), bean.getId() + "", position);
                            } else {
                                ToastUtils.showToast("请开通会员使用");
                                String url = AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1";
                                AppUtils.openWebPage(url, "会员中心", "会员中心");
                            }
                        }
                    }
                }
            }
        });
    }

    public final void displayAdPopup(String url, String id, int position) {
        // A previous popup that is still showing is dismissed before the field is replaced, so two
        // ad popups don't stack.
        if (adPopup != null) {
            if (adPopup.isShowing()) {
                adPopup.dismiss();
            }
        }
        // The callback carries id and position so the ad's outcome can unlock and refresh this
        // exact item later.
        adPopup = new VipAdPopup(getActivity(), url, id, new AdClickCallback(this, id, position));
        adPopup.showAtLocation(binding.contentLayout, Gravity.CENTER, 0, 0);
    }

    public final void displayTipPopup(String textOne, String textTwo, String textThree, String textFour, String textFive) {
        if (tipPopup != null) {
            if (tipPopup.isShowing()) {
                tipPopup.dismiss();
            }
        }
        // Any exception while creating or showing the tip is swallowed, so a failed tip does not
        // interrupt the ad callback that asked for it.
        try {
            tipPopup = new TitleDialog(getActivity(), textOne, textTwo, textThree, textFour, textFive, null);
            tipPopup.showAtLocation(binding.contentLayout, Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void initView() {
        // Pull-to-refresh always reloads from page 1.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
    }

    @Override
    public void initData() {
        // Depends on arguments set as in newInstance; type is then used for every loadList call.
        type = getArguments().getString("type");
        title = getArguments().getString("title");
        index = getArguments().getInt("index", 0);
        initRecyclerView();

        // Only the first tab loads here; the others wait for setUserVisibleHint.
        if (index == 0) {
            observeData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the tab becomes visible after onResume. Any hide clears isLoaded, so a
        // tab shown before the fragment has resumed does not load here.
        if (isVisibleToUser && isLoaded){
            observeData();
        }else {
            isLoaded = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoaded = true;
    }

    // Handles the choice made in the ad / membership popup
    public static class AdClickCallback implements ErrorCallback{
        /**
         * Item id and grid position captured when the popup was opened; AdResultCallback uses them
         * to unlock and refresh that item.
         */
        public final String id;
        public final FragmentHomeChild fragment;
        public final int position;

        public AdClickCallback(FragmentHomeChild fragment, String id, int position) {
            this.fragment = fragment;
            this.id = id;
            this.position = position;
        }

        @Override
        public void onError(String errorType, String content, String onJsonError) {
            // The popup reports "ad" when the reward ad was chosen; any other type, including null
            // (which becomes "null"), is handled as the membership choice.
            if ("ad".equals(errorType + "")){
                AppUtils.reportEvent("poster_click");
                // Shows loading while the reward ad is fetched; its outcome arrives in
                // AdResultCallback, which keeps this callback for the id and position.
                fragment.showLoadingIf(true);
                RewardAdManager.showRewardAd(fragment.getActivity(), "CSJ_KEY_YYB_JL", new AdResultCallback(AdClickCallback.this));
            }else {
                AppUtils.reportEvent("Voice_vip");
                String youmeng = "Voice_vip_click";
                // The click source is saved in prefs before the membership page opens.
                AppManager.getInstance().getPrefs().putString("youmeng_key", youmeng);
                String url = AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1";
                AppUtils.openWebPage(url, "会员中心", "会员中心");
            }
        }
    }

    // Handles the outcome of the reward video ad
    public static class AdResultCallback implements ErrorCallback{
        /**
         * Path back to the fragment, item id and position chosen in the popup.
         */
        public final AdClickCallback clickCallback;

        public AdResultCallback(AdClickCallback clickCallback) {
            this.clickCallback = clickCallback;
        }

        @Override
        public void onError(String action, String content, String onJsonError) {
            // Switches on the action string reported by the reward ad; actions not listed here are
            // ignored.
            switch (action + "") {
                // No ad could be shown: loading is released and the user is sent to the membership
                // page instead.
                case "error":
                    AppManager.getInstance().getPrefs().putString("LifeBack", "");
                    clickCallback.fragment.releaseResources();
                    ToastUtils.showToast("无视频资源观看，可开通会员后享用");
                    AppUtils.reportEvent("Voice_vip");
                    String url = AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1";
                    AppUtils.openWebPage(url, "会员中心", "会员中心");
                    break;

                case "success":
                    // Success only releases the loading state; unlocking waits for
                    // onAdCloseSuccess.
                    clickCallback.fragment.releaseResources();
                    break;

                // A skipped ad leaves the item locked and explains why in a tip popup.
                case "onSkippedVideo":
                    AppManager.getInstance().getPrefs().putString("LifeBack", "");
                    String str1 = "温馨提示";
                    String str2 = "需完整看完视频广告才能解锁语音包，您跳过了广告，无法解锁语音包资源";
                    clickCallback.fragment.displayTipPopup(str1, str2, "", "知道了", "");
                    break;

                case "onAdCloseSuccess":
                    AppManager.getInstance().getPrefs().putString("LifeBack", "");
                    AppUtils.reportEvent("poster_success");
                    // Sends the unlock request, then marks the local item as unlocked straight
                    // away without waiting for the server's reply.
                    clickCallback.fragment.viewModel.unlockBean(clickCallback.id);

                    // Bounds check, because the list may have been refreshed or shortened while
                    // the ad was playing.
                    if (clickCallback.position < clickCallback.fragment.adapter.getData().size()) {
                        ((BaseYYBean) clickCallback.fragment.adapter.getData().get(clickCallback.position)).setIs_unlock("0");
                        clickCallback.fragment.adapter.notifyItemChanged(clickCallback.position);
                    }

                    ARouter.getInstance().build("/app/ROUTER_ACT_YYB_DETAILS").withString("id", clickCallback.id).navigation();
                    break;
            }
        }
    }
}
