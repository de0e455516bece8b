/*
 * Lists every folder record from the local database in a swipeable list and deletes a folder
 * together with its files after the user confirms. setupList gives each row a single right-side
 * swipe menu item. Tapping that item closes the menu and, for an in-range row with a non-empty
 * folder id, opens a confirmation popup. On confirmation the folder row and its file rows are
 * removed from the database and the row is removed from the adapter. The toolbar button opens the
 * "/app/ROUTER_ACT_FK" route.
 */
package cq.fl.syyybsq.mvvm.home.fk.myfk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.FolderBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.MyFKYYBAdapter;
import cq.fl.syyybsq.databinding.ActivityMyFkBinding;

import app.db.FileDbHelper;
import app.popup2.TitledConfirmPopup;
import app.util.AppUtils;
import app.util.StatusBarUtils;

/**
 * 复刻语音列表页（侧滑删除语音包）。
 */
@Route(path = "/app/ROUTER_ACT_MY_FK")
public class MyFKAct extends BaseNewMVVMActivity<ActivityMyFkBinding, MyFKActVM> {

    /**
     * Built in setupList; its data list is the source for both the position check and the removal.
     */
    public MyFKYYBAdapter adapter;
    // 删除确认弹窗
    public TitledConfirmPopup mPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fk;
    }

    @Override
    public void initView() {
        applyStatusBarPadding(binding.toolBar.titleView, true);
        binding.toolBar.titleView.setText("我的复刻");
        binding.toolBar.actionButton.setVisibility(View.VISIBLE);
        binding.toolBar.actionButton.setText("新建");
        setupList();
    }

    @Override
    public void initData() {
        // 新建
        binding.toolBar.actionButton.setOnClickListener(v ->
                ARouter.getInstance().build("/app/ROUTER_ACT_FK").navigation());
    }

    public final void setupList() {
        adapter = new MyFKYYBAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getHostContext());
        binding.swipeRecycler.setLayoutManager(manager);

        // 右侧侧滑删除菜单
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // One menu item is created for every row and view type; MATCH_PARENT height fills
                // the row, and the width is 70 dp converted to pixels.
                SwipeMenuItem item = new SwipeMenuItem(getHostContext());
                item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                item.setWidth(StatusBarUtils.dp2px(getHostContext(), 70.0F));
                item.setImage(2131558474);
                item.setBackgroundColor(getResources().getColor(2131100013));
                swipeRightMenu.addMenuItem(item);
            }
        };
        binding.swipeRecycler.setSwipeMenuCreator(mCreator);
        // The click gives the adapter position of the swiped row, which the delete path uses as
        // its index.
        binding.swipeRecycler.setOnItemMenuClickListener(this::onSwipeMenuClick);
        binding.swipeRecycler.setAdapter(adapter);

        // Loaded once at setup from the database.
        adapter.setList(FileDbHelper.queryAllFolders());
    }

    /**
     * 侧滑菜单点击：关闭菜单，位置与语音包 id 有效时弹出删除确认。
     */
    private void onSwipeMenuClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        // Positions at or past the list size are ignored, so get() is never called out of range.
        if (position < adapter.getData().size()) {// 检查有效位置
            FolderBean folderBean = adapter.getData().get(position);
            // Rows without a folder id get no confirmation, since deletion is keyed by that id.
            if (folderBean != null && !AppUtils.isEmpty2(folderBean.getFolder_id())) {
                showDeleteDialog(position, folderBean.getFolder_id());
            }
        }
    }

    /**
     * 展示删除确认弹窗（TitledConfirmPopup）。
     */
    public final void showDeleteDialog(int position, String id) {
        // An already showing popup is dismissed so a second swipe does not stack dialogs.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        String note = "是否确认删除语音包，删除后无法恢复噢~";
        // The lambda captures position and id when the popup is shown and receives the user's
        // choice as confirmed.
        mPopup = new TitledConfirmPopup(this, note, confirmed -> onDeleteConfirmed(position, id, confirmed));
        mPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 删除确认回调：确认后删除数据库记录并从列表移除。
     */
    private void onDeleteConfirmed(int position, String id, boolean confirmed) {
        // The size is checked again because the list may have changed while the popup was open.
        if (confirmed && adapter.getData().size() > position) {
            // The folder row and then its file rows are deleted by the same id, so no files remain
            // for a removed folder.
            FileDbHelper.deleteFolderById(id);
            FileDbHelper.deleteFilesByFolder(id);
            adapter.removeAt(position);
        }
    }
}
