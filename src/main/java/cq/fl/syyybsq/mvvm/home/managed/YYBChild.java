/*
 * Shows a paged list of BaseYYBean items with pull-to-refresh and load-more, taking rows either
 * from a collected list or from a keyword search according to the title argument. loadData sets
 * the page on YYBChildVM and starts a request. Results come back through dataLiveData to
 * onDataLoaded, which replaces rows for page 1 and appends them for later pages. When the title is
 * "scjYYB", each row also gets a right-side swipe menu. Its click asks the view model to delete
 * the item and removes the row from the adapter.
 */
package cq.fl.syyybsq.mvvm.home.managed;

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
import cq.fl.syyybsq.adapter.home.HomeYYBAdapter;
import cq.fl.syyybsq.databinding.FragmentYybBinding;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 数据处理
 */
@Route(path = "/app/ROUTER_FRAGMENT_YYB")
public class YYBChild extends BaseNewMVVMFragment<FragmentYybBinding, YYBChildVM> {
    public HomeYYBAdapter adapter;
    public String title = "", key = "";

    /**
     * title and key go into the argument bundle and are read back in initData.
     */
    public static YYBChild newInstance(String title, String key) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("key", key);
        YYBChild fragment = new YYBChild();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the adapter's backing list in place and redraws, leaving the adapter and its
     * load-more listener attached.
     */
    @SuppressLint( "NotifyDataSetChanged" )
    public void clearAdapter() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // A pull on refreshLayout reloads from page 1.
        binding.refreshLayout.setOnRefreshListener(() -> {
            loadData(true);
        });
    }

    @Override
    public void initData() {
        // The "" prefix turns a missing argument into the text "null", so every comparison with
        // "scjYYB" has a string receiver.
        title = "" + getArguments().getString("title");
        key = "" + getArguments().getString("key");
        // The adapter must exist before observing, because onDataLoaded uses it without a null
        // check when a list arrives.
        initAdapter();
        observeData();
    }

    /**
     * Incrementing page before the call means the request carries the page being fetched. "scjYYB"
     * loads the collected list with ctype "0"; any other title searches by key.
     */
    public final void loadData(boolean isFirstPage) {
        if (isFirstPage) {
            viewModel.page = 1;
        } else {
            viewModel.page++;
        }
        if (title.equals("scjYYB")) {
            viewModel.loadList("0", binding.refreshLayout, binding.emptyView.emptyContainer);
        } else {
            viewModel.searchList(key, binding.refreshLayout, binding.emptyView.emptyContainer);
        }
    }

    @SuppressLint( "NotifyDataSetChanged" )
    public final void observeData() {
        viewModel.dataLiveData.observe(this, this::onDataLoaded);
    }

    private void onDataLoaded(List<BaseYYBean> list) {
        if (list != null) {
            // Page 1 swaps the whole list; later pages append and close the pending load-more.
            if (viewModel.page == 1) {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // A short page is the last one: with pageSize 20, a page of 7 rows ends load-more. It
            // also keeps the module from requesting more when the rows do not fill the screen.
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
        // The adapter gets true only for the collected list, the same case that gets the swipe
        // menu below.
        adapter = new HomeYYBAdapter(title.equals("scjYYB"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);

        // 菜单创建器
        if(title.equals("scjYYB")) {
            // Each row gets one right-side item that fills the row height, with its width from
            // dp2px of 70, a fixed image and a fixed background color.
            SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                    // 右侧的Item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    deleteItem.setWidth(StatusBarUtils.dp2px(getContext(), 70.0F));
                    deleteItem.setImage(2131558474);
                    deleteItem.setBackgroundColor(getResources().getColor(2131100013));
                    rightMenu.addMenuItem(deleteItem);
                }
            };
            // 给RecyclerView设置菜单创建器
            binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            // Menu clicks go to onItemMenuClick with the adapter position of the swiped row.
            binding.recyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
                onItemMenuClick(menuBridge, adapterPosition);
            });
        }

        binding.recyclerView.setAdapter(adapter);

        // Reaching the end of the list calls loadData(false) for the next page.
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
        // Every resume reloads page 1 and replaces the current rows.
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reached only for the collected list, since the listener is set only there. It closes the
     * menu, then asks the server to delete the item and removes the row at once without waiting
     * for the reply; deleteItem's toast reports the outcome.
     */
    private void onItemMenuClick( SwipeMenuBridge menuBridge, int adapterPosition) {
        /**
         * 菜单关闭
         */
        menuBridge.closeMenu();
        // Positions at or past the current size of adapter.getData() are ignored instead of being
        // indexed.
        if(adapterPosition < adapter.getData().size()) {
            BaseYYBean _yyt = adapter.getData().get(adapterPosition);
            // Rows holding a null item, or an id that isEmpty2 rejects, stay in place and nothing
            // is sent.
            if(_yyt != null && !AppUtils.isEmpty2(_yyt.getId())) {

                // Sends the id with ctype "0" and type "2"; the view model adds pid "0".
                viewModel.deleteItem("" + _yyt.getId(), "0", "2");
                adapter.removeAt(adapterPosition);
            }
        }
    }

    /**
     * Clears old rows first so results for the previous key are not shown while the new page 1
     * loads.
     */
    public void setKeyAndReload(String key) {
        this.key = key;
        clearAdapter();
        loadData(true);
    }

    /**
     * Only the layout resource id is returned; the inflater, container and saved state are not
     * used here.
     */
    @Override
    public int getLayoutId( final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return R.layout.fragment_yyb;
    }
}
