/*
 * Handles the web view's requests for file uploads, geolocation and load progress. For an upload,
 * onShowFileChooser or openFileChooser stores the page's callback in fileCallback, checks
 * permissions, and picks a picker by accept type. Image, video and audio go to PictureSelector,
 * whose results go straight to fileCallback; anything else goes to the system ACTION_GET_CONTENT
 * chooser. The system chooser's result arrives in the host activity under request code 158, so it
 * reaches the page only through getFileCallback(). Paths that give up answer null through
 * cancelFileCallback. Progress of 100 becomes a "loadingSuccess" event on the shared
 * ErrorCallback.
 */
package app.web.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.jalmebex.widget.ProgressWebView;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.callback.ErrorCallback;
import app.config.PermissionConstants;
import app.popup.TipPopper;
import app.ui.GlideImageLoader;
import app.util.AppUtils;
import app.util.FileUtil2;
import app.util.ToastUtils;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理android手机的上传文件逻辑
 */
public class WebFileChooser extends WebChromeClient {
    public final Activity activity;
    public final ProgressWebView webView;
    /**
     * Holds the page's pending upload request; openFileChooser stores an adapter here, and
     * cancelFileCallback clears it.
     */
    public ValueCallback<Uri[]> fileCallback;
    public final ErrorCallback callback;

    public WebFileChooser(@NonNull Activity activity, @NonNull ProgressWebView webView, ErrorCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Answers null, then clears the field, so a second call does nothing.
     */
    public void cancelFileCallback() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * Lets the activity that receives request code 158 deliver the system chooser's result to the
     * page.
     */
    public ValueCallback<Uri[]> getFileCallback() {
        return fileCallback;
    }


    /**
     * @param activity      打开activityForResult的activity
     * @param permitChoices 是否允许多选文件
     */
    public final void startFileChooser(Activity activity, boolean permitChoices) {
        //请求读写权限
        if (!AppUtils.hasPermissions(activity, PermissionConstants.STORAGE_PERMISSIONS)) {
            ToastUtils.showToast("请允许文件读写权限");
            // The picker is not opened in this call, so the pending request is answered with null
            // first; after granting, the page has to start a new upload.
            cancelFileCallback();
            ActivityCompat.requestPermissions(activity, PermissionConstants.STORAGE_PERMISSIONS, 66);
        } else {
            Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
            mIntent.setType("*/*"); // 无类型限制
            mIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // With permitChoices true, the system chooser may return several items at once.
            if (permitChoices) mIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // The result goes to the activity's onActivityResult under request code 158, not to
            // this class.
            activity.startActivityForResult(mIntent, 158);
        }
    }

    //按媒体类型开启选择页面
    public final void chooseMediaType(Activity activity, String type, String[] permissions) {
        if (!AppUtils.hasPermissions(activity, permissions)) {
            ToastUtils.showToast("请允许开通对应权限");
            cancelFileCallback();
            if (activity instanceof Activity)
                ActivityCompat.requestPermissions(activity, permissions, 66);
        } else {
            // A type other than these four opens nothing and leaves fileCallback pending.
            switch (type) {
                case "image":
                    openPicker(activity, SelectMimeType.ofImage());
                    break;
                case "video":
                    openPicker(activity, SelectMimeType.ofVideo());
                    break;
                case "audio":
                    openPicker(activity, SelectMimeType.ofAudio());
                    break;
                case "other":
                    openPicker(activity, SelectMimeType.ofAll());
                    break;
                default:
            }
        }
    }

    public final void openPicker(Activity activity, int type) {
        // Images allow up to 9 picks and other media 1, with a minimum of 1; empty results are
        // still returned so onResult can cancel.
        PictureSelector.create(activity)
                .openGallery(type)
                .setImageEngine(GlideImageLoader.getInstance())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isGif(false)
                .isWebp(false)
                .isPreviewZoomEffect(true)
                .isPreviewFullScreenMode(true)
                .isFastSlidingSelect(true)
                .isOriginalControl(false)
                .isMaxSelectEnabledMask(true)
                .isSelectZoomAnim(true)
                .isAutoVideoPlay(true)
                .isPageStrategy(true)
                .isPreviewAudio(true)
                .isLoopAutoVideoPlay(true)
                .isFilterSizeDuration(true)
                .isSyncCover(true)
                .isDirectReturnSingle(true)
                .isOpenClickSound(false)
                .setMaxSelectNum(type == SelectMimeType.ofImage() ? 9 : 1)
                .setMinSelectNum(1)
                .isEmptyResultReturn(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> resultPhotos) {
                        if (resultPhotos != null && resultPhotos.size() > 0) {
                            Uri[] uris = new Uri[resultPhotos.size()];
                            for (int i = 0; i < resultPhotos.size(); i++) {
                                // Each item's real path becomes a file Uri, so three photos give
                                // an array of three Uris in the same order.
                                uris[i] = Uri.fromFile(new File(resultPhotos.get(i).getRealPath()));
                            }
                            // If the request was already cancelled, the selection is dropped.
                            if (fileCallback == null) return;
                            fileCallback.onReceiveValue(uris);

                        } else {
                            // An empty or null selection answers null to the page.
                            cancelFileCallback();
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelFileCallback();
                    }
                });
    }

