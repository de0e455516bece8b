/*
 * Shows a paged list of BaseYYBean items in a RecyclerView with pull-to-refresh and load-more,
 * taking rows either from a collected list or from a keyword search according to the title
 * argument. loadData sets the page number on YYChildVM and starts a request. The view model posts
 * each page's list, or null for an empty or failed result, to dataLiveData. onDataLoaded then
 * replaces or appends rows. Every onResume and every swipe refresh restarts from page 1.
 */
package cq.fl.syyybsq.mvvm.home.listing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMFragment;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.HomeYYAdapter;
import cq.fl.syyybsq.databinding.FragmentYyBinding;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 数据处理
 */
@Route(path = "/app/ROUTER_FRAGMENT_YY")
public class YYChild extends BaseNewMVVMFragment<FragmentYyBinding, YYChildVM> {
    public HomeYYAdapter adapter;
    public String title = "", key = "";

    /**
     * Stores title and key in the argument bundle; initData reads both back, so a fragment created
     * some other way needs the same two keys.
     */
    public static YYChild newInstance(String title, String key) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("key", key);
        YYChild fragment = new YYChild();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // A pull gesture reloads from page 1, which replaces the adapter's rows when the result
        // arrives.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadData(true);
        });
    }

    @SuppressLint( "NotifyDataSetChanged" )
    public void clearAdapter() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // Prefixing "" turns a missing argument into the text "null" rather than null, so the
        // title comparison in loadData always has a string to work with.
        title = "" + getArguments().getString("title");
        key = "" + getArguments().getString("key");
        // The adapter is built before observing because onDataLoaded uses it without a null check
        // once a list arrives.
        initAdapter();
        observeData();
    }

    /**
     * page is advanced before the request, so the view model sends the page being fetched: after
     * page 1, a load-more sets page 2 and the request carries "2". The title "scjYY" selects the
     * collected list with ctype "1"; any other title, including an empty one, searches by key.
     */
    public final void loadData(boolean isFirstPage) {
        if (isFirstPage) {
            viewModel.page = 1;
        } else {
            viewModel.page++;
        }
        if (title.equals("scjYY")) {
            viewModel.loadList("1", binding.swipeRefresh, binding.emptyViewBinding.emptyContainer);
        } else {
            viewModel.searchList(key, binding.swipeRefresh, binding.emptyViewBinding.emptyContainer);
        }
    }

    @SuppressLint( "NotifyDataSetChanged" )
    public final void observeData() {
        viewModel.dataLiveData.observe(this, this::onDataLoaded);
    }

    private void onDataLoaded(List<BaseYYBean> list) {
        if (list != null) {
            // Page 1 replaces all rows; later pages append and tell the load-more module the
            // pending fetch finished.
            if (viewModel.page == 1) {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // Fewer rows than pageSize marks the last page: with pageSize 20, a page of 13 rows
            // ends load-more so onLoadMore is not called again for this list.
            if (list.size() < viewModel.pageSize) {
                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else if (this.adapter != null) {
            if (viewModel.page == 1) {
                this.adapter.getData().clear();
                this.adapter.notifyDataSetChanged();
            }
            this.adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    public final void initAdapter() {
        binding.emptyViewBinding.emptyContainer.setVisibility(View.GONE);
        adapter = new HomeYYAdapter(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Reaching the end of the list calls loadData(false), which increments the page before
        // requesting.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume, so coming back to the fragment refreshes the whole list.
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Rows for the previous key are cleared before the page-1 request so they are not shown while
     * the new search runs.
     */
    public void setKeyAndReload(String key) {
        this.key = key;
        clearAdapter();
        loadData(true);
    }

    @Override
    public int getLayoutId( final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return R.layout.fragment_yy;
    }
}
