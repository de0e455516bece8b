/*
 * Final step of making a voice copy: the user names a new pack, may pick a cover photo, previews
 * the audio and saves it. The intent extras text, audioPath and idName carry the data. Saving
 * checks the audio file, rejects a name already in use, inserts a folder, copies the audio,
 * inserts a file row and, after a two-second delay, opens the details screen with type "fk". The
 * edit button passes the same extras to the pack import screen. It shows only while at least one
 * folder exists, and this is checked again on every resume after the first. isPlaying keeps the
 * preview button in step with AudioPlayer.
 */
package cq.fl.syyybsq.mvvm.home.fk.fksuccess;

import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jalmebex.libcore.bean.FileBean;
import com.jalmebex.libcore.bean.FolderBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivityVoiceFkSuccessBinding;

import com.blankj.utilcode.util.FileUtils;

import app.callback.ErrorCallback;
import app.config.PermissionConstants;
import app.db.FileDbHelper;
import app.popup.TipPopper;
import app.util.AppUtils;
import app.util.FileUtil2;
import app.util.ImageLoader;
import app.util.ToastUtils;

import ads.AudioPlayer;
import ads.PhotoPicker;

import java.io.File;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_FK_SUCCESS")
public class FKSuccessAct extends BaseNewMVVMActivity<ActivityVoiceFkSuccessBinding, FKSuccessActVM> {

    public String text = "";
    public String audioPath = "";
    public String idName = "";

    public boolean isPlaying = false;
    /**
     * Path of the compressed cover photo. It stays empty if no photo was chosen, and the folder is
     * then saved without a cover.
     */
    public String coverPath = "";
    /**
     * Lets onResume skip its first call, because initView has already set the edit button's
     * visibility.
     */
    public boolean firstResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_fk_success;
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(v -> {
            onBackClick(v);
        });
        binding.toolbarBinding.rightText.setOnClickListener(v -> {
            onCloseClick(v);
        });

        binding.selectPhotoButton.setOnClickListener(v -> {
            onSelectPhotoClick(v);
        });

        binding.saveButton.setOnClickListener(v -> {
            onSaveClick(v);
        });

        binding.editButton.setOnClickListener(v -> {
            onEditClick(v);
        });

