/*
 * Shows an activity report screen with a paged two-column winner list, a scrolling winner marquee,
 * a grid of game descriptions and a swipeable proof gallery with page dots. initView sets up the
 * winner list and calls observeData, which subscribes to the view model's two LiveData fields and
 * starts both requests; updateWinners and showReport then render the results. The previous and
 * next buttons move the view model's pageIndex and reload winners, guided by its hasNextPage flag,
 * which updateWinners also sets. Both lottery buttons route according to user state and then close
 * this screen.
 */
package cq.fl.syyybsq.mvvm.sign.report;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.ActiveReportBean;
import com.jalmebex.libcore.bean.WinnerBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.OpenPagerAdapter;
import cq.fl.syyybsq.adapter.sign.ActiveGameAdapter;
import cq.fl.syyybsq.adapter.sign.ActivePageAdapter;
import cq.fl.syyybsq.adapter.sign.ActivePersonAdapter;
import cq.fl.syyybsq.adapter.sign.ActivePointAdapter;
import cq.fl.syyybsq.databinding.ActivityActiveReportBinding;

import app.util.StatusBarUtils;
import app.util.ConfigUtils;
import app.util.ToastUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_ACTIVE_REPORT")
public class ActiveReportAct extends BaseNewMVVMActivity<ActivityActiveReportBinding, ActiveReportVM> {


