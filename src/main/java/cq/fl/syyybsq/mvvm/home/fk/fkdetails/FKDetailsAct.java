/*
 * Shows one voice pack from the local database, chosen by the "folderID" extra, with its files
 * listed 50 at a time. Deleting a file goes through a confirm popup, and then through the
 * database, the folder's file count, the adapter and the file on disk, in that order. A delay
 * value and a tip are read from preferences. The tip's hidden state is written back when it is
 * dismissed. When the screen is destroyed, every open VoiceFKAct is closed.
 */
package cq.fl.syyybsq.mvvm.home.fk.fkdetails;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.FileBean;
import com.jalmebex.libcore.bean.FolderBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;
import com.jalmebex.widget.RefreshRecycleView;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.FKYYBDetailAdapter;
import cq.fl.syyybsq.databinding.ActivityVoiceFkDetailsBinding;
import cq.fl.syyybsq.mvvm.home.fk.voicefk.VoiceFKAct;

import com.blankj.utilcode.util.FileUtils;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.db.FileDbHelper;
import app.popup.ListBottomPopup;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.TimeUtils;

import app.popup2.TitledConfirmPopup;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_VOICE_FK_DETAILS")
public class FKDetailsAct extends BaseNewMVVMActivity<ActivityVoiceFkDetailsBinding, FKDetailsActVM> implements RefreshRecycleView.OnRefreshListener {

    public FKYYBDetailAdapter adapter;

    public FolderBean folder;
    /**
     * Paging state. page is the last page loaded, starting at 1, and hasMore turns false once a
     * page comes back short.
     */
    public boolean hasMore = true;
    public int page = 1;
    public int pageSize = 50;