        binding.previewButton.setOnClickListener(v -> {
            onPreviewClick(v);
        });

    }

    @Override
    public void initView() {
        text = getIntent().getStringExtra("text");
        audioPath = getIntent().getStringExtra("audioPath");
        idName = getIntent().getStringExtra("idName");

        applyStatusBarPadding(binding.toolbarBinding.title, true);
        binding.toolbarBinding.title.setText("恭喜制作完成");

        // Edit is offered only when there is an existing pack to import into.
        binding.editButton.setVisibility(FileDbHelper.queryAllFolders().size() > 0 ? View.VISIBLE : View.GONE);

        // Prefixing "" makes a missing text extra show as "null" instead of failing.
        binding.contentText.setText("" + text);
    }

    private void onBackClick(View v) {
        hideKeyboard();
    }

    private void onCloseClick(View v) {
        hideKeyboard();
    }

    private void onSelectPhotoClick(View v) {
        String[] perms = PermissionConstants.CAMERA_PERMISSIONS;
        // Without the permissions, a TipPopper explains why they are needed while XXPermissions
        // asks for them. Both callbacks dismiss it.
        if (!AppUtils.hasPermissions(this, perms)) {
            TipPopper popupWindow = new TipPopper(this, "在您使用该功能时，需要您授权同意相机权限及文件读写权限，主要用于拍照保存相片并预览。");
            popupWindow.show();

            XXPermissions.with(this)
                    .permission(perms)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            popupWindow.dismiss();
                            // allGranted is false when only some of the permissions were granted.
                            // In that case a toast is shown and no photo is picked.
                            if (allGranted) {
                                PhotoPicker.selectWithPermission("photo", FKSuccessAct.this, (type, path, name) -> {
                                    //压缩
                                    PhotoPicker.compressImage(FKSuccessAct.this, path, 300, (type2, path2, name2) -> {
                                        coverPath = path2;
                                        ImageLoader.loadImageWithError(getHostContext(), coverPath, binding.coverImage, R.mipmap.ic_load_fail_img);
                                    });
                                });
                            } else {
                                ToastUtils.showToast("请开启相册和文件读写权限");
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {
                            popupWindow.dismiss();
                            OnPermissionCallback.super.onDenied(deniedPermissions, doNotAskAgain);
                            ToastUtils.showToast("相机和文件读写权限已被永久拒绝，请手动设置授权后使用");
                        }
                    });
        } else {
            // Same pick-then-compress path as the granted branch, taken when the permissions are
            // already held.
            PhotoPicker.selectWithPermission("photo", this, (type, path, name) -> {
                //压缩
                PhotoPicker.compressImage(this, path, 300, (type2, path2, name2) -> {
                    coverPath = path2;
                    ImageLoader.loadImageWithError(getHostContext(), coverPath, binding.coverImage, R.mipmap.ic_load_fail_img);
                });
            });
        }
    }

    //保存
    private void onSaveClick(View view) {
        hideKeyboard();
        File file = new File(audioPath);
        // The audio must be a regular file with at least one byte, or nothing is saved.
        if (!file.isFile() || file.length() <= 0) {
            ToastUtils.showToast("复刻语音文件损坏，请返回重试！");
            return;
        }
        // 创建新语音包
        if (AppUtils.isEmpty2(binding.nameInput.getText())
                || AppUtils.nullToEmpty(binding.nameInput.getText().toString().trim()).length() <= 0) {
            ToastUtils.showToast("请输入新复刻语音包名称");
            return;
        }
        String name = AppUtils.nullToEmpty(binding.nameInput.getText().toString().trim());
        // Pack names must be unique. A matching tag stops the save and points the user to the
        // existing pack.
        List<FolderBean> list = FileDbHelper.queryFoldersByTag(name);
        if (list.size() > 0) {
            ToastUtils.showToast("该复刻语音包已存在，可选择现有语音包导入。");
            return;
        }

        FolderBean folderBean = new FolderBean(coverPath, name, FileUtil2.createUniqueFilePath("audioFK"));
        String folderId = FileDbHelper.insertFolder(folderBean);

        // An empty id means the folder insert failed, so the copy and the file row are skipped.
        if (!AppUtils.isEmpty2(folderId)) {
            setLoading(true);
            FileBean fileBean = new FileBean(folderId, FileUtil2.createUniqueFilePath("audioFK"), "fkAudio", file.getName() + "", "bsqfkmp3", file.length() + "", text);
            // 保存音频文件
            String outPath = FileUtil2.createUniqueFilePath("audioFK") + File.separator + file.getName();
            // If the copy fails, no file row is inserted and fileId stays empty.
            boolean copied = FileUtils.copy(audioPath, outPath);
            // 插入到数据库并获取新生成的 file_id
            String fileId = copied ? FileDbHelper.insertFile(fileBean) : "";
            // A no-argument Handler posts to the current thread's looper. onSaveSuccess gets the
            // fileId, which is empty if the copy or the insert failed.
            new Handler().postDelayed(() -> onSaveSuccess(fileId, folderId), 2 * 1000);
        } else {
            ToastUtils.showToast("复刻语音包创建失败，请重试！");
        }
    }

    private void onSaveSuccess(String fileId, String folderId) {
        releaseResources();
        // An empty fileId leads to the failure toast and no navigation.
        if (!AppUtils.isEmpty2(fileId)) {

            // 更新数据库中语音包中包含音频个数
            FileDbHelper.updateFolderRemarks(FileDbHelper.queryFilesByFolder(folderId).size() + "", folderId);

            // The success path stores the file count in the folder's remarks before telling the
            // user and opening the details screen.
            ToastUtils.showToast("保存成功");

            // Passing type "fk" makes the details screen show its info section for this new pack.
            ARouter.getInstance().build("/app/ROUTER_ACT_VOICE_FK_DETAILS")
                    .withString("type", "fk")
                    .withString("folderID", folderId)
                    .navigation();
        } else {
            // 保存失败，显示错误提示
            ToastUtils.showToast("复刻语音保存失败，请重试！");
        }
    }

    private void onEditClick(View view) {
        hideKeyboard();
        File file = new File(audioPath);
        // Same audio-file check as saving, so a broken file never reaches the import screen.
        if (!file.isFile() || file.length() <= 0) {
            ToastUtils.showToast("复刻语音文件损坏，请返回重试！");
            return;
        }

        // Forwards the original extras unchanged, so the import screen receives the same text, id
        // name and audio path.
        ARouter.getInstance().build("/app/ROUTER_ACT_VOICE_FK_YYB")
                .withString("text", text)
                .withString("idName", idName)
                .withString("audioPath", audioPath)
                .navigation();

    }

    private void onPreviewClick(View view) {
        // Fast repeated taps are ignored, so a single tap toggles playback only once.
        if (AppUtils.isRepeatClick()) {
            return;
        }
        if (AppUtils.isEmpty2(audioPath)) {
            return;
        }
        // The button toggles between playing and stopped, with the label following isPlaying.
        if (isPlaying) {
            // 正在播试转停止
            isPlaying = false;
            binding.previewButton.setText("试听");
            AudioPlayer.stopPlayer();
        } else {
            // 开始播放
            binding.previewButton.setText("试听中");
            isPlaying = true;
            AudioPlayer.play(getHostContext(), audioPath, new ErrorCallback() {
                // When the player calls back, the flag and label reset, so the next tap starts
                // playback again.
                @Override
                public void onError(String type, String path, String uri) {
                    isPlaying = false;
                    binding.previewButton.setText("试听");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes recount the folders, for example after coming back from the import screen.
        if (firstResume) {
            firstResume = false;
        } else {
            binding.editButton.setVisibility(FileDbHelper.queryAllFolders().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
