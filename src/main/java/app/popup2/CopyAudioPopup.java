/*
 * Shows a popup for creating a new folder record from a typed name and an optional cover photo.
 * The photo button checks the camera permissions. If they are held, it picks a photo, passes it
 * through PhotoPicker.compressImage and stores and displays the resulting path; if not, it shows a
 * TipPopper explanation, requests the permissions and on full grant follows the same
 * pick-and-compress path. Confirm requires a non-empty trimmed name that no existing folder uses
 * as its tag. It then inserts a FolderBean with the cover, the name and a fresh path, dismisses,
 * and reports true.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmebex.libcore.bean.FolderBean;

import cq.fl.syyybsq.R;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import app.config.PermissionConstants;
import app.db.FileDbHelper;
import app.popup.TipPopper;
import app.callback.BooleanCallback;
import app.util.AppUtils;
import app.util.FileUtil2;
import app.util.ImageLoader;
import app.util.ToastUtils;

import ads.PhotoPicker;

import java.util.List;

public class CopyAudioPopup extends PopupWindow {
    /**
     * Starts as "", so a folder created without picking a photo stores an empty cover path.
     */
    public String coverPath = "";
    public final EditText nameInput;
    public final TextView confirmButton;
    public final View contentView;
    public final ImageView coverImage;
    public final TextView photoButton;

    /**
     * Static accessors that let the anonymous permission callback read and write this popup's
     * cover fields.
     */
    public static String getCoverPath(CopyAudioPopup popup) {
        return popup.coverPath;
    }

    public static String setCoverPath(CopyAudioPopup popup, String coverPath) {
        popup.coverPath = coverPath;
        return coverPath;
    }

    public static ImageView getCoverImage(CopyAudioPopup popup) {
        return popup.coverImage;
    }

    /**
     * Keeps the compressed photo path for the folder insert and shows it, falling back to the
     * default cover image if loading fails.
     */
    private void onPhotoPicked(Activity context, String status, String photoPath, String fileName) {
        this.coverPath = photoPath;
        ImageLoader.loadImageWithError(context,coverPath,coverImage, R.mipmap.img_fk_fm_bg);
    }
    /**
     * Passes the picked path and 300 to PhotoPicker.compressImage and routes the result to
     * onPhotoPicked.
     */
    private void cropPhoto(Activity context, String status, String photoPath, String fileName) {
        PhotoPicker.compressImage(context, photoPath, 300, (status1, photoPath1, fileName1) -> {onPhotoPicked(context, status1, photoPath1, fileName1);});
    }

    private void onPhotoClick(Activity context, View view) {
        String[] permissions = PermissionConstants.CAMERA_PERMISSIONS;
        // With the permissions already granted, the picker opens at once and no explanation popup
        // appears.
        if (AppUtils.hasPermissions(context,permissions )) {
            PhotoPicker.selectWithPermission("photo",context,(status, photoPath, fileName)->{cropPhoto(context, status, photoPath, fileName);});
        }else {
            // The explanation stays on screen while the system permission request is pending, and
            // is dismissed whichever way the request ends.
            TipPopper tipPopper = new TipPopper(context, "在您使用该功能时，需要您授权同意相机权限及文件读写权限，主要用于拍照保存相片并预览。");
            tipPopper.show();
            XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissionsDenied, boolean isRationale) {
                    tipPopper.dismiss();
                    OnPermissionCallback.super.onDenied(permissionsDenied, isRationale);
                    // This toast is shown on every denial, and the picker does not open.
                    ToastUtils.showToast("相机和文件读写权限已被永久拒绝，请手动设置授权后使用");
                }

                @Override
                public void onGranted(List<String> grantedPermissions, boolean isGrantedAll) {
                    tipPopper.dismiss();
                    // A partial grant does not open the picker; only a grant of every requested
                    // permission does.
                    if (isGrantedAll) {
                        PhotoPicker.selectWithPermission("photo",context,(status, photoPath, fileName)->{
                            onPhotoSelected(context, status, photoPath, fileName);
                        });
                    } else {
                        ToastUtils.showToast("请开启相册和文件读写权限");
                    }
                }

                // Same compress step as cropPhoto, reached when the permissions are granted during
                // this tap.
                private void onPhotoSelected(Activity context, String status, String photoPath, String fileName) {
                    PhotoPicker.compressImage(context, photoPath, 300, (status1, photoPath1, fileName1) -> {onPhotoCropped(context, status1, photoPath1, fileName1);});
                }

                private void onPhotoCropped(Activity context, String status, String photoPath, String fileName) {
                    // Writes through the static accessors so the path ends up in the same
                    // coverPath field that onConfirmClick reads.
                    setCoverPath(CopyAudioPopup.this, photoPath);
                    ImageLoader.loadImageWithError(context,getCoverPath(CopyAudioPopup.this),getCoverImage(CopyAudioPopup.this), R.mipmap.img_fk_fm_bg);
                }
            });
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public CopyAudioPopup(Activity context, BooleanCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_copy_audio_layout, null);

        nameInput = contentView.findViewById(R.id.et_input);
        coverImage = contentView.findViewById(R.id.iv_image);
        confirmButton = contentView.findViewById(R.id.tv_sure);
        photoButton = contentView.findViewById(R.id.tv_photo);

        contentView.findViewById(R.id.rl_back).setOnClickListener(v -> {
            onCloseClick(context, v);
        });
        photoButton.setOnClickListener(v -> {
            onPhotoClick(context,v);
        });

        confirmButton.setOnClickListener(v -> {
            onConfirmClick(context,callback,v);
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.setClippingEnabled(false);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popupwindow_background_color)));
    }

    private void onCloseClick(Activity context, View view) {
        hideKeyboard(context);
        dismiss();
    }

    private void onConfirmClick(Activity context,BooleanCallback callback, View view) {
        hideKeyboard(context);
        // Rejects a name that is empty or only whitespace, for example "   ", before touching the
        // database.
        if (AppUtils.isEmpty2(nameInput.getText()) || AppUtils.nullToEmpty(nameInput.getText().toString().trim()).length() <= 0) {
            ToastUtils.showToast("请输入新复刻语音包名称");
            return;
        }
        // The trimmed name becomes the folder tag, so " abc " and "abc" count as the same name.
        String folderTag = AppUtils.nullToEmpty(nameInput.getText().toString().trim());
        // Any existing folder with this tag blocks creation; for example, if "abc" exists, a
        // second "abc" is refused.
        List<FolderBean> folderBeans = FileDbHelper.queryFoldersByTag(folderTag);
        if (folderBeans.size() > 0) {
            ToastUtils.showToast("该复刻语音包已存在，请换个语音包名称。");
            return;
        }

        // Each folder gets a new path from FileUtil2.createUniqueFilePath("audioFK"); an empty
        // rowId is treated as a failed insert.
        String rowId = FileDbHelper.insertFolder(new FolderBean(coverPath, folderTag, FileUtil2.createUniqueFilePath("audioFK")));
        if (AppUtils.isEmpty2(rowId)) {
            ToastUtils.showToast("复刻语音包创建失败，请重试！");
            return;
        }
        // The popup closes before the toast and the callback; callback is not null-checked here,
        // so the constructor needs a non-null one.
        dismiss();
        ToastUtils.showToast("创建成功");
        callback.onValue(true);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm= (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus()!=null){
            if (activity.getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