    /**
     * 用于定位权限
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        // A finishing activity cannot show a dialog, so the origin is denied at once.
        if (activity.isFinishing()) {
            geolocationPermissionsCallback.invoke(origin, false, false);
            return;
        }
        // The third invoke argument is false in every branch, so the choice is not remembered and
        // the next request prompts again.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", (dialog, which) -> geolocationPermissionsCallback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> geolocationPermissionsCallback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> geolocationPermissionsCallback.invoke(origin, false, false))
                .show();
    }

    /**
     * @param view        获取webview
     * @param newProgress 获取当前加载进度
     */
    @SuppressLint("CheckResult")
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //当加载进度变为100时，表示完成了
        Observable.just(newProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        // The captured newProgress is checked, not the emitted value; observeOn
                        // makes onError run on the main thread whichever thread reported progress.
                        if (newProgress == 100 && getCallback() != null) {
                            getCallback().onError("loadingSuccess", "loadingSuccess", "loadingSuccess");
                        }
                    }
                });
        // The superclass is called at once, without waiting for the check posted above.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        //请求读写权限
        if (!AppUtils.hasPermissions(activity, PermissionConstants.CAMERA_PERMISSIONS)) {
            // The popper explains the request while the permission dialog is up and is dismissed
            // whether the permission is granted or denied.
            TipPopper popper = new TipPopper(activity, "在您使用相机功能时，需要您授权同意相机权限及文件读写权限，主要用于拍照保存相片并预览。");
            popper.show();
            XXPermissions.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean isAll) {
                            if (popper != null) popper.dismiss();
                            OnPermissionCallback.super.onDenied(permissions, isAll);
                            ToastUtils.showToast("该功能需要相机及文件读写权限");
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean isAll) {
                            if (popper != null) popper.dismiss();
                        }
                    });
            // Without camera permission, filePathCallback is neither stored nor answered here, and
            // the superclass gets null.
            return super.onShowFileChooser(webView, null, fileChooserParams);
        } else {
            fileCallback = filePathCallback;
            if (fileCallback == null) return super.onShowFileChooser(webView, null, fileChooserParams);
        }

        String fileType;
        String[] fileArray = fileChooserParams.getAcceptTypes();
        if (fileArray != null && fileArray.length > 0) {
            fileType = FileUtil2.getMediaType(fileArray[0].toLowerCase());
        } else {
            fileType = "other";
        }
        // Concatenating with "" turns a null type into "null", which matches no case instead of
        // throwing in the switch.
        String media = "" + fileType;
        // A value outside these four cases opens nothing, yet true is still returned and
        // fileCallback stays pending.
        switch (media) {
            case "image":
                chooseMediaType(activity, "image", PermissionConstants.CAMERA_PERMISSIONS);
                break;
            case "video":
                chooseMediaType(activity, "video", PermissionConstants.CAMERA_PERMISSIONS);
                break;
            case "audio":
                chooseMediaType(activity, "audio", PermissionConstants.RECORD_PERMISSIONS);
                break;
            case "other":
                startFileChooser(activity, false);
                break;
        }
        // Returning true tells the web view that this class will answer the callback.
        return true;
    }

    /**
     * web系统拍照/图库回调
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        //请求读写权限
        if (!AppUtils.hasPermissions(activity, PermissionConstants.STORAGE_PERMISSIONS)) {
            TipPopper popper = new TipPopper(activity, "在您使用相机功能时，需要您授权同意相机权限及文件读写权限，主要用于拍照保存相片并预览。");
            popper.show();
            XXPermissions.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean isAll) {
                            if (popper != null) popper.dismiss();
                            OnPermissionCallback.super.onDenied(permissions, isAll);
                            ToastUtils.showToast("该功能需要相机及文件读写权限");
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean isAll) {
                            if (popper != null) popper.dismiss();
                        }
                    });
            // Without storage permission, the superclass gets null and uploadMsg is neither stored
            // nor answered.
            super.openFileChooser(null, acceptType, capture);
        } else {
            // Adapts the single-Uri callback to the array form that the pickers use: two Uris
            // deliver only the first, and an empty or null array delivers null.
            if (uploadMsg != null) fileCallback = new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] uris) {
                    uploadMsg.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]);
                }
            };
            if (uploadMsg == null) super.openFileChooser(null, acceptType, capture);
            else if (TextUtils.isEmpty(acceptType) || !acceptType.toLowerCase().startsWith("image")) {//acceptType是不是以"image"开头，如果不是，则将类型视为其他类型，也显示所有选项
                startFileChooser(activity, false);
            } else {
                //acceptType不为空，并且以"image"开头，则调用图库
                if (acceptType.toLowerCase().startsWith("image")) {
                    chooseMediaType(activity, "image", PermissionConstants.CAMERA_PERMISSIONS);
                } else if (acceptType.toLowerCase().startsWith("video")) {
                    chooseMediaType(activity, "video", PermissionConstants.CAMERA_PERMISSIONS);
                } else if (acceptType.toLowerCase().startsWith("audio")) {
                    chooseMediaType(activity, "audio", PermissionConstants.RECORD_PERMISSIONS);
                } else {
                    startFileChooser(activity, false);
                }
            }
        }
    }

    /**
     * Used by the progress consumer to send "loadingSuccess".
     */
    private ErrorCallback getCallback() {
        return callback;
    }
}
