/*
 * Shows the user's own voice-change list in a paged RecyclerView backed by MineBSActVM. initView
 * builds the adapter before observeData, so the adapter exists when the first result arrives, and
 * observeData then requests page 1. Pull-to-refresh resets the view model's page to 1 and the
 * adapter's load-more advances it, both through reloadPage. onDataLoaded reads that same page
 * field to decide whether to replace or append rows. Deleting a row removes it from the list here
 * and asks the view model to delete it on the server.
 */
package cq.fl.syyybsq.mvvm.mine.minebs;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.mine.MineBSAdapter;
import cq.fl.syyybsq.databinding.ActivityMineBsBinding;

import java.util.List;

/**
 * 变声页面
 */
@Route(path = "/app/ROUTER_ACT_MINE_BS")
public class MineBSAct extends BaseNewMVVMActivity<ActivityMineBsBinding, MineBSActVM> {
    public MineBSAdapter adapter;

    @Override
    public void initData() {
        binding.swipeRefresh.setOnRefreshListener(() -> reloadPage(true));
    }

    @Override
    public void initView() {
        applyStatusBarPadding(binding.toolBar.titleBarLayout, true);
        binding.toolBar.tvTitle.setText("我的变声");
        initAdapter();
        observeData();
    }

    /**
     * Sets the shared page before loading, because loadList sends it with the request and
     * onDataLoaded reads it again to choose between replacing and appending.
     */
    public final void reloadPage(boolean isRefresh) {
        if (isRefresh) {
            viewModel.page = 1;
        } else {
            viewModel.page++;
        }
        viewModel.loadList(binding.swipeRefresh, binding.emptyViewRecycle.emptyLayout);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void observeData() {
        viewModel.listLiveData.observe(this, this::onDataLoaded);
        reloadPage(true);
    }

    /**
     * A null list means a failure or an empty page. A short page, for example 7 rows when pageSize
     * is 20, means there is no more data, so load-more is switched off.
     */
    private void onDataLoaded(List<BaseYYBean> data) {
        if (data != null) {
            if (viewModel.page == 1) {
                adapter.setList(data);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            if (data.size() < viewModel.pageSize) {
                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            // On null, page 1 empties the list, and any page stops further load-more.
            if (adapter != null) {
                if (viewModel.page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    public final void initAdapter() {
        binding.emptyViewRecycle.emptyLayout.setVisibility(View.GONE);
        adapter = new MineBSAdapter((yyId, index, type) -> {
            int removedIndex;
            try {
                removedIndex = Integer.parseInt(index);
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }

            // The index arrives from the adapter callback as a string. The bound check skips the
            // removal if the row is already gone, but the server delete still runs.
            if (removedIndex < adapter.getData().size()) {
                adapter.removeAt(removedIndex);
            }
            viewModel.deleteItem(yyId);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerMine.setLayoutManager(layoutManager);
        binding.recyclerMine.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> reloadPage(false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_bs;
    }
}
