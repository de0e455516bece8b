/*
 * Shows an update prompt, downloads the new APK with Aria and hands it to the system installer.
 * build() inflates the views, reads the force-update flag, registers two keyed activity-result
 * launchers and this object as Aria's listener; dismissing undoes those registrations. The update
 * button runs checkAndDownload, then startDownload; Aria's callbacks drive the progress bar, and
 * onTaskComplete calls installApk. Failure or cancellation restores the buttons and offers a
 * retry, and a blocked install can open the unknown-sources setting, after which installing is
 * tried again.
 */
package com.jalmebex.libcore.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.jalmebex.libcore.R;
import com.jalmebex.libcore.bean.AppVersionBean;

import com.blankj.utilcode.util.FileUtils;
import app.util.ToastUtils;
import app.util.AppUtils;

import java.io.File;

public class VersionUpDialog extends BaseDialog implements DownloadTaskListener {
    public final String apkName = "sxscq";
    public final String downloadDir = "download/";
    /**
     * Set by startDownload and read by onTaskComplete and the install-settings callback; empty
     * until a download starts.
     */
    public String apkPath = "";
    @NonNull
    public final Activity activity;
    @NonNull
    public final AppVersionBean versionBean;
    public String packageName;
    public String downloadUrl;

    public TextView closeButton;
    public TextView contentText;
    public TextView updateButton;
    public TextView tagText;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView versionText;
    public LinearLayout bottomButtons;
    public RelativeLayout progressLayout;

    public final UpdateListener listener;
    /**
     * True only when the bean's force-update value equals "1"; it hides the close button and
     * selects the stricter message.
     */
    public boolean forceUpdate;

    /**
     * Aria task id from create(), or -1 before any download; onTaskCancel cancels the Aria task
     * only when it is set.
     */
    public long taskId;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Intent> installSettingsLauncher;

    public interface UpdateListener {
        void onResult(boolean isCanceled);
    }

    public VersionUpDialog(@NonNull Activity activity, @NonNull AppVersionBean versionBean, UpdateListener listener) {
        super(activity);
        packageName = "cq.fl.sxscq";
        downloadUrl = "";
        forceUpdate = false;
        taskId = -1;
        this.activity = activity;
        this.versionBean = versionBean;
        this.listener = listener;
    }

    public static Activity getActivity(VersionUpDialog versionUpDialog) {
        return versionUpDialog.activity;
    }

    public static String getApkPath(VersionUpDialog versionUpDialog) {
        return versionUpDialog.apkPath;
    }

