/*
 * Requests runtime permissions through XXPermissions. The audio request shows an explanatory
 * TipPopper while the prompt is up and closes it on either result. The phone request runs only for
 * free users outside the Huawei channel who lack the phone permission and have no stored OAID, and
 * it uploads device info once granted.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.base.AppManager;
import app.config.PermissionConstants;
import app.popup.TipPopper;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.List;

public class PermissionHelper {
    /************************权限请求dialog**************************/

    /**
     * 麦克风权限，文件录制权限
     */
    public static void requestAudioPermission(Context activity) {
        TipPopper popper = new TipPopper(activity,
                "在您使用录音功能时，需要您授权同意麦克风权限及文件读写权限，主要用于录制和保存音频文件。");
        // Shown before the request so the explanation is on screen when the system prompt appears.
        popper.show();
        XXPermissions.with(activity)
                .permission(PermissionConstants.RECORD_PERMISSIONS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                        if (popper != null)
                            popper.dismiss();
                        // The toast appears on every denial, whether or not doNotAskAgain is set.
                        ToastUtils.showToast("需要手动开启麦克风和文件读写权限才能正常使用");
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (popper != null)
                            popper.dismiss();
                        // allGranted is false when only part of RECORD_PERMISSIONS was granted;
                        // the popper is closed either way.
                        if (!allGranted)
                            ToastUtils.showToast("该功能需要麦克风和文件读写权限");
                    }
                });
    }

    /**
     * oaid需要的权限
     */
    public static void requestPhonePermission(Activity activity) {
        if (!AppUtils.isHuaweiChannel() && AppUtils.isFreeUser()) {
            // getOaid also starts an asynchronous OAID lookup when none is stored, so this check
            // may pass now and fail on a later call once the id is saved.
            if (!AppUtils.hasPermissions(activity, PermissionConstants.PHONE)
                    && AppUtils.isEmpty2(AppManager.getInstance().getPrefs().getOaid())) {//未获得权限与oaid为null
                XXPermissions.with(activity)
                        .permission(android.Manifest.permission.READ_PHONE_STATE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);

                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                AppUtils.uploadDeviceInfo();//上传设备信息
                            }
                        });
            }
        }
    }


}