    /**
     * Holds one inflated view per proof page; showReport appends to it and the ViewPager adapter
     * is built from it, so its order matches the page index and the dot positions.
     */
    public ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Adapter for rvWinners; each item is a map holding the "left" and "right" texts of one row.
     */
    public ActivePageAdapter pageAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_active_report;
    }


    //开始执行
    @Override
    public void initData() {
        binding.topLottery.setOnClickListener(this::onTopLotteryClick);
        binding.prevPage.setOnClickListener(this::onPrevPage);
        binding.nextPage.setOnClickListener(this::onNextPage);
        binding.bottomLottery.setOnClickListener(this::onBottomLotteryClick);
    }

    @Override
    public void initView() {
        ConfigUtils.with(this, true).apply();
        ConfigUtils.with(this, true).apply();
        // Pushes the top lottery button below the status bar, leaving the other margins at zero.
        AppUtils.setViewMargins(binding.topLottery, 0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        pageAdapter = new ActivePageAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvWinners.setLayoutManager(manager);
        binding.rvWinners.setAdapter(pageAdapter);
        // Runs after the adapter is attached, so winner results have somewhere to be rendered.
        observeData();

    }


    //监听数据
    @SuppressLint("NotifyDataSetChanged")
    public final void observeData() {

        // Each observer is registered before its request starts, so the response is handled when
        // it arrives.
        viewModel.winnersLiveData.observe(this, winnerBeans -> updateWinners(winnerBeans));  //获奖名单
        viewModel.loadWinners();   //开始请求

        viewModel.reportLiveData.observe(this, data -> showReport(data));    //报告数据
        viewModel.loadReport();    //开始请求
    }

    //更新奖品名单
    private void updateWinners(ArrayList<WinnerBean> winnerBeans) {


        // At least two groups are needed because rows pair group 0 on the left with group 1 on the
        // right; a null or one-element list leaves the displayed list unchanged.
        if (winnerBeans != null && winnerBeans.size() > 1) {

            // 先构建数据结构
            ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

            // Row 0 is a header holding the two group titles.
            HashMap<String, String> rowMap = new HashMap<>();
            rowMap.put("left", winnerBeans.get(0).getTitle() + "");
            rowMap.put("right", winnerBeans.get(1).getTitle() + "");
            dataList.add(rowMap);

            // Ten empty rows follow the header, so the list has 11 rows; a row with no prize on
            // one side simply lacks that key.
            for (int i = 0; i < 10; i++) {
                HashMap<String, String> map = new HashMap<>();
                dataList.add(map);
            }

            if (winnerBeans.get(0).getData() != null && winnerBeans.get(0).getData().size() > 0) {
                for (int i = 0; i < winnerBeans.get(0).getData().size(); i++) {
                    // Prize i of the left group goes into row i+1, just under the header; for
                    // example three prizes fill rows 1 to 3.
                    dataList.get(i + 1).put("left", winnerBeans.get(0).getData().get(i).getPrize() + "");
                }
            }
            if (winnerBeans.get(1).getData() != null && winnerBeans.get(1).getData().size() > 0) {
                for (int i = 0; i < winnerBeans.get(1).getData().size(); i++) {
                    dataList.get(i + 1).put("right", winnerBeans.get(1).getData().get(i).getPrize() + "");
                }
            }

            // If either group has no prizes, another page is treated as unavailable; only when
            // both have entries does hasNextPage become true, which onNextPage then reads.
            if (winnerBeans.get(0).getData() == null || winnerBeans.get(1).getData() == null
                    || winnerBeans.get(0).getData().size() <= 0 || winnerBeans.get(1).getData().size() <= 0) {
                ToastUtils.showToast("暂无下一页数据");
                viewModel.hasNextPage = false;
            } else {
                viewModel.hasNextPage = true;
            }

            // The whole list is replaced for each page, which is why the full notifyDataSetChanged
            // is used.
            pageAdapter.setList(dataList);
            pageAdapter.notifyDataSetChanged();

        }


    }




    private void showReport(ActiveReportBean data) {
        if (data != null) {
            // The marquee is visible only when there is at least one winner; otherwise it is
            // hidden.
            if (data.getWiner() != null && data.getWiner().size() > 0) {
                binding.winnerMarquee.setVisibility(View.VISIBLE);
                binding.winnerMarquee.setList(data.getWiner());
                binding.winnerMarquee.startScroll();
            } else {
                binding.winnerMarquee.setVisibility(View.GONE);
            }


            // With no descriptions the game grid is left as it was; otherwise it gets a two-column
            // grid with a divider drawable.
            if (data.getDesc() != null && data.getDesc().size() > 0) {
                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, 2131230927));
                GridLayoutManager manager2 = new GridLayoutManager(this, 2);
                binding.rvGames.setLayoutManager(manager2);
                ActiveGameAdapter gameAdapter = new ActiveGameAdapter();
                binding.rvGames.setAdapter(gameAdapter);
                gameAdapter.setList(data.getDesc());
                binding.rvGames.addItemDecoration(mDividerItemDecoration);
            }

            if (data.getProof() != null && data.getProof().size() > 0) {

                binding.vpProof.setVisibility(View.VISIBLE);
                binding.rvPoints.setVisibility(View.VISIBLE);

                int size = data.getProof().size();
                // Four proofs per page, rounded up and at least one. 9 proofs give 3 pages
                // holding proofs 0–8, and 3 proofs give 1 page.
                int pageCount = (data.getProof().size() + 3) / 4;
                pageCount = pageCount >= 1 ? pageCount : 1;
                ActivePointAdapter pointAdapter = new ActivePointAdapter();
                List<String> points = new ArrayList<>();
                // The dot row uses one grid column per page so all dots sit on one line; for
                // example 9 proofs give 3 pages and 3 columns.
                GridLayoutManager manager = new GridLayoutManager(this, pageCount);
                binding.rvPoints.setLayoutManager(manager);
                binding.rvPoints.setAdapter(pointAdapter);

                for (int i = 0; i < pageCount; i++) {
                    // Dot labels are page indexes as strings, from "0" up to pageCount minus one.
                    points.add("" + i);
                    ArrayList<String> proofs = new ArrayList<>();
                    // Page i takes proofs 4i to 4i+3. The j < size check only matters for the
                    // last page when it holds fewer than 4 proofs.
                    for (int j = i * 4; j < (i + 1) * 4; j++) {
                        if (j < size) {
                            proofs.add(data.getProof().get(j));
                        }
                    }
                    // Each page inflates its own layout and shows its up to four proofs in a
                    // two-column grid.
                    View proofPageView = View.inflate(getHostContext(), 2131493230, null);
                    RecyclerView rvPerson = proofPageView.findViewById(2131296428);
                    GridLayoutManager manager1 = new GridLayoutManager(this, 2);
                    rvPerson.setLayoutManager(manager1);
                    ActivePersonAdapter personAdapter = new ActivePersonAdapter();
                    rvPerson.setAdapter(personAdapter);
                    personAdapter.setList(proofs);
                    pageViews.add(proofPageView);
                }

                pointAdapter.setList(points);
                binding.vpProof.setAdapter(new OpenPagerAdapter(pageViews));           //展示页设置适配器

                binding.vpProof.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the highlighted dot on the page just selected.
                        pointAdapter.setSelectedPosition(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


            } else {
                binding.vpProof.setVisibility(View.GONE);
                binding.rvPoints.setVisibility(View.GONE);
            }


        }
    }


    //去抽奖1
    private void onTopLotteryClick(View view) {
        // Only free users are routed: logged-in ones go to the lottery task with showPop "0",
        // others to login; on every path, non-free users included, this activity then finishes.
        if (AppUtils.isFreeUser()) {
            if (AppUtils.isLoggedIn()) {
                ARouter.getInstance().build("/app/ROUTER_ACT_LOTTERY_TASK").withString("showPop", "0").navigation();
            } else {
                ARouter.getInstance().build("/app_login/login").navigation();
            }
        }
        finish();
    }


    //查看上一页
    private void onPrevPage(View view) {

        // Taps rejected by the repeat-click check are ignored.
        if (AppUtils.isRepeatClick()) {
            return;
        }

        // At page 1 or below, pageIndex is pinned to 1 and a toast is shown instead of loading.
        if (viewModel.pageIndex <= 1) {
            viewModel.pageIndex = 1;
            ToastUtils.showToast("当前已是第一页数据");
            return;
        }

        // Going back re-enables next, since the page being left is known to follow; then the
        // earlier page is loaded.
        viewModel.hasNextPage = true;
        viewModel.pageIndex--;
        viewModel.loadWinners();

    }

    //查看下一页
    private void onNextPage(View view) {
        if (AppUtils.isRepeatClick()) {
            return;
        }

        // hasNextPage comes from updateWinners and is cleared by the view model when a winner
        // request fails.
        if (viewModel.hasNextPage) {
            viewModel.pageIndex++;
            viewModel.loadWinners();
        } else {
            ToastUtils.showToast("暂无下一页数据");
        }


    }


    //去抽奖2
    private void onBottomLotteryClick(View view) {
        // Same routing as the top button.
        if (AppUtils.isFreeUser()) {
            if (AppUtils.isLoggedIn()) {
                ARouter.getInstance().build("/app/ROUTER_ACT_LOTTERY_TASK").withString("showPop", "0").navigation();
            } else {
                ARouter.getInstance().build("/app_login/login").navigation();
            }
        }
        finish();
    }
}
