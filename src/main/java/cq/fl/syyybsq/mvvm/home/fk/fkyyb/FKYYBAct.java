/*
 * Lets the user pick a folder record from the local database, shown in a three-column grid, and
 * saves the audio file named by the intent's "audioPath" extra into it. initView reads the text,
 * audioPath and idName extras and builds the grid, and initData wires the toolbar button to a
 * folder-creation popup and the title text to the save action. A grid tap stores the folder id in
 * folderId, which saving requires. Saving copies the audio into a new directory and inserts a file
 * row only when the copy succeeded. Two seconds later it either updates the folder's count and
 * opens the folder detail route, or shows a failure toast.
 */
package cq.fl.syyybsq.mvvm.home.fk.fkyyb;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmebex.libcore.bean.FileBean;
import com.jalmebex.libcore.bean.FolderBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.FKYYBGridAdapter;
import cq.fl.syyybsq.databinding.ActivityVoiceFkYybBinding;

import app.db.FileDbHelper;
import app.popup2.CopyAudioPopup;
import app.util.AppUtils;
import app.util.FileUtil2;
import app.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 选择复刻语音包页面：把复刻得到的音频保存到用户选中的语音包。
 */
@Route(path = "/app/ROUTER_ACT_VOICE_FK_YYB")
public class FKYYBAct extends BaseNewMVVMActivity<ActivityVoiceFkYybBinding, FKYYBActVM> {

    /**
     * Holds the FolderBean rows and draws the selected one from the id passed to setSelectedId.
     */
    public FKYYBGridAdapter adapter;

    // 新建语音包弹窗
    public CopyAudioPopup mPopup;

    // 传入的复刻音频路径
    public String audioPath = "";
    // 传入的说话人名称
    public String idName = "";
    // 复刻的文本
    public String text = "";

    // 选中语音包 id
    public String folderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_fk_yyb;
    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing key, so these three fields lose their empty
        // defaults when the caller omits an extra.
        text = getIntent().getStringExtra("text");
        audioPath = getIntent().getStringExtra("audioPath");
        idName = getIntent().getStringExtra("idName");

        applyStatusBarPadding(binding.toolbarBinding.titleView, true);
        binding.toolbarBinding.titleView.setText("选择复刻语音包");
        binding.toolbarBinding.actionButton.setVisibility(View.VISIBLE);
        binding.toolbarBinding.actionButton.setText("新建");

        setupAdapter();
    }

    @Override
    public void initData() {
        // 新建语音包
        binding.toolbarBinding.actionButton.setOnClickListener(this::onAddClick);
        // 保存到选中语音包
        binding.titleText.setOnClickListener(this::onCopyClick);
    }

    public final void setupAdapter() {
        adapter = new FKYYBGridAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.recycleList.setLayoutManager(layoutManager);
        binding.recycleList.setAdapter(adapter);
        // Filled once from the database here; refreshFolders reloads it after the popup creates a
        // folder.
        adapter.setList(FileDbHelper.queryAllFolders());
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
        // The listener is generic, so the row at position i is cast back to FolderBean.
        FolderBean folderBean = (FolderBean) quickAdapter.getData().get(i);
        if (folderBean != null) {
            folderId = folderBean.getFolder_id();
            // The adapter gets the same id, so the highlighted cell always matches the folderId
            // that saving uses.
            adapter.setSelectedId(folderId);
        }
    }

    private void onAddClick(View view) {
        showFolderPopup();
    }

    private void onCopyClick(View view) {
        if (AppUtils.isEmpty2(folderId)) {
            ToastUtils.showToast("请选择复刻语音包");
            return;
        }
        // The loading state stays on across the two-second delay and is cleared by
        // releaseResources in saveVoice.
        setLoading(true);

        // 将复刻音频记录到所选语音包
        File audioFile = new File(audioPath);
        // The copy goes under a new directory, keeping the source file's name, e.g. source
        // ".../a.bsqfkmp3" becomes audioDir + separator + "a.bsqfkmp3".
        String audioDir = FileUtil2.createUniqueFilePath("audioFK");
        // The size is the source length in bytes as text; File.length() gives 0 for a file that
        // does not exist.
        FileBean fileBean = new FileBean(
                folderId,
                audioDir,
                "fkAudio",
                "" + audioFile.getName(),
                "bsqfkmp3",
                "" + audioFile.length(),
                text
        );
        String targetPath = audioDir + File.separator + audioFile.getName();
        boolean copied = FileUtils.copy(audioPath, targetPath);

        // An empty id marks failure: saveVoice treats it as a failed save, so no row is inserted
        // when the copy fails.
        String fileId = copied ? FileDbHelper.insertFile(fileBean) : "";

        // 延迟 2 秒后检查保存结果并跳转
        new Handler().postDelayed(() -> saveVoice(fileId), 2000L);
    }

    /**
     * Runs on the main thread from the delayed Handler post and releases the loading state in both
     * branches.
     */
    private void saveVoice(String fileId) {
        releaseResources();
        if (!AppUtils.isEmpty2(fileId)) {
            // The folder's remarks become its current file count as text, e.g. a folder holding 2
            // files before this insert is stored as "3".
            FileDbHelper.updateFolderRemarks("" + FileDbHelper.queryFilesByFolder(folderId).size(), folderId);
            ToastUtils.showToast("保存成功");
            // 跳转到语音包详情页
            ARouter.getInstance()
                    .build("/app/ROUTER_ACT_VOICE_FK_DETAILS")
                    .withString("folderID", folderId)
                    .withString("type", "fk")
                    .navigation();
            // Closing the picker means going back from the detail page skips it.
            finish();
        } else {
            ToastUtils.showToast("复刻语音保存失败，请重试！");
        }
    }

    /**
     * 新建语音包弹窗，创建成功后刷新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showFolderPopup() {
        // Any open popup is dismissed first, so only one creation popup is shown at a time.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        // The popup reports success through refreshFolders.
        mPopup = new CopyAudioPopup(this, this::refreshFolders);
        mPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    }

    private void refreshFolders(boolean isSuc) {
        if (isSuc) {
            // The whole folder list is reread from the database, so the new folder shows without
            // tracking its position.
            adapter.setList(FileDbHelper.queryAllFolders());
            adapter.notifyDataSetChanged();
        }
    }
}