    /**
     * Reports true (canceled) before dismissing; in force-update mode this button is hidden and
     * the dialog is not cancelable, so there is no way to close it.
     */
    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onResult(true);
        }
        dismiss();
    }

    private void onUpdateClick(View v) {
        if (AppUtils.isRepeatClick()) {
            return;
        }
        checkAndDownload();
    }

    private void onDismissed(DialogInterface d) {
        // Runs on every dismiss, so Aria stops calling back into this dialog and both registry
        // keys are released; the keyed launchers have no lifecycle owner and would otherwise stay
        // registered.
        Aria.download(this).unRegister();
        permissionLauncher.unregister();
        installSettingsLauncher.unregister();
    }

    @SuppressLint("SetTextI18n")
    public VersionUpDialog build() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_up_view, null);
        bottomButtons = rootView.findViewById(R.id.ll_bottom_btn);
        progressLayout = rootView.findViewById(R.id.rl_bottom_progress);
        progressText = rootView.findViewById(R.id.tv_progress);
        contentText = rootView.findViewById(R.id.tv_version_content);
        closeButton = rootView.findViewById(R.id.tv_close);
        tagText = rootView.findViewById(R.id.tv_version_tag);
        updateButton = rootView.findViewById(R.id.tv_version_up);
        progressBar = rootView.findViewById(R.id.tv_version_progressbar);
        versionText = rootView.findViewById(R.id.tv_version_num);
        setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (getScreenWidth() * 0.9d);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.packageName = getContext().getPackageName();
        if (versionBean.getForceUpdate() != null && versionBean.getForceUpdate().equals("1")) {
            forceUpdate = true;
            closeButton.setVisibility(View.GONE);
        }
        versionText.setText("有新版本待更新");
        contentText.setText("");
        tagText.setText(forceUpdate ? "因您当前版本过低，为保证您能正常使用，请先下载更新版本" : "您当前不是最新版本哦\n下载更新版本使用体验会更好哦~");
        closeButton.setOnClickListener(v -> onCloseClick(v));
        updateButton.setOnClickListener(v -> onUpdateClick(v));
        setOnDismissListener(d -> onDismissed(d));
        // The activity hands the storage permission result and the unknown-sources settings result back here.
        ActivityResultRegistry registry = ((ActivityResultRegistryOwner) activity).getActivityResultRegistry();
        // The keyed register call without a lifecycle owner may be made at any time, unlike
        // registerForActivityResult; the cast throws if the activity is not an
        // ActivityResultRegistryOwner.
        permissionLauncher = registry.register("version_up_permission", new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
            // An empty result or any denied permission shows a toast; only a full grant loops back
            // into checkAndDownload, which then passes its permission check.
            if (granted.isEmpty() || granted.containsValue(false)) {
                ToastUtils.showToast("权限申请失败");
            } else {
                checkAndDownload();
            }
        });
        // Whatever result the settings screen returns, installApk is tried again with the current
        // apkPath.
        installSettingsLauncher = registry.register("version_up_install", new ActivityResultContracts.StartActivityForResult(),
                result -> installApk(activity, apkPath));
        Aria.download(this).register();
        return this;
    }


    /**
     * Re-reads the URL from the bean on every call, so a retry uses the current value. When the
     * permissions are missing before Android 10 it launches the request, whose callback calls back
     * here. A URL flagged by AppUtils.isEmpty2, or of four characters or fewer such as "a.b", only
     * shows a toast.
     */
    public final void checkAndDownload() {
        this.downloadUrl = versionBean.getUpdateUrl();
        // from Android 10 the APK goes to the app's own folder, which needs no storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppUtils.hasPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            if (!AppUtils.isEmpty2(downloadUrl) && downloadUrl.length() > 4) {
                startDownload(downloadUrl);
                return;
            }
            ToastUtils.showToast("文件地址有误！");
            return;
        }
        permissionLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void startDownload(String downloadUrl) {
        // The progress row, reset to 0%, replaces the bottom button row before the task is
        // created; the fail and cancel callbacks swap them back.
        progressText.setText("0%");
        bottomButtons.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // The base folder is the app-specific external files directory from Android 10 and the
        // shared external storage root before it, with download/ appended in both cases.
        String filePath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? activity.getExternalFilesDir(null) : Environment.getExternalStorageDirectory()).getAbsolutePath() + File.separator + downloadDir;
        apkPath = filePath + "sxscq" + ".apk";
        // A file left by an earlier attempt is deleted first so the new download starts from an
        // empty target path; the folder is then created if absent.
        FileUtils.delete(apkPath);
        FileUtils.createOrExistsDir(filePath);
        taskId = Aria.download(this)
                .load(downloadUrl)
                .setFilePath(apkPath)
                .ignoreCheckPermissions() // the app's own folder needs none; before Android 10 they are held already
                .create();
    }

    /**
     * Does nothing when either argument is null or the file is absent. From API 24 the file is
     * shared as a content URI from the FileProvider named by the package name plus
     * ".fileprovider", and that URI is granted to each activity queryIntentActivities returns;
     * older versions use a plain file URI. An exception is printed, and on API 26+ the
     * unknown-sources settings open when this app may not request installs.
     */
    public void installApk(Context context, String apkPath2) {
        if (context != null && apkPath2 != null) {
            File apkFile = new File(apkPath2);
            if (apkFile.exists()) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(268435456);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        Log.d("installApk", "installApk3");
                        intent.addFlags(1);
                        // The authority must match a declared FileProvider, otherwise
                        // getUriForFile throws and control drops to the catch block.
                        uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", apkFile);
                    } else {
                        Log.d("installApk", "installApk4");
                        uri = Uri.fromFile(apkFile);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 65536)) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
                    }
                    Log.d("installApk", "installApk5");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (!canInstallPackages(context)) {
                            openUnknownSourceSettings();
                        }
                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final boolean canInstallPackages(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openUnknownSourceSettings() {
        // The "package:" URI opens the unknown-sources page for this app; the launcher callback
        // retries installation on return.
        installSettingsLauncher.launch(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + this.packageName)));
    }

    /**
     * Shows a separate AlertDialog over the activity with give-up and retry buttons.
     * setContentView comes after show() because AlertDialog installs its own layout when first
     * shown, which would replace an earlier one. The key listener returns true for every key, back
     * included, so only the buttons close it.
     */
    public final void showRetryAlert() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setContentView(R.layout.download_dialog_pop_alert);
            TextView giveupButton = dialog.findViewById(R.id.tv_giveup);
            TextView sureButton = dialog.findViewById(R.id.tv_sure);
            dialog.setOnKeyListener((d, k, e) -> true);
            giveupButton.setOnClickListener(v -> dialog.dismiss());
            sureButton.setOnClickListener(v -> onRetryConfirmClick(dialog, v));
        }
    }

    /**
     * Closes the alert and reruns the whole permission and URL check, so a retry creates a new
     * download task.
     */
    private void onRetryConfirmClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        checkAndDownload();
    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {

    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        int value = task.getPercent();
        progressText.setText(value + "%");
        progressBar.setProgress(value);
    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {
        ToastUtils.showToast("下载暂停");
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        // Besides restoring the buttons and offering a retry, this cancels the stored task in Aria
        // when one was created.
        ToastUtils.showToast("文件异常，重新下载");
        progressText.setText("0%");
        bottomButtons.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        showRetryAlert();
        if (taskId != -1) {
            Aria.download(this).load(taskId).cancel();
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // Resets the label and buttons like a cancel and offers a retry, but leaves the Aria task
        // untouched.
        progressText.setText("0%");
        bottomButtons.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        showRetryAlert();
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        progressText.setText("100%");
        progressBar.setProgress(100);
        installApk(activity, apkPath);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }
}