    public ListBottomPopup delayPopup;
    public TitledConfirmPopup deletePopup;
    /**
     * Set from the intent. Only the value "fk" shows infoLayout.
     */
    public String type = "";
    public String folderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_fk_details;
    }

    @Override
    public void initData() {
        binding.toolbarBinding.rightText.setOnClickListener(v -> AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://app.example/", "视频教程", "视频教程"));

        binding.infoLayout.setOnClickListener(v -> ARouter.getInstance().build("/app/ROUTER_ACT_FK").navigation());

        binding.backImage.setOnClickListener(v -> {
            onHideTipClick(v);
        });
        binding.actionLayout.setOnClickListener(v -> {
            onDelayClick(v);
        });

    }

    @Override
    public void initView() {
        folderId = getIntent().getStringExtra("folderID");
        // Appending "" turns a missing extra into the text "null", so the equals check below never
        // sees null.
        type = getIntent().getStringExtra("type")+"";

        applyStatusBarPadding(binding.toolbarBinding.title, true);
        binding.toolbarBinding.title.setText("语音包详情");
        binding.toolbarBinding.rightText.setVisibility(View.VISIBLE);
        binding.toolbarBinding.rightText.setText("教程");

        binding.infoLayout.setVisibility(type.equals("fk") ? View.VISIBLE : View.GONE);
        //获取专辑
        List<FolderBean> list = FileDbHelper.queryFolderById(folderId);
        // If no row matches the id, folder stays null and the header keeps its layout defaults.
        if (list.size() > 0) {
            folder = list.get(0);
        }
        if (folder != null) {
            if (!AppUtils.isEmpty2(folder.getFolder_cover())) {
                ImageLoader.loadImageWithError(getHostContext(), folder.getFolder_cover(), binding.avatarImage, R.mipmap.ic_load_fail_img);
            }
            binding.timeText.setText(folder.getFolder_tag() + "");
            binding.titleText.setText("" + TimeUtils.formatTime(folder.getCreate_time() + ""));
        }

        initRecycler();

        // Once the tip is dismissed it stays hidden on later visits, because onHideTipClick saves
        // this flag.
        boolean isHide = AppManager.getInstance().getPrefs().getBoolean("HIDE_YCBF_TIME", false);
        if (isHide) {
            binding.actionLayout.setVisibility(View.GONE);
            binding.backImage.setVisibility(View.GONE);
        } else {
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.backImage.setVisibility(View.VISIBLE);
        }
        // The saved delay, 1 by default, is shown as "1s".
        int pauseTime = AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1);
        binding.priceText.setText(pauseTime + "s");
    }

    @Override
    public void onLoaded() {
    }

    private void onHideTipClick(View v) {
        binding.actionLayout.setVisibility(View.GONE);
        binding.backImage.setVisibility(View.GONE);
        AppManager.getInstance().getPrefs().putBoolean("HIDE_YCBF_TIME", true);
    }

    private void onDelayClick(View v) {
        if (AppUtils.isRepeatClick()) {
            return;
        }
        showDelayPicker();
    }

    public final void initRecycler() {
        binding.refreshList.setListener(this);

        // The adapter gets the folder id and reports the position of the row to delete, which
        // leads to the confirm popup.
        adapter = new FKYYBDetailAdapter(folderId, position -> onDeleteClick(position));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.refreshList.setLayoutManager(layoutManager);
        binding.refreshList.setAdapter(adapter);

        List<FileBean> list = new ArrayList<>(FileDbHelper.queryFilesPagedByFolder(folderId, true, page, pageSize));
        adapter.setList(list);

        // A full first page counts as "maybe more". For example, 50 rows give hasMore true, while
        // 37 rows turn load-more off. If the total is exactly 50, the next load returns 0 rows and
        // turns it off then.
        hasMore = list.size() >= pageSize;
        binding.refreshList.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // The pre-increment moves page forward before the query, so the first load-more asks
            // for page 2.
            List<FileBean> list = new ArrayList<>(FileDbHelper.queryFilesPagedByFolder(folderId, true, ++page, pageSize));
            hasMore = list.size() >= pageSize;
            adapter.addData(list);
            // Ends the adapter's loading indicator before load-more is enabled or disabled for the
            // next scroll.
            adapter.getLoadMoreModule().loadMoreComplete();
            binding.refreshList.setLoadMoreEnable(hasMore);
        }
    }

    //调整延时
    public final void showDelayPicker() {
        ArrayList<String> list = new ArrayList<>();
        // Builds 61 labels, from 0 through 60 seconds.
        for (int i = 0; i < 61; i++) {
            list.add(i + "秒");
        }
        delayPopup = new ListBottomPopup(getHostContext(), new ErrorCallback() {
            @Override
            public void onError(String time, String detail, String extra) {
                // The first callback argument is the chosen label, and "15秒" is shown as "15s".
                binding.priceText.setText(time.replace("秒", "s"));
            }
        }, list, true);
        delayPopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
    }

    private void onDeleteClick(int position) {
        showDeleteConfirm(position);
    }

    public final void showDeleteConfirm(int position) {
        // Closes any confirm popup that is still open before making a new one, so only one shows
        // at a time.
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        }
        deletePopup = new TitledConfirmPopup(this, "是否确认删除该条复刻语音，删除后无法恢复噢~", confirmed -> deleteItem(position, confirmed));
        deletePopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    }

    private void deleteItem(int position, boolean confirmed) {
        if (!confirmed) {
            return;
        }
        // Checks that the position is still inside the current data.
        if (adapter.getData().size() > position) {
            FileBean fileBean = adapter.getData().get(position);
            if (fileBean != null && !AppUtils.isEmpty2(fileBean.getFile_id())) {
                // 从数据库删除
                FileDbHelper.deleteFileById(fileBean.getFile_id());
                // The count is taken after the row is deleted, so it reflects the files left. For
                // example, 3 files with one deleted store "2".
                FileDbHelper.updateFolderRemarks(FileDbHelper.queryFilesByFolder(folderId).size() + "", folderId);
                // 从适配器删除
                adapter.removeAt(position);
                // 删除物理文件
                FileUtils.delete(fileBean.getFile_folder_path() + "/" + fileBean.getFile_name());
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any failure while closing VoiceFKAct screens is rethrown unchecked, before
            // super.onDestroy runs.
            ActivityStack.getInstance().finishAllOf(VoiceFKAct.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onDestroy();
    }
}
